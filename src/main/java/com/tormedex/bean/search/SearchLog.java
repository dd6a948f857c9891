/*
 * Plain record of a clicked search result: its id, type and position.
 */
package com.tormedex.bean.search;

import java.io.Serializable;

/**
 * 搜索结果点击日志
 */
public class SearchLog implements Serializable {
    public String id;
    public String type;
    public int index;
}
