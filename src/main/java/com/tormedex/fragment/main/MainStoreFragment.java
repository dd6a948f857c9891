/*
 * Builds the book store page as one RecyclerView driven by a vlayout DelegateAdapter. initData
 * fetches the module list on a new thread; then, on the UI thread, setTemplets turns each module
 * into one or more sub-adapters by its style and installs them all at once. Clicks come back
 * through StoreActionListener: book clicks are logged, and only action code 1006 opens the book
 * detail page.
 */
package com.tormedex.fragment.main;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.bean.Store.TempletsInfo;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.store.templet.BookGridAdapter;
import app.store.templet.EmptyAdapter;
import app.store.templet.FourItemAdapter;
import app.store.templet.FourItemTempletBuilder;
import app.store.templet.HeaderAndContentBuilder;
import app.store.templet.ListTempletBuilder;
import app.store.templet.PaddedAdapter;
import app.store.templet.PairTempletBuilder;
import app.store.templet.RankAdapter;
import app.store.templet.SingleItemTempletBuilder;
import app.store.templet.SingleViewTempletAdapter;
import app.store.templet.SixItemAdapter;
import app.store.templet.SpaceTopAdapter;
import app.store.templet.StoreTempletBuilder;
import app.store.templet.StyleTitleAdapter;
import app.store.templet.TempletListAdapter;
import app.store.templet.ThreeRowBuilder;
import app.store.templet.TwoBlockBuilder;
import app.store.templet.TwoRowTempletBuilder;
import net.NetClient;
import params.PayParams;
import presenter.StoreActionListener;
import tracker.EventTracker;

/**
 * 书城：按模板的样式依次排出各模板
 */
public class MainStoreFragment extends AbsFragment implements StoreActionListener {
    private RecyclerView recyclerView;
    private DelegateAdapter delegateAdapter;

    @Override
    protected View inflate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The RecyclerView is both the root view and the field later used for posting results and
        // getting a context.
        recyclerView = new RecyclerView(inflater.getContext());
        return recyclerView;
    }

    @Override
    protected void initView(View view) {
        // DelegateAdapter works with the VirtualLayoutManager it was built with, so both go on the
        // same RecyclerView here, before any data arrives.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(view.getContext());
        recyclerView.setLayoutManager(layoutManager);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void initData(View view) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Runs off the UI thread because the call returns the response text only once
                    // it has arrived.
                    String json = NetClient.getInstance().call(PayParams.getApiUrl(), "341", new HashMap<String, Object>(), false, null);
                    final TempletsInfo info = new TempletsInfo().parseJSON(new JSONObject(json));
                    // Parsing stays on the worker; only the adapter change is posted to the UI
                    // thread.
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            setTemplets(info.templets);
                        }
                    });
                } catch (Exception e) {
                    // 取不到时书城为空
                }
            }
        }).start();
    }

    @Override
    protected void setListener(View view) {
    }

    /**
     * 样式 1-9 用模板构建器，10-19 各是一块的模板
     */
    private void setTemplets(List<TempletInfo> templets) {
        // Builders and adapters get the RecyclerView's context, so this must run after inflate.
        Context context = recyclerView.getContext();
        List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
        // i is the module's index in the response list and is passed to the builders; modules
        // skipped below still count.
        for (int i = 0; i < templets.size(); i++) {
            TempletInfo templet = templets.get(i);
            // Styles 1 to 9 hand the shared list to a builder that may append several adapters,
            // styles 10 to 19 add exactly one adapter, and any other style adds nothing because
            // there is no default. For example, styles [2, 11, 40] yield the ThreeRowBuilder's
            // adapters, then one EmptyAdapter, and nothing for 40.
            switch (templet.style) {
                case 1:
                    // Styles 1 to 4 call buildTemplets while styles 5 to 9 call buildDelegates;
                    // both receive the same list to append to.
                    new StoreTempletBuilder(context, this, i).buildTemplets(adapters, templet);
                    break;
                case 2:
                    new ThreeRowBuilder(context, this, i).buildTemplets(adapters, templet);
                    break;
                case 3:
                    new TwoBlockBuilder(context, this, i).buildTemplets(adapters, templet);
                    break;
                case 4:
                    new HeaderAndContentBuilder(context, this, i).buildTemplets(adapters, templet);
                    break;
                case 5:
                    new PairTempletBuilder(context, this, i).buildDelegates(adapters, templet);
                    break;
                case 6:
                    new ListTempletBuilder(context, this, i).buildDelegates(adapters, templet);
                    break;
                case 7:
                    new TwoRowTempletBuilder(context, this, i).buildDelegates(adapters, templet);
                    break;
                case 8:
                    new FourItemTempletBuilder(context, this, i).buildDelegates(adapters, templet);
                    break;
                case 9:
                    new SingleItemTempletBuilder(context, this, i).buildDelegates(adapters, templet);
                    break;
                case 10:
                    // From here on, each style maps to one adapter type built from the whole
                    // module.
                    adapters.add(new BookGridAdapter(context, templet, this));
                    break;
                case 11:
                    adapters.add(new EmptyAdapter(templet));
                    break;
                case 12:
                    adapters.add(new FourItemAdapter(templet, context, this));
                    break;
                case 13:
                    adapters.add(new PaddedAdapter(context, templet, this));
                    break;
                case 14:
                    adapters.add(new RankAdapter(templet, this, 1));
                    break;
                case 15:
                    adapters.add(new SingleViewTempletAdapter(templet, this, false));
                    break;
                case 16:
                    adapters.add(new SixItemAdapter(context, this, templet));
                    break;
                case 17:
                    adapters.add(new SpaceTopAdapter(templet, context, this));
                    break;
                case 18:
                    adapters.add(new StyleTitleAdapter(context, templet, this, 1));
                    break;
                case 19:
                    adapters.add(new TempletListAdapter(templet, context, this));
                    break;
            }
        }
        // All adapters are set in one call, replacing any earlier set; adapter order follows
        // module order.
        delegateAdapter.setAdapters(adapters);
    }

    @Override
    public void onBookClick(String bookId) {
        // Only logs the click under this fragment's class name; it opens no page itself.
        EventTracker.getInstance().logEvent("store_book", getTagName(), bookId, null, null);
    }

    @Override
    public void onAction(int type, int code, String bookId) {
        // Every other code, and the type argument, is ignored.
        if (code == 1006) {
            BookDetailActivity.launch(getActivity(), bookId);
        }
    }

    @Override
    public void onAction(int type, int code, TempletInfo module, String bookId) {
        // The module is dropped, so both overloads behave the same.
        onAction(type, code, bookId);
    }
}
