/*
 * Text-only cell whose text is String.valueOf of the page state, so a null state shows as "null".
 */
package com.tormedex.view.store;

import android.content.Context;

import com.tormedex.view.PageView;

/**
 * 页面状态
 */
public class StateView extends TempletItemView {

    public StateView(Context context) {
        super(context, null, false);
    }

    public void setState(PageView.PageState pageState) {
        textView.setText(String.valueOf(pageState));
    }
}
