// Stand-in for OpenImage (com.flyjingfish.openimagelib), which isn't served: show() opens a full-screen Dialog with
// a ViewPager of the url list (images loaded by Glide) at the clicked position; a tap or back closes it. The clicked
// ImageViews and their scale type only serve the library's opening animation, which this stand-in doesn't play.
package com.flyjingfish.openimagelib;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.flyjingfish.openimagelib.enums.MediaType;

import java.util.ArrayList;
import java.util.List;

public class OpenImage {

    private final Context mContext;
    private final List<String> mUrls = new ArrayList<>();
    private int mClickPosition;

    private OpenImage(Context context) {
        mContext = context;
    }

    public static OpenImage with(Context context) {
        return new OpenImage(context);
    }

    public OpenImage setClickImageViews(List<ImageView> imageViews) {
        return this;
    }

    public OpenImage setNoneClickView() {
        return this;
    }

    public OpenImage setSrcImageViewScaleType(ImageView.ScaleType srcImageViewScaleType, boolean autoSetScaleType) {
        return this;
    }

    /**
     * The media type is ignored and every url is loaded as an image by Glide, unlike OpenImage,
     * which plays the items as videos for MediaType.VIDEO.
     */
    public OpenImage setImageUrlList(List<String> imageUrlList, MediaType mediaType) {
        mUrls.clear();
        if (imageUrlList != null) {
            mUrls.addAll(imageUrlList);
        }
        return this;
    }

    public OpenImage setClickPosition(int clickPosition) {
        mClickPosition = clickPosition;
        return this;
    }

    public void show() {
        if (mUrls.isEmpty()) {
            return;
        }
        Dialog dialog = new Dialog(mContext, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager viewPager = new ViewPager(mContext);
        viewPager.setBackgroundColor(Color.BLACK);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mUrls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(v -> dialog.dismiss());
                container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                Glide.with(mContext).load(mUrls.get(position)).into(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.setCurrentItem(Math.max(0, Math.min(mClickPosition, mUrls.size() - 1)), false);
        dialog.setContentView(viewPager);
        dialog.show();
    }
}
