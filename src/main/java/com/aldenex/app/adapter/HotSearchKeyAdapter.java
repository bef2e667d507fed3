/*
 * Lists hot search keywords in rank order using the fixed item_search_hot_key layout. Each row
 * shows its 1-based rank and the keyword. The first row also gets a "热" badge, the top three use
 * highlight colours and all later rows use grey.
 */
package com.aldenex.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.aldenex.app.R;
import com.aldenex.app.entity.AuctionSearchHotEntity;

public class HotSearchKeyAdapter extends BaseQuickAdapter<AuctionSearchHotEntity.DataDTO, BaseViewHolder> {

    public HotSearchKeyAdapter() {
        super(R.layout.item_search_hot_key);
    }

    @Override
    protected void convert(BaseViewHolder holder, AuctionSearchHotEntity.DataDTO data) {
        // The layout position drives the rank, so it follows display order. Position 2 shows "3"
        // in the highlight colours, while position 3 shows "4" in grey.
        int position = holder.getLayoutPosition();
        holder.setText(R.id.tv_serial_number, String.valueOf(position + 1));
        holder.setText(R.id.tv_key, data.getContent());
        if (position == 0) {
            holder.setText(R.id.tv_hot, "热");
            holder.setGone(R.id.tv_hot, false);
        } else {
            // The badge is hidden explicitly because a recycled holder may still show it from row
            // 0.
            holder.setGone(R.id.tv_hot, true);
        }

        if (position < 3) {
            holder.setTextColor(R.id.tv_serial_number, getContext().getResources().getColor(R.color.app_index_top));
            holder.setTextColor(R.id.tv_key, getContext().getResources().getColor(R.color.app_wqb_font_auction));
        } else {
            holder.setTextColor(R.id.tv_serial_number, getContext().getResources().getColor(R.color.colorABABAB));
            holder.setTextColor(R.id.tv_key, getContext().getResources().getColor(R.color.colorABABAB));
        }
    }
}
