/*
 * Hosts a video layout whose root view hands every touch event it receives to the host activity's
 * onTouchEvent. The video file name is read from the "video_file_name" argument in onCreate and
 * logged.
 */
package pro.bravarel.bazi.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import unnamed.Logger2;
import unnamed.VideoFragmentBinding;

public class TypeVideoFragment extends Fragment {

    private VideoFragmentBinding binding;
    private String videoFileName;
    private boolean resumed = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getString returns null when the key is absent, so videoFileName can be null
            // here.
            videoFileName = getArguments().getString("video_file_name");
            Logger2.log("videoFileName: " + videoFileName);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = VideoFragmentBinding.inflate(inflater, container, false);
        binding.getRoot().setOnTouchListener(this::onVideoTouch);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!resumed) {
            resumed = true;
        }
    }

    private boolean onVideoTouch(View v, MotionEvent event) {
        // requireActivity throws IllegalStateException if the fragment is not attached when a
        // touch arrives.
        FragmentActivity activity = requireActivity();
        activity.onTouchEvent(event);
        // Returning true claims the gesture, so the following move and up events also reach this
        // handler and are forwarded too.
        return true;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
