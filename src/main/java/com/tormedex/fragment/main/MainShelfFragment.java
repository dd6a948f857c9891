/*
 * Builds the bookshelf notice strip: a vertical LinearLayout holds one marquee view, style 3 or
 * style 2, picked from the AB test value. initData loads notices on a new thread and hands them to
 * whichever marquee exists, and onDestroyView releases that one.
 */
package com.tormedex.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tormedex.bean.ShelfNotificationBean;
import com.tormedex.lib.utils.ALog;
import com.tormedex.utils.AbTestUtils;
import com.tormedex.view.shelf.ShelfMarqueeViewStyle2;
import com.tormedex.view.shelf.ShelfMarqueeViewStyle3;

import org.json.JSONObject;

import java.util.HashMap;

import net.NetClient;
import params.PayParams;

/**
 * 书架：顶部公告跑马灯
 */
public class MainShelfFragment extends AbsFragment {

    private ShelfMarqueeViewStyle2 marqueeStyle2;
    private ShelfMarqueeViewStyle3 marqueeStyle3;

    @Override
    protected View inflate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        return layout;
    }

    @Override
    protected void initView(View view) {
        // 书架风格 style3 用样式 3，其余用样式 2
        if ("style3".equals(AbTestUtils.getShelfStyle())) {
            // Exactly one of the two marquee fields is set, so every later branch tests
            // marqueeStyle3 for null to find it.
            marqueeStyle3 = new ShelfMarqueeViewStyle3(getActivity(), null);
            ((ViewGroup) view).addView(marqueeStyle3);
        } else {
            marqueeStyle2 = new ShelfMarqueeViewStyle2(getActivity(), null);
            ((ViewGroup) view).addView(marqueeStyle2);
        }
    }

    @Override
    protected void initData(final View view) {
        new Thread(() -> {
            ShelfNotificationBean bean = new ShelfNotificationBean();
            try {
                // A failed request or bad JSON is logged, and the unparsed bean is still passed
                // on, so the marquee gets whatever list a new bean holds.
                bean.parseJSON(new JSONObject(NetClient.getInstance().call(PayParams.getApiUrl(), "321", new HashMap<>(), false, null)));
            } catch (Exception e) {
                ALog.log(e);
            }
            // 没有公告时跑马灯隐藏
            view.post(() -> {
                if (marqueeStyle3 != null) {
                    marqueeStyle3.setNotifications(bean.list);
                } else {
                    marqueeStyle2.setNotifications(bean.list);
                }
            });
        }).start();
    }

    @Override
    protected void setListener(View view) {
    }

    @Override
    public void onDestroyView() {
        if (marqueeStyle3 != null) {
            marqueeStyle3.release();
        } else {
            marqueeStyle2.release();
        }
        // Release runs before the base class tears down the view.
        super.onDestroyView();
    }
}
