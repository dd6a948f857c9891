/*
 * Declares the one call made with the CouponData item that the user picked.
 */
package app.view;

import app.adapter.CouponData;

public interface CouponSelectView {

    /**
     * 点击优惠券
     */
    void selectCouponBean(CouponData.CouponItem couponItem);

}
