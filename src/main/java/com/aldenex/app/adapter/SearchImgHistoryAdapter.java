/*
 * Binds image-search history records to rows showing the creation time and two thumbnails. Each
 * thumbnail URL is a fixed host prefix plus the record's q0 or q1 value. Both images and the go
 * text are child click targets, so the caller can tell which one was tapped by its view id.
 */
package com.aldenex.app.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.aldenex.app.R;
import com.aldenex.app.entity.SearchImgHistoryEntity;
import com.aldenex.app.util.GlideEngine;

public class SearchImgHistoryAdapter extends BaseQuickAdapter<SearchImgHistoryEntity.DataDTO.RecordsDTO, BaseViewHolder> {

    public SearchImgHistoryAdapter() {
        super(R.layout.item_search_img_history);
        addChildClickViewIds(R.id.iv_img1,R.id.iv_img2,R.id.tv_go);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchImgHistoryEntity.DataDTO.RecordsDTO item) {
        if (item != null) {
            helper.setText(R.id.tv_time,item.getCreateTime());
            ImageView leftImageView = helper.getView(R.id.iv_img1);
            ImageView rightImageView = helper.getView(R.id.iv_img2);
            GlideEngine.createGlideEngine().loadGridImage(getContext(),"https://img-history.example/" + item.getQ0(),leftImageView);
            GlideEngine.createGlideEngine().loadGridImage(getContext(),"https://img-history.example/" + item.getQ1(),rightImageView);

        }
    }
}
