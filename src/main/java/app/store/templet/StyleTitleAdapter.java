/*
 * Shows one StyleTitleView title section, built with the layoutStyle the caller chose, and binds
 * it with the whole TempletInfo. getItemViewType always reports 3, so createTempletHolder and
 * bindTempletHolder both take their case 3 branch.
 */
package app.store.templet;

import presenter.StoreActionListener;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.utils.AbTestUtils;
import com.tormedex.utils.DisplayUtils;
import com.tormedex.view.store.StyleTitleView;

public class StyleTitleAdapter extends BaseTempletAdapter {
    private int layoutStyle;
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

    public StyleTitleAdapter(Context context, TempletInfo templetInfo, StoreActionListener listener, int layoutStyle) {
        super(templetInfo);
        this.layoutStyle = layoutStyle;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
        int padding;
        // getStyle() is read each time the helper is built. With "style7" or "style8" the title
        // sits flush with no top padding; any other value gives 2dp.
        if ("style7".equals(AbTestUtils.getStyle()) || "style8".equals(AbTestUtils.getStyle())) {
            padding = 0;
        } else {
            padding = DisplayUtils.dp2px(context, 2);
        }

        layoutHelper.setPadding(0, padding, 0, 0);
        return layoutHelper;
    }

    public TempletViewHolder createTempletHolder(ViewGroup parent, int viewType) {
        TempletViewHolder holder = null;
        switch (viewType) {
            case 3:
                // The view takes the parent's context; the stored context is used only to size the
                // padding.
                return new TempletViewHolder(new StyleTitleView(parent.getContext(), listener, layoutStyle));
        }
        return holder;
    }

    public void bindTempletHolder(TempletViewHolder holder, int position) {
        // The switch is keyed on getItemViewType rather than on the position. With the constant 3
        // it always reaches bindTemplet, which is skipped when templetInfo is null.
        switch (getItemViewType(position)) {
            case 3:
                if (templetInfo != null){
                    holder.bindTemplet(templetInfo);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int i) {
        return 3;
    }
}
