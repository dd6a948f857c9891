/*
 * Runs one payment attempt against the shared PayEnvironment and handles its server result.
 * startPayment checks the thread, permissions, WeChat presence, initialization, order fields and
 * pay channel, and records most outcomes as flags in the environment. It then loads the dynamic
 * library and launches the payment; on a failed check it shows a toast, dismisses and drops any
 * progress dialog, and returns false. PayPlugin calls submitRequest only after a true result, and
 * it posts the order as a query string through HttpTask with a progress dialog or a loading view.
 * onResult closes those indicators and opens WeChatNotifyActivity with either the error details or
 * the channel data.
 */
package payflow;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.ipaynow.wechatpay.plugin.data.network.response.PayResponse;
import com.ipaynow.wechatpay.plugin.inner_plugin.wechat_plugin.activity.WeChatNotifyActivity;
import com.ipaynow.wechatpay.plugin.log.PluginLog;
import com.ipaynow.wechatpay.plugin.pay.WeChatPayLauncher;
import com.ipaynow.wechatpay.plugin.utils.PayParamUtil;
import com.ipaynow.wechatpay.plugin.utils.StringUtil;

import java.util.HashMap;
import java.util.List;

import bridge.NativeBridge;
import callback.ResultCallback;
import environment.PayEnvironment;
import loader.DynamicLibLoader;
import model.PayInfo2;
import network.HttpTask;
import permission.PermissionChecker;
import request.RequestBase;
import request.RequestParams;
import widget.LoadingIndicator;
import widget.LoadingIndicatorImpl;
import widget.ToastBuilder;

/**
 *回调类
 *
 */
public final class WeChatPayCallback extends ResultCallback {

    /**
     * Supplied by PayPlugin.pay and preferred over loadingView when present; a failed check in
     * startPayment dismisses it and sets it to null.
     */
    private ProgressDialog progressDialog = null;
    /**
     * Created in submitRequest only when no progress dialog was supplied, so a fresh instance ends
     * up with just one of the two indicators.
     */
    private LoadingIndicator loadingView = null;
    /**
     * Built in submitRequest around this callback and whichever indicator exists, then handed to
     * HttpTask as its RequestBase.
     */
    private RequestParams requestParams = null;

    public final void submitRequest(){

        final PayEnvironment pe = PayEnvironment.getInstance();
        if (null == progressDialog)
            loadingView = new LoadingIndicatorImpl(pe.getContext());
        if (null != progressDialog)
            progressDialog.setMessage("");
        if (null != loadingView)
            loadingView.setMessage("");

        // payInfo is the inherited field that startPayment fills, so submitRequest relies on
        // startPayment having run successfully first.
        final String param = PayParamUtil.toQueryString(payInfo, true);
        if (progressDialog != null)
            requestParams = new RequestParams(this, progressDialog);
        if (null != loadingView)
            requestParams = new RequestParams(this, loadingView);
        // With a dialog set, only the first assignment runs; otherwise loadingView was just
        // created and the second one runs, so request is non-null on either path.
        final RequestBase request = requestParams;
        // The body is the order query string with a funcode pair and a deviceType pair appended,
        // and deviceType is fixed at 01.
        final String requestData = new StringBuffer().append(param).append("&funcode=").append("")
                .append("&deviceType=").append("01").toString();
        final HttpTask task = new HttpTask(request, 1);
        //进度框优先，其次为加载视图
        if (request.progressDialog != null) {
            task.setProgressDialog(request.progressDialog);
        } else if (request.loadingView != null) {
            task.setLoadingView(request.loadingView);
        }
        task.execute(requestData);
        // The environment's loading flag is cleared as soon as execute returns, not when the
        // response is handled in onResult.
        pe.setLoading(false);
    }

    /**
     * Replaces the stored dialog reference without dismissing the previous dialog.
     */
    public final void setProgressDialog(final ProgressDialog progressDialog){
        if(this.progressDialog !=null){
            this.progressDialog = null;

        }
        this.progressDialog =progressDialog;
    }

    @Override
    public final void onResult(final PayResponse response) {
        // Both indicators are closed first, whatever the response holds, so neither stays on
        // screen once a result arrives.
        if (progressDialog != null)
            progressDialog.dismiss();
        if (null != loadingView)
            loadingView.dismiss();

        // respCode is compared without a null check, so every response must carry one; 01 and 02
        // take the error path, and any other code is read as payment data.
        final String respCode = response.respCode;
        if (respCode.equals("01") || respCode.equals("02")) {

            final String errorCode = response.errorCode;
            final String respMsg = response.respMsg;
            final PayEnvironment pe = PayEnvironment.getInstance();
            final Intent intent = new Intent(pe.getContext(), WeChatNotifyActivity.class);
            final Bundle bundle = new Bundle();
            bundle.putString("errorCode", errorCode);
            bundle.putString("respMsg", respMsg);
            intent.putExtras(bundle);

            // When the environment holds an activity, the notify screen is started for a result
            // with request code 0; otherwise it is started from the stored context.
            if (pe.getActivity() != null) {
                pe.getActivity().startActivityForResult(intent, 0);
            } else {
                pe.getContext().startActivity(intent);
            }
        } else {

            // payChannelType is dereferenced directly, so respData must contain it here; only
            // channel 13 opens the notify screen, and other channel types end with the indicators
            // closed.
            final HashMap<String, String> responseMap = response.respData;
            final String channelType = responseMap.get("payChannelType");
            final String mchId = responseMap.get("");
            final String appId = responseMap.get("appId");
            final String payVoucher = responseMap.get("payVoucher");
            if (channelType.equals("13")) {
                // The dialog was already dismissed above; clearing the field only releases the
                // reference before the notify screen opens.
                progressDialog = null;
                final PayEnvironment pe = PayEnvironment.getInstance();
                final Intent intent = new Intent(pe.getContext(), WeChatNotifyActivity.class);
                final Bundle bundle = new Bundle();
                bundle.putString("appId", appId);
                bundle.putString("", mchId);
                bundle.putString("payVoucher", payVoucher);
                intent.putExtras(bundle);

                if (pe.getActivity() != null) {
                    pe.getActivity().startActivityForResult(intent, 0);
                } else {
                    pe.getContext().startActivity(intent);
                }
            }
        }

    }



    /**
     * Accepts either a raw parameter string, which is parsed, or a ready PayInfo2; any other type
     * leaves the inherited payInfo as it was. Returns true only after WeChatPayLauncher.launch has
     * been called.
     */
    public final boolean startPayment(final Object payInfo) {
        final PayEnvironment pe = PayEnvironment.getInstance();
        PluginLog.print("");
        final PermissionChecker pc = PermissionChecker.getInstance();

        //////////////////////////////////////环境检测--开始//////////////////////////////////////////////
        //未允许异步调用时，必须在主线程调用，否则提示并返回
        if (!pe.isAllowAsync() && !(Thread.currentThread().getName().equalsIgnoreCase("main"))) {
            // A failure records mainThread as false, so the environment reflects the outcome of
            // the latest attempt.
            new ToastBuilder(pe.getContext()).setMessage("请传入请在主线程调用插件").setCenter().build().show();
            pe.setMainThread(false);
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            return false;
        }
        pe.setMainThread(true);

        //检测权限，若没有，提示并返回
        if (!pe.isPermissionChecked() && !pc.checkPermissions(pe.getContext())) {
            // Once permissions have passed, the flag lets later payments skip checkPermissions; a
            // failure resets it so the next call checks again.
            new ToastBuilder(pe.getContext()).setMessage("请传入请在AndroidManifest中添加所需权限").setCenter().build().show();
            pe.setPermissionChecked(false);
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            return false;
        }
        pe.setPermissionChecked(true);

        //检测是否安装微信，若没，提示并返回
        if(pe.isWeChatChecked() && !pe.isWeChatInstalled()){
            // The cached installation result is used only when isWeChatChecked is already true;
            // otherwise the package scan further down decides.
            new ToastBuilder(pe.getContext()).setMessage("").setCenter().build().show();
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            return false;
        }

        //检测是否已初始化，若没有，提示并返回
        if (!pe.isInitCalled()) {
            new ToastBuilder(pe.getContext()).setMessage("请先调用插件初始化方法").setCenter().build().show();
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            return false;
        }
        // A string that PayParamUtil cannot parse yields null and stops here, before any order
        // field is read.
        if (payInfo instanceof String) {
            this.payInfo = PayParamUtil.parse((String) payInfo);
            if (this.payInfo == null) {
                new ToastBuilder(pe.getContext()).setMessage("").setCenter().build().show();
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                return false;
            }

        }
        if (payInfo instanceof PayInfo2)
            this.payInfo = (PayInfo2) payInfo;

        //////////////////////////////////////环境检测--结束//////////////////////////////////////////////

        //////////////////////////////////////入参检测--开始//////////////////////////////////////////////
        //校验入参
        final PayInfo2 orderInfo = this.payInfo;
        // All ten fields must be non-empty, and a single blank field rejects the whole order with
        // a toast.
        if (StringUtil.isEmpty(orderInfo.mchId) ||
                StringUtil.isEmpty(orderInfo.orderId) ||
                StringUtil.isEmpty(orderInfo.nonceStr) ||
                StringUtil.isEmpty(orderInfo.sign) ||
                StringUtil.isEmpty(orderInfo.body) ||
                StringUtil.isEmpty(orderInfo.totalFee) ||
                StringUtil.isEmpty(orderInfo.notifyUrl) ||
                StringUtil.isEmpty(orderInfo.tradeNo) ||
                StringUtil.isEmpty(orderInfo.payVoucher) ||
                StringUtil.isEmpty(orderInfo.timestamp)) {
            new ToastBuilder(pe.getContext()).setMessage("").setCenter().build().show();
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            return false;
        }

        // A stored isSupportedPayChannel skips the package name check; otherwise checkPayChannel
        // decides, and the outcome is stored as payReady.
        if (!pe.isSupportedPayChannel() && !pc.checkPayChannel(this.payInfo.packageName)) {
            new ToastBuilder(pe.getContext()).setMessage("").setCenter().build().show();
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            pe.setPayReady(false);
            return false;
        }
        pe.setPayReady(true);


        if (!pe.isWeChatChecked()) {
            // Scans every installed package for the com.tencent.mm name, ignoring case, and stops
            // at the first match.
            final List<PackageInfo> packages = pe.getContext().getPackageManager().getInstalledPackages(0);
            boolean isInstalled = false;
            for (int i = 0; i < packages.size(); i++) {
                final PackageInfo packageInfo = packages.get(i);
                if (packageInfo.packageName.equalsIgnoreCase("com.tencent.mm")) {
                    isInstalled = true;
                    break;
                }
            }
            // With no match, a report goes through NativeBridge and the attempt ends without
            // launching anything.
            if (!isInstalled) {
                NativeBridge.prepare();
                NativeBridge.report(null, "", "");
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                // The checked flag stays false after a miss, so the scan runs again on the next
                // payment.
                pe.setWeChatChecked(false);
                return false;
            }
        }

        //////////////////////////////////////入参检测--结束//////////////////////////////////////////////

        //告诉pe，已完成微信检查
        pe.setWeChatChecked(true);

        // Reached only when every environment and parameter check above has passed.
        pe.startPayProcess();


        //////////////////////////////////////支付请求--开始//////////////////////////////////////////////
        pe.setWeChatChecked(true);

        if (this.payInfo == null) {
            new ToastBuilder(pe.getContext()).setMessage("插件调起失败").setCenter().build().show();
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            return false;
        }

        // The loader runs only when the environment does not already record a loaded library; a
        // failed load stores false so the next attempt tries loading again.
        if (!(pe.isDynamicLibLoaded() || DynamicLibLoader.getInstance().load(pe.getContext()).isLoaded())) {
            new ToastBuilder(pe.getContext()).setMessage("加载动态库失败").setCenter().build().show();
            pe.setDynamicLibLoaded(false);
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            return false;
        }
        pe.setDynamicLibLoaded(true);
        // The launch happens inside startPayment, so in PayPlugin.pay it comes before
        // submitRequest sends the order request.
        WeChatPayLauncher.prepare("");
        WeChatPayLauncher.launch(this.payInfo);


        //////////////////////////////////////支付请求--结束//////////////////////////////////////////////

        return true;
    }

}
