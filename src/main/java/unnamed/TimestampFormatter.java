/*
 * A coroutine Delay that can also format a long timestamp as a string.
 */
package unnamed;

public interface TimestampFormatter extends kotlinx.coroutines.Delay {
    String formatTimestamp(long timestamp);
}
