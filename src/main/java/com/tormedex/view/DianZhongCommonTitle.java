/*
 * Title bar built in code: a 48dp row with a back label and a title, and a divider line stacked
 * beneath. Callers can set the title text, attach the back action and toggle the divider; the bar
 * exposes nothing else.
 */
package com.tormedex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ishugui.R;
import com.tormedex.utils.DisplayUtils;

/**
 * 通用标题栏：返回、标题、底部分割线
 */
public class DianZhongCommonTitle extends LinearLayout {

    private TextView tvBack;
    private TextView tvTitle;
    private View viewLine;

    public DianZhongCommonTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        // Centre-vertical gravity lines up the back label and the title inside the 48dp row.
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(context, 48)));
        int pad = DisplayUtils.dip2px(context, 12);
        tvBack = new TextView(context);
        tvBack.setText(R.string.common_title_back);
        tvBack.setPadding(pad, pad, pad, pad);
        bar.addView(tvBack);
        tvTitle = new TextView(context);
        tvTitle.setTextSize(18);
        tvTitle.setTextColor(0xFF222222);
        bar.addView(tvTitle);
        viewLine = new View(context);
        viewLine.setBackgroundColor(0xFFDDDDDD);
        // Height 1 is in raw pixels, not dp, so the line is one pixel thick at every screen
        // density.
        addView(viewLine, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
    }

    /**
     * Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE.
     */
    public void setViewLineVisible(int visibility) {
        viewLine.setVisibility(visibility);
    }

    public void setLeftClickListener(OnClickListener listener) {
        // Only the back label is clickable, and it has no action of its own, so tapping back does
        // nothing until a listener is set.
        tvBack.setOnClickListener(listener);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }
}
