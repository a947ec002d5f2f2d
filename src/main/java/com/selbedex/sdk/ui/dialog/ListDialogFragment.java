package com.selbedex.sdk.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selbedex.sdk.ui.dialog.base.BaseDialogFragment;
import com.selbedex.sdk.ui.dialog.base.BaseParams;
import com.selbedex.sdk.ui.dialog.base.DialogBuilder;

import java.util.ArrayList;
import java.util.List;

import unnamed.DialogHelper;
import unnamed.ViewIds;
import unnamed.LayoutRes;
import unnamed.OnDialogCancelListener;
import unnamed.OnDialogItemClickListener;
import unnamed.OnDialogShowListener;
import unnamed.StyleRes;

/**
 * Bottom-anchored list dialog. Its rows are shown by an Adapter of type DialogHelper<DATA>, and it
 * has an optional title bar, a cancel button and a drag-to-dismiss space.
 */
public class ListDialogFragment<DATA, Adapter extends DialogHelper<DATA>> extends BaseDialogFragment<ListDialogFragment.ListParams<DATA>> implements View.OnClickListener, DialogHelper.ItemClickListener<DATA> {

    public RecyclerView recyclerView;
    public Adapter adapter;

    public TextView cancelView;
    
    public OnDialogItemClickListener<DATA> itemClickListener;

    public TextView titleView;
    public TextView subtitleView;

    public ImageView closeIcon;
    public TextView closeTextView;
    public ImageView moreIcon;
    public TextView moreTextView;

    public View titleLayout;
    public View rootView;

    public float touchStartY;
    public View spaceView;

    // 选中的Item
    public ArrayList<DATA> selectedItems = new ArrayList<>();

    public static <DATA, Adapter extends DialogHelper<DATA>> ListBuilder<DATA, Adapter> newBuilder(Context ctx, FragmentManager manager) {
        return new Builder<>(ctx, manager);
    }

    @Override
    public void onItemClick(View itemView, int position, DATA data) {
        // In check mode a click only toggles the selection; it never dismisses and never calls
        // itemClickListener. Otherwise, with clickDismiss set, dismiss() runs before the listener
        // is called.
        if (params.clickDismiss && !params.isCheck) {
            dismiss();
        }
        
        if (itemClickListener != null && !params.isCheck) {
            itemClickListener.onItemClick(this, position, data);
        } else if (params.isCheck) {
            // contains/remove compare with equals, so equal items share one selection entry.
            if (selectedItems.contains(data)) {
                selectedItems.remove(data);
            } else {
                selectedItems.add(data);
            }
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutRes.ui_dialog_list_layout, parent, false);
        titleLayout = rootView.findViewById(ViewIds.layout_title);
        titleView = rootView.findViewById(ViewIds.tv_title);
        subtitleView = rootView.findViewById(ViewIds.tv_subtitle);

        moreTextView = rootView.findViewById(ViewIds.tv_more);
        moreIcon = rootView.findViewById(ViewIds.iv_more);

        closeIcon = rootView.findViewById(ViewIds.iv_close);
        closeTextView = rootView.findViewById(ViewIds.tv_close);
        cancelView = rootView.findViewById(ViewIds.tv_cancel);

        spaceView = rootView.findViewById(ViewIds.space);


        recyclerView = rootView.findViewById(ViewIds.grid);
        // Rows created without their own layout params get full width and wrap their height.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });
        // The adapter must already be set, which the builder does in createFragment. A null
        // adapter leaves the list empty, and setData is then skipped.
        recyclerView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This assumes getDialog() is non-null. It stretches the window to full width so the
        // bottom-anchored sheet spans the screen.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getAnimationStyle() {
        return StyleRes.ui_dialog_anim_bottom;
    }

    @Override
    public void onClick(View v) {
        if (v == cancelView) {
            dismiss();
        } else if (v == closeIcon || v == closeTextView) {
            dismiss();
        } else if (v == moreIcon || v == moreTextView) {
            if (params != null && params.clickDismiss) {
                dismiss();
            }
            if (params != null && params.isCheck) {

            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cancelView.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
        moreIcon.setOnClickListener(this);
        moreTextView.setOnClickListener(this);
        closeTextView.setOnClickListener(this);

        // Dragging the space above the list down moves the dialog; releasing after a drag dismisses it
        spaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Raw screen Y is used because rootView itself moves during the drag.
                // View-relative Y would shift with it.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touchStartY = event.getRawY();
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    float translationY = event.getRawY() - touchStartY;

                    // Upward drags are clamped, so the sheet can only move down.
                    if (translationY < 0) {
                        translationY = 0;
                    }
                    rootView.setTranslationY(translationY);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Any downward drag at release, even one pixel, dismisses. A tap without
                    // movement leaves the translation at 0 and keeps the dialog open.
                    if (rootView.getTranslationY() > 0) {
                        dismiss();
                    }
                }

                // Consuming ACTION_DOWN is needed for the MOVE and UP events of the same gesture
                // to arrive here.
                return true;
            }
        });

        // With no params, every view keeps its layout defaults.
        if (params != null) {
            if (adapter != null) {
                adapter.setData(params.data);
                adapter.setItemClickListener(this);
            }
            // The drag space is shown only when the title bar is hidden.
            if (params.showTitleLayout) {
                spaceView.setVisibility(View.GONE);
                titleLayout.setVisibility(View.VISIBLE);
                titleView.setText(params.titleText);
                if (!isStringEmpty(params.subtitleText)) {
                    subtitleView.setVisibility(View.VISIBLE);
                    subtitleView.setText(params.subtitleText);
                } else {
                    subtitleView.setVisibility(View.GONE);
                }

                if (params.showClose) {
                    // -1 keeps the close image from the layout.
                    if (params.closeIcon != -1) {
                        closeIcon.setImageResource(params.closeIcon);
                    }
                    closeIcon.setVisibility(View.VISIBLE);
                } else {
                    closeIcon.setVisibility(View.GONE);
                }

                if (params.showCloseText) {
                    closeTextView.setText(params.closeText);
                    closeTextView.setVisibility(View.VISIBLE);
                } else {
                    closeTextView.setVisibility(View.GONE);
                }

                if (params.showMoreIcon) {
                    moreIcon.setImageResource(params.moreIcon);
                    moreIcon.setVisibility(View.VISIBLE);
                } else {
                    moreIcon.setVisibility(View.GONE);
                }

                if (params.showMoreText) {
                    moreTextView.setText(params.moreText);
                    moreTextView.setVisibility(View.VISIBLE);
                } else {
                    moreTextView.setVisibility(View.GONE);
                }
            } else {
                titleLayout.setVisibility(View.GONE);
                spaceView.setVisibility(View.VISIBLE);
            }

            if (params.showCancel) {
                cancelView.setVisibility(View.VISIBLE);
                // An empty cancelText keeps the label from the layout.
                if (!isStringEmpty(params.cancelText)) {
                    cancelView.setText(params.cancelText);
                }
            } else {
                cancelView.setVisibility(View.GONE);
            }
        }    
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
    }

    public void setItemClickListener(OnDialogItemClickListener<DATA> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnShowListener(OnDialogShowListener<DATA> showListener) {
    }

    public void setOnCancelListener(OnDialogCancelListener cancelListener) {
    }

    public static class ListBuilder<DATA, Adapter extends DialogHelper<DATA>> extends DialogBuilder<ListDialogFragment<DATA, Adapter>, ListBuilder, ListParams<DATA>> {

        public Adapter adapter; 
        public OnDialogItemClickListener<DATA> itemClickListener;


        public ListBuilder(Context context, FragmentManager manager) {
            super(context, manager);
        }

        @Override
        public ListBuilder self() {
            return this;
        }

        @Override
        public ListParams<DATA> createParams() {
            return new ListParams<>();
        }

        @Override
        public ListDialogFragment<DATA, Adapter> createFragment() {
            ListDialogFragment fragment = new ListDialogFragment<>();
            fragment.setAdapter(adapter);
            fragment.setItemClickListener(itemClickListener);
            fragment.setOnShowListener(null);
            fragment.setOnCancelListener(null);
            return fragment;
        }

        public ListBuilder<DATA, Adapter> setData(List<DATA> data) {
            params.data = data;
            return this;
        }

        public ListBuilder<DATA, Adapter> setAdapter(Adapter adapter) {
            this.adapter = adapter;
            return this;
        }

        public ListBuilder<DATA, Adapter> setShowCancel(boolean showCancel) {
            params.showCancel = showCancel;
            return this;
        }

        public ListBuilder<DATA, Adapter> setItemClickListener(OnDialogItemClickListener<DATA> listener) {
            itemClickListener = listener;
            return this;
        }

        public ListBuilder<DATA, Adapter> setShowTitleLayout(boolean showTitleLayout) {
            params.showTitleLayout = showTitleLayout;
            return this;
        }

        // The forms the app's callers use (CombineActivity, RecordFragment): a row binder of any
        // item type, which a chain begun without type arguments goes on with, and the other names
        // of the setters above.
        public <T> ListBuilder<T, DialogHelper<T>> setAdapter(unnamed.ListItemBinder<T> binder) {
            this.adapter = (Adapter) binder;
            return (ListBuilder) this;
        }

        public <T> ListBuilder<T, DialogHelper<T>> setItemBinder(unnamed.ListItemBinder<T> binder) {
            return setAdapter(binder);
        }

        public ListBuilder<DATA, Adapter> setShowTitle(boolean showTitle) {
            return setShowTitleLayout(showTitle);
        }

        public ListBuilder<DATA, Adapter> setOnItemClickListener(OnDialogItemClickListener<DATA> listener) {
            return setItemClickListener(listener);
        }

        public ListBuilder<DATA, Adapter> setItems(List<DATA> items) {
            return setData(items);
        }
    }

    /**
     * The builder newBuilder hands out; callers cast to either name.
     */
    public static class Builder<DATA, Adapter extends DialogHelper<DATA>> extends ListBuilder<DATA, Adapter> {
        public Builder(Context context, FragmentManager manager) {
            super(context, manager);
        }
    }

    /**
     * Defaults: the title bar is shown; cancel, close, more and check mode are off.
     */
    public static class ListParams<DATA> extends BaseParams {
        // 列表的数据
        public List<DATA> data;

        // 是否显示取消按钮
        public boolean showCancel = false;

        // 取消文字
        public String cancelText;

        // 显示标题栏
        public boolean showTitleLayout = true;

        // 标题
        public String titleText;
        // 副标题
        public String subtitleText;

        // 关闭按钮图片的id
        public int closeIcon = -1;
        public String closeText;
        // 更多按钮图片的id
        public int moreIcon;
        public String moreText;


        public boolean showClose = false;
        public boolean showMoreIcon = false;
        public boolean showMoreText = false;
        public boolean showCloseText = false;

        // 是否需要选择
        public boolean isCheck = false;
    }
}
