// Stand-in for the IPayNow plugin's WeChat page: there is no WeChat here, so every payment comes back unpaid (respCode 02).
package com.ipaynow.wechatpay.plugin.inner_plugin.wechat_plugin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WeChatNotifyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String msg = getIntent().getStringExtra("respMsg");
        Intent data = new Intent();
        data.putExtra("respCode", "02");
        data.putExtra("errorCode", getIntent().getStringExtra("errorCode"));
        data.putExtra("respMsg", msg != null ? msg : "未支付：" + getIntent().getStringExtra("payVoucher"));
        setResult(RESULT_CANCELED, data);
        finish();
    }
}
