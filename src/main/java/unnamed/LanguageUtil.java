package unnamed;

import java.util.Locale;

/**
 * Language of the device as a BCP 47 tag, e.g. "zh-CN".
 */
public class LanguageUtil {
    public static String getLanguage() {
        return Locale.getDefault().toLanguageTag();
    }
}
