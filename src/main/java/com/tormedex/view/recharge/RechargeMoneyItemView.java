/*
 * Shows one recharge amount option and handles clicks on it. bindMoney fills in the name, unit,
 * gift and tip texts. It also decides whether the amount is a limited-time offer by comparing the
 * bean's limit_time with the current time in seconds. A limited-time item starts a countdown and
 * gets a framed, padded background. Other items stop the countdown, and they hide or keep space
 * for the countdown view depending on whether their grid partner is limited-time, so both cells in
 * a row stay aligned. When the countdown finishes, the listener is asked to remove the bean.
 * itemType 0 is selection mode, where a click selects the amount. Any other type starts recharge
 * straight away.
 */
package com.tormedex.view.recharge;

import app.view.RechargeView;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormedex.bean.recharge.RechargeMoneyBean;
import com.tormedex.utils.DisplayUtils;
import com.tormedex.utils.PreferenceUtils;
import com.iss.view.common.ToastUtils;
import com.ishugui.R;

/**
 * 充值金额选择item view
 */
public class RechargeMoneyItemView extends RelativeLayout {
    private TextView unitText, giftText;
    private Context context;
    private TextView nameText;
    /**
     * The bean from the last bindMoney call. It is read by the click handler and by the
     * countdown's finish callback.
     */
    private RechargeMoneyBean bean;
    private RelativeLayout background;
    private TextView tipText;
    private RechargeLimitTimeTextView limitTimeView;
    private long lastClickTime = 0L;
    private RechargeView listener;
    /**
     * 0 means selection mode: a click selects the amount, and the selected state is drawn. Any
     * other value means a click recharges at once.
     */
    private int itemType;
    /**
     * Read from preferences once, at construction. A value of 1 picks the vip colors and
     * backgrounds. A change in the stored flag reaches only views created after it.
     */
    private int vipFlag;

    public void setListUI(RechargeView listener) {
        this.listener = listener;
    }

    public RechargeMoneyItemView(Context context, int itemType) {
        super(context);
        this.context = context;
        this.itemType = itemType;
        initView();
        loadVipState();
        setupClickListeners();
    }

    /**
     * 设置监听事件
     */
    private void setupClickListeners() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                long clickTime = System.currentTimeMillis();
                // Every click passes through the 500 ms check. The one exception is the
                // already-selected toast branch, which returns before lastClickTime is updated.
                if (clickTime - lastClickTime > 500) {
                    if (itemType == 0) {
                        // In selection mode, clicking the amount that is already selected only
                        // shows a toast. Any other click asks the listener to select this bean.
                        if (bean != null && bean.isSelected) {
                            ToastUtils.show(getResources().getString(R.string.str_recharge_moneyselected));
                            return;
                        } else {
                            if (listener != null) {
                                listener.referenceSelectMoneyView(bean);
                            }
                        }
                    } else {
                        if (bean != null) {
                            listener.buttonRecharge(bean);
                        }
                    }
                }
                // Clicks that are ignored also move the window forward, so a steady run of taps
                // less than 500 ms apart keeps being ignored.
                lastClickTime = clickTime;
            }
        });

        limitTimeView.setCountDownListener(new RechargeLimitTimeTextView.CountDownListener() {
            @Override
            public void onFinish() {
                // The bean removed is whichever one is bound when the countdown ends, so a
                // recycled view removes its current bean.
                listener.removeMoneyBean(bean);
            }
        });
    }

    /**
     * 获取VIP信息
     */
    private void loadVipState() {
        vipFlag = PreferenceUtils.getInstance(context).getInt("dz.sp.is.vip");
        if (vipFlag == 1) {
            giftText.setTextColor(context.getResources().getColor(R.color.color_dbac5d));
        } else {
            giftText.setTextColor(context.getResources().getColor(R.color.color_80_CD2325));
        }
    }

    /**
     * 绑定数据
     *
     * @param money    money
     * @param position position
     * @param preBean  preBean
     * @param nextBean nextBean
     */
    public void bindMoney(RechargeMoneyBean money, int position, RechargeMoneyBean preBean, RechargeMoneyBean nextBean) {
        this.bean = money;
        nameText.setText(money.getName());
        unitText.setText("/" + money.getTipsBL());
        String tipBR = money.getTipsBR();
        String tipBR2 = money.getTipsBR2();
        giftText.setText("送" + tipBR + " " + tipBR2);
        if (!TextUtils.isEmpty(money.getTipsTR())) {
            tipText.setText(money.getTipsTR());
            if (tipText.getVisibility() != View.VISIBLE) {
                tipText.setVisibility(View.VISIBLE);
            }
        } else {
            if (tipText.getVisibility() != View.GONE) {
                tipText.setVisibility(View.GONE);
            }
        }
        // limit_time is compared as seconds since the epoch. For example, a limit_time 7200 s
        // ahead gives time = 7200. That amount is limited-time and the countdown starts from 7200.
        long time = money.getLimit_time() - System.currentTimeMillis() / 1000;

        // An amount is limited-time only when its end is in the future and no more than 99 hours
        // (356400 s) away. An end that has passed, or that is further off, counts as a normal
        // amount.
        if (time <= 0 || time > 99 * 3600) {//不是限时场
            setPadding(0, 0, 0, 0);
            limitTimeView.stopCountDown();
            boolean isPreLimit = false;
            // In a two-column grid, an even position is the left cell and its partner is the next
            // bean. An odd position is the right cell and its partner is the previous bean.
            if (position % 2 == 0) {
                if (nextBean != null) {
                    time = nextBean.getLimit_time() - System.currentTimeMillis() / 1000;
                    if (time > 0 && time <= 99 * 3600) {
                        isPreLimit = true;
                    }
                }
            } else {
                if (preBean != null) {
                    time = preBean.getLimit_time() - System.currentTimeMillis() / 1000;
                    if (time > 0 && time <= 99 * 3600) {
                        isPreLimit = true;
                    }
                }
            }

            // If the partner is limited-time, INVISIBLE keeps the countdown's space so both cells
            // stay the same height. Otherwise GONE removes that space.
            if (isPreLimit) {
                if (limitTimeView.getVisibility() != View.INVISIBLE) {
                    limitTimeView.setVisibility(View.INVISIBLE);
                }
            } else {
                if (limitTimeView.getVisibility() != View.GONE) {
                    limitTimeView.setVisibility(View.GONE);
                }
            }
            if (vipFlag == 1) {
                if (itemType == 0) {
                    background.setBackgroundResource(R.drawable.selector_recharge_money_vip);
                }
            } else {
                if (itemType == 0) {
                    background.setBackgroundResource(R.drawable.selector_recharge_money_unvip);
                }
            }
            // This clears any limited-time frame left on the root from an earlier bind of this
            // recycled view.
            setBackgroundColor(Color.TRANSPARENT);
        } else {//限时场
            background.setBackgroundResource(R.drawable.shape_recharge_money_unselect);
            int padding = DisplayUtils.dip2px(context, 1);
            // A 1dp padding on the left, right and bottom leaves a visible border of the vip or
            // non-vip frame background around the inner content.
            setPadding(padding, 0, padding, padding);
            if (vipFlag == 1) {
                setBackgroundResource(R.drawable.selector_recharge_vip);
            } else {
                setBackgroundResource(R.drawable.selector_recharge_unvip);
            }
            // Receives the remaining seconds computed above.
            limitTimeView.startCountDown(time);
            if (limitTimeView.getVisibility() != View.VISIBLE) {
                limitTimeView.setVisibility(View.VISIBLE);
            }
        }

        // Only selection mode reflects the bean's selected flag on the root, the content and the
        // countdown view.
        if (itemType == 0) {
            setSelected(money.isSelected);
            background.setSelected(money.isSelected);
            limitTimeView.setSelected(money.isSelected);
        }

    }

    /**
     * 初始化View
     */
    private void initView() {
        View itemRoot = LayoutInflater.from(context).inflate(R.layout.view_recharge_money_itemview, this);
        background = (RelativeLayout) itemRoot.findViewById(R.id.relative_rechargemoney1);
        nameText = (TextView) itemRoot.findViewById(R.id.textview_je);
        unitText = (TextView) itemRoot.findViewById(R.id.textview_kd);
        limitTimeView = (RechargeLimitTimeTextView) itemRoot.findViewById(R.id.textview_limittime);
        giftText = (TextView) itemRoot.findViewById(R.id.textview_zs);
        tipText = (TextView) itemRoot.findViewById(R.id.viewjb);

    }
}
