/*
 * Lays out up to four FourItemView cells in a two-column grid for one store templet. getItemCount
 * caps the count at four. bindTempletHolder gives each cell both the whole TempletInfo and the
 * SubTempletInfo at its position, read from templetInfo.items on every bind.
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
import com.tormedex.view.store.FourItemView;

public class FourItemAdapter extends BaseTempletAdapter {
    private Context context;
    private StoreActionListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTempletHolder((TempletViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTempletHolder(parent, viewType);
    }

    public FourItemAdapter(TempletInfo templetInfo, Context context, StoreActionListener listener) {
        super(templetInfo);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        GridLayoutHelper layoutHelper = new GridLayoutHelper(2);
        int paddingLeft = DisplayUtils.dp2px(context, 20);
        int paddingTop = DisplayUtils.dp2px(context, 16);
        int bottomMargin = DisplayUtils.dp2px(context, 9);

        // This one 10dp value serves as both the horizontal and the vertical gap between cells.
        int spaceV = DisplayUtils.dp2px(context, 10);
        layoutHelper.setPadding(paddingLeft, paddingTop, paddingLeft, bottomMargin);
        layoutHelper.setHGap(spaceV);
        layoutHelper.setVGap(spaceV);

        return layoutHelper;
    }

    public TempletViewHolder createTempletHolder(ViewGroup parent, int viewType) {
        return new TempletViewHolder(new FourItemView(context, listener));
    }

    public void bindTempletHolder(TempletViewHolder holder, int position) {

        // Nothing is bound when templetInfo or its list is missing, or when position is past the
        // end; the size check keeps get() in range.
        if (templetInfo != null && templetInfo.items != null) {
            if (position < templetInfo.items.size()) {
                SubTempletInfo storeTemplet = templetInfo.items.get(position);
                holder.bindFourItem(templetInfo, storeTemplet);
            }
        }

    }

    @Override
    public int getItemCount() {
        // Count is min(4, size): 3 items give 3 cells in two rows (2 + 1), 7 items give 4 cells,
        // and null or empty data gives 0, so no cells are laid out.
        if (templetInfo != null && templetInfo.items != null && templetInfo.items.size() > 0) {
            return Math.min(4, templetInfo.items.size());
        }
        return 0;
    }

    @Override
    public int getItemViewType(int i) {
        return 37;
    }
}
