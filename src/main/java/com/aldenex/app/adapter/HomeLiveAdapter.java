/*
 * Shows a list of image URLs in the caller's layout, loading each one through GlideUtils after
 * passing it through Utils.getSmallImageUrl.
 */
package com.aldenex.app.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.aldenex.app.R;
import com.aldenex.app.util.GlideUtils;
import com.aldenex.app.util.Utils;

import java.util.List;

public class HomeLiveAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HomeLiveAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        ImageView imageView = holder.getView(R.id.iv_live);
        GlideUtils.loadImage(getContext(), imageView, Utils.getSmallImageUrl(item));
        // The v_space view is hidden only on the last item, so spacing appears between items but
        // not after the final one. With 3 items, positions 0 and 1 show it and position 2 hides
        // it.
        if (holder.getAdapterPosition() == getData().size() - 1) {
            holder.setGone(R.id.v_space, true);
        } else {
            holder.setGone(R.id.v_space, false);
        }
    }
}
