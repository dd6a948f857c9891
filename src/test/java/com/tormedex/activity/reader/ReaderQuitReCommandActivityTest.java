/*
 * Robolectric tests for the reader-exit recommendation screen. launch() starts the screen the way
 * a caller would: it calls the static launch from a plain host activity and builds the screen from
 * the intent that call started. One test gives the screen the first two books of the server
 * fixture's "books" array and steps through them with the next button. The other gives it no books
 * and checks that the tip sends the user to the main activity.
 */
package com.tormedex.activity.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ishugui.R;
import com.tormedex.ServerTest;
import com.tormedex.activity.Main2Activity;
import com.tormedex.bean.ReCommandCommonBean;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ReaderQuitReCommandActivityTest extends ServerTest {

    /**
     * The intent is captured from ReaderQuitReCommandActivity.launch, so the screen gets exactly
     * the extras a real caller packs, and the returned activity is already created and resumed.
     */
    private static ReaderQuitReCommandActivity launch(ReCommandCommonBean bean) {
        Activity reader = Robolectric.buildActivity(Activity.class).setup().get();
        ReaderQuitReCommandActivity.launch(bean, reader);
        Intent intent = shadowOf(reader).getNextStartedActivity();
        return Robolectric.buildActivity(ReaderQuitReCommandActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheBooksOneByOne() throws Exception {
        JSONArray books = server.data().getJSONArray("books");
        ReCommandCommonBean bean = new ReCommandCommonBean();
        bean.recommandBookBeans = new ArrayList<>();
        // Only two books are copied, so the second tap on next tries to go past the last book.
        for (int i = 0; i < 2; i++) {
            JSONObject book = books.getJSONObject(i);
            ReCommandCommonBean.ReCommandBookBean bookBean = new ReCommandCommonBean.ReCommandBookBean();
            bookBean.bookId = book.getString("bookId");
            bookBean.bookName = book.getString("bookName");
            bean.recommandBookBeans.add(bookBean);
        }
        ReaderQuitReCommandActivity activity = launch(bean);
        View view = activity.findViewById(R.id.reCommandView);
        // The test expects the first fixture book to be titled 山河故人 and the second 星海归途.
        assertNotNull(findText(view, "山河故人"));
        View next = findText(view, activity.getString(R.string.recommand_next));
        next.performClick();
        assertNotNull(findText(view, "星海归途"));
        // 最后一本之后再点“换一本”不变
        next.performClick();
        assertNotNull(findText(view, "星海归途"));
        // With a non-empty list the error tip stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.tvErrorTips).getVisibility());
    }

    @Test
    public void noBooksShowsTheTipThatOpensTheStore() {
        // A bean with no books added is shown as the empty state: the tip is visible and the list
        // is gone.
        ReaderQuitReCommandActivity activity = launch(new ReCommandCommonBean());
        View tip = activity.findViewById(R.id.tvErrorTips);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.reCommandView).getVisibility());
        tip.performClick();
        // Tapping the tip finishes this screen and starts Main2Activity.
        assertTrue(activity.isFinishing());
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(Main2Activity.class.getName(), main.getComponent().getClassName());
        // The -1 default makes a missing tab extra fail the check, so the store tab must be passed
        // as 1.
        assertEquals(1, main.getIntExtra("tab", -1));
    }
}
