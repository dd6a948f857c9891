package com.tormedex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 无网、出错时的默认页
 */
public class DianzhongDefaultView extends LinearLayout {
    private ImageView imageviewMark;
    private TextView textViewTitle;
    private TextView textviewOper;

    public DianzhongDefaultView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void ensureViews() {
        if (imageviewMark == null) {
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            imageviewMark = new ImageView(getContext());
            textViewTitle = new TextView(getContext());
            textviewOper = new TextView(getContext());
            addView(imageviewMark);
            addView(textViewTitle);
            addView(textviewOper);
        }
    }

    public void setImageviewMark(int drawableRes) {
        ensureViews();
        imageviewMark.setImageResource(drawableRes);
    }

    public void settextViewTitle(String title) {
        ensureViews();
        textViewTitle.setText(title);
    }

    public void setTextviewOper(String oper) {
        ensureViews();
        textviewOper.setText(oper);
    }

    /**
     * @param state 0 显示操作按钮，其它隐藏
     */
    public void setOprateTypeState(int state) {
        ensureViews();
        textviewOper.setVisibility(state == 0 ? VISIBLE : GONE);
    }

    public void setOperClickListener(OnClickListener listener) {
        ensureViews();
        textviewOper.setOnClickListener(listener);
    }
}
