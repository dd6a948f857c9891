/*
 * Runs a page turn as a progress value from 0 to 1, which the chosen PageAnim draws from the
 * current and neighbour bitmaps. A turn starts in begin, which asks the host to prepare the
 * neighbouring page and show this view. It ends in finish, which animates progress to 1 or back to
 * 0, then turns or restores the page and hides the view. During a drag, progress is set directly
 * from the finger's distance, while taps and the auto-read timer go through turn. Without a
 * PageAnim, turn calls the host directly.
 */
package com.tormedex.reader.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.tormedex.reader.control.RenderManager;
import com.tormedex.reader.model.VoiceCatalog;

import anim.CurlAnim;
import anim.PageAnim;
import anim.ScrollAnim;
import anim.SlideAnim;
import core.ReaderAnim;

/**
 * 翻页动画和自动翻页。拖动时画当前页和相邻页的页图，完成后翻页或复原
 */
public class AnimView extends View implements ReaderAnim {
    private DzReaderLayout host;
    private PageAnim pageAnim;
    private boolean dragging;
    private boolean prev;
    private float progress;
    private ValueAnimator animator;
    /** 自动翻页：每分钟翻的页数 */
    private int speed = 3;
    private boolean autoRead;

    private final Runnable autoTurn = new Runnable() {
        @Override
        public void run() {
            // Auto-read reschedules itself only while a forward turn succeeds, so it stops by
            // itself once a turn fails.
            autoRead = turn(false);
            if (autoRead) {
                // The delay is one minute divided by pages per minute; e.g. speed 3 gives 20000
                // ms.
                postDelayed(this, 60000 / speed);
            }
        }
    };

    public AnimView(Context context, DzReaderLayout host) {
        super(context);
        this.host = host;
        setVisibility(INVISIBLE);
        setAnimStyle(VoiceCatalog.getInstance(context).getAnimStyle());
    }

    public PageAnim getPageAnim() {
        return pageAnim;
    }

    @Override
    public void setAnimStyle(int style) {
        // Styles 6, 1 and 2 pick curl, slide and scroll; any other style, including 0, leaves
        // pageAnim null.
        pageAnim = style == 6 ? new CurlAnim() : style == 1 ? new SlideAnim() : style == 2 ? new ScrollAnim() : null;
        if (pageAnim != null) {
            pageAnim.animType = style;
        }
    }

    /** 新的触摸开始：未完成的动画直接做完 */
    public void reset() {
        if (animator != null && animator.isRunning()) {
            // end() jumps to the final value and fires onAnimationEnd, so the pending turn or
            // restore still happens before the new touch.
            animator.end();
        }
    }

    @Override
    public void abortAnim() {
        if (animator != null) {
            // Listeners are removed before cancel, so the end callback that cancel triggers
            // neither turns nor restores the page.
            animator.removeAllListeners();
            animator.cancel();
        }
        if (dragging || getVisibility() == VISIBLE) {
            dragging = false;
            host.hideAnimView();
        }
    }

    @Override
    public void refresh() {
        invalidate();
    }

    private boolean begin(boolean prev) {
        // If the host cannot show the neighbouring page in that direction, nothing starts and the
        // caller gets false.
        if (!host.showPageWithAnim(prev)) {
            return false;
        }
        this.prev = prev;
        progress = 0;
        host.showAnimView();
        return true;
    }

    private void finish(final boolean complete) {
        dragging = false;
        // The animator starts from the current progress, so a drag released halfway only covers
        // the remaining distance; without a PageAnim the duration is 0.
        animator = ValueAnimator.ofFloat(progress, complete ? 1 : 0).setDuration(pageAnim == null ? 0 : 300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                progress = (float) a.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                // A completed turn moves toward prev; an incomplete one has the host redraw the
                // current page before this view hides.
                if (complete) {
                    host.turnPage(prev);
                } else {
                    host.refreshPage(false);
                }
                host.hideAnimView();
            }
        });
        animator.start();
    }

    /** 向前（prev）或向后翻一页，有动画时播放动画 */
    public boolean turn(boolean prev) {
        if (pageAnim == null) {
            return host.turnPage(prev);
        }
        if (!begin(prev)) {
            return false;
        }
        finish(true);
        return true;
    }

    /** 点屏幕左侧三分之一向前翻，右侧三分之一向后翻；拖动中抬手则完成或复原 */
    public void onTouchUp(MotionEvent event, int x, int y, boolean tap) {
        if (dragging) {
            // Releasing a drag completes the turn when progress is above 0.1; e.g. in a view 1080
            // wide, 120 px (about 0.11) turns the page and 100 px does not.
            finish(progress > 0.1f);
        } else if (tap && x < getWidth() / 3) {
            turn(true);
        } else if (tap && x > getWidth() * 2 / 3) {
            turn(false);
        }
    }

    /** x、y是按下的位置 */
    public void onTouchScroll(MotionEvent event, int x, int y) {
        // Moves are ignored while a finish animation runs, so they cannot overwrite its progress.
        if (animator != null && animator.isRunning()) {
            return;
        }
        // Distance is measured from the down point along the animation's axis; a positive value,
        // meaning a drag right or down, starts a turn to the previous page.
        float moved = pageAnim != null && pageAnim.isVertical() ? event.getY() - y : event.getX() - x;
        if (!dragging) {
            if (moved == 0 || !begin(moved > 0)) {
                return;
            }
            dragging = true;
        }
        // Progress is the drag distance as a fraction of the view size on that axis, capped at 1;
        // only the absolute value is used, so dragging back past the start does not reverse the
        // direction.
        progress = Math.min(1f, Math.abs(moved) / (pageAnim != null && pageAnim.isVertical() ? getHeight() : getWidth()));
        invalidate();
    }

    public void onTouchFling(MotionEvent event, int x, int y) {
        // A fling always completes a drag that has started, however short it is.
        if (dragging) {
            finish(true);
        }
    }

    public void onTouchLongPress(MotionEvent event, int x, int y) {
    }

    public void onTouchDoubleTap(MotionEvent event, int x, int y) {
    }

    public void setSpeed(int speed) {
        // Speed is kept at 1 or more, which also keeps the delay division from dividing by zero.
        this.speed = Math.max(1, speed);
    }

    public void start() {
        autoRead = true;
        // Pending callbacks are removed first, so repeated start calls cannot schedule several
        // timers.
        removeCallbacks(autoTurn);
        postDelayed(autoTurn, 60000 / speed);
    }

    public void pause() {
        removeCallbacks(autoTurn);
    }

    public void resume() {
        // resume posts the timer again only when auto-read was started and has not stopped after a
        // failed turn.
        if (autoRead) {
            postDelayed(autoTurn, 60000 / speed);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RenderManager pages = host.getRenderManager();
        // Nothing is drawn without a PageAnim, or before setSize has created the bitmaps.
        if (pageAnim != null && pages.current != null) {
            // The scroll animation is clipped to the renderer's content bounds.
            if (pageAnim instanceof ScrollAnim) {
                canvas.clipRect(pages.getRenderer().contentBounds);
            }
            pageAnim.draw(canvas, pages.current, pages.neighbour, progress, prev);
        }
    }
}
