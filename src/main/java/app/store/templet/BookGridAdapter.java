/*
 * Fills a two-column grid section with exactly two BookGridItemView cells for one store templet.
 * The item list is taken from the TempletInfo once, in the constructor. RecyclerView callbacks go
 * to createTempletHolder and bindTempletHolder, which hand each cell its SubTempletInfo or null.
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
import com.tormedex.view.store.BookGridItemView;

import java.util.List;

public class BookGridAdapter extends BaseTempletAdapter {
    private Context context;
    private StoreActionListener listener;
    /**
     * Same list object as templetInfo.items at construction, or null when templetInfo was null; it
     * is not refreshed afterwards.
     */
    private List<SubTempletInfo> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTempletHolder((TempletViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTempletHolder(parent, viewType);
    }

    public BookGridAdapter(Context context, TempletInfo templetInfo, StoreActionListener listener) {
        super(templetInfo);
        this.context = context;
        this.listener = listener;
        if (templetInfo!=null){
            items = templetInfo.items;
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        GridLayoutHelper layoutHelper = new GridLayoutHelper(2);
        int paddingTop = DisplayUtils.dp2px(context, 32);
        int paddingLeft = DisplayUtils.dp2px(context, 15);

        int bottomMargin = DisplayUtils.dp2px(context, 5);

        // The order is left, top, right, bottom. The 32dp held in paddingTop goes above the
        // grid and the 5dp goes below it.
        layoutHelper.setPadding(paddingLeft, paddingTop, paddingLeft, bottomMargin);
        layoutHelper.setHGap(DisplayUtils.dp2px(context, 1));
        layoutHelper.setAutoExpand(false);
        return layoutHelper;
    }

    public TempletViewHolder createTempletHolder(ViewGroup parent, int viewType) {
        return new TempletViewHolder(new BookGridItemView(context, listener));
    }

    /**
     * Both cells are always bound, even with fewer than two items. With a one-item list, position
     * 0 gets items.get(0) and position 1 gets null, so BookGridItemView has to cope with a null
     * item.
     */
    public void bindTempletHolder(TempletViewHolder holder, int position) {
        if (items!=null && position<items.size()){

            SubTempletInfo subTempletInfo = items.get(position);
            if (subTempletInfo!=null){
                holder.bindAsItem(subTempletInfo, position);
            } else {
                holder.bindAsItem(null, position);
            }
        } else {
            holder.bindAsItem(null, position);
        }
    }

    @Override
    public int getItemCount() {
        // Fixed at two cells whatever the list size, so empty slots are bound with null instead of
        // being dropped.
        return 2;
    }

    @Override
    public int getItemViewType(int i) {
        return 23;
    }
}
