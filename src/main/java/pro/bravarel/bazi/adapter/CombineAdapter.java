/*
 * Binds each CombineBean to a row that shows two records side by side, each with its name and
 * physiognomy image. BaseAdapter calls getLayoutId to pick the row's view type and convert to fill
 * it.
 */
package pro.bravarel.bazi.adapter;

import android.content.Context;

import pro.bravarel.bazi.base.BaseAdapter;
import pro.bravarel.bazi.bean.CombineBean;

import unnamed.BaseViewHolder;
import unnamed.LayoutIds2;
import unnamed.ViewIds;

public class CombineAdapter extends BaseAdapter<CombineBean> {
    public CombineAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int i, CombineBean combineBean) {
        // Every bean returns the same layout, so BaseAdapter assigns this adapter a single
        // generated view type.
        return LayoutIds2.combine_layout;
    }

    @Override
    public void convert(BaseViewHolder holder, CombineBean combineBean, int position) {
        // If either side is missing the row is cleared, so a recycled row does not keep its
        // previous contents.
        if (combineBean.recordInfo1 == null || combineBean.recordInfo2 == null) {
            holder.setText(ViewIds.leftNameTv, "")
                    .setImageResource(ViewIds.zodiacLeftIv, "")
                    .setText(ViewIds.rightNameTv, "")
                    .setImageResource(ViewIds.zodiacRightIv, "");
            return;
        }
        // Both records are known to be non-null here, and each side's physiognomy value is handed
        // directly to setImageResource.
        holder.setText(ViewIds.leftNameTv, combineBean.recordInfo1.name)
                .setImageResource(ViewIds.zodiacLeftIv, combineBean.recordInfo1.physiognomy)
                .setText(ViewIds.rightNameTv, combineBean.recordInfo2.name)
                .setImageResource(ViewIds.zodiacRightIv, combineBean.recordInfo2.physiognomy);
    }
}
