/*
 * Drives VIP purchase for VipRechargeView. loadData fetches the package list on TaskRunner. pay
 * either spends balance through payVip or starts a channel payment with
 * RechargePresenter.startChannel, passing this presenter as both listener and callback. Background
 * results reach the view only through handler. Starting a channel payment sets paying; refresh
 * clears it and reloads. processor holds the running channel, so the next pay can release it
 * first.
 */
package presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.dzrecharge.bean.OrderNotifyBeanInfo;
import com.dzrecharge.bean.PublicResBean;
import com.dzrecharge.constant.PayCallback;
import com.dzrecharge.constant.PayListener;
import com.dzrecharge.constant.RechargeRequest;
import com.dzrecharge.utils.PayLog;
import com.ishugui.R;
import com.tormedex.bean.SuperMoneyBean;
import com.tormedex.bean.VipOpenListBeanInfo;
import com.tormedex.lib.utils.TaskRunner;

import org.json.JSONObject;

import java.util.HashMap;

import app.base.BasePresenter;
import app.recharge.RechargeApi;
import app.recharge.channel.BasePayProcessor;
import app.view.VipRechargeView;

/**
 * 开通会员：加载套餐（381），看点余额开通（382）或经充值渠道支付
 */
public class VipRechargePresenter extends BasePresenter<VipRechargeView> implements PayListener, PayCallback {
    /**
     * Main-looper handler; results computed in TaskRunner tasks and results delivered to onResult
     * are posted through it before touching the view.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * 已调起渠道支付，回到页面时刷新会员信息
     */
    private boolean paying;
    private BasePayProcessor processor;

    public VipRechargePresenter(VipRechargeView view) {
        super(view);
    }

    private RechargeApi api() {
        // Built from the view's context on the calling thread. loadData and payVip create it
        // before handing off, so the background task never goes to mUI for a context.
        return new RechargeApi(mUI.getContext());
    }

    public void loadData() {
        mUI.showLoading();
        final RechargeApi api = api();
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                VipOpenListBeanInfo info = null;
                try {
                    // The package list is the "vipinfo" object of the reply. A missing key, bad
                    // JSON or a failed call is logged and leaves info null, which shows an empty
                    // prompt instead.
                    info = new VipOpenListBeanInfo().parseJSON(new JSONObject(api.buildRequest("381", new HashMap<String, Object>())).getJSONObject("vipinfo"));
                } catch (Exception e) {
                    PayLog.error(e);
                }
                final VipOpenListBeanInfo result = info;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mUI.hideLoading();
                        if (result != null) {
                            mUI.setVipOpenInfo(result);
                        } else {
                            mUI.setPrompt(null);
                        }
                    }
                });
            }
        });
    }

    public boolean shouldRefresh() {
        return paying;
    }

    public void refresh() {
        paying = false;
        loadData();
    }

    /**
     * 看点余额开通
     */
    public void payVip(VipOpenListBeanInfo.VipOpenListBean vip, boolean autoPay, boolean confirmPay) {
        if (vip == null) {
            return;
        }
        final HashMap<String, Object> pri = new HashMap<>();
        pri.put("vip_price_id", vip.extend);
        pri.put("auto_pay", autoPay ? "1" : "0");
        pri.put("confirm_pay", confirmPay ? "1" : "0");
        final RechargeApi api = api();
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                PublicResBean result;
                try {
                    result = new PublicResBean().parseJSON(new JSONObject(api.buildRequest("382", pri)));
                } catch (Exception e) {
                    // A failed call still becomes a bean, so bean below is never null and its
                    // message is always shown.
                    result = new PublicResBean().error(14, e);
                }
                final PublicResBean bean = result;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mUI.showMessage(bean.repMsg);
                        // Only pubStatus "0" refreshes the VIP info; the message is shown either
                        // way.
                        if ("0".equals(bean.pubStatus)) {
                            mUI.refreshVipInfo();
                        }
                    }
                });
            }
        });
    }

    /**
     * 按价格项的支付方式支付：看点走余额，其余走充值渠道
     */
    public void pay(SuperMoneyBean money) {
        Activity activity = mUI.getVipActivity();
        if (activity == null) {
            return;
        }
        // Balance payments reuse payVip with only the price id and no auto or confirm flag. They
        // leave paying unset because no channel page is opened.
        if (money.isKDPay()) {
            VipOpenListBeanInfo.VipOpenListBean vip = new VipOpenListBeanInfo.VipOpenListBean();
            vip.extend = money.vip_price_id;
            payVip(vip, false, false);
            return;
        }
        // The previous channel processor is released before a new one replaces it.
        if (processor != null) {
            processor.release();
        }
        paying = true;
        processor = RechargePresenter.startChannel(activity, money.getType(), money.vip_price_id, money.price,
                new HashMap<String, String>(), this, this);
    }

    @Override
    public void onStatus(int status, PublicResBean bean) {
        PayLog.d("vip pay status " + status);
    }

    @Override
    public void onResult(final PublicResBean bean) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Payment counts as a success only when the callback carries an
                // OrderNotifyBeanInfo whose result is "1". Any other bean, or null, shows the
                // failure text with the bean's message or an empty string.
                if (bean instanceof OrderNotifyBeanInfo && "1".equals(((OrderNotifyBeanInfo) bean).result)) {
                    mUI.refreshVipInfo();
                } else {
                    mUI.showMessage(mUI.getContext().getString(R.string.str_recharge_failed, bean == null ? "" : bean.repMsg));
                }
            }
        });
    }

    @Override
    public void startPay(RechargeRequest request) {
        RechargePresenter.startPayPage(mUI.getVipActivity(), request);
    }
}
