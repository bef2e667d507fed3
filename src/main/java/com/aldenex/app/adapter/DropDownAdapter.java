/*
 * Binds drop-down options. Each row shows its name, and a selected option also shows a status
 * marker and red text.
 */
package com.aldenex.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.aldenex.app.R;
import com.aldenex.app.entity.DropDownEntity;

public class DropDownAdapter extends BaseQuickAdapter<DropDownEntity, BaseViewHolder> {
    public DropDownAdapter() {
        super(R.layout.item_drop_down);
    }

    @Override
    protected void convert(BaseViewHolder helper, DropDownEntity item) {
        if (item != null) {
            helper.setText(R.id.tv_name, item.getName());
            // setGone takes the inverse of isSelect, so the marker shows only for a selected
            // entry. Visibility and colour are both set on every bind, so recycled rows never keep
            // an earlier state.
            helper.setGone(R.id.tv_status, !item.isSelect());
            if (item.isSelect()) {
                helper.setTextColor(R.id.tv_name, getContext().getResources().getColor(R.color.app_color_red));
            } else {
                helper.setTextColor(R.id.tv_name, getContext().getResources().getColor(R.color.app_color_black));
            }
        }
    }
}
