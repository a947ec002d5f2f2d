package unnamed;

/**
 * ID资源集中类。
 */
public final class IdRes {
  /**
   * Generated resource ID of type 0x0a. It must stay equal to the compiled table entry.
   */
  public static final int view_tree_view_model_store_owner = 0x7f0a0455;
}
