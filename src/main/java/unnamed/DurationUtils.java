package unnamed;

/**
 * Reads a kotlin.time.Duration in its raw long form (value shifted left by one; low bit 1 for
 * milliseconds, 0 for nanoseconds), whose own methods cannot be called from Java.
 */
public final class DurationUtils {
    /** Whole milliseconds to wait, rounded up; 0 for a zero or negative duration. */
    public static long toDelayMillis(long rawDuration) {
        if (rawDuration <= 0) {
            return 0;
        }
        long value = rawDuration >> 1;
        if ((rawDuration & 1) == 1) {
            return value;
        }
        return value / 1_000_000L + (value % 1_000_000L == 0 ? 0 : 1);
    }
}
