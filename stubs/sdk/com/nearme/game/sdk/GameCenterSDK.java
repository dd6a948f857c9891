// Stand-in for the Oppo game-center SDK: no payment can be made here, every order fails unpaid (1004).
package com.nearme.game.sdk;

import android.content.Context;

import com.nearme.game.sdk.callback.SinglePayCallback;
import com.nearme.game.sdk.common.model.biz.PayInfo;

public class GameCenterSDK {
    private static final GameCenterSDK INSTANCE = new GameCenterSDK();

    public static GameCenterSDK getInstance() {
        return INSTANCE;
    }

    public void doSinglePay(Context context, PayInfo payInfo, SinglePayCallback callback) {
        callback.onFailure(payInfo.order + " 未支付", 1004);
    }
}
