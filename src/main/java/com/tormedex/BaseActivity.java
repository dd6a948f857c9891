/*
 * Base for the app's pages. Overriding setContentView makes it the setup point: after inflating
 * the layout it runs initView, initData and setListener in that order, so subclasses find views
 * before loading data and wiring listeners. It also reports a page view on resume unless a page
 * opts out, and it owns one lazily created progress dialog.
 */
package com.tormedex;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.iss.app.AbsActivity;

import app.base.BaseView;
import tracker.EventTracker;

/**
 * 页面基类：setContentView 之后依次调用 initView、initData、setListener
 */
public abstract class BaseActivity extends AbsActivity implements BaseView {

    private ProgressDialog dialog;

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void setListener();

    @Override
    public void setContentView(int layoutResID) {
        // The layout must be set first so findViewById in initView can find the views.
        super.setContentView(layoutResID);
        initView();
        initData();
        setListener();
    }

    /**
     * @return true 时页面自己统计 PV
     */
    protected boolean isCustomPv() {
        return false;
    }

    /**
     * Runs on every resume, so returning to a page counts again; the reported name is the simple
     * class name from getTagName.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!isCustomPv()) {
            EventTracker.getInstance().trackPage(getTagName(), null, null);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses a showing dialog before the page is torn down.
        dissMissDialog();
        super.onDestroy();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showDialog(CharSequence message) {
        // The same dialog is reused, so a second call only changes its message.
        if (dialog == null) {
            dialog = new ProgressDialog(this);
        }
        dialog.setMessage(message);
        dialog.show();
    }

    @Override
    public void showDialogByType(int type) {
        // type is ignored; every type shows the dialog with an empty message.
        showDialog("");
    }

    @Override
    public void dissMissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void showMessage(int strId) {
        showMessage(getString(strId));
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public String getTagName() {
        return getClass().getSimpleName();
    }
}
