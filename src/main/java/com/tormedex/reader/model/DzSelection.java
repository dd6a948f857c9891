/*
 * A byte range with an optional note and style; matches compares only the range.
 */
package com.tormedex.reader.model;

/**
 * 划线或笔记，一段字节范围
 */
public class DzSelection {
    public long start;
    public long end;
    public String note;
    public int style;

    public DzSelection(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public boolean matches(DzSelection other) {
        return other != null && start == other.start && end == other.end;
    }

    public boolean contains(ContentElement element) {
        // Both ends are inclusive, so an element whose offset equals end still counts as inside.
        return element.offset >= start && element.offset <= end;
    }
}
