package unnamed;

/**
 * Show listener slot of ListDialogFragment; the dialog keeps none.
 */
public interface OnDialogShowListener<DATA> {
}
