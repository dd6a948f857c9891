package com.tormedex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 单本书
 */
public class CommenSingleBookView extends LinearLayout {

    public CommenSingleBookView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
