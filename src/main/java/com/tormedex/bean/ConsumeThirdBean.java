package com.tormedex.bean;

/**
 * 仅由页面接口引用
 */
public class ConsumeThirdBean {
}
