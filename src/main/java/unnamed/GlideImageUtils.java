/*
 * Helpers that check a Context before it reaches Glide, so no image is requested for an Activity
 * that is finishing or destroyed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Glide图片加载工具类
 */
public class GlideImageUtils {

    /**
     * Null counts as invalid; a Context that is not an Activity, such as the application context,
     * always counts as valid.
     */
    public static boolean isContextInvalid(Context context) {
        if (context == null) {
            return true;
        }
        if (context instanceof Activity) {
            return !isActivityAlive((Activity) context);
        }
        return false;
    }

    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * 加载图片到ImageView（通用方法）
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        if (isContextInvalid(context)) {
             return;
        }
        // Glide.with ties the request to the lifecycle of the given context.
        Glide.with(context).load(url).into(imageView);
    }
    
    /**
     * 只校验上下文是否有效，不加载图片
     */
    public static void preloadImage(Context context, String url, ImageView imageView) {
        if (isContextInvalid(context)) {
            return;
        }
    }
}
