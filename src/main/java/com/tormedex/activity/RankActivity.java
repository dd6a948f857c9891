/*
 * Loads the rank list and, when one rank is chosen, its books from the server. refreshRank and the
 * item click each start a plain thread that runs call with an API code, then return to the main
 * thread through runOnUiThread to update views. call gives null on any failure, which the UI step
 * turns into the error text. One status TextView shows the loading, empty and error states, and a
 * second holds the book names as plain lines.
 */
package com.tormedex.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ishugui.R;
import com.tormedex.BaseActivity;
import com.tormedex.bean.BookSimpleBean;
import com.tormedex.bean.RankTopResBeanInfo;
import com.tormedex.lib.utils.ALog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.adapter.ChannelRankAdapter;
import app.view.RankView;
import net.NetClient;
import params.PayParams;

/**
 * 排行榜：上面是榜单，点一个榜单在下面列出它的书
 */
public class RankActivity extends BaseActivity implements RankView {

    /**
     * Shared by the loading, empty and error states; each state overwrites the text and makes the
     * view visible.
     */
    private TextView statusView;
    private TextView booksView;
    private ChannelRankAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank);
    }

    @Override
    protected void initView() {
        statusView = findViewById(R.id.tv_rank_status);
        booksView = findViewById(R.id.tv_rank_books);
        RecyclerView rankList = findViewById(R.id.rv_rank);
        rankList.setLayoutManager(new LinearLayoutManager(this));
        // Created in initView because setListener, which runs next, attaches the click listener to
        // this adapter.
        adapter = new ChannelRankAdapter(this);
        rankList.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        refreshRank();
    }

    @Override
    protected void setListener() {
        adapter.setOnItemClickListener(bean -> {
            HashMap<String, Object> map = new HashMap<>();
            // The clicked rank's id is the only request parameter.
            map.put("rankId", bean.id);
            // The network call runs off the main thread, and its result is posted back before any
            // view is touched.
            new Thread(() -> {
                // Call code "324" with the rank id; refreshRank uses "323" with an empty map.
                JSONObject json = call("324", map);
                runOnUiThread(() -> {
                    hideLoading();
                    // A failed request sets the error text and leaves the earlier book names on
                    // screen.
                    if (json == null) {
                        showError();
                        return;
                    }
                    List<BookSimpleBean> books = new ArrayList<>();
                    JSONArray array = json.optJSONArray("list");
                    // A missing "list" array yields an empty book list, which still clears the
                    // shown names because refresh is true.
                    for (int i = 0; array != null && i < array.length(); i++) {
                        books.add(new BookSimpleBean().parseJSON(array.optJSONObject(i)));
                    }
                    // true clears the previous rank's names before appending.
                    setRankBooks(books, true);
                });
            }).start();
        });
    }

    /**
     * 请求服务器，出错时为 null（在后台线程调用）
     */
    private JSONObject call(String call, HashMap<String, Object> map) {
        try {
            // NetClient's reply string is parsed as a JSON object; a thrown call or text that is
            // not a JSON object ends in the catch and gives null.
            return new JSONObject(NetClient.getInstance().call(PayParams.getApiUrl(), call, map, false, null));
        } catch (Exception e) {
            ALog.log(e);
            return null;
        }
    }

    @Override
    public void showLoading() {
        statusView.setText(R.string.shelf_loading);
        statusView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        statusView.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyView() {
        statusView.setText(R.string.shelf_empty);
        statusView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError() {
        statusView.setText(R.string.load_data_failed);
        statusView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setRankTop(RankTopResBeanInfo rankTopResBean) {
        // Replaces the adapter's data with rankList on each successful refresh.
        adapter.setData(rankTopResBean.rankList, 0);
    }

    @Override
    public void setRankBooks(List<BookSimpleBean> bookSimpleBeanList, boolean refresh) {
        // With refresh false, the names are appended after those already shown.
        if (refresh) {
            booksView.setText("");
        }
        for (BookSimpleBean book : bookSimpleBeanList) {
            // Writes one name per line, so two books named A and B give "A\nB\n".
            booksView.append(book.bookName + "\n");
        }
    }

    @Override
    public void stopLoadMore() {
    }

    @Override
    public void refreshRank() {
        // The loading text is shown before the thread starts and hidden on the UI thread whether
        // or not the call succeeded.
        showLoading();
        new Thread(() -> {
            JSONObject json = call("323", new HashMap<>());
            runOnUiThread(() -> {
                hideLoading();
                if (json == null) {
                    showError();
                    return;
                }
                RankTopResBeanInfo bean = new RankTopResBeanInfo().parseJSON(json);
                // An empty rankList shows the empty text instead of being passed to the adapter.
                if (bean.rankList.isEmpty()) {
                    showEmptyView();
                } else {
                    setRankTop(bean);
                }
            });
        }).start();
    }
}
