/*
 * Plain holder for three order identifiers that parses nothing and is filled by direct field
 * assignment.
 */
package com.dzrecharge.bean;

/**
 * 信元电信 WAP 订单
 */
public class OrderBeanSMSUnionWap {
    public String transactionId;
    public String trade_id;
    public String cpkey;
}
