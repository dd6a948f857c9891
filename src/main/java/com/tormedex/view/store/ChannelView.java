/*
 * Text-only cell showing one item's title; it stores no template and has no listener, so clicks do
 * nothing.
 */
package com.tormedex.view.store;

import android.content.Context;

import com.tormedex.bean.Store.SubTempletInfo;

/**
 * 频道中的一项
 */
public class ChannelView extends TempletItemView {

    public ChannelView(Context context) {
        super(context, null, false);
    }

    public void bind(SubTempletInfo item, int pos) {
        show(null, item);
    }
}
