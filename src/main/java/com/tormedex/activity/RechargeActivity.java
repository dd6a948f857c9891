/*
 * Recharge center page that wires two selector views, a coupon row and a status line to
 * RechargePresenter. initData creates the presenter and loads data, and the presenter calls back
 * through RechargeView to fill pay ways, amounts and coupons. The recharge button sends the
 * selected pay way and amount back to it. Coupon state lives here: coupons is the list from
 * setRechargeList, and coupon is the one offered for the current amount. Its isSelected flag
 * decides the coupon id and log status the presenter reads.
 */
package com.tormedex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ishugui.R;
import com.iss.app.ActivityUtils;
import com.tormedex.BaseActivity;
import com.tormedex.bean.VipOpenListBeanInfo;
import com.tormedex.bean.recharge.RechargeListBean;
import com.tormedex.bean.recharge.RechargeListBeanInfo;
import com.tormedex.bean.recharge.RechargeMoneyBean;
import com.tormedex.view.recharge.CouponItemView;
import com.tormedex.view.recharge.RechargeSelectMoneyView;
import com.tormedex.view.recharge.RechargeSelectPayWayView;

import java.util.HashMap;
import java.util.List;

import app.adapter.CouponData;
import app.view.CouponSelectView;
import app.view.RechargeView;
import presenter.RechargePresenter;

/**
 * 充值中心
 */
public class RechargeActivity extends BaseActivity implements RechargeView, CouponSelectView {
    private RechargeSelectPayWayView payWayView;
    private RechargeSelectMoneyView moneyView;
    private CouponItemView couponItemView;
    private TextView couponText;
    private TextView statusText;
    private RechargePresenter presenter;
    /**
     * Null until setRechargeList runs; referenceCouponView iterates it without a null check, so it
     * relies on that order.
     */
    private List<CouponData.CouponItem> coupons;
    /**
     * The coupon offered for the current amount, or null when none fits.
     */
    private CouponData.CouponItem coupon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
    }

    @Override
    protected void initView() {
        payWayView = (RechargeSelectPayWayView) findViewById(R.id.selectpayway);
        moneyView = (RechargeSelectMoneyView) findViewById(R.id.selectmoney);
        couponText = (TextView) findViewById(R.id.textview_coupon);
        statusText = (TextView) findViewById(R.id.textview_status);
        // The coupon row is built in code and stays hidden until an amount has a matching coupon;
        // this page is both its context and its CouponSelectView.
        couponItemView = new CouponItemView(this, this);
        couponItemView.setVisibility(View.GONE);
        ((LinearLayout) findViewById(R.id.linearlayout_coupon)).addView(couponItemView,
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void initData() {
        // Both selectors get this page before loading starts.
        payWayView.setListUI(this);
        moneyView.setListUI(this);
        // initData runs inside setContentView, so the presenter exists before setListener wires
        // the button to it.
        presenter = new RechargePresenter(this);
        presenter.loadData();
    }

    @Override
    protected void setListener() {
        findViewById(R.id.button_recharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current selections as they are, even if nothing has loaded into the
                // selectors yet.
                presenter.recharge(payWayView.getSelectedRecharge(), moneyView.getSelectedBean());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not forwarded; the presenter gets only the request code and data.
        presenter.onActivityResult(requestCode, data);
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public void setRequestDataSuccess() {
    }

    @Override
    public void buttonRecharge(RechargeMoneyBean rechargeMoneyBean) {
        // Same path as the button, but with the amount the caller gives instead of the selector's
        // choice.
        presenter.recharge(payWayView.getSelectedRecharge(), rechargeMoneyBean);
    }

    /**
     * 显示该金额可用的卡券
     */
    @Override
    public void referenceCouponView(RechargeMoneyBean rechargeMoneyBean) {
        // Reset first so a coupon matched for an earlier amount never lingers.
        coupon = null;
        for (CouponData.CouponItem item : coupons) {
            // The first coupon in list order whose minNum is at most the amount wins. With
            // minimums 50 then 10 and an amount of 30, 50 fails and 10 is offered. The picked item
            // keeps whatever isSelected it already had in the list.
            if (item.minNum <= rechargeMoneyBean.getRecharge_num()) {
                coupon = item;
                break;
            }
        }
        // Both the text and the row visibility follow whether a coupon matched.
        couponText.setText(coupon == null ? getString(R.string.str_recharge_no_coupon) : coupon.title);
        couponItemView.setVisibility(coupon == null ? View.GONE : View.VISIBLE);
        if (coupon != null) {
            couponItemView.setCoupon(coupon);
        }
    }

    @Override
    public void referenceSelectMoneyView(RechargeMoneyBean rechargeMoneyBean) {
        moneyView.setSelectedMoney(rechargeMoneyBean);
    }

    @Override
    public void setInfoViewStatus(int status) {
        // status indexes the recharge_status string array directly, so it must lie within that
        // array's length.
        statusText.setText(getResources().getStringArray(R.array.recharge_status)[status]);
    }

    @Override
    public ActivityUtils getHostActivity() {
        return this;
    }

    @Override
    public void setLotteryOrderInfo(HashMap<String, String> info) {
    }

    @Override
    public void setLotteryTitle(String info) {
    }

    @Override
    public void setNetErrorShow() {
        showMessage(R.string.str_recharge_neterror);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void lotteryFailed() {
    }

    @Override
    public String getSelectCouponId() {
        // A missing or unselected coupon sends an empty id.
        return coupon != null && coupon.isSelected ? coupon.id : "";
    }

    @Override
    public int getRechargeLotteryType() {
        // Returns 0 when the starting intent has no lotteryType extra.
        return getIntent().getIntExtra("lotteryType", 0);
    }

    @Override
    public String getLogCouponStatus() {
        // "0" means no coupon, "1" means offered and selected, and "2" means offered but not
        // selected.
        return coupon == null ? "0" : coupon.isSelected ? "1" : "2";
    }

    @Override
    public void setRechargeList(RechargeListBeanInfo info) {
        // Coupons are stored first, then the pay way the view reports as selected is applied
        // through referenceSelectPaywayView.
        coupons = info.couponList;
        payWayView.setPayWayList(info.payWayList, info.otherPayWayList);
        referenceSelectPaywayView(payWayView.getSelectedRecharge());
    }

    /**
     * 切换支付方式：显示该方式的金额，未选金额时选中第一项
     */
    @Override
    public void referenceSelectPaywayView(RechargeListBean rechargeListBean) {
        // Null means there is no pay way to show, so nothing changes.
        if (rechargeListBean == null) {
            return;
        }
        payWayView.setSelectedRecharge(rechargeListBean);
        moneyView.setRechargeList(rechargeListBean);
        List<RechargeMoneyBean> moneyList = rechargeListBean.getRechargeMoneyList();
        // A selection already reported by the view is kept; an empty amount list leaves nothing
        // selected.
        if (moneyView.getSelectedBean() == null && !moneyList.isEmpty()) {
            moneyView.setSelectedMoney(moneyList.get(0));
        }
    }

    @Override
    public void setLotOrderViewInfos(String[] strings) {
    }

    @Override
    public void removeMoneyBean(RechargeMoneyBean rechargeMoneyBean) {
        RechargeListBean payWay = payWayView.getSelectedRecharge();
        // Removes the amount from the list the pay way returns, and refreshes the view only when
        // remove reports the amount was present.
        if (payWay != null && payWay.getRechargeMoneyList().remove(rechargeMoneyBean)) {
            moneyView.setRechargeList(payWay);
        }
    }

    @Override
    public void setVipOpenTopInfo(VipOpenListBeanInfo.VipOpenListBean vipOpenItem) {
    }

    @Override
    public void setPackOrderInfoView(String orderNo, String prePrice, String chapterCount, String orderText) {
    }

    @Override
    public void intentToTwoLevelPage(RechargeListBean rechargeListBean) {
    }

    @Override
    public void closedCurrentPage() {
        finish();
    }

    @Override
    public void selectCouponBean(CouponData.CouponItem couponItem) {
        // Each call toggles the flag, so two taps restore the first state; the row is then redrawn
        // with the new flag.
        couponItem.isSelected = !couponItem.isSelected;
        couponItemView.setCoupon(couponItem);
    }
}
