/*
 * Carries the book, the chapter's byte range and the reading position between the reader and its
 * caller, along with selections and details of the current page.
 */
package com.tormedex.reader.model;

import java.util.ArrayList;

/**
 * 打开的一章（文本文件中的一段字节），也是交回的阅读位置
 */
public class AkDocInfo {
    /** 书的标识 */
    public String bookId;
    /** 文本文件路径 */
    public String bookPath;
    /** 书名，画在页眉右侧 */
    public String title;
    public String author;
    /** 章节名，画在页眉左侧 */
    public String chapterName;
    /** 打开时的字节位置；交回时为当前页的开始 */
    public long readOffset;
    /** 文件中的字节范围，endOffset为0表示到文件尾 */
    public long startOffset;
    public long endOffset;
    /** 第一行是章节标题 */
    public boolean hasTitle;
    public ArrayList<DzSelection> selections = new ArrayList<>();
    public String pageText;
    public float percent;
    public int textLength;
}
