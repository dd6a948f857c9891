/*
 * Robolectric tests for the bookshelf notice marquee in Main2Activity. The first two tests run the
 * real shelf with the server fixture's notices, once in the default style and once in style3,
 * which is chosen through the "dz.sp.ab.shelf.style" preference. Each advances the main looper
 * clock to watch the notices turn, taps the notice on screen, then destroys the activity and
 * checks that turning stops. The other tests build ShelfMarqueeViewStyle2 and
 * ShelfMarqueeViewStyle3 directly from notices made by notice(). They check how a list holding
 * only null is handled, and how a tap is routed by notice type, login state and a recharge bean.
 */
package com.tormedex.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ishugui.R;
import com.tormedex.ServerTest;
import com.tormedex.activity.CenterDetailActivity;
import com.tormedex.activity.Main2Activity;
import com.tormedex.activity.RechargeActivity;
import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.bean.CellRechargeBean;
import com.tormedex.bean.ShelfNotificationBean.ShelfNotification;
import com.tormedex.pay.ui.CmRewardActivity;
import com.tormedex.view.shelf.ShelfMarqueeViewStyle2;
import com.tormedex.view.shelf.ShelfMarqueeViewStyle3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;


@RunWith(RobolectricTestRunner.class)
public class MainShelfFragmentTest extends ServerTest {

    /**
     * Notices arrive from the server after setup, so the helper waits until the content text is
     * non-empty.
     */
    private static TextView marqueeText(View marquee) throws Exception {
        TextView text = marquee.findViewById(R.id.tv_shelf_marquee_content);
        await(() -> text.length() > 0);
        return text;
    }

    @Test
    public void shelfTabTurnsTheServersNoticesAndOpensTheShownOne() throws Exception {
        ActivityController<Main2Activity> controller = Robolectric.buildActivity(Main2Activity.class).setup();
        Main2Activity activity = controller.get();
        View marquee = activity.findViewById(R.id.main_content);
        TextView text = marqueeText(marquee);
        // The text's parent is the style2 marquee view, which is the view that takes the click.
        ShelfMarqueeViewStyle2 view = (ShelfMarqueeViewStyle2) text.getParent();
        assertEquals("新书 : 《山河故人》上架，三代人的聚散离合", text.getText().toString());

        // Four seconds of looper time move the marquee from the first notice to the second, and a
        // tap acts on the notice on screen at that moment.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("活动 : 周末读书节，好书限时免费", text.getText().toString());
        view.performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(CenterDetailActivity.class.getName(), web.getComponent().getClassName());
        // The notice opens CenterDetailActivity with web code 1015 and the shelf fragment as its
        // source tag.
        assertEquals("1015", web.getStringExtra("web"));
        assertEquals("MainShelfFragment", web.getStringExtra("operatefrom"));
        CenterDetailActivity page = Robolectric.buildActivity(CenterDetailActivity.class, web).setup().get();
        assertEquals("周末读书节", page.getTitle().toString());
        // The check uses startsWith, so the target URL may carry more after this prefix.
        assertTrue(((TextView) page.findViewById(R.id.tv_target)).getText().toString().startsWith("http://127.0.0.1/notice/weekend"));

        // 离开页面后不再轮播
        controller.destroy();
        // After destroy the view reports no notices, and another 8 seconds leave the text
        // unchanged, so no turn is left scheduled.
        assertFalse(view.hasNotifications());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals("活动 : 周末读书节，好书限时免费", text.getText().toString());
    }

    @Test
    public void shelfStyle3ShowsOnlyTheNoticeAndOpensTheRechargeOne() throws Exception {
        // The preference is written with commit before the activity is built, so the shelf reads
        // style3 during setup.
        RuntimeEnvironment.getApplication().getSharedPreferences("dz.sp", Context.MODE_PRIVATE).edit()
                .putString("dz.sp.ab.shelf.style", "style3").commit();
        ActivityController<Main2Activity> controller = Robolectric.buildActivity(Main2Activity.class).setup();
        Main2Activity activity = controller.get();
        TextView text = marqueeText(activity.findViewById(R.id.main_content));
        assertTrue(text.getParent() instanceof ShelfMarqueeViewStyle3);
        // Style3 shows the notice text without the "新书 : " type prefix that style2 adds.
        assertEquals("《山河故人》上架，三代人的聚散离合", text.getText().toString());

        // 充值活动公告带着它的 lotteryType 打开充值页
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals("充值满 30 元送 10 元书券", text.getText().toString());
        ((View) text.getParent()).performClick();
        Intent recharge = shadowOf(activity).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), recharge.getComponent().getClassName());
        // The 0 default makes a missing extra fail, so the recharge page must receive lotteryType
        // 3.
        assertEquals(3, recharge.getIntExtra("lotteryType", 0));

        // 离开页面后不再轮播
        controller.destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        // Once the activity is destroyed, the style3 marquee also stops turning.
        assertEquals("充值满 30 元送 10 元书券", text.getText().toString());
    }

    @Test
    public void aLoneNullNoticeStopsTheTurning() {
        Main2Activity activity = Robolectric.buildActivity(Main2Activity.class).setup().get();
        // These views are built on their own with no attributes, apart from the shelf.
        ShelfMarqueeViewStyle2 style2 = new ShelfMarqueeViewStyle2(activity, null);
        ShelfMarqueeViewStyle3 style3 = new ShelfMarqueeViewStyle3(activity, null);
        style2.setNotifications(Arrays.asList(notice("1", "a", null), notice("3", "b", null)));
        style3.setNotifications(Arrays.asList(notice("1", "a", null), notice("3", "b", null)));
        // Replacing a two-notice list with one that holds only null leaves style2 with nothing to
        // show, even after 8 seconds. Style3 gets the same lists but is not asserted on.
        style2.setNotifications(Collections.singletonList(null));
        style3.setNotifications(Collections.singletonList(null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertFalse(style2.hasNotifications());
    }

    /**
     * Fills the info, title and description from the type, so type "5" gives "title 5" and "desc
     * 5", which the reward page checks read back.
     */
    private static ShelfNotification notice(String type, String strId, String url) {
        ShelfNotification notice = new ShelfNotification();
        notice.noticeInfo = "notice " + type;
        notice.noticeType = type;
        notice.strId = strId;
        notice.url = url;
        notice.strTitle = "title " + type;
        notice.description = "desc " + type;
        return notice;
    }

    /**
     * 点一条公告：新建的跑马灯没有点击间隔限制
     */
    private static Intent tap(Main2Activity activity, ShelfNotification notice) {
        // The helper returns null when the tap starts no activity.
        ShelfMarqueeViewStyle2 view = new ShelfMarqueeViewStyle2(activity, null);
        view.setNotifications(Collections.singletonList(notice));
        view.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aTapActsByTheNoticeType() {
        Main2Activity activity = Robolectric.buildActivity(Main2Activity.class).setup().get();

        // Type 1 opens book detail and uses strId as the bookId.
        Intent detail = tap(activity, notice("1", "11000002", null));
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("11000002", detail.getStringExtra("bookId"));

        // Type 5 opens the reward page, titled from strTitle, with the description and the url
        // joined by a newline.
        Intent reward = tap(activity, notice("5", null, "http://127.0.0.1/r"));
        assertEquals(CmRewardActivity.class.getName(), reward.getComponent().getClassName());
        CmRewardActivity rewardPage = Robolectric.buildActivity(CmRewardActivity.class, reward).setup().get();
        assertEquals("title 5", rewardPage.getTitle().toString());
        assertEquals("desc 5\nhttp://127.0.0.1/r", ((TextView) rewardPage.findViewById(R.id.tv_target)).getText().toString());

        // 未登录：只提示
        assertNull(tap(activity, notice("6", null, "http://127.0.0.1/6")));
        assertEquals("您还没登录，请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(tap(activity, notice("8", "n8", "http://127.0.0.1/8")));

        // Storing a user id under "dz.sp.user.id" makes the later taps count as logged in.
        activity.getSharedPreferences("dz.sp", Context.MODE_PRIVATE).edit().putString("dz.sp.user.id", "u1").commit();
        Intent signed = tap(activity, notice("6", null, "http://127.0.0.1/6"));
        // Type 6 then opens web code 1016 with a priMap that holds phoneNum.
        assertEquals("1016", signed.getStringExtra("web"));
        assertTrue(((HashMap<?, ?>) signed.getSerializableExtra("priMap")).containsKey("phoneNum"));
        // Type 7 opens CenterDetailActivity as web code 1017, with windowType "1" and its strId
        // passed in priMap.
        Intent popup = tap(activity, notice("7", "n7", "http://127.0.0.1/7"));
        assertEquals(CenterDetailActivity.class.getName(), popup.getComponent().getClassName());
        assertEquals("1017", popup.getStringExtra("web"));
        assertEquals("1", popup.getStringExtra("windowType"));
        assertEquals("n7", ((HashMap<?, ?>) popup.getSerializableExtra("priMap")).get("strId"));

        // Type 10 routes by url: a bookdetail host with a bookId opens that book's detail, and an
        // unknown host starts nothing.
        Intent routed = tap(activity, notice("10", null, "http://bookdetail?bookId=11000005"));
        assertEquals(BookDetailActivity.class.getName(), routed.getComponent().getClassName());
        assertEquals("11000005", routed.getStringExtra("bookId"));
        assertNull(tap(activity, notice("10", null, "http://nowhere?x=1")));
        // Type 2 starts nothing, even though it has a book id.
        assertNull(tap(activity, notice("2", "11000002", null)));

        // 充值活动优先于类型
        ShelfNotification recharge = notice("1", "11000002", null);
        // Setting cellRechargeBean makes even a type 1 notice open the recharge page.
        recharge.cellRechargeBean = new CellRechargeBean();
        Intent opened = tap(activity, recharge);
        assertEquals(RechargeActivity.class.getName(), opened.getComponent().getClassName());
    }
}
