/*
 * GridBookView with no changes, offered under a separate type.
 */
package com.tormedex.view.store;

import android.content.Context;

/**
 * 书城宫格样式的一本书
 */
public class StoreGridBookView extends GridBookView {

    public StoreGridBookView(Context context) {
        super(context);
    }
}
