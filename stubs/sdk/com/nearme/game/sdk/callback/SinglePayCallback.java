// Stand-in for the Oppo game-center SDK's pay callback.
package com.nearme.game.sdk.callback;

import com.nearme.game.sdk.common.model.biz.PayInfo;

public interface SinglePayCallback {
    void onSuccess(String result);

    void onFailure(String result, int code);

    void onCallCarrierPay(PayInfo payInfo, boolean isEnsure);
}
