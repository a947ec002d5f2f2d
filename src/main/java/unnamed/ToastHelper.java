/*
 * Static helpers that show toasts through ToastCompat, using AppContextHolder's context unless a
 * context is passed. show, showText and showOrDefault only delegate to the matching showToast
 * overloads.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class ToastHelper {

    /**
     * A null or empty msg falls back to errorMsg, e.g. showToast("", "Failed") shows "Failed".
     */
    public static void showToast(String msg, String errorMsg){
        if (TextUtils.isEmpty(msg)) {
            ToastCompat.showToastOnMainThread(AppContextHolder.getContext(), errorMsg);
        } else {
            ToastCompat.showToastOnMainThread(AppContextHolder.getContext(), msg);
        }
    }
    public static void showToast(Context context,int msgRes){
        // A null context is ignored silently, since the resource string cannot be resolved without
        // it.
        if(context == null){
            return;
        }
        ToastCompat.showToastOnMainThread(context,context.getString(msgRes));
    }

    public static void showToast(String msg){
        ToastCompat.showToastOnMainThread(AppContextHolder.getContext(),msg);
    }
    public static void showToast(String msg,int duration){
        // Posted to the main thread like the other helpers, so any thread may call it.
        new Handler(Looper.getMainLooper()).post(() -> ToastCompat.showToastWithDuration(AppContextHolder.getContext(),msg,duration));
    }

    public static void show(String msg) {
        showToast(msg);
    }

    public static void show(Context context, int msgRes) {
        showToast(context, msgRes);
    }

    public static void showText(String msg) {
        showToast(msg);
    }

    public static void showOrDefault(String msg, String defaultMsg) {
        showToast(msg, defaultMsg);
    }
}
