/*
 * Binds auction items from a special session in either a grid or a list layout, chosen for all
 * rows at once by the type field. Both branches show the picture, collect state, video marker,
 * number, bid and view counts, HTML name, grouped price and date. They then set the bid button and
 * a lead or win badge from status and isleaderprice. Only the grid branch also sets the WeChat
 * notification toggle. setRefresh lets a caller rebind without reloading pictures.
 */
package com.aldenex.app.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.aldenex.app.R;
import com.aldenex.app.entity.SpecialListEntity;
import com.aldenex.app.util.GlideUtils;
import com.aldenex.app.util.Utils;

import java.text.DecimalFormat;
import java.util.List;

//专场列表的适配器
public class SpecialListAdapter extends BaseDelegateMultiAdapter<SpecialListEntity.ItemsBean, BaseViewHolder> {

    /**
     * View type and layout key for the grid cells; also used for any type value other than
     * TYPE_LINEAR.
     */
    private final static int TYPE_GRID = 2;
    private final static int TYPE_LINEAR = 1;

    /**
     * When true, both branches skip loading the picture, so rebinds keep the image already in the
     * holder.
     */
    private boolean isRefresh;

    /**
     * Read by the delegate each time a row's type is asked for, so a change through setType
     * applies only to rows bound afterwards.
     */
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    public SpecialListAdapter(int type) {
        this.type = type;
        setMultiTypeDelegate(new BaseMultiTypeDelegate<SpecialListEntity.ItemsBean>() {
            @Override
            public int getItemType(List<? extends SpecialListEntity.ItemsBean> data, int position) {
                // For example, type 1 gives the list layout, while 0, 2 or any other value gives
                // the grid.
                return SpecialListAdapter.this.type == TYPE_LINEAR ? TYPE_LINEAR : TYPE_GRID;
            }
        });
        getMultiTypeDelegate()
                .addItemType(TYPE_GRID, R.layout.item_special_list_grid)
                .addItemType(TYPE_LINEAR, R.layout.item_special_list_linear);
        // These ids come from both layouts, so one registration serves either view type.
        addChildClickViewIds(R.id.iv_collect_gl, R.id.ll_collect, R.id.tv_bid_ll, R.id.tv_bid_gl, R.id.tv_wx_notification);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecialListEntity.ItemsBean item) {
        RequestOptions mOptions = new RequestOptions();
        mOptions.placeholder(R.mipmap.ic_image_loading);
        switch (helper.getItemViewType()) {
            case TYPE_GRID:
                if (!isRefresh) {
                    // The grid trims pic and passes it through Utils.getSmallImageUrl, while the
                    // list branch adds a fixed prefix to the raw value.
                    GlideUtils.loadImage(getContext(),(ImageView) helper.getView(R.id.imageView), Utils.getSmallImageUrl(item.getPic().trim()));
                }

                // 收藏
                if ("0".equals(item.getIsfav())) {
                    helper.setImageResource(R.id.iv_collect_gl, R.mipmap.ic_collect_no);
                } else {
                    helper.setImageResource(R.id.iv_collect_gl, R.mipmap.ic_collect_yes);
                }
                // The video marker shows only when the video field is neither null nor empty.
                if (TextUtils.isEmpty(item.getVideo())) {
                    helper.setGone(R.id.iv_video, true);
                } else {
                    helper.setGone(R.id.iv_video, false);
                }
                helper.setText(R.id.tv_number, "编号：" + item.getItemcode());
                helper.setText(R.id.tv_bid_1, item.getItembidc());
                helper.setText(R.id.tv_browse, item.getItemlookc());
                helper.setText(R.id.tv_name, Html.fromHtml(item.getItemname()));
                // itemcprice must be integer text. For example, "1234567" shows "¥1,234,567". Null
                // or non-numeric text throws NumberFormatException, which nothing here catches.
                helper.setText(R.id.tv_price, "¥" + new DecimalFormat("###,###").format(Long.parseLong(item.getItemcprice())));
                helper.setText(R.id.tv_date, item.getItemdate());
                String statusGl = item.getStatus();
                String isLeaderPriceGl = item.getIsleaderprice();
                //根据拍品状态设置出价按钮的文字和背景
                if ("已结束".equals(statusGl)) {
                    helper.setText(R.id.tv_bid_gl, statusGl);
                    helper.setBackgroundResource(R.id.tv_bid_gl, R.drawable.btn_bid_price_no);
                    helper.setGone(R.id.tv_wx_notification, true);
                    //这里需要添加中标的那个图片
                    if (!TextUtils.isEmpty(isLeaderPriceGl)) {
                        // isleaderprice must be integer text. A positive value shows the win badge
                        // once ended and the lead badge before that. Zero, negative or empty hides
                        // the badge.
                        if (Integer.parseInt(isLeaderPriceGl) > 0) {
                            //这里才是已经中标了
                            helper.setImageResource(R.id.iv_statue, R.mipmap.ic_zhongbiao);
                            helper.setGone(R.id.iv_statue, false);
                        } else {
                            //没有中标就隐藏
                            helper.setGone(R.id.iv_statue, true);
                        }
                    } else {
                        helper.setGone(R.id.iv_statue, true);
                    }
                } else {
                    helper.setText(R.id.tv_bid_gl, "出价");
                    helper.setBackgroundResource(R.id.tv_bid_gl, R.drawable.btn_special_bid);
                    helper.setGone(R.id.tv_wx_notification, false);
                    if (!TextUtils.isEmpty(isLeaderPriceGl)) {
                        if (Integer.parseInt(isLeaderPriceGl) > 0) {
                            //大于0就是领先
                            helper.setImageResource(R.id.iv_statue, R.mipmap.ic_lingxian);
                            helper.setGone(R.id.iv_statue, false);
                        } else {
                            //没有领先就隐藏
                            helper.setGone(R.id.iv_statue, true);
                        }
                    } else {
                        //同样需要隐藏领先
                        helper.setGone(R.id.iv_statue, true);
                    }
                }
                // Only "1" shows the filled notification icon. Any other value, null included,
                // shows the outline one.
                String isWxNotificationGl = item.getFavalert();
                TextView mTVWXNotificationGl = helper.getView(R.id.tv_wx_notification);
                if ("1".equals(isWxNotificationGl)) {
                    // 设置图片资源到drawableLeft属性
                    mTVWXNotificationGl.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.mipmap.ic_wx_notification_y), null, null, null);
                    // 设置文本和drawableLeft之间的间距
                    mTVWXNotificationGl.setCompoundDrawablePadding(4);
                } else {
                    // 设置图片资源到drawableLeft属性
                    mTVWXNotificationGl.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.mipmap.ic_wx_notification_n), null, null, null);
                    // 设置文本和drawableLeft之间的间距
                    mTVWXNotificationGl.setCompoundDrawablePadding(4);
                }
                break;
            case TYPE_LINEAR:
                // This branch mirrors the grid using _ll ids. It differs in the picture URL, and
                // it leaves tv_wx_notification unchanged.
                if (!isRefresh) {
                    GlideUtils.loadImage(getContext(),(ImageView) helper.getView(R.id.imageView), "https://img-pic.example/pic/" + item.getPic());
                }

                // 收藏
                if ("0".equals(item.getIsfav())) {
                    helper.setImageResource(R.id.iv_collect_ll, R.mipmap.ic_collect_no);
                } else {
                    helper.setImageResource(R.id.iv_collect_ll, R.mipmap.ic_collect_yes);
                }
                if (TextUtils.isEmpty(item.getVideo())) {
                    helper.setGone(R.id.iv_video, true);
                } else {
                    helper.setGone(R.id.iv_video, false);
                }
                helper.setText(R.id.tv_number, "编号：" + item.getItemcode());
                helper.setText(R.id.tv_bid_1, item.getItembidc());
                helper.setText(R.id.tv_browse, item.getItemlookc());
                helper.setText(R.id.tv_name, Html.fromHtml(item.getItemname()));
                helper.setText(R.id.tv_price, "¥" + new DecimalFormat("###,###").format(Long.parseLong(item.getItemcprice())));
                helper.setText(R.id.tv_date, item.getItemdate());
                String statusLl = item.getStatus();
                String isLeaderPriceLl = item.getIsleaderprice();
                if ("已结束".equals(statusLl)) {
                    // The same ended or bidding rules as the grid apply, with the same badge logic
                    // on isleaderprice.
                    helper.setText(R.id.tv_bid_ll, statusLl);
                    helper.setBackgroundResource(R.id.tv_bid_ll, R.drawable.btn_bid_price_no);
                    if (!TextUtils.isEmpty(isLeaderPriceLl)) {
                        if (Integer.parseInt(isLeaderPriceLl) > 0) {
                            helper.setImageResource(R.id.iv_statue, R.mipmap.ic_zhongbiao);
                            helper.setGone(R.id.iv_statue, false);
                        } else {
                            helper.setGone(R.id.iv_statue, true);
                        }
                    } else {
                        helper.setGone(R.id.iv_statue, true);
                    }
                } else {
                    helper.setText(R.id.tv_bid_ll, "出价");
                    helper.setBackgroundResource(R.id.tv_bid_ll, R.drawable.btn_special_bid);

                    if (!TextUtils.isEmpty(isLeaderPriceLl)) {
                        if (Integer.parseInt(isLeaderPriceLl) > 0) {
                            helper.setImageResource(R.id.iv_statue, R.mipmap.ic_lingxian);
                            helper.setGone(R.id.iv_statue, false);
                        } else {
                            helper.setGone(R.id.iv_statue, true);
                        }
                    } else {
                        helper.setGone(R.id.iv_statue, true);
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * Set it to true before a data update that only changes text or icons, and back to false
     * before the next full load.
     */
    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    //毫秒转换天、小时、分钟、秒
    private void reSetTime(long l) {
        //忽略整数天后剩余的小时数
        int hour = (int) ((l % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60));
        //忽略整数小时后剩余的分钟数
        int minute = (int) ((l % (1000 * 60 * 60)) / (1000 * 60));
        //忽略整数分钟后剩余的秒数
        int second = (int) ((l % (1000 * 60)) / 1000);
        //忽略整数秒后剩余的毫秒数
        long millSecond = (l % 1000);
        // Each unit is the remainder after the larger units are removed. For example, 90061000 ms
        // gives 1 day, 1 hour, 1 minute and 1 second.
        Log.e("倒计时：", (int) (l / (1000 * 60 * 60 * 24)) + "天" + hour + "小时" + minute + "分" + second + "秒");
    }

}
