/*
 * vlayout adapter for one template's title row: always a single ListTitleView bound from
 * templetInfo through TempletViewHolder, laid out by a SingleLayoutHelper with 15dp padding on
 * three sides and 8dp at the bottom.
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
import com.tormedex.view.store.ListTitleView;

/**
 * 模板的标题行
 */
public class HeaderAdapter extends BaseTempletAdapter {
    private Context context;

    public HeaderAdapter(TempletInfo templetInfo, StoreActionListener listener, Context context, int templetPosition, int code) {
        super(templetInfo);
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
        // Padding is set on the layout helper, around the row, not on the view.
        int padding = DisplayUtils.dp2px(context, 15);
        layoutHelper.setPadding(padding, padding, padding, DisplayUtils.dp2px(context, 8));
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is built on the constructor's context, not the parent's.
        return new TempletViewHolder(new ListTitleView(context));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TempletViewHolder) holder).bindListTitle(templetInfo);
    }

    @Override
    public int getItemCount() {
        // One row per template, whatever templetInfo holds.
        return 1;
    }
}
