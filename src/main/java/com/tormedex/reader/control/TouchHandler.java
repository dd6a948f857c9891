/*
 * Turns touch callbacks into text selection and page-turn taps. A long press on an element starts
 * a selection anchored there. Each later move replaces the selection with the host's range from
 * the anchor to the finger. Lifting the finger shows a bubble, and its button turns the selection
 * into a DzSelection. A touch that starts while a selection exists only clears it, and consumed
 * keeps the rest of that touch from acting as a tap. In any other case, a lift close to the down
 * point is passed to the AnimView as a tap.
 */
package com.tormedex.reader.control;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ishugui.R;
import com.tormedex.reader.model.ContentElement;
import com.tormedex.reader.model.DzSelection;
import com.tormedex.reader.widget.AnimView;
import com.tormedex.reader.widget.BubbleLinearLayout;
import com.tormedex.reader.widget.DzReaderLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 长按选字、拖动扩展选区、选区上的气泡；其余的抬手交给翻页动画
 */
public class TouchHandler {
    private DzReaderLayout host;
    private ContentElement anchor;
    private List<ContentElement> selected = new ArrayList<>();
    private boolean selecting;
    /** 本次触摸用来取消选区，不再翻页 */
    private boolean consumed;
    private int downX;
    private int downY;
    private BubbleLinearLayout bubble;
    private Paint paint = new Paint();

    public TouchHandler(DzReaderLayout host) {
        this.host = host;
        // Alpha 0x55 out of 0xFF makes the highlight fill translucent, so the characters under it
        // stay visible.
        paint.setColor(0x553D8BFF);
    }

    public void draw(Canvas canvas) {
        for (ContentElement e : selected) {
            canvas.drawRect(e.rect, paint);
        }
    }

    public boolean isFirstPage() {
        Page page = host.getRenderManager().getCurrentPage();
        // When there is no current page yet, it counts as the first page.
        return page == null || page.index == 0;
    }

    public void clearSelection() {
        // A new list is assigned instead of clearing the old one, so a list already returned by
        // getSelectedChars keeps its contents.
        selected = new ArrayList<>();
        anchor = null;
        selecting = false;
        // The bubble is created once and kept for reuse; here it is only detached.
        if (bubble != null) {
            host.removeView(bubble);
        }
        host.invalidate();
    }

    public List<ContentElement> getSelectedChars() {
        return selected;
    }

    public void onTouchDown(MotionEvent event, int x, int y) {
        downX = x;
        downY = y;
        // consumed is decided at touch down: if a selection existed, this touch clears it, and
        // onTouchUp then skips tap handling for it.
        consumed = !selected.isEmpty();
        if (consumed) {
            clearSelection();
        }
    }

    public void onTouchMove(MotionEvent event, int x, int y) {
        if (selecting) {
            // If the host returns a null or empty range, the previous selection stays, so dragging
            // off the text does not erase it.
            List<ContentElement> range = host.getBlocksInRange(anchor, x, y);
            if (range != null && !range.isEmpty()) {
                selected = range;
                host.invalidate();
            }
        }
    }

    public void onTouchUp(MotionEvent event, int x, int y) {
        if (selecting) {
            selecting = false;
            showBubble();
        } else if (!consumed) {
            int slop = ViewConfiguration.get(host.getContext()).getScaledTouchSlop();
            // A tap is a lift within the scaled touch slop of the down point on both axes; e.g.
            // with a 16 px slop, moving 10 px right and 20 px down is not a tap.
            boolean tap = Math.abs(x - downX) < slop && Math.abs(y - downY) < slop;
            ((AnimView) host.getAnimView()).onTouchUp(event, x, y, tap);
        }
    }

    public boolean onTouchFling(MotionEvent event, int x, int y) {
        // Returns true while a selection is being made, or while the touch only clears one.
        return selecting || consumed;
    }

    public boolean onTouchScroll(MotionEvent event, int x, int y) {
        return selecting || consumed;
    }

    public boolean onTouchLongPress(MotionEvent event, int x, int y) {
        // When touch is disabled on the host, a long press finds no element and returns false
        // without selecting anything.
        ContentElement element = host.isTouchEnabled() ? host.getBlockAt(x, y) : null;
        if (element == null) {
            return false;
        }
        anchor = element;
        selected = new ArrayList<>();
        selected.add(element);
        selecting = true;
        host.invalidate();
        return true;
    }

    public boolean onTouchDoubleTap(MotionEvent event, int x, int y) {
        return false;
    }

    /** 选区上方（放不下时下方）显示划线气泡 */
    private void showBubble() {
        if (bubble == null) {
            bubble = new BubbleLinearLayout(host.getContext());
            TextView underline = new TextView(host.getContext());
            underline.setText(R.string.reader_underline);
            underline.setTextColor(Color.WHITE);
            underline.setPadding(40, 20, 40, 20);
            underline.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener reads selected at click time, so it acts on whatever is
                    // selected when the button is pressed.
                    ContentElement first = selected.get(0);
                    ContentElement last = selected.get(selected.size() - 1);
                    DzSelection selection = host.getSelection(first, last);
                    // If the host has no existing selection for this range, a new one is made from
                    // the first element's offset to the last element's offset.
                    host.setSelection(selection != null ? selection : new DzSelection(first.offset, last.offset));
                    clearSelection();
                }
            });
            bubble.addView(underline);
        }
        // The bubble is detached before it is measured, then re-added with fresh layout params,
        // because its position changes with each selection.
        host.removeView(bubble);
        // measure(0, 0) passes UNSPECIFIED specs, so the bubble reports its natural size.
        bubble.measure(0, 0);
        ContentElement first = selected.get(0);
        // The bubble goes above only when the first element's top leaves room for its full height;
        // e.g. a 60 px bubble over text whose top is at 40 goes below the last element.
        boolean above = first.rect.top > bubble.getMeasuredHeight();
        bubble.setArrowDown(above);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // The left edge follows the first element but is clamped inside the host width and never
        // goes below 0; e.g. a host 1080 wide, a bubble 300 wide and an element at 900 give 780.
        lp.leftMargin = (int) Math.max(0, Math.min(first.rect.left, host.getWidth() - bubble.getMeasuredWidth()));
        lp.topMargin = (int) (above ? first.rect.top - bubble.getMeasuredHeight()
                : selected.get(selected.size() - 1).rect.bottom);
        host.addView(bubble, lp);
    }
}
