package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Turns a parsed JSON value into the given type with the first converter that supports the
 * type's class (sets, then plain values); any other value is returned as it is.
 */
public final class JsonConverter {
    public static final TypeConverter[] CONVERTERS = {new SetTypeAdapter(), new PassthroughJsonAdapter()};

    public static Object convert(Object value, Type type) {
        if (value == null) {
            return null;
        }
        Type raw = type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type;
        if (raw instanceof Class) {
            for (TypeConverter converter : CONVERTERS) {
                if (converter.canConvert((Class<?>) raw)) {
                    return converter.convert(value, type);
                }
            }
        }
        return value;
    }
}
