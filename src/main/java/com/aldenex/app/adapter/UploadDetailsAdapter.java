/*
 * Shows one row per UploadResBean, with a centre-cropped thumbnail that Glide loads from the
 * item's resource path, the express number after a fixed label, and a progress bar with a status
 * caption. Null items are skipped, leaving the recycled row as it was.
 */
package com.aldenex.app.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.aldenex.app.R;
import com.aldenex.app.db.bean.UploadResBean;

/**
 * 快递视频/图片上传详情：缩略图、快递单号、上传进度
 */
public class UploadDetailsAdapter extends BaseQuickAdapter<UploadResBean, BaseViewHolder> {

    public UploadDetailsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, UploadResBean item) {
        if (item == null) {
            return;
        }
        ImageView imageView = helper.getView(R.id.iv_image);
        //本地路径或content uri，视频取首帧
        Glide.with(getContext()).load(item.getResPath()).centerCrop()
                .placeholder(R.mipmap.ic_image_loading).into(imageView);

        helper.setText(R.id.tv_expressNumber, "快递单号：" + item.getExpressNumber());

        int progress = item.getUploadProgress();
        ProgressBar progressBar = helper.getView(R.id.progressBar);
        // The maximum is set to 100, so getUploadProgress is read as a percentage; a value of 40
        // fills 40% of the bar.
        progressBar.setMax(100);
        progressBar.setProgress(progress);

        // A null or empty status falls back to the waiting text, so with no status and progress 40
        // the caption reads "等待上传 40%".
        String statue = TextUtils.isEmpty(item.getStatue()) ? "等待上传" : item.getStatue();
        helper.setText(R.id.tv_progress, statue + " " + progress + "%");
    }
}
