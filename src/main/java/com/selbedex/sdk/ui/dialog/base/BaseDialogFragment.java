/*
 * Base class for SDK dialogs that keeps a dialog's params object across fragment recreation. The
 * params come from setParams, which is called before the fragment is added. onCreate then copies
 * them into a fragment-scoped ViewModel, or reads them back from it when the fragment was
 * recreated without them. onCreateDialog builds the Dialog from three overridable hooks: theme,
 * window animation and gravity. onViewCreated applies the cancel flags from the params. onDismiss
 * tells DialogManager that the dialog has closed.
 */
package com.selbedex.sdk.ui.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;

import unnamed.BaseViewModel;
import unnamed.DialogManager;
import unnamed.Styles;

/**
 * 基础的Dialog
 */

public abstract class BaseDialogFragment<Params extends BaseParams> extends DialogFragment {

    /**
     * Set by setParams before the fragment is attached; after a recreation it stays null until
     * onCreate restores it from viewModel.
     */
    public Params params;
    /**
     * Holds params inside the fragment's ViewModelStore, so they outlive configuration-change
     * recreations of this fragment instance.
     */
    public ParamsViewModel<Params> viewModel;

    public static boolean debug = false;
    public static void logLifecycle(String... items) {
        if (!debug || items == null) {
            return;
        }
        String data = "";
        for (String item : items) {
            data += item;
        }
    }

    public void setParams(Params params) {
        this.params = params;
    }

    public void setDismissListener(OnDismissListener listener) {
    }

    public void setShowListener(OnShowListener listener) {
    }

    /**
     * 隐藏的时候调用
     */
    public void onBeforeDismiss() {
        logLifecycle("beforeDismiss");
    }

    public void loadImage(String path, ImageView imageView) {
        Glide.with(this)
                .load(path)
                .into(imageView);
    }

    /**
     * 初始化 子类实现该方法用于加载xml布局
     *
     * @param inflater           inflater
     * @param container          ViewGroup container
     * @param savedInstanceState savedInstanceState
     * @return 布局View
     */
    public abstract View createContentView(final LayoutInflater inflater, final ViewGroup container, final
    Bundle savedInstanceState);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        logLifecycle("onActivityCreated");
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        logLifecycle("onCancel");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logLifecycle("onCreate");
        // A fresh fragment arrives with params already set, so they are stored in the model for
        // later. A recreated fragment never had setParams called, so params is null and is taken
        // back from the model instead.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(ParamsViewModel
                .class);
        if (params == null) {
            params = viewModel.getParams();
        } else {
            viewModel.setParams(params);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        logLifecycle("onCreateDialog");
        // Anonymous subclass that runs onBeforeDismiss just before the platform dismiss; getDialog
        // here resolves to the enclosing fragment's method.
        Dialog dialog = new Dialog(requireContext(), getTheme()) {
            @Override
            public void dismiss() {
                // The showing check limits onBeforeDismiss to a visible dialog, so a second
                // dismiss on an already hidden dialog does not repeat the hook.
                if (getDialog() != null && getDialog().isShowing()) {
                    onBeforeDismiss();
                }
                super.dismiss();
            }
        };

        Window window = dialog.getWindow();

        // The animation and gravity hooks are written into the window attributes here, before the
        // dialog is ever shown.
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.windowAnimations = getAnimationStyle();
        attrs.gravity = getGravity();
        window.setAttributes(attrs);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        logLifecycle("onCreateView");
        // Subclasses supply the whole content view; this base class adds no layout of its own.
        return createContentView(inflater, container, savedInstanceState);
    }

    @Override
    public void dismiss() {
        // The state-loss variant avoids the exception the plain dismiss raises once the host has
        // already saved its instance state.
        super.dismissAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        logLifecycle("onDestroy");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        logLifecycle("onDestroyView");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        logLifecycle("onDetach");
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        logLifecycle("onDismiss");
        // Runs for every dismissal path (cancel, back, outside touch or dismiss), so DialogManager
        // is told once per closed dialog.
        DialogManager.getInstance().onDialogDismissed();
    }

    @Override
    public void onPause() {
        super.onPause();
        logLifecycle("onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        logLifecycle("onResume");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        logLifecycle("onSaveInstanceState");
    }

    @Override
    public void onStart() {
        super.onStart();
        logLifecycle("onStart");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        logLifecycle("onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        if (params != null) {
            // Outside-touch cancel needs both flags. For example, mCancelable false with
            // canceledOnTouchOutside true gives false, so a non-cancelable dialog can never close
            // by an outside tap.
            setCancelable(params.mCancelable);
            if (getDialog() != null) getDialog().setCanceledOnTouchOutside(params.mCancelable && params.canceledOnTouchOutside);
        } else {
            // With no params, for example after process death when the ViewModel is gone too, the
            // dialog cannot be configured and is closed right away.
            dismiss();
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        logLifecycle("onViewStateRestored");
    }

    @Override
    public int getTheme() {
        // This theme is passed to the Dialog constructor in onCreateDialog; override it to change
        // the dialog style.
        return Styles.ui_dialog_style;
    }

    public int getAnimationStyle() {
        return Styles.ui_dialog_anim_scale;
    }

    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        super.show(manager, tag);
    }

    public boolean isEmpty(CharSequence str) {
        // Null counts as empty; any non-null sequence of length zero does too.
        return str == null || str.length() == 0;
    }
    public boolean isEmpty2(CharSequence str) {
        return isEmpty(str);
    }
    public boolean isStringEmpty(String str) {
        return TextUtils.isEmpty(str);
    }
    /**
     * dip转为PX
     */
    public static int dpToPx(final Context context, final float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for positive values: 16 dp at density
        // 2.75 gives 44.0 + 0.5, which truncates to 44.
        return (int) (dp * scale + 0.5f);
    }


    /**
     * 持有Dialog参数的ViewModel
     * @param <T>
     */
    public static final class ParamsViewModel<T extends BaseParams> extends BaseViewModel {

        /**
         * Shared with the owning fragment by reference; the fragment reads it only when its own
         * params is null.
         */
        public T params;

        @Override
        public void onCleared() {
            super.onCleared();
            logLifecycle("onCleared");
        }

        public T getParams() {
            return params;
        }

        public void setParams(T params) {
            this.params = params;
        }
    }

    /**
     * Empty marker interfaces; they declare no callbacks.
     */
    public interface OnShowListener {}
    public interface OnDismissListener {}

}
