package pro.bravarel.bazi.util;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.selbedex.sdk.ui.dialog.SystemDialogFragment;
import com.google.gson.reflect.TypeToken;
import com.therouter.TheRouter;
import com.therouter.router.Navigator;
import com.therouter.router.NavigatorKt;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import pro.bravarel.bazi.activity.SMSLoginActivity;
import pro.bravarel.bazi.fragment.PostureFragment;

import unnamed.DeviceInfo;
import unnamed.ToastHelper;
import unnamed.Logger2;
import unnamed.VipNavigator;
import unnamed.StringFilter;
import unnamed.ItemCache;
import unnamed.DialogBuilder;
import unnamed.GsonHolder;
import unnamed.Callback4;
import unnamed.EventBuilder;
import unnamed.StringResources;

/**
 * Stateless helpers; all members are static, and nothing is shared between calls except the
 * router's registered path handler and the callbacks held by ItemCache.
 */
public final class RouterManager {

    /**
     * The default host that normalizeUrl inserts into links whose host is different.
     */
    public static String getHost() {
        return DeviceInfo.brand;
    }

    /**
     * Fallback that normalizeUrl returns when a link cannot be handled; openUrl then reads it as
     * program "target" with target "notfound", which dispatchRoute only logs.
     */
    public static String getNotFoundUrl() {
        return "bravarel://" + getHost() + "/target/notfound";
    }

    public static String buildRouteUrl(String program, String target) {
        StringBuilder sb = new StringBuilder();
        sb.append("bravarel://");
        sb.append(program);
        sb.append("/");
        sb.append(target);
        return sb.toString();
    }

    public static String toSchemeUrl(String url) {
        StringBuilder sb = new StringBuilder();
        sb.append("bravarel://");
        if (url.startsWith("/")) {
            url = url.replaceFirst("/","");
        }
        sb.append(url);
        return sb.toString();
    }

    /**
     * Returns the decoded _info text, or "" when the parameter is missing or cannot be decoded, so
     * callers test for empty rather than null.
     */
    public static String decodeInfoParam(Uri uri) {
        String info = uri.getQueryParameter("_info");
        if (!TextUtils.isEmpty(info)) {
            try {
                // Base64 output can contain '+', which form-style query decoding turns into a
                // space; turning spaces back restores the encoded text before decoding.
                info = info.replaceAll(" ", "+");
                // The bytes are read with the platform default charset.
                return new String(Base64.decode(info, Base64.DEFAULT));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public static String normalizeUrl(String url) {
        try {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            String host = uri.getHost();
            // host 不是默认 host 时，在 scheme 之后插入默认 host
            if (!getHost().equals(host)) {
                StringBuffer sb = new StringBuffer(url);
                // The offset of scheme length plus 3 skips the scheme and "://"; a link with no
                // scheme makes scheme null, which throws here and sends the not-found URL back
                // instead.
                sb.insert(scheme.length() + 3, getHost() + "/");
                return sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return getNotFoundUrl();
        }
        return url;
    }

    /**
     * Expects routeExt's actionLog value to be JSON text, as openUrl produces when it flattens a
     * nested _info object with toString.
     */
    public static void reportActionLog(Map<String, String> routeExt) {
        if (routeExt == null) return;
        Object _actionLog = routeExt.get("actionLog");
        if (_actionLog == null) return;
        String actionLog = _actionLog.toString();
        if (TextUtils.isEmpty(actionLog)) return;

        try {
            Type type = new TypeToken<Map<String, Object>>() {
            }.getType();
            Map<String, Object> ext = GsonHolder.getGson().fromJson(actionLog, type);
            // eventName is removed so that only the remaining keys are sent as event parameters;
            // nothing is reported if it is missing or not a string.
            Object eventName = ext.remove("eventName");
            if (eventName instanceof String) {
                EventBuilder.report((String) eventName, ext);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void dispatchRoute(Context context, String path, String program, String target, Map<String, String> routeExt, String infoParam, PageInfo pageInfo) {
        FragmentActivity activity = context instanceof FragmentActivity ? (FragmentActivity) context : null;
        Logger2.log(routeExt);
        // Runs before the program checks, so an action log is reported even for routes that
        // nothing handles.
        reportActionLog(routeExt);
        Logger2.log(program + "/" + target);
        if (target == null || TextUtils.isEmpty(program)) {
            Logger2.log("没有程序可以处理 " + path);
            return;
        }
        switch (program) {
            case "login":
                switch (target) {
                    case "sms": {
                        openRoute(context, path, routeExt);
                        break;
                    }
                    default: {
                        Logger2.log("home 没有程序可以处理 " + path);
                        break;
                    }
                }
                break;
            case "home": {
                switch (target) {
                    case "cocosGame": {
                        // _infoFull 携带解码后的完整 _info 字符串
                        if (routeExt != null) {
                            routeExt.put("_infoFull", infoParam);
                        }
                    }
                    case "webView": {
                        openRoute(context, path, routeExt);
                        break;
                    }
                    case "player": {
                        openRoute(context, path, routeExt);
                        break;
                    }
                    case "cardShop": {
                        openRoute(context, path, routeExt);
                        break;
                    }
                    case "vibrator": {
                        openRoute(context, path, routeExt);
                        break;
                    }
                    case "posture": {
                        if (activity != null) {
                            // Needs a FragmentActivity to host the dialog; the cast assumes the
                            // path resolves to a PostureFragment.
                            PostureFragment fragment = (PostureFragment) createFragment(path, routeExt);
                            fragment.show(activity.getSupportFragmentManager(), "PostureFragment");
                        }
                        break;
                    }
                    case "calendar": {
                        // 放到首页-tab页面里
                        Logger2.log("home 日历放到主页tab页面之一，不需要此功能了 " + path);
                        break;
                    }
                    case "shop": {
                        if ((routeExt != null) && routeExt.containsKey("opt")) {
                            String opt = routeExt.get("opt");
                            String type = "0";
                            // The link type defaults to "0" when linkType is absent.
                            if (routeExt.get("linkType") != null) {
                                type = routeExt.get("linkType");
                            }
                            Utils.openLink(activity, opt, type);
                        }
                        break;
                    }
                    case "customButton": {
                        // The callback is found under pageInfo.identify, which openWithIdentify
                        // sets to the caller's hashCode, so only a callback stored under that key
                        // is reached; this target calls onCancel and taskButton calls onConfirm.
                        if ((checkAccess(routeExt, activity)) && (pageInfo != null)) {
                            Callback4 callback4 = ItemCache.getInstance().get(pageInfo.identify);
                            if (callback4 != null) {
                                callback4.onCancel();
                            }
                        }
                        break;
                    }
                    case "taskButton": {
                        if ((checkAccess(routeExt, activity)) && (pageInfo != null)) {
                            Callback4 callback4 = ItemCache.getInstance().get(pageInfo.identify);
                            if (callback4 != null) {
                                callback4.onConfirm();
                            }
                        }
                        break;
                    }
                    // 以下目标不做处理
                    case "joinRemote": {
                        break;
                    }
                    case "gamePannel":
                    case "gamePannelV2": {

                        break;
                    }
                    case "share": {
                        // Shares the shareText extra as plain text through the system chooser, and
                        // only when an activity is available to start it.
                        if ((activity != null) && (routeExt != null) && routeExt.containsKey("shareText")) {
                            String shareText = routeExt.get("shareText");
                            final Intent send = new Intent(Intent.ACTION_SEND);
                            send.setType("text/plain");
                            send.putExtra(Intent.EXTRA_TEXT, shareText);

                            final String title = context.getString(StringResources.setting_share_to_friend_title);
                            final Intent chooseIntent = Intent.createChooser(send, title);

                            activity.startActivity(chooseIntent);
                        }
                        break;
                    }
                    default: {
                        Logger2.log("home 没有程序可以处理 " + path);
                        break;
                    }
                }
                break;
            }
            case "pay": {
                switch (target) {
                    case "vipAuth": {
                        // The result is ignored; the call only shows the VIP dialog, login screen
                        // or toast when access is missing.
                        checkAccess(routeExt, activity);
                        break;
                    }
                    default: {
                        Logger2.log("home 没有程序可以处理 " + path);
                        break;
                    }
                }
                break;
            }
            case "game": {
                switch (target) {
                    case "gameHall": {
                        openRoute(context, path, routeExt);
                        break;
                    }
                    default: {
                        Logger2.log("home 没有程序可以处理 " + path);
                        break;
                    }
                }
                break;
            }
            default: {
                Logger2.log("没有程序可以处理 " + path);
                break;
            }
        }
    }

    /**
     * Returns true only when right, isLogin and disable all parse to non-zero values, with missing
     * keys read as "0". Otherwise the first zero flag, checked in that order, chooses one prompt
     * and the method returns false. For example, right=1, isLogin=0, disable=1 launches the SMS
     * login. A non-numeric flag throws NumberFormatException, which openUrl catches.
     */
    public static boolean checkAccess(Map<String, String> routeExt, FragmentActivity activity) {
        if ((routeExt == null) || (activity == null)) {
            return false;
        }

        Integer rightFlag = Integer.parseInt(routeExt.getOrDefault("right", "0"));
        Integer loginFlag = Integer.parseInt(routeExt.getOrDefault("isLogin", "0"));
        Integer disbabledFlag = Integer.parseInt(routeExt.getOrDefault("disable", "0"));
        Object msgInfoObject = routeExt.get("msgInfo");
        Map<String, String> msgInfoMap = new HashMap<>();

        if (msgInfoObject != null) {
            Type type = new TypeToken<Map<String, String>>() {

            }.getType();

            // msgInfo is itself JSON text whose title, desc, okAction and cancelAction strings
            // override the dialog defaults below.
            msgInfoMap.putAll(GsonHolder.getGson().<Map<String, String>>fromJson(msgInfoObject.toString(), type));
        }

        if ((rightFlag != 0) && (loginFlag != 0) && (disbabledFlag != 0)) {
            return true;
        }

        if (rightFlag == 0) {
            // 不是 VIP 课拦截，弹出对话框引导 一下开通VIP

            String title = activity.getString(StringResources.game_alert_open_adv_diy_title);
            String msg = activity.getString(StringResources.game_alert_open_adv_diy_msg);
            String okBtText = activity.getString(StringResources.game_alert_open_vip_confirm);
            String noBtText = null;
            
            if (!TextUtils.isEmpty(msgInfoMap.get("title"))) {
                title = msgInfoMap.get("title");
            }
            if (!TextUtils.isEmpty(msgInfoMap.get("desc"))) {
                msg = msgInfoMap.get("desc");
            }
            if (!TextUtils.isEmpty(msgInfoMap.get("okAction"))) {
                okBtText = msgInfoMap.get("okAction");
            }
            if (!TextUtils.isEmpty(msgInfoMap.get("cancelAction"))) {
                noBtText = msgInfoMap.get("cancelAction");
            }
            // Confirming opens the VIP page with source "game_diy"; a left button is added only
            // when cancelAction supplies its text.
            SystemDialogFragment.Builder builder = DialogBuilder.create(activity,
                    activity.getSupportFragmentManager())
                    .setTitle(title)
                    .setContent(msg)
                    .setRightText(okBtText)
                    .setClickListeners(null, new SystemDialogFragment.ButtonClickListener() {
                        @Override
                        public void onButtonClick(SystemDialogFragment fragment, int which) {
                            VipNavigator.openVipFromSource(activity, "game_diy");
                        }
                    });
            if (noBtText != null) {
                builder.setLeftText(noBtText);
            }
            builder.show();
        } else if (loginFlag == 0) {
            // 未登录，去登录

            SMSLoginActivity.launchForResult(activity, 100);
        } else if (disbabledFlag == 0) {
            // 不可用，提示文案
            String msg = msgInfoMap.get("title");
            if (msg != null) {
                ToastHelper.show(msg);
            }

        }
        return false;
    }

    /**
     * Every extra is passed as a string; an empty map navigates with no extras.
     */
    public static void openRoute(Context context, String path, Map<String, String> routeExt) {
        if (routeExt == null || routeExt.size() == 0) {
            TheRouter.build(path).navigation(context);
        } else {
            Navigator navigator = TheRouter.build(path);
            for (Map.Entry<String, String> entry : routeExt.entrySet()) {
                navigator.withString(entry.getKey(), entry.getValue());
            }
            navigator.navigation(context);
        }
    }

    /**
     * Unlike openRoute, extras are attached with withObject before the fragment is built.
     */
    public static Fragment createFragment(String path, Map<String, String> routeExt) {
        Navigator navigator = TheRouter.build(path);
        if (routeExt != null && routeExt.size() != 0) {
            for (Map.Entry<String, String> entry : routeExt.entrySet()) {
                navigator.withObject(entry.getKey(), entry.getValue());
            }
        }
        return navigator.createFragment();
    }

    public static void registerPathConverter() {
        // 将 bravarel:// 开头的地址转换为路由路径
        NavigatorKt.addNavigatorPathFixHandle(new StringFilter() {
            @Override
            public String transform(String original) {
                if (original.startsWith("bravarel://")) {
                    // replace changes every occurrence, not just the prefix, so a scheme string
                    // repeated inside the URL is rewritten too.
                    return original.replace("bravarel://", "/");
                }
                return original;
            }
        });
    }

    /**
     * Only sets TheRouter's debug mode from isDebug.
     */
    public static void initRouter(Application application, boolean isDebug) {
        TheRouter.setDebug(isDebug);
    }

    /**
     * The identify key ties this route to the callback ItemCache holds for the same object, which
     * customButton and taskButton look up.
     */
    public static void openWithIdentify(Object object, Context context, String url) {
        PageInfo pageInfo = new PageInfo();
        pageInfo.identify = String.valueOf(object.hashCode());

        openUrl(pageInfo, context, url);
    }

    public static void openUrl(PageInfo pageInfo, Context context, String url) {
        Logger2.log(url);

        Uri uri = Uri.parse(RouterManager.normalizeUrl(url));

        String program = uri.getPathSegments().get(0);
        String target = uri.getLastPathSegment();
        String infoParam = RouterManager.decodeInfoParam(uri);

        url = RouterManager.buildRouteUrl(program, target);

        Map<String, String> routeExt = new HashMap<>();
        if (!TextUtils.isEmpty(infoParam)) {
            Logger2.log(infoParam);

            try {
                // Only top-level keys are copied; nested objects and arrays are kept as their JSON
                // text through toString, which is how actionLog and msgInfo are later parsed
                // again. Invalid JSON leaves the map empty.
                JSONObject object = new JSONObject(infoParam);
                Iterator<String> keys = object.keys();

                while (keys.hasNext()) {
                    String key = keys.next();
                    Object value = object.opt(key);
                    if (value != null) {
                        routeExt.put(key, value.toString());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Exceptions from dispatch, such as bad flag values or a failed cast, are caught and
        // logged so that opening a link never throws to the caller.
        try {
            dispatchRoute(context, url, program, target, routeExt, infoParam, pageInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Route path of a page, as toSchemeUrl.
     */
    public static String buildRoute(String path) {
        return toSchemeUrl(path);
    }

    /**
     * Opens the route with its extras, as openRoute.
     */
    public static void navigate(Context context, String path, Map<String, String> routeExt) {
        openRoute(context, path, routeExt);
    }

    /**
     * Serializable holder of page details; only identify is read here, as the callback key.
     */
    public static class PageInfo implements Serializable {
        public String identify;
        public String name;
        public String cls;
        public Map<String, String> ext;
    }
}
