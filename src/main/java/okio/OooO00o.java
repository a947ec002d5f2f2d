/*
 * Base64 conversion between byte arrays and strings. OooO00o decodes text written in either the
 * standard or the URL-safe alphabet. It skips whitespace and trailing padding, and returns null on
 * an invalid character or a single dangling character. encodeBase64 turns each 3-byte group into
 * four characters through a caller-chosen 64-entry table and pads the tail with '='. Both tables
 * are built once, when the class loads, from the alphabet strings; encodeBase64$default
 * substitutes BASE64 when bit 0 of the mask is set.
 */
package okio;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class OooO00o {
    public static final byte[] BASE64;
    public static final byte[] BASE64_URL;

    static {
        ByteString.Companion companion = ByteString.Companion;
        BASE64 = companion.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").getData$okio();
        BASE64_URL = companion.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_").getData$okio();
    }

    public static final byte[] OooO00o(String string) {
        int limit;
        int bits;
        Intrinsics.checkNotNullParameter(string, "<this>");
        // Ignore trailing padding and whitespace
        for (limit = string.length(); limit > 0; limit--) {
            char charAt = string.charAt(limit - 1);
            if (charAt != '=' && charAt != '\n' && charAt != '\r' && charAt != ' ' && charAt != '\t') {
                break;
            }
        }
        // The size assumes every remaining character is a digit, so whitespace inside the text
        // makes the array too large; the copyOf at the end trims it. For example, 8 characters
        // give 6 bytes.
        byte[] out = new byte[(int) ((limit * 6L) / 8L)];
        int word = 0;
        int inCount = 0;
        int outCount = 0;
        for (int i = 0; i < limit; i++) {
            char c = string.charAt(i);
            if ('A' <= c && c < '[') {
                bits = c - 'A';
            } else if ('a' <= c && c < '{') {
                // Lowercase letters map to 26..51: 'a' (97) minus 'G' (71) is 26.
                bits = c - 'G';
            } else if ('0' <= c && c < ':') {
                // Digits map to 52..61: '0' (48) plus 4 is 52.
                bits = c + 4;
            } else if (c == '+' || c == '-') {
                bits = 62;
            } else if (c == '/' || c == '_') {
                bits = 63;
            } else if (c == '\n' || c == '\r' || c == ' ' || c == '\t') {
                // Whitespace inside the input is skipped
                continue;
            } else {
                return null;
            }
            // Each character adds 6 bits. After four characters the low 24 bits of word hold three
            // bytes, and the byte casts drop any older high bits.
            word = (word << 6) | bits;
            inCount++;
            if (inCount % 4 == 0) {
                out[outCount++] = (byte) (word >> 16);
                out[outCount++] = (byte) (word >> 8);
                out[outCount++] = (byte) word;
            }
        }
        int lastWordChars = inCount % 4;
        if (lastWordChars != 1) {
            if (lastWordChars != 2) {
                if (lastWordChars == 3) {
                    // Three leftover characters carry 18 bits; shifting by 6 lines them up like a
                    // full 24-bit word, so the top two bytes are emitted.
                    int shifted = word << 6;
                    out[outCount++] = (byte) (shifted >> 16);
                    out[outCount++] = (byte) (shifted >> 8);
                }
            } else {
                // Two leftover characters carry 12 bits; shifting by 12 moves the top 8 of them
                // into bits 16..23, which gives one byte.
                out[outCount++] = (byte) ((word << 12) >> 16);
            }
            if (outCount == out.length) {
                return out;
            }
            byte[] copyOf = Arrays.copyOf(out, outCount);
            Intrinsics.checkNotNullExpressionValue(copyOf, "copyOf(this, newSize)");
            return copyOf;
        }
        // Reached only when one character is left over: its 6 bits cannot form a byte, so the
        // input is rejected.
        return null;
    }

    public static final String encodeBase64(byte[] data, byte[] map) {
        Intrinsics.checkNotNullParameter(data, "<this>");
        Intrinsics.checkNotNullParameter(map, "map");
        // The length rounds up to whole 4-character groups. For example, 5 bytes give (7/3)*4 = 8
        // characters.
        byte[] out = new byte[((data.length + 2) / 3) * 4];
        int end = data.length - (data.length % 3);
        int index = 0;
        int i = 0;
        while (i < end) {
            byte b0 = data[i++];
            byte b1 = data[i++];
            byte b2 = data[i++];
            out[index++] = map[(b0 & 255) >> 2];
            out[index++] = map[((b0 & 3) << 4) | ((b1 & 255) >> 4)];
            out[index++] = map[((b1 & 15) << 2) | ((b2 & 255) >> 6)];
            out[index++] = map[b2 & 63];
        }
        int remainder = data.length - end;
        if (remainder == 1) {
            byte b0 = data[i];
            out[index++] = map[(b0 & 255) >> 2];
            out[index++] = map[(b0 & 3) << 4];
            // 61 is '='. A single trailing byte produces two characters plus two pads, which fills
            // the last group.
            out[index] = (byte) 61;
            out[index + 1] = (byte) 61;
        } else if (remainder == 2) {
            byte b0 = data[i];
            byte b1 = data[i + 1];
            out[index++] = map[(b0 & 255) >> 2];
            out[index++] = map[((b0 & 3) << 4) | ((b1 & 255) >> 4)];
            out[index] = map[(b1 & 15) << 2];
            out[index + 1] = (byte) 61;
        }
        return _JvmPlatformKt.toUtf8String(out);
    }

    public static String encodeBase64$default(byte[] data, byte[] map, int mask, Object handler) {
        // Bit 0 of the mask means the caller gave no table, so the standard alphabet is used.
        if ((mask & 1) != 0) {
            map = BASE64;
        }
        return encodeBase64(data, map);
    }

    public static final byte[] getBASE64_URL() {
        return BASE64_URL;
    }
}
