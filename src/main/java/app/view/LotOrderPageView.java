/*
 * Declares calls for a bulk-order discount page with two layouts: a serial one for 10 and 20 and a
 * single one for 100. Each takes the same bean and a pull-down flag.
 */
package app.view;

import com.dzorder.netbean.PayLotOrderPageBeanInfo;
import com.iss.app.ActivityUtils;

import app.base.BaseView;

/**
 * PayLotOrderPage 折扣页面
 */
public interface LotOrderPageView extends BaseView {

    /**
     * An Activity that implements this interface satisfies this method through Activity.finish.
     */
    void finish();

    ActivityUtils getHostActivity();

    /**
     * 显示折扣10，20页面
     */
    void setSerialLotOrderInfo(PayLotOrderPageBeanInfo bean, boolean isPullDownRefresh);


    /**
     * 显示100折扣页面
     */
    void setSingleLotOrderInfo(PayLotOrderPageBeanInfo paySingleOrderBean, boolean isPullDownRefresh);

    /**
     * 显示数据错误页面
     */
    void showDataError();

}
