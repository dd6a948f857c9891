package com.tormedex.reader.control;

import android.text.TextUtils;

import com.tormedex.reader.model.AkDocInfo;
import com.tormedex.reader.model.ContentElement;
import com.tormedex.reader.model.DzSelection;
import com.tormedex.reader.widget.PageView;

import java.util.ArrayList;

/**
 * Holds one book range loaded through PageRenderer: its text file, the pages built from it, the
 * reading position and the user's selections.
 */
public class BookDocument {
    private PageRenderer loader;
    public String bookId;
    public String bookPath;
    public String title;
    public String author;
    public String chapterName;
    public long startOffset;
    public long endOffset;
    public boolean hasTitle;
    /**
     * Index into pages of the page being read. -1 means it is not resolved yet, and getCurrentPage
     * computes it from readOffset on its next call; buildPages and setReadOffset put it back to
     * -1.
     */
    private int currentIndex = -1;
    public ArrayList<Page> pages;
    public TextFile textFile;
    public ArrayList<DzSelection> selections = new ArrayList<>();

    private long readOffset;
    /**
     * Holds the renderer's getPageKey() value from the last buildPages, and matches compares
     * against it.
     */
    private String pageKey;

    /**
     * Copies the fields of info. The selections go into this object's own list, so adding or
     * removing here leaves info.selections unchanged, though the DzSelection objects themselves
     * are shared.
     */
    public BookDocument(PageRenderer loader, AkDocInfo info) {
        this.loader = loader;
        this.bookId = info.bookId;
        this.bookPath = info.bookPath;
        this.title = info.title;
        this.author = info.author;
        this.chapterName = info.chapterName;
        this.readOffset = info.readOffset;
        this.startOffset = info.startOffset;
        this.endOffset = info.endOffset;
        this.hasTitle = info.hasTitle;
        if (info.selections != null && info.selections.size() > 0) {
            selections.addAll(info.selections);
        }
        pages = new ArrayList<>();
    }


    public AkDocInfo toDocInfo() {
        AkDocInfo info = new AkDocInfo();
        info.bookPath = bookPath;
        info.title = title;
        info.author = author;
        info.chapterName = chapterName;
        info.bookId = bookId;
        info.startOffset = startOffset;
        info.endOffset = endOffset;
        info.hasTitle = hasTitle;
        // When a page is resolved, its start offset becomes the saved position, and the percentage
        // is that offset over the whole file length: start 250 in a file of length 10000 gives
        // 2.5.
        Page currentPage = this.getCurrentPage();
        if (currentPage != null && textFile != null) {
            info.readOffset = currentPage.getStartOffset();
            info.pageText = currentPage.getText();
            // 进度小于0.1%时按0处理
            float percent = currentPage.getStartOffset() * 100f / textFile.fileLength;
            info.percent = percent < 0.1 ? 0 : percent;
        } else {
            info.readOffset = readOffset;
            info.pageText = "";
            info.percent = 0;
        }
        if (selections != null && selections.size() > 0) {
            info.selections.addAll(selections);
        }
        info.textLength = getTextLength();
        return info;
    }

    /**
     * Loads the same range this document was created with. Pages are not rebuilt here, so
     * buildPages has to follow to page the new text.
     */
    public boolean reload() {
        return loadTextFile(this.startOffset, this.endOffset);
    }

    /**
     * Returns false when the loader yields no file or a file without content. textFile is replaced
     * either way, so a failed load also discards the previous text.
     */
    public boolean loadTextFile(long startOffset, long endOffset) {
        textFile = loader.loadTextFile(bookPath, startOffset, endOffset);
        return (textFile != null && textFile.content != null);
    }

    private void setPageKey(String key) {
        pageKey = key;
    }

    public boolean buildPages(PageView view) {
        if (textFile == null || textFile.content == null) {
            return false;
        }
        // Returns true whenever the text is loaded, even if pagination yields no pages. The index
        // from the old pages is dropped, so getCurrentPage resolves it again from readOffset.
        pages.clear();
        currentIndex = -1;
        ArrayList<Page> pagination = loader.paginate(textFile, hasTitle, view);
        if (pagination.size() > 0) {
            pages.addAll(pagination);
        }
        setPageKey(loader.getPageKey());
        return true;
    }

    /**
     * Range-checked lookup: any index outside 0..size-1, including the unresolved -1, gives null
     * rather than throwing.
     */
    public Page getPage(int pageIndex) {
        if (pages == null) {
            return null;
        }
        if (pageIndex >= 0 && pageIndex < pages.size()) {
            return pages.get(pageIndex);
        }
        return null;
    }

    public Page getCurrentPage() {
        Page page = null;
        // Returns null until text is loaded and at least one page exists.
        if (textFile == null || pages.size() == 0) {
            return page;
        }
        int pageCount = pages.size();
        if (currentIndex == -1) {
            if (readOffset >= textFile.fileLength) {
                currentIndex = pageCount - 1;
            }
            // The scan picks the first page that is not hidden and ends after readOffset; if none
            // qualifies, the loop finishes on the last index. With visible pages ending at 500,
            // 1000 and 1500 and readOffset 700, the result is index 1.
            for (int x = 0; x < pageCount; x++) {
                currentIndex = x;
                Page p = pages.get(currentIndex);
                // 若非隐藏页且阅读位置在本页结束位置之前则跳出
                if (!p.isHidden() && readOffset < p.getEndOffset()) {
                    break;
                }
            }
        }
        return getPage(currentIndex);
    }

    /**
     * Moves only when the neighbouring page exists. At either end it returns null and leaves
     * currentIndex unchanged, and from an unresolved -1, moving forward lands on page 0.
     */
    public Page movePage(boolean prev) {
        int pageIndex = 0;
        if (prev) {
            pageIndex = currentIndex - 1;
        } else {
            pageIndex = currentIndex + 1;
        }
        Page page = getPage(pageIndex);
        if (page != null) {
            currentIndex = pageIndex;
        }
        return page;
    }

    public int getPageCount() {
        return pages.size();
    }

    /**
     * Performs the same neighbour lookup as movePage but leaves currentIndex as it is.
     */
    public Page peekPage(boolean prev) {
        int pageIndex = 0;
        if (prev) {
            pageIndex = currentIndex - 1;
        } else {
            pageIndex = currentIndex + 1;
        }
        return getPage(pageIndex);
    }

    /**
     * Compares the page's own index field with the last position in pages, so the result depends
     * on that index matching the page's place in the list.
     */
    public boolean isLastPage(Page page) {
        return page != null && pages != null && page.index < pages.size() && page.index == (pages.size() - 1);
    }

    public int getPageIndex(Page page) {
        return (page != null && pages != null) ? page.index : 0;
    }

    /**
     * Counts the pages after this one: with 10 pages and page index 3, it returns 6.
     */
    public int getPagesRemaining(Page page) {
        return (page != null && pages != null) ? (pages.size() - page.index - 1) : 0;
    }

    /**
     * This also fails once the renderer's getPageKey() differs from the value recorded when the
     * pages were built.
     */
    public boolean matches(AkDocInfo info) {
        // TextUtils.equals treats two nulls as equal, so a missing id or key on both sides still
        // counts as a match for that field.
        return TextUtils.equals(bookId, info.bookId)
                && startOffset == info.startOffset
                && endOffset == info.endOffset
                && TextUtils.equals(pageKey, loader.getPageKey());
    }

    public long getLength() {
        // An endOffset of 0 is replaced by textFile.fileLength on the first call that has a text
        // file. With start 100 and file length 5000 this returns 4900.
        if (endOffset == 0 && textFile != null) {
            endOffset = textFile.fileLength;
        }
        return endOffset - startOffset;
    }

    /**
     * Builds a range from the two elements' offsets and returns the first stored selection that
     * DzSelection.matches accepts, or null if none does.
     */
    public DzSelection findSelectionBetween(ContentElement first, ContentElement last) {
        DzSelection find = null;
        if (first == null || last == null) {
            return find;
        }
        DzSelection range = new DzSelection(first.offset, last.offset);
        for (DzSelection selection : selections) {
            if (selection.matches(range)) {
                find = selection;
                break;
            }
        }
        return find;
    }

    public DzSelection findSelectionAt(ContentElement item) {
        DzSelection find = null;
        if (item == null) {
            return find;
        }
        for (DzSelection selection : selections) {
            if (selection.contains(item)) {
                find = selection;
                break;
            }
        }
        return find;
    }

    /**
     * Gathers the elements that follow first across pages up to the end of its paragraph: after an
     * element marked as a paragraph end, it stops at the first element that is not a continuation.
     * It also stops once more than 100 elements are held, so at most 101 are returned. It returns
     * null rather than an empty list when first is null or there are no pages.
     */
    public ArrayList<ContentElement> collectAfter(ContentElement first, boolean includeThis) {
        if (first == null || pages.size() == 0) {
            return null;
        }
        ArrayList<ContentElement> paragraphs = new ArrayList<>();
        // When first is included and itself ends a paragraph, only the continuation elements right
        // after it are still collected.
        boolean finished = includeThis && first.isParagraphEnd();
        if (includeThis) {
            paragraphs.add(first);
        }
        for (Page page : pages) {
            // Pages that end before first.offset are skipped whole, and within the remaining pages
            // only elements at a later offset count.
            if (page.elements != null && page.getEndOffset() >= first.offset) {
                for (ContentElement it : page.elements) {
                    // 只收集起点之后的元素
                    if (it.offset > first.offset) {
                        if (paragraphs.size() > 100 || (finished && !it.isContinuation())) {
                            return paragraphs;
                        }
                        paragraphs.add(it);
                        if (it.isParagraphEnd()) {
                            finished = true;
                        }
                    }
                }
            }
        }
        return paragraphs;
    }

    public ContentElement getFirstElement() {
        ContentElement element = null;
        if (pages != null && pages.size() != 0) {
            element = pages.get(0).getFirstElement();
        }
        return element;
    }

    public boolean hasSelection(ContentElement item) {
        if (selections == null || selections.size() == 0) {
            return false;
        }
        for (DzSelection dz : selections) {
            if (dz.contains(item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A selection that matches an existing entry only updates that entry's note and style, so this
     * method adds no second entry for a matching range.
     */
    public void addSelection(DzSelection selection) {
        DzSelection existing = findSelection(selection);
        if (existing != null) {
            existing.note = selection.note;
            existing.style = selection.style;
        } else {
            selections.add(selection);
        }
    }

    public DzSelection findSelection(DzSelection selection) {
        if (selections != null) {
            for (DzSelection dz : selections) {
                if (dz.matches(selection)) {
                    return dz;
                }
            }
        }
        return null;
    }

    /**
     * Removes only the first matching entry. The comparison runs as selection.matches(existing),
     * the reverse of the order used in findSelection.
     */
    public void removeSelection(DzSelection selection) {
        if (selection == null || selections == null) {
            return;
        }
        int index = -1;
        for (int d = 0; d < selections.size(); d++) {
            if (selection.matches(selections.get(d))) {
                index = d;
                break;
            }
        }
        if (index != -1) {
            selections.remove(index);
        }
    }

    public void clearSelections() {
        if (selections != null) {
            selections.clear();
        }
    }

    /**
     * Clearing currentIndex makes the next getCurrentPage call search the pages again for this
     * offset.
     */
    public void setReadOffset(long readOffset) {
        this.readOffset = readOffset;
        this.currentIndex = -1;
    }

    /**
     * Returns the character length of the loaded content, or 0 when nothing is loaded; unlike
     * getLength, it does not use the offsets.
     */
    public int getTextLength() {
        return (textFile != null && textFile.content != null) ? textFile.content.length() : 0;
    }
}
