/*
 * Lists payment methods, one RechargePayWayItemView per bean, and tracks which bean is selected.
 * Selection is by object identity: a row is marked selected only when its bean is the same
 * instance as selected. Taps on a row go to the RechargeView listener, not to the adapter.
 */
package com.tormedex.view.recharge;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tormedex.bean.recharge.RechargeListBean;

import java.util.ArrayList;
import java.util.List;

import app.view.RechargeView;

/**
 * 充值中心 常用支付方式
 */
public class RechargePayWayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<RechargeListBean> list = new ArrayList<>();
    /**
     * Kept across setData calls; if the new list holds other instances, no row shows as selected.
     */
    private RechargeListBean selected;
    private RechargeView listener;

    public void setListener(RechargeView listener) {
        this.listener = listener;
    }

    /**
     * 设置数据，未选中时默认选中第一项
     */
    public void setData(List<RechargeListBean> data) {
        list.clear();
        if (data != null) {
            // setData and select change state without notifying the RecyclerView, so callers must
            // refresh the adapter themselves.
            list.addAll(data);
        }
        if (selected == null && !list.isEmpty()) {
            selected = list.get(0);
        }
    }

    public RechargeListBean getSelected() {
        return selected;
    }

    public void select(RechargeListBean bean) {
        selected = bean;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RechargePayWayItemView itemView = new RechargePayWayItemView(parent.getContext());
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(itemView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RechargePayWayItemView itemView = (RechargePayWayItemView) holder.itemView;
        RechargeListBean bean = list.get(position);
        itemView.setListUI(listener);
        itemView.setData(bean);
        itemView.setSelected(bean == selected);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
