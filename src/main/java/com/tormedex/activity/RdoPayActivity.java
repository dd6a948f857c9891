/*
 * Has no layout. onCreate reads the url extra and requests it on a TaskRunner task. It then
 * broadcasts the parsed err_code and errdes to this app's package only, sets the activity result
 * from err_code and finishes.
 */
package com.tormedex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tormedex.lib.utils.TaskRunner;

import org.json.JSONObject;

import net.NetClient;

/**
 * RDO 网页支付：打开支付地址，把支付结果广播给渠道
 */
public class RdoPayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String url = getIntent().getStringExtra("url");
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                // setPackage limits the broadcast to receivers in this app.
                Intent intent = new Intent("com.broadcast.recharge.rdo").setPackage(getPackageName());
                try {
                    JSONObject json = new JSONObject(NetClient.getInstance().requestUrl(url, null, null));
                    // When the reply has no err_code, the broadcast carries 99.
                    intent.putExtra("err_code", json.optInt("err_code", 99));
                    intent.putExtra("errdes", json.optString("errdes"));
                } catch (Exception e) {
                    // On any failure err_code is not put, so the read below falls back to 99 and
                    // the result is RESULT_CANCELED.
                    intent.putExtra("errdes", String.valueOf(e));
                }
                sendBroadcast(intent);
                // Only err_code 0 gives RESULT_OK; 99 or any other code gives RESULT_CANCELED.
                setResult(intent.getIntExtra("err_code", 99) == 0 ? RESULT_OK : RESULT_CANCELED);
                finish();
            }
        });
    }
}
