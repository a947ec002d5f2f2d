package unnamed;

import java.util.Comparator;

/**
 * Compares comparables in their natural order; reversing it gives ReverseComparator (kotlin's own
 * is internal).
 */
public final class NaturalOrderComparator implements Comparator<Comparable<Object>> {
    public static final NaturalOrderComparator INSTANCE = new NaturalOrderComparator();

    @Override
    public int compare(Comparable<Object> a, Comparable<Object> b) {
        return a.compareTo(b);
    }

    @Override
    public Comparator<Comparable<Object>> reversed() {
        return (Comparator<Comparable<Object>>) (Comparator) ReverseComparator.INSTANCE;
    }
}
