/*
 * Renders RecordBean slots that are either filled records or empty placeholders. A bean with a
 * null or empty recordId shows only an add button, and any other bean shows its name, gender,
 * birth date and physiognomy image. Taps on the add button go to an optional OnAddClickListener
 * along with the slot's position.
 */
package pro.bravarel.bazi.adapter;

import android.content.Context;
import android.view.View;

import pro.bravarel.bazi.base.BaseAdapter;
import pro.bravarel.bazi.bean.RecordBean;

import unnamed.BaseViewHolder;
import unnamed.LayoutIds2;
import unnamed.ViewIds;

public class CombineItemAdapter extends BaseAdapter<RecordBean> {
    /**
     * May stay null, in which case taps on the add button do nothing.
     */
    public OnAddClickListener addClickListener;

    public void setAddClickListener(OnAddClickListener addClickListener) {
        this.addClickListener = addClickListener;
    }

    public CombineItemAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int i, RecordBean recordBean) {
        return LayoutIds2.combine_item_layout;
    }

    @Override
    public void convert(BaseViewHolder holder, RecordBean recordBean, int position) {
        if (recordBean.recordId == null || recordBean.recordId.isEmpty()) {
            holder.setGone(ViewIds.recordInfo, false)
                    .setVisible(ViewIds.addTv, true);
            // A fresh listener is attached on every bind, so it always captures the position this
            // row holds now. That position is the data index, because BaseAdapter subtracts the
            // header count before calling convert.
            holder.setOnClickListener(ViewIds.addTv, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (addClickListener != null) {
                                addClickListener.onAddClick(position);
                            }
                        }
                    });
        } else {
            holder.setVisible(ViewIds.recordInfo, true)
                    .setVisible(ViewIds.addTv, false);
            // Gender 0 shows 男 and any other value shows 女.
            holder.setText(ViewIds.nameTv, recordBean.name)
                    .setText(ViewIds.genderTv, recordBean.gender == 0 ? "男" : "女")
                    .setText(ViewIds.birthDayTv, recordBean.getDate())
                    .setImageResource(ViewIds.zodiacIv, recordBean.physiognomy);
        }
    }

    public interface OnAddClickListener {
        void onAddClick(int position);
    }
}
