/*
 * Loads two string-array resources once into static fields, which callers read after calling
 * loadStringArrays.
 */
package unnamed;

import android.content.Context;

public final class ChannelStringArrays {
    public static String[] trunkNames;
    public static String[] branchNames;

    public static void loadStringArrays(Context context) {
        // Only trunkNames is checked, so later calls return early whatever context they pass.
        if (trunkNames != null) {
            return;
        }
        trunkNames = context.getResources().getStringArray(CalendarRes.trunk_string_array);
        branchNames = context.getResources().getStringArray(CalendarRes.branch_string_array);
    }
}
