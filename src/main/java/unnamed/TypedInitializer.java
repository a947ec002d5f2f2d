package unnamed;

public final class TypedInitializer<T extends Model> {
    public final Class<T> clazz;
    public final Transform<xa, T> initializer;

    public TypedInitializer(Class<T> clazz, Transform<? super xa, ? extends T> initializer) {
        y50.OooO0o0(clazz, "clazz");
        y50.OooO0o0(initializer, "initializer");
        this.clazz = clazz;
        // Unchecked cast that drops the wildcards; any transform that accepts a supertype of xa
        // and yields a T subtype can serve here.
        this.initializer = (Transform<xa, T>) initializer;
    }

    public final Class<T> getClazz() {
        return this.clazz;
    }

    public final Transform<xa, T> getInitializer() {
        return this.initializer;
    }
}
