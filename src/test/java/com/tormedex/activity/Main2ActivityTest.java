/*
 * Checks that Main2Activity.launch opens the requested tab. It also checks that tapping another
 * tab swaps the fragment in main_content, and that the search entry starts SearchActivity.
 */
package com.tormedex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.ishugui.R;
import com.tormedex.activity.search.SearchActivity;
import com.tormedex.fragment.main.MainStoreFragment;
import com.tormedex.fragment.main.MainTypeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class Main2ActivityTest {

    @Test
    public void launchOpensTheAskedTab() {
        Application app = RuntimeEnvironment.getApplication();
        // launch only starts an activity from the application. The started intent is taken from
        // the application's shadow and fed to Robolectric to build the real activity. Tab index 1
        // is expected to select the store tab.
        Main2Activity.launch(app, 1);
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        Main2Activity activity = Robolectric.buildActivity(Main2Activity.class, started).setup().get();

        assertTrue(activity.findViewById(R.id.tab_store).isSelected());
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.main_content) instanceof MainStoreFragment);

        activity.findViewById(R.id.tab_type).performClick();
        // The fragment transaction from the tab click is not run at once. Executing pending
        // transactions here lets findFragmentById see the new fragment.
        activity.getFragmentManager().executePendingTransactions();
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.main_content) instanceof MainTypeFragment);

        activity.findViewById(R.id.search_entry).performClick();
        assertEquals(SearchActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
