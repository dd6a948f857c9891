/*
 * Drives a recharge screen. loadData fetches payment methods and amounts on a background task and
 * posts the result to the main thread. recharge builds the chosen channel through startChannel,
 * which places the order in the background. Channel callbacks arrive through PayListener and
 * PayCallback and are posted to the main thread before they touch the view. The current channel is
 * kept so that a new recharge or destroy can release it.
 */
package presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.dzrecharge.bean.OrderNotifyBeanInfo;
import com.dzrecharge.bean.PublicResBean;
import com.dzrecharge.constant.PayCallback;
import com.dzrecharge.constant.PayConfig;
import com.dzrecharge.constant.PayListener;
import com.dzrecharge.constant.RechargeCallback;
import com.dzrecharge.constant.RechargeRequest;
import com.dzrecharge.utils.PayLog;
import com.ishugui.R;
import com.tormedex.activity.RdoPayActivity;
import com.tormedex.bean.recharge.RechargeListBean;
import com.tormedex.bean.recharge.RechargeListBeanInfo;
import com.tormedex.bean.recharge.RechargeMoneyBean;
import com.tormedex.lib.utils.TaskRunner;
import com.tormedex.utils.PreferenceUtils;

import org.json.JSONObject;

import java.util.HashMap;

import app.base.BasePresenter;
import app.recharge.RechargeApi;
import app.recharge.channel.AlipayProcessor;
import app.recharge.channel.BasePayProcessor;
import app.recharge.channel.OppoPayProcessor;
import app.recharge.channel.PayecoRechargeChannel;
import app.recharge.channel.RdoRechargeChannel;
import app.recharge.channel.WeChatPayProcessor;
import app.view.RechargeView;

/**
 * 充值中心：加载支付方式与金额，按支付方式交给对应渠道
 */
public class RechargePresenter extends BasePresenter<RechargeView> implements PayListener, PayCallback {
    /**
     * Bound to the main looper, so view updates coming from background callbacks run on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BasePayProcessor processor;

    public RechargePresenter(RechargeView view) {
        super(view);
    }

    public void loadData() {
        mUI.showDialogByType(0);
        // Built with the view's context before the task starts; only the request runs on the
        // TaskRunner thread.
        final RechargeApi api = new RechargeApi(mUI.getContext());
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                RechargeListBeanInfo info = null;
                try {
                    // Any failure in the request or in JSON parsing is logged and leaves info
                    // null, which the main-thread step treats as a network error.
                    info = new RechargeListBeanInfo().parseJSON(new JSONObject(api.buildRequest("191", new HashMap<String, Object>())));
                } catch (Exception e) {
                    PayLog.error(e);
                }
                final RechargeListBeanInfo result = info;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mUI.dissMissDialog();
                        // Only a parsed reply with pubStatus "0" counts as success; anything else
                        // shows the network error view.
                        if (result != null && "0".equals(result.pubStatus)) {
                            mUI.setRechargeList(result);
                            mUI.setRequestDataSuccess();
                        } else {
                            mUI.setNetErrorShow();
                        }
                    }
                });
            }
        });
    }

    /**
     * 用所选支付方式充值所选金额
     */
    public void recharge(RechargeListBean payWay, final RechargeMoneyBean money) {
        if (payWay == null || money == null) {
            return;
        }
        // Releases the previous channel before a new one replaces it.
        release();
        HashMap<String, String> params = new HashMap<>();
        params.put(BasePayProcessor.KEY_COUPON_ID, mUI.getSelectCouponId());
        params.put("coupon_status", mUI.getLogCouponStatus());
        params.put("lottery_type", String.valueOf(mUI.getRechargeLotteryType()));
        // The channel is chosen by payWay.type, and the amount is sent as recharge_num in text
        // form.
        processor = startChannel(mUI.getHostActivity(), payWay.type, money.getId(), String.valueOf(money.getRecharge_num()), params, this, this);
    }

    /**
     * 按支付方式建渠道，在后台下单并调起支付
     */
    public static BasePayProcessor startChannel(final Activity activity, String payWay, final String productId, final String amount,
                                                final HashMap<String, String> params, PayListener listener, final PayCallback payCallback) {
        // payWay must not be null, because a switch on a null String throws NullPointerException;
        // any unlisted value falls to the default branch.
        final BasePayProcessor channel;
        // Only "payeco" and "rdo" take the page path: they get a PayConfig and are paid with
        // productId and amount along with the PayCallback.
        final boolean withPage;
        switch (payWay) {
            case "oppo":
                channel = new OppoPayProcessor(activity, payWay, listener);
                withPage = false;
                break;
            case "wechat":
                channel = new WeChatPayProcessor(activity, payWay, listener);
                withPage = false;
                break;
            case "payeco":
                channel = new PayecoRechargeChannel(activity, payWay, new PayConfig(listener));
                withPage = true;
                break;
            case "rdo":
                channel = new RdoRechargeChannel(activity, payWay, new PayConfig(listener));
                withPage = true;
                break;
            default:
                channel = new AlipayProcessor(activity, payWay, listener);
                withPage = false;
                break;
        }
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                if (withPage) {
                    channel.pay(productId, amount, params, payCallback);
                } else {
                    // Channels that don't use the page path get the stored user id, productId and
                    // params, with a null RechargeCallback.
                    channel.pay(PreferenceUtils.getInstance(activity).getUserId(), productId, params, (RechargeCallback) null);
                }
            }
        });
        // Returned at once, before the background pay call has run, so the caller can keep it for
        // release or results.
        return channel;
    }

    /**
     * 微信支付页返回（requestCode 0）
     */
    public void onActivityResult(int requestCode, Intent data) {
        // Only requestCode 0 is handled, and only while the current channel is a
        // WeChatPayProcessor; all other results are ignored.
        if (requestCode == 0 && processor instanceof WeChatPayProcessor) {
            ((WeChatPayProcessor) processor).onPayResult(data);
        }
    }

    @Override
    public void onStatus(final int status, PublicResBean bean) {
        // pay runs on a TaskRunner thread, so the status is posted to the main handler again
        // before it reaches the view.
        handler.post(new Runnable() {
            @Override
            public void run() {
                mUI.setInfoViewStatus(status);
            }
        });
    }

    @Override
    public void onResult(final PublicResBean bean) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Success needs an OrderNotifyBeanInfo whose result is "1", and then the screen
                // shows success and finishes; otherwise repMsg, or empty text for a null bean,
                // fills the failure message.
                if (bean instanceof OrderNotifyBeanInfo && "1".equals(((OrderNotifyBeanInfo) bean).result)) {
                    mUI.showMessage(R.string.str_recharge_success);
                    mUI.finishActivity();
                } else {
                    mUI.showMessage(mUI.getContext().getString(R.string.str_recharge_failed, bean == null ? "" : bean.repMsg));
                }
            }
        });
    }

    /**
     * RDO 网页支付
     */
    @Override
    public void startPay(RechargeRequest request) {
        // Reached through the PayCallback that startChannel gives to page-path channels.
        startPayPage(mUI.getHostActivity(), request);
    }

    public static void startPayPage(final Activity activity, final RechargeRequest request) {
        // Moves the launch onto the UI thread, since the caller may be the background pay task.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(activity, RdoPayActivity.class);
                // The extras entry "url" is cast to String and passed on, and the page's result
                // comes back under request.requestCode.
                intent.putExtra("url", (String) request.extras.get("url"));
                activity.startActivityForResult(intent, request.requestCode);
            }
        });
    }

    private void release() {
        if (processor != null) {
            processor.release();
        }
    }

    public void destroy() {
        // Releases the channel before detaching from the view.
        release();
        detach();
    }
}
