/*
 * ListBookView with no changes, offered under a separate type.
 */
package com.tormedex.view.store;

import android.content.Context;

/**
 * 书城列表样式的一本书
 */
public class StoreListBookView extends ListBookView {

    public StoreListBookView(Context context) {
        super(context);
    }
}
