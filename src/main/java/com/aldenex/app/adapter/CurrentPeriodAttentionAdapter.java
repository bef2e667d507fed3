/*
 * Binds watched items for the current period: code with a number prefix, name, status text as
 * given, and price after a yuan sign.
 */
package com.aldenex.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.aldenex.app.R;
import com.aldenex.app.entity.CurrentPeriodAttentionEntity;

public class CurrentPeriodAttentionAdapter extends BaseQuickAdapter<CurrentPeriodAttentionEntity.ItemsBean, BaseViewHolder> {

    public CurrentPeriodAttentionAdapter() {
        super(R.layout.item_current_period_attention);
    }

    @Override
    protected void convert(BaseViewHolder helper, CurrentPeriodAttentionEntity.ItemsBean item) {
        if (item != null) {
            helper.setText(R.id.tv_number, "编号：" + item.getItemcode());
            helper.setText(R.id.tv_name, item.getItemname());
            helper.setText(R.id.tv_status, item.getStatus());
            // The price value is concatenated as it is, with no formatting or rounding.
            helper.setText(R.id.tv_price, "¥ " + item.getItemcprice());
        }
    }
}
