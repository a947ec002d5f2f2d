package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Process;

import com.qiniu.android.common.Constants;
import com.qiniu.android.utils.ContextGetter;

/**
 * Device and address helpers of the upload code: storage paths, process ids, the system and SDK
 * names, the current network and the prefix that groups IP addresses.
 */
public final class IpUtils {

    /**
     * Key of a host and address pair: "host:address"; null without a host.
     */
    public static String buildKey(String address, String host) {
        return host == null ? null : host + ":" + (address == null ? "" : address);
    }

    public static String getFilesPath() {
        Context context = ContextGetter.applicationContext();
        return context == null ? null : context.getFilesDir().getAbsolutePath();
    }

    public static String getCacheDirectory() {
        Context context = ContextGetter.applicationContext();
        return context == null ? null : context.getCacheDir().getAbsolutePath();
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static int pid() {
        return Process.myPid();
    }

    public static int tid() {
        return Process.myTid();
    }

    public static String osName() {
        return "Android";
    }

    public static String osVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String sdkName() {
        return "qiniu-android-sdk";
    }

    public static String sdkVersion() {
        return Constants.VERSION;
    }

    /**
     * "wifi", "mobile", "none" (no connected network) or "unknown" (no context or no permission).
     */
    public static String networkType() {
        Context context = ContextGetter.applicationContext();
        if (context == null) {
            return "unknown";
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return "none";
            }
            return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi"
                    : info.getType() == ConnectivityManager.TYPE_MOBILE ? "mobile" : "unknown";
        } catch (SecurityException e) {
            return "unknown";
        }
    }

    /**
     * Wi-Fi signal strength in dBm while on Wi-Fi; null elsewhere or when it cannot be read.
     */
    public static Integer signalStrength() {
        Context context = ContextGetter.applicationContext();
        if (context == null || !"wifi".equals(networkType())) {
            return null;
        }
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return wifi == null || wifi.getConnectionInfo() == null ? null : wifi.getConnectionInfo().getRssi();
        } catch (SecurityException e) {
            return null;
        }
    }

    /**
     * The part of an address that groups it with its neighbours: the first two numbers of an IPv4
     * address, the first four groups of an IPv6 one, the host for anything else; null without an
     * address.
     */
    public static String getIpPrefix(String ip, String host) {
        if (ip == null) {
            return null;
        }
        if (ip.contains(":")) {
            String[] groups = expandIpv6(ip).split(":");
            StringBuilder prefix = new StringBuilder();
            for (int i = 0; i < Math.min(4, groups.length); i++) {
                prefix.append(i == 0 ? "" : ":").append(groups[i]);
            }
            return prefix.toString();
        }
        String[] parts = ip.split("\\.");
        return parts.length == 4 ? parts[0] + "." + parts[1] : host;
    }

    private static String expandIpv6(String ip) {
        int index = ip.indexOf("::");
        if (index < 0) {
            return ip;
        }
        String head = ip.substring(0, index);
        String tail = ip.substring(index + 2);
        int present = (head.isEmpty() ? 0 : head.split(":").length) + (tail.isEmpty() ? 0 : tail.split(":").length);
        StringBuilder zeros = new StringBuilder();
        for (int i = present; i < 8; i++) {
            zeros.append(zeros.length() == 0 ? "0" : ":0");
        }
        return (head.isEmpty() ? "" : head + ":") + zeros + (tail.isEmpty() ? "" : ":" + tail);
    }
}
