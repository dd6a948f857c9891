/*
 * Declares calls for a price display: filling its views, redrawing, and giving a Context.
 */
package app.view;

import android.content.Context;

import app.base.BaseView;

/**
 * getActivity returns a Context, not an Activity.
 */
public interface PriceView extends BaseView {

    /**
     * 设置每个View的内容
     */
    void setUserPriceInfo();
    /**
     * getHostActivity
     */
    Context getActivity();

    /**
     * referencePriceView
     */
    void referencePriceView();
}
