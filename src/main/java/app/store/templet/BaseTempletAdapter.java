/*
 * Base for the store section adapters: it keeps the TempletInfo passed at construction in a public
 * field that subclasses read when binding.
 */
package app.store.templet;

import android.support.v7.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.tormedex.bean.Store.TempletInfo;

public abstract class BaseTempletAdapter<VH extends RecyclerView.ViewHolder> extends DelegateAdapter.Adapter<VH> {
    public TempletInfo templetInfo;

    public BaseTempletAdapter(TempletInfo templetInfo) {
        this.templetInfo = templetInfo;
    }
}
