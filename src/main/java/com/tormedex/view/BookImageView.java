/*
 * Image view for book covers that, by default, scales the image to fill its bounds and crops what
 * overflows.
 */
package com.tormedex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 书籍封面
 */
public class BookImageView extends ImageView {

    public BookImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }
}
