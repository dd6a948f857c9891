/*
 * Shows a membership screen with two tabs, each holding a fragment built from data that one
 * background request supplies. initData starts load, which calls request 381 off the main thread
 * and parses the vipinfo and svipinfo objects into the two fields. load then hands control back to
 * the UI thread through showTab. Tab clicks also go to showTab, which can start another load when
 * the chosen tab still has no data.
 */
package com.tormedex.activity;

import android.app.Fragment;
import android.os.Bundle;
import android.view.View;

import com.ishugui.R;
import com.tormedex.BaseActivity;
import com.tormedex.bean.SuperVipBean;
import com.tormedex.bean.VipOpenListBeanInfo;
import com.tormedex.fragment.OpenSuperVipFragment;
import com.tormedex.fragment.OpenVipFragment;
import com.tormedex.lib.utils.TaskRunner;

import org.json.JSONObject;

import java.util.HashMap;

import app.recharge.RechargeApi;

/**
 * 会员中心：开通会员、超级会员两页
 */
public class VipActivity extends BaseActivity {
    /**
     * Written on the background thread in load and read on the UI thread in showTab; null means
     * the member data is not available.
     */
    private VipOpenListBeanInfo vipInfo;
    private SuperVipBean superVipBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        load(false);
    }

    private void load(final boolean superVip) {
        final RechargeApi api = new RechargeApi(this);
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject(api.buildRequest("381", new HashMap<String, Object>()));
                    vipInfo = new VipOpenListBeanInfo().parseJSON(json.getJSONObject("vipinfo"));
                    superVipBean = new SuperVipBean().parseJSON(json.getJSONObject("svipinfo"));
                } catch (Exception e) {
                    // Only vipInfo is cleared on failure, so showTab takes the no-data path for
                    // the standard tab; superVipBean keeps the value it had.
                    vipInfo = null;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Passes false for load, so a failed fetch shows its page instead of
                        // fetching again in a loop.
                        showTab(superVip, false);
                    }
                });
            }
        });
    }

    @Override
    protected void setListener() {
        findViewById(R.id.tab_vip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(false, true);
            }
        });
        findViewById(R.id.tab_svip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(true, true);
            }
        });
    }

    /**
     * 未取到会员数据时开通会员页显示无网络，可重试
     * @param load 所选页缺数据时先再取一次 381
     */
    private void showTab(boolean superVip, boolean load) {
        if (isFinishing()) {
            return;
        }
        // A click on a tab whose data is missing fetches again and returns; that fetch ends in a
        // showTab call with load false, which then builds the page.
        if (load && (superVip ? superVipBean : vipInfo) == null) {
            load(superVip);
            return;
        }
        Bundle args = new Bundle();
        Fragment fragment = superVip ? new OpenSuperVipFragment() : new OpenVipFragment();
        args.putSerializable(superVip ? "svipinfo" : "vipinfo", superVip ? superVipBean : vipInfo);
        fragment.setArguments(args);
        findViewById(R.id.tab_vip).setSelected(!superVip);
        findViewById(R.id.tab_svip).setSelected(superVip);
        // commitAllowingStateLoss lets the replace go through even when this runs after the
        // activity state has been saved, as it can after the async load.
        getFragmentManager().beginTransaction().replace(R.id.vip_content, fragment).commitAllowingStateLoss();
        if (!superVip && vipInfo == null) {
            // Runs the pending replace at once, so the new fragment is attached before setPrompt
            // is called on it.
            getFragmentManager().executePendingTransactions();
            ((OpenVipFragment) fragment).setPrompt(null);
        }
    }
}
