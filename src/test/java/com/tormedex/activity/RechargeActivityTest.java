/*
 * Exercises RechargeActivity, opened through RechargeUtils.openRecharge with lottery type 3
 * against the stub server. Setup waits for four amount cells. Helpers press the pay button, pick a
 * row from the hidden other-pay-way list and wait for a toast. Tests cover coupon text per amount,
 * a timed amount removed after an hour, single selection across both pay-way lists, a null amount
 * entry, and each channel ending unpaid with its own toast and status text. waitFor is static and
 * is reused by VipActivityTest.
 */
package com.tormedex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dzrecharge.bean.PublicResBean;
import com.dzrecharge.constant.PayCallback;
import com.dzrecharge.constant.PayConfig;
import com.dzrecharge.constant.PayListener;
import com.ipaynow.wechatpay.plugin.inner_plugin.wechat_plugin.activity.WeChatNotifyActivity;
import com.ishugui.R;
import com.payeco.android.plugin.PayecoPluginLoadingActivity;
import com.tormedex.ServerTest;
import com.tormedex.bean.CellRechargeBean;
import com.tormedex.bean.recharge.RechargeListBean;
import com.tormedex.bean.recharge.RechargeListBeanInfo;
import com.tormedex.utils.RechargeUtils;
import com.tormedex.view.recharge.RechargeSelectPayWayView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.recharge.RechargeApi;
import app.recharge.channel.PayecoRechargeChannel;

@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest extends ServerTest {
    /**
     * Rebuilt before every test by openRecharge, so no state carries over between tests.
     */
    private RechargeActivity activity;

    @Before
    public void openRecharge() throws Exception {
        // openRecharge needs an activity to start from, so a bare Activity is built to host the
        // call.
        Activity shelf = Robolectric.buildActivity(Activity.class).setup().get();
        CellRechargeBean bean = new CellRechargeBean();
        bean.lotteryType = 3;
        RechargeUtils.openRecharge(shelf, bean);
        // The intent that openRecharge started from the host becomes the real RechargeActivity.
        activity = Robolectric.buildActivity(RechargeActivity.class, shadowOf(shelf).getNextStartedActivity()).setup().get();
        shadowOf(shelf).getNextStartedActivityForResult();
        // Amounts arrive after the list request, so setup waits for the four cells the stub serves
        // first. One of them is the timed entry that amountsCouponsAndCountdown sees removed.
        waitFor(() -> moneyGrid().getChildCount() == 4);
    }

    /**
     * 等到 done 成立；不成立就失败，并说出最后的提示
     */
    static void waitFor(BooleanSupplier done) throws Exception {
        // After await, the assert checks done once more, so an unmet condition fails here. The
        // latest toast is the message; String.valueOf turns no toast into the text null instead of
        // throwing.
        await(done);
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), done.getAsBoolean());
    }

    private RecyclerView moneyGrid() {
        // The amount grid is the recyclerView inside selectmoney; the pay-way view also holds a
        // child with that id.
        return (RecyclerView) activity.findViewById(R.id.selectmoney).findViewById(R.id.recyclerView);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void payAndWaitForFailure(String reason) throws Exception {
        activity.findViewById(R.id.button_recharge).performClick();
        // Every failure toast is the fixed unpaid prefix followed by the reason, so the whole text
        // is matched.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).equals("充值未成功：" + reason));
    }

    private void chooseOtherPayWay(int index) {
        // The other pay ways stay hidden until their header is clicked. The assert proves the list
        // expanded before a row in it is tapped.
        activity.findViewById(R.id.relative_payway_other).performClick();
        ViewGroup others = (ViewGroup) activity.findViewById(R.id.linearlayout_other_payway);
        assertEquals(View.VISIBLE, others.getVisibility());
        others.getChildAt(index).performClick();
        // Runs work the row click posted, so the caller's asserts see the new selection.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void amountsCouponsAndCountdown() {
        // Type 3 set on the bean in openRecharge reaches the activity through the intent.
        assertEquals(3, activity.getRechargeLotteryType());
        assertEquals("该金额暂无可用卡券", text(R.id.textview_coupon));
        // Cell 2 has a coupon. After idling, its rule is shown, no coupon is chosen yet (empty
        // id), and the log status reads 2.
        moneyGrid().getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("满50元送500看点", text(R.id.textview_coupon));
        assertEquals("", activity.getSelectCouponId());
        assertEquals("2", activity.getLogCouponStatus());
        ((ViewGroup) activity.findViewById(R.id.linearlayout_coupon)).getChildAt(0).performClick();
        // Tapping the first coupon row picks the coupon with id c1.
        assertEquals("c1", activity.getSelectCouponId());

        // 限时场到时后移除，所选金额回到第一项
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3601));
        // 3601 seconds of looper time passes the hour the timed entry lasts. The grid drops to
        // three cells, the first is the 6-yuan amount, and it becomes selected.
        assertEquals(3, moneyGrid().getChildCount());
        assertEquals("6元", ((TextView) moneyGrid().getChildAt(0).findViewById(R.id.textview_je)).getText().toString());
        assertTrue(moneyGrid().getChildAt(0).isSelected());
    }

    @Test
    public void theChosenOtherPayWayIsTheOneRowChecked() {
        // Picks the second hidden row. No other row in either list may stay selected, and tapping
        // the first main row must clear it again.
        chooseOtherPayWay(1);
        ViewGroup others = (ViewGroup) activity.findViewById(R.id.linearlayout_other_payway);
        RecyclerView main = (RecyclerView) activity.findViewById(R.id.selectpayway).findViewById(R.id.recyclerView);
        assertTrue(others.getChildAt(1).isSelected());
        assertFalse(others.getChildAt(0).isSelected() || main.getChildAt(0).isSelected() || main.getChildAt(1).isSelected());
        main.getChildAt(0).performClick();
        assertFalse(others.getChildAt(1).isSelected());
    }

    @Test
    public void reloadedListsShowEachOtherPayWayOnce() throws Exception {
        // Parses the JSON that RechargeApi.buildRequest returns for 191 and hands it to
        // setRechargeList as a second load. The hidden list must still hold three rows, not a
        // duplicate set.
        activity.setRechargeList(new RechargeListBeanInfo().parseJSON(new JSONObject(new RechargeApi(activity).buildRequest("191", new HashMap<String, Object>()))));
        assertEquals(3, ((ViewGroup) activity.findViewById(R.id.linearlayout_other_payway)).getChildCount());
    }

    @Test
    public void anEmptyAmountEntryIsPassedOver() {
        RechargeListBean payWay = ((RechargeSelectPayWayView) activity.findViewById(R.id.selectpayway)).getSelectedRecharge();
        // A null is inserted at index 1 of the selected way's amount list before the grid is
        // redrawn. Selection must start on cell 0 and move cleanly to cell 2 past the empty entry.
        payWay.getRechargeMoneyList().add(1, null);
        activity.referenceSelectPaywayView(payWay);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(moneyGrid().getChildAt(0).isSelected());
        moneyGrid().getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(moneyGrid().getChildAt(2).isSelected() && !moneyGrid().getChildAt(0).isSelected());
    }

    @Test
    public void alipayEndsUnpaid() throws Exception {
        payAndWaitForFailure("用户中途取消");
        // This channel leaves the status on the paying text; it never reaches a confirmation
        // state.
        assertEquals("正在支付…", text(R.id.textview_status));
    }

    @Test
    public void oppoNotifiesTheServerAndEndsUnpaid() throws Exception {
        // After the cancel toast, this channel asks the server. A second toast then carries the
        // not-credited reason, the status says the result is confirmed, and the page stays open.
        chooseOtherPayWay(0);
        payAndWaitForFailure("用户中途取消");
        waitFor(() -> "充值未到账".equals(ShadowToast.getTextOfLatestToast().replace("充值未成功：", "")));
        assertEquals("充值结果已确认", text(R.id.textview_status));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void payecoPluginAnswersUnpaid() throws Exception {
        chooseOtherPayWay(1);
        activity.findViewById(R.id.button_recharge).performClick();
        // Paying starts the plugin activity asynchronously. peek leaves the intent queued, and
        // getNextStartedActivity then takes it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent plugin = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayecoPluginLoadingActivity.class.getName(), plugin.getComponent().getClassName());
        // Running the plugin activity through setup makes it answer, and that answer must surface
        // as the order-cancelled toast.
        Robolectric.buildActivity(PayecoPluginLoadingActivity.class, plugin).setup();
        waitFor(() -> "充值未成功：订单已取消".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void payecoPaidAgainAfterACancelAnswersOnce() throws Exception {
        // 页面每次付款都新建渠道；这里同一渠道取消后再付，取消那次的接收器不应再回报
        List<String> results = new CopyOnWriteArrayList<>();
        // A channel is built directly so that one instance can pay twice. The listener records
        // each result's repMsg, and the list tolerates additions from another thread.
        PayecoRechargeChannel channel = new PayecoRechargeChannel(activity, "payeco", new PayConfig(new PayListener() {
            @Override
            public void onStatus(int status, PublicResBean bean) {
            }

            @Override
            public void onResult(PublicResBean bean) {
                results.add(bean.repMsg);
            }
        }));
        // The first pay's plugin intent is discarded. A W101 answer is broadcast by hand to the
        // channel's receiver, which must yield one cancelled result.
        channel.pay("p1", "6", new HashMap<String, String>(), (PayCallback) null);
        shadowOf(activity).getNextStartedActivity();
        activity.sendBroadcast(new Intent("com.merchant.demo.broadcast").setPackage(activity.getPackageName())
                .putExtra("upPay.Rsp", "{\"respCode\":\"W101\",\"respDesc\":\"用户取消\"}"));
        waitFor(() -> results.size() == 1);

        // The second pay on the same channel lets the plugin activity run and answer by itself.
        channel.pay("p1", "6", new HashMap<String, String>(), (PayCallback) null);
        Robolectric.buildActivity(PayecoPluginLoadingActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        Intent answer = new Intent("com.merchant.demo.broadcast").addCategory(Intent.CATEGORY_DEFAULT);
        // Waits until nothing is registered for the answer action, so any leftover receiver from
        // the first pay would show up as a third result.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(answer).isEmpty());
        // Exactly one cancelled result per pay. The first pay's receiver did not report the second
        // answer again.
        assertEquals(Arrays.asList("订单已取消", "订单已取消"), results);
    }

    @Test
    public void rdoPayPageBroadcastsUnpaid() throws Exception {
        chooseOtherPayWay(2);
        activity.findViewById(R.id.button_recharge).performClick();
        // This channel opens a page for result whose url lies under the stub server's API url.
        // Running RdoPayActivity yields the unpaid toast, and the confirmation query then fails.
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent page = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertTrue(page.getStringExtra("url").startsWith(server.getApiUrl()));
        Robolectric.buildActivity(RdoPayActivity.class, page).setup();
        waitFor(() -> "充值未成功：未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("充值结果确认失败", text(R.id.textview_status));
    }

    @Test
    public void weChatReturnsUnpaidAndTheServerConfirmsIt() throws Exception {
        // 手机上装有微信
        PackageInfo weChatApp = new PackageInfo();
        // Only a package name is registered with the shadow package manager, which is enough for
        // an installed-app check.
        weChatApp.packageName = "com.tencent.mm";
        shadowOf(activity.getPackageManager()).installPackage(weChatApp);
        ((RecyclerView) activity.findViewById(R.id.selectpayway).findViewById(R.id.recyclerView)).getChildAt(1).performClick();
        // 插件只在名为 main 的线程上调起，与设备一致
        String name = Thread.currentThread().getName();
        // The old name is restored in finally, so a failed wait still leaves the thread as it was
        // for later tests.
        Thread.currentThread().setName("main");
        try {
            activity.findViewById(R.id.button_recharge).performClick();
            waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        } finally {
            Thread.currentThread().setName(name);
        }
        Intent notify = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(WeChatNotifyActivity.class.getName(), notify.getComponent().getClassName());
        assertNotNull(notify.getStringExtra("payVoucher"));
        // A non-null resolve shows the notify activity is declared in the manifest Robolectric
        // loaded.
        assertNotNull(notify.resolveActivityInfo(activity.getPackageManager(), 0));
        Activity weChat = Robolectric.buildActivity(WeChatNotifyActivity.class, notify).setup().get();
        // Robolectric does not route results between activities it built separately. The notify
        // activity's code and intent are passed to the recharge activity by hand.
        shadowOf(activity).receiveResult(notify, shadowOf(weChat).getResultCode(), shadowOf(weChat).getResultIntent());
        // The server then confirms nothing was paid, giving the not-credited toast and the
        // confirmed status.
        waitFor(() -> "充值未成功：充值未到账".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("充值结果已确认", text(R.id.textview_status));
    }
}
