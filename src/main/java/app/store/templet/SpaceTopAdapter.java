package app.store.templet;

import presenter.StoreActionListener;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.utils.DisplayUtils;
import com.tormedex.view.store.SpaceTopView;

/**
 * A single row showing SpaceTopView for the templet, with 16dp of space above it.
 */
public class SpaceTopAdapter extends BaseTempletAdapter {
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

    public SpaceTopAdapter(TempletInfo templetInfo, Context context, StoreActionListener listener) {
        super(templetInfo);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
        int paddingTop = DisplayUtils.dp2px(context, 16);
        // The padding order is left, top, right, bottom, so the 16dp goes only on top.
        layoutHelper.setPadding(0, paddingTop, 0, 0);
        return layoutHelper;
    }

    public TempletViewHolder createTempletHolder(ViewGroup parent, int viewType) {
        return new TempletViewHolder(new SpaceTopView(context, listener));
    }

    public void bindTempletHolder(TempletViewHolder holder, int position) {
        // There is only one row, so position is ignored. The whole templet is passed without a
        // null check.
        holder.bindSpaceTop(templetInfo);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int i) {
        return 36;
    }
}
