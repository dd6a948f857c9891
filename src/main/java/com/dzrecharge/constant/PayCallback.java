/*
 * Hook through which a payment channel hands a RechargeRequest to a page that performs the pay
 * step itself.
 */
package com.dzrecharge.constant;

/**
 * 需要页面参与的支付（如网页支付）
 */
public interface PayCallback {
    void startPay(RechargeRequest request);
}
