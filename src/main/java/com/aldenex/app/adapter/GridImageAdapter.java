/*
 * Backs a media picker grid that ends with an "add" tile while fewer than selectMax items are held
 * (7 unless set). Item count and view type both come from the list size: the position equal to the
 * size is the add tile (TYPE_CAMERA), and every earlier position is a media tile (TYPE_PICTURE).
 * Tapping the add tile calls onAddPicClickListener. A media tile's delete icon removes its entry
 * from the list and notifies the RecyclerView, and tile clicks and long presses go to optional
 * listeners along with the adapter position. setList stores the caller's list directly, so both
 * sides share it.
 */
package com.aldenex.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.aldenex.app.R;
import com.aldenex.app.listener.OnItemClickListener;
import com.aldenex.app.listener.OnItemLongClickListener;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;

    private LayoutInflater mInflater;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Upper bound on media tiles; once the list reaches it, the add tile is no longer counted.
     */
    private int selectMax = 7;
    private onAddPicClickListener mOnAddPicClickListener;

    public GridImageAdapter(Context context, onAddPicClickListener onAddPicClickListener) {
        mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = onAddPicClickListener;
    }

    /**
     * Ignores -1 and positions past the end. After the removal, later tiles move up one slot, and
     * notifyItemRangeChanged from pos asks the RecyclerView to rebind them.
     */
    public void delete(int pos) {
        try {
            if (pos != -1 && list.size() > pos) {
                list.remove(pos);
                notifyItemRemoved(pos);
                notifyItemRangeChanged(pos, list.size());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Replaces the reference without notifying the RecyclerView, so the caller must refresh the
     * view.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }


    public List<LocalMedia> getData() {
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * Unlike delete, sends no notification, so the caller must refresh the RecyclerView itself.
     */
    public void remove(int position) {
        if (list != null && position < list.size()) {
            list.remove(position);
        }
    }

    @Override
    public int getItemCount() {
        // Example with selectMax 7: 3 items give 4 tiles (3 media plus add), while 7 items give 7
        // tiles and no add tile.
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    /**
     * 创建ViewHolder
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull  ViewGroup viewGroup, int viewType) {
        View view = mInflater.inflate(R.layout.gv_filter_image, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * The add tile is the slot just after the last media item, so with an empty list position 0 is
     * the add tile. Both branches of the ternary yield list.size().
     */
    private boolean isShowAddItem(int position) {
        int size = list.size() == 0 ? 0 : list.size();
        return position == size;
    }

    /**
     * 设置值
     */
    @Override
    public void onBindViewHolder(@NonNull  ViewHolder holder, int position) {
        //未达到上限时，显示继续添加的图标
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.mImg.setImageResource(R.drawable.ic_add_image);
            holder.mImg.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
            // INVISIBLE rather than GONE keeps the delete icon's space, so the add tile is laid
            // out like a media tile.
            holder.mIvDel.setVisibility(View.INVISIBLE);
        } else {
            holder.mIvDel.setVisibility(View.VISIBLE);
            // The position is read at click time, not taken from the bind argument, because
            // earlier deletions shift items. NO_POSITION (-1) appears while the holder is being
            // removed or the layout is pending.
            holder.mIvDel.setOnClickListener(v -> {
                int index = holder.getAdapterPosition();
                // getAdapterPosition()可能返回-1，需排除以免下标越界
                if (index != RecyclerView.NO_POSITION && list.size() > index) {
                    list.remove(index);
                    notifyItemRemoved(index);
                    notifyItemRangeChanged(index, list.size());
                }
            });

            // 图片
            String path;
            LocalMedia media = list.get(position);
            String realPath = media.getRealPath();
            // This return comes after the delete listener is set but before the image and click
            // listeners, so the tile can still show a recycled image.
            if (realPath == null || TextUtils.isEmpty(realPath)) {
                return;
            }
            // Videos show the play icon and hide the edit label, and other files the reverse. The
            // match is case-sensitive apart from MP4.
            if (realPath.endsWith(".mp4") || realPath.endsWith(".MP4")
                    || realPath.endsWith(".3gp") || realPath.endsWith(".wmv")
                    || realPath.endsWith(".avi") || realPath.endsWith(".mpeg")
                    || realPath.endsWith(".rm") || realPath.endsWith(".rmvb")
                    || realPath.endsWith(".flv") || realPath.endsWith(".mov")
                    || realPath.endsWith(".mkv") || realPath.endsWith(".mod")) {
                holder.mIvVideo.setVisibility(View.VISIBLE);
                holder.mTvEdit.setVisibility(View.GONE);
            } else {
                holder.mIvVideo.setVisibility(View.GONE);
                holder.mTvEdit.setVisibility(View.VISIBLE);
            }
            path = list.get(position).getPath();
            // Glide loads the item with both caches off and centre-cropped, showing the
            // app_color_f6 colour until the image arrives.
            Glide.with(holder.itemView.getContext()).load(path).skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).centerCrop()
                    .placeholder(R.color.app_color_f6).into(holder.mImg);

            //设置图片点击事件
            if (mItemClickListener != null) {
                // The listener is attached only if one is registered at bind time, so a listener
                // set later reaches only tiles bound after that.
                holder.itemView.setOnClickListener(v -> {
                    int adapterPosition = holder.getAdapterPosition();
                    mItemClickListener.onItemClick(v, adapterPosition);
                });
            }

            //设置图片长按事件
            if (mItemLongClickListener != null) {
                holder.itemView.setOnLongClickListener(v -> {
                    int adapterPosition = holder.getAdapterPosition();
                    mItemLongClickListener.onItemLongClick(holder, adapterPosition, v);
                    // Returning true consumes the long press, so no click fires when the finger
                    // lifts.
                    return true;
                });
            }

        }
    }

    /**
     * Holds the views of one gv_filter_image tile, looked up once at creation.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        ImageView mIvDel;
        TextView tvDuration;
        ImageView mIvVideo;
        TextView mTvEdit;

        public ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.fiv);
            mIvDel = view.findViewById(R.id.iv_del);
            tvDuration = view.findViewById(R.id.tv_duration);
            mIvVideo = view.findViewById(R.id.iv_video);
            mTvEdit = view.findViewById(R.id.tv_edit);
        }
    }

    private OnItemClickListener mItemClickListener;
    private OnItemLongClickListener mItemLongClickListener;

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mItemClickListener = l;
    }

    public void setItemLongClickListener(OnItemLongClickListener l) {
        this.mItemLongClickListener = l;
    }

    /**
     * Called when the add tile is tapped. The adapter does not add anything itself.
     */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }

}
