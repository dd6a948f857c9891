/*
 * Runs an Alipay payment for one product. pay asks the inherited requestOrder for an order and,
 * when it gets a usable Alipay order, hands that order's orderInfo to the Alipay SDK's PayTask off
 * the main thread. The SDK's raw result string comes back as a what=1 message to a main-looper
 * Handler. That Handler turns it into a one-entry list of status maps and passes it to
 * notifyResult. notifyResult reports cancel and network errors at once, then sends the list to the
 * server on a background worker and, for every other status, reports the server's answer. All
 * progress goes out through the inherited callback's onStatus and onResult.
 */
package app.recharge.channel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.dzrecharge.bean.AlipayResult;
import com.dzrecharge.bean.OrderBeanAlipay;
import com.dzrecharge.bean.OrderNotifyBeanInfo;
import com.dzrecharge.bean.PublicResBean;
import com.dzrecharge.constant.PayListener;
import com.dzrecharge.constant.RechargeCallback;
import com.dzrecharge.utils.PayLog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 支付宝支付处理器
 */
public class AlipayProcessor extends BasePayProcessor {
    /**
     * The Handler is bound to the main looper, so result parsing and the callback calls run on the
     * UI thread whichever thread ran the pay runnable; only what=1 is acted on and any other
     * message is ignored.
     */
    private Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    Bundle data = msg.getData();
                    String rawResult = data.getString("result");
                    String orderNum = data.getString("orderNum");

                    // AlipayResult splits the raw SDK string into resultStatus and resultInfo; the
                    // map always carries resultInfo and orderNum so the server notification can be
                    // tied to the order.
                    AlipayResult result = new AlipayResult(rawResult);
                    String resultInfo = result.resultInfo;
                    String resultStatus = result.resultStatus;
                    ArrayList<HashMap<String, String>> payResList = new ArrayList<>();
                    HashMap<String, String> statuMap = new HashMap<String, String>();
                    statuMap.put("resultInfo", resultInfo);
                    statuMap.put("orderNum", orderNum);
                    // Both 9000 and 8000 set result to "1"; any other status, including 6001 and
                    // 6002, sets "2" with the status in desc, so for example 4000 gives
                    // "resultStatus=4000|支付宝支付错误".
                    if (TextUtils.equals(resultStatus, "9000") || TextUtils.equals(resultStatus, "8000")) {
                        if (TextUtils.equals(resultStatus, "9000")) {
                            // 判断resultStatus 为“9000”则代表支付成功
                            statuMap.put("desc", "resultStatus=9000|支付成功");
                        } else {
                            // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                            statuMap.put(
                                    "desc",
                                    "resultStatus=8000|支付成功支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）");
                        }
                        statuMap.put("result", "1");
                        payResList.add(statuMap);
                    } else {
                        statuMap.put("desc", "resultStatus=" + resultStatus + "|支付宝支付错误");
                        statuMap.put("result", "2");
                        payResList.add(statuMap);
                    }
                    // resultStatus is passed along so notifyResult can decide which outcomes reach
                    // onResult directly and which wait for the server.
                    notifyResult(payResList, resultStatus);

                    break;
                }
                default:
                    break;
            }

        }
    };

    /**
     * 支付宝支付处理器
     */
    public AlipayProcessor(Context context, String payType, PayListener callback) {
        super(context, payType, callback);
    }

    @Override
    public void pay(String custId, String productId, HashMap<String, String> statInfo, RechargeCallback payCallback) {
        // Status 1 is reported before the order request; later steps report 2 on order failure and
        // 3 just before the SDK call.
        callback.onStatus(1, null);

        // requestOrder runs on the calling thread, and its result alone chooses among coupon,
        // success and failure branches.
        final PublicResBean publicRes = requestOrder(custId, productId, statInfo);
        // A coupon-paid order ends here with no further status or result from this method.
        if (null != publicRes && publicRes.isCounponPay) {
            return;
        } else {
            if (null != publicRes && publicRes.errorType == 0) {
                // Success needs both pubStatus "0" and an Alipay order bean; a "0" status on any
                // other bean type falls to the failure branch.
                if ("0".equals(publicRes.pubStatus) && publicRes instanceof OrderBeanAlipay) {
                    OrderBeanAlipay orderBeanAlipay = (OrderBeanAlipay) publicRes;
                    onOrderCreated(orderBeanAlipay, statInfo);
                    startAlipay(orderBeanAlipay);
                } else {
                    // A "10000" status with a non-empty repMsg is reported as error 30 carrying
                    // the server message; every other failure here is error 20.
                    if (!TextUtils.isEmpty(publicRes.repMsg) && "10000".equals(publicRes.pubStatus)) {
                        callback.onResult(new PublicResBean().error(30, "你的账号存在异常，如有疑问请与客服联系。", publicRes.repMsg));
                    } else {
                        callback.onResult(new PublicResBean().error(20, "下订单失败"));
                    }
                    callback.onStatus(2, publicRes);
                }
            } else {
                // Reached when requestOrder returned null or a nonzero errorType; status 2 then
                // carries that value, possibly null.
                callback.onResult(new PublicResBean().error(20, "下订单失败"));
                callback.onStatus(2, publicRes);
            }
        }
    }

    /**
     * Reports status 3, then starts the SDK call; an empty orderInfo ends with error 20 without
     * touching the SDK, and exceptions raised while setting up are logged and reported as error
     * 23.
     */
    private void startAlipay(final OrderBeanAlipay payBean) {
        try {
            callback.onStatus(3, payBean);
            if (null != payBean && !TextUtils.isEmpty(payBean.orderInfo)) {
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // PayTask needs an Activity, so the processor's context must be one; pay
                        // blocks until the SDK returns, which is why it is kept off the main
                        // looper.
                        PayTask alipay = new PayTask((Activity) context);
                        String result = alipay.pay(payBean.orderInfo, true);

                        // The result goes back through messageHandler so handleMessage runs on the
                        // main thread in both threading cases below.
                        Message msg = new Message();
                        msg.what = 1;
                        Bundle bundle = new Bundle();
                        bundle.putString("result", result);
                        bundle.putString("orderNum", payBean.orderNum);
                        msg.setData(bundle);
                        messageHandler.sendMessage(msg);
                    }
                };
                // 在主线程时另开线程执行支付
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else {
                    // Off the main looper the blocking call runs inline on the caller's thread.
                    payRunnable.run();
                }
            } else {
                callback.onResult(new PublicResBean().error(20, "下订单失败"));
            }
        } catch (Exception e) {
            PayLog.logException(e);
            callback.onResult(new PublicResBean().error(23, "支付出现异常，请重试"));
        }
    }

    private void notifyResult(final ArrayList<HashMap<String, String>> payResList, final String resultStatus) {
        // For 6001 and 6002 onResult is sent here, before the server call, and the worker below
        // skips status 4, 5, 6 and a second onResult for them; the server still receives their
        // status list.
        if (TextUtils.equals(resultStatus, "6001")) {
            // 用户手动中断支付
            callback.onResult(new PublicResBean().error(2, "用户中途取消", "取消支付"));
        } else if (TextUtils.equals(resultStatus, "6002")) {
            // 网络连接出错
            callback.onResult(new PublicResBean().error(14, "网络连接出错", "网络连接出错，请重试"));
        }

        new AsyncHelper.Worker<Void, Void, PublicResBean>() {

            @Override
            protected PublicResBean doInBackground(Void... params) {
                PayLog.d("正在通知服务端");
                if (!TextUtils.equals(resultStatus, "6001") && !TextUtils.equals(resultStatus, "6002")) {
                    // Status 4 is reported from the worker's background thread, before the
                    // blocking notifyServer call.
                    callback.onStatus(4, null);
                }
                return notifyServer(payType, payResList);
            }

            @Override
            protected void onPostExecute(PublicResBean publicRes) {
                super.onPostExecute(publicRes);
                // For all other statuses the server answer decides: pubStatus "0" gives status 5,
                // anything else, including null, gives 6, and the response itself goes to
                // onResult.
                if (!TextUtils.equals(resultStatus, "6001") && !TextUtils.equals(resultStatus, "6002")) {
                    if (null != publicRes && TextUtils.equals(publicRes.pubStatus, "0")) {
                        callback.onStatus(5, publicRes);
                    } else {
                        callback.onStatus(6, publicRes);
                    }
                    callback.onResult(publicRes);
                }

                // Only logging depends on whether the response is an OrderNotifyBeanInfo.
                if (null != publicRes && publicRes instanceof OrderNotifyBeanInfo) {
                    PayLog.d("响应数据：" + publicRes);
                } else {
                    PayLog.e("通知失败！");
                }
            }
        }.executeTask();
    }

    @Override
    public void release() {
    }
}
