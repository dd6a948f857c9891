/*
 * Single-book row with two extra lines, a red title and a description; a SingleBookViewHolder
 * binds the book itself.
 */
package com.tormedex.view.search;

import android.content.Context;
import android.widget.TextView;

import com.tormedex.bean.search.SpecialRecommend;
import com.tormedex.view.CommenSingleBookView;

import app.holder.search.SingleBookViewHolder;

/**
 * 专题推荐：标题、推荐语和书，点击和单本书一样上报搜索日志后进详情
 */
public class SpecialRecommendView extends CommenSingleBookView {

    private TextView tvTitle;
    private TextView tvDesc;
    private final SingleBookViewHolder holder;

    public SpecialRecommendView(Context context) {
        super(context, null);
        // addText appends to the text column, so these lines appear below name, author and
        // introduction.
        tvTitle = addText(15, 0xFFD0021B);
        tvDesc = addText(13, 0xFF666666);
        holder = new SingleBookViewHolder(this);
    }

    public void bindData(SpecialRecommend specialRecommend) {
        holder.bindBook(specialRecommend);
        tvTitle.setText(specialRecommend.title);
        tvDesc.setText(specialRecommend.desc);
    }
}
