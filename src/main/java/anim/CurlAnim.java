/*
 * Draws one frame of a page curl: the lower page is painted whole, the top page is clipped to the
 * left of a vertical fold line that moves with progress, and a flat strip for the curled back plus
 * a shadow gradient are painted at the fold.
 */
package anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * 仿真翻页：上面一页从右边卷起，卷起的背面和阴影跟着折线走
 */
public class CurlAnim extends PageAnim {
    private Paint backPaint = new Paint();
    private Paint shadowPaint = new Paint();

    public CurlAnim() {
        backPaint.setColor(0xFFE4E0D8);
    }

    @Override
    public void draw(Canvas canvas, Bitmap current, Bitmap neighbour, float progress, boolean prev) {
        int w = current.getWidth();
        int h = current.getHeight();
        // Forward, fold moves from w at progress 0 to 0 at 1; backward it moves the other way.
        // E.g. w 1000, progress 0.3 forward: fold at 700.
        float fold = prev ? w * progress : w * (1 - progress);
        Bitmap over = prev ? neighbour : current;
        canvas.drawBitmap(prev ? current : neighbour, 0, 0, null);
        canvas.save();
        canvas.clipRect(0, 0, fold, h);
        canvas.drawBitmap(over, 0, 0, null);
        canvas.restore();
        // The back strip is at most half the uncovered width and never wider than fold, so it
        // stays inside the left edge; fold 700, w 1000 gives min(700, 150) = 150, a strip from 550
        // to 700.
        float back = Math.min(fold, (w - fold) / 2);
        canvas.drawRect(fold - back, 0, fold, h, backPaint);
        // The gradient runs from the start color to 0 (transparent) over w/20 pixels to the right
        // of the fold.
        shadowPaint.setShader(new LinearGradient(fold, 0, fold + w / 20f, 0, 0x66000000, 0, Shader.TileMode.CLAMP));
        canvas.drawRect(fold, 0, fold + w / 20f, h, shadowPaint);
    }
}
