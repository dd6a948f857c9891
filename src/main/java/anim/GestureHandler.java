/*
 * Passes each event given to onTouch both to a GestureDetector, whose callbacks report scroll,
 * fling, long-press and double-tap, and to a switch that reports down, move and up to the
 * SelectionHost. So one event can reach the host twice, e.g. a move as both onTouchScroll and
 * onTouchMove. The detector is built on the context of the container's main view.
 */
package anim;

import android.view.GestureDetector;
import android.view.MotionEvent;

import core.ReaderContainer;

/**
 * 把触摸事件变成按下、移动、抬起、滑动、拖动、长按、双击交给SelectionHost
 */
public class GestureHandler extends GestureDetector.SimpleOnGestureListener {
    private SelectionHost host;
    private GestureDetector detector;

    public GestureHandler(SelectionHost host, ReaderContainer container) {
        this.host = host;
        detector = new GestureDetector(container.getMainView().getContext(), this);
    }

    public boolean onTouch(MotionEvent event) {
        // Runs before the switch, so detector callbacks for an event reach the host before its
        // down, move or up call.
        detector.onTouchEvent(event);
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                host.onTouchDown(event, x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                host.onTouchMove(event, x, y);
                break;
            case MotionEvent.ACTION_UP:
            // Cancel is reported as an up, so the host sees a single release either way.
            case MotionEvent.ACTION_CANCEL:
                host.onTouchUp(event, x, y);
                break;
            default:
                break;
        }
        // Returns true for every action, whatever the host did.
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent down, MotionEvent e, float dx, float dy) {
        if (down != null) {
            // Passes the first down point, not the current one, as the interface notes; when down
            // is null the scroll is dropped.
            host.onTouchScroll(e, (int) down.getX(), (int) down.getY());
        }
        return true;
    }

    @Override
    public boolean onFling(MotionEvent down, MotionEvent e, float vx, float vy) {
        // Fling reports the release position instead.
        host.onTouchFling(e, (int) e.getX(), (int) e.getY());
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        host.onTouchLongPress(e, (int) e.getX(), (int) e.getY());
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        host.onTouchDoubleTap(e, (int) e.getX(), (int) e.getY());
        return true;
    }
}
