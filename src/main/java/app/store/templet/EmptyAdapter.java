/*
 * Shows a single EmptyTempletView as a one-item section with no padding, and hands it the whole
 * TempletInfo rather than any sub-item.
 */
package app.store.templet;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.store.EmptyTempletView;

public class EmptyAdapter extends BaseTempletAdapter {
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTempletHolder((TempletViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTempletHolder(parent, viewType);
    }

    public EmptyAdapter(TempletInfo templetInfo) {
        super(templetInfo);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        SingleLayoutHelper layoutHelper = new SingleLayoutHelper();

        return layoutHelper;
    }

    public TempletViewHolder createTempletHolder(ViewGroup parent, int viewType) {
        // The view is built from the parent's context, since this adapter keeps no Context of its
        // own.
        return new TempletViewHolder(new EmptyTempletView(parent.getContext()));
    }

    public void bindTempletHolder(TempletViewHolder holder, int position) {
        // Runs only for position 0. templetInfo is passed as it is, even when null, so the view
        // has to handle a missing templet.
        holder.bindTwoItemTemplet(templetInfo);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int i) {
        return 8;
    }
}
