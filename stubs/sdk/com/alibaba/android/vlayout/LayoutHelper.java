// Stand-in for Alibaba vlayout's LayoutHelper: how one section (one sub-adapter) is placed: columns, paddings, margins, gaps.
package com.alibaba.android.vlayout;

import android.graphics.Rect;

public abstract class LayoutHelper {
    int start;
    int count;
    protected int spanCount = 1;
    protected boolean autoExpand = true;
    protected int hGap;
    protected int vGap;
    private final int[] padding = new int[4];
    private final int[] margin = new int[4];

    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }

    public void setMargin(int left, int top, int right, int bottom) {
        margin[0] = left;
        margin[1] = top;
        margin[2] = right;
        margin[3] = bottom;
    }

    /**
     * 第 index 个所在行的列数：autoExpand 时最后一行不满，就由这几个平分整行
     */
    int columns(int index) {
        int rest = count % spanCount;
        return autoExpand && rest > 0 && index >= count - rest ? rest : spanCount;
    }

    /**
     * 第 index 个的四边留白：两侧 padding+margin，列间 hGap，行间 vGap；width 为整行宽
     */
    void getItemOffsets(Rect out, int index, int width) {
        int cols = columns(index);
        int col = index % spanCount;
        // Padding and margin are summed into one inset here. In vlayout, the margin lies outside a
        // section's background and the padding inside it. Since no background is drawn here, the
        // two only look alike.
        int left = padding[0] + margin[0];
        int right = padding[2] + margin[2];
        out.left = left + col * (hGap - left - right) / cols;
        out.right = (left + right + (cols - 1) * hGap) / cols - out.left;
        out.top = index < spanCount ? padding[1] + margin[1] : vGap;
        out.bottom = index >= (count - 1) / spanCount * spanCount ? padding[3] + margin[3] : 0;
        if (index == count - 1) {
            // 最后一个占满本行余下的格子，余下的部分留空
            out.right += width * (cols - 1 - col) / cols;
        }
    }
}
