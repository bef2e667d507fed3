/*
 * Binds past price-query records to rows showing a thumbnail, name, description, price, date, a
 * collect icon and a praise label. Taps on the collect icon and on the praise text go to the
 * child-click listener, where the caller can change the item and rebind. setRefresh lets the
 * caller skip reloading the image on such rebinds. While it is true, the image view keeps whatever
 * was last loaded into that holder.
 */
package com.aldenex.app.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.aldenex.app.R;
import com.aldenex.app.entity.PriceQueryHistoryEntity;
import com.aldenex.app.util.GlideUtils;
import com.aldenex.app.util.Utils;

import org.json.JSONArray;
import org.json.JSONException;

public class PriceQueryHistoryAdapter extends BaseQuickAdapter<PriceQueryHistoryEntity.DataBean, BaseViewHolder> {

    /**
     * When true, convert leaves the image view untouched.
     */
    private boolean isRefresh;

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public PriceQueryHistoryAdapter() {
        super(R.layout.item_price_query_history);
        // Registers both views so their taps reach the child-click listener with the item
        // position.
        addChildClickViewIds(R.id.iv_collect, R.id.tv_praise);
    }

    @Override
    protected void convert(BaseViewHolder helper, PriceQueryHistoryEntity.DataBean item) {
        if (item != null) {
            if (!isRefresh) {
                // pics holds JSON array text, and only its first entry is shown. If the text is
                // malformed, the JSONException is caught and printed, and the rest of the row
                // still binds.
                String pic = item.getPics();
                try {
                    JSONArray jso = new JSONArray(pic);
                    // optString(0) returns an empty string for an empty array, which skips the
                    // load.
                    String imgPath = jso.optString(0);
                    if (!TextUtils.isEmpty(imgPath)) {
                        //使用Glide来加载图片
                        GlideUtils.loadImage(getContext(),(ImageView) helper.getView(R.id.imageView), Utils.getSmallImageUrl(imgPath));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            helper.setText(R.id.tv_name, item.getGname());
            helper.setText(R.id.tv_des, item.getGcontent());
            helper.setText(R.id.tv_price, "¥" + item.getGprice());
            helper.setText(R.id.tv_date, item.getGdate());
            int isCollect = item.getIsCollection();
            // Zero means not collected; any other value shows the collected icon.
            if (isCollect == 0) {
                //设置收藏图标状态
                helper.setImageResource(R.id.iv_collect, R.mipmap.ic_collect_no);
            } else {
                helper.setImageResource(R.id.iv_collect, R.mipmap.ic_collect_yes);
            }
            int isPraise = item.getIsPraise();
            TextView mTVPraise = helper.getView(R.id.tv_praise);
            // Zero shows the plain icon with "赞" ("like"). Any other value shows the filled icon
            // with the fixed text "1", not a count taken from the item.
            if (isPraise == 0) {
                // 设置图片资源到drawableLeft属性
                mTVPraise.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.mipmap.ic_praise), null, null, null);
                // 设置文本和drawableLeft之间的间距
                mTVPraise.setCompoundDrawablePadding(4);
                mTVPraise.setText("赞");
            } else {
                mTVPraise.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.mipmap.ic_praise_yes), null, null, null);
                // 设置文本和drawableLeft之间的间距
                mTVPraise.setCompoundDrawablePadding(4);
                mTVPraise.setText("1");
            }
        }
    }

}
