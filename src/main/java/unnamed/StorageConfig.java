/*
 * Process-wide mutable settings for cache, buffer, retries and service hosts; cacheDir is read
 * once at class load from the application context and stays null if that lookup throws.
 */
package unnamed;

import com.qiniu.android.utils.ContextGetter;

public final class StorageConfig {
    public static String cacheDir;
    public static int cacheSize = 2 * 1024 * 1024; // 2MB
    public static int bufferSize = 4 * 1024;       // 4KB
    public static int retryCount = 10;
    public static String uploadHost = "uc.qbox.me";
    public static String apiHost = "api.qiniu.com";
    static {
        try{
            cacheDir=ContextGetter.applicationContext().getCacheDir().getAbsolutePath();
        }catch (Throwable e){
            e.fillInStackTrace();
        }
    }

}
