package app.view;

import com.tormedex.database.bean.CatelogInfo;
import com.tormedex.database.bean.ComicCatalogInfo;
import com.iss.app.ActivityUtils;

import app.base.BaseView;

/**
 * ReaderCatalogView
 */
public interface ReaderCatalogView extends BaseView {

    /**
     * 获取页面的activity
     */
    ActivityUtils getHostActivity();

    /**
     * 进入阅读器的章节
     */
    void intoReaderCatelogInfo(CatelogInfo catelogInfo);

    /**
     * 进入阅读器的章节
     */
    void intoReaderComicCatelogInfo(ComicCatalogInfo catelogInfo);

}
