/*
 * Declares abort, refresh and style setting for a page-turn animation view.
 */
package core;

/**
 * 翻页动画视图
 */
public interface ReaderAnim {
    void abortAnim();

    void refresh();

    void setAnimStyle(int animStyle);
}
