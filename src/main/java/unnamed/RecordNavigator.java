package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import pro.bravarel.bazi.activity.CombineRecordActivity;

/**
 * Navigation and short notices of the chart screens.
 */
public class RecordNavigator {

    /**
     * After two charts were combined into recordId: the list of combined records, which now holds
     * it, goes under the screens that follow.
     */
    public static void navigate(Activity activity, String recordId) {
        if (activity == null || activity.isFinishing() || recordId == null || recordId.isEmpty()) {
            return;
        }
        CombineRecordActivity.launch(activity);
    }

    public static void showTip(Activity activity, String message) {
        if (activity != null) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToast(Context context, String message) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
