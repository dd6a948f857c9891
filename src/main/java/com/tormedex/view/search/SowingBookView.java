/*
 * Single-book row for a carousel search result: a SingleBookViewHolder binds the book, then the
 * cover loads the banner from imgUrl.
 */
package com.tormedex.view.search;

import android.content.Context;

import com.tormedex.bean.search.SowingBook;
import com.tormedex.utils.ImageLoader;
import com.tormedex.view.CommenSingleBookView;

import app.holder.search.SingleBookViewHolder;

/**
 * 搜索结果中的轮播书：banner 图和书，点击和单本书一样上报搜索日志后进详情
 */
public class SowingBookView extends CommenSingleBookView {

    private final SingleBookViewHolder holder;

    public SowingBookView(Context context) {
        super(context, null);
        holder = new SingleBookViewHolder(this);
    }

    public void bindData(SowingBook book) {
        holder.bindBook(book);
        // Requested after the holder binds, so this URL is the last one asked for on the cover.
        ImageLoader.getInstance().displayImage(getContext(), ivCover, book.imgUrl);
    }
}
