/*
 * Feeds hot-search blocks into a RecyclerView, each row being a SearchHotBlockView. addItems swaps
 * in a whole new list and redraws, and every bind hands the row the shared search presenter
 * together with its block.
 */
package com.tormedex.activity.search;

import presenter.SearchPresenter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tormedex.lib.utils.ALog;
import com.tormedex.view.search.SearchHotBlockView;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门搜索block适配器
 */
public class SearchHotBlockAdapter extends RecyclerView.Adapter<SearchHotBlockAdapter.SearchHotBlockViewHolder> {

    private Context mContext;

    private SearchPresenter mSearchPresenter;

    private List<SearchHotBlockBean> list = new ArrayList<>();

    /**
     * 设置搜索Pre
     *
     * @param searchPresenter 参数搜索Pre
     */
    public void setSearchPresenter(SearchPresenter searchPresenter) {
        // Handed to each row only when it is bound, so it must be set before rows bind or they get
        // null.
        this.mSearchPresenter = searchPresenter;
    }

    /**
     * 用热门block替换列表数据
     */
    public void addItems(List<SearchHotBlockBean> hotList) {
        // Replaces rather than appends; a null hotList makes addAll throw after the old items are
        // already cleared.
        list.clear();
        list.addAll(hotList);
        notifyDataSetChanged();
    }

    @Override
    public SearchHotBlockViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The parent's context is kept and used to build each new row view.
        mContext = viewGroup.getContext();
        SearchHotBlockViewHolder holder = new SearchHotBlockViewHolder(new SearchHotBlockView(mContext));
        return holder;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(SearchHotBlockViewHolder holder, int i) {
        // Skips positions past the list and null entries, which leave the row showing its previous
        // content.
        if (i < list.size()) {
            SearchHotBlockBean hotBlockBean = list.get(i);
            if (hotBlockBean != null) {
                holder.bindData(hotBlockBean, i);
                ALog.logObject("--" + i);
            }
        }
    }

    class SearchHotBlockViewHolder extends RecyclerView.ViewHolder {

        private SearchHotBlockView itemView;

        public SearchHotBlockViewHolder(View view) {
            super(view);
            itemView = (SearchHotBlockView) view;
        }

        /**
         * 刷新UI数据
         */
        public void bindData(SearchHotBlockBean searchHotBlockBean, int position) {
            if (itemView != null) {
                // The presenter is set before the block data for every bind.
                itemView.setSearchPresenter(mSearchPresenter);
                itemView.setBlockData(searchHotBlockBean);
            }
        }
    }
}
