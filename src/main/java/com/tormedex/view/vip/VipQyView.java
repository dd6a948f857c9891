/*
 * Vertical list of benefit lines: one TextView for each entry of the vip_benefits string array, in
 * array order, built once in the constructor.
 */
package com.tormedex.view.vip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ishugui.R;

/**
 * 会员权益
 */
public class VipQyView extends LinearLayout {

    public VipQyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (String benefit : getResources().getStringArray(R.array.vip_benefits)) {
            TextView textView = new TextView(context);
            textView.setText(benefit);
            addView(textView);
        }
    }
}
