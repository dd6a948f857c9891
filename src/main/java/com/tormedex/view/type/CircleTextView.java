/*
 * TextView whose setColor gives it a new rounded background filled with the given color.
 */
package com.tormedex.view.type;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 圆角底色的角标文字
 */
public class CircleTextView extends TextView {

    public CircleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        // This is 8 dp in pixels, so a density of 2.0 gives a 16 px radius; setBackground replaces
        // any earlier background.
        background.setCornerRadius(getResources().getDisplayMetrics().density * 8);
        setBackground(background);
    }
}
