/*
 * Inherits TwoItemTempletView's bind, so it shows only the template's title.
 */
package com.tormedex.view.store;

import android.content.Context;

/**
 * 没有书的模板：只有标题
 */
public class EmptyTempletView extends TwoItemTempletView {

    public EmptyTempletView(Context context) {
        super(context);
    }
}
