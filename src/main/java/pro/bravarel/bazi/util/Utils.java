/*
 * Static helpers for an Android app that format and parse dates using patterns read from string
 * resources, open links, the app store, app settings and a share chooser, create cache folders,
 * and run two network flows. In the update flow, checkClientUpdate asks the server for a ClientVo
 * and, based on its type, shows the update dialog through showUpdateDialogInternal. The static
 * forceUpdate flag stops the optional dialog from being shown more than once. In the membership
 * flow, fetchVipInfo copies the response into UserManager, then calls checkIntegrity and resets
 * HTTP headers before notifying an optional VipInfoCallback.
 */
package pro.bravarel.bazi.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.ArraySet;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.selbedex.sdk.http.HttpConfig;
import com.selbedex.sdk.http.bean.HTTPResponse;
import com.selbedex.sdk.ui.dialog.SystemDialogFragment;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Random;
import java.util.Set;

import pro.bravarel.bazi.activity.InnerWebViewActivity;
import pro.bravarel.bazi.bean.ClientVo;
import pro.bravarel.bazi.bean.FMInfo;

import unnamed.AppContextHolder;
import unnamed.DeviceInfo;
import unnamed.ApiClient;
import unnamed.ToastHelper;
import unnamed.HttpCallback;
import unnamed.ApiCallback;
import unnamed.UserManager;
import unnamed.ApiClient2;
import unnamed.DialogBuilder;
import unnamed.StringResources;

public class Utils {

    public static int checkCount = 0;
    /**
     * Read once, when the class is first loaded, from string resources; isUnsetTime compares input
     * text against it to detect a time the user never set.
     */
    public static String unsetTimeText = AppContextHolder.getString(StringResources.calendar_time_unset);

    /**
     * Set by checkClientUpdate on the first optional-update response, so later optional responses
     * in the same process show no further dialog.
     */
    public static boolean forceUpdate = false;

    public static boolean isForceUpdate() {
        return forceUpdate;
    }

    /**
     * Returns its argument so a call can be used directly as a condition.
     */
    public static boolean setForceUpdate(boolean canSet) {
        forceUpdate = canSet;
        return canSet;
    }

    /**
     * Passes the arguments unchanged to showUpdateDialog; here close is the forced-update switch.
     */
    public static void showUpdateDialogInternal(FragmentActivity activity, boolean close, String downloadUrl, String des) {
        Utils.showUpdateDialog(activity, close, downloadUrl, des);
    }

    /**
     * No zero padding is applied, so formatDate(y, 3, 5) gives "y/3/5".
     */
    public static String formatDate(int year, int month, int day) {
        return String.valueOf(year) + '/' + month + '/' + day;
    }

    /**
     * Adds a leading zero to values below ten, so 7 becomes "07" while 12 stays "12".
     */
    public static String padTwoDigits(int value) {
        String str = String.valueOf(value);
        if (value < 10) {
            str = "0" + value;
        }
        return str;
    }

    public static String getCurrentTime() {
        String format = AppContextHolder.getString(StringResources.calendar_time_format_hm);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.getDefault());
        return simpleDateFormat.format(new Date(System.currentTimeMillis()));
    }

    public static String getCurrentDate() {
        String format = AppContextHolder.getString(StringResources.calendar_time_format_ymd);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.getDefault());
        return simpleDateFormat.format(new Date(System.currentTimeMillis()));
    }

    // Returns the path of a cache sub-directory, creating it if needed; empty if it can't be created
    public static String getCacheSubDir(Context context, String subPath) {
        // The cache path and subPath are joined as plain strings, so subPath needs its own leading
        // separator: "/img" gives "<cache>/img", while "img" would give "<cache>img".
        File dir = new File(context.getCacheDir() + subPath);
        if (dir.exists()) {
            return dir.getAbsolutePath();
        }
        if (dir.mkdirs()) {
            return dir.getAbsolutePath();
        }
        return "";
    }

    /**
     * Uses the resource pattern for year, month and day, so text holding extra fields or a
     * different order fails to parse and defaultValue comes back.
     */
    public static long parseDate(String dateString, long defaultValue) {
        String pattern = AppContextHolder.getString(StringResources.calendar_time_format_ymd);
        DateFormat df = new SimpleDateFormat(pattern, Locale.getDefault());
        try {
            Date date = df.parse(dateString);
            if (date != null) {
                return date.getTime();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * Same as parseDate, but the pattern also includes hours and minutes, so it is the inverse of
     * formatDateTime.
     */
    public static long parseDateTime(String dateString, long defaultValue) {
        String pattern = AppContextHolder.getString(StringResources.calendar_time_format_ymdhm);
        DateFormat df = new SimpleDateFormat(pattern, Locale.getDefault());
        try {
            Date date = df.parse(dateString);
            if (date != null) {
                return date.getTime();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * A timestamp in epoch milliseconds is rendered in the default locale and time zone, using the
     * same pattern that parseDateTime reads.
     */
    public static String formatDateTime(long timestamp) {
        String pattern = AppContextHolder.getString(StringResources.calendar_time_format_ymdhm);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        Date date = new Date(timestamp);
        return simpleDateFormat.format(date);
    }

    /**
     * A null context is ignored without any error.
     */
    public static void openAppStore(final Context context) {
        if (context == null) {
            return;
        }
        String packageName = DeviceInfo.brand;
        try {
            // The market scheme is tried first, and the value in DeviceInfo.brand is used as the
            // store id.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            // Reached only when no installed app handles the market scheme; the same id then opens
            // the store's web page in a browser.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Every exception is caught and only logged, so a URI that no app can open does nothing.
     */
    public static void openUri(Activity activity, String uri) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(uri));
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty links and a null activity are ignored without any error.
     */
    public static void openLink(Activity activity, String link, String openPolicy) {
        if (TextUtils.isEmpty(link) || activity == null) {
            return;
        }
        if (link.contains("page.tm")) { // 需要打开天猫的链接
            boolean installed = isAppInstalled(activity, "com.tmall.wireless");
            if (installed) {
                openUri(activity, link);
            } else {
                ToastHelper.showToast(AppContextHolder.getString(StringResources.open_app_not_tianmao));
            }
        } else if (link.contains("")) {
            boolean installed = isAppInstalled(activity, "");
            if (installed) {
                openUri(activity, link);
            } else {
                ToastHelper.showToast(AppContextHolder.getString(StringResources.open_app_not_taobao));
            }
        } else { // 直接内部或者系统打开
            // A missing openPolicy is treated as "1", so by default the link opens in the app's
            // own web view, and only an explicit "0" hands it to the system.
            if (TextUtils.equals("0", TextUtils.isEmpty(openPolicy) ? "1" : openPolicy)) { // 外部打开
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                activity.startActivity(intent);
            } else { // 内置一个webview打开
                InnerWebViewActivity.openUrl(activity, "", link);
            }
        }
    }

    public static boolean matchesPattern(String text) {
        if (!text.contains("") && !text.contains("")) {
            return text.matches("");
        }
        return text.matches("");
    }

    /**
     * The uri parameter is a package name; getPackageInfo throws NameNotFoundException when that
     * package is absent, info stays null, and the result is false.
     */
    public static boolean isAppInstalled(Context context, String uri) {
        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo(uri, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info != null;
    }

    /**
     * forceUpdate hides the left button and blocks back-press cancel. setClickDismiss(false)
     * leaves closing the dialog to the button handlers below.
     */
    public static void showUpdateDialog(final FragmentActivity activity, final boolean forceUpdate, final String url, String des) {
        // If a dialog with this tag is already showing, nothing is added, so repeated update
        // checks never stack dialogs.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("tag_cu");
        if (fragment instanceof SystemDialogFragment) {
            return;
        }
        DialogBuilder.builder(activity, activity.getSupportFragmentManager()).setTitle(StringResources.app_update_title).setMessage(TextUtils
                .isEmpty(des) ? AppContextHolder.getString(StringResources.app_update_des) : des).setLeftText(forceUpdate ? "" :
                AppContextHolder.getString(StringResources.app_update_cancel)).setRightText(StringResources.app_update_confirm)
                .setCancelable(!forceUpdate).setClickDismiss(false).setOutsideCancelable(false).setClickListeners(new SystemDialogFragment.ButtonClickListener() {
                    @Override
                    public void onButtonClick(SystemDialogFragment dialog, int which) {
                        // In forced mode the left button also leads to the update instead of
                        // closing the dialog, so the user cannot get past it.
                        if (forceUpdate) {
                            if (TextUtils.isEmpty(url)) {
                                openAppStore(activity);
                            } else {
                                RouterManager.openWithIdentify(activity, activity, url);
                            }
                        } else {
                            dialog.dismissAllowingStateLoss();
                        }
                    }
                }, new SystemDialogFragment.ButtonClickListener() {
                    @Override
                    public void onButtonClick(SystemDialogFragment dialog, int which) {
                        // With no download url from the server, the store listing is opened
                        // instead.
                        if (TextUtils.isEmpty(url)) {
                            openAppStore(activity);
                        } else {
                            RouterManager.openWithIdentify(activity, activity, url);
                        }
                        // A forced dialog stays on screen after the user goes to update, so it is
                        // still there when they come back.
                        if (!forceUpdate) {
                            dialog.dismissAllowingStateLoss();
                        }
                    }
                }).show("tag_cu");
    }

    /**
     * Draws from 0 to max minus one until the value differs from except; for max 3 and except 1,
     * the result is 0 or 2. Random.nextInt throws when max is not positive.
     */
    public static int randomExcept(int max, int except) {
        int res = new Random().nextInt(max);
        while (res == except) {
            res = new Random().nextInt(max);
        }
        return res;
    }

    /**
     * Opens the system details screen for this app, identified by a "package:" URI built from the
     * context's own package name.
     */
    public static void openAppSettings(Context context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
    }

    /**
     * Wraps a plain-text send in a chooser so the user picks the target app, with the message and
     * chooser title taken from resources.
     */
    public static void shareToFriend(Context context) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, context.getString(StringResources.setting_share_to_friend_msg));
        context.startActivity(Intent.createChooser(sendIntent, context.getString(StringResources.setting_share_to_friend_title)));
    }

    public static String formatOutputDate(long time) {
        String format = AppContextHolder.getString(StringResources.calendar_time_format_output);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.getDefault());
        return simpleDateFormat.format(new Date(time));
    }

    /**
     * Unset or unparseable text both give 0, so callers cannot tell an unset time from a bad
     * string.
     */
    public static long parseOutputDate(String dateTimeString) {
        if (isUnsetTime(dateTimeString)) {
            return 0L;
        } else {
            String pattern = AppContextHolder.getString(StringResources.calendar_time_format_output);
            DateFormat df = new SimpleDateFormat(pattern, Locale.getDefault());
            try {
                Date date = df.parse(dateTimeString);
                if (date != null) {
                    return date.getTime();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return 0L;
        }

    }

    public static boolean isValidCode(String input) {
        String pattern = "";
        // Input is upper-cased before matching, so lower-case entries are accepted as well; a null
        // input throws.
        if (input.toUpperCase().matches(pattern)) {
            return true;
        }
        return false;
    }

    /**
     * TextUtils.isEmpty covers both null and "", so a missing value counts as unset.
     */
    public static boolean isUnsetTime(String line) {
        if (TextUtils.isEmpty(line) || "".equals(line) || "".equals(line) || unsetTimeText.equals(line)) {
            return true;
        }
        return false;
    }

    /**
     * Errors and failures are ignored without any message, so a failed check shows nothing to the
     * user.
     */
    public static void checkClientUpdate(final FragmentActivity activity) {
        ApiClient.getShared().getNoParams(ClientVo.class, "mix/clientUpdate", new ApiCallback<ClientVo>() {
            @Override
            public void onError(int code, String message, ClientVo clientVo, String requestTag) {

            }

            @Override
            public void onSuccess(int code, String message, ClientVo clientVo, String requestTag) {
                if (clientVo != null) {
                    // Type 1 is an optional update shown once per process, type 0 means no update,
                    // and any other value forces the update dialog on every check.
                    switch (clientVo.type) {
                        case 1:
                            // Once the flag is set it is never cleared in this class, so a later
                            // optional response in the same process is ignored.
                            if (isForceUpdate()) {
                                return;
                            }
                            setForceUpdate(true);
                            showUpdateDialogInternal(activity, false, clientVo.opt, clientVo.description);
                            break;
                        case 0:
                            break;
                        default:
                            showUpdateDialogInternal(activity, true, clientVo.opt, clientVo.description);
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    /**
     * Compares a freshly computed store hash with the stored one. A mismatch, or a zero hash while
     * UserManager reports needsRefresh, triggers DeviceInfo.refreshDeviceModel.
     */
    public static void checkIntegrity() {
        int hash = UserManager.getInstance().getStore().computeHash(new String(new byte[]{}));
        if ((hash != UserManager.getInstance().getStoredHash()) || (hash == 0 && UserManager.getInstance().needsRefresh())) {
            DeviceInfo.refreshDeviceModel();
        }
    }

    /**
     * fetchVipInfo always calls onVipInfo first and then onFinish; on any error, onVipInfo gets
     * null and the status is 0.
     */
    public interface VipInfoCallback {
        void onVipInfo(FMInfo.VipInfoBean bean);

        void onFinish(int status);
    }

    /**
     * The callback may be null, which refreshVipInfo relies on. Only a successful response changes
     * UserManager; onError and onFailure leave the stored membership state as it was.
     */
    public static void fetchVipInfo(VipInfoCallback callback) {
        ApiClient2.getInstance().get(new String(new byte[]{}), new HttpCallback<FMInfo.VipInfoBean>() {
            @Override
            public void onSuccess(int code, String message, FMInfo.VipInfoBean vipInfoBean, String requestTag) {
                // Stays 0 when the response carries no bean, so onFinish(0) is reported for both
                // an empty response and a failed request.
                int status = 0;
                Set<String> rightSet = new ArraySet<>();
                if (vipInfoBean != null) {
                    UserManager.getInstance().setAutoRenew(vipInfoBean.autoRenewal);
                    UserManager.getInstance().setTitle(vipInfoBean.title);
                    UserManager.getInstance().setDesc(vipInfoBean.desc);
                    UserManager.getInstance().setCanPlay(vipInfoBean.canPlay);
                    UserManager.getInstance().setStatus(vipInfoBean.status);
                    status = vipInfoBean.status;
                    UserManager.getInstance().setExpireTime(vipInfoBean.expireUnixTime);
                    if (vipInfoBean.rightList != null) {
                        // The server list is copied into a HashSet; when the list is null, the
                        // empty ArraySet created above is stored instead.
                        rightSet = new HashSet<>(vipInfoBean.rightList);
                    }
                    UserManager.getInstance().setRightSet(rightSet);
                    // Runs only after all fields are stored in UserManager, and the header reset
                    // follows, so later requests are built from the updated state.
                    checkIntegrity();
                    HttpConfig.resetHeaders();
                } else {
                    // A successful response with no data resets membership to a non-member
                    // default: cannot play, status 0, zero expiry, no rights, and empty texts.
                    UserManager.getInstance().setCanPlay(false);
                    UserManager.getInstance().setStatus(status);
                    UserManager.getInstance().setExpireTime(0L);
                    UserManager.getInstance().setRightSet(rightSet);
                    UserManager.getInstance().setAutoRenew(false);
                    UserManager.getInstance().setTitle("");
                    UserManager.getInstance().setDesc("");
                }
                if (callback != null) {
                    callback.onVipInfo(vipInfoBean);
                    callback.onFinish(status);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // Unlike the success path, no UserManager field is reset here, so the last known
                // membership stays in effect after a network failure.
                if (callback != null) {
                    callback.onVipInfo(null);
                    callback.onFinish(0);
                }
            }

            @Override
            public void onError(int code, String message, FMInfo.VipInfoBean vipInfoBean, String requestTag) {
                if (callback != null) {
                    callback.onVipInfo(null);
                    callback.onFinish(0);
                }
            }

            // Gives the full generic type, so the JSON parser can unwrap the HTTPResponse envelope
            // into a VipInfoBean.
            @Override
            public Type getType() {
                return new TypeToken<HTTPResponse<FMInfo.VipInfoBean>>() {
                }.getType();
            }
        });
    }

    /**
     * Updates UserManager without notifying anyone; code that needs the result should call
     * fetchVipInfo with a callback.
     */
    public static void refreshVipInfo() {
        fetchVipInfo(null);
    }

    /**
     * The cache sub-directory subPath (created if needed) with a trailing separator, so a file
     * name can be appended; "" when it can't be created.
     */
    public static String getOrCreateCacheDir(Context context, String subPath) {
        String dir = getCacheSubDir(context, subPath);
        return dir.isEmpty() ? dir : dir + File.separator;
    }
}
