package com.tormedex.view.recharge;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 自适应的gridlayout
 */
public class SelfAdapterGridLayoutManager extends GridLayoutManager {

    private boolean isScrollEnabled;

    public SelfAdapterGridLayoutManager(Context context, int spanCount, boolean isScrollEnabled) {
        super(context, spanCount);
        this.isScrollEnabled = isScrollEnabled;
    }

    /**
     * Vertical scrolling only when enabled at construction and allowed by the base class.
     */
    @Override
    public boolean canScrollVertically() {
        return isScrollEnabled && super.canScrollVertically();
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        // Every item is measured and the heights are summed, then the average height times the
        // row count caps the height. Example: 6 items of 100px in 2 columns give at most 300px,
        // and so do 5, whose last row holds one item. This assumes rows of similar height.
        int itemCount = getItemCount();
        if (itemCount > 0) {
            int totalHeight = 0;
            for (int i = 0; i < itemCount; i++) {
                // Skips positions the layout state does not know yet.
                if (i < state.getItemCount()) {
                    View child = recycler.getViewForPosition(i);
                    if (child != null) {
                        measureChild(child, 0, 0);
                        totalHeight += child.getMeasuredHeight();
                    }
                }
            }
            // 按列数折算出总高度，作为最大高度
            if (totalHeight != 0) {
                heightSpec = View.MeasureSpec.makeMeasureSpec(totalHeight * ((itemCount + getSpanCount() - 1) / getSpanCount()) / itemCount, View.MeasureSpec.AT_MOST);
            }
        }
        super.onMeasure(recycler, state, widthSpec, heightSpec);
    }
}
