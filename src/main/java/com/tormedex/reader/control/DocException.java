/*
 * Checked exception that carries a numeric failure code, both in code and in the message "doc
 * error <code>".
 */
package com.tormedex.reader.control;

/**
 * 加载失败：1 读取失败, 2 排版失败, 3 没有文档信息
 */
public class DocException extends Exception {

    public final int code;

    public DocException(int code) {
        super("doc error " + code);
        this.code = code;
    }
}
