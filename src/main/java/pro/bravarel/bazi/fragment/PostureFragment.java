/*
 * Shows a centred dialog with a posture card image, loaded with Glide from card JSON that
 * UserManager stores. onCreate parses that JSON, or dismisses the dialog if it is empty.
 * onCreateView then inflates the binding and calls initViews, which sets up the window, loads the
 * first image and wires the switch and close buttons. A user who is not VIP always sees the first
 * item and gets the VIP page on switch. A VIP user gets a new index from Utils.randomExcept on
 * each load.
 */
package pro.bravarel.bazi.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;

import pro.bravarel.bazi.bean.FMInfo;
import pro.bravarel.bazi.util.Utils;

import unnamed.ColorRes2;
import unnamed.EventBuilder;
import unnamed.GsonHolder;
import unnamed.PostureBinding;
import unnamed.UserManager;
import unnamed.VipNavigator;

public class PostureFragment extends DialogFragment {

    public PostureBinding binding;


    /**
     * The last index shown to a VIP user, -1 before any; it is passed back to Utils.randomExcept
     * with the item count.
     */
    public int currentIndex = -1;

    public FMInfo.PostureCardsInfoBean postureInfo;

    public final void loadPostureImage() {
        // Does nothing when postureInfo is null, for example after the empty-JSON dismiss in
        // onCreate, or when it has no items.
        if (postureInfo != null && postureInfo.items != null && postureInfo.items.size() > 0) {
            if (!UserManager.getInstance().isVip()) {
                Glide.with(this).load(postureInfo.items.get(0).url).into(binding.imageView);
            } else {
                currentIndex = Utils.randomExcept(postureInfo.items.size(), currentIndex);
                Glide.with(this).load(postureInfo.items.get(currentIndex).url).into(binding.imageView);
            }
        }
    }

    public final void initViews() {
        Dialog dialog = getDialog();

        if (dialog != null) {
            // Touching outside does not close this dialog; the close button does.
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(ColorRes2.transparent);
            //去掉系统默认间距
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }

        loadPostureImage();

        binding.switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch event is logged for every user, before the VIP check.
                new EventBuilder.Builder()
                        .withDefaults()
                        .page("bgm")
                        .action("switch")
                        .send();
                if (UserManager.getInstance().isVip()) {
                    loadPostureImage();
                } else {
                    VipNavigator.openVipFromSource(getActivity(), "postions");
                }
            }
        });

        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String json = UserManager.getInstance().getPostureCardsJson();
        if (TextUtils.isEmpty(json)) {
            // postureInfo stays null here, so loadPostureImage loads nothing if views are still
            // built.
            dismissAllowingStateLoss();
        } else {
            postureInfo = GsonHolder.getGson().fromJson(json, FMInfo.PostureCardsInfoBean.class);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = PostureBinding.inflate(inflater, container, false);
        initViews();
        return binding.getRoot();
    }


}
