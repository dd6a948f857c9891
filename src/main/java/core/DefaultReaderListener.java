/*
 * No-op ReaderListener: every event callback returns without effect and both document lookups
 * return null, so a caller can override only the methods it needs.
 */
package core;

import com.tormedex.reader.model.AkDocInfo;

import callback.ReaderListener;

/**
 * 什么都不做的ReaderListener
 */
public class DefaultReaderListener implements ReaderListener {
    @Override
    public void onError() {
    }

    @Override
    public void onOpenBook(String pageText, int pageCount, int position, int textLength) {
    }

    @Override
    public void onTurnPrePage(String pageText, int pageCount, int position) {
    }

    @Override
    public void onTurnNextPage(String pageText, int pageCount, int position) {
    }

    /**
     * Neither a previous nor a next document is ever supplied.
     */
    @Override
    public AkDocInfo getPreDocInfo() {
        return null;
    }

    @Override
    public AkDocInfo getNextDocInfo() {
        return null;
    }

    @Override
    public void onSizeException(int oldHeight, int newHeight) {
    }
}
