package unnamed;

/**
 * Text of a value for logs, as StringUtil.str makes it.
 */
public final class StringUtils2 {
    public static String toDisplay(Object value) {
        return StringUtil.str(value);
    }
}
