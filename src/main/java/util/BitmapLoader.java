/*
 * Decodes an image file shrunk by a power-of-two sample size. A bounds-only pass reads the size,
 * then inSampleSize doubles until both sides fit; for example, 4000x3000 into 1000x1000 stops at
 * 4, giving 1000x750.
 */
package util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 按最大宽高采样解码图片
 */
public class BitmapLoader {
    public static Bitmap load(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (options.outWidth / options.inSampleSize > maxWidth || options.outHeight / options.inSampleSize > maxHeight) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
