package unnamed;

/**
 * Resource id for base_loading_dialog.
 */
public final class LoadingDialogResources {
    /**
     * Layout id. It must stay equal to the id in the app's resource table.
     */
    public static final int base_loading_dialog = 2131558454;
}
