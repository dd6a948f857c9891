/*
 * Shows top-level categories in a three-column grid. initData requests the category data on a new
 * thread, parses it into MainTypeBean and passes its items and source id to the adapter on the UI
 * thread; on any failure it logs the error and shows a load-failed toast instead.
 */
package com.tormedex.fragment.main;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ishugui.R;
import com.iss.view.common.ToastUtils;
import com.tormedex.bean.MainTypeBean;
import com.tormedex.lib.utils.ALog;

import org.json.JSONObject;

import java.util.HashMap;

import app.adapter.MainTypeAdapter;
import net.NetClient;
import params.PayParams;

/**
 * 分类：一级分类格子
 */
public class MainTypeFragment extends AbsFragment {

    private MainTypeAdapter adapter;

    @Override
    protected View inflate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new RecyclerView(inflater.getContext());
    }

    @Override
    protected void initView(View view) {
        // Created here so the adapter exists before the background result is posted to it.
        adapter = new MainTypeAdapter(getActivity());
        ((RecyclerView) view).setLayoutManager(new GridLayoutManager(getActivity(), 3));
        ((RecyclerView) view).setAdapter(adapter);
    }

    @Override
    protected void initData(final View view) {
        new Thread(() -> {
            try {
                MainTypeBean bean = new MainTypeBean().parseJSON(new JSONObject(
                        NetClient.getInstance().call(PayParams.getApiUrl(), "322", new HashMap<>(), false, null)));
                view.post(() -> adapter.setData(bean.categoryItems, bean.sourceId));
            } catch (Exception e) {
                ALog.log(e);
                // The toast is posted to the view too, so it is shown from the UI thread; the grid
                // stays empty.
                view.post(() -> ToastUtils.showToast(R.string.load_data_failed));
            }
        }).start();
    }

    @Override
    protected void setListener(View view) {
    }
}
