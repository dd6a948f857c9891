// Stand-in for Alibaba vlayout's VirtualLayoutManager: a 12-span grid where each section takes the columns and spacing of its LayoutHelper.
package com.alibaba.android.vlayout;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * vlayout's VirtualLayoutManager lays views out itself through each LayoutHelper. This one instead
 * relies on GridLayoutManager's placement, with each section's spacing added as an ItemDecoration.
 */
public class VirtualLayoutManager extends GridLayoutManager {
    /**
     * 1 到 4 列都能整除
     */
    private static final int SPANS = 12;

    private List<LayoutHelper> helpers = new ArrayList<>();

    private final RecyclerView.ItemDecoration decoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if (position >= 0) {
                LayoutHelper helper = helpers.get(findIndex(position));
                helper.getItemOffsets(outRect, position - helper.start, getWidth() - getPaddingLeft() - getPaddingRight());
            }
        }
    };

    public VirtualLayoutManager(Context context) {
        super(context, SPANS);
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                LayoutHelper helper = helpers.get(findIndex(position));
                int index = position - helper.start;
                int cols = helper.columns(index);
                // 一段的最后一个占满本行，下一段从新的一行开始
                return (index == helper.count - 1 ? cols - index % helper.spanCount : 1) * SPANS / cols;
            }
        });
    }

    void setLayoutHelpers(List<LayoutHelper> helpers) {
        this.helpers = helpers;
    }

    /**
     * @return position 所在段的序号
     */
    int findIndex(int position) {
        int index = 0;
        while (position >= helpers.get(index).start + helpers.get(index).count) {
            index++;
        }
        return index;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        view.removeItemDecoration(decoration);
        view.addItemDecoration(decoration);
    }
}
