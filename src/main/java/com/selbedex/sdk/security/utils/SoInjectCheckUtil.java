/*
 * Scans the current process's memory map for native library lines that lie outside the app's own
 * install and data paths and outside the listed system, vendor, product and APEX paths. The result
 * is cached in private SharedPreferences. getInjectedSoSet is the entry point: it rescans through
 * getInjectedSoLibs only when VersionChecker.hasVersionChanged returns true, and otherwise returns
 * the cached set.
 */
package com.selbedex.sdk.security.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Set;

import unnamed.VersionChecker;

public final class SoInjectCheckUtil {

    /**
     * Returns null if the package manager lookup throws, and getInjectedSoLibs then returns an
     * empty set without scanning.
     */
    public static synchronized String getAppPackageName(Context context) {
        String packName = null;
        try {
            // 获取当前应用的包名
            packName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packName;
    }



    public static HashSet<String> getInjectedSoLibs(Context context) {
        String packageName = getAppPackageName(context);
        if(TextUtils.isEmpty(packageName)){
            return new HashSet<>();
        }
        HashSet<String> libraries = new HashSet<>();
        String mapsFileName = "/proc/" + android.os.Process.myPid() + "/maps";
        File mapsFile = new File(mapsFileName);
        if(!mapsFile.exists()){
            return libraries;
        }
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(mapsFile)));
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                // Matching is by substring, so /system/lib64/libc.so contains system/lib and is
                // dropped, while a library under /data/local/tmp passes every test and is kept.
                if(!TextUtils.isEmpty(line)
                        && line.endsWith(".so")
                        //特殊处理，/data/data下很多so，针对这一种做单独过滤
                        && !line.contains("/data/data/"+packageName)
                        && !line.contains("/data/app/"+packageName)
                        && !line.contains("system/lib")
                        && !line.contains("/system/vendor")
                        && !line.contains("/vendor/lib")
                        && !line.contains("/product/lib")
                        && !line.contains("/apex/com.android.")
                        && !line.contains("/product/lib")
                ){
                    // The whole trimmed maps line is stored, with its address range, permissions
                    // and offset, so one library mapped in several segments gives several entries.
                    libraries.add(line);
                }
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return libraries;
    }

    public static Set<String> getInjectedSoSet(Context context,boolean is_checkso) {
        // Null, not an empty set, tells the caller that the check is switched off.
        if(!is_checkso){
            return null;
        }
        if (VersionChecker.hasVersionChanged(context)) {
            Set<String> injectedSoLibs = getInjectedSoLibs(context);
            // An empty scan leaves any earlier SO_SET value in place, though the version is still
            // saved.
            if(!injectedSoLibs.isEmpty()){
                SharedPreferences preferences = context.getSharedPreferences("SECURITY_CHECK_CACHE", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = preferences.edit();
                edit.putStringSet("SO_SET", injectedSoLibs).apply();
            }
            VersionChecker.saveVersion(context);
            return injectedSoLibs;
        } else {
            SharedPreferences preferences = context.getSharedPreferences("SECURITY_CHECK_CACHE", Context.MODE_PRIVATE);
            Set<String> soLibs = preferences.getStringSet("SO_SET", new HashSet<>());
            // The set is copied so callers can change the result without touching the set
            // SharedPreferences holds. It defaults to empty when nothing was ever stored.
            return new HashSet<>(soLibs);
        }
    }


}
