package unnamed;

import java.lang.reflect.Type;

/**
 * Turns a parsed JSON value into a value of a Java type, for the classes it supports. Each
 * converter implements one name of each pair (canConvert or supports, convert or deserialize);
 * the other name of the pair answers the same.
 */
public interface TypeConverter {
    default boolean canConvert(Class<?> cls) {
        return supports(cls);
    }

    default boolean supports(Class<?> cls) {
        return canConvert(cls);
    }

    default Object convert(Object value, Type type) {
        return deserialize(value, type);
    }

    default Object deserialize(Object value, Type type) {
        return convert(value, type);
    }
}
