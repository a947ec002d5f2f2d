package unnamed;

/**
 * Text of a value for logs, as StringUtil.str makes it.
 */
public final class TextUtil {
    public static String join(Object value) {
        return StringUtil.str(value);
    }
}
