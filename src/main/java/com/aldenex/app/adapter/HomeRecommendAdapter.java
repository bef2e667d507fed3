/*
 * Binds recommended goods rows in the caller's layout: picture, id prefixed with "编号：", name,
 * formatted price, date and a video badge. It declares the LoadMoreModule interface so
 * BaseQuickAdapter treats it as supporting load-more.
 */
package com.aldenex.app.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.aldenex.app.R;
import com.aldenex.app.entity.HomeRecommendEntity;
import com.aldenex.app.util.GlideUtils;
import com.aldenex.app.util.Utils;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class HomeRecommendAdapter extends BaseQuickAdapter<HomeRecommendEntity.DataBean, BaseViewHolder>
        implements LoadMoreModule {

    public HomeRecommendAdapter(int layoutResId, @Nullable List<HomeRecommendEntity.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeRecommendEntity.DataBean item) {
        ImageView imageView = holder.getView(R.id.imageView);
        GlideUtils.loadImage(getContext(), imageView, Utils.getSmallImageUrl(item.getGPIC()));

        holder.setText(R.id.tv_number, "编号：" + item.getGID());
        holder.setText(R.id.tv_title, item.getGNAME());
        // GPRICE is a string parsed with Long.parseLong before Utils.getFormatData formats it. An
        // empty or non-numeric value throws NumberFormatException during the bind.
        holder.setText(R.id.tv_price, "¥" + Utils.getFormatData(Long.parseLong(item.getGPRICE())));
        holder.setText(R.id.tv_date, item.getGDATE());

        // The video icon shows only when GMEDIA holds text. TextUtils.isEmpty already covers null,
        // and both branches are set so recycled rows never keep a stale badge.
        if (item.getGMEDIA() != null && !TextUtils.isEmpty(item.getGMEDIA())) {
            holder.setGone(R.id.iv_video, false);
        } else {
            holder.setGone(R.id.iv_video, true);
        }
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(@NotNull BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return null;
    }
}
