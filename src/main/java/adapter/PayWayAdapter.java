/*
 * Single-choice list of super-member pay ways labelled by name; a tap only reports the way to
 * VipRechargeView, and the highlight moves only when setSelected is called.
 */
package adapter;

import com.tormedex.bean.SuperPayWayBean;

import java.util.List;

import app.view.VipRechargeView;

/**
 * 超级会员支付方式
 */
public class PayWayAdapter extends OptionAdapter<SuperPayWayBean> {
    private final VipRechargeView view;

    public PayWayAdapter(VipRechargeView view) {
        this.view = view;
    }

    public void setData(List<SuperPayWayBean> data) {
        setItems(data);
    }

    public void setSelected(SuperPayWayBean bean) {
        select(bean);
    }

    @Override
    protected String label(SuperPayWayBean item) {
        return item.name;
    }

    @Override
    protected void onClick(SuperPayWayBean item) {
        view.setSuperPayWay(item);
    }
}
