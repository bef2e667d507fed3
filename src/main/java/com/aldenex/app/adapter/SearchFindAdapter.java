/*
 * Binds a list of plain strings to rows, writing each string into the tv_name text view of
 * whatever layout the constructor receives.
 */
package com.aldenex.app.adapter;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.aldenex.app.R;

/**
 * 猜你想搜
 */
public class SearchFindAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SearchFindAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, String name) {
        holder.setText(R.id.tv_name, name);
    }
}
