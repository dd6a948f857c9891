/*
 * Declares what a reader host provides: the view size, the page to draw, showing or hiding the
 * animation view, page turns and refreshes that report a boolean result, and a Handler from
 * getMainHandler.
 */
package core;

import android.os.Handler;
import android.view.View;

import com.tormedex.reader.control.BookDocument;
import com.tormedex.reader.control.Page;

/**
 * 放内容视图和动画视图的容器
 */
public interface ReaderContainer {
    View getMainView();

    int getViewWidth();

    int getViewHeight();

    void setPage(BookDocument doc, Page page);

    void showAnimView();

    void hideAnimView();

    boolean showPageWithAnim(boolean prev);

    boolean turnPage(boolean prev);

    boolean refreshPage(boolean sendOpenBook);

    View getPageView();

    boolean isTouchEnabled();

    Handler getMainHandler();
}
