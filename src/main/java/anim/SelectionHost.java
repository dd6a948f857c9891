/*
 * Contract for the side that takes gestures from GestureHandler and answers text-selection queries
 * over laid-out content elements: hit tests, ranges, paragraphs, building and storing DzSelection
 * objects, and page and animation-mode flags.
 */
package anim;

import android.view.MotionEvent;

import com.tormedex.reader.model.ContentElement;
import com.tormedex.reader.model.DzSelection;

import java.util.List;

/**
 * 接收手势、提供选字的一方
 */
public interface SelectionHost {
    void onTouchDown(MotionEvent event, int x, int y);

    void onTouchMove(MotionEvent event, int x, int y);

    void onTouchUp(MotionEvent event, int x, int y);

    /**
     * GestureHandler passes the release position here.
     */
    void onTouchFling(MotionEvent event, int x, int y);

    /** x、y是按下的位置 */
    void onTouchScroll(MotionEvent event, int x, int y);

    /**
     * Called from the detector's long-press callback with the press position.
     */
    void onTouchLongPress(MotionEvent event, int x, int y);

    /**
     * Called from the detector's double-tap callback with the tap position.
     */
    void onTouchDoubleTap(MotionEvent event, int x, int y);

    ContentElement getBlockAt(int x, int y);

    List<ContentElement> getBlocksInRange(ContentElement start, int x, int y);

    List<ContentElement> getParagraphBlocks(ContentElement element);

    DzSelection getSelection(ContentElement start, ContentElement end);

    DzSelection getSelectionFrom(ContentElement from);

    ContentElement[] getSelectionBounds(DzSelection selection);

    List<ContentElement> getSelectedChars();

    void setSelection(DzSelection selection);

    void removeSelection(DzSelection selection);

    void clearSelectionState();

    void clearSelection();

    boolean containsElement(ContentElement element);

    boolean isFirstPage();

    boolean isCurlOrSlideAnim();

    boolean isCurlAnim();
}
