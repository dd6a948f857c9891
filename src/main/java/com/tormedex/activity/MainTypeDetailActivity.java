/*
 * Sets the title extra as the window title and prints the categoryId and sourceId extras in a
 * single TextView. launch writes those three extras.
 */
package com.tormedex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ishugui.R;
import com.iss.app.ActivityUtils;
import com.tormedex.BaseActivity;

/**
 * 分类详情：显示传来的分类名、分类 id 和来源
 */
public class MainTypeDetailActivity extends BaseActivity {

    /**
     * No FLAG_ACTIVITY_NEW_TASK is added here, and the fade transition is applied only when
     * context is an Activity.
     */
    public static void launch(Context context, String title, String categoryId, String sourceId) {
        Intent intent = new Intent(context, MainTypeDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("sourceId", sourceId);
        context.startActivity(intent);
        ActivityUtils.showActivity(context);
    }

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
        // Missing extras appear as "null" in the title text and the target text.
        setTitle(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.tv_target)).setText("categoryId=" + getIntent().getStringExtra("categoryId")
                + " sourceId=" + getIntent().getStringExtra("sourceId"));
    }

    @Override
    protected void setListener() {
    }
}
