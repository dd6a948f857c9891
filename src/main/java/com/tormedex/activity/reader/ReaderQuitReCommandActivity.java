/*
 * Shows a book recommendation screen when the reader is left, filled from a ReCommandCommonBean
 * handed over as the "bean" extra. The presenter reads that intent and calls back either bindData,
 * which shows the first book, or showError, which swaps the content for a tappable tip.
 * onClickNext then swaps the shown book by list position. Each resume logs a page view for the
 * current book and refreshes the presenter, and onDestroy reports how long the screen lived.
 */
package com.tormedex.activity.reader;

import presenter.ReaderQuitPresenter;
import app.view.ReCommandView;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormedex.AppConstants;
import com.tormedex.BaseActivity;
import com.tormedex.activity.Main2Activity;
import com.tormedex.bean.ReCommandCommonBean;
import com.tormedex.utils.ListUtils;
import com.tormedex.utils.ViewUtils;
import com.tormedex.view.reader.ReCommandCommonView;
import com.ishugui.R;
import tracker.EventTracker;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 阅读器退出时展示推荐页面
 */
public class ReaderQuitReCommandActivity extends BaseActivity implements ReCommandView, ReCommandCommonView.OnSwitchBookListener {

    private ReCommandCommonView reCommandView;
    private TextView tvErrorTips;

    private LinearLayout mLoading;

    private ArrayList<ReCommandCommonBean.ReCommandBookBean> recommandBookBeans;
    private int showType;

    private ReaderQuitPresenter mPresenter;
    private long pageDelayTime = 0;
    private ImageView ivBlur;

    /**
     * 启动阅读器退出推荐界面
     */
    public static void launch(ReCommandCommonBean recommandBean, Activity activity) {
        // With a null activity nothing happens and no screen opens.
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                View rootView = window.getDecorView();
                // The translucent status bar is set on the calling activity's window, not on the
                // screen being opened.
                ViewUtils.setStatusBarTranslucent(rootView);
            }
            Intent intent = new Intent(activity, ReaderQuitReCommandActivity.class);
            intent.putExtra("bean", recommandBean);
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reader_quitrecommand);

        // Start time of the screen, read again in onDestroy to compute the time spent.
        pageDelayTime = System.currentTimeMillis();
    }

    @Override
    protected void initView() {
        // The presenter is created here, so initData and onResume rely on initView having run
        // before them.
        mPresenter = new ReaderQuitPresenter(this);
        mLoading = findViewById(R.id.linearlayout_loading);
        tvErrorTips = findViewById(R.id.tvErrorTips);
        // The text is wrapped in an HTML underline tag so the tip looks like a link.
        tvErrorTips.setText(Html.fromHtml("<u>" + getResources().getString(R.string.str_recommand_empty) + "</u>"));
        ivBlur = findViewById(R.id.iv_blur);
        reCommandView = findViewById(R.id.reCommandView);
        mPresenter.setBlurView(ivBlur);
    }

    @Override
    protected void initData() {
        mPresenter.parseIntent(getIntent());
    }

    @Override
    protected boolean isCustomPv() {
        return true;
    }

    @Override
    protected void setListener() {
        reCommandView.setOnSwitchBookListener(this);
        tvErrorTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Tapping the tip closes this screen and opens the main screen in its place.
                Main2Activity.launch(getContext(), 1);
            }
        });
    }

    @Override
    public void bindData(ReCommandCommonBean recommandBean) {

        reCommandView.setVisibility(View.VISIBLE);
        // The list must hold at least one book, since its first entry is shown right away; the
        // list is kept for later onClickNext calls.
        recommandBookBeans = recommandBean.recommandBookBeans;
        showType = recommandBean.showType;
        reCommandView.showBook(showType, recommandBookBeans.get(0));
        reCommandView.setCoverUrls(recommandBean.coverUrls);
    }

    @Override
    public String getTagName() {
        return "ReaderQuitReCommandActivity";
    }

    @Override
    protected void onResume() {
        super.onResume();
        HashMap<String, String> map = new HashMap<>();
        map.put("bid", AppConstants.currentBookId);
        EventTracker.getInstance().trackPage(getTagName(), map, null);

        // Runs on every resume, not only the first, so the presenter can update the content each
        // time the screen comes back.
        mPresenter.refresh();
        reCommandView.onResume();
    }

    @Override
    public Window getActivityWindow() {
        return getWindow();
    }

    @Override
    public void showError() {
        mLoading.setVisibility(View.GONE);
        reCommandView.setVisibility(View.GONE);
        tvErrorTips.setVisibility(View.VISIBLE);
    }

    public void showLoadProgresss() {
        mLoading.setVisibility(View.VISIBLE);
    }

    public void dismissProgress() {
        mLoading.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        reCommandView.release();
        mPresenter.release();
        // The view is released before it is dropped, and the presenter is released between the
        // two.
        reCommandView = null;
        HashMap<String, String> eventMaps = new HashMap<>();
        // Elapsed milliseconds sent as a string, e.g. created at 1000 and destroyed at 6000 gives
        // "5000".
        eventMaps.put("time", (System.currentTimeMillis() - pageDelayTime) + "");
        EventTracker.getInstance().trackEvent("ydqtctjsc", eventMaps, null);
    }

    @Override
    public void onClickNext(int index) {
        // The parameter is a list index, while showType stays the display
        // type. An index past the end is ignored: with 3 books, 3 does nothing.
        if (!ListUtils.isEmpty(recommandBookBeans) && (index <= (recommandBookBeans.size() - 1))) {
            reCommandView.showBook(this.showType, recommandBookBeans.get(index));
        }
    }
}
