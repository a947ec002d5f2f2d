/*
 * Rounds an int up to the nearest power of two; for example, 5 gives 8.
 */
package unnamed;

public final class MathUtils {
   public static int nextPowerOfTwo(int value) {
      return 1 << 32 - Integer.numberOfLeadingZeros(value - 1);
   }
}
