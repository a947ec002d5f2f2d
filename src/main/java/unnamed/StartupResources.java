/*
 * Holds one integer resource identifier constant named androidx_startup.
 */
package unnamed;

public final class StartupResources {
   public static final int androidx_startup = 2131886115;
}
