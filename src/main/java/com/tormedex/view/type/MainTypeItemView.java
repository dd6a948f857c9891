/*
 * Centered category label with 16dp padding on every side. Each bindData sets the title and a
 * click handler that logs an event and opens the category detail screen.
 */
package com.tormedex.view.type;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.ishugui.R;
import com.iss.view.common.ToastUtils;
import com.tormedex.activity.MainTypeDetailActivity;
import com.tormedex.bean.MainTypeBean;
import com.tormedex.lib.utils.StringUtils;
import com.tormedex.utils.DisplayUtils;

import tracker.EventTracker;

/**
 * 分类格子（文字风格），自己处理点击
 */
public class MainTypeItemView extends TextView {

    public MainTypeItemView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = DisplayUtils.dip2px(context, 16);
        setPadding(padding, padding, padding, padding);
    }

    public void bindData(final MainTypeBean.CategoryItem item, final String sourceId) {
        setText(item.title);
        // Replaces the previous handler, so a reused view acts on the item and sourceId it was
        // bound with last.
        setOnClickListener(v -> {
            // If StringUtils.isAnyEmpty reports the id or the title, the click only shows the
            // load-failure toast.
            if (StringUtils.isAnyEmpty(item.categoryId, item.title)) {
                ToastUtils.showToast(R.string.load_data_failed);
            } else {
                EventTracker.getInstance().logEvent("flyj", sourceId, item.categoryId, null, "");
                MainTypeDetailActivity.launch(getContext(), item.title, item.categoryId, sourceId);
            }
        });
    }
}
