package app.view;

import com.tormedex.database.bean.BookMark;
import com.tormedex.database.bean.BookNote;
import com.tormedex.database.bean.CatelogInfo;

import java.util.List;

/**
 * 底部菜单、目录、书签、笔记界面
 */
public interface ReaderMenuView extends ReaderCatalogView {
    /**
     * @param pageInfo        数据
     * @param endChapterIndex 跳转索引
     */
    void addChapterItem(List<CatelogInfo> pageInfo, boolean endChapterIndex);

    /**
     * @param pageInfo        数据
     * @param endChapterIndex 跳转索引
     */
    void addBookMarkItem(List<BookMark> pageInfo, boolean endChapterIndex);

    /**
     * @param pageInfo        数据
     * @param endChapterIndex 跳转索引
     */
    void addBookNoteItem(List<BookNote> pageInfo, boolean endChapterIndex);

    /**
     * 　刷新章节。
     */
    void refreshChapterView();


    /**
     * 设置选中位置。
     */
    void setSelectionFromTop(String chapterId);


    /**
     * 购买
     *
     * @param buttonStatus      按钮状态
     * @param chapterCount      章节个数
     * @param chapterIndexStart 起始章节索引
     */
    void setPurchasedButtonStatus(int buttonStatus, int chapterCount, int chapterIndexStart);

}
