package unnamed;

import com.selbedex.sdk.ui.dialog.base.BaseDialogFragment;

/**
 * Text confirmed in an input dialog. SystemDialogFragment calls onInput; EditDialogFragment and
 * EditNoTitleDialogFragment call onEditInput and EditWithTitleDialogFragment calls onConfirm,
 * which both pass the text on to onInput.
 */
public interface EditInputListener {
    void onInput(BaseDialogFragment dialog, String text);

    default void onEditInput(BaseDialogFragment dialog, String text) {
        onInput(dialog, text);
    }

    default void onConfirm(BaseDialogFragment dialog, String text) {
        onInput(dialog, text);
    }
}
