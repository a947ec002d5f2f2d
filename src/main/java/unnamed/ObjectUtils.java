package unnamed;

import java.util.Objects;

/**
 * Static utility methods pertaining to {@link Object} instances.
 */
public class ObjectUtils {

    /**
     * Compares the two specified objects to determine equality.
     *
     * @see Objects#equals(Object, Object)
     */
    public static boolean equals(Object o1, Object o2) {
        // Null-tolerant: two nulls are equal, and a single null is never equal to a non-null.
        return Api.equals(o1, o2);
    }

    /**
     * Generates a hash code for a sequence of input values.
     *
     * @see Objects#hash(Object...)
     */
    public static int hash(Object... objects) {
        // Follows Objects.hash: calling it with no arguments returns 1, and the result depends on
        // argument order.
        return Api.hash(objects);
    }

    /**
     * Checks that the specified object reference is not null.
     *
     * @param obj the object reference to check for nullity
     */
    public static <T> T requireNonNull(T obj) {
        if (obj == null) {
            // The thrown exception carries no message. Use checkNotNull when a message is needed.
            throw new NullPointerException();
        }
        return obj;
    }

    /**
     * Checks that the specified object reference is not null.
     *
     * @param obj the object reference to check for nullity
     * @param message detail message to be used in the event that a {@code
     *                NullPointerException} is thrown
     */
    public static <T> T checkNotNull(T obj, String message) {

        if (obj == null) {
            throw new NullPointerException(message);
        }

        return obj;
    }

    /**
     * Chuyển đổi bất kỳ đối tượng thành chuỗi một cách an toàn.
     * @param object Đối tượng nguồn.
     * @param defValue Giá trị trả về mặc định nếu đối tượng là null.
     * @return Chuỗi biểu diễn của đối tượng.
     */
    public static String toStringOrDefault(final Object object, final String defValue)
    {
        // A null object yields defValue unchanged, and defValue may itself be null.
        return object == null ? defValue : object.toString();
    }

    /**
     * These are thin delegations to java.util.Objects.
     */
    public static class Api {

        public static boolean equals(Object o1, Object o2) {
            return Objects.equals(o1, o2);
        }

        public static int hash(Object... objects) {
            return Objects.hash(objects);
        }
    }
}
