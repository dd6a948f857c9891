/*
 * A FrameLayout that draws the renderer's background and then the page given by setPage, and holds
 * child views added for ads or chapter ends. setPage only stores the document and page and posts a
 * redraw, so it can be called from a thread other than the UI thread. The touch flag is only
 * stored here and read back.
 */
package com.tormedex.reader.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;

import com.tormedex.reader.control.BookDocument;
import com.tormedex.reader.control.Page;
import com.tormedex.reader.control.PageRenderer;

/**
 * 显示当前页（背景和正文），也放插入正文的视图
 */
public class ContentView extends FrameLayout {
    private PageRenderer renderer;
    private BookDocument doc;
    private Page page;
    private boolean touchEnabled = true;

    public ContentView(Context context, PageRenderer renderer) {
        super(context);
        this.renderer = renderer;
        // FrameLayout skips onDraw by default, so without this the page would not be drawn.
        setWillNotDraw(false);
    }

    public void setAdView(View view) {
        addView(view);
    }

    public void setChapterEndView(View view) {
        addView(view);
    }

    public void setPage(BookDocument doc, Page page) {
        this.doc = doc;
        this.page = page;
        postInvalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        renderer.drawBackground(canvas);
        // Before setPage is called, doc and page are null and are passed to the renderer as null.
        renderer.drawPage(canvas, doc, page);
    }
}
