/*
 * Empty generic base bound to a BaseDialogFragment subtype; it declares no members.
 */
package unnamed;

import com.selbedex.sdk.ui.dialog.base.BaseDialogFragment;

public abstract class DialogHolder<F extends BaseDialogFragment> {
}
