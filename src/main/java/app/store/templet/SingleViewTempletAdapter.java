/*
 * A vlayout delegate that always shows exactly one row: a SubItemsView in a SingleLayoutHelper,
 * bound to the whole templet. The constructor's isFirstTwo flag is stored as fullScreen. That flag
 * is handed to the view when it is created and also picks which pair of values bindItem sends to
 * bindRange.
 */
package app.store.templet;

import presenter.StoreActionListener;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.store.SubItemsView;

public class SingleViewTempletAdapter extends BaseTempletAdapter {

    private StoreActionListener presenter;

    /**
     * Set once from isFirstTwo; it is read both when the view is built and on every bind.
     */
    private boolean fullScreen;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((TempletViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public SingleViewTempletAdapter(TempletInfo templetInfo, StoreActionListener presenter, boolean isFirstTwo) {
        super(templetInfo);
        this.fullScreen = isFirstTwo;
        this.presenter = presenter;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    public TempletViewHolder createHolder(ViewGroup parent, int viewType) {
        SubItemsView singleView = new SubItemsView(parent.getContext(), fullScreen, presenter);
        return new TempletViewHolder(singleView);
    }

    /**
     * bindRange forwards these values as moduleType and rank: -10 and -10 for a full-screen view,
     * 4 and 1001 otherwise. position is not needed because getItemCount allows only position 0.
     */
    public void bindItem(TempletViewHolder viewHolder, int position) {
        if (fullScreen) {
            viewHolder.bindRange(templetInfo, -10,-10);
        } else {
            viewHolder.bindRange(templetInfo,4,1001);
        }
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * Every holder gets the single view type 10, so any recycled holder from this adapter can be
     * rebound here.
     */
    @Override
    public int getItemViewType(int position) {
        return 10;
    }
}
