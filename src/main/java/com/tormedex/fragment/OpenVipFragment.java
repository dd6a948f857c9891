/*
 * Shows the VIP plan purchase screen from a VipOpenListBeanInfo passed in the arguments under
 * "vipinfo". It pairs a plan list (vipAdapter) with a pay-way list (payWayAdapter) and a price
 * summary that updatePriceDisplay recomputes whenever either selection changes. The pay button
 * joins the selected plan and pay way into one presenter call and ignores repeat clicks within 500
 * ms. Five seconds after each resume, RefreshHandler asks the presenter whether to refresh.
 * onResume and onDestroyView dereference refreshHandler, which initData creates, so initData must
 * have run before either.
 */
package com.tormedex.fragment;

import app.view.VipRechargeView;

import presenter.VipRechargePresenter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormedex.bean.SuperMoneyBean;
import com.tormedex.bean.SuperPayWayBean;
import com.tormedex.bean.VipOpenListBeanInfo;
import com.tormedex.fragment.main.AbsFragment;
import com.tormedex.view.DianzhongDefaultView;
import com.tormedex.view.recharge.SelfAdapterLinearLayoutManager;
import com.tormedex.view.vip.VipQyView;
import com.tormedex.view.vip.VipPayWayAdapter;
import com.ishugui.R;

import adapter.VipAdapter;

public class OpenVipFragment extends AbsFragment implements VipRechargeView {

    private TextView numText;
    private TextView discountText;
    private TextView payText;
    private RecyclerView vipItemList;
    private VipAdapter vipAdapter;
    private RelativeLayout progressBar;
    private DianzhongDefaultView defaultView;
    private ImageView markImage;
    private VipQyView vipQyView;

    private static final long MIN_CLICK_DELAY_TIME = 500;
    /**
     * Starts at 0, so the first click always passes the delay check.
     */
    private long lastClickTime = 0;
    /**
     * A Handler built with no arguments uses the Looper of the thread running initData, so
     * handleMessage runs on that thread.
     */
    private RefreshHandler refreshHandler;

    private VipOpenListBeanInfo vipInfo;
    private VipPayWayAdapter payWayAdapter;
    private RecyclerView payWayList;
    private VipRechargePresenter presenter;
    private LinearLayout vipTitleLayout;

    @Override
    public String getTagName() {
        return "OpenVipFragment";
    }

    @Override
    protected View inflate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_vip, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing first keeps one pending refresh at most, timed 5000 ms after the latest resume.
        refreshHandler.removeMessages(0);
        refreshHandler.sendEmptyMessageDelayed(0, 5 * 1000);
    }

    @Override
    public void onDestroyView() {
        // A refresh still pending when the view goes is dropped with it.
        refreshHandler.removeMessages(0);
        super.onDestroyView();
    }

    @Override
    protected void initView(View view) {
        vipItemList = view.findViewById(R.id.recyclerView_vipitem);
        vipItemList.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        vipItemList.setLayoutManager(linearLayoutManager);

        defaultView = view.findViewById(R.id.defaultview_nonet);

        progressBar = view.findViewById(R.id.relative_progressBar);
        markImage = view.findViewById(R.id.imageview_mark);
        vipQyView = view.findViewById(R.id.vipqyview);
        vipTitleLayout = view.findViewById(R.id.vip_open_title);

        payWayList = view.findViewById(R.id.recyclerView_payway);
        payWayList.setNestedScrollingEnabled(false);
        RecyclerView.LayoutManager layoutManager = new SelfAdapterLinearLayoutManager(mActivity, false);
        payWayList.setLayoutManager(layoutManager);
        numText = view.findViewById(R.id.textview_num);
        discountText = view.findViewById(R.id.textview_yh);
        payText = view.findViewById(R.id.textview_pay);
    }

    @Override
    protected void initData(View view) {
        refreshHandler = new RefreshHandler();

        Bundle argument = getArguments();
        vipAdapter = new VipAdapter(this);
        vipItemList.setAdapter(vipAdapter);
        presenter = new VipRechargePresenter(this);

        payWayAdapter = new VipPayWayAdapter(this);
        payWayList.setAdapter(payWayAdapter);
        if (argument != null) {
            vipInfo = (VipOpenListBeanInfo) argument.getSerializable("vipinfo");
        }

        // With no bean in the arguments both lists stay empty and no prompt is shown.
        if (vipInfo != null) {
            setVipOpenInfo(vipInfo);
        }

    }

    @Override
    protected void setListener(View view) {

        vipTitleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the detail view between shown and hidden and swaps the arrow
                // image to match.
                if (vipQyView.getVisibility() == View.VISIBLE) {
                    markImage.setImageResource(R.drawable.ic_vip_boottom);
                    vipQyView.setVisibility(View.GONE);
                } else {
                    markImage.setImageResource(R.drawable.ic_vip_top);
                    vipQyView.setVisibility(View.VISIBLE);
                }
            }
        });

        defaultView.setOperClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry action hides the error view before asking the presenter to load again.
                defaultView.setVisibility(View.GONE);
                presenter.loadData();
            }
        });

        payText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the last accepted click was at 1000 ms, a click at 1300 is ignored (300 <
                // 500) and one at 1600 goes through and becomes the new lastClickTime.
                if ((System.currentTimeMillis() - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
                    lastClickTime = System.currentTimeMillis();
                    // A selected plan is needed, since the non-KD branch reads its fields.
                    VipOpenListBeanInfo.VipOpenListBean openListBean = vipAdapter.getSelected();
                    if (payWayAdapter != null) {
                        SuperMoneyBean superMoneyBean = payWayAdapter.getSelected();
                        if (superMoneyBean != null) {
                            // A pay way with an empty type sends nothing.
                            if (!TextUtils.isEmpty(superMoneyBean.getType())) {
                                // KD pay goes through payVip with the plan; any other way gets the
                                // plan's extend, price and deadline copied onto the pay-way bean,
                                // which is then passed to pay.
                                if (superMoneyBean.isKDPay()) {
                                    presenter.payVip(openListBean, false, false);
                                } else {
                                    superMoneyBean.vip_price_id = openListBean.extend;
                                    superMoneyBean.vipPayNum = openListBean.price;
                                    superMoneyBean.deadline = openListBean.deadline;
                                    superMoneyBean.price = openListBean.price;
                                    presenter.pay(superMoneyBean);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void refreshVipInfo() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().finish();
        }
    }

    @Override
    public void setSuperMoney(SuperMoneyBean vipPayWayBean) {
        if (payWayAdapter != null) {
            // The pay way is selected against the current plan, then the summary is recomputed for
            // that plan.
            payWayAdapter.setSelected(vipPayWayBean, vipAdapter.getSelected());
            updatePriceDisplay(vipAdapter.getSelected());
        }
    }

    @Override
    public void setVipOpenItem(VipOpenListBeanInfo.VipOpenListBean openListBean) {
        // Keeps both adapters on the same plan so the pay-way list and the summary match the
        // selection.
        vipAdapter.setSelected(openListBean);
        payWayAdapter.setSelectedVip(openListBean);

        updatePriceDisplay(openListBean);
    }

    private void updatePriceDisplay(VipOpenListBeanInfo.VipOpenListBean openListBean) {
        // These stay 0 for any value not parsed.
        float source = 0;
        float discountPrice = 0;
        float discountNumber = 0;
        try {
            // An empty price_source counts as 0; if price_cur fails to parse, the later price_dikd
            // parse is skipped too because both sit in one try block.
            source = !TextUtils.isEmpty(openListBean.price_source) ? Float.parseFloat(openListBean.price_source) : 0;
            discountPrice = Float.parseFloat(openListBean.price_cur);
            discountNumber = Float.parseFloat(openListBean.price_dikd);
        } catch (Exception e) {
            // an unparsable price leaves the remaining values at 0
        }
        // For this kind of plan the summary depends on the pay way; with no selected pay way, or
        // one with an empty type, both texts keep their old values.
        if (openListBean.isZjxf()) {
            SuperMoneyBean superMoneyBean = payWayAdapter.getSelected();
            if (superMoneyBean != null) {
                if (!TextUtils.isEmpty(superMoneyBean.getType())) {
                    if (superMoneyBean.isKDPay()) {
                        // KD pay shows a count of "0" and puts the plan's payTotal in the discount
                        // line.
                        numText.setText(String.format(getString(R.string.str_vip_dkkd), "0"));
                        discountText.setText(String.format(getString(R.string.str_vip_kd), openListBean.payTotal));
                        discountText.setVisibility(View.VISIBLE);
                    } else {
                        numText.setText(openListBean.price);
                        // With price_source "30" and price_cur "25" the saving is 5 and is shown;
                        // an empty price_source gives 0 - 25 = -25, so the line is hidden.
                        float temp = (source - discountPrice);
                        if (temp <= 0) {
                            discountText.setVisibility(View.GONE);
                        } else {
                            // The format string in str_vip_yh must accept a float argument, or
                            // String.format throws.
                            discountText.setText(String.format(getString(R.string.str_vip_yh), temp));
                            discountText.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        } else {
            // The count shows price_dikd, and the discount line shows price_cur minus price_dikd,
            // e.g. "25" and "10" give 15.0; this line is always visible.
            numText.setText(String.format(getString(R.string.str_vip_dkkd), openListBean.price_dikd));
            discountText.setText(String.format(getString(R.string.str_vip_dk), (discountPrice - discountNumber)));
            discountText.setVisibility(View.VISIBLE);
        }
    }

    private void bindVipInfo(VipOpenListBeanInfo vipItemBeanInfo) {
    }


    @Override
    public void setVipOpenInfo(VipOpenListBeanInfo vipItemBeanInfo) {
        bindVipInfo(vipItemBeanInfo);
        vipAdapter.setData(vipItemBeanInfo.vipList);
        // vipList must be non-null. When it is empty, the pay-way list gets no data and the
        // summary is not set.
        if (vipItemBeanInfo.vipList.size() > 0) {
            // The first plan is the initial choice for the pay-way data and the summary.
            VipOpenListBeanInfo.VipOpenListBean openListBean = vipItemBeanInfo.vipList.get(0);
            payWayAdapter.setData(vipItemBeanInfo.vipRechargelist, openListBean);
            updatePriceDisplay(openListBean);
        }

    }

    @Override
    public void setSuperPayWay(SuperPayWayBean superPayWayBean) {
    }

    @Override
    public void setSelectedIndex(int selectedIndex) {
    }

    @Override
    public Activity getVipActivity() {
        return getActivity() != null && !getActivity().isFinishing() ? getActivity() : null;
    }

    @Override
    public void setPrompt(String str) {
        // The string argument is ignored; this always shows the no-network state, and its retry
        // click set in setListener reloads through the presenter.
        hideLoading();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                defaultView.setImageviewMark(R.drawable.ic_default_nonet);
                defaultView.settextViewTitle(getActivity().getString(R.string.string_nonetconnect));
                defaultView.setTextviewOper(getActivity().getString(R.string.string_reference));
                defaultView.setOprateTypeState(0);
                defaultView.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Message contents are ignored; any message leads to the shouldRefresh check.
     */
    class RefreshHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (presenter.shouldRefresh()) {
                presenter.refresh();
            }
        }
    }


    @Override
    public boolean needUmengPv() {
        return false;
    }
}
