/*
 * Builds a HashSet from an org.json.alipay.a_2 value, passing each item read through
 * JsonConverter.convert with the set's declared element type, or Object when the type has no type
 * arguments.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public final class SetTypeAdapter implements TypeConverter {
    @Override
    public final boolean supports(Class<?> cls) {
        return Set.class.isAssignableFrom(cls);
    }

    @Override
    public final Object deserialize(Object obj, Type type) {
        // The class must match exactly, so subclasses also give null; a null obj throws here.
        if (!obj.getClass().equals(org.json.alipay.a_2.class)) {
            return null;
        }
        org.json.alipay.a_2 array = (org.json.alipay.a_2) obj;
        // Items that convert to equal values collapse into one entry.
        Collection collection = new HashSet();
        Type elementType = Object.class;
        if (type instanceof ParameterizedType) {
            elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
        }
        for (int i = 0; i < array.a(); i++) {
            collection.add(JsonConverter.convert(array.a(i), elementType));
        }
        return collection;
    }
}
