package com.tormedex.view.search;

import android.app.Activity;
import android.content.Context;

import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.bean.search.SowingBook;
import com.tormedex.utils.ImageLoader;
import com.tormedex.view.CommenSingleBookView;

/**
 * 搜索结果中的轮播书：banner 图和书，点击进详情
 */
public class SowingBookView extends CommenSingleBookView {

    private SowingBook sowingBook;

    public SowingBookView(Context context) {
        super(context, null);
        setOnClickListener(v -> BookDetailActivity.launch((Activity) getContext(), sowingBook.getBookId()));
    }

    public void bindData(SowingBook book) {
        sowingBook = book;
        mfqbzssq(book);
        ImageLoader.getInstance().displayImage(getContext(), ivCover, book.imgUrl);
    }
}
