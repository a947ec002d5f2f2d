package unnamed;

/**
 * Whether OuidManager was initialised, and whether the device supports its identifiers.
 */
public final class IdentifierState {
    public static volatile boolean initialized;
    public static volatile boolean supported;
}
