/*
 * Holds a PayListener, fixed once in the constructor, that receives status and result callbacks.
 */
package com.dzrecharge.constant;

/**
 * 渠道配置，带状态与结果回调
 */
public class PayConfig {
    public final PayListener listener;

    public PayConfig(PayListener listener) {
        this.listener = listener;
    }
}
