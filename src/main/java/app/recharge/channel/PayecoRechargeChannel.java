/*
 * Runs one recharge through an external payment plugin activity. pay creates an order through the
 * base processor, registers a broadcast receiver, then starts the plugin with the order info and
 * the action it should broadcast its answer on. When that broadcast arrives, the receiver parses
 * the JSON response off the main thread and maps the two-digit Status to a numeric result. It
 * reports cancellations and failures to the listener and posts the result to the server through
 * notifyServer. The receiver field is shared by pay, the broadcast handler and release, each of
 * which may unregister it.
 */
package app.recharge.channel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.dzrecharge.bean.OrderBeanPayeco;
import com.dzrecharge.bean.OrderNotifyBeanInfo;
import com.dzrecharge.bean.PublicResBean;
import com.dzrecharge.constant.PayCallback;
import com.dzrecharge.constant.PayConfig;
import com.dzrecharge.utils.PayLog;
import com.payeco.android.plugin.PayecoPluginLoadingActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PayecoRechargeChannel extends BasePayProcessor {

    /**
     * Holds the single receiver this channel manages; null means none is registered or it has
     * already been unregistered.
     */
    private BroadcastReceiver receiver = null;

    public PayecoRechargeChannel(Context context, String channel, PayConfig payConfig) {
        super(context, channel, payConfig);
    }

    /**
     * Exceptions from unregisterReceiver, such as for a receiver that was never registered, are
     * swallowed so the field is still cleared and repeated calls do nothing.
     */
    private void stopReceiver() {
        if (null != receiver) {
            try {
                context.unregisterReceiver(receiver);
            } catch (Exception e) {
            }
            receiver = null;
        }
    }

    private void createReceiver() {
        // Drops any receiver left from an earlier payment so only one is held; the new one is only
        // built here and becomes active once startReceiver registers it.
        stopReceiver();
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent data) {
                String action = data.getAction();
                // 判断action
                if (!"com.merchant.demo.broadcast".equals(action)) {
                    Log.e("test", "\u63a5\u6536\u5230\u5e7f\u64ad\uff0c\u4f46\u4e0e\u6ce8\u518c\u7684\u540d\u79f0\u4e0d\u4e00\u81f4[" + action + "]");
                    return;
                }

                // The plugin answer arrives as a JSON string in the upPay.Rsp extra and is parsed
                // by the background worker below.
                final String rsp = data.getExtras().getString("upPay.Rsp");
                Log.i("test", "\u63a5\u6536\u5230\u5e7f\u64ad\u5185\u5bb9\uff1a" + rsp);

                new AsyncHelper.Worker<Void, Void, PublicResBean>() {
                    // Per-worker flag read in onPostExecute: it starts true and is cleared on each
                    // path that has already sent a result to the listener, so the final onStatus
                    // and onResult calls are skipped there.
                    boolean success = true;

                    @Override
                    protected PublicResBean doInBackground(Void... voids) {
                        PublicResBean result;
                        try {
                            JSONObject rspObj = new JSONObject(rsp);
                            String respCode = rspObj.getString("respCode");
                            // The value is unused, but getString throws JSONException when
                            // respDesc is absent, so such a response is handled as a parse failure
                            // with error 14.
                            rspObj.getString("respDesc");
                            // Any respCode other than 0000 is treated as a cancellation: error 2
                            // goes to the listener at once and the server is not notified.
                            if (!"0000".equals(respCode)) {
                                //订单取消
                                result = new PublicResBean().error(2, "\u8ba2\u5355\u5df2\u53d6\u6d88", "\u53d6\u6d88\u652f\u4ed8");
                                listener.onResult(result);
                                success = false;
                                return result;
                            } else {
                                String merchOrderId = rspObj.getString("MerchOrderId");
                                // 两位支付结果，支付结果如下：
                                // 01 未支付；
                                // 02 已支付；
                                // 03 已退款；
                                // 04 已过期；
                                // 05 已作废。
                                String status = rspObj.getString("Status");

                                // Default result code; it stays 4 only for status 01, because
                                // every other branch assigns its own value.
                                int resultCode = 4;//状态
                                String desc = "";
                                if (!TextUtils.isEmpty(status)) {
                                    // For 01 the listener gets a cancellation, yet the server is
                                    // still notified, with result 4 and success false.
                                    if ("01".equals(status)) {
                                        //未支付
                                        success = false;
                                        listener.onResult(new PublicResBean().error(2, "\u8ba2\u5355\u5df2\u53d6\u6d88", "\u53d6\u6d88\u652f\u4ed8"));
                                        desc = "\u672a\u652f\u4ed8";
                                    } else if ("02".equals(status)) {
                                        //已支付
                                        resultCode = 1;
                                        // Status 02 gives result 1 and keeps success true, so
                                        // onStatus(4) fires below and onPostExecute later reports
                                        // the server's answer.
                                        success = true;
                                        desc = "\u5df2\u652f\u4ed8";
                                    } else if ("03".equals(status)) {
                                        //已退款
                                        resultCode = 2;
                                        // Statuses 03, 04 and 05 each report error 10 to the
                                        // listener right away and send result 2 to the server.
                                        success = false;
                                        listener.onResult(new PublicResBean().error(10, "\u8ba2\u5355\u5df2\u9000\u6b3e", "\u8ba2\u5355\u5df2\u9000\u6b3e"));
                                        desc = "\u5df2\u9000\u6b3e";
                                    } else if ("04".equals(status)) {
                                        //已过期
                                        resultCode = 2;
                                        success = false;
                                        listener.onResult(new PublicResBean().error(10, "\u8ba2\u5355\u5df2\u8fc7\u671f", "\u8ba2\u5355\u5df2\u8fc7\u671f"));
                                        desc = "\u5df2\u8fc7\u671f";
                                    } else if ("05".equals(status)) {
                                        //已作废
                                        resultCode = 2;
                                        success = false;
                                        listener.onResult(new PublicResBean().error(10, "\u8ba2\u5355\u5df2\u4f5c\u5e9f", "\u8ba2\u5355\u5df2\u4f5c\u5e9f"));
                                        desc = "\u5df2\u4f5c\u5e9f";
                                    } else {
                                        // An unrecognised status, for example 06, becomes result 0
                                        // while success stays true, so the listener still gets
                                        // onStatus(4) and later the server reply.
                                        resultCode = 0;//状态异常，作为失败
                                    }
                                } else {
                                    // An empty Status is handled like an unknown one: result 0
                                    // with success left true.
                                    resultCode = 0;
                                }


                                // The notification is a list holding one map: merchant order id,
                                // the mapped result code, the text description and the raw plugin
                                // response.
                                ArrayList<HashMap<String, String>> params = new ArrayList<HashMap<String, String>>();
                                HashMap<String, String> item = new HashMap<String, String>();
                                item.put("orderNum", merchOrderId);
                                item.put("result", String.valueOf(resultCode));
                                item.put("desc", desc);
                                item.put("resultInfo", rsp);
                                Log.i("test", "\u6b63\u5728\u901a\u77e5\u670d\u52a1\u7aef");
                                params.add(item);
                                if (success) {
                                    listener.onStatus(4, null);
                                }
                                // notifyServer runs on the worker thread for every Status value,
                                // so refunds, expiries and cancellations reach the server as well.
                                result = notifyServer(payChannel, params);
                                // Only this path unregisters the receiver; after a non-0000
                                // respCode or an exception it stays registered until release or
                                // the next payment.
                                stopReceiver();
                            }
                        } catch (JSONException e) {
                            // JSON errors map to error 14 and any other exception, for example
                            // from notifyServer, to error 12; neither resets success, so
                            // onPostExecute forwards them only if nothing was reported earlier.
                            result = new PublicResBean().error(14, e);
                            Log.e("test", "\u89e3\u6790\u5904\u7406\u5931\u8d25\uff01", e);
                            e.printStackTrace();
                        } catch (Exception e) {
                            result = new PublicResBean().error(12, e);
                            Log.e("test", "\u901a\u77e5\u5931\u8d25\uff0c\u901a\u8baf\u53d1\u751f\u5f02\u5e38", e);
                            e.printStackTrace();
                        }
                        return result;
                    }


                    @Override
                    protected void onPostExecute(PublicResBean result) {
                        super.onPostExecute(result);
                        if (success) {
                            // Status 5 marks a server reply with pubStatus 0; status 6 covers
                            // anything else, including a null result. The result is then passed to
                            // onResult in both cases.
                            if (null != result && TextUtils.equals(result.pubStatus, "0")) {//通知成功
                                listener.onStatus(5, result);
                            } else {
                                listener.onStatus(6, result);
                            }
                            //返回通知结果,包含充值成功失败结果
                            listener.onResult(result);
                        }

                        // Only logging; an OrderNotifyBeanInfo is treated as a parsed server
                        // reply.
                        if (null != result && result instanceof OrderNotifyBeanInfo) {
                            Log.i("test", "\u54cd\u5e94\u6570\u636e\uff1a" + result);
                        } else {
                            Log.e("test", "\u901a\u77e5\u5931\u8d25\uff01");
                        }
                    }
                }.executeTask();
            }
        };
    }


    /**
     * Must follow createReceiver, since it registers whatever receiver the field holds at that
     * moment.
     */
    private void startReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.merchant.demo.broadcast");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // From Android 13 a runtime-registered receiver must declare whether it is exported;
        // RECEIVER_NOT_EXPORTED keeps it to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    @Override
    public void pay(String productId, String amount, HashMap<String, String> parameter,
                                   PayCallback payCallback) {
        // Listener status codes follow a fixed order here: 1 on start, 2 on order failure, 3 once
        // the order is accepted.
        listener.onStatus(1, null);

        PublicResBean result = createOrder(productId, amount, parameter);

        // A coupon-paid order ends pay here with no further listener calls.
        if(null != result && result.isCounponPay){
            return;
        }

        // A null result or a non-zero errorType gives error 20 followed by status 2.
        if (null == result || result.errorType != 0) {
            listener.onResult(new PublicResBean().error(20, "\u4e0b\u8ba2\u5355\u5931\u8d25"));
            listener.onStatus(2, result);
            return;
        }

        // Only pubStatus 0 with an OrderBeanPayeco result reaches the plugin; any other case goes
        // to the else branch, where pubStatus 10000 with a message yields error 30.
        if ("0".equals(result.pubStatus) && result instanceof OrderBeanPayeco) {
            OrderBeanPayeco orderBean = (OrderBeanPayeco)result;
            onOrderCreated(orderBean, parameter);
            try {
                // retCode 0000 is the only path that launches the plugin; other codes report error
                // 20 and register no receiver.
                if ("0000".equals(orderBean.retCode)) {//下单成功
                    listener.onStatus(3, orderBean);

                    // 易联注册广播
                    createReceiver();
                    // Registered before the activity starts so the plugin's reply broadcast cannot
                    // arrive unheard.
                    startReceiver();

                    // 易联支付
                    PayLog.e("\u8bf7\u6c42\u6613\u8054\u652f\u4ed8\u63d2\u4ef6\uff0c\u53c2\u6570\uff1a" + orderBean.orderInfo);
                    Intent intent = new Intent(context, PayecoPluginLoadingActivity.class);
                    intent.putExtra("upPay.Req", orderBean.orderInfo);
                    // Tells the plugin which action to broadcast, matching the filter in
                    // startReceiver and the check in onReceive.
                    intent.putExtra("Broadcast", "com.merchant.demo.broadcast");
                    intent.putExtra("Environment", orderBean.environment);
                    context.startActivity(intent);
                } else {
                    if (!TextUtils.isEmpty(orderBean.retMsg)) {
                        PayLog.e("\u6613\u8054\u5145\u503c\u8ba2\u5355\u9519\u8bef\uff1a" + orderBean.retMsg);
                        listener.onResult(new PublicResBean().error(20, orderBean.retMsg));
                    } else {
                        String errorMsg = orderBean.retMsg + orderBean.retMsg + orderBean.orderInfo;
                        PayLog.e("\u6613\u8054\u5145\u503c\u8ba2\u5355\u7a7a\uff1a" + errorMsg);
                        listener.onResult(new PublicResBean().error(20, errorMsg));
                    }
                }
            } catch (Exception e) {
                // Failures launching the plugin become error 23; a receiver registered just before
                // stays until release.
                PayLog.printStackTrace(e);
                listener.onResult(new PublicResBean().error(23, "\u652f\u4ed8\u51fa\u73b0\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5"));
            }
        } else {
            if (!TextUtils.isEmpty(result.repMsg) && "10000".equals(result.pubStatus)) {
                listener.onResult(new PublicResBean().error(30, "\u4f60\u7684\u8d26\u53f7\u5b58\u5728\u5f02\u5e38\uff0c\u5982\u6709\u7591\u95ee\u8bf7\u4e0e\u5ba2\u670d\u8054\u7cfb\u3002",
                        result.repMsg));
            } else {
                listener.onResult(new PublicResBean().error(20, "\u4e0b\u8ba2\u5355\u5931\u8d25"));
            }
            listener.onStatus(2, result);
        }
    }

    @Override
    public void release() {
        // Unregisters any receiver still waiting for the plugin reply.
        stopReceiver();
    }



}
