/*
 * Shows advertising entries in a RecyclerView, each row either an image or a video depending on
 * how its URL ends. URLs ending in .jpg, .png or .gif are loaded by Glide. Anything else plays
 * through a TXVodPlayer that each ViewHolder creates once and reuses across binds, and
 * onViewRecycled stops that player. Taps on either view go to the optional
 * AdvertisingImageClickListener with the entry's link URL and media URL.
 */
package com.aldenex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.aldenex.app.R;
import com.aldenex.app.entity.AdvertisingEntity;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.List;

public class AdvertisingAdapter extends RecyclerView.Adapter<AdvertisingAdapter.ViewHolder> {

    private Context mContext;
    private AdvertisingImageClickListener mAdvertisingImageClickListener;
    /**
     * The caller's list, held as given. A null list gives zero items.
     */
    private List<AdvertisingEntity> list;

    public void setAdvertisingImageClickListener(AdvertisingImageClickListener advertisingImageClickListener) {
        mAdvertisingImageClickListener = advertisingImageClickListener;
    }

    public AdvertisingAdapter(Context context, List<AdvertisingEntity> list) {
        mContext = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_advertising, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(AdvertisingAdapter.ViewHolder holder, int position) {
        // A null entry leaves the holder showing whatever its previous binding set.
        final AdvertisingEntity entity = list.get(position);
        if (entity != null) {
            final String url = entity.getAdvertisingUrl();
            // The check is case-sensitive. For example, ad.png shows as an image, while ad.PNG or
            // ad.jpeg goes to the video branch.
            if (url.endsWith(".jpg") || url.endsWith(".png") || url.endsWith(".gif")) {
                holder.mIvAdvertisement.setVisibility(View.VISIBLE);
                holder.mTXCloudVideoView.setVisibility(View.GONE);
                Glide.with(mContext).load(url).into(holder.mIvAdvertisement);
                holder.mIvAdvertisement.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mAdvertisingImageClickListener != null) {
                            mAdvertisingImageClickListener.onAdvertisingImageClick(entity.getLinkUrl(), url);
                        }
                    }
                });
            } else {
                holder.mIvAdvertisement.setVisibility(View.GONE);
                holder.mTXCloudVideoView.setVisibility(View.VISIBLE);
                // The player is created lazily, once per holder, and reused whenever that holder
                // is rebound.
                if (holder.mVodPlayer == null) {
                    holder.mVodPlayer = new TXVodPlayer(mContext);
                }
                // The player is reattached and restarted on each bind because a holder moves
                // between rows.
                holder.mVodPlayer.setPlayerView(holder.mTXCloudVideoView);
                holder.mVodPlayer.startPlay(url);
                // Listeners are replaced on every bind so that a recycled holder reports its
                // current entry.
                holder.mTXCloudVideoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mAdvertisingImageClickListener != null) {
                            mAdvertisingImageClickListener.onAdvertisingImageClick(entity.getLinkUrl(), url);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
        // Stops playback when a row is recycled; the true argument also clears the last shown
        // frame.
        if (holder.mVodPlayer != null) {
            holder.mVodPlayer.stopPlay(true);
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mIvAdvertisement;
        private TXCloudVideoView mTXCloudVideoView;
        /**
         * Null until this holder first binds a video entry.
         */
        private TXVodPlayer mVodPlayer;
        public ViewHolder(View itemView) {
            super(itemView);
            mIvAdvertisement = itemView.findViewById(R.id.iv_advertisement);
            mTXCloudVideoView = itemView.findViewById(R.id.videoView);
        }
    }

    public interface AdvertisingImageClickListener {

        /**
         * linkUrl is the entry's link; imageUrl is the media URL, which is passed for videos too.
         */
        void onAdvertisingImageClick(String linkUrl, String imageUrl);

    }
}
