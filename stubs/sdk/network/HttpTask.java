// Stand-in for the IPayNow plugin's order request (no IPayNow server here): checks the order and hands it to WeChat (channel 13).
package network;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.ipaynow.wechatpay.plugin.data.network.response.PayResponse;
import com.ipaynow.wechatpay.plugin.pay.WeChatPayLauncher;
import com.ipaynow.wechatpay.plugin.utils.StringUtil;

import request.RequestBase;
import widget.LoadingIndicator;

public class HttpTask {
    private final RequestBase request;
    private ProgressDialog progressDialog;
    private LoadingIndicator loadingView;

    public HttpTask(RequestBase request, int type) {
        this.request = request;
    }

    public void setProgressDialog(ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    public void setLoadingView(LoadingIndicator loadingView) {
        this.loadingView = loadingView;
    }

    public void execute(final String... params) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Uri uri = Uri.parse("?" + params[0]);
                final PayResponse response = new PayResponse();
                String voucher = uri.getQueryParameter("payVoucher");
                if (StringUtil.isEmpty(uri.getQueryParameter("orderId")) || StringUtil.isEmpty(voucher)) {
                    response.respCode = "01";
                    response.errorCode = "PE001";
                    response.respMsg = "订单参数不全";
                } else {
                    response.respCode = "00";
                    response.respData.put("payChannelType", "13");
                    response.respData.put("appId", WeChatPayLauncher.appId());
                    response.respData.put("payVoucher", voucher);
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        request.callback.onResult(response);
                    }
                });
            }
        }).start();
    }
}
