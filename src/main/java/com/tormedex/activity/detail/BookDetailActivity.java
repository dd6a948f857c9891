/*
 * Opens a book detail screen for a given book id and shows that id in a text view.
 */
package com.tormedex.activity.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ishugui.R;
import com.iss.app.ActivityUtils;
import com.tormedex.BaseActivity;

/**
 * 书籍详情
 */
public class BookDetailActivity extends BaseActivity {

    public static final String KEY_BOOK_ID = "bookId";

    /**
     * Puts the id under KEY_BOOK_ID, which initData reads back, before starting the activity and
     * calling ActivityUtils.showActivity on the caller.
     */
    public static void launch(Activity activity, String bookId) {
        Intent intent = new Intent(activity, BookDetailActivity.class);
        intent.putExtra(KEY_BOOK_ID, bookId);
        activity.startActivity(intent);
        ActivityUtils.showActivity(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_detail);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        TextView bookId = findViewById(R.id.tv_book_id);
        // The id is inserted into the book_detail_id format string; a missing extra yields null as
        // the argument.
        bookId.setText(getString(R.string.book_detail_id, getIntent().getStringExtra(KEY_BOOK_ID)));
    }

    @Override
    protected void setListener() {
    }
}
