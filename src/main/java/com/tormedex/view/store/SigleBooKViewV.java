/*
 * Cover above text for one item; it is created without a listener, so clicks do nothing until
 * setTempletPresenter provides one.
 */
package com.tormedex.view.store;

import android.content.Context;

import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.bean.Store.SubTempletInfo;

/**
 * 竖排单本书：封面在上，书名在下
 */
public class SigleBooKViewV extends TempletItemView {

    public SigleBooKViewV(Context context) {
        super(context, null, true);
    }

    public void bind(SubTempletInfo item, TempletInfo templetInfo, boolean isForClick, int curPosition, int maxIndex, int moduleType) {
        show(templetInfo, item);
    }
}
