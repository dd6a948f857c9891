/*
 * Sets an optional placeholder, then downloads the image on a new thread and sets it on the view's
 * UI thread, but only if the view's tag still holds that URL. Tagging the view before loading
 * means that when a view is reused, a late result for an older URL is dropped. Errors and
 * undecodable data are swallowed, so the view keeps what it showed before.
 */
package com.tormedex.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片加载：先显示占位图，再从网络取图
 */
public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void displayImage(Context context, ImageView imageView, String url) {
        loadImage(context, imageView, url, -10);
    }

    public void display(Context context, ImageView imageView, String url, int placeholderRes) {
        loadImage(context, imageView, url, placeholderRes);
    }

    /**
     * @param placeholderRes 占位图，-10 表示不设占位图
     */
    public void loadImage(Context context, final ImageView imageView, final String url, int placeholderRes) {
        // Only positive resource ids set a placeholder, so -10 and 0 skip it.
        if (placeholderRes > 0) {
            imageView.setImageResource(placeholderRes);
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // An empty URL returns before the tag is set, so an earlier load still in flight for this
        // view can still set its image.
        imageView.setTag(url);
        new Thread(() -> {
            try {
                final Bitmap bitmap = fetch(url);
                imageView.post(() -> {
                    if (url.equals(imageView.getTag())) {
                        imageView.setImageBitmap(bitmap);
                    }
                });
            } catch (Exception e) {
                // 取图失败时保留占位图
            }
        }).start();
    }

    private static Bitmap fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // decodeStream returns null for data it cannot decode; throwing here sends that case
            // to the catch in loadImage.
            if (bitmap == null) {
                throw new IllegalStateException("not an image: " + url);
            }
            return bitmap;
        } finally {
            connection.disconnect();
        }
    }
}
