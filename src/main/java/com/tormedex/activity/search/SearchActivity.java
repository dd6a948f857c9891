/*
 * Shows a search screen that lists hot search blocks first and switches to a result list once a
 * search returns. A SearchPresenter created in initData drives both lists: it is given to the hot
 * block adapter and set as the result adapter's listener. It loads the hot blocks at start and is
 * asked to search when the search button is tapped, and it reports back through showHotBlocks and
 * showResults.
 */
package com.tormedex.activity.search;

import presenter.SearchPresenter;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.ishugui.R;
import com.tormedex.BaseActivity;
import com.tormedex.bean.search.SearchResultItem;

import java.util.List;

import app.adapter.SearchResultAdapter;
import app.base.PresenterContracts;

/**
 * 搜索：输入前展示热门 block，搜索后展示结果
 */
public class SearchActivity extends BaseActivity implements PresenterContracts.ContractView {

    private EditText etKeyword;
    private RecyclerView hotList;
    private RecyclerView resultList;
    private SearchPresenter mPresenter;
    private SearchHotBlockAdapter hotBlockAdapter;
    private SearchResultAdapter resultAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
    }

    @Override
    protected void initView() {
        etKeyword = findViewById(R.id.et_search_keyword);
        hotList = findViewById(R.id.recycler_search_hot);
        resultList = findViewById(R.id.recycler_search_result);
    }

    @Override
    protected void initData() {
        mPresenter = new SearchPresenter(this);
        hotBlockAdapter = new SearchHotBlockAdapter();
        hotBlockAdapter.setSearchPresenter(mPresenter);
        hotList.setLayoutManager(new LinearLayoutManager(this));
        hotList.setAdapter(hotBlockAdapter);
        resultAdapter = new SearchResultAdapter(this);
        resultAdapter.setListener(mPresenter);
        resultList.setLayoutManager(new LinearLayoutManager(this));
        resultList.setAdapter(resultAdapter);
        mPresenter.getHotBlocks();
    }

    @Override
    protected void setListener() {
        // The keyword is trimmed before it goes to the presenter; an empty keyword is passed on as
        // is.
        findViewById(R.id.tv_search).setOnClickListener(v -> mPresenter.search(etKeyword.getText().toString().trim()));
    }

    public void showHotBlocks(List<SearchHotBlockBean> blocks) {
        hotBlockAdapter.addItems(blocks);
    }

    /**
     * 展示搜索结果（点热词搜索时把词填进输入框）
     */
    public void showResults(String keyword, List<SearchResultItem> items) {
        // The text is replaced only when it differs from the trimmed input, so a search started by
        // typing leaves the field untouched while one started elsewhere fills it in.
        if (!keyword.equals(etKeyword.getText().toString().trim())) {
            etKeyword.setText(keyword);
        }
        hotList.setVisibility(View.GONE);
        resultList.setVisibility(View.VISIBLE);
        resultAdapter.setData(items, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter after the view is torn down.
        mPresenter.release();
    }
}
