package app.view;

import com.tormedex.bean.BookInfoResBeanInfo;
import com.tormedex.database.bean.BookInfo;

/**
 * 书籍详情  处理View 变化 、渲染相关逻辑
 */
public interface BookInfoView extends ReaderCatalogView {

    /**
     * 设置页面数据
     */
    void setPageData(BookInfoResBeanInfo.BookInfoResBean bookInfoResBean);

    /**
     * 设置书籍是否在书架
     */
    void setBookShelfMenu(boolean inShelf);

    /**
     * 屏蔽或者显示 目录，直接按钮
     *
     * @param isDetailSub 是否订阅
     * @param isLoadChapter 是否自动更新章节
     */

    void refreshMenu(BookInfoResBeanInfo.BookDetailInfoResBean bookDetailInfoResBean, int oldCatSize, BookInfo bookInfo, boolean isDetailSub, boolean isLoadChapter);

    /**
     * 显示网络请求失败View
     */
    void showNoNetView();

    /**
     * 显示错误页面
     */
    void showEmptyPage();

    /**
     * 显示loading
     */
    void showLoadDataDialog();

    /**
     * dismiss loading
     */
    void dismissLoadDataDialog();


    /**
     * Opens the comment list. The host comes from ReaderCatalogView's getHostActivity. refreshMenu
     * also receives the previous catalog size, oldCatSize.
     */
    void skipToCommentList();
}
