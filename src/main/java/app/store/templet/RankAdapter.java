/*
 * Shows one PhbView as a single-item section with no padding. The style value chosen by the caller
 * is fixed at construction and handed to the PhbView when it is created. The TempletInfo is passed
 * in at bind time.
 */
package app.store.templet;

import presenter.StoreActionListener;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.store.PhbView;

/**
 * 排行榜
 */
public class RankAdapter extends BaseTempletAdapter {
    private StoreActionListener listener;
    /**
     * Passed unchanged to PhbView; this adapter does not otherwise read it.
     */
    private int phbStyle;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTempletHolder((TempletViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTempletHolder(parent, viewType);
    }

    public RankAdapter(TempletInfo templetInfo, StoreActionListener listener, int phbStyle) {
        super(templetInfo);
        this.listener = listener;
        this.phbStyle =phbStyle;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
        return layoutHelper;
    }

    public TempletViewHolder createTempletHolder(ViewGroup parent, int viewType) {
        return new TempletViewHolder(new PhbView(parent.getContext(), listener, phbStyle));
    }

    public void bindTempletHolder(TempletViewHolder holder, int position) {
        // With a null templetInfo the view is still created, but bindPhb is not called, so the
        // view keeps the state it was built with.
        if (templetInfo != null){
            holder.bindPhb(templetInfo);
        }
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int i) {
        return 25;
    }
}
