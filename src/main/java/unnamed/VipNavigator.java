package unnamed;

import android.content.Context;
import android.content.Intent;

import pro.bravarel.bazi.activity.MainActivityV3;
import pro.bravarel.bazi.activity.VIPActivityV2;

public class VipNavigator {
    /**
     * Starts the VIP page, then records a pageView event carrying the source.
     */
    public static void openVipFromSource(Context context, String source) {
        // 打开VIP页面
        context.startActivity(new Intent(context, VIPActivityV2.class));
        // 统计VIP页面打开
        new EventBuilder.Builder()
                .setEvent("pageView")
                .setPage("vip")
                .putParam("source", source)
                .send();
    }

    public static void openMainActivity(Context context) {
        MainActivityV3.start(context);
    }

    /**
     * Passes source and id to the page. No pageView event is sent from here.
     */
    public static void openVipWithParams(Context context, String source, String id) {
        VIPActivityV2.start(context, source, id);
    }

    /**
     * Sends a signed-out user to sign in from a screen that needs it, recording where from.
     */
    public static void launchLogin(Context context, String source) {
        pro.bravarel.bazi.activity.SMSLoginActivity.launch(context);
        new EventBuilder.Builder()
                .setEvent("pageView")
                .setPage("login")
                .putParam("source", source)
                .send();
    }
}
