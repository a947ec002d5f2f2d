/*
 * Builds debug lines of the form "[tag] key:value,key:value" and prints them, or prints
 * exceptions, through Android's log under one fixed tag. Nothing is printed unless the static
 * enabled flag is set.
 */
package unnamed;

import android.util.Log;

public class LogUtils {
   public static boolean enabled;

   public static String formatPair(Object key, Object val) {
      // A null key or value prints as an empty string.
      key = key == null ? "" : key;
      val = val == null ? "" : val;
      return String.format("%s:%s", key, val);
   }

   /**
    * Arguments pair up in order. For example, tag "net" with ("a", 1, "b") gives "[net] a:1,b",
    * and a null tag shows as "-". Null for both tag and pairs gives an empty string.
    */
   public static String formatMessage(String tag, Object... pairs) {
      if (tag == null && pairs == null) {
         return "";
      }
      StringBuilder sb = new StringBuilder();
      tag = tag == null ? "-" : tag;

      sb.append(String.format("[%s] ", tag));

      if (pairs != null) {
         int count = pairs.length;
         int i = 0;
         while (i + 1 < count) {
            sb.append(formatPair(pairs[i], pairs[i + 1]));
            if (i + 1 < count - 1) {
               sb.append(",");
            }
            i += 2;
         }

         // a trailing key without a value is appended as is
         if (i == pairs.length - 1) {
            sb.append(pairs[i]);
         }
      }
      return sb.toString();
   }

   public static void logDebug(String tag, Object... pairs) {
      if (enabled) {
         Log.d("LogUtils", formatMessage(tag, pairs));
      }
   }

   public static void printException(Throwable throwable) {
      if (enabled) {
         Log.e("LogUtils", "exception", throwable);
      }
   }
}
