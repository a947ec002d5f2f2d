package unnamed;

/**
 * True for null, empty or whitespace-only text.
 */
public final class TextHelper {
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
