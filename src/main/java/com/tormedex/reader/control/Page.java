/*
 * Holds the laid-out elements of one page together with its index. From that element list it
 * derives the page text, the byte-offset range and the hidden state. addElements appends elements
 * and rebuilds info from the whole list each time. justify asks the renderer to spread line
 * spacing at most once, and it does not spread spacing on a page marked last.
 */
package com.tormedex.reader.control;

import android.graphics.RectF;

import com.tormedex.reader.model.ContentElement;
import com.tormedex.reader.widget.PageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 一页排好的元素
 */
public class Page {
    public final int index;
    public ArrayList<ContentElement> elements = new ArrayList<>();
    /** 本页文字，交给ReaderListener */
    public String info = "";
    /** 插入视图占的区域，null为没有 */
    public InsertArea insertArea;
    public ContentElement spacer;
    public boolean spacerOverflow;
    private boolean last;
    private boolean justified;

    public static class InsertArea {
        public float top;
        public float height;
    }

    public Page(int index) {
        this.index = index;
    }

    /** 本页不插入视图 */
    public void init(RectF contentBounds, PageView view) {
        insertArea = null;
    }

    public void addElements(List<ContentElement> list) {
        elements.addAll(list);
        StringBuilder text = new StringBuilder();
        for (ContentElement e : elements) {
            // Type 11 is the placeholder element, so it adds no character to the page text.
            if (e.type != 11) {
                text.append(e.ch);
            }
        }
        info = text.toString();
    }

    public boolean isEmpty() {
        return elements.isEmpty();
    }

    public void markLast() {
        last = true;
    }

    /** 只有插入视图的页，阅读位置不停在这里 */
    public boolean isHidden() {
        // A page counts as hidden when a spacer is set and exactly one element is on the page.
        return spacer != null && elements.size() == 1;
    }

    public long getStartOffset() {
        // Offsets come from the first and last elements; an empty page reports 0 for both, which
        // matches a page at the very start of the file.
        return elements.isEmpty() ? 0 : elements.get(0).offset;
    }

    public long getEndOffset() {
        return elements.isEmpty() ? 0 : elements.get(elements.size() - 1).offset;
    }

    public int getPosition() {
        return index;
    }

    public String getText() {
        return info;
    }

    public ContentElement getFirstElement() {
        return elements.isEmpty() ? null : elements.get(0);
    }

    public ContentElement getLastElement() {
        return elements.isEmpty() ? null : elements.get(elements.size() - 1);
    }

    public boolean contains(ContentElement element) {
        return elements.contains(element);
    }

    /** 两端对齐只做一次；最后一页不满，不拉开 */
    public void justify(PageRenderer renderer) {
        if (!justified && !last) {
            renderer.distributeLineSpacing(elements);
        }
        // The flag is set even when the page is last and nothing was spread, so a later call never
        // spreads spacing on this page.
        justified = true;
    }
}
