/*
 * Text-only cell that shows the template's title and takes a click handler from the caller.
 */
package com.tormedex.view.store;

import android.content.Context;

import com.tormedex.bean.Store.TempletInfo;

/**
 * 可点的模板标题
 */
public class ClickableTempletView extends TempletItemView {

    public ClickableTempletView(Context context) {
        super(context, null, false);
    }

    /**
     * A view holds only one click listener, so this replaces the one TempletItemView set on itself
     * and the built-in book-click forwarding stops.
     */
    public void setClickListener(OnClickListener onClickListener) {
        setOnClickListener(onClickListener);
    }

    public void bind(TempletInfo templetInfo) {
        show(templetInfo, null);
    }
}
