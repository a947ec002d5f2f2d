package unnamed;

/**
 * The extras handed to a TypedInitializer when it creates its model; no member is read yet.
 */
public abstract class xa {
}
