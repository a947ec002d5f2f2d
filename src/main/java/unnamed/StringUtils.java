/*
 * Null-tolerant string helpers: an emptiness test, a null-to-empty mapping and UTF-8 URL encoding.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Small string helpers.
 */
public class StringUtils {
    /**
     * Whitespace counts as content here, so " " is not empty.
     */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static String toNonNullString(String s) {
        return s == null ? "" : s;
    }

    /**
     * UTF-8 URL encoding; null gives "".
     */
    public static String encode(String s) {
        if (s == null) {
            return "";
        }
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }
}
