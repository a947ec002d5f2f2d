/*
 * Displays a background image taken from the fragment arguments and prepares a linear, endlessly
 * repeating 0 to 360 degree rotation of a second view. onCreate reads the drawable id, and
 * onCreateView inflates the binding, loads the image with Glide and builds the animator.
 */
package pro.bravarel.bazi.fragment;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import unnamed.CdFragmentBinding;
import unnamed.DrawableRes2;

public class TypeCdFragment extends Fragment {

    private CdFragmentBinding binding;
    private ObjectAnimator rotateAnimator;
    /**
     * Drawable resource id read from the "bgUrl" argument; it falls back to home_bg when the key
     * is missing, but stays 0 when there are no arguments at all.
     */
    private int bgRes;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            bgRes = getArguments().getInt("bgUrl", DrawableRes2.home_bg);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = CdFragmentBinding.inflate(inflater, container, false);
        initRotateAnimator();
        return binding.getRoot();
    }


    private void initRotateAnimator() {
        // Glide.with(this) ties the image load to this fragment's lifecycle, so the request is
        // cleared when the fragment stops.
        Glide.with(this).load(bgRes).into(binding.imageView);
        // Animates the view's rotation property from 0 to 360 degrees; the settings below fix its
        // speed and repetition.
        rotateAnimator = ObjectAnimator.ofFloat(binding.rotatingView, "rotation", 0, 360);
        rotateAnimator.setDuration(6000);  // 6秒旋转一周
        rotateAnimator.setInterpolator(new LinearInterpolator());  // 匀速旋转
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);  // 无限循环
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
