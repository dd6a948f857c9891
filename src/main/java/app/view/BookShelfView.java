package app.view;

import android.widget.RelativeLayout;

import com.tormedex.bean.BookShelfOperation;
import com.tormedex.bean.CellRechargeBean;
import com.tormedex.bean.LoginStatuCloudSysnBookBeanInfo;
import com.tormedex.bean.ShelfBookUpdateBean;
import com.tormedex.bean.ShelfNotificationBean;
import com.tormedex.bean.UpdateAppBean;
import com.tormedex.database.bean.BookInfo;

import java.util.List;

import app.base.BaseView;

/**
 * 书架
 */
public interface BookShelfView extends BaseView {

    /**
     * 刷新书架
     */
    void refreshShelf();

    /**
     * Redraws update markers. The marker data arrives through setBookUpdates or setUpdateBooks.
     */
    void refreshUpdates();

    /**
     * 同步书架数据
     */
    void syncShelf();

    /**
     * 进入编辑模式。
     */
    void showEditMode();

    /**
     * 返回正常模式
     */
    void hideEditMode();

    /**
     * 设置书架数据。
     *
     * @param bookInfoes 书架书籍信息集合。
     */

    void setBookList(List<BookInfo> bookInfoes);

    /**
     * 设置书籍更新信息
     *
     * @param bookInfoes      书架书籍集合。
     * @param bookUpdateBeans 更新信息。
     */

    void setBookUpdates(List<BookInfo> bookInfoes, List<ShelfBookUpdateBean.BookUpdate> bookUpdateBeans);

    /**
     * 获取选中的书籍
     */
    List<BookInfo> getSelectedBooks();

    /**
     * 清除已选中的书籍。
     */
    void clearSelection();

    /**
     * 更新书架弹窗数据。
     *
     * @param shelfNotifications      数据
     * @param isAutoShowNotifications 自动显示已读弹窗
     */
    void setShelfNotifications(List<ShelfNotificationBean.ShelfNotification> shelfNotifications,
                               boolean isAutoShowNotifications);

    /**
     * 显示云书架同步状态。
     *
     * @param bean 同步信息。
     */
    void showCloudSyncStatus(LoginStatuCloudSysnBookBeanInfo bean);

    /**
     * 显示服务端添加书籍提示框。
     *
     * @param rlTip            RI容器
     */
    void showTipView(RelativeLayout rlTip);

    /**
     * 显示弹窗
     *
     * @param updateAppBean updateAppBean
     */
    void showUpdateApp(UpdateAppBean updateAppBean);

    /**
     * 设置书架操作条目。
     *
     * @param bookShelfOperation 操作条目。
     * @param refresh            刷新
     */
    void setShelfOperation(BookShelfOperation bookShelfOperation, boolean refresh);

    /**
     * 显示充值条目
     */
    void showRechargeBean(CellRechargeBean cellRechargeBean, boolean isClick);

    /**
     * 显示书架书籍数目
     */
    void showBookCount(int count);


    /**
     * Takes update entries alone. setBookUpdates passes them together with the shelf books.
     * Selection count and edit state are set separately, through setSelectCount and setEditable.
     */
    void setUpdateBooks(List<ShelfBookUpdateBean.BookUpdate> updateBooks);

    /**
     * showToast
     */
    void showToast(String toast);

    /**
     * 设置是否可编辑
     */
    void setEditable(boolean editable);

    /**
     * 设置选中数量
     */
    void setSelectCount(int selectedCount);
}
