/*
 * Base for the main fragments: onCreateView stores the host activity, asks the subclass for its
 * root view, runs initView, initData and setListener on it in that order, and returns it. It also
 * offers one reusable progress dialog, toast messages and a UI-thread helper that does nothing
 * once detached.
 */
package com.tormedex.fragment.main;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

/**
 * Fragment 基类：inflate 之后依次调用 initView、initData、setListener
 */
public abstract class AbsFragment extends Fragment {

    private ProgressDialog dialog;
    protected Activity mActivity;

    protected abstract View inflate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initView(View view);

    protected abstract void initData(View view);

    protected abstract void setListener(View view);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before the hooks run so subclasses can use mActivity inside them.
        mActivity = getActivity();
        View view = inflate(inflater, container, savedInstanceState);
        initView(view);
        initData(view);
        setListener(view);
        return view;
    }

    /**
     * @return 是否统计页面 PV
     */
    public boolean needUmengPv() {
        return true;
    }

    public void runOnUiThread(Runnable action) {
        // When the fragment has no activity the action is dropped, not queued.
        if (getActivity() != null) {
            getActivity().runOnUiThread(action);
        }
    }

    public String getTagName() {
        return getClass().getSimpleName();
    }

    public void showDialog(CharSequence message) {
        // One dialog is created lazily and reused; later calls only change the message.
        if (dialog == null) {
            dialog = new ProgressDialog(getActivity());
        }
        dialog.setMessage(message);
        dialog.show();
    }

    public void showDialogByType(int type) {
        // The type argument is ignored; every call shows an empty message.
        showDialog("");
    }

    public void dissMissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void showMessage(int strId) {
        showMessage(getString(strId));
    }

    public void showMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }
}
