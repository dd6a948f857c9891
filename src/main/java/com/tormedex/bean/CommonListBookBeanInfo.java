package com.tormedex.bean;

/**
 * 书单列表数据
 */
public class CommonListBookBeanInfo {
}
