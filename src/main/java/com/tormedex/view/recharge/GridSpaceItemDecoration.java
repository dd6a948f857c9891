/*
 * Spaces the items of a grid RecyclerView by splitting the horizontal gap across the columns, so
 * every cell keeps the same width. It can include the outer edges or leave them out.
 */
package com.tormedex.view.recharge;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格间距
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int hSpace;
    private final int vSpace;
    private final boolean includeEdge;

    public GridSpaceItemDecoration(int spanCount, int hSpace, int vSpace, boolean includeEdge) {
        this.spanCount = spanCount;
        this.hSpace = hSpace;
        this.vSpace = vSpace;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        if (includeEdge) {
            // With edges, e.g. spanCount 3 and hSpace 30, the columns get left/right 30/10, 20/20
            // and 10/30, so every inner and outer gap is 30 wide.
            outRect.left = hSpace - column * hSpace / spanCount;
            outRect.right = (column + 1) * hSpace / spanCount;
            outRect.top = position < spanCount ? vSpace : 0;
        } else {
            // Without edges the same numbers give 0/20, 10/10 and 20/0: inner gaps are still 30,
            // the outer edges are 0, and only rows after the first get a top gap.
            outRect.left = column * hSpace / spanCount;
            outRect.right = hSpace - (column + 1) * hSpace / spanCount;
            outRect.top = position >= spanCount ? vSpace : 0;
        }
        outRect.bottom = includeEdge ? vSpace : 0;
    }
}
