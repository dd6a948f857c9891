/*
 * Base for page-turn drawings: a subclass paints the current and neighbouring page bitmaps for a
 * progress from 0 to 1 and says whether it moves vertically.
 */
package anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * 翻页动画：按进度画当前页和相邻页
 */
public abstract class PageAnim {
    /** 动画样式：1 覆盖, 2 上下滚动, 6 仿真 */
    public int animType;

    /** prev为向前翻，progress从0到1 */
    public abstract void draw(Canvas canvas, Bitmap current, Bitmap neighbour, float progress, boolean prev);

    /**
     * Horizontal unless overridden.
     */
    public boolean isVertical() {
        return false;
    }
}
