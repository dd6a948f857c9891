/*
 * Shows shelf notifications as a one-line ticker and opens the matching destination when tapped.
 * setNotifications copies the incoming list into the view's own list. One entry is shown at once,
 * while two or more start a MarqueeHandler chain that shows the next entry every 4000 ms, cycling
 * with currentIndex. The click listener identifies the shown entry by comparing the TextView's
 * text with each entry's noticeInfo, records tracking data and launches an activity chosen by
 * noticeType. release nulls the list and cancels pending rotation, after which setNotifications
 * only hides the view.
 */
package com.tormedex.view.shelf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormedex.activity.CenterDetailActivity;
import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.bean.ShelfNotificationBean;
import com.tormedex.fragment.main.MainShelfFragment;
import com.tormedex.pay.ui.CmRewardActivity;
import com.tormedex.utils.NetworkUtils;
import com.tormedex.utils.PhoneUtils;
import com.tormedex.utils.PreferenceUtils;
import com.tormedex.utils.RechargeUtils;
import com.tormedex.utils.StatisticsUtils;
import com.iss.app.ActivityUtils;
import com.iss.view.common.ToastUtils;
import com.ishugui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import router.IntentRouter;
import tracker.EventTracker;

/**
 * ShelfMarqueeView
 */

public class ShelfMarqueeViewStyle3 extends LinearLayout {

    /**
     * Holds noticeInfo alone, which is also what the click listener compares against.
     */
    private TextView contentView;
    /**
     * Cleared and refilled by setNotifications rather than replaced; set to null by release, which
     * every reader checks for.
     */
    private List<ShelfNotificationBean.ShelfNotification> notifications;
    /**
     * Bound to the looper of the thread that built the view; kept after release, which only
     * cancels its messages.
     */
    private MarqueeHandler scrollHandler;
    /**
     * Next index to show; a new list does not reset it, it only wraps to 0 at the list size.
     */
    private int currentIndex = 0;
    /**
     * Time in ms of the last click acted on.
     */
    private long lastClickTime = 0;

    /**
     * ShelfMarqueeView
     *
     * @param context context
     * @param attrs   attrs
     */
    public ShelfMarqueeViewStyle3(Context context, AttributeSet attrs) {
        // initView must run before any text is set, and initData creates the list and handler that
        // setNotifications uses.
        super(context, attrs);
        initView();
        initData();
        initClickListener();
    }

    private void initData() {
        this.notifications = new ArrayList<>();
        scrollHandler = new MarqueeHandler();
    }

    private void initView() {
        // Inflating with this as root attaches the layout, so the lookup finds the content view
        // among its children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_shelf_marquee_style3, this);
        contentView = (TextView) view.findViewById(R.id.tv_shelf_marquee_content);
    }

    /**
     * Shows the notification in the marquee.
     *
     * @param notification ShelfNotification
     */
    private void setMarqueeView(ShelfNotificationBean.ShelfNotification notification) {
        // Appending "" turns a null noticeInfo into "null"; such an entry is never matched on
        // click, which requires non-empty noticeInfo.
        contentView.setText(notification.noticeInfo + "");
    }

    /**
     * Sets the notifications to show; hides the view when there are none.
     *
     * @param notifications List
     */
    public void setNotifications(List<ShelfNotificationBean.ShelfNotification> notifications) {
        // A null or empty argument, or any call after release, only hides the view and leaves the
        // stored list and any running rotation untouched.
        if (this.notifications != null && notifications != null && notifications.size() > 0) {
            if (this.notifications.size() > 0) {
                this.notifications.clear();
            }
            // One notice is shown directly with nothing scheduled; a null single entry leaves the
            // list empty, yet the view is still made visible.
            if (notifications.size() == 1) {
                ShelfNotificationBean.ShelfNotification notification = notifications.get(0);
                if (notification != null) {
                    this.notifications.add(notification);
                    setMarqueeView(notification);
                }
            } else {
                this.notifications.addAll(notifications);
                // The first notice appears 10 ms later; repeated calls queue extra messages, which
                // the handler folds into one chain by removing pending ones before rescheduling.
                scrollHandler.sendEmptyMessageDelayed(MarqueeHandler.WHAT_CHAT_OUT_ANIMATIONED, 10);
            }
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Stops the rotation; afterwards setNotifications only hides the view.
     */
    public void release() {
        // After this, setNotifications hides the view and any late message stops at the handler's
        // null check.
        notifications = null;
        // Cancels the scheduled rotation so no further text changes occur.
        scrollHandler.removeMessages(MarqueeHandler.WHAT_CHAT_OUT_ANIMATIONED);
    }

    private void initClickListener() {
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Counted on every tap, before the debounce.
                StatisticsUtils.onEvent(getContext(), "b_shelf_recommend", null, 1L);

                long currentTimeMillis = System.currentTimeMillis();
                // For example, with clicks at 5000 ms and 5800 ms the second is ignored, while one
                // at 6100 ms is handled since 6100 − 5000 > 1000.
                if (currentTimeMillis - lastClickTime > 1000) {
                    lastClickTime = currentTimeMillis;
                    //防止数据被重新初始化导致的异常
                    if (notifications != null && notifications.size() > 0) {
                        for (int i = 0; i < notifications.size(); i++) {
                            ShelfNotificationBean.ShelfNotification data = notifications.get(i);
                            // Matching uses noticeInfo alone, so if two entries share the same
                            // text, the first in the list is used.
                            if (data != null && !TextUtils.isEmpty(data.noticeInfo) && contentView.getText().toString().equals(data.noticeInfo)) {
                                // Recharge entries open the recharge flow and skip tracking and
                                // the network check.
                                if (data.isNewActivity()) {
                                    RechargeUtils.openRecharge((Activity) getContext(), data.cellRechargeBean);
                                    return;
                                }
                                // An empty noticeType means the tap does nothing beyond the
                                // statistics event.
                                String type = data.noticeType;
                                if (!TextUtils.isEmpty(type)) {
                                    //统计推荐数据
                                    HashMap<String, String> datas = new HashMap<String, String>();
                                    // The tracked id prefers strId and falls back to id.
                                    if (!TextUtils.isEmpty(data.strId)) {
                                        datas.put("id", data.strId);
                                    } else {
                                        datas.put("id", data.id);
                                    }
                                    datas.put("url", data.url);
                                    EventTracker.getInstance().trackEvent("sj", "pmd", type, datas, null);
                                    // Tracking is already recorded, so with no network the tap
                                    // ends with only a toast.
                                    if (NetworkUtils.isNetworkAvailable(ShelfMarqueeViewStyle3.this.getContext())) {
                                        // Types without a branch here, such as "4" or "9", are
                                        // tracked but open nothing.
                                        if ("1".equals(type)) {//跳转详情
                                            String bookId = data.strId;
                                            Intent intent_catalog = new Intent(getContext(), BookDetailActivity.class);
                                            intent_catalog.putExtra("bookId", bookId);
                                            getContext().startActivity(intent_catalog);
                                            ActivityUtils.showActivity(getContext());
                                        } else if ("2".equals(type)) {
                                            // nothing to open for this type
                                        } else if ("3".equals(type)) {//类型H5
                                            String url = data.url;
                                            String title = data.strTitle;
                                            Intent intent = new Intent(getContext(), CenterDetailActivity.class);
                                            intent.putExtra("url", url);
                                            intent.putExtra("web", "1015");
                                            intent.putExtra("notiTitle", title);
                                            intent.putExtra("operatefrom", MainShelfFragment.class.getSimpleName());
                                            getContext().startActivity(intent);
                                            ActivityUtils.showActivity(getContext());
                                        } else if ("5".equals(type)) {//reward
                                            Intent intent = new Intent(getContext(), CmRewardActivity.class);
                                            intent.putExtra("tips", data.strTitle);
                                            intent.putExtra("desc", data.description);
                                            intent.putExtra("url", data.url);
                                            getContext().startActivity(intent);
                                            ActivityUtils.showActivity(getContext());
                                        } else if ("6".equals(type)) {
                                            // Needs a stored user id; without one a toast is shown
                                            // and nothing opens.
                                            if (TextUtils.isEmpty(PreferenceUtils.getInstance(getContext()).getUserId())) {
                                                ToastUtils.showToast("您还没登录，请先登录");
                                                return;
                                            }
                                            Intent intent = new Intent(getContext(), CenterDetailActivity.class);
                                            intent.putExtra("notiTitle", data.strTitle);
                                            intent.putExtra("url", data.url);
                                            intent.putExtra("web", "1016");
                                            intent.putExtra("operatefrom", MainShelfFragment.class.getSimpleName());
                                            HashMap<String, String> hashMap = new HashMap<String, String>();
                                            // The phone number reaches the opened page through the
                                            // priMap extra.
                                            String phone = PhoneUtils.getPhoneNumber(getContext());
                                            hashMap.put("phoneNum", phone);
                                            intent.putExtra("priMap", hashMap);
                                            getContext().startActivity(intent);
                                            ActivityUtils.showActivity(getContext());
                                        } else if ("7".equals(type) || "8".equals(type)) {
                                            if (NetworkUtils.isNetworkAvailable(getContext())) {
                                                if (TextUtils.isEmpty(PreferenceUtils.getInstance(getContext()).getUserId())) {
                                                    ToastUtils.showToast("您还没登录，请先登录");
                                                    return;
                                                }
                                                // Like type 6 but adds windowType "1", web "1017"
                                                // and strId in priMap, and logs c101 after
                                                // launching.
                                                Intent intent = new Intent(getContext(), CenterDetailActivity.class);
                                                intent.putExtra("notiTitle", data.strTitle);
                                                intent.putExtra("windowType", "1");
                                                intent.putExtra("url", data.url);
                                                intent.putExtra("web", "1017");
                                                intent.putExtra("operatefrom", MainShelfFragment.class.getSimpleName());
                                                HashMap<String, String> hashMap = new HashMap<String, String>();
                                                String phone = PhoneUtils.getPhoneNumber(getContext());
                                                hashMap.put("phoneNum", phone);
                                                hashMap.put("strId", data.strId);
                                                intent.putExtra("priMap", hashMap);
                                                getContext().startActivity(intent);
                                                ActivityUtils.showActivity(getContext());
                                                StatisticsUtils.onEvent(getContext(), "c101");
                                            } else {
                                                ToastUtils.showToast("网络连接错误，请检查网络..");
                                                return;
                                            }
                                        } else if ("10".equals(type)) {
                                            if (data.url.startsWith("http://")) {
                                                data.url = data.url.substring(7, data.url.length());
                                            }
                                            Intent intent = IntentRouter.getInstance().buildIntent(getContext(), 2, data.url, data.strTitle, "52", data.p_type);

                                            // A null from the router opens nothing.
                                            if (intent == null) {
                                                return;
                                            }
                                            getContext().startActivity(intent);
                                            ActivityUtils.showActivity(getContext());
                                        }
                                    } else {
                                        ToastUtils.showToast("网络连接错误，请检查网络..");
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Each message shows one notice and schedules the next in 4000 ms, giving one repeating chain
     * while the list is non-empty.
     */
    class MarqueeHandler extends Handler {

        private static final int WHAT_CHAT_OUT_ANIMATIONED = 10001;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_CHAT_OUT_ANIMATIONED:
                    // An emptied list (a single null notice replaced it) stops the rotation.
                    if (notifications != null && notifications.size() > 0) {
                        // Wraps the index: with three notices it shows 0, 1, 2, then resets to 0,
                        // also when a shorter list has replaced a longer one.
                        if (currentIndex >= notifications.size()) {
                            currentIndex = 0;
                        }
                        ShelfNotificationBean.ShelfNotification notification = notifications.get(currentIndex);
                        // A null entry keeps the previous text on screen but still uses its 4000
                        // ms slot.
                        if (notification != null) {
                            setMarqueeView(notification);
                        }
                        currentIndex++;

                        // Removing first leaves a single pending message even if several were
                        // queued.
                        scrollHandler.removeMessages(WHAT_CHAT_OUT_ANIMATIONED);
                        scrollHandler.sendEmptyMessageDelayed(WHAT_CHAT_OUT_ANIMATIONED, 4000);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
