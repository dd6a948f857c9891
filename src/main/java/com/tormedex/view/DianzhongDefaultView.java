package com.tormedex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 无网、出错时的默认页
 */
public class DianzhongDefaultView extends LinearLayout {

    public DianzhongDefaultView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
