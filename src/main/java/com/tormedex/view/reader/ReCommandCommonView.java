/*
 * Recommendation panel shown on leaving the reader: one book row, a next button and a strip of
 * cover thumbnails. showBook copies the given bean into a SimpleBookInfo for the shared
 * single-book row and keeps the bean for the row's click. The next button raises a private counter
 * and passes the new value to the switch listener, which is expected to supply the next book.
 * release drops that listener.
 */
package com.tormedex.view.reader;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ishugui.R;
import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.bean.ReCommandCommonBean;
import com.tormedex.bean.SimpleBookInfo;
import com.tormedex.utils.DisplayUtils;
import com.tormedex.utils.ImageLoader;
import com.tormedex.view.CommenSingleBookView;

import java.util.ArrayList;

/**
 * 退出阅读器推荐：一本书、换一本、推荐书的封面
 */
public class ReCommandCommonView extends LinearLayout {

    private CommenSingleBookView bookView;
    private LinearLayout coverLayout;
    private OnSwitchBookListener listener;
    private ReCommandCommonBean.ReCommandBookBean book;
    /**
     * Counts next taps from 0 and is never reset here, so the first tap reports 1 and the third
     * reports 3.
     */
    private int index;

    public ReCommandCommonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        bookView = new CommenSingleBookView(context, null);
        // Reads book when the tap happens, so it relies on showBook having run and on the context
        // being an Activity.
        bookView.setOnClickListener(v -> BookDetailActivity.launch((Activity) getContext(), book.bookId));
        addView(bookView);
        Button btnNext = new Button(context);
        btnNext.setText(R.string.recommand_next);
        btnNext.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClickNext(++index);
            }
        });
        addView(btnNext);
        coverLayout = new LinearLayout(context);
        addView(coverLayout);
    }

    public void setOnSwitchBookListener(OnSwitchBookListener listener) {
        this.listener = listener;
    }

    /**
     * 展示一本推荐书
     */
    public void showBook(int showType, ReCommandCommonBean.ReCommandBookBean bookBean) {
        book = bookBean;
        SimpleBookInfo info = new SimpleBookInfo();
        info.bookId = bookBean.bookId;
        info.bookName = bookBean.bookName;
        info.author = bookBean.author;
        info.introduction = bookBean.introduction;
        info.coverWap = bookBean.coverWap;
        bookView.bindBook(info);
    }

    public void setCoverUrls(ArrayList<String> coverUrls) {
        coverLayout.removeAllViews();
        int width = DisplayUtils.dip2px(getContext(), 48);
        // A null list just clears the strip; each cover is 48dp wide and 64dp tall (48*4/3),
        // followed by a 12dp gap (48/4).
        for (int i = 0; coverUrls != null && i < coverUrls.size(); i++) {
            ImageView ivCover = new ImageView(getContext());
            ivCover.setBackgroundColor(0xFFDDDDDD);
            LayoutParams params = new LayoutParams(width, width * 4 / 3);
            params.rightMargin = width / 4;
            coverLayout.addView(ivCover, params);
            ImageLoader.getInstance().displayImage(getContext(), ivCover, coverUrls.get(i));
        }
    }

    public void onResume() {
        // 书和封面随数据展示，回到页面时无需刷新
    }

    public void release() {
        // After this, next taps do nothing, because the click handler checks for a null listener.
        listener = null;
    }

    /**
     * 换一本
     */
    public interface OnSwitchBookListener {
        void onClickNext(int index);
    }
}
