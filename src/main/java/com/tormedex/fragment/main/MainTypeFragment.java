package com.tormedex.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MainTypeFragment extends AbsFragment {

    @Override
    protected View inflate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void initData(View view) {
    }

    @Override
    protected void setListener(View view) {
    }
}
