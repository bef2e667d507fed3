/*
 * Lists upload tasks, each with a numbered, optionally status-tagged title and a nested
 * four-column grid of its files. On every bind the outer adapter builds a fresh UploadFileAdapter
 * over the task's UploadInfo list. The inner adapter then draws each file's thumbnail, progress
 * bar and status caption in the same way as a single upload row.
 */
package com.aldenex.app.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.aldenex.app.R;
import com.aldenex.app.entity.UploadResEntity;

import java.util.List;

/**
 * 上传任务列表：每个任务显示状态，以及其中每个文件的缩略图与上传进度
 */
public class UploadInfoAdapter extends BaseQuickAdapter<UploadResEntity, BaseViewHolder> {

    public UploadInfoAdapter(int layoutResId, List<UploadResEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UploadResEntity item) {
        if (item == null) {
            return;
        }
        // The title number comes from the item's current position in the adapter plus one. The
        // first task reads "上传任务1", so titles shift whenever tasks are inserted or removed before
        // this one.
        String name = "上传任务" + (getItemPosition(item) + 1);
        if (!TextUtils.isEmpty(item.getStatus())) {
            // A non-empty status is appended in full-width parentheses, for example "上传任务2（上传中）";
            // an empty status leaves the bare title.
            name = name + "（" + item.getStatus() + "）";
        }
        helper.setText(R.id.tv_name, name);

        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // The nested RecyclerView belongs to a recycled holder, so the grid manager is only
        // created the first time. Later binds keep the existing manager and avoid stacking new
        // layout state.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        }
        // A new child adapter is attached on every bind, so progress shown in the grid only
        // changes when this task row is rebound.
        recyclerView.setAdapter(new UploadFileAdapter(item.getUploadInfo()));
    }

    /**
     * 任务中的单个文件
     */
    static class UploadFileAdapter extends BaseQuickAdapter<UploadResEntity.UploadInfo, BaseViewHolder> {

        /**
         * The row layout is fixed here rather than passed in, unlike the outer adapter.
         */
        UploadFileAdapter(List<UploadResEntity.UploadInfo> data) {
            super(R.layout.item_upload_info_chidren, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, UploadResEntity.UploadInfo item) {
            if (item == null) {
                return;
            }
            ImageView imageView = helper.getView(R.id.iv_image);
            // The thumbnail is loaded from the file's upload URL, with the loading image shown
            // until Glide finishes.
            Glide.with(getContext()).load(item.getUploadUrl()).centerCrop()
                    .placeholder(R.mipmap.ic_image_loading).into(imageView);

            int progress = item.getUploadProgress();
            ProgressBar progressBar = helper.getView(R.id.progressBar);
            progressBar.setMax(100);
            progressBar.setProgress(progress);

            // As in the outer list, a missing status falls back to the waiting text before the
            // percentage, for example "等待上传 0%" for a file not yet started.
            String statue = TextUtils.isEmpty(item.getStatue()) ? "等待上传" : item.getStatue();
            helper.setText(R.id.tv_progress, statue + " " + progress + "%");
        }
    }
}
