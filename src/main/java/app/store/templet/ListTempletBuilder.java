/*
 * Appends a HeaderAdapter and then a StoreGridAdapter over the same templet to a vlayout adapter
 * list, in that order. Both adapters share the context and presenter given at construction, and
 * the grid also gets moduleType.
 */
package app.store.templet;

import presenter.StoreActionListener;

import android.content.Context;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.tormedex.bean.Store.TempletInfo;

import java.util.List;

public class ListTempletBuilder {
    private Context context;

    private StoreActionListener presenter;

    private TempletInfo templet;

    private int moduleType;

    public ListTempletBuilder(Context context, StoreActionListener presenter, int moduleType) {
        this.context = context;
        this.presenter = presenter;

        this.moduleType = moduleType;
    }


    public void buildDelegates(List<DelegateAdapter.Adapter> adapters, TempletInfo templet) {
        this.templet = templet;

        adapters.add(new HeaderAdapter(templet, presenter, context, 8,1001));
        // No item count is worked out here; the grid is handed the whole templet.
        adapters.add(new StoreGridAdapter(context, presenter, templet, false,12,2,moduleType));
    }

}
