/*
 * Declares calls for a recharge screen that a presenter both drives and reads from. The presenter
 * pushes amount items, pay-way lists, coupon and selection refreshes, an info status, lottery and
 * bulk-order details, a VIP header and pack-order text. It also moves to a second-level page and
 * closes the screen through finishActivity or closedCurrentPage. It reads back the selected coupon
 * id, the lottery type and a coupon status used for logging.
 */
package app.view;

import com.tormedex.bean.VipOpenListBeanInfo;
import com.tormedex.bean.recharge.RechargeListBean;
import com.tormedex.bean.recharge.RechargeListBeanInfo;
import com.tormedex.bean.recharge.RechargeMoneyBean;
import com.iss.app.ActivityUtils;

import java.util.HashMap;

import app.base.PresenterContracts;

/**
 * Extends ContractView, so a BasePresenter can be typed on it.
 */
public interface RechargeView extends PresenterContracts.ContractView {


    /**
     * Signals that the request succeeded, and passes no data.
     */
    void setRequestDataSuccess();

    /**
     * 设置提交按钮信息
     */
    void buttonRecharge(RechargeMoneyBean rechargeMoneyBean);

    /**
     * 刷新选择充值方式数据
     */
    void referenceCouponView(RechargeMoneyBean rechargeMoneyBean);

    /**
     * 设置选中 充值的集合项
     */
    void referenceSelectMoneyView(RechargeMoneyBean rechargeMoneyBean);

    /**
     * 设置信息界面数据
     */
    void setInfoViewStatus(int status);

    /**
     * getHostActivity
     */
    ActivityUtils getHostActivity();


    /**
     * 设置订单信息显示
     */
    void setLotteryOrderInfo(HashMap<String, String> info);

    /**
     * 设置订单类型
     */
    void setLotteryTitle(String info);

    /**
     * setNetErrorShow
     */
    void setNetErrorShow();


    /**
     * 结束页面
     */
    void finishActivity();

    /**
     * 抽奖失败
     */
    void lotteryFailed();

    /**
     * Returns the id of the coupon currently selected in the view, as a String.
     */
    String getSelectCouponId();

    /**
     * Returns an int code for the recharge lottery type.
     */
    int getRechargeLotteryType();

    /**
     * 获取日志优惠券使用状态
     */
    String getLogCouponStatus();

    /**
     * 设置充值列表
     */
    void setRechargeList(RechargeListBeanInfo superInfoListLotBean);

    /**
     * 刷新选择充值方式数据
     */
    void referenceSelectPaywayView(RechargeListBean rechargeListBean);

    /**
     * 解锁Lot的订单信息
     */
    void setLotOrderViewInfos(String[] strings);


    /**
     * 移除充值金额项
     */
    void removeMoneyBean(RechargeMoneyBean rechargeMoneyBean);

    /**
     * 设置会员开通顶部信息
     */
    void setVipOpenTopInfo(VipOpenListBeanInfo.VipOpenListBean vipOpenItem);

    /**
     * 设置打包订单信息
     */
    void setPackOrderInfoView(String orderNo, String prePrice, String chapterCount, String orderText);

    /**
     * 跳转到第二级页面
     */
    void intentToTwoLevelPage(RechargeListBean rechargeListBean);

    /**
     * 关闭当前页面
     */
    void closedCurrentPage();
}
