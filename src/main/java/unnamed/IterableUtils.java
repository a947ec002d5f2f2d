/*
 * Returns an Iterable's size when it is a Collection and the caller's fallback otherwise, without
 * iterating it.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.Collection;

public class IterableUtils extends n6 {
    public static final <T> int sizeOrDefault(Iterable<? extends T> iterable, int i) {
        Intrinsics.checkNotNullParameter(iterable, "<this>");
        return iterable instanceof Collection ? ((Collection) iterable).size() : i;
    }
}
