package unnamed;

import android.content.Context;
import android.content.Intent;

import pro.bravarel.bazi.activity.MainActivityV3;
import pro.bravarel.bazi.activity.SMSLoginActivity;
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
     * The VIP page opened from a screen (its "open VIP" row): as openVipFromSource.
     */
    public static void openMainActivity(Context context, String source) {
        openVipFromSource(context, source);
    }

    /**
     * The VIP page asked for by a web page: as openVipWithParams.
     */
    public static void openVipPage(Context context, String source, String params) {
        openVipWithParams(context, source, params);
    }

    /**
     * The VIP page for one offer ("key=value", posted as the products request); no source is
     * tracked.
     */
    public static void open(Context context, String params) {
        VIPActivityV2.start(context, null, params);
    }

    /**
     * A feature that needs an account: the SMS sign-in opens (closable, back to this screen after
     * signing in), and a pageView event records where it came from.
     */
    public static void launchLogin(Context context, String source) {
        SMSLoginActivity.launch(context);
        new EventBuilder.Builder()
                .setEvent("pageView")
                .setPage("login")
                .putParam("source", source)
                .send();
    }
}
