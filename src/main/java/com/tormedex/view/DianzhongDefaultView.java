package com.tormedex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ishugui.R;

/**
 * 无网、出错时的默认页
 */
public class DianzhongDefaultView extends LinearLayout {

    private Button btnOper;

    public DianzhongDefaultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        TextView tvTitle = new TextView(context);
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
}
