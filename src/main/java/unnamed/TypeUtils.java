package unnamed;

/**
 * Classes whose values JSON holds as they are: strings, numbers, booleans and characters,
 * primitive or boxed.
 */
public final class TypeUtils {
    public static boolean isSupported(Class<?> cls) {
        return cls.isPrimitive() || cls == String.class || Number.class.isAssignableFrom(cls)
                || cls == Boolean.class || cls == Character.class;
    }
}
