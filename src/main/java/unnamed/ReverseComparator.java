/*
 * Comparator that gives descending order by swapping the operands of compareTo. compare(1, 2)
 * evaluates 2.compareTo(1), which is positive, so 2 sorts first.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.Comparator;

public final class ReverseComparator implements Comparator {
    public static final ReverseComparator INSTANCE = new ReverseComparator();

    public int compare(Comparable<Object> a, Comparable<Object> b) {
        // Null operands are rejected before any comparison.
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(b, "b");
        return b.compareTo(a);
    }

    @Override
    public int compare(Object a, Object b) {
        return compare((Comparable) a, (Comparable) b);
    }

    @Override
    public final Comparator<Comparable<Object>> reversed() {
        // Returns the shared NaturalOrderComparator instance rather than wrapping this comparator.
        return (Comparator<Comparable<Object>>) (Comparator) NaturalOrderComparator.INSTANCE;
    }
}
