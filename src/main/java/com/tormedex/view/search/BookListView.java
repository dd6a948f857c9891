/*
 * Horizontal row of recommended books under a module heading with a more link. bindData takes the
 * heading and the more link's target from the first book, then rebuilds one cover-and-title item
 * per book. Each item opens that book's detail page. The list must be non-empty and the context
 * must be an Activity.
 */
package com.tormedex.view.search;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ishugui.R;
import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.activity.search.SearchRecommendMoreActivity;
import com.tormedex.bean.SimpleBookInfo;
import com.tormedex.utils.DisplayUtils;
import com.tormedex.utils.ImageLoader;

import java.util.List;

/**
 * 横排推荐书单：模块名、更多、几本书
 */
public class BookListView extends LinearLayout {

    public int type;
    private TextView tvName;
    private TextView tvMore;
    private LinearLayout bookLayout;

    public BookListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        int pad = DisplayUtils.dip2px(context, 12);
        setPadding(pad, pad / 2, pad, pad / 2);
        LinearLayout titleLayout = new LinearLayout(context);
        addView(titleLayout);
        tvName = new TextView(context);
        tvName.setTextSize(15);
        tvName.setTextColor(0xFF222222);
        // Weight 1 lets the name take the spare width and pushes the more link to the right end.
        titleLayout.addView(tvName, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        tvMore = new TextView(context);
        tvMore.setText(R.string.search_more);
        tvMore.setTextColor(0xFF3A7BD5);
        titleLayout.addView(tvMore);
        bookLayout = new LinearLayout(context);
        addView(bookLayout);
    }

    public void bindData(List<SimpleBookInfo> books, int row) {
        // Every book is treated as belonging to the first book's module; the list must hold at
        // least one book.
        final SimpleBookInfo first = books.get(0);
        tvName.setText(first.moduleName);
        tvMore.setOnClickListener(v -> SearchRecommendMoreActivity.lauch((Activity) getContext(), first.moduleName, first.moduleId));
        // Cleared before rebuilding, so binding the view again does not pile up items.
        bookLayout.removeAllViews();
        int width = DisplayUtils.dip2px(getContext(), 72);
        for (final SimpleBookInfo book : books) {
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(VERTICAL);
            // Covers are 72dp wide and 96dp tall (72*4/3), each followed by a 12dp gap (72/6).
            item.setPadding(0, 0, width / 6, 0);
            ImageView ivCover = new ImageView(getContext());
            ivCover.setBackgroundColor(0xFFDDDDDD);
            item.addView(ivCover, new LayoutParams(width, width * 4 / 3));
            ImageLoader.getInstance().displayImage(getContext(), ivCover, book.coverWap);
            TextView tvBook = new TextView(getContext());
            tvBook.setText(book.bookName);
            tvBook.setSingleLine();
            // Single-line titles limited to the cover width keep the items evenly spaced.
            item.addView(tvBook, new LayoutParams(width, LayoutParams.WRAP_CONTENT));
            item.setOnClickListener(v -> BookDetailActivity.launch((Activity) getContext(), book.getBookId()));
            bookLayout.addView(item);
        }
    }
}
