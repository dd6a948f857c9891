/*
 * Cover-style turn: the lower page stays still while the top page slides horizontally by progress
 * times the width.
 */
package anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * 覆盖翻页：上面一页左右滑开
 */
public class SlideAnim extends PageAnim {

    @Override
    public void draw(Canvas canvas, Bitmap current, Bitmap neighbour, float progress, boolean prev) {
        int w = current.getWidth();
        if (prev) {
            canvas.drawBitmap(current, 0, 0, null);
            // Going back, the previous page slides in from the left over the current one: at
            // progress 0 it sits at -w, at 1 at 0.
            canvas.drawBitmap(neighbour, w * progress - w, 0, null);
        } else {
            canvas.drawBitmap(neighbour, 0, 0, null);
            canvas.drawBitmap(current, -w * progress, 0, null);
        }
    }
}
