/*
 * Hosts a two-column grid of recharge amounts. The grid is backed by a RechargeMoneyAdapter whose
 * item mode comes from a styled attribute on this view. Callers pass in the amount list, set the
 * selected amount and read it back. setRechargeList works out which amount starts selected and
 * tells the listener, so coupons can be refreshed for it. Changes to selection are made to the
 * beans directly. Each change is followed by a posted notifyDataSetChanged, so the grid redraws
 * after the call returns.
 */
package com.tormedex.view.recharge;

import app.view.RechargeView;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.tormedex.bean.recharge.RechargeListBean;
import com.tormedex.bean.recharge.RechargeMoneyBean;
import com.tormedex.utils.DisplayUtils;
import com.ishugui.R;

import java.util.List;

/**
 * 选择金额ui
 */
public class RechargeSelectMoneyView extends LinearLayout {

    private RechargeMoneyAdapter adapter;
    private RecyclerView recyclerView;
    private Context context;
    /**
     * The amount chosen last through setSelectedMoney. setRechargeList uses it to carry that
     * choice over to a new list.
     */
    private RechargeMoneyBean bean;
    private RechargeView listener;

    /**
     * The adapter exists from construction onward, so the listener always reaches it.
     * setRechargeList calls this listener directly, so it needs to be set before that call.
     */
    public void setListUI(RechargeView listener) {
        this.listener = listener;
        if (adapter != null) {
            adapter.setListener(listener);
        }
    }

    public RechargeSelectMoneyView(Context context) {
        this(context, null);
    }

    public RechargeSelectMoneyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RechargeSelectMoneyView, 0, 0);
        // The first attribute of the styleable, 0 when absent, becomes the adapter's item type. 0
        // is selection mode in the money item view.
        int type = typedArray.getInt(0, 0);
        typedArray.recycle();
        setupView(type);
        setupAdapter();
        setupListeners();
    }

    private void setupListeners() {
    }

    private void setupAdapter() {
    }

    /**
     * 设置data数据
     *
     * @param moneyList moneyList
     */
    public void setMoneyList(List<RechargeMoneyBean> moneyList) {
        adapter.setMoneyList(moneyList);
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 获取选中的额度
     *
     * @return RechargeMoneyBean
     */
    public RechargeMoneyBean getSelectedBean() {
        // Returns the first bean whose selected flag is set, or null if the list is empty or
        // nothing is selected.
        List<RechargeMoneyBean> list = adapter.getMoneyList();
        if (list != null && list.size() > 0) {
            for (RechargeMoneyBean money : list) {
                if (money != null && money.isSelected) {
                    return money;
                }
            }
        }
        return null;
    }

    private void setupView(int type) {
        setOrientation(LinearLayout.VERTICAL);
        View view = LayoutInflater.from(context).inflate(R.layout.view_recharge_selectmoney, this);
        int itemSpace = DisplayUtils.dip2px(context, 15);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // Two columns with scrolling turned off. The grid manager caps its own height to fit the
        // content, and the grid gets 15dp of spacing between cells.
        SelfAdapterGridLayoutManager gridLayoutManager = new SelfAdapterGridLayoutManager(context, 2, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new GridSpaceItemDecoration(2, itemSpace, itemSpace, false));
        adapter = new RechargeMoneyAdapter(type);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 设置选中的额度
     *
     * @param bean bean
     */
    public void setSelectedMoney(RechargeMoneyBean bean) {
        this.bean = bean;
        // Selection flags are updated immediately. Only the redraw is posted.
        adapter.selectMoney(bean);
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 设置数据
     *
     * @param listBean listBean
     */
    public void setRechargeList(RechargeListBean listBean) {
        List<RechargeMoneyBean> list = listBean.getRechargeMoneyList();
        // The carried-over amount is matched by recharge_num, and the first entry is the default.
        // For example, with recharge_num values 10, 30 and 50 and a stored 30, entry 0 is first
        // marked selected. Entry 1 then matches, so it is selected, entry 0 is cleared and
        // selectPosition becomes 1. If nothing matches, entry 0 stays selected. If several entries
        // match, each of them ends up selected and selectPosition is the last one.
        int selectPosition = 0;
        if (list != null && bean != null) {
            for (int i = 0; i < list.size(); i++) {
                RechargeMoneyBean money = list.get(i);
                if (money == null) {
                    continue;
                }
                if (i == 0) {
                    money.isSelected = true;
                } else {
                    money.isSelected = false;
                }
                if (money != null && money.getRecharge_num() == bean.getRecharge_num()) {
                    money.isSelected = true;
                    if (i != 0 && list.get(0) != null) {
                        list.get(0).isSelected = false;
                    }
                    selectPosition = i;
                }
            }
            // Guards the case of an empty list, where selectPosition 0 is not a valid index.
            if (selectPosition < list.size()) {
                listener.referenceCouponView(list.get(selectPosition));
            }
        } else {
            // With no stored selection, the flags are left as they came. The listener is told
            // about the first entry only.
            if (list != null && list.size() > 0) {
                listener.referenceCouponView(list.get(0));
            }
        }
        adapter.setMoneyList(list);
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }
}
