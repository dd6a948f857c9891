package com.tormedex.utils;

import android.app.Activity;

import com.tormedex.bean.CellRechargeBean;

public class RechargeUtils {

    public static void openRecharge(Activity activity, CellRechargeBean cellRechargeBean) {
    }
}
