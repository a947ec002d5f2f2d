package unnamed;

import java.util.Collection;

/**
 * Text of any value for logs: "" for null, the items joined by "," for a collection, else its
 * toString.
 */
public final class StringUtil {
    public static String str(Object value) {
        if (value == null) {
            return "";
        }
        if (value instanceof Collection) {
            StringBuilder text = new StringBuilder();
            boolean first = true;
            for (Object item : (Collection<?>) value) {
                text.append(first ? "" : ",").append(item);
                first = false;
            }
            return text.toString();
        }
        return value.toString();
    }
}
