/*
 * A LinearLayoutManager that scrolls vertically only when its constructor flag is set and the base
 * class allows it. Measuring is left unchanged and passed straight to the base class.
 */
package com.tormedex.view.recharge;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 自适应的linearlayout
 */
public class SelfAdapterLinearLayoutManager extends LinearLayoutManager {
    private boolean isScrollEnabled;

    public SelfAdapterLinearLayoutManager(Context context, boolean isScrollEnabled) {
        super(context);
        this.isScrollEnabled = isScrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        // With the flag false, this returns false, so the list never scrolls vertically.
        return isScrollEnabled && super.canScrollVertically();
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        super.onMeasure(recycler, state, widthSpec, heightSpec);
    }
}
