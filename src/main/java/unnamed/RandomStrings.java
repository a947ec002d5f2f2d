/*
 * Builds random strings from 62 letters and digits, drawing each character with a shared
 * SecureRandom.
 */
package unnamed;

import java.security.SecureRandom;

/**
 * Random text of letters and digits.
 */
public final class RandomStrings {
    public static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    public static final SecureRandom RANDOM = new SecureRandom();

    public static String randomString(int length) {
        StringBuilder text = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each character is drawn uniformly from CHARS. A length of 0 gives an empty string,
            // and a negative length makes the StringBuilder constructor throw.
            text.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return text.toString();
    }
}
