package app.view;

import com.tormedex.bean.BookInfoResBeanInfo;
import com.tormedex.bean.ComicChapterBeanInfo;

/**
 * ComicChapterView
 * 漫画第一级目录
 */
public interface ComicChapterView extends ReaderCatalogView {

    /**
     * 添加目录条目
     */
    void addItem(ComicChapterBeanInfo chapterInfo, boolean isNew, BookInfoResBeanInfo.BlockBean block);


}
