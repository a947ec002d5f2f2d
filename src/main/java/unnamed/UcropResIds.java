/*
 * Holds a single integer resource constant, assigned once in a static initializer.
 */
package unnamed;

public final class UcropResIds {
    public static final int ucrop_menu_activity;

    static {
        ucrop_menu_activity = 2131689472;
    }
}
