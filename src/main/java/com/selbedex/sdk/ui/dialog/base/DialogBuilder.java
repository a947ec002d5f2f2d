package com.selbedex.sdk.ui.dialog.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.UUID;

/**
 * Builder is the concrete subclass type returned by self(), so chained setters keep the subclass
 * type.
 */
public abstract class DialogBuilder<F extends BaseDialogFragment<Params>, Builder extends DialogBuilder, Params
        extends BaseParams> {
    public Context context;
    public Params params;
    public FragmentManager fragmentManager;
    public F dialogFragment;
    /**
     * Each builder gets its own random tag, which is also copied into params.mTag.
     */
    public String tag = UUID.randomUUID().toString();

    public DialogBuilder(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        // This runs from the base constructor before subclass fields are initialised, so
        // createParams() must not rely on subclass instance fields.
        this.params = createParams();
        params.mTag = tag;
    }

    public abstract F createFragment();

    public abstract Params createParams();

    public abstract Builder self();

    /**
     * Unwraps ContextWrapper layers until an Activity is found. It returns null for contexts with
     * no Activity underneath, such as an application context.
     */
    public static Activity findActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        } else {
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    return (Activity) context;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
            return null;
        }
    }

    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing()
                && !activity.isDestroyed();
    }

    /**
     * 检查当前的Activity是否存活
     *
     * @param context 上下文
     * @return 如果Activity存活
     */
    public static boolean isContextAlive(Context context) {
        Activity activity = findActivity(context);
        if (activity == null) {
            return false;
        }
        return isActivityAlive(activity);
    }

    /**
     * 给Dialog设置点击外部模态消失
     * @param clickDismiss  点击外部的时候
     * @return              builder
     */
    public Builder setClickDismiss(boolean clickDismiss) {
        params.clickDismiss = clickDismiss;
        return self();
    }

    /**
     * 给Dialog设置点击外部是否可以取消
     * @param cancelable    点击外部的时候
     * @return              builder
     */
    public Builder setCancelable(boolean cancelable){
        params.mCancelable = cancelable;
        return self();
    }


    public F build() {
        if (dialogFragment == null) {
            dialogFragment = createFragment();
        }
        dialogFragment.setParams(params);
        dialogFragment.setDismissListener(null);
        dialogFragment.setShowListener(null);
        return dialogFragment;
    }

    public F show() {
        return showWithTag(tag);
    }

    public F showWithTag(String tag) {
        // The fragment is created only once, by build. Calling show again reuses the same instance
        // and reapplies the params.
        build();

        // When the activity is finishing, destroyed or not found, or the fragment is already
        // added, nothing is added, but the built fragment is still returned.
        if (isContextAlive(context) && !dialogFragment.isAdded()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The tag used here may differ from params.mTag when showWithTag is called with
            // another tag.
            transaction.add(dialogFragment, tag);
            transaction.commitAllowingStateLoss();
        }
        return dialogFragment;
    }

}
