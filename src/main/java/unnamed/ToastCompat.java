package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Field;

/***
 * Lớp giúp hiển thị thông báo Toast an toàn hơn, có thể gọi từ bất kỳ luồng nào.
 */
public class ToastCompat {

    /**
     * Both fields stay null if the static lookup fails. replaceToastHandler then fails inside its
     * own try, and the toast keeps its original handler.
     */
    public static Field toastField;
    public static Field toastHandlerField;

    static {
        try {
            toastField = Toast.class.getDeclaredField("mTN");
            toastField.setAccessible(true);
            // mHandler is looked up on the declared type of mTN, not on Toast itself.
            toastHandlerField = toastField.getType().getDeclaredField("mHandler");
            toastHandlerField.setAccessible(true);
        } catch (Exception e) {
        }
    }

    /**
     * Any failure here is swallowed, so the toast still shows with its unwrapped handler.
     */
    public static void replaceToastHandler(Toast toast) {
        try {
            Object tn = toastField.get(toast);
            Handler originalHandler = (Handler) toastHandlerField.get(tn);
            SafeToastHandler safeToastHandler = new SafeToastHandler(originalHandler);
            toastHandlerField.set(tn, safeToastHandler);
        } catch (Exception e) {
            // Ignore
        }
    }

    public static class SafeToastHandler extends Handler {
        public Handler wrappedHandler;

        public SafeToastHandler(Handler handler) {
            this.wrappedHandler = handler;
        }

        /**
         * Exceptions thrown while a message is dispatched are caught, so they do not leave the
         * looper.
         */
        @Override
        public void dispatchMessage(Message msg) {
            try {
                super.dispatchMessage(msg);
            } catch (Exception e) {
                // Bắt lỗi và tiếp tục vòng lặp để app không văng
            }
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages reach the toast's original handler, so the toast behaves as before apart
            // from the caught exceptions.
            wrappedHandler.handleMessage(msg);
        }
    }

    /**
     * Điều hướng về UI Thread và hiển thị thông báo Toast.
     * Phương thức này an toàn để gọi từ bất kỳ luồng nào (MainThread hay Background Thread).
     */
    public static void showToastOnMainThread(final Context context, final String message) {

        // A null or empty message returns without posting anything.
        if (TextUtils.isEmpty(message)) return;

        // Luôn luôn đẩy vào Main Looper để tránh lỗi "Can't create handler inside thread that has not called Looper.prepare()"
        new Handler(Looper.getMainLooper()).post(
                new Runnable() {
                    @Override
                    public void run() {
                        ToastCompat.showToast(context, message);
                    }
                }
        );
    }

    public static void showShortToast(final Context context, String message) {
        showToastInternal(context, message, Toast.LENGTH_SHORT);
    }

    public static void showToastWithDuration(final Context context, String message, int durationMillis) {
        showToastInternal(context, message, durationMillis);
    }

    public static void showToastInternal(final Context context, final String message, final int durationMillis) {

        // The toast is built from the application context, so context must be non-null.
        final Toast toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);

        // Dưới Android 11: dùng view tùy chỉnh; dưới Android 8 thay Handler của Toast để bắt lỗi
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // Only below Android 8 is the handler wrapped; from 8 up to 10 only the custom view is
            // applied.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                replaceToastHandler(toast);
            }

            // The root of this layout must be a TextView, or the cast fails.
            final TextView customTextView = (TextView) View.inflate(context.getApplicationContext(), LayoutIds2.basic_base_layout_custom_toast, null);
            customTextView.setText(message);

            toast.setView(customTextView);
            // The toast sits 80 dp above the bottom edge, converted to pixels for the current
            // density.
            toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, DensityUtils.dpToPx(context.getApplicationContext(), 80.0F));
        }

        // Điều chỉnh thời gian hiển thị
        if (durationMillis <= 0) {
            toast.setDuration(Toast.LENGTH_SHORT);
        } else {
            toast.setDuration(durationMillis > Toast.LENGTH_LONG ? Toast.LENGTH_LONG : durationMillis);
        }

        toast.show();

        // Toast.LENGTH_LONG is 1, so any value of 2 or more is treated as milliseconds. For
        // example, 3000 cancels the toast 3000 ms after show.
        if (durationMillis > Toast.LENGTH_LONG) {
            // Vì Toast.makeText luôn dùng LENGTH_SHORT, ta tự đặt lịch hủy
            new Handler(Looper.getMainLooper()).postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            toast.cancel();
                        }
                    },
                    durationMillis
            );
        }
    }

    /**
     * Hiển thị một thông báo Toast ngắn (SHORT) an toàn.
     */
    public static void showToast(final Context context, String message) {
        ToastCompat.showShortToast(context, message);
    }
}
