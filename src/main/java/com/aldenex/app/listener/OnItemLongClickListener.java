/*
 * Long-press callback that receives the RecyclerView holder, its position and a target View.
 */
package com.aldenex.app.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemLongClickListener {
    //长按
    void onItemLongClick(RecyclerView.ViewHolder holder, int position, View target);
}
