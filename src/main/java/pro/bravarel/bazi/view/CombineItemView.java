/*
 * A FrameLayout that inflates the CombineItem layout into itself through its generated view
 * binding and exposes that binding so callers can reach its child views.
 */
package pro.bravarel.bazi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import unnamed.CombineItemBinding;

public class CombineItemView extends FrameLayout {
    public CombineItemBinding binding;

    public CombineItemView(Context context) {
        this(context, null);
    }

    public CombineItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CombineItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Runs from the three-argument constructor, to which the other two delegate, so binding is set
     * before any constructor returns.
     */
    public final void initView() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        binding = CombineItemBinding.inflate(layoutInflater, this, true);
    }
}
