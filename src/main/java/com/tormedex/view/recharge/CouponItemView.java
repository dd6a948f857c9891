/*
 * Renders one coupon row for the recharge center's coupon list. The row has a fixed height and its
 * check image mirrors the selected flag of the bound coupon. The constructor builds the layout and
 * registers the click handler, and setCoupon binds a coupon afterwards. Until a coupon is bound,
 * clicks do nothing. A bound row reports its coupon to the CouponSelectView given at construction,
 * at most once per 500 ms.
 */
package com.tormedex.view.recharge;

import app.adapter.CouponData;
import app.view.CouponSelectView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tormedex.utils.DisplayUtils;
import com.ishugui.R;

/**
 * 充值中心 卡券列表 item view
 */
public class CouponItemView extends RelativeLayout {
    private ImageView checkImage;
    private Context context;
    /**
     * Set by setCoupon and read by the click handler. While it is null, clicks are ignored.
     */
    private CouponData.CouponItem coupon;
    /**
     * Holds the time of the last accepted click only. Clicks that are ignored do not move it.
     */
    private long lastClickTime = 0L;
    private CouponSelectView listener;

    public CouponItemView(Context context, CouponSelectView listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        initView();
        initEmpty();
        setupClickListener();
    }

    private void setupClickListener() {
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long clickTime = System.currentTimeMillis();
                // The 500 ms window runs from the last accepted click. For example, clicks at 0,
                // 300 and 600 ms forward only the first and the third.
                if (clickTime - lastClickTime > 500 && coupon != null) {
                    lastClickTime = clickTime;
                    listener.selectCouponBean(coupon);
                }
            }
        });
    }

    private void initEmpty() {

    }

    private void initView() {
        setBackgroundResource(R.drawable.com_recharge_all);
        int padding = DisplayUtils.dip2px(context, 15);
        setPadding(padding, 0, 0, 0);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this view as the root adds the layout's views as children of the row.
        View view = inflater.inflate(R.layout.view_nocoupon_item, this);
        checkImage = (ImageView) view.findViewById(R.id.imageview);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is discarded. The row is always measured at exactly 48dp tall,
        // converted to pixels for the device.
        int height = DisplayUtils.dip2px(context, 48);
        int newMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, newMeasureSpec);
    }

    public void setCoupon(CouponData.CouponItem bean) {
        this.coupon = bean;
        // Only the selected flag as it stands now is copied to the image. If the flag changes
        // later, setCoupon must be called again for the image to follow.
        checkImage.setSelected(bean.isSelected);
    }
}
