/*
 * vlayout adapter that shows a template's content as one CommenSingleBookView row, bound through
 * TempletViewHolder.bindCommon with the listener, module id and template position saved at
 * construction, and laid out by a plain SingleLayoutHelper.
 */
package app.store.templet;

import presenter.StoreActionListener;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.CommenSingleBookView;

/**
 * 标题下的模板内容：模板的第一本书
 */
public class TempletContentAdapter extends BaseTempletAdapter {
    private Context context;
    private StoreActionListener listener;
    private int templetPosition;
    private int moduleId;

    public TempletContentAdapter(Context context, StoreActionListener listener, TempletInfo templetInfo, int templetPosition, int moduleId) {
        super(templetInfo);
        this.context = context;
        this.listener = listener;
        this.templetPosition = templetPosition;
        this.moduleId = moduleId;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TempletViewHolder(new CommenSingleBookView(context, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TempletViewHolder) holder).bindCommon(templetInfo, listener, false, moduleId, templetPosition);
    }

    @Override
    public int getItemCount() {
        // One row, so the position passed to onBindViewHolder is always 0; the binding reads only
        // fields.
        return 1;
    }
}
