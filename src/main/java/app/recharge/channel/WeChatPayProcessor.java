/*
 * WeChat recharge through PayPlugin. pay blocks while it places the order, reports status codes to
 * the PayListener, and on success starts the plugin on the main thread with the order's payParam.
 * The hosting page must then hand its onActivityResult Intent to onPayResult, which turns respCode
 * into a result map, notifies the server in the background and reports the final result. order is
 * shared between the two calls, so onPayResult needs a successful pay first.
 */
package app.recharge.channel;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.dzrecharge.bean.OrderBeanWeChat;
import com.dzrecharge.bean.PublicResBean;
import com.dzrecharge.constant.PayListener;
import com.dzrecharge.constant.RechargeCallback;

import java.util.ArrayList;
import java.util.HashMap;

import config.PayConfig;
import payflow.PayPlugin;

/**
 * 微信支付处理器（现在支付插件），支付页结果由页面的 onActivityResult 交回
 */
public class WeChatPayProcessor extends BasePayProcessor {
    /**
     * Set by pay on success and read by onPayResult for the order number.
     */
    private OrderBeanWeChat order;

    public WeChatPayProcessor(Context context, String payType, PayListener callback) {
        super(context, payType, callback);
    }

    @Override
    public void pay(String userId, String productId, HashMap<String, String> statInfo, RechargeCallback payCallback) {
        // Status codes run 1 before ordering, 3 once the order exists, 2 on failure, then 4 while
        // notifying and 5 or 6 after the server answers.
        callback.onStatus(1, null);
        PublicResBean publicRes = requestOrder(userId, productId, statInfo);
        // Accepted only when the bean is the WeChat type, parsing had no error and the server
        // status is the string "0".
        if (publicRes instanceof OrderBeanWeChat && publicRes.errorType == 0 && "0".equals(publicRes.pubStatus)) {
            order = (OrderBeanWeChat) publicRes;
            onOrderCreated(order, statInfo);
            callback.onStatus(3, order);
            // 插件须在主线程调起
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    PayPlugin.getInstance().init(context).setConfig(new PayConfig()).setProgressDialog(null).pay(order.payParam);
                }
            });
        } else if (publicRes == null || !publicRes.isCounponPay) {
            callback.onResult(new PublicResBean().error(20, "下订单失败"));
            callback.onStatus(2, publicRes);
        }
    }

    /**
     * 支付页返回：respCode "00" 为已支付，通知服务端后回报结果
     */
    public void onPayResult(Intent data) {
        final ArrayList<HashMap<String, String>> payResList = new ArrayList<>();
        HashMap<String, String> statuMap = new HashMap<>();
        String respCode = data == null ? null : data.getStringExtra("respCode");
        statuMap.put("orderNum", order.orderNum);
        // Only respCode "00" counts as paid ("1"); anything else, a null Intent included, becomes
        // "2".
        statuMap.put("result", "00".equals(respCode) ? "1" : "2");
        statuMap.put("desc", data == null ? "" : data.getStringExtra("respMsg"));
        // valueOf turns a missing code into the text "null" rather than a null value.
        statuMap.put("resultInfo", String.valueOf(respCode));
        payResList.add(statuMap);
        new AsyncHelper.Worker<Void, Void, PublicResBean>() {
            @Override
            protected PublicResBean doInBackground(Void... voids) {
                // Status 4 is sent from the background thread, while 5 or 6 arrive on the main
                // thread.
                callback.onStatus(4, null);
                return notifyServer(payType, payResList);
            }

            @Override
            protected void onPostExecute(PublicResBean publicRes) {
                callback.onStatus(publicRes != null && "0".equals(publicRes.pubStatus) ? 5 : 6, publicRes);
                callback.onResult(publicRes);
            }
        }.executeTask();
    }

    @Override
    public void release() {
    }
}
