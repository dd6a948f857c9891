/*
 * Heading plus a three-column grid of words; tapping a word asks the SearchPresenter to search for
 * it. bindData rebuilds the grid on each call.
 */
package com.tormedex.view.search;

import presenter.SearchPresenter;

import android.content.Context;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ishugui.R;
import com.tormedex.utils.DisplayUtils;

import java.util.ArrayList;

/**
 * 热词：标题和一组词，点词即搜索
 */
public class SearchWordsView extends LinearLayout {

    protected TextView tvTitle;
    private GridLayout gridWords;
    private SearchPresenter searchPresenter;

    public SearchWordsView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        int pad = DisplayUtils.dip2px(context, 12);
        setPadding(pad, pad / 2, pad, pad / 2);
        tvTitle = new TextView(context);
        tvTitle.setTextSize(15);
        tvTitle.setTextColor(0xFF222222);
        tvTitle.setText(R.string.search_hot_words);
        addView(tvTitle);
        gridWords = new GridLayout(context);
        // Words fill the three columns left to right and wrap onto new rows in order.
        gridWords.setColumnCount(3);
        addView(gridWords);
    }

    public void bindData(ArrayList<String> hotKeys, int row) {
        // Cleared first, so binding again replaces the words instead of adding to them.
        gridWords.removeAllViews();
        int pad = DisplayUtils.dip2px(getContext(), 8);
        for (final String word : hotKeys) {
            TextView tvWord = new TextView(getContext());
            tvWord.setText(word);
            tvWord.setTextColor(0xFF3A7BD5);
            // 8dp above and below each word and 16dp on the right to separate the columns.
            tvWord.setPadding(0, pad, pad * 2, pad);
            // 点击时才取 presenter：它在 bindData 之后才设置
            tvWord.setOnClickListener(v -> {
                // Taps made before any presenter is set are ignored.
                if (searchPresenter != null) {
                    searchPresenter.search(word);
                }
            });
            gridWords.addView(tvWord);
        }
    }

    public void setSearchPresenter(SearchPresenter searchPresenter) {
        this.searchPresenter = searchPresenter;
    }
}
