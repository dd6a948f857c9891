/*
 * Shows what the page was started with. The notiTitle extra becomes the window title, and a single
 * TextView shows the url, web, windowType, operatefrom and priMap extras.
 */
package com.tormedex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ishugui.R;
import com.tormedex.BaseActivity;

/**
 * 网页：显示传来的标题、地址、来源和参数
 */
public class CenterDetailActivity extends BaseActivity {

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
        // Missing extras are concatenated as the text "null", and priMap is read as a Serializable
        // and printed through its toString.
        Intent intent = getIntent();
        setTitle(intent.getStringExtra("notiTitle"));
        ((TextView) findViewById(R.id.tv_target)).setText(intent.getStringExtra("url")
                + "\nweb=" + intent.getStringExtra("web") + " windowType=" + intent.getStringExtra("windowType")
                + "\n" + intent.getStringExtra("operatefrom") + " " + intent.getSerializableExtra("priMap"));
    }

    @Override
    protected void setListener() {
    }
}
