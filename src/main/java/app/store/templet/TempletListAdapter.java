/*
 * A vlayout delegate that shows at most two entries of a templet's item list side by side, in a
 * two-column grid, each in a PairItemView. getItemCount and bindItem both read the templetInfo
 * field inherited from BaseTempletAdapter, and each checks it and its item list for null. The
 * context given at construction sizes the grid's margins and builds each row view. The presenter
 * is handed to every PairItemView.
 */
package app.store.templet;

import presenter.StoreActionListener;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.utils.DisplayUtils;
import com.tormedex.view.store.PairItemView;

/**
 * TempletListAdapter
 *
 * @description: 两本书占一行
 */
public class TempletListAdapter extends BaseTempletAdapter {

    private Context context;

    private StoreActionListener presenter;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((TempletViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public TempletListAdapter(TempletInfo templetInfo, Context context, StoreActionListener presenter) {
        super(templetInfo);
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Two columns with 20 on both sides, 16 above, 9 below and 7 between rows, each converted
        // with DisplayUtils.dip2px. Auto expand is off, so a lone item keeps one column's width
        // instead of stretching across the row.
        GridLayoutHelper gridHeader = new GridLayoutHelper(2);
        int padding = DisplayUtils.dip2px(context, 20);
        gridHeader.setMargin(padding, DisplayUtils.dip2px(context, 16), padding, DisplayUtils.dip2px(context, 9));
        gridHeader.setVGap(DisplayUtils.dip2px(context, 7));
        gridHeader.setAutoExpand(false);
        return gridHeader;
    }

    public TempletViewHolder createHolder(ViewGroup parent, int viewType) {
        return new TempletViewHolder(new PairItemView(context, presenter));
    }

    public void bindItem(TempletViewHolder viewHolder, int position) {
        if (templetInfo != null && templetInfo.items != null) {
            // Positions beyond the list are skipped; a null entry is still passed on to the view.
            if (position < templetInfo.items.size()) {
                SubTempletInfo item = templetInfo.items.get(position);
                viewHolder.bindPairItem(templetInfo, item);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Capped at 2: 5 items give 2 and 1 item gives 1. A null templet, a null list or an empty
        // list gives 0.
        return templetInfo != null && templetInfo.items != null && templetInfo.items.size() > 0
                ? Math.min(2, templetInfo.items.size()) : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the single view type 35.
        return 35;
    }
}
