/*
 * Declares calls for a paged coupon list: loading, empty, coupons with an isRefresh flag, the
 * more-data flag and redraw.
 */
package app.view;

import com.tormedex.bean.CouponBean;

import java.util.List;

import app.base.BaseView;

/**
 * Extends BaseView, so dialogs, toasts and a Context come with it.
 */
public interface CouponView extends BaseView {
    /**
     * 显示加载中。
     */
    void showLoading();

    /**
     * 隐藏加载中。
     */
    void hideLoading();

    /**
     * 显示没数据。
     */
    void showEmptyView();

    /**
     * 显示优惠券
     */
    void showCoupons(List<CouponBean> coupons, boolean isRefresh);

    /**
     * 设置是否还有更多
     */
    void setLoadMore(boolean hasMore);

    /**
     * 刷新优惠券视图
     */
    void refreshCoupons();
}
