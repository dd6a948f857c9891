/*
 * Single-choice list of membership plans labelled "name  price元 / deadline"; taps are reported to
 * VipRechargeView through setVipOpenItem, and getSelected gives the highlighted plan, which is the
 * first plan right after setData.
 */
package adapter;

import com.tormedex.bean.VipOpenListBeanInfo;

import java.util.List;

import app.view.VipRechargeView;

/**
 * 会员套餐
 */
public class VipAdapter extends OptionAdapter<VipOpenListBeanInfo.VipOpenListBean> {
    private final VipRechargeView view;

    public VipAdapter(VipRechargeView view) {
        this.view = view;
    }

    public void setData(List<VipOpenListBeanInfo.VipOpenListBean> data) {
        setItems(data);
    }

    public VipOpenListBeanInfo.VipOpenListBean getSelected() {
        // Null when the data was empty or null.
        return selected;
    }

    public void setSelected(VipOpenListBeanInfo.VipOpenListBean bean) {
        select(bean);
    }

    @Override
    protected String label(VipOpenListBeanInfo.VipOpenListBean item) {
        return item.name + "  " + item.price + "元 / " + item.deadline;
    }

    @Override
    protected void onClick(VipOpenListBeanInfo.VipOpenListBean item) {
        view.setVipOpenItem(item);
    }
}
