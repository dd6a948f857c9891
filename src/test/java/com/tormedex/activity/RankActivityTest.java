/*
 * Drives RankActivity against the stub server inherited from ServerTest. The rank list loads three
 * entries, and tapping one fills the books text view with one title per line. Stopping the server
 * makes a load show the failure string in the status view. A later successful load must hide that
 * status again and show only the books.
 */
package com.tormedex.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ishugui.R;
import com.tormedex.ServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RankActivityTest extends ServerTest {

    @Test
    public void showsTheRanksAndTheBooksOfTheTappedOne() throws Exception {
        RankActivity activity = Robolectric.buildActivity(RankActivity.class).setup().get();
        RecyclerView ranks = activity.findViewById(R.id.rv_rank);
        // Ranks load in the background, so the test waits for three rows instead of asserting
        // right after setup.
        await(() -> ranks.getChildCount() == 3);
        View second = ranks.getChildAt(1);
        assertEquals("新书榜", ((TextView) second.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("最近上架的新书", ((TextView) second.findViewById(R.id.tv_des)).getText().toString());
        // The bottom divider shows on the middle row but is gone on the last of the three rows.
        assertEquals(View.VISIBLE, second.findViewById(R.id.v_bottom_line).getVisibility());
        assertEquals(View.GONE, ranks.getChildAt(2).findViewById(R.id.v_bottom_line).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_rank_status).getVisibility());

        TextView books = activity.findViewById(R.id.tv_rank_books);
        second.findViewById(R.id.rl_type).performClick();
        await(() -> books.length() > 0);
        assertEquals("深海之下\n青春不散场\n长安夜话\n", books.getText().toString());

        // 点一个榜单失败后，再点成功只显示书
        server.stop();
        // The row view is fetched once so that the failing click and the retry hit the same rank.
        View third = ranks.getChildAt(2).findViewById(R.id.rl_type);
        third.performClick();
        TextView status = activity.findViewById(R.id.tv_rank_status);
        await(() -> status.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.load_data_failed), status.getText().toString());
        startServer();
        third.performClick();
        // Until the new list arrives, the text still starts with the second rank's first title.
        // Waiting for that prefix to go tells the reload has landed.
        await(() -> !books.getText().toString().startsWith("深海之下"));
        assertEquals("长安夜话\n山河故人\n", books.getText().toString());
        assertEquals(View.GONE, status.getVisibility());
    }

    @Test
    public void aFailedLoadShowsTheError() throws Exception {
        // Stopping the shared server before the activity is built makes its very first load fail.
        server.stop();
        RankActivity activity = Robolectric.buildActivity(RankActivity.class).setup().get();
        TextView status = activity.findViewById(R.id.tv_rank_status);
        await(() -> status.getText().toString().equals(activity.getString(R.string.load_data_failed)));
        assertEquals(activity.getString(R.string.load_data_failed), status.getText().toString());
        assertEquals(View.VISIBLE, status.getVisibility());
        // Puts a running server back into the inherited field, since this test stopped it.
        server = StubServer.start();
    }
}
