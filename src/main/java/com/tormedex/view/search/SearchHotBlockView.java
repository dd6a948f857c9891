/*
 * Hot-search block that replaces the default heading with the block's title and fills the word
 * grid from the block's words.
 */
package com.tormedex.view.search;

import android.content.Context;

import com.tormedex.activity.search.SearchHotBlockBean;

/**
 * 热门搜索 block
 */
public class SearchHotBlockView extends SearchWordsView {

    public SearchHotBlockView(Context context) {
        super(context);
    }

    public void setBlockData(SearchHotBlockBean blockBean) {
        tvTitle.setText(blockBean.title);
        bindData(blockBean.words, 0);
    }
}
