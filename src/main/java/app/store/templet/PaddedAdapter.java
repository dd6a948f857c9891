/*
 * Adds one PaddedView section that takes only the listener, not templet data, with equal padding
 * above and below. The adapter always reports one item of a fixed view type and forwards
 * RecyclerView's create and bind callbacks to createTempletHolder and bindTempletHolder.
 */
package app.store.templet;

import presenter.StoreActionListener;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.utils.DisplayUtils;
import com.tormedex.view.store.PaddedView;

public class PaddedAdapter extends BaseTempletAdapter {
    private StoreActionListener listener;
    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTempletHolder((TempletViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTempletHolder(parent, viewType);
    }

    public PaddedAdapter(Context context, TempletInfo templetInfo, StoreActionListener listener) {
        super(templetInfo);
        this.listener = listener;
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
        int padding = DisplayUtils.dp2px(context, 18);
        // 18dp above and below, and no side padding from the layout helper.
        layoutHelper.setPadding(0, padding, 0, padding);
        return layoutHelper;
    }

    public TempletViewHolder createTempletHolder(ViewGroup parent, int viewType) {
        // The view is built from the parent's context; the stored context field is used only to
        // size the padding.
        return new TempletViewHolder(new PaddedView(parent.getContext(), listener));
    }

    // the view shows no templet data, so nothing is bound
    public void bindTempletHolder(TempletViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int i) {
        return 33;
    }
}
