/*
 * Declares calls for a VIP purchase screen: loading, redrawing items, amount and pay-way items,
 * one open-membership item and the full open info, a prompt text, the selected index, and its
 * Activity.
 */
package app.view;

import android.app.Activity;

import com.tormedex.bean.SuperMoneyBean;
import com.tormedex.bean.SuperPayWayBean;
import com.tormedex.bean.VipOpenListBeanInfo;

import app.base.PresenterContracts;

/**
 * Extends ContractView, so a BasePresenter can be typed on it. Its Activity comes from
 * getVipActivity rather than a getActivity method.
 */
public interface VipRechargeView extends PresenterContracts.ContractView {
    /**
     * 显示加载中。
     */
    void showLoading();

    /**
     * 隐藏加载中。
     */
    void hideLoading();

    /**
     * 刷新列表页条目
     */
    void refreshVipInfo();

    /**
     * 显示会员信息条目。
     */
    void setSuperMoney(SuperMoneyBean superMoneyBean);

    /**
     * 显示会员支付方式条目。
     */
    void setSuperPayWay(SuperPayWayBean superPayWayBean);

    /**
     * 显示会员信息条目。
     */
    void setVipOpenItem(VipOpenListBeanInfo.VipOpenListBean vipOpenListBean);

    /**
     * 设置提示。
     */
    void setPrompt(String promptText);

    /**
     * 设置选中条目。
     */
    void setSelectedIndex(int selectedIndex);

    /**
     * 设置会员开通信息
     */
    void setVipOpenInfo(VipOpenListBeanInfo vipOpenListBean);

    /**
     * 获取上下文
     */
    Activity getVipActivity();

}
