/*
 * Callbacks from the reader to its host: it reports opening, page turns, errors and view-height
 * changes, and asks the host for the previous and next chapter documents.
 */
package callback;

import com.tormedex.reader.model.AkDocInfo;

/**
 * 阅读器的回调：打开、翻页、出错，并向宿主要前后章节
 */
public interface ReaderListener {
    void onError();

    /** pageText 本页文字, position 页序号（从0起） */
    void onOpenBook(String pageText, int pageCount, int position, int textLength);

    /**
     * Same arguments as onOpenBook, without the text length.
     */
    void onTurnPrePage(String pageText, int pageCount, int position);

    void onTurnNextPage(String pageText, int pageCount, int position);

    AkDocInfo getPreDocInfo();

    AkDocInfo getNextDocInfo();

    void onSizeException(int oldHeight, int newHeight);
}
