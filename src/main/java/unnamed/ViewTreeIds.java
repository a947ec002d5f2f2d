/*
 * Holds a single int constant, which the compiler copies into every class that reads it.
 */
package unnamed;

public final class ViewTreeIds {
  public static final int view_tree_lifecycle_owner = 2131362898;
}
