/*
 * Cover-and-text cell with a click listener; it adds no bind of its own, so its content comes only
 * through the inherited show.
 */
package com.tormedex.view.store;

import android.content.Context;

import presenter.StoreActionListener;

/**
 * 上下留白的图块
 */
public class PaddedView extends TempletItemView {

    public PaddedView(Context context, StoreActionListener listener) {
        super(context, listener, true);
    }
}
