package app.view;

import com.tormedex.bean.CloudShelfReadingRecordBookInfoBean;

import java.util.List;

import app.base.BaseView;

/**
 * setShelfData carries hasMore itself. setLoadMore changes paging on its own. stopReference ends
 * the loading indicator.
 */
public interface CloudShelfView extends BaseView {
    /**
     * 设置是否还有更多数据。
     *
     * @param hasMore 是否还有更多数据。
     */
    void setLoadMore(boolean hasMore);
    /**
     * 停止加载。
     */
    void stopReference();
    /**
     * 显示没数据。
     */
    void showEmptyView();
    /**
     * 显示无网。
     */
    void showNoNetView();
    /**
     * 设置书架数据。
     *
     * @param bookShelfBeans 书架数据。
     */
    void setShelfData(List<CloudShelfReadingRecordBookInfoBean> bookShelfBeans, boolean hasMore);
    /**
     * 删除某本书。
     *
     * @param bookShelfBean 书架书籍信息。
     */
    void deleteAdapterData(CloudShelfReadingRecordBookInfoBean bookShelfBean);
    /**
     * 刷新书架视图
     */
    void referenceAdapter();

}
