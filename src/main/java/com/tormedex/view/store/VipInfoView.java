/*
 * Text-only cell with no cover that shows the template's title and, since it stores no item,
 * ignores clicks.
 */
package com.tormedex.view.store;

import android.content.Context;

import com.tormedex.bean.Store.TempletInfo;

import app.store.templet.VipInfoTemplet;

/**
 * 会员信息模板
 */
public class VipInfoView extends TempletItemView {

    public VipInfoView(Context context) {
        super(context, null, false);
    }

    public void bind(TempletInfo templetInfo, VipInfoTemplet.TempletClickListener listener) {
        show(templetInfo, null);
    }
}
