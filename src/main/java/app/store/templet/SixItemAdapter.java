/*
 * Shows up to six SixItemView cells in a two-column grid, so at most three rows. It extends
 * DelegateAdapter.Adapter directly rather than BaseTempletAdapter, and keeps its own TempletInfo
 * plus the item list taken from it in the constructor. Each bind passes both the TempletInfo and
 * the SubTempletInfo at that position.
 */
package app.store.templet;

import presenter.StoreActionListener;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.utils.DisplayUtils;
import com.tormedex.view.store.SixItemView;

import java.util.List;

public class SixItemAdapter extends DelegateAdapter.Adapter {
    private Context context;
    private StoreActionListener listener;

    private List<SubTempletInfo> items;
    private TempletInfo templetInfo;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTempletHolder((TempletViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTempletHolder(parent,viewType);
    }

    public SixItemAdapter(Context context, StoreActionListener listener, TempletInfo templetInfo) {
        this.context = context;
        this.listener = listener;

        this.templetInfo = templetInfo;
        // templetInfo must not be null here, since its items field is read straight away; the list
        // is the same object, not a copy.
        this.items = templetInfo.items;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        GridLayoutHelper layoutHelper = new GridLayoutHelper(2);
        int paddingLeft = DisplayUtils.dp2px(context, 20);
        int paddingTop = DisplayUtils.dp2px(context, 8);
        int bottomMargin = DisplayUtils.dp2px(context, 4);
        layoutHelper.setPadding(paddingLeft, paddingTop, paddingLeft, bottomMargin);

        layoutHelper.setHGap(DisplayUtils.dp2px(context, 10));
        layoutHelper.setVGap(DisplayUtils.dp2px(context, 16));
        // With auto-expand off, an odd last item, such as the fifth of five, keeps the width of
        // one column instead of spreading across the row.
        layoutHelper.setAutoExpand(false);
        return layoutHelper;
    }

    public TempletViewHolder createTempletHolder(ViewGroup parent, int viewType) {
        return new TempletViewHolder(new SixItemView(context, listener));
    }

    public void bindTempletHolder(TempletViewHolder holder, int position) {

        if (items != null) {
            // Positions past the end of the list are skipped, and the cell is left unbound.
            if (position < items.size()) {
                SubTempletInfo storeTemplet = items.get(position);
                holder.bindUi(templetInfo, storeTemplet);
            }
        }

    }

    @Override
    public int getItemCount() {
        if (items != null) {
            int count = items.size();
            // For example, 4 items give 4 cells in two rows, 9 items give 6, and a null list gives
            // 0.
            return Math.min(6, count);
        }
        return 0;
    }

    @Override
    public int getItemViewType(int i) {
        return 38;
    }
}
