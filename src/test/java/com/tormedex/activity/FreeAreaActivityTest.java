/*
 * Robolectric tests of FreeAreaActivity against the "free" templates in StubServer's data. They
 * check which item view each list position gets, where taps on books, banners and "more" lead, and
 * the empty, empty-template and offline cases. Tests edit server.data() before starting the
 * activity so the first request sees the change. start, item and opened wait for content, build
 * one row and read the launch a click caused.
 */
package com.tormedex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ishugui.R;
import com.tormedex.ServerTest;
import com.tormedex.activity.detail.BookDetailActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import freeview.FreeBannerView;
import freeview.FreeBookItemView;
import freeview.FreeBookRowView;
import freeview.FreeEmptyView;
import freeview.FreeLoadMoreView;
import freeview.FreeMoreTitleView;
import freeview.FreeVerticalBookView;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FreeAreaActivityTest extends ServerTest {

    private FreeAreaActivity start(Intent intent) throws Exception {
        FreeAreaActivity activity = Robolectric.buildActivity(FreeAreaActivity.class, intent).setup().get();
        // Waits until the list has rows or a toast has appeared, which covers both the data and
        // the failure outcomes; an empty page still passes because the empty view is itself a row.
        await(() -> ((RecyclerView) activity.findViewById(R.id.recyclerview)).getAdapter().getItemCount() > 0
                || ShadowToast.getLatestToast() != null);
        return activity;
    }

    /**
     * 第 position 个条目，建好并绑定
     */
    private static View item(FreeAreaActivity activity, int position) {
        RecyclerView recyclerView = activity.findViewById(R.id.recyclerview);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Creates and binds a new holder outside any layout, so rows far down the list can be
        // checked and clicked; each call returns a new view.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String opened(FreeAreaActivity activity, View view, int id) {
        view.findViewById(id).performClick();
        // getNextStartedActivity consumes the recorded launch, so each check sees only what this
        // click started. If nothing was launched, the next line would throw, which is why the
        // banner test reads the launch directly.
        Intent started = shadowOf(activity).getNextStartedActivity();
        return started.getComponent().getClassName() + " " + started.getExtras();
    }

    @Test
    public void freeAreaShowsEachTempletAndItsTapsOpenTheirTargets() throws Exception {
        FreeAreaActivity activity = start(new Intent());
        List<Class<?>> views = new ArrayList<>();
        RecyclerView recyclerView = activity.findViewById(R.id.recyclerview);
        for (int position = 0; position < recyclerView.getAdapter().getItemCount(); position++) {
            views.add(item(activity, position).getClass());
        }
        // Thirteen rows in three templates, each opening with a FreeMoreTitleView: five, five and
        // three rows.
        assertEquals(Arrays.<Class<?>>asList(
                FreeMoreTitleView.class, FreeBookRowView.class, FreeBookItemView.class, FreeBookItemView.class, FreeLoadMoreView.class,
                FreeMoreTitleView.class, FreeBookRowView.class, FreeVerticalBookView.class, FreeVerticalBookView.class, FreeVerticalBookView.class,
                FreeMoreTitleView.class, FreeBookRowView.class, FreeBannerView.class), views);
        assertEquals("星海归途", ((TextView) item(activity, 2).findViewById(R.id.textview_title)).getText().toString());
        // Position 5 is the second template's title, and its more link is hidden.
        assertEquals(View.GONE, item(activity, 5).findViewById(R.id.text_more).getVisibility());

        String detail = "com.tormedex.activity.detail.BookDetailActivity Bundle[{bookId=";
        // The Bundle text is compared literally, so bookId must be the only extra.
        assertEquals(detail + "11000001}]", opened(activity, item(activity, 1), R.id.siglebookview));
        item(activity, 3).performClick();
        assertEquals(BookDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        item(activity, 8).performClick();
        assertEquals("11000006", shadowOf(activity).getNextStartedActivity().getStringExtra(BookDetailActivity.KEY_BOOK_ID));
        assertEquals(detail + "11000005}]", opened(activity, item(activity, 12), R.id.img_zt_free));

        // 更多：只看这一个模板
        item(activity, 0).findViewById(R.id.text_more).performClick();
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals("free_today", more.getStringExtra("action"));
        // The more intent carries action "free_today". Started as its own screen, it sets its
        // title and lists that one template's five rows, and its load-more row repeats the same
        // action.
        FreeAreaActivity moreActivity = start(more);
        assertEquals("今日限免", moreActivity.getTitle().toString());
        assertEquals(5, ((RecyclerView) moreActivity.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        item(moreActivity, 4).findViewById(R.id.tv_loadmore_title).performClick();
        assertEquals("free_today", shadowOf(moreActivity).getNextStartedActivity().getStringExtra("action"));
    }

    @Test
    public void aTempletWithNoBooksIsLeftOut() throws Exception {
        // Replaces the second template with one that has no items; 13 rows minus its 5 leaves 8.
        server.data().getJSONArray("free").put(1, new JSONObject().put("title", "空").put("items", new JSONArray()));
        FreeAreaActivity activity = start(new Intent());
        assertEquals(8, ((RecyclerView) activity.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void aBannerWithNoPictureTakesNoTap() throws Exception {
        // Drops img_url from the second item of the third template; the banner image at position
        // 12 then starts nothing.
        server.data().getJSONArray("free").getJSONObject(2).getJSONArray("items").getJSONObject(1).remove("img_url");
        FreeAreaActivity activity = start(new Intent());
        item(activity, 12).findViewById(R.id.img_zt_free).performClick();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void noTempletsShowTheEmptyViewAndNoServerShowsTheNoNetMessage() throws Exception {
        // Action "none" gets no templets, so the only row is the empty view, whose store button
        // opens Main2Activity on tab 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FreeAreaActivity.class).putExtra("action", "none");
        FreeAreaActivity activity = start(intent);
        View empty = item(activity, 0);
        assertTrue(empty instanceof FreeEmptyView);
        assertEquals(Main2Activity.class.getName() + " Bundle[{tab=1}]", opened(activity, empty, R.id.tv_go_store));

        // With the server stopped, the request fails, which gives the no-net toast and no rows.
        server.stop();
        FreeAreaActivity offline = start(new Intent());
        assertEquals(activity.getString(R.string.free_no_net), ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) offline.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        // A new server lets the inherited @After stopServer act on a running one.
        server = StubServer.start();
    }
}
