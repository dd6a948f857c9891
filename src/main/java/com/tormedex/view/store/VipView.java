/*
 * Text-only cell: bind() clears both the template and the item and leaves the text null, while
 * bind(String) sets the text directly.
 */
package com.tormedex.view.store;

import android.content.Context;

/**
 * 会员入口
 */
public class VipView extends TempletItemView {

    public VipView(Context context) {
        super(context, null, false);
    }

    public void bind() {
        show(null, null);
    }

    public void bind(String vipInfo) {
        textView.setText(vipInfo);
    }
}
