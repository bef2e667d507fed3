/*
 * Shows picked local media with a delete icon and a video marker, using items from
 * BaseQuickAdapter's data and the layout passed to the constructor. Deletes and long presses go to
 * listeners instead of changing the data here, so removal and notification are up to the listener.
 * Video detection is done by Utils.isVideoForUrl on the real path.
 */
package com.aldenex.app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.aldenex.app.R;
import com.aldenex.app.util.Utils;
import com.luck.picture.lib.entity.LocalMedia;

public class ImageAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

    private DeleteImageListener mDeleteImageListener;
    private OnImgLongClickListener mOnImgLongClickListener;

    public void setDeleteImageListener(DeleteImageListener deleteImageListener) {
        this.mDeleteImageListener = deleteImageListener;
    }

    public ImageAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setOnImgLongClickListener(OnImgLongClickListener onImgLongClickListener) {
        this.mOnImgLongClickListener = onImgLongClickListener;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LocalMedia item) {
        ImageView imageView = baseViewHolder.getView(R.id.fiv);
        ImageView ivDel = baseViewHolder.getView(R.id.iv_del);
        ImageView ivVideo = baseViewHolder.getView(R.id.iv_video);

        // The views are looked up first, but a null item or an empty real path returns before
        // anything is set, leaving recycled content in place.
        if (item == null || TextUtils.isEmpty(item.getRealPath())) {
            return;
        }

        if (Utils.isVideoForUrl(item.getRealPath())) { //视频
            ivVideo.setVisibility(View.VISIBLE);
        } else {
            ivVideo.setVisibility(View.GONE);
        }

        // Loads from getPath(), while the video check above uses getRealPath().
        Glide.with(getContext()).load(item.getPath()).centerCrop()
                .placeholder(R.color.app_color_f6).into(imageView);

        ivDel.setVisibility(View.VISIBLE);
        // The position is read at click time and checked against NO_POSITION and the data size.
        // The listener gets that item's path and position and must remove the item and notify
        // itself.
        ivDel.setOnClickListener(v -> {
            int adapterPosition = baseViewHolder.getAdapterPosition();
            if (adapterPosition != RecyclerView.NO_POSITION && getData().size() > adapterPosition) {
                String mImageUrl = getData().get(adapterPosition).getPath();
                if (mDeleteImageListener != null) {
                    mDeleteImageListener.onDeleteImage(mImageUrl, adapterPosition);  //删除Item
                }
            }
        });

        // Passes the whole holder, not a position, to the listener. Returning false leaves the
        // long press unconsumed.
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnImgLongClickListener != null) {
                    mOnImgLongClickListener.OnImgLongClick(baseViewHolder);
                }
                return false;
            }
        });
    }

    /**
     * Receives the path of the item whose delete icon was tapped, together with its adapter
     * position.
     */
    public interface DeleteImageListener {
        void onDeleteImage(String imageUrl, int position);
    }

    public interface OnImgLongClickListener {
        void OnImgLongClick(RecyclerView.ViewHolder viewHolder);
    }

}
