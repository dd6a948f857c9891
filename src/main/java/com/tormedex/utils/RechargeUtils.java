/*
 * Opens the recharge screen for a cell's lottery type, then calls ActivityUtils.showActivity on
 * the calling activity.
 */
package com.tormedex.utils;

import android.app.Activity;
import android.content.Intent;

import com.iss.app.ActivityUtils;
import com.tormedex.activity.RechargeActivity;
import com.tormedex.bean.CellRechargeBean;

public class RechargeUtils {

    public static void openRecharge(Activity activity, CellRechargeBean cellRechargeBean) {
        Intent intent = new Intent(activity, RechargeActivity.class);
        // A null bean still opens the screen, with lotteryType 0.
        intent.putExtra("lotteryType", cellRechargeBean == null ? 0 : cellRechargeBean.lotteryType);
        activity.startActivity(intent);
        ActivityUtils.showActivity(activity);
    }
}
