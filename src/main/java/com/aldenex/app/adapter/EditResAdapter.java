/*
 * Shows a list of picked local media items as thumbnails and marks the video ones with an overlay
 * icon. The list given to the constructor is kept by reference and read on every bind, and a null
 * list yields zero rows. Each row is inflated from item_edit_res. The thumbnail is loaded from
 * getPath() with Glide, while the video check uses the extension of getRealPath().
 */
package com.aldenex.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.aldenex.app.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class EditResAdapter extends RecyclerView.Adapter<EditResAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Shared with the caller; changes to it appear only after the caller notifies the adapter.
     */
    private List<LocalMedia> data;


    public EditResAdapter(Context context, List<LocalMedia> data) {
        this.mContext = context;
        this.data = data;
    }

    @NonNull
    @Override
    public EditResAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_edit_res, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EditResAdapter.ViewHolder holder, int position) {

        // Null entries and entries with an empty real path return before any view is touched, so a
        // recycled holder keeps the image and icon of the item it showed before.
        LocalMedia localMedia = data.get(position);
        if (localMedia == null) {
            return;
        }

        String realPath = localMedia.getRealPath();
        if (TextUtils.isEmpty(realPath)) {
            return;
        }

        String path = localMedia.getPath();
        // Memory and disk caching are both turned off, so every bind reloads the file from its
        // source rather than reusing an earlier decode.
        Glide.with(mContext).load(path).skipMemoryCache(true).
                diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.mIvImage);
        // The match is case-sensitive except for mp4: "a.MP4" shows the icon, but "a.MOV" hides
        // it.
        if (realPath.endsWith(".mp4") || realPath.endsWith(".MP4")
                || realPath.endsWith(".3gp") || realPath.endsWith(".wmv")
                || realPath.endsWith(".avi") || realPath.endsWith(".mpeg")
                || realPath.endsWith(".rm") || realPath.endsWith(".rmvb")
                || realPath.endsWith(".flv") || realPath.endsWith(".mov")
                || realPath.endsWith(".mkv") || realPath.endsWith(".mod")) {
            holder.mIvVideo.setVisibility(View.VISIBLE);
        } else {
            holder.mIvVideo.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Looks up the image and video-icon views once per inflated row so binds can reuse them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvImage;
        ImageView mIvVideo;

        public ViewHolder(View itemView) {
            super(itemView);
            mIvImage = itemView.findViewById(R.id.iv_image);
            mIvVideo = itemView.findViewById(R.id.iv_video);
        }
    }
}
