package unnamed;

/**
 * Cancel listener slot of EditWithTitleDialogFragment; the dialog keeps none.
 */
public interface CancelListener {
}
