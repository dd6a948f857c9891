/*
 * vlayout DelegateAdapter section that shows one TempletInfo as a single book row. It reports one
 * item laid out by a SingleLayoutHelper, builds a FreeBookRowView holder tied to the presenter,
 * and binds the same TempletInfo on every bind.
 */
package app.holder.templet;

import presenter.TempletPresenter;

import freeview.FreeBookRowView;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.tormedex.bean.Store.TempletInfo;

public class TempletAdapter extends DelegateAdapter.Adapter {

    private  TempletInfo templetInfo;
    private TempletPresenter presenter;

    public TempletAdapter(TempletInfo templetInfo, TempletPresenter presenter) {
        this.templetInfo = templetInfo;
        this.presenter = presenter;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    public TempletViewHolder createHolder(ViewGroup parent, int viewType) {
        // Every holder wraps a FreeBookRowView, so only bindBookRow reaches a view. viewType is
        // ignored.
        return new TempletViewHolder(new FreeBookRowView(parent.getContext(), presenter));
    }

    public void bindHolder(TempletViewHolder holder, int position) {
        // position is ignored; the one item always shows the whole TempletInfo given to the
        // constructor.
        holder.bindBookRow(templetInfo);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only builds TempletViewHolder instances.
        bindHolder((TempletViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        return 3;
    }

    @Override
    public int getItemCount() {
        // One item per adapter, so each templet appears as exactly one row.
        return 1;
    }
}
