package com.tormedex.view;

/**
 * 页面
 */
public class PageView {

    /**
     * 页面状态
     */
    public enum PageState {
    }
}
