/*
 * Binds price-query result rows: number, name, special title, price, date, a video marker and a
 * collect icon. Taps on the collect icon are reported through BaseQuickAdapter's child-click
 * listener. While the isRefresh flag set from outside is true, thumbnails are not reloaded and
 * image views keep their current picture.
 */
package com.aldenex.app.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.aldenex.app.R;
import com.aldenex.app.entity.PriceQueryAuctioningEntity;
import com.aldenex.app.util.GlideUtils;
import com.aldenex.app.util.Utils;

/**
 * 拍品资料查询结果listView Adapter
 */
public class AuctionQueryResultAdapter extends BaseQuickAdapter<PriceQueryAuctioningEntity.DataBean, BaseViewHolder> {

    /**
     * While true, convert leaves each row's thumbnail untouched.
     */
    private boolean isRefresh;

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public AuctionQueryResultAdapter() {
        super(R.layout.item_acution_query_result);
        // Registers the collect icon so that its taps reach the adapter's child-click listener.
        addChildClickViewIds(R.id.iv_collect);
    }

    @Override
    protected void convert(BaseViewHolder helper, PriceQueryAuctioningEntity.DataBean item) {
        if (item != null) {
            if (!isRefresh) {
                GlideUtils.loadImage(getContext(), (ImageView) helper.getView(R.id.imageView), Utils.getSmallImageUrl(item.getPics()));
            }
            helper.setText(R.id.tv_number, "编号：" + item.getGid());
            helper.setText(R.id.tv_name, item.getGname());
            String pgname = item.getPgname();
            if (!TextUtils.isEmpty(pgname)) {
                // Keeps only the text before the first <br>. For example, A<br>B shows as A; text
                // without <br> shows whole.
                int index = pgname.indexOf("<br>");
                if (index != -1) {
                    pgname = pgname.substring(0, index);
                }
            }
            helper.setText(R.id.tv_special, pgname);
            helper.setText(R.id.tv_price, "¥" + item.getGprice());
            helper.setText(R.id.tv_date, item.getGdate());
            String videoUrl = item.getGmedia();
            // setGone(false) shows the video marker only when gmedia is non-empty.
            if (videoUrl != null && !TextUtils.isEmpty(videoUrl)) {
                //有视频
                helper.setGone(R.id.iv_video, false);
            } else {
                helper.setGone(R.id.iv_video, true);
            }
            // Only 0 counts as not collected; any other value shows the filled icon.
            if (item.getIsCollection() == 0) {
                //没有收藏
                helper.setImageResource(R.id.iv_collect, R.mipmap.ic_collect_no);
            } else {
                helper.setImageResource(R.id.iv_collect, R.mipmap.ic_collect_yes);
            }
        }
    }
}
