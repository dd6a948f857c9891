/*
 * One placed layout element: a character, an image, a placeholder, or a title or paragraph start,
 * with its box, byte offset and type code. Some predicates classify it by its character and others
 * by its type code. The move methods shift the box vertically and keep its left edge.
 */
package com.tormedex.reader.model;

import android.graphics.Bitmap;
import android.graphics.RectF;

/**
 * 排版后的一个字、图片、占位或起始元素
 */
public class ContentElement {
    private static final String NO_LINE_START = "，。、；：？！）》」』”’…,.;:?!)";

    public char ch;
    /** 1 标题起始, 2 正文起始, 4 标题字, 5 标题线, 6 段首字, 7 段尾, 8 图片, 9 正文字, 10 段首空白, 11 占位, 12 带连字符 */
    public int type;
    public float width;
    public float height;
    public final RectF bounds = new RectF();
    /** 与bounds是同一个框 */
    public final RectF rect = bounds;
    /** 本字之后的字节位置 */
    public long offset;
    public String imagePath;
    public Bitmap bitmap;
    public boolean selected;

    public ContentElement(char ch) {
        this.ch = ch;
    }

    public static ContentElement createStart(RectF contentBounds, PageMetrics metrics, boolean title) {
        ContentElement start = new ContentElement('\0');
        start.type = title ? 1 : 2;
        // Start elements are zero-size boxes at the top-left corner of the content area.
        start.bounds.set(contentBounds.left, contentBounds.top, contentBounds.left, contentBounds.top);
        return start;
    }

    public boolean isNewLine() {
        return ch == '\n';
    }

    public boolean isWhitespace() {
        return ch != '\n' && Character.isWhitespace(ch);
    }

    public boolean isImage() {
        // Characters from U+F000 up to, but not including, U+F900, inside the private use area,
        // mark images.
        return ch >= '\uf000' && ch < '\uf900';
    }

    public boolean isInvisible() {
        // ISO control characters and U+FEFF, the byte order mark, count as invisible.
        return Character.isISOControl(ch) || ch == '\ufeff';
    }

    public boolean cannotStartLine() {
        // The listed full-width and ASCII closing punctuation must not begin a line.
        return NO_LINE_START.indexOf(ch) >= 0;
    }

    public boolean isWordPart() {
        // Only ASCII letters count here; accented letters and digits do not, so they are never
        // hyphenated.
        return (ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z');
    }

    public boolean canHyphenate() {
        return isWordPart();
    }

    public boolean exceeds(RectF content) {
        return bounds.bottom > content.bottom;
    }

    public void moveToTop(RectF content, float lineSpacing) {
        // The box keeps its left edge and its height while its top moves to the top of the content
        // area.
        bounds.offsetTo(bounds.left, content.top);
    }

    public void shiftBelow(ContentElement spacer) {
        bounds.offsetTo(bounds.left, spacer.bounds.bottom);
    }

    public boolean isParagraphEnd() {
        return type == 7;
    }

    /** 段尾之后仍可同读的元素：空白、换行、占位 */
    public boolean isContinuation() {
        return type == 7 || type == 10 || type == 11;
    }

    public boolean isParagraphBreak() {
        return type == 5 || type == 7;
    }

    public boolean isPointBefore(int x, int y) {
        // A point is before the element when it lies above the box, or within the box's height and
        // to its left; e.g. for top 100, bottom 140 and left 50, the point (30, 120) is before and
        // (60, 120) is not.
        return y < bounds.top || (y <= bounds.bottom && x < bounds.left);
    }
}
