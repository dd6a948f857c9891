/*
 * Vertical page turn: both pages move together by progress times the page height, the neighbour
 * directly above when going back and directly below when going forward.
 */
package anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * 上下滚动翻页
 */
public class ScrollAnim extends PageAnim {

    @Override
    public void draw(Canvas canvas, Bitmap current, Bitmap neighbour, float progress, boolean prev) {
        int h = current.getHeight();
        // E.g. h 1000, progress 0.25 forward: current at -250, neighbour at 750.
        float y = prev ? h * progress : -h * progress;
        canvas.drawBitmap(current, 0, y, null);
        canvas.drawBitmap(neighbour, 0, prev ? y - h : y + h, null);
    }

    @Override
    public boolean isVertical() {
        return true;
    }
}
