package unnamed;

/**
 * Extra callback slot of SystemDialogFragment; the dialog keeps none.
 */
public interface ExtraCallback {
}
