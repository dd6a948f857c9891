// Stand-in for Alibaba vlayout's DelegateAdapter: joins sub-adapters into one list, each section laid out by its own LayoutHelper.
package com.alibaba.android.vlayout;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final VirtualLayoutManager layoutManager;
    private final boolean hasConsistItemType;
    private final List<Adapter> adapters = new ArrayList<>();
    private final List<LayoutHelper> helpers = new ArrayList<>();
    /**
     * 对外的类型 -> {子 Adapter 序号, 它自己的类型}；不共用类型时每个子 Adapter 的类型各占一个
     */
    private final Map<Integer, int[]> types = new HashMap<>();

    public DelegateAdapter(VirtualLayoutManager layoutManager, boolean hasConsistItemType) {
        this.layoutManager = layoutManager;
        this.hasConsistItemType = hasConsistItemType;
    }

    /**
     * Each section's start and count are taken from getItemCount once, here. vlayout's
     * DelegateAdapter instead registers an observer on every sub-adapter and updates its layout
     * when that sub-adapter notifies changes. Here, a sub-adapter changing its own items has no
     * effect on positions or counts until setAdapters is called again.
     */
    public void setAdapters(List<Adapter> list) {
        adapters.clear();
        helpers.clear();
        types.clear();
        int start = 0;
        for (Adapter adapter : list) {
            LayoutHelper helper = adapter.onCreateLayoutHelper();
            helper.start = start;
            helper.count = adapter.getItemCount();
            start += helper.count;
            adapters.add(adapter);
            helpers.add(helper);
        }
        layoutManager.setLayoutHelpers(helpers);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return helpers.isEmpty() ? 0 : helpers.get(helpers.size() - 1).start + helpers.get(helpers.size() - 1).count;
    }

    @Override
    public int getItemViewType(int position) {
        int index = layoutManager.findIndex(position);
        int type = adapters.get(index).getItemViewType(position - helpers.get(index).start);
        for (Map.Entry<Integer, int[]> entry : types.entrySet()) {
            if (entry.getValue()[1] == type && (hasConsistItemType || entry.getValue()[0] == index)) {
                return entry.getKey();
            }
        }
        int key = hasConsistItemType ? type : types.size();
        types.put(key, new int[]{index, type});
        return key;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int[] type = types.get(viewType);
        return adapters.get(type[0]).onCreateViewHolder(parent, type[1]);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int index = layoutManager.findIndex(position);
        adapters.get(index).onBindViewHolder(holder, position - helpers.get(index).start);
    }

    /**
     * 一段内容：自己的条目和自己的排版
     */
    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public abstract LayoutHelper onCreateLayoutHelper();
    }
}
