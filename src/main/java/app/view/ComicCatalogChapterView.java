package app.view;

import com.tormedex.bean.BookInfoResBeanInfo;

/**
 * ComicCatalogChapter
 */
public interface ComicCatalogChapterView extends ReaderCatalogView {
    /**
     * 添加目录条目
     */
    void addItem(BookInfoResBeanInfo.ChapterInfoResBeanInfo comicCatalogInfo, boolean isNew, BookInfoResBeanInfo.BlockBean block);
}
