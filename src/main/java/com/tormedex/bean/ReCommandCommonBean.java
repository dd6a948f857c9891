/*
 * Holds a list of recommended books, a display style number and a list of cover URLs; the nested
 * type carries one book's id, name, author, introduction and cover URL.
 */
package com.tormedex.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 退出阅读器时的推荐
 */
public class ReCommandCommonBean implements Serializable {

    public ArrayList<ReCommandBookBean> recommandBookBeans;
    /**
     * 展示样式
     */
    public int showType;
    public ArrayList<String> coverUrls;

    /**
     * 推荐的一本书
     */
    public static class ReCommandBookBean implements Serializable {
        public String bookId;
        public String bookName;
        public String author;
        public String introduction;
        public String coverWap;
    }
}
