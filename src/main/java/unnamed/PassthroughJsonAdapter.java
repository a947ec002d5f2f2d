/*
 * Identity adapter: serialize and convert return their argument unchanged, and canConvert leaves
 * the choice of classes to TypeUtils.isSupported.
 */
package unnamed;

import java.lang.reflect.Type;

public final class PassthroughJsonAdapter implements TypeConverter, Serializer {
    @Override
    public final Object serialize(Object obj) {
        return obj;
    }

    @Override
    public final boolean canConvert(Class<?> cls) {
        return TypeUtils.isSupported(cls);
    }

    @Override
    public final Object convert(Object obj, Type type) {
        return obj;
    }
}
