/*
 * Maps an int type to a pair of timing and amplitude arrays and plays it through the
 * VibratorHelper singleton. vibrate initializes the helper with the context and cancels any
 * running vibration, then builds the pattern and hands it to playPattern on a new thread.
 * cancelVibration does only the initialize-and-cancel part. Both entry points call init first, so
 * it always precedes cancelVibration or vibratePattern.
 */
package unnamed;

import android.content.Context;

import com.selbedex.sdk.utils.os.vibrator.VibratorHelper;

public class VibrationPatterns {

    /**
     * Types 2 to 6 pick fixed patterns; any other value, including 0, 1 or negatives, falls to the
     * single step 1000 at amplitude 255. Each case keeps timings and amplitudes the same length,
     * index for index.
     */
    public static VibrationPattern createPattern(int type) {
        VibrationPattern pattern = new VibrationPattern();

        switch (type) {
            case 2:
                pattern.timings = new long[]{500, 500, 800, 200};
                pattern.amplitudes = new int[]{255, 0, 255, 0}; // Full, Nghỉ, Full, Nghỉ
                break;
            case 3:
                pattern.timings = new long[]{150, 150, 1000, 350, 150};
                pattern.amplitudes = new int[]{255, 0, 255, 128, 0}; // Ngắt, Dài mạnh, Ngắt, Dài hỗn hợp
                break;
            case 4:
                pattern.timings = new long[]{1000, 700, 300};
                pattern.amplitudes = new int[]{255, 0, 128}; // Dài mạnh, Ngắt, Ngắn hỗn hợp
                break;
            case 5:
                pattern.timings = new long[]{200, 300, 500, 250, 250, 300, 200, 350, 150, 400, 100, 450, 50, 500};
                pattern.amplitudes = new int[]{255, 0, 0, 255, 0, 255, 0, 255, 0, 255, 0, 255, 0, 255};
                break;
            case 6:
                pattern.timings = new long[]{1000, 500, 500};
                pattern.amplitudes = new int[]{255, 0, 128}; // Dài mạnh, Ngắt, Ngắn hỗn hợp
                break;
            default:
                pattern.timings = new long[]{1000};
                pattern.amplitudes = new int[]{255};
                break;
        }
        return pattern;
    }

    public static void vibrate(Context context, int type) {
        VibratorHelper.Companion.getInstance().init(context);
        VibratorHelper.Companion.getInstance().cancelVibration();
        final VibrationPattern pattern = createPattern(type);

        // playPattern runs off the caller's thread, and the thread handle is not kept.
        Thread thread = new Thread(() -> playPattern(pattern));
        thread.start();
    }

    public static void cancelVibration(Context context) {
        VibratorHelper.Companion.getInstance().init(context);
        VibratorHelper.Companion.getInstance().cancelVibration();
    }

    public static void playPattern(VibrationPattern pattern) {
        // vibratePattern receives the two arrays as stored, with 0 as its third argument for every
        // type.
        VibratorHelper.Companion.getInstance().vibratePattern(pattern.timings, pattern.amplitudes, 0);
    }

    public static class VibrationPattern {
        public int[] amplitudes;
        public long[] timings;
    }
}
