package unnamed;

/**
 * Holds the one RxHooks instance Observable2 uses.
 */
public final class RxPlugins {
    public static final RxPlugins INSTANCE = new RxPlugins();
    public final RxHooks hooks = new RxHooks();

    public static RxPlugins getInstance() {
        return INSTANCE;
    }

    public RxHooks getHooks() {
        return hooks;
    }
}
