/*
 * Shows a screen whose title is the intent's "tips" extra and whose text view shows the "desc" and
 * "url" extras on two lines; the layout is set in onCreate and the text is filled in initData.
 */
package com.tormedex.pay.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.ishugui.R;
import com.tormedex.BaseActivity;

/**
 * 打赏页：显示传来的提示、说明和地址
 */
public class CmRewardActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shelf_target);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        setTitle(getIntent().getStringExtra("tips"));
        ((TextView) findViewById(R.id.tv_target)).setText(getIntent().getStringExtra("desc") + "\n" + getIntent().getStringExtra("url"));
    }

    @Override
    protected void setListener() {
    }
}
