/*
 * Builds the PageRenderer with a text style and colors read from saved settings, and keeps two
 * full-size bitmaps for page-turn animation: current and neighbour. drawPage records the current
 * page and hands it to the container. It then paints the background and the page into the bitmap
 * that matches. The bitmaps stay null until setSize runs, so nothing is painted into them before
 * that.
 */
package com.tormedex.reader.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.tormedex.reader.model.PageBackground;
import com.tormedex.reader.model.TextStyle;
import com.tormedex.reader.model.VoiceCatalog;

import core.ReaderContainer;

/**
 * 持有PageRenderer和翻页动画用的两张页图：当前页和相邻页
 */
public class RenderManager {
    private PageRenderer renderer;
    private ReaderContainer container;
    private Page currentPage;
    public Bitmap current;
    public Bitmap neighbour;

    public RenderManager(Context context, ReaderContainer container) {
        this.container = container;
        renderer = new PageRenderer(context);
        VoiceCatalog settings = VoiceCatalog.getInstance(context);
        renderer.setTextStyle(TextStyle.create(context, settings.getFontType(context), settings.getLineSpacing()));
        renderer.setBackground(PageBackground.create(context, settings.getColorStyle()));
    }

    public PageRenderer getRenderer() {
        return renderer;
    }

    public void setSize(int w, int h) {
        renderer.setPageSize(w, h);
        // Both bitmaps are ARGB_8888 at the full view size, so each costs width × height × 4
        // bytes; e.g. 1080 × 1920 takes about 8 MB per bitmap.
        current = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        neighbour = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    }

    /** 当前页交给内容视图显示；两种页都画进动画用的页图 */
    public void drawPage(BookDocument doc, Page page, boolean isCurrent, boolean withAnim) {
        if (isCurrent) {
            currentPage = page;
            container.setPage(doc, page);
        }
        // Before setSize both bitmaps are null, so the page only goes to the container and nothing
        // is painted.
        Bitmap bitmap = isCurrent ? current : neighbour;
        if (bitmap != null) {
            Canvas canvas = new Canvas(bitmap);
            renderer.drawBackground(canvas);
            renderer.drawPage(canvas, doc, page);
        }
    }

    /** 没有相邻页 */
    public void clearPage() {
        if (neighbour != null) {
            // Erasing with 0 makes every pixel transparent black.
            neighbour.eraseColor(0);
        }
    }

    public void clearCache() {
        clearPage();
        if (current != null) {
            current.eraseColor(0);
        }
    }

    public Page getCurrentPage() {
        return currentPage;
    }
}
