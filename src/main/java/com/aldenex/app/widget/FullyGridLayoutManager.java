package com.aldenex.app.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 测量全部条目的GridLayoutManager:RecyclerView(wrap_content,如放在ScrollView中)的高度为所有行高之和,
 * 所有条目都能完整显示
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    private final Rect mDecorInsets = new Rect();

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    /**
     * Turning auto-measure off makes RecyclerView call the onMeasure below.
     */
    @Override
    public boolean isAutoMeasureEnabled() {
        // 竖向时自己测量全部条目,横向时沿用RecyclerView的自动测量
        return getOrientation() != VERTICAL;
    }

    /**
     * Without pre-layout, the measurement always matches the adapter's current data.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        // 自己测量时不做预布局(pre-layout),测量按适配器当前的数据进行
        return getOrientation() != VERTICAL && super.supportsPredictiveItemAnimations();
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        if (getOrientation() != VERTICAL) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int spanCount = getSpanCount();
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        // Example: width 1080, padding 20 + 20 and 4 spans give 260 per cell. UNSPECIFIED lets
        // each child choose its own width.
        int cellWidth = widthMode == View.MeasureSpec.UNSPECIFIED ? 0 : Math.max(0, widthSize - horizontalPadding) / spanCount;
        SpanSizeLookup lookup = getSpanSizeLookup();

        int totalHeight = 0;
        int maxRowWidth = 0;
        int rowHeight = 0;
        int rowWidth = 0;
        int currentRow = -1;
        int itemCount = state.getItemCount();
        for (int position = 0; position < itemCount; position++) {
            // Rows come from the span lookup, so an item spanning 2 of 4 cells fills two cells of
            // its row.
            int row = lookup.getSpanGroupIndex(position, spanCount);
            if (row != currentRow) {
                // The previous row's height is added only when a new row starts. The last row is
                // added after the loop.
                totalHeight += rowHeight;
                maxRowWidth = Math.max(maxRowWidth, rowWidth);
                rowHeight = 0;
                rowWidth = 0;
                currentRow = row;
            }
            // Every item is bound and measured on each pass, so cost grows with item count.
            View child = recycler.getViewForPosition(position);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            calculateItemDecorationsForChild(child, mDecorInsets);
            int horizontalInsets = mDecorInsets.left + mDecorInsets.right + lp.leftMargin + lp.rightMargin;
            int verticalInsets = mDecorInsets.top + mDecorInsets.bottom + lp.topMargin + lp.bottomMargin;
            int childWidthSpec = widthMode == View.MeasureSpec.UNSPECIFIED
                    ? getChildMeasureSpec(0, View.MeasureSpec.UNSPECIFIED, horizontalInsets, lp.width, true)
                    : getChildMeasureSpec(cellWidth * lookup.getSpanSize(position), View.MeasureSpec.EXACTLY, horizontalInsets, lp.width, false);
            // Height is unspecified so each child reports its full content height.
            int childHeightSpec = getChildMeasureSpec(0, View.MeasureSpec.UNSPECIFIED, verticalInsets, lp.height, true);
            child.measure(childWidthSpec, childHeightSpec);
            // A row is as tall as its tallest child plus that child's decoration and margins.
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + verticalInsets);
            rowWidth += child.getMeasuredWidth() + horizontalInsets;
            // The child goes back to the recycler so layout can reuse it.
            recycler.recycleView(child);
        }
        totalHeight += rowHeight;
        maxRowWidth = Math.max(maxRowWidth, rowWidth);

        // chooseSize keeps an EXACTLY size, caps at an AT_MOST size, and otherwise uses the larger
        // of desired and minimum. An empty adapter gives only padding.
        int width = chooseSize(widthSpec, maxRowWidth + horizontalPadding, getMinimumWidth());
        int height = chooseSize(heightSpec, totalHeight + getPaddingTop() + getPaddingBottom(), getMinimumHeight());
        setMeasuredDimension(width, height);
    }
}
