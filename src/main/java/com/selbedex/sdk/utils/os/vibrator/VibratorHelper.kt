/*
 * Wraps the system vibrator in one shared instance that is created lazily and must receive a
 * Context through init before any vibration call does anything. Until then, every vibration method
 * returns without acting. After that, calls use VibrationEffect on API 26 and above, and the
 * deprecated calls below it, where waveforms become plain off/on patterns.
 */
package com.selbedex.sdk.utils.os.vibrator

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

class VibratorHelper {

    private lateinit var vibrator: Vibrator

    companion object {
        /**
         * SYNCHRONIZED means that concurrent first accesses still build only one instance.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            VibratorHelper()
        }

        fun getInstanceLazy() = instance
    }

    fun init(context: Context) {
        // A second init call keeps the vibrator from the first call.
        if (hasVibrator()) return
        vibrator =
            context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    fun cancelVibration() {
        if (!hasVibrator()) return
        vibrator.cancel()
    }

    fun vibrateOneShot(duration: Long, amplitude: Int) {
        if (!hasVibrator()) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val vibrationEffect = VibrationEffect.createOneShot(duration, amplitude)
            vibrator.vibrate(vibrationEffect)
        } else {
            @Suppress("Deprecation")
            vibrator.vibrate(duration)
        }
    }

    fun vibratePattern(timings: LongArray, amplitudes: IntArray, repeat: Int) {
        if (!hasVibrator()) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val vibrationEffect = VibrationEffect.createWaveform(timings, amplitudes, repeat)
            vibrator.vibrate(vibrationEffect)
        } else {
            // Without amplitude control, merge consecutive off/on segments into an
            // alternating off/on pattern that starts with an off segment
            val patternList = mutableListOf<Long>()
            var segment = 0L
            var isOn = false
            // Timings 100,200,300,400 with amplitudes 0,255,128,0 give the pattern 100,500,400,
            // and a nonzero first amplitude yields a leading 0 off segment.
            for (index in amplitudes.indices) {
                val on = amplitudes[index] > 0
                if (on == isOn) {
                    segment += timings[index]
                } else {
                    patternList.add(segment)
                    isOn = on
                    segment = timings[index]
                }
            }
            patternList.add(segment)
            val pattern = patternList.toLongArray()
            @Suppress("Deprecation")
            vibrator.vibrate(pattern, repeat)
        }
    }

    /**
     * This reports only whether init has run, not whether the device has vibration hardware.
     */
    fun hasVibrator() = this::vibrator.isInitialized
}
