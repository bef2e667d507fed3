package com.aldenex.app.widget;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 网格(GridLayoutManager/StaggeredGridLayoutManager)条目间距,列数从LayoutManager读取;
 * includeEdge 为 true 时四周边缘也留出间距;setNoShowSpace 可让头部、尾部的若干条目(如头布局、脚布局)不留间距
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final boolean includeEdge;
    private int noShowStart;
    private int noShowEnd;

    public GridItemDecoration(int space, boolean includeEdge) {
        this.space = space;
        this.includeEdge = includeEdge;
    }

    /**
     * 前 start 个和后 end 个条目不留间距
     */
    public void setNoShowSpace(int start, int end) {
        this.noShowStart = start;
        this.noShowEnd = end;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Offsets start at zero, so excluded items return no spacing.
        outRect.set(0, 0, 0, 0);
        int position = parent.getChildAdapterPosition(view);
        int itemCount = state.getItemCount();
        // NO_POSITION, the first noShowStart items and the last noShowEnd items get no spacing.
        if (position == RecyclerView.NO_POSITION || position < noShowStart || position >= itemCount - noShowEnd) {
            return;
        }
        int spanCount = 1;
        int spanIndex = 0;
        int spanSize = 1;
        // These are the defaults for other managers: one column, where the first row is item
        // noShowStart.
        boolean firstRow = position - noShowStart == 0;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            GridLayoutManager.SpanSizeLookup lookup = gridLayoutManager.getSpanSizeLookup();
            spanCount = gridLayoutManager.getSpanCount();
            spanIndex = lookup.getSpanIndex(position, spanCount);
            spanSize = lookup.getSpanSize(position);
            // The first row is the row containing item noShowStart.
            firstRow = lookup.getSpanGroupIndex(position, spanCount) == lookup.getSpanGroupIndex(noShowStart, spanCount);
        } else if (layoutManager instanceof StaggeredGridLayoutManager && params instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) params;
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
            if (lp.isFullSpan()) {
                spanSize = spanCount;
            } else {
                // The span index may be -1 before layout, so it is clamped to 0.
                spanIndex = Math.max(lp.getSpanIndex(), 0);
            }
            // This estimates the first row as the first spanCount spaced items.
            firstRow = position - noShowStart < spanCount;
        }
        if (includeEdge) {
            // Example with space 30 and 3 spans gives left/right of 30/10, 20/20 and 10/30. Every
            // gap is 30 and both edges are 30. Integer division can make columns differ by 1px.
            outRect.left = space - spanIndex * space / spanCount;
            outRect.right = (spanIndex + spanSize) * space / spanCount;
            outRect.top = firstRow ? space : 0;
            outRect.bottom = space;
        } else {
            // Example with space 30 and 3 spans gives left/right of 0/20, 10/10 and 20/0. Inner
            // gaps are 30 and the edges stay 0.
            outRect.left = spanIndex * space / spanCount;
            outRect.right = space - (spanIndex + spanSize) * space / spanCount;
            // No bottom offset here. Vertical gaps come only from the top of non-first rows.
            outRect.top = firstRow ? 0 : space;
        }
    }
}
