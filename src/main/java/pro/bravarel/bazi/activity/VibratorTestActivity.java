/*
 * Test screen for device vibration. Five preset buttons each play a fixed one-shot or pulse
 * pattern through VibratorHelper and copy matching values into the custom form. A commit button
 * plays whatever the form holds. The repeat checkbox feeds mRepeat, which decides whether commit
 * plays one pulse or a pattern built from repeated pulses and pauses.
 */
package pro.bravarel.bazi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;

import com.selbedex.sdk.utils.os.vibrator.VibratorHelper;

import java.util.ArrayList;

import pro.bravarel.bazi.base.BaseActivity;

import unnamed.ToastHelper;
import unnamed.VibratorTestBinding;
import unnamed.ViewIds;

public class VibratorTestActivity extends BaseActivity implements View.OnClickListener{
    public VibratorTestBinding binding;
    /**
     * Mirrors the repeat checkbox through onRepeatChanged; onResume puts its value back onto the
     * checkbox.
     */
    public boolean mRepeat = false;

    public static void start(Context context) {
        Intent starter = new Intent(context, VibratorTestActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = VibratorTestBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        setupListeners();
    }

    // 初始化控件监听
    public final void setupListeners() {
        // The helper is initialised with this activity before any click listener is attached, so
        // no click reaches it first.
        VibratorHelper.Companion.getInstanceLazy().init(this);

        binding.btnTypeA.setOnClickListener(this);
        binding.btnTypeB.setOnClickListener(this);
        binding.btnTypeC.setOnClickListener(this);
        binding.btnTypeD.setOnClickListener(this);
        binding.btnTypeE.setOnClickListener(this);
        binding.btnCommit.setOnClickListener(this);

        // CheckBox 监听
        binding.cbRepeat.setOnCheckedChangeListener((buttonView, isChecked) -> onRepeatChanged(buttonView, isChecked));
    }

    @Override
    public void onResume() {
        super.onResume();


        binding.cbRepeat.setChecked(mRepeat);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.bt_type_a) {
            // Each one-shot preset fills the form with its own duration and strength and unchecks
            // repeat, so pressing commit afterwards plays the same vibration again.
            VibratorHelper.Companion.getInstanceLazy().vibrateOneShot(50, 10);

            binding.etContinue.setText("50");
            binding.etStrength.setText("10");
            binding.cbRepeat.setChecked(false);
            binding.etRepeatInterval.setText("");
            binding.etRepeatCount.setText("");
        } else if (v.getId() == ViewIds.bt_type_b) {
            VibratorHelper.Companion.getInstanceLazy().vibrateOneShot(100, 15);

            binding.etContinue.setText("100");
            binding.etStrength.setText("15");
            binding.cbRepeat.setChecked(false);
            binding.etRepeatInterval.setText("");
            binding.etRepeatCount.setText("");
        } else if (v.getId() == ViewIds.bt_type_c) {
            VibratorHelper.Companion.getInstanceLazy().vibrateOneShot(500, 25);

            binding.etContinue.setText("500");
            binding.etStrength.setText("25");
            binding.cbRepeat.setChecked(false);
            binding.etRepeatInterval.setText("");
            binding.etRepeatCount.setText("");
        } else if (v.getId() == ViewIds.bt_type_d) {
            // Six pulses of 80 ms at strength 50, each followed by 50 ms at strength 0.
            long[] timings = {80, 50, 80, 50, 80, 50, 80, 50, 80, 50, 80, 50};
            int[] amplitudes = {50, 0, 50, 0, 50, 0, 50, 0, 50, 0, 50, 0};
            VibratorHelper.Companion.getInstanceLazy().vibratePattern(timings, amplitudes, -1);

            binding.etContinue.setText("80");
            binding.etStrength.setText("50");
            // Checking the box fires onRepeatChanged, which sets mRepeat to true; commit then
            // rebuilds this exact pattern from the form as 6 pairs of 80 and 50 ms with strengths
            // 50 and 0.
            binding.cbRepeat.setChecked(true);
            binding.etRepeatInterval.setText("50");
            binding.etRepeatCount.setText("6");

        } else if (v.getId() == ViewIds.bt_type_e) {
            VibratorHelper.Companion.getInstanceLazy().vibrateOneShot(100, 255);

            binding.etContinue.setText("100");
            binding.etStrength.setText("255");
            binding.cbRepeat.setChecked(false);
            binding.etRepeatInterval.setText("");
            binding.etRepeatCount.setText("");
        } else if (v.getId() == ViewIds.commit) {//自定义震动
            try {
                // An empty or non-numeric field throws NumberFormatException, which is caught
                // below and shown as a toast.
                int context = Integer.parseInt(binding.etContinue.getText().toString());
                int strength = Integer.parseInt(binding.etStrength.getText().toString());
                if (mRepeat) { //有重复
                    int repeatCount = Integer.parseInt(binding.etRepeatCount.getText().toString());
                    // A count below 1 returns without vibrating and without any message.
                    if (repeatCount < 1) { //不合法的次数
                        return;
                    }
                    int repeatInterval = Integer.parseInt(binding.etRepeatInterval.getText().toString());

                    ArrayList<Integer> tempTimings = new ArrayList<>();
                    ArrayList<Integer> tempAmplitudes = new ArrayList<>();
                    // Each repetition adds an on segment at the chosen strength and an off segment
                    // of the interval length at strength 0. For example, count 2, duration 100,
                    // strength 30 and interval 40 give timings [100, 40, 100, 40] and amplitudes
                    // [30, 0, 30, 0].
                    for (int i = 0; i < repeatCount; i++) {
                        tempTimings.add(context);
                        tempAmplitudes.add(strength);
                        tempTimings.add(repeatInterval);
                        tempAmplitudes.add(0);
                    }
                    // The helper takes primitive arrays, so the boxed lists are unboxed through
                    // streams.
                    long[] timings = tempTimings.stream().mapToLong(Integer::longValue).toArray();
                    int[] amplitudes = tempAmplitudes.stream().mapToInt(Integer::intValue).toArray();
                    VibratorHelper.Companion.getInstanceLazy().vibratePattern(timings, amplitudes, -1);
                } else {
                    VibratorHelper.Companion.getInstanceLazy().vibrateOneShot(context, strength);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastHelper.showToast(e.toString());
            }
        }
    }

    /**
     * Runs for user taps and for setChecked calls alike, so presets and onResume also update
     * mRepeat.
     */
    private void onRepeatChanged(CompoundButton buttonView, boolean isChecked) {
        mRepeat = isChecked;
    }
}
