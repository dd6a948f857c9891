/*
 * Drives a paged reader view by keeping up to three laid-out documents: the current one plus its
 * preceding and following neighbours. Each is built on the worker scheduler and handed back on the
 * UI scheduler. A load starts from setViewSize or setDocInfo through relayout, or from a settings
 * change; loadDoc replaces the current doc, then refreshPage draws it and checkPreload asks the
 * listener for neighbour info near either end. turnPage and drawPage cross into a neighbour doc
 * when the current one runs out of pages, so moving past a boundary works only after
 * prepareNextDoc has stored that neighbour. The remaining methods map touch points and selections
 * onto the current page's content elements and collect text for speech.
 */
package com.tormedex.reader.control;

import android.content.Context;

import com.tormedex.reader.model.AkDocInfo;
import com.tormedex.reader.model.ContentElement;
import com.tormedex.reader.model.DzSelection;
import com.tormedex.reader.model.PageBackground;
import com.tormedex.reader.model.SpeechItem;
import com.tormedex.reader.model.TextStyle;
import com.tormedex.reader.model.VoiceCatalog;
import com.tormedex.reader.widget.PageView;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.Disposable;

import app.rx.KeyedDisposables;
import com.tormedex.lib.utils.ALog;
import ui.UiScheduler;
import worker.WorkerScheduler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds no lock except on relayout; the doc fields are written from the UI-scheduler callbacks and
 * the public methods, so callers are expected to use it from the UI thread.
 */
public class ReaderController {
    private PageView readerView;
    private AkDocInfo docInfo;
    private BookDocument currentDoc;
    private BookDocument nextDoc;
    private BookDocument prevDoc;
    private int viewWidth;
    private int viewHeight;
    /**
     * Set once a non-zero view size has been applied and never cleared here, so relayout ignores
     * setDocInfo calls that arrive before the first size.
     */
    private boolean layoutDirty;
    /**
     * Direction last passed to drawPage; refreshPage reuses it so the page prepared beside the
     * current one stays on the same side.
     */
    private boolean lastTurnPrev;
    private Context context;
    /**
     * Pending loads keyed as "loadDoc" and "prepareNextDoc:true"/"prepareNextDoc:false"; loadDoc
     * clears them all before registering itself.
     */
    private KeyedDisposables requests = new KeyedDisposables();

    public ReaderController(Context context, PageView readerView) {
        this.context = context;
        this.readerView = readerView;
    }

    public PageRenderer getPageRenderer() {
        return readerView.getRenderManager().getRenderer();
    }

    private void resetDocs() {
        currentDoc = null;
        prevDoc = null;
        nextDoc = null;
    }

    public void setViewSize(int w, int h) {
        // Zero sizes and repeats are ignored, e.g. a second setViewSize(1080, 1920) after the
        // first does nothing, so no reload runs without a real change.
        if (w != 0 && h != 0 && (viewWidth != w || viewHeight != h)) {
            viewWidth = w;
            viewHeight = h;
            // The render manager gets the new size before relayout, because buildPages in the
            // reload lays out pages for the current view.
            readerView.getRenderManager().setSize(w, h);
            layoutDirty = true;
            relayout();
        }
    }

    public void setDocInfo(AkDocInfo docInfo) {
        // A null info is dropped and the previous one kept; relayout then reloads whatever docInfo
        // already holds.
        if (docInfo != null) {
            this.docInfo = docInfo;
            relayout();
        }
    }

    public AkDocInfo getDocInfo() {
        if (currentDoc != null) {
            docInfo = currentDoc.toDocInfo();
        }
        return docInfo;
    }

    /** 视图尺寸确定后重新加载当前文档 */
    synchronized private void relayout() {
        if (layoutDirty) {
            // A running page animation is aborted first, since the reload resets the doc fields
            // the animation draws from.
            readerView.getReaderAnim().abortAnim();
            loadDoc(docInfo, true);
        }
    }

    /** 加载BookDoc，完成后放到相应位置 */
    private void loadDoc(final AkDocInfo info, final boolean refresh) {
        Single.create(new SingleOnSubscribe<BookDocument>() {
            @Override
            public void subscribe(SingleEmitter<BookDocument> emitter) {
                // Error codes used by both loaders: 3 when there is no info, 1 when reload fails
                // and 2 when buildPages fails.
                if (info == null) {
                    emitter.onError(new DocException(3));
                    return;
                }
                BookDocument doc = new BookDocument(getPageRenderer(), info);
                if (!doc.reload()) {
                    emitter.onError(new DocException(1));
                    return;
                }
                if (!doc.buildPages(readerView)) {
                    emitter.onError(new DocException(2));
                    return;
                }
                emitter.onSuccess(doc);
            }
        }).subscribeOn(WorkerScheduler.get()).observeOn(UiScheduler.get())
                .subscribe(new SingleObserver<BookDocument>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Runs at subscription, before the new doc exists. Until onSuccess,
                        // currentDoc is null, so page turns and redraws do nothing. Both neighbour
                        // docs are dropped and get requested again by checkPreload after the
                        // redraw. Neighbour loads still running are cancelled with them, so none
                        // laid out with the old settings is stored afterwards.
                        resetDocs();
                        requests.clear();
                        requests.put("loadDoc", d);
                    }

                    @Override
                    public void onSuccess(BookDocument doc) {
                        onDocLoaded(doc);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every failure code, including 3, is reported here, unlike prepareNextDoc
                        // which treats 3 as normal.
                        readerView.getReaderListener().onError();
                    }

                    public void onDocLoaded(BookDocument doc) {
                        currentDoc = doc;
                        // refresh is the sendOpenBook flag: relayout passes true so the listener
                        // hears onOpenBook, while settings changes pass false and only redraw.
                        refreshPage(refresh);
                    }
                });
    }

    /** 加载前后的BookDoc，完成后放到相应位置 */
    private void prepareNextDoc(final boolean prev) {
        Single.create(new SingleOnSubscribe<BookDocument>() {
            @Override
            public void subscribe(SingleEmitter<BookDocument> emitter) {
                // This runs on the worker scheduler, so the listener's getPreDocInfo or
                // getNextDocInfo is called off the UI thread.
                AkDocInfo info = getDocInfoFor(prev);
                if (info == null) {
                    emitter.onError(new DocException(3));
                    return;
                }

                // An existing doc that matches the listener's info is reused without reloading.
                // One for the same range that does not match is reloaded and laid out in place; one
                // for another range is replaced by a doc for the listener's info.
                BookDocument doc = getDoc(prev);
                // 已有且匹配则复用Doc，否则创建或重新加载
                if (doc == null || doc.startOffset != info.startOffset || doc.endOffset != info.endOffset) {
                    doc = new BookDocument(getPageRenderer(), info);
                } else if (doc.matches(info)) {
                    emitter.onSuccess(doc);
                    return;
                }
                if (!doc.reload()) {
                    emitter.onError(new DocException(1));
                    return;
                }
                if (!doc.buildPages(readerView)) {
                    emitter.onError(new DocException(2));
                    return;
                }
                emitter.onSuccess(doc);
            }
        }).subscribeOn(WorkerScheduler.get()).observeOn(UiScheduler.get())
                .subscribe(new SingleObserver<BookDocument>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The key includes the direction, so the preceding and following loads are
                        // tracked separately and both are dropped by the next loadDoc.
                        requests.put("prepareNextDoc:" + prev, d);
                    }

                    @Override
                    public void onSuccess(BookDocument doc) {
                        onDocReady(doc);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // No neighbour info (3) means the first or last chapter, which is no failure.
                        if (!(e instanceof DocException) || ((DocException) e).code != 3) {
                            readerView.getReaderListener().onError();
                        }
                    }

                    public void onDocReady(BookDocument doc) {
                        // Stores the result on the UI scheduler, so a neighbour arriving mid-read
                        // is only used from the next turn or draw that runs out of pages.
                        setDoc(doc, prev);
                    }
                });
    }

    /** 翻页并绘制 */
    public boolean turnPage(boolean prev) {
        // Returns false when no doc is open, or when the current doc has no page that way and the
        // matching neighbour is not loaded yet, e.g. on the last page before the next chapter has
        // arrived.
        boolean turned = false;
        if (currentDoc != null) {
            // movePage advances the doc's own position, unlike peekPage in drawPage, so a turn is
            // committed here.
            Page page = currentDoc.movePage(prev);
            // 当前doc已到头
            boolean docChanged = false;
            if (page == null) {
                // Going back past the first page: the preceding doc (prevDoc) becomes current,
                // and the old current becomes the following doc (nextDoc). It
                // is entered from its end, so it gets the largest possible offset.
                if (prev && prevDoc != null) {
                    nextDoc = currentDoc;
                    currentDoc = prevDoc;
                    prevDoc = null;
                    currentDoc.setReadOffset(Long.MAX_VALUE);
                    page = currentDoc.getCurrentPage();
                    docChanged = true;
                } else if (!prev && nextDoc != null) {
                    prevDoc = currentDoc;
                    currentDoc = nextDoc;
                    nextDoc = null;
                    // The following doc is entered at offset 0 so reading resumes on its first
                    // page.
                    currentDoc.setReadOffset(0L);
                    page = currentDoc.getCurrentPage();
                    docChanged = true;
                }
            }
            if (page != null) {
                readerView.getRenderManager().drawPage(currentDoc, page, true, true);
                // doc变化需要重新打开书籍
                if (docChanged) {
                    // A changed doc is reported as a new book open with its page count and text
                    // length, so the listener can reset progress for it.
                    readerView.getReaderListener().onOpenBook(page.info, currentDoc.getPageCount(), page.getPosition(),
                            currentDoc.getTextLength());
                } else if (prev) {
                    readerView.getReaderListener().onTurnPrePage(page.info, currentDoc.getPageCount(),
                            page.getPosition());
                } else {
                    readerView.getReaderListener().onTurnNextPage(page.info, currentDoc.getPageCount(),
                            page.getPosition());
                }
                // Preload is checked after every turn, so the neighbour in the reading direction
                // is requested again while the page is within three of an end.
                checkPreload(page);
                turned = true;
            }
        }
        return turned;
    }
    /** 重新绘制当前页 */
    public boolean refreshPage(boolean sendOpenBook) {
        boolean refreshed = false;
        if (currentDoc != null) {
            Page page = currentDoc.getCurrentPage();
            if (page != null) {
                readerView.getRenderManager().drawPage(currentDoc, page, true, true);
                // After the current page is drawn, the adjacent page on the lastTurnPrev side is
                // prepared through drawPage without animation, then the animator is refreshed.
                showPage(lastTurnPrev);
                readerView.getReaderAnim().refresh();
                if (sendOpenBook) {
                    readerView.getReaderListener().onOpenBook(page.info, currentDoc.getPageCount(), page.getPosition(),
                            currentDoc.getTextLength());
                }
                checkPreload(page);
                refreshed = true;
            }
        }
        return refreshed;
    }

    private void checkPreload(Page page) {
        // Pages 0, 1 and 2 of the current doc request the preceding doc, and fewer than three
        // pages left by getPagesRemaining request the following doc; a short doc can trigger both.
        int index = currentDoc.getPageIndex(page);
        if (index < 3) {
            prepareNextDoc(true);
        }
        int remaining = currentDoc.getPagesRemaining(page);
        if (remaining < 3) {
            prepareNextDoc(false);
        }
    }

    /**
     * Draws the page a turn would reveal without committing it: peekPage leaves the current doc in
     * place, and currentDoc is not changed here, unlike turnPage.
     */
    private boolean drawPage(boolean prev, boolean withAnim) {
        boolean drawn = false;
        lastTurnPrev = prev;
        if (currentDoc != null) {
            BookDocument doc = currentDoc;
            Page page = doc.peekPage(prev);
            // 当前doc已到头
            if (page == null) {
                if (prev && prevDoc != null) {
                    // The neighbour's read offset is moved to its end, and for the following doc
                    // to its start, so its current page is the one adjacent to the boundary.
                    prevDoc.setReadOffset(Long.MAX_VALUE);
                    doc = prevDoc;
                    page = prevDoc.getCurrentPage();
                } else if (!prev && nextDoc != null) {
                    nextDoc.setReadOffset(0L);
                    doc = nextDoc;
                    page = nextDoc.getCurrentPage();
                }
            }
            if (page != null) {
                readerView.getRenderManager().drawPage(doc, page, false, withAnim);
                drawn = true;
            } else {
                // With no page in that direction the side buffer is cleared, so nothing from an
                // earlier draw shows beyond the end.
                readerView.getRenderManager().clearPage();
            }
        }
        return drawn;
    }

    public boolean showPage(boolean prev) {
        return drawPage(prev, false);
    }
    public boolean showPageWithAnim(boolean prev) {
        return drawPage(prev, true);
    }

    public void setColorStyle(int colorStyle) {
        // A new background needs no reload, so the cache is cleared and the current page is simply
        // redrawn.
        readerView.getRenderManager().clearCache();
        PageBackground theme = PageBackground.create(context, colorStyle);
        getPageRenderer().setBackground(theme);
        refreshPage(false);
    }

    public void setLineSpacing(int lineSpacing) {
        readerView.getRenderManager().clearCache();
        // The font type comes from the shared catalog while the spacing comes from the argument;
        // the resulting style goes into the renderer that new BookDocuments are built with.
        int fontType = VoiceCatalog.getInstance(context).getFontType(context);
        TextStyle textStyle = TextStyle.create(
                context, fontType, lineSpacing);
        getPageRenderer().setTextStyle(textStyle);
        // A reload is needed because pages were built with the old style; refreshPage alone would
        // redraw the old pagination.
        loadDoc(getDocInfo(), false);
    }

    public void refreshSettings() {
        readerView.getRenderManager().clearCache();
        // Same as setLineSpacing, except spacing is also read from the catalog, so stored settings
        // are reapplied.
        int lineSpacing = VoiceCatalog.getInstance(context).getLineSpacing();
        int fontType = VoiceCatalog.getInstance(context).getFontType(context);
        TextStyle textStyle = TextStyle.create(
                context, fontType, lineSpacing);
        getPageRenderer().setTextStyle(textStyle);
        loadDoc(getDocInfo(), false);
    }

    public void setAnimStyle(int animStyle) {
        // Only the animator changes; layout is unaffected, so the page is redrawn without clearing
        // the cache or reloading.
        readerView.getReaderAnim().setAnimStyle(animStyle);
        refreshPage(false);
    }

    /** 进度拖动到指定位置 */
    public void seekProgress(float progress) {
        if (currentDoc != null) {
            // Progress is a percentage clamped to [0, 100]. For startOffset 1000, length 5000 and
            // progress 40, the offset is 1000 + 5000 * 40 / 100 = 3000.
            progress = progress <= 0.0f ? 0.0f : (progress >= 100.0f ? 100.0f : progress);
            long start = currentDoc.startOffset;
            long offset = start + (long)(currentDoc.getLength() * progress / 100);
            currentDoc.setReadOffset(offset);
            refreshPage(false);
        }
    }

    public BookDocument getCurrentDoc() {
        return currentDoc;
    }

    public Page getCurrentPage() {
        // Comes from the render manager, not from currentDoc, so the element lookups below use the
        // page that was last drawn as current.
        return readerView.getRenderManager().getCurrentPage();
    }

    /**
     * A doc loaded for the prev direction is kept in prevDoc, and one for the forward direction in
     * nextDoc. turnPage, drawPage and getPageLines all depend on this
     * pairing, so change them together.
     */
    public void setDoc(BookDocument doc, boolean prev) {
        if (prev) {
            prevDoc = doc;
        } else {
            nextDoc = doc;
        }
    }

    public BookDocument getDoc(boolean prev) {
        return prev ? prevDoc : nextDoc;
    }

    /**
     * prev=true asks the listener for the preceding document's info, which ends up in prevDoc
     * through setDoc.
     */
    public AkDocInfo getDocInfoFor(boolean prev) {
        return prev ? readerView.getReaderListener().getPreDocInfo()
                : readerView.getReaderListener().getNextDocInfo();
    }

    public ContentElement getBlockAt(int x, int y) {
        Page page = getCurrentPage();
        if (page != null && page.elements != null) {
            // Returns the first element in page order whose rectangle holds the point, or null
            // when none does.
            for (ContentElement block : page.elements) {
                if (block.rect.contains(x, y)) {
                    return block;
                }
            }
        }
        return null;
    }

    public List<ContentElement> getBlocksInRange(ContentElement start, int x, int y) {
        Page page = getCurrentPage();
        if (page != null && page.elements != null) {
            ArrayList<ContentElement> range = null;
            ArrayList<ContentElement> elements = page.elements;
            try {
                range = new ArrayList<>();
                // A point inside the start element gives a one-element range.
                if (start.rect.contains(x, y)) {
                    range.add(start);
                } else {
                    // If start is not on this page, i is -1: the backward walk adds nothing, and
                    // the forward walk fails on get(-1), which the catch turns into null.
                    int i = elements.indexOf(start);
                    // 向左查找
                    if (start.isPointBefore(x, y)) {
                        // Walking back from start, an element is added while the point is above
                        // its top, or within its rows and at or left of its left edge; the first
                        // element that fails both ends the walk.
                        for (; i >= 0; i--) {
                            ContentElement block = elements.get(i);
                            if (y < block.rect.top) {
                                range.add(block);
                            } else if (y <= block.rect.bottom && x <= block.rect.left) {
                                range.add(block);
                            } else {
                                break;
                            }
                        }
                        // Elements were gathered from start backwards, so reversing puts the range
                        // back into page order with start last.
                        Collections.reverse(range);
                    } else {
                        // 向右查找
                        for (; i < elements.size(); i++) {
                            ContentElement block = elements.get(i);
                            if (y > block.rect.bottom) {
                                range.add(block);
                            } else if (y >= block.rect.top && x > block.rect.left) {
                                range.add(block);
                            } else {
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                ALog.log(e);
                range = null;
            }
            return range;
        }
        return null;
    }

    public List<ContentElement> getParagraphBlocks(ContentElement start) {
        Page page = getCurrentPage();
        if (page != null && page.elements != null) {
            List<ContentElement> paragraph = null;
            ArrayList<ContentElement> elements = page.elements;
            try {
                paragraph = new ArrayList<>();
                // endIndex first marks where the paragraph begins: just after the nearest break at
                // or before start, or 0 if there is none.
                int startIndex = elements.indexOf(start);
                int endIndex = startIndex;
                // 往前找到段落第一个
                for (int i = startIndex; i >= 0; i--) {
                    ContentElement block = elements.get(i);
                    // If start is itself a paragraph break, the range begins after it and the
                    // paragraph that follows is returned.
                    if (block.isParagraphBreak()) {
                        endIndex = i + 1;
                        break;
                    } else if (i == 0) {
                        endIndex = 0;
                    }
                }
                // Collects from that start up to the next break, so a paragraph cut off by the
                // page end stops at the last element on this page.
                for (int i = endIndex; i < elements.size(); i++) {
                    ContentElement block = elements.get(i);
                    if (block.isParagraphBreak()) {
                        break;
                    }
                    paragraph.add(block);
                }
            } catch (Exception e) {
                ALog.log(e);
                paragraph = null;
            }
            return paragraph;
        }
        return null;
    }

    public DzSelection getSelection(ContentElement start, ContentElement end) {
        return currentDoc == null ? null : currentDoc.findSelectionBetween(start, end);
    }

    public DzSelection getSelectionFrom(ContentElement element) {
        return currentDoc == null ? null : currentDoc.findSelectionAt(element);
    }

    public ContentElement[] getSelectionBounds(DzSelection selection) {
        Page page = getCurrentPage();
        if (page != null && page.elements != null) {
            ContentElement start = null;
            ContentElement end = null;
            // start is the first and end the last element in page order that the selection
            // contains; both stay null when none are on this page.
            for (ContentElement element : page.elements) {
                if (selection.contains(element)) {
                    start = start == null ? element : start;
                    end = element;
                }
            }
            return new ContentElement[]{start, end};
        }
        return null;
    }

    public SpeechItem getPageLines(ContentElement element, boolean includeElement) {
        Page page = getCurrentPage();
        if (currentDoc == null || page == null) {
            return null;
        }
        // A null element means reading from the top of the page, with that first element included.
        if (element == null) {
            element = page.getFirstElement();
            includeElement = true;
        }
        if (element != null) {
            ArrayList<ContentElement> elements = currentDoc.collectAfter(
                    element, includeElement);
            // When nothing follows in the current doc, reading continues from the first element of
            // the following doc if it is already loaded; otherwise null is returned.
            if (elements != null && elements.size() > 0) {
                return new SpeechItem(currentDoc.bookPath, currentDoc.author, elements);
            } else if (nextDoc != null) {
                element = nextDoc.getFirstElement();
                if (element != null) {
                    elements = nextDoc.collectAfter(element, true);
                    if (elements != null && elements.size() > 0) {
                        return new SpeechItem(nextDoc.bookPath, nextDoc.author, elements);
                    }
                }
            }
        }
        return null;
    }

    public SpeechItem getPageAtY(int y) {
        Page page = getCurrentPage();
        if (page != null && page.elements != null) {
            for (ContentElement block : page.elements) {
                // Picks the first element whose bottom is at or below y. With bottoms 40, 80 and
                // 120, y = 90 selects the third element and reading includes it.
                if (block.rect.bottom >= y) {
                    return getPageLines(block, true);
                }
            }
            // A point below every element starts after the last one, which excludes it, so reading
            // usually moves on to the following doc.
            ContentElement element = page.getLastElement();
            return element == null ? null : getPageLines(element, false);
        }
        return null;
    }

    public void setSelection(DzSelection selection) {
        // A doc without a selections list ignores the call and does not redraw.
        if (currentDoc != null && currentDoc.selections != null) {
            currentDoc.addSelection(selection);
            refreshPage(false);
        }
    }

    public void removeSelection(DzSelection selection) {
        if (currentDoc != null && currentDoc.selections != null) {
            currentDoc.removeSelection(selection);
            refreshPage(false);
        }
    }

    public void clearSelectionState() {
        // All three docs are cleared, so a neighbour page drawn later by drawPage shows no stale
        // selection; refreshPage does nothing when no doc is open.
        if (currentDoc != null) {
            currentDoc.clearSelections();
        }
        if (prevDoc != null) {
            prevDoc.clearSelections();
        }
        if (nextDoc != null) {
            nextDoc.clearSelections();
        }
        refreshPage(false);
    }
}
