package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Today's date as shown on the home clock.
 */
public class CalendarUtil {
    /**
     * Today's Gregorian date, e.g. "2024年3月8日".
     */
    public static String getSolarDate() {
        return new SimpleDateFormat("yyyy年M月d日", Locale.CHINA).format(new Date());
    }
}
