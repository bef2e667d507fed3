/*
 * Binds auction group rows: thumbnail, group name, closing date followed by a "closes" label, and
 * item count. A row whose date contains today's yyyy-MM-dd text gets the today background, the
 * today badge and a black title; any other row gets the normal style. The shadow view is hidden
 * when Utils.currentTimeToCompare returns true for the date against today, and shown otherwise.
 */
package com.aldenex.app.adapter;

import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.aldenex.app.R;
import com.aldenex.app.entity.HomeAuctionEntity;
import com.aldenex.app.util.DataUtils;
import com.aldenex.app.util.GlideUtils;
import com.aldenex.app.util.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AuctionAdapter extends BaseQuickAdapter<HomeAuctionEntity.GrouplistBean, BaseViewHolder> {

    public AuctionAdapter(@LayoutRes int layoutResId, @Nullable List<HomeAuctionEntity.GrouplistBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeAuctionEntity.GrouplistBean item) {
        if (item != null) {
            GlideUtils.loadImage(getContext(), (ImageView) helper.getView(R.id.imageView), Utils.getSmallImageUrl(item.getPic()));
            helper.setText(R.id.tv_title, item.getGroupName());
            helper.setText(R.id.tv_date, item.getGdate() + "结标");
            helper.setText(R.id.tv_sum, item.getCountx());
            // This is a substring match, so a gdate that also carries a time of day still counts
            // as today.
            if (item.getGdate().indexOf(DataUtils.getTodayData("yyyy-MM-dd")) != -1) {
                helper.setBackgroundResource(R.id.ll_content, R.drawable.home_auction_today);
                // setGone(false) shows the today badge, and the else branch hides it again for
                // recycled rows.
                helper.setGone(R.id.img_today, false);
                helper.setTextColor(R.id.tv_title, getContext().getResources().getColor(R.color.colorBlack));
            } else {
                helper.setBackgroundResource(R.id.ll_content, R.drawable.home_auction_normal);
                helper.setGone(R.id.img_today, true);
                helper.setTextColor(R.id.tv_title, getContext().getResources().getColor(R.color.app_wqb_font_auction));
            }
            //目前时间
            String currentTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            // Today is passed as a date only, with no time part. The boolean result drives just
            // the shadow's visibility.
            boolean notEnded = Utils.currentTimeToCompare(item.getGdate(), currentTime);
            if (notEnded) {
                helper.setGone(R.id.tv_shadow, true);
            } else {
                helper.setGone(R.id.tv_shadow, false);
            }
        }
    }
}
