/*
 * Holds one int constant, srl_classics_footer, in a final class with no behavior.
 */
package unnamed;

public final class ClassicsFooterIds {
    public static final int srl_classics_footer = 2131558653;
}
