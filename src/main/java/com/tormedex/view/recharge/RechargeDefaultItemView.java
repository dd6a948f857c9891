/*
 * Default amount item; it only passes the item type on to RechargeMoneyItemView.
 */
package com.tormedex.view.recharge;

import android.content.Context;

/**
 * 充值金额：默认项
 */
public class RechargeDefaultItemView extends RechargeMoneyItemView {

    public RechargeDefaultItemView(Context context, int itemType) {
        super(context, itemType);
    }
}
