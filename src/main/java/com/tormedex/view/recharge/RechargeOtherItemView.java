/*
 * Other-amount item; it only passes the item type on to RechargeMoneyItemView.
 */
package com.tormedex.view.recharge;

import android.content.Context;

/**
 * 充值金额：其它金额项
 */
public class RechargeOtherItemView extends RechargeMoneyItemView {

    public RechargeOtherItemView(Context context, int itemType) {
        super(context, itemType);
    }
}
