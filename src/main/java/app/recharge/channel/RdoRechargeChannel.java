/*
 * Runs a recharge through a pay URL. pay creates an order, registers a one-shot receiver for the
 * completion broadcast, and hands the URL to the caller's PayCallback as request 209. When the
 * broadcast arrives, the receiver unregisters itself and maps err_code to a result in a background
 * worker. Only a success is posted to the server, with up to three spaced attempts, and the
 * outcome then goes to the listener in onPostExecute.
 */
package app.recharge.channel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.dzrecharge.bean.OrderBeanRDO;
import com.dzrecharge.bean.OrderNotifyBeanInfo;
import com.dzrecharge.bean.PublicResBean;
import com.dzrecharge.constant.PayCallback;
import com.dzrecharge.constant.PayConfig;
import com.dzrecharge.constant.RechargeRequest;
import com.dzrecharge.utils.PayLog;
import com.dzrecharge.utils.PayUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class RdoRechargeChannel extends BasePayProcessor {

    /**
     * Single pending receiver shared by pay, the broadcast handler and release; null when none is
     * registered.
     */
    private BroadcastReceiver receiver;

    public RdoRechargeChannel(Context context, String channel, PayConfig payConfig) {
        super(context, channel, payConfig);
    }

    /**
     * Unregister failures are ignored so the field is still cleared and repeated calls do nothing.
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

    /**
     * Builds and registers a receiver bound to this order; any earlier one is dropped first, so
     * only the newest order is listened for.
     */
    private void listenForRdoResult(final OrderBeanRDO orderBeanRDO) {
        stopReceiver();
        receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, final Intent intent) {
                String action = intent.getAction();
                if (!TextUtils.isEmpty(action)
                        && action.equals("com.broadcast.recharge.rdo")) {
                    // Unregistered on the first matching broadcast, so a repeated broadcast for
                    // the same order is not processed twice.
                    stopReceiver();
                    new AsyncHelper.Worker<Void, Void, PublicResBean>() {
                        @Override
                        protected PublicResBean doInBackground(Void... voids) {
                            PublicResBean result = null;
                            // A missing err_code defaults to 99, which falls to the default branch
                            // and becomes result 2.
                            int err_code = intent.getIntExtra("err_code", 99);
                            String errdes = intent.getStringExtra("errdes");

                            int resultCode;
                            // 0 maps to result 1, 1 and 2 map to 4, and anything else to 2; only
                            // result 1 leads to a server call.
                            switch (err_code) {
                                case 0:
                                    resultCode = 1;
                                    break;
                                case 1:
                                case 2:
                                    resultCode = 4;
                                    break;
                                default:
                                    resultCode = 2;
                                    break;
                            }
                            if (1 != resultCode) {
                                // Each non-success case becomes an error bean carrying the raw
                                // err_code; for example err_code 2 gives error(2, errdes).
                                result = new PublicResBean().error(err_code, errdes);
                            } else {
                                try {
                                    ArrayList<HashMap<String, String>> params = new ArrayList<HashMap<String, String>>();
                                    HashMap<String, String> item = new HashMap<String, String>();
                                    item.put("orderNum", orderBeanRDO.orderNum);
                                    item.put("result", String.valueOf(resultCode));
                                    item.put("desc", errdes);
                                    // resultInfo comes from the order bean, not from the
                                    // broadcast.
                                    item.put("resultInfo", orderBeanRDO.resultInfo);
                                    params.add(item);
                                    PayLog.i("\u6b63\u5728\u901a\u77e5\u670d\u52a1\u7aef");
                                    final int countTime = 3;
                                    // Status 3 is sent from the worker thread here, before any
                                    // server attempt.
                                    listener.onStatus(3, null);
                                    // 通知结果未确认时，间隔重试
                                    for (int i = 0; i < countTime; i++) {
                                        SystemClock.sleep(3 * 1000);
                                        result = notifyServer(payChannel, params);
                                        if (null != result
                                                && result instanceof OrderNotifyBeanInfo) {
                                            OrderNotifyBeanInfo notifyResult = (OrderNotifyBeanInfo) result;
                                            if (TextUtils.equals("1", notifyResult.result)) {
                                                PayLog.i("\u5145\u503c\u901a\u77e5\u7ed3\u679c: " + notifyResult.toString());
                                                return result;
                                            } else {
                                                continue;
                                            }
                                        } else {
                                            return result;
                                        }
                                    }
                                } catch (Exception e) {
                                    PayLog.i("\u901a\u77e5\u5931\u8d25\uff0c\u901a\u8baf\u53d1\u751f\u5f02\u5e38");
                                    PayLog.printStackTrace(e);
                                    // Exceptions, for example from notifyServer, become error 12.
                                    result = new PublicResBean().error(12, e);
                                }
                            }
                            return result;
                        }

                        @Override
                        protected void onPostExecute(PublicResBean result) {
                            super.onPostExecute(result);
                            // onResult is called whatever the outcome, with broadcast errors as
                            // well as server replies; a null result gives status 6 and is passed
                            // on as null.
                            if (null != result && TextUtils.equals(result.pubStatus, "0")) {//通知成功
                                listener.onStatus(5, result);
                            } else {
                                listener.onStatus(6, result);
                            }
                            //返回通知结果,包含充值成功失败结果
                            listener.onResult(result);

                            if (null != result && result instanceof OrderNotifyBeanInfo) {
                                PayLog.i("\u54cd\u5e94\u6570\u636e\uff1a" + result);
                            } else {
                                PayLog.e("\u901a\u77e5\u5931\u8d25\uff01");
                            }
                        }

                    }.executeTask();
                }
            }
        };
        // On Android 13 and later the receiver is registered as not exported, so it only hears
        // broadcasts from this app.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.broadcast.recharge.rdo");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    @Override
    public void pay(String productId, String amount, HashMap<String, String> parameter,
                                   PayCallback payCallback) {
        // Listener status codes follow the same order as in PayecoRechargeChannel: 1 on start, 2
        // on order failure, 3 once the pay URL is handed over.
        listener.onStatus(1, null);

        PublicResBean result = createOrder(productId, amount, parameter);

        // A coupon-paid order ends pay here with no further listener calls.
        if (null != result && result.isCounponPay) {
            return;
        }

        // A null result or a non-zero errorType gives error 20 followed by status 2.
        if (null == result || result.errorType != 0) {
            listener.onResult(new PublicResBean().error(20, "\u4e0b\u8ba2\u5355\u5931\u8d25"));
            listener.onStatus(2, result);
            return;
        }

        if ("0".equals(result.pubStatus) && result instanceof OrderBeanRDO) {
            OrderBeanRDO orderBeanRDO = (OrderBeanRDO) result;
            onOrderCreated(orderBeanRDO, parameter);
            try {
                // An empty payUrl skips the launch and falls through to the order-failure handling
                // below, giving error 20 or 30 and status 2.
                if (!TextUtils.isEmpty(orderBeanRDO.payUrl)) {
                    // Registered before the pay request starts so the completion broadcast cannot
                    // arrive unheard.
                    listenForRdoResult(orderBeanRDO);
                    String url = orderBeanRDO.payUrl;
                    // A phone number, when present in the parameters, is appended to the URL as
                    // phoneNum.
                    String phoneNumber = parameter.get(RechargeRequest.KEY_PHONE_NUM);
                    if (!TextUtils.isEmpty(phoneNumber)) {
                        url = PayUtils.appendUrlParam(url, "phoneNum", phoneNumber);
                    }
                    PayLog.d("payUrl:"+url);
                    listener.onStatus(3, result);

                    RechargeRequest request = new RechargeRequest(parameter);
                    // Request code 209 and the url and needChangeNet extras are set on a request
                    // built from the original parameters, which is then handed to the caller's
                    // PayCallback.
                    request.requestCode = 209;
                    request.extras.put("url", url);
                    request.extras.put("needChangeNet", orderBeanRDO.needChangeNet);
                    payCallback.startPay(request);
                    return;
                }
            } catch (Exception e) {
                // A failure here gives error 23 and returns early, skipping status 2; a receiver
                // registered already stays until release.
                PayLog.printStackTrace(e);
                listener.onResult(new PublicResBean().error(23, "\u652f\u4ed8\u51fa\u73b0\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5"));
                return;
            }
        }
        // Reached for a non-zero pubStatus, a result that is not an OrderBeanRDO, or an empty
        // payUrl; pubStatus 10000 with a message gives error 30, anything else error 20.
        if (!TextUtils.isEmpty(result.repMsg) && "10000".equals(result.pubStatus)) {
            listener.onResult(new PublicResBean().error(30, "\u4f60\u7684\u8d26\u53f7\u5b58\u5728\u5f02\u5e38\uff0c\u5982\u6709\u7591\u95ee\u8bf7\u4e0e\u5ba2\u670d\u8054\u7cfb\u3002",
                    result.repMsg));
        } else {
            listener.onResult(new PublicResBean().error(20, "\u4e0b\u8ba2\u5355\u5931\u8d25"));
        }
        listener.onStatus(2, result);
    }

    @Override
    public void release() {
        // Unregisters any receiver still waiting for the completion broadcast.
        stopReceiver();
    }

}
