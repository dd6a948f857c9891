/*
 * Base for recharge channels. A subclass's pay places an order through requestOrder or
 * createOrder, which asks PayOrderManager for JSON and parses it into the bean orderBean picks for
 * payType, and later reports the payment outcome through notifyServer. Both server calls block, so
 * they belong off the main thread, and failures come back as error beans instead of exceptions.
 * Both pay overloads are empty here; a channel overrides the one it uses.
 */
package app.recharge.channel;

import android.content.Context;

import com.dzrecharge.bean.OrderBeanAlipay;
import com.dzrecharge.bean.OrderBeanPayeco;
import com.dzrecharge.bean.OrderBeanRDO;
import com.dzrecharge.bean.OrderBeanWeChat;
import com.dzrecharge.bean.OrderOppoPayBean;
import com.dzrecharge.bean.PublicResBean;
import com.dzrecharge.constant.PayCallback;
import com.dzrecharge.constant.PayConfig;
import com.dzrecharge.constant.PayListener;
import com.dzrecharge.constant.RechargeCallback;
import com.dzrecharge.constant.RechargeRequest;
import com.dzrecharge.utils.PayLog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

import app.recharge.PayOrderManager;

/**
 * 充值渠道基类：向服务端下单、通知支付结果
 */
public abstract class BasePayProcessor {
    /**
     * 下单参数中的卡券 id
     */
    public static final String KEY_COUPON_ID = "coupon_id";

    protected Context context;
    /**
     * payType and payChannel start equal; payType picks the order bean class and is sent with the
     * order.
     */
    protected String payType;
    protected String payChannel;
    /**
     * callback and listener start as the same PayListener.
     */
    protected PayListener callback;
    protected PayListener listener;

    public BasePayProcessor(Context context, String payType, PayListener callback) {
        this.context = context;
        this.payType = payChannel = payType;
        this.callback = listener = callback;
    }

    /**
     * Takes the listener out of the PayConfig.
     */
    public BasePayProcessor(Context context, String channel, PayConfig payConfig) {
        this(context, channel, payConfig.listener);
    }

    public void pay(String userId, String productId, HashMap<String, String> statInfo, RechargeCallback payCallback) {
    }

    public void pay(String productId, String amount, HashMap<String, String> parameter, PayCallback payCallback) {
    }

    public abstract void release();

    protected PublicResBean requestOrder(String userId, String productId, HashMap<String, String> statInfo) {
        // Delegates to createOrder with no amount.
        return createOrder(productId, null, statInfo);
    }

    /**
     * 下单（阻塞），返回本渠道的订单
     */
    protected PublicResBean createOrder(String productId, String amount, HashMap<String, String> parameter) {
        // A null map becomes an empty one, so phone number and coupon id are then sent as null.
        HashMap<String, String> params = parameter == null ? new HashMap<String, String>() : parameter;
        try {
            String json = PayOrderManager.getInstance(context).requestCouponOrder(productId,
                    params.get(RechargeRequest.KEY_PHONE_NUM), params.get(KEY_COUPON_ID), payType);
            // orderBean supplies the subtype, e.g. payType "wechat" parses into OrderBeanWeChat.
            return orderBean().parseJSON(new JSONObject(json));
        } catch (JSONException e) {
            // Bad JSON becomes error 14 and any other failure error 12, so callers inspect the
            // bean instead of catching.
            return new PublicResBean().error(14, e);
        } catch (Exception e) {
            return new PublicResBean().error(12, e);
        }
    }

    protected PublicResBean orderBean() {
        // An unknown payType falls back to a plain PublicResBean, so a subclass's instanceof check
        // on its own bean type fails.
        switch (payType) {
            case "alipay":
                return new OrderBeanAlipay();
            case "oppo":
                return new OrderOppoPayBean();
            case "payeco":
                return new OrderBeanPayeco();
            case "rdo":
                return new OrderBeanRDO();
            case "wechat":
                return new OrderBeanWeChat();
            default:
                return new PublicResBean();
        }
    }

    protected void onOrderCreated(PublicResBean order, HashMap<String, String> statInfo) {
        PayLog.d("下单成功：" + order + " " + statInfo);
    }

    protected PublicResBean notifyServer(String payType, ArrayList<HashMap<String, String>> results) {
        return notifyServerWithMode(payType, results, 0);
    }

    /**
     * 通知服务端支付结果（阻塞）
     */
    protected PublicResBean notifyServerWithMode(String payType, ArrayList<HashMap<String, String>> results, int mode) {
        try {
            // Same error mapping as createOrder: 14 for bad JSON, 12 otherwise.
            return PayOrderManager.getInstance(context).getOrderNotify(payType, mode, results);
        } catch (JSONException e) {
            return new PublicResBean().error(14, e);
        } catch (Exception e) {
            return new PublicResBean().error(12, e);
        }
    }
}
