/*
 * Binds auction groups to cards that show a picture, a title, the start time with its weekday, an
 * item count, and today's highlighting. Every position maps to the one grid type, so all rows use
 * item_official_action. Two checks on the date string drive what is visible. The shadow overlay is
 * hidden when Utils.currentTimeToCompare returns true for the start date and today's yyyy-MM-dd,
 * or when no date is given. A "today" badge and background appear when the date text contains
 * today's date.
 */
package com.aldenex.app.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.aldenex.app.R;
import com.aldenex.app.entity.HomeAuctionEntity;
import com.aldenex.app.util.DataUtils;
import com.aldenex.app.util.GlideUtils;
import com.aldenex.app.util.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

//普通官拍场
//使用的是多布局适配器，其实暂时没有用上
public class OfficialAuctionAdapter extends BaseDelegateMultiAdapter<HomeAuctionEntity.GrouplistBean, BaseViewHolder> {

    /**
     * The only view type, returned by getItemType for every position.
     */
    private final static int TYPE_GRID = 2;

    public OfficialAuctionAdapter() {
        setMultiTypeDelegate(new BaseMultiTypeDelegate<HomeAuctionEntity.GrouplistBean>() {
            @Override
            public int getItemType(List<? extends HomeAuctionEntity.GrouplistBean> data, int position) {
                return TYPE_GRID;
            }
        });
        getMultiTypeDelegate()
                .addItemType(TYPE_GRID, R.layout.item_official_action);
    }


    @Override
    protected void convert(BaseViewHolder helper, HomeAuctionEntity.GrouplistBean item) {
        switch (helper.getItemViewType()) {
            case TYPE_GRID:
                // pic must not be null because trim() is called on it directly.
                GlideUtils.loadImage(getContext(),(ImageView) helper.getView(R.id.imageView), Utils.getSmallImageUrl(item.getPic().trim()));
                helper.setText(R.id.tv_title,item.getGroupName());

                String dateStr = item.getGdate();
                // The literal text "null" counts as a missing date, so the card shows "0" and the
                // shadow is hidden.
                if(!TextUtils.isEmpty(dateStr) && !"null".equals(dateStr)){
                    helper.setText(R.id.tv_date,DataUtils.getDataFromStr("MM-dd HH:mm",dateStr)+"(" + DataUtils.getWeek(dateStr) + ")");
                    //判断当前的日期和开拍的时间相不相等
                    if(Utils.currentTimeToCompare(dateStr,new SimpleDateFormat("yyyy-MM-dd").format(new Date()))){
                        helper.setGone(R.id.tv_shadow,true);
                    }else{
                        helper.setGone(R.id.tv_shadow,false);
                    }
                }else{
                    helper.setText(R.id.tv_date,"0");
                    helper.setGone(R.id.tv_shadow,true);
                }
                // countx is bound as text, so it must be a string and not a resource id.
                helper.setText(R.id.tv_sum,item.getCountx());


                // Today's date as text in yyyy-MM-dd form, used for a substring test below.
                String today = DataUtils.getTodayData("yyyy-MM-dd");
                // Any start value that contains today's date text matches, even one followed by a
                // time. Unlike the check above, the text "null" is not excluded here, but it never
                // contains a date, so it falls into the normal style.
                if (!TextUtils.isEmpty(dateStr) && dateStr.indexOf(today) != -1){
                    //设置当天开拍的背景
                    helper.setBackgroundResource(R.id.ll_content,R.drawable.home_auction_today);
                    helper.setGone(R.id.img_today,false);
                }else{
                    helper.setBackgroundResource(R.id.ll_content,R.drawable.home_auction_normal);
                    helper.setGone(R.id.img_today,true);
                }

            // The grid case falls through to this default, which does nothing.
            default:
                break;
        }
    }
}
