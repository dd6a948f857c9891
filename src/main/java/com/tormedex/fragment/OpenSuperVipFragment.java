/*
 * Shows the super-VIP purchase screen from a SuperVipBean passed in the fragment arguments under
 * "svipinfo". The price list starts with the money list of the first pay-way entry, and the
 * pay-way list shows every entry. setSuperPayWay later swaps the price list to the chosen way's
 * money list. The order button hands the selected price to the presenter. initView must run before
 * initData and setListener, because both dereference the views it looks up, and initData must
 * create the adapters before loadVipData fills them.
 */
package com.tormedex.fragment;

import app.view.VipRechargeView;

import presenter.VipRechargePresenter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tormedex.bean.SuperMoneyBean;
import com.tormedex.bean.SuperPayWayBean;
import com.tormedex.bean.SuperVipBean;
import com.tormedex.bean.VipOpenListBeanInfo;
import com.tormedex.dialog.RuleDialog;
import com.tormedex.event.EventBusUtils;
import com.tormedex.fragment.main.AbsFragment;
import com.tormedex.lib.utils.ALog;
import com.tormedex.utils.ImageLoader;
import com.tormedex.view.CustomerListView;
import com.tormedex.view.DianzhongDefaultView;
import com.ishugui.R;

import java.util.List;

import adapter.PriceAdapter;
import adapter.PayWayAdapter;

public class OpenSuperVipFragment extends AbsFragment implements VipRechargeView {
    private CustomerListView priceListView;
    private Button orderButton;
    private ImageView topImage;
    private TextView storeTextView;
    private VipRechargePresenter presenter;
    private PriceAdapter priceAdapter;
    private PayWayAdapter payWayAdapter;
    /**
     * Null until loadVipData reads the arguments, and stays null when the key is absent; the
     * rule-dialog click checks it before use.
     */
    private SuperVipBean superVipBean;
    private RecyclerView payWayList;
    private DianzhongDefaultView defaultView;

    @Override
    public String getTagName() {
        return "OpenSuperVipFragment";
    }

    @Override
    protected View inflate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(R.layout.fragment_super_vip, container, false);
    }

    @Override
    protected void initView(View view) {
        priceListView = view.findViewById(R.id.listview_vip_price_list);
        orderButton = view.findViewById(R.id.bt_order);
        topImage = view.findViewById(R.id.img_super_top);
        storeTextView = view.findViewById(R.id.tv_go_vip_store);
        payWayList = view.findViewById(R.id.rcy_pay_way);
        defaultView = view.findViewById(R.id.defaultview_nonet);
        payWayList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void initData(View view) {
        presenter = new VipRechargePresenter(this);

        priceAdapter = new PriceAdapter(this);
        priceListView.setAdapter(priceAdapter);

        payWayAdapter = new PayWayAdapter(this);
        payWayList.setAdapter(payWayAdapter);

        // Called last because it fills priceAdapter and payWayAdapter, which must already be
        // attached.
        loadVipData();
    }

    @Override
    protected void setListener(View view) {
        storeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rule text comes from the bean loaded in loadVipData; without the bean nothing
                // happens.
                if (superVipBean != null) {
                    RuleDialog dialog = new RuleDialog(getVipActivity());
                    dialog.show(superVipBean.getSuperVipRule(), "什么是超级VIP？");
                }
            }
        });
        orderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no price selected nothing is logged or sent to the presenter.
                SuperMoneyBean superMoneyBean = priceAdapter.getSelectedMoney();
                if (superMoneyBean != null) {
                    ALog.log(superMoneyBean.getId() + " ::: " + superMoneyBean.getName() + " ::: " + superMoneyBean.getDeadline() + " ::: " + superMoneyBean.getType());
                    presenter.pay(superMoneyBean);
                }
            }
        });
    }


    private void loadVipData() {
        Bundle argument = getArguments();
        if (argument != null) {
            // The key must match the one the caller put in the bundle; a value of another type
            // makes this cast throw ClassCastException.
            superVipBean = (SuperVipBean) argument.getSerializable("svipinfo");
        }
        // Both a missing bean and an empty or null pay-way list end in the same empty prompt; the
        // string passed is not used by setPrompt.
        if (superVipBean == null) {
            setPrompt("");
        } else {
            List<SuperPayWayBean> superMoneyList = superVipBean.getVipList();
            if (superMoneyList != null && superMoneyList.size() > 0) {
                // Only the first pay way's prices are shown at first; the flags passed here differ
                // from those in showMoneyList.
                priceAdapter.setData(superMoneyList.get(0).getMoneyList(), false, true);
                payWayAdapter.setData(superMoneyList);
            } else {
                setPrompt("");
            }
            // The header image is loaded whenever the bean exists, even when the pay-way list is
            // empty.
            ImageLoader.getInstance().display(getActivity(), topImage, superVipBean.getSuperVipImg(), R.drawable.ic_discover_net_bk);
        }
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
    }

    /**
     * Success closes the host activity rather than reloading; the checks avoid finishing a missing
     * or already finishing activity.
     */
    @Override
    public void refreshVipInfo() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().finish();
        }
    }

    @Override
    public void setSuperMoney(SuperMoneyBean vipPayWayBean) {
    }

    @Override
    public void setVipOpenItem(VipOpenListBeanInfo.VipOpenListBean openListBean) {

    }

    @Override
    public void setVipOpenInfo(VipOpenListBeanInfo vipItemBeanInfo) {

    }

    @Override
    public Activity getVipActivity() {
        // Callers get null when the fragment is detached or its activity is finishing, so they
        // must handle null.
        return getActivity() != null && !getActivity().isFinishing() ? getActivity() : null;
    }

    @Override
    public void setSuperPayWay(SuperPayWayBean superPayWayBean) {
        payWayAdapter.setSelected(superPayWayBean);
        showMoneyList(superPayWayBean);
    }

    @Override
    public void setSelectedIndex(int selectedIndex) {
        priceAdapter.setSelectedIndex(false, selectedIndex);
    }

    /**
     * The fragment must be attached, because getActivity() is dereferenced without a check.
     */
    @Override
    public void setPrompt(String str) {
        defaultView.setImageviewMark(R.drawable.ic_default_empty);
        defaultView.settextViewTitle(getActivity().getString(R.string.string_vip_empty));
        defaultView.setTextviewOper(getActivity().getString(R.string.str_go_store));
        defaultView.setOprateTypeState(0);
        defaultView.setVisibility(View.VISIBLE);
        defaultView.setOperClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("event_bookstore_type", "store");
                // Posts message 30025 with type "store" to MainShelfPresenterImpl, then closes
                // this screen through refreshVipInfo.
                EventBusUtils.sendMessage(30025, "MainShelfPresenterImpl", bundle);
                refreshVipInfo();
            }
        });
    }


    private void showMoneyList(SuperPayWayBean superPayWayBean) {
        List<SuperMoneyBean> moneyList = superPayWayBean.getMoneyList();
        // Replaces the whole price list with the chosen pay way's prices.
        priceAdapter.setData(moneyList, true, false);
    }


}
