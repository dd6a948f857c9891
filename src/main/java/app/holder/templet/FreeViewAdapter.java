/*
 * One vlayout delegate adapter per block of the free-books page: the constructor fixes a single
 * view type, and every position reports that type, builds the matching Free view and binds it
 * through TempletViewHolder. List, grid and banner blocks show one cell per entry of items; title,
 * more and empty blocks pass null items and show one cell bound from templetInfo. Grid blocks lay
 * out three per row, the others one per row.
 */
package app.holder.templet;

import presenter.TempletPresenter;

import freeview.FreeBannerView;
import freeview.FreeBookItemView;
import freeview.FreeEmptyView;
import freeview.FreeLoadMoreView;
import freeview.FreeMoreTitleView;
import freeview.FreeVerticalBookView;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;

import java.util.List;

/**
 * 限免页书行以外的样式：标题头、横排书、竖排书、单图、更多、空视图
 */
public class FreeViewAdapter extends DelegateAdapter.Adapter {
    public static final int TITLE = 1;
    public static final int LIST = 2;
    public static final int GRID = 3;
    public static final int BANNER = 4;
    public static final int MORE = 5;
    public static final int EMPTY = 6;

    /**
     * Fixed for the adapter's life; both getItemViewType and onBindViewHolder read it.
     */
    private int viewType;
    private TempletInfo templetInfo;
    /**
     * Must be non-null for LIST, GRID and BANNER, since their binding indexes it by position.
     */
    private List<SubTempletInfo> items;
    private TempletPresenter presenter;

    /**
     * @param items 一项一格的书或图；为 null 时只有一格
     */
    public FreeViewAdapter(int viewType, TempletInfo templetInfo, List<SubTempletInfo> items, TempletPresenter presenter) {
        this.viewType = viewType;
        this.templetInfo = templetInfo;
        this.items = items;
        this.presenter = presenter;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // GRID gets three columns, e.g. 7 books make rows of 3, 3 and 1; setAutoExpand(false)
        // keeps the lone last cell at one column's width instead of stretching it.
        GridLayoutHelper layoutHelper = new GridLayoutHelper(viewType == GRID ? 3 : 1);
        layoutHelper.setAutoExpand(false);
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        Context context = parent.getContext();
        View view;
        if (type == TITLE) {
            view = new FreeMoreTitleView(context, presenter);
        } else if (type == LIST) {
            view = new FreeBookItemView(context);
        } else if (type == GRID) {
            view = new FreeVerticalBookView(context);
        } else if (type == BANNER) {
            view = new FreeBannerView(context, presenter);
        } else if (type == MORE) {
            view = new FreeLoadMoreView(context, presenter);
        } else {
            // Any other type, EMPTY included, gets the empty view.
            view = new FreeEmptyView(context, presenter);
        }
        return new TempletViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TempletViewHolder holder = (TempletViewHolder) viewHolder;
        // Switches on the field rather than a type argument; they match since getItemViewType
        // returns the field for every position.
        if (viewType == TITLE) {
            holder.bindMoreTitle(templetInfo);
        } else if (viewType == LIST) {
            holder.bindBookItem(items.get(position), templetInfo, presenter, position);
        } else if (viewType == GRID) {
            holder.bindVerticalBook(items.get(position), templetInfo, presenter, false, position);
        } else if (viewType == BANNER) {
            holder.bindBanner(items.get(position));
        } else if (viewType == MORE) {
            holder.bindLoadMore(templetInfo);
        } else {
            holder.bindEmpty(templetInfo);
        }
    }

    @Override
    public int getItemCount() {
        // Null items means a single cell, e.g. one title row.
        return items == null ? 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }
}
