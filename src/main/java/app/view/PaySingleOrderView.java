/*
 * Declares calls for a single-order payment screen: order data with a pull-down flag, an error
 * view, closing with a boolean, and unlock-task info.
 */
package app.view;

import com.tormedex.bean.OrderUnlockTaskInfo;
import com.dzorder.netbean.PaySingleOrderBeanInfo;
import com.iss.app.ActivityUtils;

import app.base.BaseView;

/**
 * Closing goes through finishWithParam, which carries a flag, not through a plain finish.
 */
public interface PaySingleOrderView extends BaseView {
    /**
     * 设置数据
     */
    void setViewOrderInfo(PaySingleOrderBeanInfo paySingleOrderBean, boolean isPullDownRefresh);

    /**
     * getHostActivity
     */
    ActivityUtils getHostActivity();

    /**
     * 数据错误
     */
    void showDataError();

    /**
     * finishWithParam
     */
    void finishWithParam(boolean flag);


    /**
     * 设置任务信息
     */
    void showTaskInfo(OrderUnlockTaskInfo orderUnlockTaskInfo);

}
