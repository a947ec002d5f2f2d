package unnamed;

import com.selbedex.sdk.ui.dialog.base.BaseDialogFragment;

/**
 * A row of a list or grid dialog was tapped.
 */
public interface OnDialogItemClickListener<DATA> {
    void onItemClick(BaseDialogFragment dialog, int position, DATA data);
}
