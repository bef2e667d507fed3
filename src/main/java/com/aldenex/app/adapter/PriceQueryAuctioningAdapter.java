/*
 * Binds items in an open price query to rows showing a thumbnail, number, name, yuan price and
 * date, and hides the divider under the last row only.
 */
package com.aldenex.app.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.aldenex.app.R;
import com.aldenex.app.entity.PriceQueryAuctioningEntity;
import com.aldenex.app.util.GlideUtils;
import com.aldenex.app.util.Utils;

//查询中的那个adapter
public class PriceQueryAuctioningAdapter extends BaseQuickAdapter<PriceQueryAuctioningEntity.DataBean, BaseViewHolder> {

    public PriceQueryAuctioningAdapter() {
        super(R.layout.item_price_query_auctioning);
    }

    @Override
    protected void convert(BaseViewHolder helper, PriceQueryAuctioningEntity.DataBean item) {
        if (item != null) {
            //拿图片
            GlideUtils.loadImage(getContext(),(ImageView) helper.getView(R.id.imageView),Utils.getSmallImageUrl(item.getPics()));
            helper.setText(R.id.tv_number,"编号：" + item.getGid());
            helper.setText(R.id.tv_name,item.getGname());
            helper.setText(R.id.tv_price,"¥" + item.getGprice());
            helper.setText(R.id.tv_date,item.getGdate());
            // The position is compared with the last data index. With 5 items, only position 4
            // hides the divider. Every other row shows it again, which resets recycled holders.
            if(helper.getAdapterPosition() == getData().size() - 1){
                //那个底部的一条横线
                helper.setGone(R.id.view, true);
            }else{
                helper.setGone(R.id.view, false);
            }
        }
    }
}
