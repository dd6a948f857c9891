/*
 * Shows the books of one templet as a grid in one of three looks chosen by viewStyle. Style 1 is a
 * three-column grid of SigleBooKViewV, style 2 a four-column grid of StoreGridBookView, and style
 * 3 a four-column grid of StoreListBookView. viewStyle fixes the column count, the view class, the
 * bind method and the reported view type. The list starts as templetInfo.items, and builders can
 * swap in a slice of it through setItems.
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
import com.tormedex.view.store.SigleBooKViewV;
import com.tormedex.view.store.StoreGridBookView;
import com.tormedex.view.store.StoreListBookView;

import java.util.List;

public class StoreGridAdapter extends DelegateAdapter.Adapter {
    private Context context;
    private StoreActionListener listener;

    private TempletInfo templetInfo;

    private List<SubTempletInfo> items;
    private boolean withTitle;
    /**
     * Passed unchanged to each bind call, together with the item position and moduleIndex.
     */
    private int templetPosition;
    private int viewStyle = 1;
    private int moduleIndex;
    /**
     * Set once in the constructor: 3 for viewStyle 1 and 4 for viewStyle 2 or 3. It drives both
     * the grid width and the item cap in getItemCount.
     */
    private int spanCount;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTempletHolder((TempletViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTempletHolder(parent,viewType);
    }

    public StoreGridAdapter(Context context, StoreActionListener listener, TempletInfo templetInfo, boolean withTitle, int templetPosition, int viewStyle, int moduleIndex) {
        this.context = context;
        this.listener = listener;
        this.templetInfo = templetInfo;
        // templetInfo must be non-null here. items is the same list object, not a copy.
        this.items = templetInfo.items;
        this.withTitle = withTitle;
        this.templetPosition = templetPosition;

        this.viewStyle = viewStyle;
        this.moduleIndex = moduleIndex;
        if (viewStyle == 1) {
            spanCount = 3;
        } else if (viewStyle == 2 || viewStyle == 3) {
            spanCount = 4;
        }

    }

    /**
     * Replaces the shown list without copying it. Builders pass false because they call this
     * before the adapter is added to their list.
     */
    public void setItems(List<SubTempletInfo> items, boolean notifyChanged) {
        this.items = items;
        if (notifyChanged) {
            notifyDataSetChanged();
        }
    }

    public void setItemsWithTabId(List<SubTempletInfo> items, boolean notifyChanged, String tabId) {
        // Writes the tab id into the shared TempletInfo, so any other adapter holding the same
        // object sees the new value too.
        templetInfo.tab_id = tabId;
        this.items = items;
        if (notifyChanged) {
            notifyDataSetChanged();
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        GridLayoutHelper layoutHelper = new GridLayoutHelper(spanCount);
        int sidePadding = DisplayUtils.dp2px(context, 20);
        int bottomMargin;
        int gap;
        // Four columns get tighter spacing (15dp sides, 12dp gaps both ways); three columns keep
        // 20dp sides, a 16dp horizontal gap and a 12dp vertical gap. Neither case has top padding.
        if (spanCount == 4) {
            sidePadding = DisplayUtils.dp2px(context, 15);
            bottomMargin = DisplayUtils.dp2px(context, 7);
            gap = DisplayUtils.dp2px(context, 12);
            layoutHelper.setVGap(gap);
        } else {
            bottomMargin = DisplayUtils.dp2px(context, 12);
            gap = DisplayUtils.dp2px(context, 16);
            layoutHelper.setVGap(DisplayUtils.dp2px(context, 12));
        }
        layoutHelper.setPadding(sidePadding, 0, sidePadding, bottomMargin);
        layoutHelper.setHGap(gap);
        layoutHelper.setAutoExpand(false);
        return layoutHelper;
    }

    public TempletViewHolder createTempletHolder(ViewGroup parent, int viewType) {
        TempletViewHolder holder;
        if (viewStyle == 3) {
            holder = new TempletViewHolder(new StoreListBookView(context));
        } else if (viewStyle == 2) {
            holder = new TempletViewHolder(new StoreGridBookView(context));
        } else {
            holder = new TempletViewHolder(new SigleBooKViewV(context));
        }
        return holder;
    }

    public void bindTempletHolder(TempletViewHolder holder, int position) {
        // getItemCount is 0 when items is null, so binding only runs with a list; null entries are
        // left unbound.
        if (position < items.size()) {

            SubTempletInfo subTempletInfo = items.get(position);
            if (subTempletInfo != null) {
                if (viewStyle == 3) {
                    holder.bindListBook(subTempletInfo, templetInfo, listener,withTitle, templetPosition, position, moduleIndex);
                } else if (viewStyle == 2) {
                    holder.bindGridBook(subTempletInfo, templetInfo, listener,withTitle, templetPosition, position, moduleIndex);
                } else {
                    holder.bindSingleBook(subTempletInfo, templetInfo,listener, withTitle, templetPosition, position, moduleIndex);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Four columns show up to 8 items (two full rows) and three columns up to 6. For example,
        // 10 items in style 2 give 8 cells, and 5 items in style 1 give 5.
        if (items != null) {
            if (spanCount == 4) {
                return Math.min(8, items.size());
            } else {
                return Math.min(6, items.size());
            }
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type follows viewStyle and matches the view class that createTempletHolder
        // builds for it.
        if (viewStyle == 3) {
            return 32;
        } else if (viewStyle == 2) {
            return 31;
        } else {
            return 17;
        }
    }
}
