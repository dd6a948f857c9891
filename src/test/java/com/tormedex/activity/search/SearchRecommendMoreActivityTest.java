/*
 * Robolectric tests for the "more recommendations" list. open() starts the screen through its
 * static lauch method from a host activity, passing a title and a module id, and builds it from
 * the captured intent. list() finds the RecyclerView inside the pull-to-load layout. One test
 * checks that paging stops on an empty page and that a refresh with no network only shows a toast.
 * The other stops the server so the first page fails, then restarts it and retries from the error
 * view.
 */
package com.tormedex.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ishugui.R;
import com.tormedex.ServerTest;
import com.tormedex.view.PullLoadMoreRecyclerViewLinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class SearchRecommendMoreActivityTest extends ServerTest {

    private SearchRecommendMoreActivity open(String moduleId) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SearchRecommendMoreActivity.lauch(host, "猜你喜欢", moduleId);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(SearchRecommendMoreActivity.class, intent).setup().get();
    }

    /**
     * This depends on the layout's shape: the pull layout's first child holds the refresh spinner
     * at index 0 and the list at index 1, so any reordering breaks the cast.
     */
    private static RecyclerView list(Activity activity) {
        PullLoadMoreRecyclerViewLinearLayout pull = activity.findViewById(R.id.pullLoadMoreRecyclerView);
        // 下拉控件里先有刷新圈，再是列表
        return (RecyclerView) ((ViewGroup) pull.getChildAt(0)).getChildAt(1);
    }

    @Test
    public void pagesUntilAnEmptyPageAndRefreshNeedsNetwork() throws Exception {
        SearchRecommendMoreActivity activity = open("3001");
        assertNotNull(findText(activity.findViewById(R.id.commontitle), "猜你喜欢"));
        // 3 本一页：第一页 3 本，滑到底再取 2 本，第三页为空
        await(() -> activity.getString(R.string.no_more_data).equals(ShadowToast.getTextOfLatestToast()));
        // Three items from the first page plus two from the second gives 5.
        assertEquals(5, list(activity).getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.relative_progressBar).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.defaultview_nonet).getVisibility());

        // Clearing the active network makes the connectivity check fail, so onRefresh shows the
        // no-network toast and does not reload.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ((PullLoadMoreRecyclerViewLinearLayout) activity.findViewById(R.id.pullLoadMoreRecyclerView)).onRefresh();
        assertEquals(activity.getString(R.string.net_work_notuse), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedFirstPageShowsErrorViewAndRetryLoads() throws Exception {
        // The server is stopped before the screen opens, so the first page request fails and the
        // error view is shown.
        server.stop();
        SearchRecommendMoreActivity activity = open("3001");
        View error = activity.findViewById(R.id.defaultview_nonet);
        await(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.relative_progressBar).getVisibility());

        // The server must be running again before the retry, or the retry fails the same way.
        startServer();
        findText(error, activity.getString(R.string.default_view_oper)).performClick();
        await(() -> list(activity).getAdapter().getItemCount() > 0);
        assertEquals(View.GONE, error.getVisibility());
        // The first await only shows that the first page arrived; this one waits until the second
        // page has brought the count to 5.
        await(() -> list(activity).getAdapter().getItemCount() == 5);
        assertEquals(5, list(activity).getAdapter().getItemCount());
    }
}
