/*
 * One payment-method row inflated from view_recharge_payway_item. It shows the bean's name and
 * reports taps, with that bean, to the RechargeView listener.
 */
package com.tormedex.view.recharge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ishugui.R;
import com.tormedex.bean.recharge.RechargeListBean;

import app.view.RechargeView;

/**
 * 充值中心 支付方式项
 */
public class RechargePayWayItemView extends RelativeLayout {
    private final TextView nameText;
    /**
     * Set only by setData; until then, taps are ignored.
     */
    RechargeListBean bean;
    private RechargeView listener;

    public RechargePayWayItemView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.view_recharge_payway_item, this);
        nameText = (TextView) view.findViewById(R.id.textview_name);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && bean != null) {
                    // The row does not change its own selected state; it only reports the bean,
                    // and the listener decides.
                    listener.referenceSelectPaywayView(bean);
                }
            }
        });
    }

    public void setListUI(RechargeView listener) {
        this.listener = listener;
    }

    public void setData(RechargeListBean bean) {
        this.bean = bean;
        nameText.setText(bean.name);
    }
}
