/*
 * Lets the user pick a payment method. The main methods are listed in a RecyclerView backed by
 * RechargePayWayAdapter. Any extra methods are built as rows inside a collapsible section under a
 * clickable header. setPayWayList fills both parts and shows the header only when there are extra
 * methods. The header click toggles the section, and an expanded flag is remembered so the section
 * can be shown again later. Selection is kept by the adapter and by the flags of the extra rows.
 * getSelectedRecharge asks only the adapter.
 */
package com.tormedex.view.recharge;

import app.view.RechargeView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormedex.bean.recharge.RechargeListBean;
import com.tormedex.utils.DisplayUtils;
import com.ishugui.R;

import java.util.List;

/**
 * 充值中心 选择支付方式View
 */
public class RechargeSelectPayWayView extends LinearLayout implements View.OnClickListener {

    private RechargePayWayAdapter payWayAdapter;
    private RecyclerView recyclerView;
    private LinearLayout otherPayWayContainer;
    private RelativeLayout otherPayWayLayout;
    private ImageView arrowImage;
    private TextView otherPayWayText;
    /**
     * Whether the extra section is open. setOtherPayWayVisible does not reset it, so the section
     * comes back in the same state.
     */
    private boolean otherPayWayExpand = false;
    private RechargeView listener;
    /**
     * Used by onClick to ignore taps that come within 500 ms of the previous one.
     */
    private long lastClickTime = 0L;

    private Context context;

    /**
     * Extra rows take the listener that is current when setPayWayList runs. A later call here
     * updates only the adapter.
     */
    public void setListUI(RechargeView listener) {
        this.listener = listener;
        if (payWayAdapter != null) {
            payWayAdapter.setListener(listener);
        }
    }

    public RechargeSelectPayWayView(Context context) {
        this(context, null);
    }

    public RechargeSelectPayWayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
        setupAdapter();
        setupListeners();
    }

    private void setupListeners() {
        otherPayWayLayout.setOnClickListener(this);
    }

    private void setupAdapter() {
        payWayAdapter = new RechargePayWayAdapter();
        recyclerView.setAdapter(payWayAdapter);
    }

    /**
     * 设置数据
     *
     * @param payTypeItems  payTypeItems
     * @param otherPayItems otherPayItems
     */
    public void setPayWayList(List<RechargeListBean> payTypeItems, List<RechargeListBean> otherPayItems) {
        // The adapter is created in the constructor, so this branch always runs. The redraw is
        // posted.
        if (payWayAdapter != null) {
            payWayAdapter.setData(payTypeItems);
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    payWayAdapter.notifyDataSetChanged();
                }
            });
        }
        // Rows from an earlier call give way to the new ones.
        otherPayWayContainer.removeAllViews();
        if (otherPayItems != null && otherPayItems.size() > 0) {
            // A single extra method gets the fully rounded background. With several, the first row
            // gets the top piece, the last row the bottom piece, and the rows between get the
            // middle piece.
            if (otherPayItems.size() == 1) {
                RechargePayWayItemView itemView = new RechargePayWayItemView(context);
                itemView.setBackgroundResource(R.drawable.com_recharge_all);
                itemView.setData(otherPayItems.get(0));
                itemView.setListUI(listener);
                otherPayWayContainer.addView(itemView);
                setOtherPayWayVisible(true);
            } else {
                for (int i = 0; i < otherPayItems.size(); i++) {
                    RechargeListBean listBean = otherPayItems.get(i);
                    // Null entries are skipped, but the pieces are still chosen by the entry's
                    // index in the list.
                    if (listBean != null) {
                        RechargePayWayItemView itemView = new RechargePayWayItemView(context);
                        if (i == 0) {
                            itemView.setBackgroundResource(R.drawable.com_recharge_top);
                        } else if (i == otherPayItems.size() - 1) {
                            itemView.setBackgroundResource(R.drawable.com_recharge_bottom);
                        } else {
                            itemView.setBackgroundResource(R.drawable.com_recharge_mid);
                        }
                        itemView.setListUI(listener);
                        itemView.setData(otherPayItems.get(i));
                        otherPayWayContainer.addView(itemView);
                    }
                }
            }
            setOtherPayWayVisible(true);
        } else {
            setOtherPayWayVisible(false);
        }
    }

    /**
     * Showing the section makes the header visible, and the rows too, but only when the section
     * was left expanded. Hiding it removes both the header and the rows.
     */
    private void setOtherPayWayVisible(boolean isVisible) {
        if (isVisible) {
            if (otherPayWayLayout.getVisibility() != View.VISIBLE) {
                otherPayWayLayout.setVisibility(View.VISIBLE);
            }
            if (otherPayWayExpand) {
                if (otherPayWayContainer.getVisibility() != View.VISIBLE) {
                    otherPayWayContainer.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (otherPayWayLayout.getVisibility() != View.GONE) {
                otherPayWayLayout.setVisibility(View.GONE);
            }
            if (otherPayWayContainer.getVisibility() != View.GONE) {
                otherPayWayContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 获取当前选中的支付方式
     *
     * @return RechargeListBean
     */
    public RechargeListBean getSelectedRecharge() {
        // Only the adapter is asked. Extra rows are not checked here.
        if (payWayAdapter != null) {
            return payWayAdapter.getSelected();
        }
        return null;
    }

    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        View view = LayoutInflater.from(context).inflate(R.layout.view_recharge_selectpayway, this);
        int padding = DisplayUtils.dip2px(context, 15);
        setPadding(padding, 0, padding, 0);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // Scrolling is turned off for the main list.
        SelfAdapterLinearLayoutManager layoutManager = new SelfAdapterLinearLayoutManager(context, false);
        recyclerView.setLayoutManager(layoutManager);
        otherPayWayContainer = (LinearLayout) view.findViewById(R.id.linearlayout_other_payway);
        otherPayWayLayout = (RelativeLayout) view.findViewById(R.id.relative_payway_other);
        arrowImage = (ImageView) view.findViewById(R.id.imageview_jt);
        otherPayWayText = (TextView) view.findViewById(R.id.textview_sq);
    }


    /**
     * 设置选中的支付方式
     *
     * @param bean bean
     */
    public void setSelectedRecharge(RechargeListBean bean) {
        // Selection state lives in the adapter and the other pay-way rows. The redraw is posted so
        // it runs after this call returns.
        payWayAdapter.select(bean);
        // Every child of the container was added by setPayWayList as a RechargePayWayItemView,
        // which is what makes the cast valid.
        for (int i = 0; i < otherPayWayContainer.getChildCount(); i++) {
            RechargePayWayItemView row = (RechargePayWayItemView) otherPayWayContainer.getChildAt(i);
            // Rows are compared by reference, so only the same bean instance that was passed to
            // setData is marked as selected.
            row.setSelected(row.bean == bean);
        }
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                payWayAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        long clickTime = System.currentTimeMillis();
        // Only taps on the header are handled. When the section is expanded, a tap changes the
        // label, clears the arrow's selected state and hides the rows. When it is collapsed, a tap
        // does the opposite. The flag is then flipped.
        if (clickTime - lastClickTime > 500 && v.getId() == R.id.relative_payway_other) {
            if (otherPayWayExpand) {
                otherPayWayText.setText(getResources().getString(R.string.str_recharge_other_payway_zk));
                arrowImage.setSelected(false);
                if (otherPayWayContainer.getVisibility() != View.GONE) {
                    otherPayWayContainer.setVisibility(View.GONE);
                }
            } else {
                otherPayWayText.setText(getResources().getString(R.string.str_recharge_other_payway_sq));
                arrowImage.setSelected(true);
                if (otherPayWayContainer.getVisibility() != View.VISIBLE) {
                    otherPayWayContainer.setVisibility(View.VISIBLE);
                }
            }
            otherPayWayExpand = !otherPayWayExpand;
        }
        // The time is recorded for every tap, including ignored ones, so a steady run of taps less
        // than 500 ms apart keeps being ignored.
        lastClickTime = clickTime;
    }
}
