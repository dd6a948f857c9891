/*
 * Robolectric tests for search, running against the inherited server fixture. The first test
 * follows a user from the main screen's search entry through the hot words, the result list, the
 * "more" link on a recommended list and taps on book rows. It checks the intents each step starts
 * and the search logs the fixture records. Because results arrive asynchronously, the test waits
 * on conditions and idles the main looper. The second test gives the results adapter rows with no
 * known kind and checks that each binds to a bare View.
 */
package com.tormedex.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ishugui.R;
import com.tormedex.ServerTest;
import com.tormedex.activity.Main2Activity;
import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.bean.search.SearchResultItem;
import com.tormedex.view.CommenSingleBookView;
import com.tormedex.view.search.SowingBookView;
import com.tormedex.view.search.SpecialRecommendView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.TreeSet;

import app.adapter.SearchResultAdapter;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest extends ServerTest {

    @Test
    public void hotWordSearchShowsFiveKindsAndBookTapLogsAndOpensDetail() throws Exception {
        Main2Activity main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        main.findViewById(R.id.search_entry).performClick();
        // The search screen is built from the intent that the entry tap started, so it receives
        // whatever extras the entry passes.
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView hot = activity.findViewById(R.id.recycler_search_hot);
        RecyclerView result = activity.findViewById(R.id.recycler_search_result);
        // Hot words load after setup, so the test waits until a "剑" entry is present before it
        // uses the list.
        await(() -> findText(hot, "剑") != null);

        // 空关键词不搜索
        activity.findViewById(R.id.tv_search).performClick();
        // The sleep gives any request time to finish and the idle delivers its posted results, so
        // a still-GONE result list shows that no search ran, not that one is still pending.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, result.getVisibility());

        // Tapping a hot word puts it in the keyword box, hides the hot list and runs the search.
        findText(hot, "剑").performClick();
        await(() -> result.getAdapter().getItemCount() > 0);
        assertEquals(View.GONE, hot.getVisibility());
        assertEquals("剑", ((TextView) activity.findViewById(R.id.et_search_keyword)).getText().toString());
        // A TreeSet sorts and removes duplicate view types, so the string "[1, 2, 3, 4, 5]" checks
        // that exactly these five kinds appear, whatever the row order or repeat count.
        TreeSet<Integer> kinds = new TreeSet<>();
        for (int i = 0; i < result.getAdapter().getItemCount(); i++) {
            kinds.add(result.getAdapter().getItemViewType(i));
        }
        assertEquals("[1, 2, 3, 4, 5]", kinds.toString());

        // 推荐书单的“更多”打开更多推荐
        result.scrollToPosition(4);
        shadowOf(Looper.getMainLooper()).idle();
        findText(result, "更多").performClick();
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchRecommendMoreActivity.class.getName(), more.getComponent().getClassName());
        // Module 3001 is the id the recommend-more tests open with as well.
        assertEquals("3001", more.getStringExtra("search_recommend_moduleid"));

        result.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        View book = null;
        // The loop keeps the last attached CommenSingleBookView; if none is bound, book stays null
        // and the click below throws.
        for (int i = 0; i < result.getChildCount(); i++) {
            if (result.getChildAt(i).getClass() == CommenSingleBookView.class) {
                book = result.getChildAt(i);
            }
        }
        // No log exists before the tap, so the later await shows that the tap wrote one.
        assertNull(server.data().optJSONArray("searchLogs"));
        book.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("11000005", detail.getStringExtra("bookId"));
        await(() -> server.data().optJSONArray("searchLogs") != null);
        JSONArray logs = server.data().optJSONArray("searchLogs");
        assertNotNull(logs);
        JSONObject log = logs.getJSONObject(0);
        // The fields are joined into one string so that a single check covers id, type "book",
        // index 2 and the keyword.
        assertEquals("11000005 book 2 剑", log.getString("id") + " " + log.getString("type") + " " + log.getInt("index") + " " + log.getString("keyword"));

        // 专题推荐（第 0 行）和轮播书（第 1 行）也先上报带位置的日志再进详情
        assertEquals(SpecialRecommendView.class, result.getChildAt(0).getClass());
        assertEquals(SowingBookView.class, result.getChildAt(1).getClass());
        for (int i = 0; i < 2; i++) {
            result.getChildAt(i).performClick();
            assertEquals("11000005", shadowOf(activity).getNextStartedActivity().getStringExtra("bookId"));
            // A new local is made on each pass because the lambda can only capture effectively
            // final values, and i changes.
            int count = i + 2;
            await(() -> logs.length() == count);
            // The book tap wrote log 0, so row 0 adds log 1 with index 0 and row 1 adds log 2 with
            // index 1.
            JSONObject rowLog = logs.getJSONObject(i + 1);
            assertEquals("11000005 book " + i, rowLog.getString("id") + " " + rowLog.getString("type") + " " + rowLog.getInt("index"));
        }
    }

    @Test
    public void aRowOfNoKnownKindStaysEmpty() throws Exception {
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        RecyclerView result = controller.get().findViewById(R.id.recycler_search_result);
        RecyclerView.Adapter adapter = result.getAdapter();
        ((SearchResultAdapter) adapter).setData(Arrays.asList(new SearchResultItem().parseJSON(new JSONObject().put("type", 9)), null), true);
        for (int i = 0; i < 2; i++) {
            // Creating and binding holders directly through the adapter checks both rows without
            // relying on layout.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(result, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            assertEquals(View.class, holder.itemView.getClass());
        }
        controller.destroy();
    }
}
