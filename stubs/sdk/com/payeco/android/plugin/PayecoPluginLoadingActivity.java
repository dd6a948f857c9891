// Stand-in for the Payeco pay plugin: no payment can be made here, it broadcasts every order back as unpaid (Status 01).
package com.payeco.android.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

public class PayecoPluginLoadingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JSONObject rsp = new JSONObject();
        try {
            JSONObject req = new JSONObject(getIntent().getStringExtra("upPay.Req"));
            rsp.put("respCode", "0000");
            rsp.put("respDesc", getIntent().getStringExtra("Environment"));
            rsp.put("MerchOrderId", req.optString("MerchOrderId"));
            rsp.put("Status", "01");
        } catch (Exception e) {
            rsp = new JSONObject();
        }
        Intent intent = new Intent(getIntent().getStringExtra("Broadcast"));
        intent.setPackage(getPackageName());
        intent.putExtra("upPay.Rsp", rsp.toString());
        sendBroadcast(intent);
        finish();
    }
}
