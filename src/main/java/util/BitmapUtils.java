/*
 * Scales a bitmap by a factor with filtering, keeping each side at least 1 px; for example, a
 * width of 3 at 0.1 stays 1.
 */
package util;

import android.graphics.Bitmap;

/**
 * 图片缩放
 */
public class BitmapUtils {
    public static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                Math.max(1, (int) (bitmap.getHeight() * scale)), true);
    }
}
