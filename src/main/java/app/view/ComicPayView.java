/*
 * Declares calls for a comic payment screen: an order bean with a pull-down refresh flag, the
 * host, an error view and closing.
 */
package app.view;

import com.dzorder.netbean.ComicPayOrderBeanInfo;
import com.iss.app.ActivityUtils;

import app.base.BaseView;

public interface ComicPayView extends BaseView {
    /**
     * @param isPullDownRefresh     isPullDownRefresh
     */
    void setViewOrderInfo(ComicPayOrderBeanInfo comicPayOrderBeanInfo, boolean isPullDownRefresh);

    /**
     * 获取页面的activity
     */
    ActivityUtils getHostActivity();

    /**
     * 显示错误界面
     */
    void showDataError();

    /**
     * An Activity that implements this interface already satisfies this method through
     * Activity.finish.
     */
    void finish();
}
