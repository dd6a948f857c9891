/*
 * Shows a list of book templates in one RecyclerView built from vlayout sub-adapters. launch
 * passes an action filter and a title in the intent, and initData hands the action to
 * TempletPresenter, which calls back into the FreeAreaView methods here. setFreeAreaData rebuilds
 * the whole adapter list on each call, and showEmptyView replaces it with a single empty-state
 * adapter.
 */
package com.tormedex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.ishugui.R;
import com.iss.app.ActivityUtils;
import com.tormedex.BaseActivity;
import com.tormedex.bean.Store.TempletInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.holder.templet.FreeViewAdapter;
import app.holder.templet.TempletAdapter;
import app.view.FreeAreaView;
import presenter.TempletPresenter;

/**
 * 限免专区
 */
public class FreeAreaActivity extends BaseActivity implements FreeAreaView {
    private static final String KEY_ACTION = "action";
    private static final String KEY_TITLE = "title";

    private RecyclerView recyclerView;
    private DelegateAdapter delegateAdapter;
    private TempletPresenter presenter;

    /**
     * @param action 只看这个去处的模板
     */
    public static void launch(Activity activity, String action, String title) {
        // The page is started first and the fade transition is applied afterwards from the caller;
        // action and title travel as intent extras.
        Intent intent = new Intent(activity, FreeAreaActivity.class);
        intent.putExtra(KEY_ACTION, action);
        intent.putExtra(KEY_TITLE, title);
        activity.startActivity(intent);
        ActivityUtils.showActivity(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_area);
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recyclerview);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // DelegateAdapter is bound to the same VirtualLayoutManager the RecyclerView uses; false
        // keeps each sub-adapter's view types apart instead of sharing them.
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void initData() {
        // The title replaces the window title only when it is non-empty; otherwise the existing
        // title stays.
        if (!TextUtils.isEmpty(getIntent().getStringExtra(KEY_TITLE))) {
            setTitle(getIntent().getStringExtra(KEY_TITLE));
        }
        // The presenter is created before loading, so the adapters built in setFreeAreaData
        // receive a non-null presenter.
        presenter = new TempletPresenter(this);
        presenter.loadData(getIntent().getStringExtra(KEY_ACTION));
    }

    @Override
    protected void setListener() {
    }

    /**
     * 每个有书的模板：有标题时标题头，第一本书一行，其余按样式（2 竖排、3 单图、其他横排），有去处时底部“更多”
     */
    @Override
    public void setFreeAreaData(List<TempletInfo> templetInfoList, boolean hasMore) {
        List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
        for (TempletInfo templet : templetInfoList) {
            // Templates without books are skipped entirely, which also keeps subList(1, size)
            // below from being called on an empty list, where it would throw.
            if (templet.items.isEmpty()) {
                continue;
            }
            if (!TextUtils.isEmpty(templet.title)) {
                adapters.add(new FreeViewAdapter(FreeViewAdapter.TITLE, templet, null, presenter));
            }
            // Books from index 1 onward go to the style adapter below, so a template with exactly
            // one book gets an empty sublist there.
            adapters.add(new TempletAdapter(templet, presenter));
            // Style 2 maps to GRID and 3 to BANNER; any other value, such as 0 or 1, maps to LIST.
            int style = templet.style == 2 ? FreeViewAdapter.GRID : templet.style == 3 ? FreeViewAdapter.BANNER : FreeViewAdapter.LIST;
            // subList is a view over templet.items, not a copy, so later changes to items show
            // through in this adapter.
            adapters.add(new FreeViewAdapter(style, templet, templet.items.subList(1, templet.items.size()), presenter));
            // Only a null action drops the "more" footer; an empty-string action still gets one.
            if (templet.action != null) {
                adapters.add(new FreeViewAdapter(FreeViewAdapter.MORE, templet, null, presenter));
            }
        }
        // setAdapters replaces all earlier sub-adapters, so each call redraws the list from
        // scratch.
        delegateAdapter.setAdapters(adapters);
    }

    @Override
    public void showEmptyView() {
        // A new, empty TempletInfo serves as the single template for the empty state.
        delegateAdapter.setAdapters(Collections.<DelegateAdapter.Adapter>singletonList(new FreeViewAdapter(FreeViewAdapter.EMPTY, new TempletInfo(), null, presenter)));
    }

    @Override
    public void showNoNetView() {
        // Shows only a toast; whatever list content is already on screen stays.
        showMessage(R.string.free_no_net);
    }

    @Override
    public void dismissLoading() {
        dissMissDialog();
    }

    @Override
    public void showReturnTop() {
        // Jumps to the top without animation.
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void finishThisActivity() {
        finish();
    }

    @Override
    public void stopLoadMore() {
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
