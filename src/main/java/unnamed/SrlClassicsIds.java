/*
 * Groups five consecutive int constants, srl_classics_arrow through srl_classics_update, in a
 * final class with no behavior.
 */
package unnamed;

public final class SrlClassicsIds {
    public static final int srl_classics_arrow = 2131362665;
    public static final int srl_classics_center = 2131362666;
    public static final int srl_classics_progress = 2131362667;
    public static final int srl_classics_title = 2131362668;
    public static final int srl_classics_update = 2131362669;
}
