package unnamed;

/**
 * Cancel listener slot of ListDialogFragment; the dialog keeps none.
 */
public interface OnDialogCancelListener {
}
