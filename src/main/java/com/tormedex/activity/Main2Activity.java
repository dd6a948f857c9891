/*
 * Hosts three tabs in one content container and switches between them by replacing a fragment. The
 * tab index travels as an intent extra both on first start and through onNewIntent. selectTab is
 * the single path that updates the selected tab views and the fragment, and currentTab lets it
 * skip the tab already shown.
 */
package com.tormedex.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ishugui.R;
import com.iss.app.ActivityUtils;
import com.tormedex.BaseActivity;
import com.tormedex.activity.search.SearchActivity;
import com.tormedex.fragment.main.MainShelfFragment;
import com.tormedex.fragment.main.MainStoreFragment;
import com.tormedex.fragment.main.MainTypeFragment;

/**
 * 主页：书架、书城、分类三个 tab 和搜索入口
 */
public class Main2Activity extends BaseActivity {

    private static final String KEY_TAB = "tab";

    private View[] tabs;
    /**
     * -1 means no tab is shown yet, so the first valid selectTab call is never rejected as a
     * repeat.
     */
    private int currentTab = -1;

    public static void launch(Context context, int tab) {
        Intent intent = new Intent(context, Main2Activity.class);
        intent.putExtra(KEY_TAB, tab);
        // A start from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        ActivityUtils.showActivity(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current for later reads.
        setIntent(intent);
        // Without a tab extra, the default is the current tab, which selectTab then ignores as a
        // repeat.
        selectTab(intent.getIntExtra(KEY_TAB, currentTab));
    }

    @Override
    protected void initView() {
        tabs = new View[]{findViewById(R.id.tab_shelf), findViewById(R.id.tab_store), findViewById(R.id.tab_type)};
    }

    @Override
    protected void initData() {
        // Opens tab 0 when the intent has no tab extra.
        selectTab(getIntent().getIntExtra(KEY_TAB, 0));
    }

    @Override
    protected void setListener() {
        for (int i = 0; i < tabs.length; i++) {
            // Copied into a final local so each listener keeps its own index.
            final int index = i;
            tabs[i].setOnClickListener(v -> selectTab(index));
        }
        findViewById(R.id.search_entry).setOnClickListener(v -> {
            startActivity(new Intent(this, SearchActivity.class));
            ActivityUtils.showActivity(this);
        });
    }

    private void selectTab(int tab) {
        // Out-of-range values such as 3 or -1, and the tab already shown, are ignored, so a
        // repeated tap does not rebuild the fragment.
        if (tab < 0 || tab >= tabs.length || tab == currentTab) {
            return;
        }
        currentTab = tab;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == tab);
        }
        Fragment fragment;
        if (tab == 0) {
            fragment = new MainShelfFragment();
        } else if (tab == 1) {
            fragment = new MainStoreFragment();
        } else {
            // After the range check, 2 is the only value left for this branch.
            fragment = new MainTypeFragment();
        }
        // A new fragment instance is created on every switch, so a tab's state is not kept when
        // the user leaves it and comes back.
        getFragmentManager().beginTransaction().replace(R.id.main_content, fragment).commit();
    }
}
