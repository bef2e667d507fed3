/*
 * Feeds banner pages from ad entries. Each page is a single ImageView inflated from banner_image,
 * and it is loaded with Glide from the entry's banner URL prefixed with "https:". The image is
 * centre-cropped and skips the memory cache.
 */
package com.aldenex.app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.aldenex.app.R;
import com.aldenex.app.entity.ImageEntity;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

/**
 * 加载网络图片的轮播图适配器
 */

public class ImageNetAdapter extends BannerAdapter<ImageEntity.GuangaoBean, ImageNetAdapter.ImageHolder> {

    public ImageNetAdapter(List<ImageEntity.GuangaoBean> list) {
        super(list);
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The root of banner_image must itself be an ImageView, otherwise this cast throws
        // ClassCastException. ImageHolder depends on the same fact.
        ImageView imageView = (ImageView) BannerUtils.getView(parent, R.layout.banner_image);
        return new ImageHolder(imageView);
    }

    /**
     * The stored URL is treated as scheme-relative, so a value starting with "//" becomes a full
     * https address once the prefix is added.
     */
    @Override
    public void onBindView(ImageHolder holder, ImageEntity.GuangaoBean data, int position, int size) {
        //图片加载自己实现
        Glide.with(holder.itemView)
                .load( "https:" + data.getXBannerUrl())
                .centerCrop()
                .skipMemoryCache(true)
                .into(holder.imageView);
    }

    class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageHolder(@NonNull View view) {
            super(view);
            this.imageView = (ImageView) view;
        }
    }
}
