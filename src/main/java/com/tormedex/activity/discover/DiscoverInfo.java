package com.tormedex.activity.discover;

/**
 * 发现页数据
 */
public class DiscoverInfo {
}
