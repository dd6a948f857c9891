// Stand-in for the IPayNow plugin's result callback.
package callback;

import com.ipaynow.wechatpay.plugin.data.network.response.PayResponse;

import model.PayInfo2;

public abstract class ResultCallback {
    protected PayInfo2 payInfo;

    public abstract void onResult(PayResponse response);
}
