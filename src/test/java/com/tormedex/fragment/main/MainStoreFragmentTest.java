/*
 * Robolectric tests of Main2Activity's store tab, fed by the ServerTest server. storeList opens
 * the activity on tab 1 and returns the fragment's RecyclerView once its adapter has items. Each
 * test then creates and binds view holders through the adapter by position, checking which views
 * come in which order and which book id a click puts into the BookDetailActivity intent. The
 * second test edits server.data() before storeList, so the edit is in place when the list is
 * filled.
 */
package com.tormedex.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ishugui.R;
import com.tormedex.ServerTest;
import com.tormedex.activity.Main2Activity;
import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.view.store.ListItemView;
import com.tormedex.view.store.StoreListBookView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainStoreFragmentTest extends ServerTest {
    /**
     * 书城页的列表，模板到了才返回
     */
    private static RecyclerView storeList() throws Exception {
        // The extra tab=1 picks the store tab; the fragment's root view in main_content is cast
        // directly, so that view must be the RecyclerView itself.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Main2Activity.class).putExtra("tab", 1);
        Main2Activity activity = Robolectric.buildActivity(Main2Activity.class, intent).setup().get();
        RecyclerView recyclerView = (RecyclerView) activity.getFragmentManager().findFragmentById(R.id.main_content).getView();
        // The condition reads only the adapter count, not laid-out children, so a caller that
        // needs child views must still idle the main looper, as the first test does.
        await(() -> recyclerView.getAdapter().getItemCount() > 0);
        return recyclerView;
    }

    @Test
    public void storeTabShowsEveryTempletStyleAndOpensTheTappedBook() throws Exception {
        RecyclerView recyclerView = storeList();
        Main2Activity activity = (Main2Activity) recyclerView.getContext();

        // 每个位置建一个条目：各模板的视图按服务器给的顺序出现
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        List<String> views = new ArrayList<>();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            // Holders are made and bound straight from the adapter instead of read from laid-out
            // children, so every position is checked, including ones never on screen.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(position));
            adapter.bindViewHolder(holder, position);
            String name = holder.itemView.getClass().getSimpleName();
            // A name is added only when it differs from the previous one, so the four
            // StoreListBookView books after the first title record one entry; the list checks the
            // sequence of view kinds, not how many positions each takes.
            if (views.isEmpty() || !views.get(views.size() - 1).equals(name)) {
                views.add(name);
            }
        }
        assertEquals(Arrays.asList(
                "ListTitleView", "StoreListBookView", "ListItemView",            // 1 StoreTempletBuilder
                "ListTitleView", "ListItemView",                                 // 2 ThreeRowBuilder
                "ListTitleView", "SigleBooKViewV",                               // 3 TwoBlockBuilder
                "ListTitleView", "CommenSingleBookView",                         // 4 HeaderAndContentBuilder
                "ListTitleView", "StoreGridBookView",                            // 5 PairTempletBuilder
                "ListTitleView", "StoreGridBookView",                            // 6 ListTempletBuilder
                "ListTitleView", "ListItemView",                                 // 7 TwoRowTempletBuilder
                "ListTitleView", "ListItemView",                                 // 8 FourItemTempletBuilder
                "ListTitleView", "ListItemView", "StoreGridBookView",            // 9 SingleItemTempletBuilder
                "BookGridItemView", "EmptyTempletView", "FourItemView", "PaddedView", "PhbView",
                "SubItemsView", "SixItemView", "SpaceTopView", "StyleTitleView", "PairItemView"), views);
        assertEquals(64, adapter.getItemCount());

        // 首屏：标题行，其下四本书排成一行
        shadowOf(Looper.getMainLooper()).idle();
        View first = recyclerView.getChildAt(1);
        View fourth = recyclerView.getChildAt(4);
        assertTrue(first instanceof StoreListBookView);
        assertEquals(first.getTop(), fourth.getTop());
        assertTrue(fourth.getLeft() > first.getRight());

        first.performClick();
        // getNextStartedActivity hands back the recorded intent and removes it, so each later call
        // sees only intents started after it.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("11000001", started.getStringExtra(BookDetailActivity.KEY_BOOK_ID));

        // 模块第一本书（HeaderAndContentBuilder）：500 毫秒内再点不算
        RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(19));
        adapter.bindViewHolder(holder, 19);
        holder.itemView.performClick();
        holder.itemView.performClick();
        assertEquals("11000005", shadowOf(activity).getNextStartedActivity().getStringExtra(BookDetailActivity.KEY_BOOK_ID));
        // Null here shows the second click started nothing, since the call above already took the
        // first intent.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // 排行榜：每本书一行，点哪本开哪本
        holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(52));
        adapter.bindViewHolder(holder, 52);
        List<String> ranked = new ArrayList<>();
        // Starts at child 1, so child 0 is never clicked; each intent is taken right after its
        // click, so the ids line up with the rows in order.
        for (int i = 1; i < ((ViewGroup) holder.itemView).getChildCount(); i++) {
            ((ViewGroup) holder.itemView).getChildAt(i).performClick();
            ranked.add(shadowOf(activity).getNextStartedActivity().getStringExtra(BookDetailActivity.KEY_BOOK_ID));
        }
        assertEquals(Arrays.asList("11000005", "11000001", "11000002", "11000003", "11000004", "11000006"), ranked);
    }

    @Test
    public void eachBookPastTheFirstFourGetsARow() throws Exception {
        // Three more ids make the first module nine books; this must run before storeList, because
        // the list is filled when the activity is built.
        server.data().getJSONArray("store").getJSONObject(0).getJSONArray("items").put("11000001").put("11000002").put("11000003");
        RecyclerView recyclerView = storeList();

        // 九本书：标题、四本一行，其余五本各占一行
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        List<String> rows = new ArrayList<>();
        // Position 0 is the title and 1 to 4 the first row, so 5 to 9 should be the five extra
        // books, one per row, and 10 the next module's title; 11 is exclusive.
        for (int position = 5; position < 11; position++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(position));
            adapter.bindViewHolder(holder, position);
            rows.add(holder.itemView instanceof ListItemView ? ((TextView) ((ViewGroup) holder.itemView).getChildAt(0)).getText().toString()
                    : holder.itemView.getClass().getSimpleName());
        }
        assertEquals(Arrays.asList("剑起云州", "深海之下", "山河故人", "星海归途", "长安夜话", "ListTitleView"), rows);
    }
}
