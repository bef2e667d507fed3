/*
 * Binds favourite item entries to rows of the layout passed in by the caller, and BaseQuickAdapter
 * calls convert for each item it shows. Each row shows the picture loaded through GlideUtils from
 * Utils.getSmallImageUrl(pic). It also shows the item code prefixed with "编号：", the name, the
 * status and the price prefixed with "¥".
 */
package com.aldenex.app.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.aldenex.app.R;
import com.aldenex.app.entity.HomeFavEntity;
import com.aldenex.app.util.GlideUtils;
import com.aldenex.app.util.Utils;

import java.util.List;

public class HomeFavAdapter extends BaseQuickAdapter<HomeFavEntity.ItemsBean, BaseViewHolder> {

    public HomeFavAdapter(int layoutResId, @Nullable List<HomeFavEntity.ItemsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeFavEntity.ItemsBean item) {
        ImageView imageView = holder.getView(R.id.imageView);
        GlideUtils.loadImage(getContext(), imageView, Utils.getSmallImageUrl(item.getPic()));

        holder.setText(R.id.tv_number, "编号：" + item.getItemcode());
        holder.setText(R.id.tv_title, item.getItemname());
        holder.setText(R.id.tv_status, item.getStatus());
        holder.setText(R.id.tv_price, "¥" + item.getItemcprice());
    }
}
