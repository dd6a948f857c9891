package com.tormedex.bean;

import java.io.Serializable;

/**
 * 充值活动
 */
public class CellRechargeBean implements Serializable {
}
