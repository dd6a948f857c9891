package app.view;

import android.graphics.Bitmap;

import com.tormedex.activity.reader.ReaderActivity;
import com.tormedex.bean.BookReadProgressBeanInfo;
import com.tormedex.bean.BookSimpleBean;
import com.tormedex.bean.CellRechargeInfo;
import com.tormedex.bean.ChapterBusinessVideo;
import com.tormedex.reader.model.AkDocInfo;
import com.tormedex.reader.widget.PageView;

import app.base.BaseView;

/**
 * 阅读器
 */
public interface ReaderView extends BaseView {
    /**
     * 获取activity
     */
    ReaderActivity getHostActivity();

    /**
     * getReader
     */
    PageView getReader();

    /**
     * getDocument
     */
    AkDocInfo getDocument();

    /**
     * loadDocument
     */
    void loadDocument(AkDocInfo document);

    /**
     * applyAnim
     */
    void applyAnim(int animResId);

    /**
     * hideMenuPanel
     */
    void hideMenuPanel(boolean isMenuVisibleInvisble);

    /**
     * setVideoAdInfo
     */
    void setVideoAdInfo(ChapterBusinessVideo videoAdInfo);

    /**
     * applyScreenOrientation
     */
    boolean applyScreenOrientation(int orientation);

    /**
     * set Menu state
     */
    void setMenuState(int menuState);

    /**
     * get current menu state
     *
     * @return menu state
     */
    int getMenuState();

    /**
     * get current video state
     *
     * @return video state
     */
    int getVideoState();

    /**
     * Passes recharge cell data to the reader.
     */
    void setCellInfo(CellRechargeInfo cellRechargeInfo);

    /**
     * Passes a source string, the recommended book, and whether the user has paid.
     */
    void setRecommendInfo(String source, BookSimpleBean bookSimpleBean, boolean hasPaid);


    /**
     * Shows a dialog for the cloud-saved reading progress bean.
     */
    void showCloudProgressDialog(BookReadProgressBeanInfo bookCloudReadBean);

    /**
     * showPluginDialog
     */
    void showPluginDialog();
    /**
     * applyCopyrightImg
     */
    void applyCopyrightImg(Bitmap bitmap);

    /**
     * finishAutoRead
     */
    void finishAutoRead();
}
