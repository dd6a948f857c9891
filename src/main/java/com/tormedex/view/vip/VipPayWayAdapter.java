/*
 * Option list of payment methods that also holds the chosen VIP package. The method for which
 * isKDPay is true shows that package's payTotal in its label, and a click goes to
 * VipRechargeView.setSuperMoney.
 */
package com.tormedex.view.vip;

import com.tormedex.bean.SuperMoneyBean;
import com.tormedex.bean.VipOpenListBeanInfo;

import java.util.List;

import adapter.OptionAdapter;
import app.view.VipRechargeView;

/**
 * 开通会员支付方式；看点支付显示所选套餐需要的看点
 */
public class VipPayWayAdapter extends OptionAdapter<SuperMoneyBean> {
    private final VipRechargeView view;
    private VipOpenListBeanInfo.VipOpenListBean vip;

    public VipPayWayAdapter(VipRechargeView view) {
        this.view = view;
    }

    public void setData(List<SuperMoneyBean> data, VipOpenListBeanInfo.VipOpenListBean vip) {
        this.vip = vip;
        setItems(data);
    }

    public SuperMoneyBean getSelected() {
        return selected;
    }

    public void setSelected(SuperMoneyBean bean, VipOpenListBeanInfo.VipOpenListBean vip) {
        this.vip = vip;
        select(bean);
    }

    public void setSelectedVip(VipOpenListBeanInfo.VipOpenListBean vip) {
        // Selects the current choice again with the new package, so the chosen method stays the
        // same.
        setSelected(selected, vip);
    }

    @Override
    protected String label(SuperMoneyBean item) {
        // With name "X" and payTotal 30 this gives "X（30看点）"; with no package set, only the name
        // is shown.
        return item.isKDPay() && vip != null ? item.getName() + "（" + vip.payTotal + "看点）" : item.getName();
    }

    @Override
    protected void onClick(SuperMoneyBean item) {
        view.setSuperMoney(item);
    }
}
