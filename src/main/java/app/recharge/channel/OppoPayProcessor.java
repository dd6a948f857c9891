/*
 * Runs an OPPO game-center payment for one product. pay requests an order through the inherited
 * requestOrder and, for a usable OrderOppoPayBean, startPay moves the SDK call onto a TaskRunner
 * thread. doSinglePay builds a PayInfo from the order bean and passes it to
 * GameCenterSDK.doSinglePay. Both the success and the failure callbacks pack the outcome into a
 * one-entry map list and hand it to reportPayResult. reportPayResult waits five seconds, notifies
 * the server on an io thread, and delivers status and result on the main thread. All progress goes
 * out through the inherited callback's onStatus and onResult.
 */
package app.recharge.channel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dzrecharge.bean.OrderNotifyBeanInfo;
import com.dzrecharge.bean.OrderOppoPayBean;
import com.dzrecharge.bean.PublicResBean;
import com.dzrecharge.constant.PayListener;
import com.dzrecharge.constant.RechargeCallback;
import com.dzrecharge.utils.PayLog;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.SinglePayCallback;
import com.nearme.game.sdk.common.model.biz.PayInfo;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * Oppo支付处理器
 */
public class OppoPayProcessor extends BasePayProcessor {

    public OppoPayProcessor(Context context, String payType, PayListener callback) {
        super(context, payType, callback);
    }

    @Override
    public void pay(String userId, String productId, HashMap<String, String> statInfo, RechargeCallback payCallback) {

        // Status 1 is reported before the order request; later steps report 2 on order failure and
        // 3 just before the SDK call.
        callback.onStatus(1, null);

        // requestOrder runs on the calling thread, and its result alone chooses among coupon,
        // success and failure branches.
        final PublicResBean publicRes = requestOrder(userId, productId, statInfo);
        // A coupon-paid order ends here with no further status or result from this method.
        if (null != publicRes && publicRes.isCounponPay) {
            return;
        } else {
            if (null != publicRes && publicRes.errorType == 0) {
                // Success needs both pubStatus "0" and an OrderOppoPayBean; a "0" status on any
                // other bean type falls to the failure branch.
                if ("0".equals(publicRes.pubStatus) && publicRes instanceof OrderOppoPayBean) {
                    OrderOppoPayBean orderOppoPayBean = (OrderOppoPayBean) publicRes;
                    onOrderCreated(orderOppoPayBean, statInfo);
                    startPay(orderOppoPayBean);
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
     * Copies the order number, attach and amount into the PayInfo constructor, and the product
     * description, product name and callback URL through setters.
     */
    private PayInfo buildPayInfo(OrderOppoPayBean oppoPayBean) {
        PayInfo payInfo = new PayInfo(oppoPayBean.order, oppoPayBean.attach, oppoPayBean.amount);
        payInfo.setProductDesc(oppoPayBean.productDesc);
        payInfo.setProductName(oppoPayBean.productName);
        payInfo.setCallbackUrl(oppoPayBean.callbackUrl);
        return payInfo;
    }

    /**
     * Reports status 3, then checks that the order number is present; an empty order ends with
     * error 20 and never reaches the SDK.
     */
    private void startPay(final OrderOppoPayBean oppoPayBean) {
        try {
            callback.onStatus(3, oppoPayBean);
            if (null != oppoPayBean && !TextUtils.isEmpty(oppoPayBean.order)) {
                // The SDK call runs as a TaskRunner task, so its exceptions are caught inside the
                // runnable; the outer catch only covers setup on the calling thread, and both
                // report error 23.
                com.tormedex.lib.utils.TaskRunner.execute(new Runnable() { //开始支付
                    @Override
                    public void run() {
                        try {
                            doSinglePay(oppoPayBean);
                        } catch (Exception e) {
                            PayLog.printException(e);
                            callback.onResult(new PublicResBean().error(23, "支付出现异常，请重试"));
                        }
                    }
                });
            } else {
                callback.onResult(new PublicResBean().error(20, "下订单失败"));
            }
        } catch (Exception e) {
            PayLog.printException(e);
            callback.onResult(new PublicResBean().error(23, "支付出现异常，请重试"));
        }
    }

    /**
     * Sends the SDK outcome to the server after a delay, then reports status 5 or 6 and the server
     * response, or the notify call's error, through onResult.
     */
    private void reportPayResult(final String payType, final ArrayList<HashMap<String, String>> payResList, final int isSinglePay) {
        try {
            // 延迟5秒后通知服务端
            Single.timer(5, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Long>() {
                        // Runs when the five-second timer fires, on RxJava's default computation
                        // scheduler for timer, and starts a second Single that does the network
                        // work.
                        public void notifyAfterDelay(Long aLong) throws Exception {
                            Single.create(new SingleOnSubscribe<PublicResBean>() {
                                public void subscribe(SingleEmitter<PublicResBean> e) {
                                    try {
                                        // Status 4 is reported from the io thread just before the
                                        // blocking notifyServerWithMode call; any exception it
                                        // throws is routed to onError instead of escaping.
                                        callback.onStatus(4, null);
                                        e.onSuccess(notifyServerWithMode(payType, payResList, isSinglePay));
                                    } catch (Exception e1) {
                                        e.onError(e1);
                                    }
                                }
                            }).subscribeOn(Schedulers.io())
                                    .observeOn(Schedulers.from(new Handler(Looper.getMainLooper())::post))
                                    .subscribe(new SingleObserver<PublicResBean>() {

                                        // Delivered on the main looper because observeOn posts
                                        // through a main-looper Handler.
                                        public void onSuccess(PublicResBean publicRes) {
                                            handleResponse(publicRes);
                                        }

                                        @Override
                                        public void onSubscribe(Disposable d) {

                                        }

                                        // pubStatus "0" gives status 5; anything else, including
                                        // null, gives 6. The response then always goes to
                                        // onResult, and only logging depends on it being an
                                        // OrderNotifyBeanInfo.
                                        public void handleResponse(PublicResBean publicRes) {
                                            if (null != publicRes && TextUtils.equals(publicRes.pubStatus, "0")) {
                                                callback.onStatus(5, publicRes);
                                            } else {
                                                callback.onStatus(6, publicRes);
                                            }
                                            callback.onResult(publicRes);

                                            if (null != publicRes && publicRes instanceof OrderNotifyBeanInfo) {
                                                PayLog.d("响应数据：" + publicRes);
                                            } else {
                                                PayLog.e("通知失败！");
                                            }
                                        }

                                        // A failed notification becomes error 12 carrying the
                                        // exception message and then takes the same
                                        // status-and-result path as a server response.
                                        public void onError(Throwable e) {
                                            handleResponse(new PublicResBean().error(12, e.getMessage()));
                                        }
                                    });
                        }

                        @Override
                        public void accept(Long aLong) throws Exception {
                            notifyAfterDelay(aLong);
                        }
                    });
        } catch (Exception e) {
        }
    }

    private void doSinglePay(final OrderOppoPayBean oppoPayBean) {
        PayInfo payInfo = buildPayInfo(oppoPayBean);
        // Every outcome the SDK reports through onSuccess or onFailure ends in reportPayResult, so
        // the server is notified whether or not the payment went through.
        GameCenterSDK.getInstance().doSinglePay(context, payInfo, new SinglePayCallback() {
            @Override
            public void onSuccess(String result) {
                ArrayList<HashMap<String, String>> payResList = new ArrayList<HashMap<String, String>>();
                HashMap<String, String> statuMap = new HashMap<String, String>();
                // The success map carries the SDK's result string, the order number and a fixed
                // success label.
                statuMap.put("payRes", result);
                statuMap.put("orderNum", oppoPayBean.order);
                statuMap.put("payResult", "oppo支付成功");
                payResList.add(statuMap);

                // The order bean's type is sent as the pay type, together with mode 2.
                reportPayResult(oppoPayBean.type, payResList, 2);
            }

            @Override
            public void onFailure(String result, int errCode) {
                // Error code 1004 also produces an immediate onResult error 2, and the failure is
                // still reported to the server, so after the delay status 4, then 5 or 6, and a
                // further onResult follow.
                if (errCode == 1004) { //用户中途取消
                    callback.onResult(new PublicResBean().error(2, "用户中途取消", "取消支付"));
                }
                ArrayList<HashMap<String, String>> payResList = new ArrayList<HashMap<String, String>>();
                HashMap<String, String> statuMap = new HashMap<String, String>();
                statuMap.put("payRes", result);
                statuMap.put("payResult", "oppo支付失败");
                // The error code is stored as text, so code 1004 becomes "1004".
                statuMap.put("payCode", errCode + "");
                statuMap.put("orderNum", oppoPayBean.order);
                payResList.add(statuMap);

                reportPayResult(oppoPayBean.type, payResList, 2);
            }

            @Override
            public void onCallCarrierPay(PayInfo payInfo, boolean isEnsure) {

            }
        });
    }

    @Override
    public void release() {
    }
}
