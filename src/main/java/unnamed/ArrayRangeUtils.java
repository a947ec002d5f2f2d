/*
 * Static helpers that compare, print, hash, allocate, resize and clear slices of object arrays. A
 * slice starts at fromIndex, and in every method except fillNulls the third argument is read as an
 * element count rather than an end index. The contentEquals, contentToStringOf and
 * contentHashCodeOf variants only forward to the generic methods.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.Arrays;
import java.util.List;

public final class ArrayRangeUtils {

	public static final <T> boolean contentEqualsList(T[] contentEqualsList, int fromIndex, int toIndex,
                                                      List<?> other) {
		// Sizes are checked first, so a count of 2 against a 3-element list returns false before
		// any element is read. Elements are then compared with null-aware equality.
		if (toIndex != other.size())
			return false;
		for (int i = 0; i < toIndex; i++) {
			if (!Intrinsics.areEqual(contentEqualsList[fromIndex + i], other.get(i)))
				return false;
		}
		return true;
	}

	public static final <T> String contentToString(T[] contentToString, int fromIndex, int toIndex) {
		// The capacity allows two brackets plus three characters per element, and the builder
		// grows if elements print longer.
		final StringBuilder sb = new StringBuilder(2 + (3 * toIndex));
		sb.append("[");
		for (int i = 0; i < toIndex; i++) {
			if (i > 0) {
				sb.append(", ");
			}
			sb.append(contentToString[fromIndex + i]);
		}
		sb.append("]");
		return sb.toString();
	}

	public static final <T> int contentHashCode(T[] contentHashCode, int fromIndex, int toIndex) {
		int result = 1;
		for (int i = 0; i < toIndex; i++) {
			Object obj = contentHashCode[fromIndex + i];
			// This uses the same 31-based fold as List.hashCode, with null counting as 0: for
			// elements hashing to 5 and 7 the result is (1*31+5)*31+7 = 1123.
			result = result * 31 + (obj != null ? obj.hashCode() : 0);
		}
		return result;
	}

	public static final boolean contentEquals(Object[] contentEquals, int fromIndex, int toIndex,
                                              List<?> other) {
		return ArrayRangeUtils.contentEqualsList(contentEquals, fromIndex, toIndex, other);
	}

	public static final <E> E[] arrayOfNulls(int initialCapacity) {
		if (!(initialCapacity >= 0)) {
			throw new IllegalArgumentException("capacity must be non-negative.".toString());
		}
		// The array's runtime component type is Object, whatever E is.
		return (E[]) new Object[initialCapacity];
	}

	public static final <E> void setNullAt(E[] setNullAt, int index) {
		setNullAt[index] = null;
	}

	public static final int contentHashCodeOf(Object[] contentHashCodeOf, int fromIndex, int toIndex) {
		return ArrayRangeUtils.contentHashCode(contentHashCodeOf, fromIndex, toIndex);
	}

	public static final <T> T[] copyOfSize(T[] copyOfSize, int newSize) {
		return Arrays.copyOf(copyOfSize, newSize);
	}

	public static final String contentToStringOf(Object[] contentToStringOf, int fromIndex, int toIndex) {
		return ArrayRangeUtils.contentToString(contentToStringOf, fromIndex, toIndex);
	}

	public static final <E> void fillNulls(E[] fillNulls, int fromIndex, int toIndex) {
		// Here toIndex is an exclusive end index, so (2, 5) clears slots 2, 3 and 4.
		for (int i = fromIndex; i < toIndex; i++) {
			ArrayRangeUtils.setNullAt(fillNulls, i);
		}
	}
}
