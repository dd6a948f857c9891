package com.dzrecharge.constant;

/**
 * 充值回调
 */
public interface RechargeCallback {
}
