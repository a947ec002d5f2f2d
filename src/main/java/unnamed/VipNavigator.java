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

    // Entries of the VIP page as their callers name them: the settings VIP row
    // (openMainActivity(act, "settings")), web pages (openVipPage) and locked game cards (open,
    // with "shopCardId=N"); showVipPage goes to pay/products.
    public static void openMainActivity(Context context, String source) {
        openVipFromSource(context, source);
    }

    public static void openVipPage(Context context, String source, String showVipPage) {
        VIPActivityV2.start(context, source, showVipPage);
    }

    public static void open(Context context, String showVipPage) {
        VIPActivityV2.start(context, null, showVipPage);
    }
}
