/*
 * Declares calls for a paged recharge record list: network and empty states, records with a more
 * flag, that flag alone, and the end of load-more.
 */
package app.view;

import com.tormedex.bean.NewRechargeRecordBean;

import java.util.List;

import app.base.BaseView;

/**
 * hasMore arrives both with setRecordList and on its own through setHasMore.
 */
public interface RechargeRecordView extends BaseView {
    /**
     * 显示无网。
     */
    void showNoNetView();

    /**
     * 显示没数据
     */
    void showEmptyView();

    /**
     * 设置充值记录列表。
     *
     * @param hasMore                 是否有更多记录
     * @param rechargeRecordBeanInfos 充值记录。
     */
    void setRecordList(List<NewRechargeRecordBean> rechargeRecordBeanInfos, boolean hasMore);

    /**
     * 设置是否还有更多。
     */
    void setHasMore(boolean hasMore);

    /**
     * 停止加载。
     */
    void stopLoadMore();
}
