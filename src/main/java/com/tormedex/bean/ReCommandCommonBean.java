package com.tormedex.bean;

import java.io.Serializable;

/**
 * 退出阅读器时的推荐
 */
public class ReCommandCommonBean implements Serializable {
}
