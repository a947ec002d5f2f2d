// Stand-in for TheRouter (not served here): the route table. The real library builds it at compile
// time from the app's @Route annotations, which did not survive in this tree; these are the targets
// pro.bravarel.bazi.util.RouterManager opens that have a screen in the app.
package com.therouter.router;

import java.util.HashMap;
import java.util.Map;

final class RouteMap {
    private static final Map<String, String> ROUTES = new HashMap<>();

    static {
        ROUTES.put("home/webView", "pro.bravarel.bazi.activity.FullWebViewActivity");
        ROUTES.put("home/cocosGame", "pro.bravarel.bazi.activity.FullGameActivity");
        ROUTES.put("home/vibrator", "pro.bravarel.bazi.activity.VibratorTestActivity");
        ROUTES.put("home/posture", "pro.bravarel.bazi.fragment.PostureFragment");
        ROUTES.put("game/gameHall", "pro.bravarel.bazi.activity.GameSubLobbyActivity");
        ROUTES.put("login/sms", "pro.bravarel.bazi.activity.SMSLoginActivity");
    }

    private RouteMap() {
    }

    /** Class name for a path given as "scheme://a/b", "/a/b" or "a/b"; null when no route matches. */
    static String find(String path) {
        String key = path.replaceFirst("^[A-Za-z][A-Za-z0-9+.-]*://", "").replaceFirst("^/+", "");
        return ROUTES.get(key);
    }
}
