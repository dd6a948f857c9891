package com.tormedex.utils;

/**
 * 仅由页面接口引用
 */
public class OrderStatus {
}
