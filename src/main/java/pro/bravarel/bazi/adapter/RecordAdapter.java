/*
 * Binds a saved RecordBean to a list row: a bazi text built from its times list, plus its name,
 * gender, birth date and physiognomy image.
 */
package pro.bravarel.bazi.adapter;

import android.content.Context;

import pro.bravarel.bazi.base.BaseAdapter;
import pro.bravarel.bazi.bean.RecordBean;

import unnamed.BaseViewHolder;
import unnamed.LayoutIds2;
import unnamed.ViewIds;

public class RecordAdapter extends BaseAdapter<RecordBean> {
    public RecordAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int i, RecordBean recordBean) {
        return LayoutIds2.record_item_layout;
    }

    @Override
    public void convert(BaseViewHolder holder, RecordBean recordBean, int i) {
        // With null times the time text is cleared, so a recycled row does not keep its earlier value.
        if (recordBean.times != null) {
            StringBuilder builder = new StringBuilder();
            // Joins the entries with no separator and inserts a line break after the second entry
            // only. For example, entries a, b, c, d give "ab", a newline, then "cd"; with fewer
            // than two entries there is no break.
            for (int index = 0; index < recordBean.times.size(); index++) {
                builder.append(recordBean.times.get(index));
                if (index == 1) {
                    builder.append("\n");
                }
            }
            holder.setText(ViewIds.baZiTv, builder.toString());
        } else {
            holder.setText(ViewIds.baZiTv, "");
        }
        // Gender 0 shows 男 and any other value shows 女. The image is set through setImageRes with
        // the physiognomy value.
        holder.setText(ViewIds.nameTv, recordBean.name)
                .setText(ViewIds.genderTv, recordBean.gender == 0 ? "男" : "女")
                .setText(ViewIds.birthDayTv, recordBean.getDate())
                .setImageRes(ViewIds.zodiacIv, recordBean.physiognomy);
    }
}
