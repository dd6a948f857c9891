/*
 * Drives VipActivity and its super VIP tab against the stub server. open builds the activity and
 * waits for two plan rows. click taps every row of a list whose text starts with a label, then
 * runs 100 ms of looper time. chosen reads a price row's selection from its background selector.
 * Tests cover prices per plan and channel, paying from the point balance, a failing channel, the
 * no-network view and its retry, taps on the offline page, super VIP prices per channel, and an
 * empty super VIP plan that posts a store event and finishes.
 */
package com.tormedex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.ishugui.R;
import com.tormedex.ServerTest;
import com.tormedex.bean.SuperVipBean;
import com.tormedex.event.EventBus;
import com.tormedex.event.EventMessage;
import com.tormedex.fragment.OpenSuperVipFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;


@RunWith(RobolectricTestRunner.class)
public class VipActivityTest extends ServerTest {
    private VipActivity activity;

    private void open() throws Exception {
        activity = Robolectric.buildActivity(VipActivity.class).setup().get();
        // The list may not exist until its fragment is added, so the null check comes before the
        // count.
        RechargeActivityTest.waitFor(() -> list(R.id.recyclerView_vipitem) != null && list(R.id.recyclerView_vipitem).getChildCount() == 2);
    }

    private ViewGroup list(int id) {
        return (ViewGroup) activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int listId, String label) {
        ViewGroup group = list(listId);
        for (int i = 0; i < group.getChildCount(); i++) {
            // Rows are cast to TextView, so this fits only text-row lists. Every row matching the
            // prefix is clicked, not just the first.
            if (((TextView) group.getChildAt(i)).getText().toString().startsWith(label)) {
                group.getChildAt(i).performClick();
            }
        }
        // 100 ms of looper time lets delayed UI updates from the click run before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private boolean chosen(ListView prices, int row) {
        StateListDrawable background = (StateListDrawable) prices.getChildAt(row).getBackground();
        // A row counts as chosen when its selector shows anything other than its last state entry,
        // which the test treats as the plain background.
        return background.getCurrent() != background.getStateDrawable(background.getStateCount() - 1);
    }

    private void payAndWaitFor(int button, String toast) throws Exception {
        activity.findViewById(button).performClick();
        RechargeActivityTest.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void vipPlansPricesAndBalancePay() throws Exception {
        open();
        // The default channel pays in points: 0 yuan and 1500 points needed. Switching channel
        // shows 15 with 5.0 off, and the quarterly plan shows 30 with 10.0 deductible.
        assertEquals("0 元", text(R.id.textview_num));
        assertEquals("需 1500 看点", text(R.id.textview_yh));
        click(R.id.recyclerView_payway, "支付宝");
        assertEquals("15", text(R.id.textview_num));
        assertEquals("已优惠 5.0 元", text(R.id.textview_yh));
        click(R.id.recyclerView_vipitem, "季卡");
        assertEquals("30 元", text(R.id.textview_num));
        assertEquals("可抵扣 10.0 元", text(R.id.textview_yh));

        // Tapping the title reveals the benefits view.
        activity.findViewById(R.id.vip_open_title).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vipqyview).getVisibility());

        // 看点余额 2000：季卡（4000）不够，包月（1500）可开通
        click(R.id.recyclerView_payway, "看点支付");
        // The balance check fails with the not-enough-points toast. After the monthly plan is
        // picked, the same button opens it and the page finishes.
        payAndWaitFor(R.id.textview_pay, "看点余额不足");
        click(R.id.recyclerView_vipitem, "连续包月");
        Thread.sleep(500);
        payAndWaitFor(R.id.textview_pay, "开通成功");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void channelPayEndsUnpaidAndRefreshesOnReturn() throws Exception {
        open();
        click(R.id.recyclerView_payway, "支付宝");
        payAndWaitFor(R.id.textview_pay, "充值未成功：用户中途取消");
        // A channel failure keeps the page open. The test clicks the quarterly plan, runs five
        // seconds of looper time, then waits for row 0 to be selected again.
        assertFalse(activity.isFinishing());
        click(R.id.recyclerView_vipitem, "季卡");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        RechargeActivityTest.waitFor(() -> list(R.id.recyclerView_vipitem).getChildAt(0).isSelected());
    }

    @Test
    public void withoutNetworkTheRetryLoadsAgain() throws Exception {
        // With the server down, the first load shows the no-network view. Child 1 holds the
        // message and child 2 the retry button.
        server.stop();
        activity = Robolectric.buildActivity(VipActivity.class).setup().get();
        View defaultView = activity.findViewById(R.id.defaultview_nonet);
        RechargeActivityTest.waitFor(() -> defaultView != null && defaultView.getVisibility() == View.VISIBLE);
        ViewGroup content = (ViewGroup) defaultView;
        assertEquals("网络连接失败", ((TextView) content.getChildAt(1)).getText().toString());
        startServer();
        // Retry hides the default view at once, before the reload ends. Both tabs must then load
        // their two-row lists.
        content.getChildAt(2).performClick();
        assertEquals(View.GONE, defaultView.getVisibility());
        RechargeActivityTest.waitFor(() -> list(R.id.recyclerView_vipitem).getChildCount() == 2);
        activity.findViewById(R.id.tab_svip).performClick();
        RechargeActivityTest.waitFor(() -> list(R.id.listview_vip_price_list) != null && list(R.id.listview_vip_price_list).getChildCount() == 2);
        activity.findViewById(R.id.tab_vip).performClick();
        RechargeActivityTest.waitFor(() -> list(R.id.recyclerView_vipitem) != null && list(R.id.recyclerView_vipitem).getChildCount() == 2);
    }

    @Test
    public void offlineTheDefaultViewTakesTaps() throws Exception {
        server.stop();
        activity = Robolectric.buildActivity(VipActivity.class).setup().get();
        // Offline, the svip tab shows the default view over the rule text. The touch at the rule
        // text's position must not open a dialog.
        activity.findViewById(R.id.tab_svip).performClick();
        RechargeActivityTest.waitFor(() -> activity.findViewById(R.id.tv_go_vip_store) != null && activity.findViewById(R.id.defaultview_nonet).isShown());
        int[] at = new int[2];
        activity.findViewById(R.id.tv_go_vip_store).getLocationInWindow(at);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // The down and up events go through the decor view, so hit-testing picks the target
            // rather than calling the rule view directly.
            activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + 5, at[1] + 5, 0));
        }
        // 读屏点到空页下的规则文字：没有规则可示
        activity.findViewById(R.id.tv_go_vip_store).performAccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, null);
        // Running queued work first means any dialog the accessibility click posted would already
        // exist.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void superVipPricesRuleAndOrder() throws Exception {
        open();
        activity.findViewById(R.id.tab_svip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView prices = (ListView) activity.findViewById(R.id.listview_vip_price_list);
        // Two prices with the first chosen. Clicking the yearly label moves the choice to row 1.
        assertEquals(2, prices.getCount());
        assertTrue(chosen(prices, 0) && !chosen(prices, 1));
        click(R.id.listview_vip_price_list, "超级会员年卡");
        assertTrue(chosen(prices, 1) && !chosen(prices, 0));
        // This channel offers a single price and leaves it unchosen. Switching back restores both
        // prices.
        click(R.id.rcy_pay_way, "OPPO");
        assertEquals(1, prices.getCount());
        assertFalse(chosen(prices, 0));
        activity.findViewById(R.id.tv_go_vip_store).performClick();
        // The rule text opens a dialog whose message starts with the rule wording.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("超级会员可免费读"));
        click(R.id.rcy_pay_way, "支付宝");
        assertEquals(2, prices.getCount());
        payAndWaitFor(R.id.bt_order, "充值未成功：用户中途取消");
    }

    @Test
    public void superVipWithoutPlansSendsToTheStore() throws Exception {
        open();
        // A fragment built from an empty SuperVipBean replaces the content, so no plan exists.
        OpenSuperVipFragment fragment = new OpenSuperVipFragment();
        Bundle args = new Bundle();
        args.putSerializable("svipinfo", new SuperVipBean());
        fragment.setArguments(args);
        // commitNow puts the fragment's views in place before the default view is looked up.
        activity.getFragmentManager().beginTransaction().replace(R.id.vip_content, fragment).commitNow();
        Subscriber subscriber = new Subscriber();
        // The subscriber is registered only around the button click. Its first event must carry
        // request code 30025 and the store type, and the activity finishes.
        EventBus.getDefault().register(subscriber);
        ViewGroup defaultView = (ViewGroup) activity.findViewById(R.id.defaultview_nonet);
        assertEquals("暂无超级会员套餐", ((TextView) defaultView.getChildAt(1)).getText().toString());
        defaultView.getChildAt(2).performClick();
        EventBus.getDefault().unregister(subscriber);
        assertEquals(30025, subscriber.events.get(0).requestCode);
        assertEquals("store", subscriber.events.get(0).bundle.getString("event_bookstore_type"));
        assertTrue(activity.isFinishing());
    }

    /**
     * Keeps every EventMessage passed to onEvent, in arrival order.
     */
    public static class Subscriber {
        final List<EventMessage> events = new ArrayList<>();

        public void onEvent(EventMessage message) {
            events.add(message);
        }
    }
}
