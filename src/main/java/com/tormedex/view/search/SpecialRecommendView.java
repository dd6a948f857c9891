package com.tormedex.view.search;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.bean.search.SpecialRecommend;
import com.tormedex.view.CommenSingleBookView;

/**
 * 专题推荐：标题、推荐语和书，点击进详情
 */
public class SpecialRecommendView extends CommenSingleBookView {

    private TextView tvTitle;
    private TextView tvDesc;
    private SpecialRecommend recommend;

    public SpecialRecommendView(Context context) {
        super(context, null);
        tvTitle = addText(15, 0xFFD0021B);
        tvDesc = addText(13, 0xFF666666);
        setOnClickListener(v -> BookDetailActivity.launch((Activity) getContext(), recommend.getBookId()));
    }

    public void bindData(SpecialRecommend specialRecommend) {
        recommend = specialRecommend;
        mfqbzssq(specialRecommend);
        tvTitle.setText(specialRecommend.title);
        tvDesc.setText(specialRecommend.desc);
    }
}
