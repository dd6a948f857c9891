/*
 * Base store cell: a vertical LinearLayout with an optional cover 80dp high above a TextView. show
 * records a template and an item, sets the text and loads the item's first image into the cover.
 * The view is its own click listener and sends the recorded item's id to the StoreActionListener.
 * Subclasses differ only in their constructor flags and in which arguments they pass to show.
 */
package com.tormedex.view.store;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ishugui.R;
import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.utils.DisplayUtils;
import com.tormedex.utils.ImageLoader;

import presenter.StoreActionListener;

/**
 * 书城模板里的一格：可选的封面和一段字；点书交给 StoreActionListener
 */
public class TempletItemView extends LinearLayout implements View.OnClickListener {
    protected StoreActionListener listener;
    protected TextView textView;
    private ImageView coverView;
    private TempletInfo templetInfo;
    private SubTempletInfo subTempletInfo;
    /**
     * Starts at 0, so the first click always passes the interval check.
     */
    private long lastClickTime;

    public TempletItemView(Context context, StoreActionListener listener, boolean withCover) {
        super(context);
        this.listener = listener;
        setOrientation(VERTICAL);
        if (withCover) {
            coverView = new ImageView(context);
            coverView.setScaleType(ImageView.ScaleType.FIT_XY);
            coverView.setImageResource(R.drawable.ic_discover_net_bk);
            addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(context, 80)));
        }
        textView = new TextView(context);
        addView(textView);
        setOnClickListener(this);
    }

    public void setTempletPresenter(StoreActionListener listener) {
        this.listener = listener;
    }

    /**
     * 有书时显示书名和封面，否则显示模板标题
     */
    protected void show(TempletInfo templetInfo, SubTempletInfo subTempletInfo) {
        this.templetInfo = templetInfo;
        this.subTempletInfo = subTempletInfo;
        textView.setText(subTempletInfo != null ? subTempletInfo.title : templetInfo != null ? templetInfo.title : null);
        // When the item has no image, the cover keeps whatever it showed before, which is the
        // placeholder on first use.
        if (coverView != null && subTempletInfo != null && !subTempletInfo.img_url.isEmpty()) {
            ImageLoader.getInstance().loadImage(getContext(), coverView, subTempletInfo.img_url.get(0), -10);
        }
    }

    @Override
    public void onClick(View v) {
        // 500 毫秒内的重复点击不算
        long time = System.currentTimeMillis();
        // With clicks at 1000 and 1400 ms, the second is dropped because 400 is not over 500; a
        // click at 1600 passes, since only accepted clicks update the time.
        if (subTempletInfo != null && listener != null && time - lastClickTime > 500) {
            lastClickTime = time;
            listener.onBookClick(subTempletInfo.id);
            listener.onAction(6, 1006, templetInfo, subTempletInfo.id);
        }
    }
}
