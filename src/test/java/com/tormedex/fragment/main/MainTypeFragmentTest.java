/*
 * Robolectric tests of Main2Activity's category tab. setStyle writes the style value into the
 * dz.sp shared preferences before the activity is built. openTypeTab clicks the tab button, runs
 * the fragment transaction at once and waits for the list inside main_content to get children. The
 * tests then check the server's categories, the badge text and colour, the click that logs an
 * EventTracker event and opens MainTypeDetailActivity, a category with no id and an unparsable
 * colour, and the toast shown when loading fails after the server is stopped.
 */
package com.tormedex.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ishugui.R;
import com.tormedex.ServerTest;
import com.tormedex.activity.Main2Activity;
import com.tormedex.activity.MainTypeDetailActivity;
import com.tormedex.bean.MainTypeBean;
import com.tormedex.view.type.MainTypeItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import app.adapter.MainTypeAdapter;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainTypeFragmentTest extends ServerTest {

    private static void setStyle(String style) {
        // commit writes synchronously, so the style is stored before the activity that reads it is
        // built.
        RuntimeEnvironment.getApplication().getSharedPreferences("dz.sp", Context.MODE_PRIVATE).edit()
                .putString("dz.sp.ab.style", style).commit();
    }

    private static RecyclerView openTypeTab(Main2Activity activity) throws Exception {
        activity.findViewById(R.id.tab_type).performClick();
        // Runs the tab switch now rather than on a later looper turn, so main_content already
        // holds the new fragment's view when its first child is read.
        activity.getFragmentManager().executePendingTransactions();
        RecyclerView list = (RecyclerView) ((android.view.ViewGroup) activity.findViewById(R.id.main_content)).getChildAt(0);
        await(() -> list.getChildCount() > 0);
        return list;
    }

    @Test
    public void typeTabShowsTheServersCategoriesAndOpensOne() throws Exception {
        setStyle("style4");
        // A null stream stops printing logs, while Robolectric still records them for
        // getLogsForTag below.
        ShadowLog.stream = null;
        Main2Activity activity = Robolectric.buildActivity(Main2Activity.class).setup().get();
        RecyclerView list = openTypeTab(activity);
        assertEquals(6, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertEquals("都市", ((TextView) first.findViewById(R.id.tv_book_name)).getText().toString());
        TextView badge = first.findViewById(R.id.tv_dot);
        assertEquals("热", badge.getText().toString());
        // getColor gives a ColorStateList; its default colour is compared as an opaque ARGB int.
        assertEquals(0xFFFF8800, ((GradientDrawable) badge.getBackground()).getColor().getDefaultColor());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.tv_dot).getVisibility());

        first.performClick();
        assertTrue(ShadowLog.getLogsForTag("EventTracker").stream().anyMatch(l -> l.msg.contains("event=flyj source=fl01 id=101")));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainTypeDetailActivity.class.getName(), detail.getComponent().getClassName());
        MainTypeDetailActivity page = Robolectric.buildActivity(MainTypeDetailActivity.class, detail).setup().get();
        assertEquals("都市", page.getTitle().toString());
        assertEquals("categoryId=101 sourceId=fl01", ((TextView) page.findViewById(R.id.tv_target)).getText().toString());

        // 一秒内再点不响应
        list.getChildAt(2).performClick();
        // Null because the call above took the first intent, and the click on child 2, with no
        // time passed, started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void badCategoriesAndBadColoursAreCaught() throws Exception {
        setStyle("style4");
        Main2Activity activity = Robolectric.buildActivity(Main2Activity.class).setup().get();
        RecyclerView list = openTypeTab(activity);
        MainTypeBean.CategoryItem noId = new MainTypeBean.CategoryItem();
        noId.title = "无 id";
        noId.markText = "角";
        noId.markColor = "not a colour";
        ArrayList<MainTypeBean.CategoryItem> items = new ArrayList<>();
        items.add(noId);
        ((MainTypeAdapter) list.getAdapter()).setData(items, null);
        // Idling lets the list rebind after setData, so child 0 is the hand-made row.
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getChildAt(0);
        // An unparsable markColor must give opaque red, not throw.
        assertEquals(0xFFFF0000, ((GradientDrawable) row.findViewById(R.id.tv_dot).getBackground()).getColor().getDefaultColor());
        row.performClick();
        // A category with no id gives the load_data_failed toast and starts no activity.
        assertEquals(activity.getString(R.string.load_data_failed), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void defaultStyleUsesTextCellsAndAFailedLoadSaysSo() throws Exception {
        Main2Activity activity = Robolectric.buildActivity(Main2Activity.class).setup().get();
        RecyclerView list = openTypeTab(activity);
        // No setStyle call here, so the default layout applies and the rows are MainTypeItemView.
        assertTrue(list.getChildAt(1) instanceof MainTypeItemView);
        list.getChildAt(1).performClick();
        assertEquals("玄幻", shadowOf(activity).getNextStartedActivity().getStringExtra("title"));

        // With the server stopped, leaving for the shelf tab and coming back must reload the
        // categories and fail.
        server.stop();
        activity.findViewById(R.id.tab_shelf).performClick();
        activity.findViewById(R.id.tab_type).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.load_data_failed), ShadowToast.getTextOfLatestToast());
        // Starts a new server in the inherited field, so the test does not leave it stopped.
        server = StubServer.start();
    }
}
