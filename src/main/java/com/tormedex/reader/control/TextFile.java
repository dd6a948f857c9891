/*
 * Plain holder for one decoded byte range of a text file, together with its charset and BOM
 * length.
 */
package com.tormedex.reader.control;

/**
 * 从文本文件读出的一段字节和解码后的文字
 */
public class TextFile {
    public String charset;
    public int bomLength;
    public long fileLength;
    public long startOffset;
    public long endOffset;
    public CharSequence content;
}
