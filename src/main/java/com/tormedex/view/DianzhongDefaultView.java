/*
 * Placeholder page for no-network or error states: a centred column with an optional image, a
 * title and an action button. It is clickable, so touches on it do not reach the views beneath.
 * The image view is created only on the first setImageviewMark call.
 */
package com.tormedex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ishugui.R;

/**
 * 无网、出错时的默认页
 */
public class DianzhongDefaultView extends LinearLayout {

    private Button btnOper;
    private TextView tvTitle;
    private ImageView ivMark;

    public DianzhongDefaultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
        tvTitle = new TextView(context);
        tvTitle.setText(R.string.default_view_title);
        addView(tvTitle);
        btnOper = new Button(context);
        btnOper.setText(R.string.default_view_oper);
        addView(btnOper);
    }

    /**
     * 设置操作按钮（重试）的点击
     */
    public void setOperClickListener(OnClickListener listener) {
        btnOper.setOnClickListener(listener);
    }

    public void setImageviewMark(int drawableRes) {
        if (ivMark == null) {
            ivMark = new ImageView(getContext());
            // Index 0 puts the image above the title; later calls reuse this view and only change
            // the drawable.
            addView(ivMark, 0);
        }
        ivMark.setImageResource(drawableRes);
    }

    public void settextViewTitle(String title) {
        tvTitle.setText(title);
    }

    public void setTextviewOper(String oper) {
        btnOper.setText(oper);
    }

    /**
     * @param state 0 显示操作按钮，其它隐藏
     */
    public void setOprateTypeState(int state) {
        // Any non-zero state uses GONE, which removes the button from the layout instead of
        // leaving a blank gap.
        btnOper.setVisibility(state == 0 ? VISIBLE : GONE);
    }
}
