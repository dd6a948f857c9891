/*
 * Appends a HeaderAdapter and then a StoreGridAdapter for one module, in that order. Both share
 * the context and presenter given at construction, and the grid also gets moduleType.
 */
package app.store.templet;

import presenter.StoreActionListener;

import android.content.Context;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.tormedex.bean.Store.TempletInfo;

import java.util.List;

public class PairTempletBuilder {
    private Context context;

    private StoreActionListener presenter;

    private TempletInfo templet;

    private int moduleType;

    public PairTempletBuilder(Context context, StoreActionListener presenter, int moduleType) {
        this.context = context;
        this.presenter = presenter;

        this.moduleType = moduleType;
    }


    public void buildDelegates(List<DelegateAdapter.Adapter> adapters, TempletInfo templet) {
        this.templet = templet;

        // The same value, 13, goes to both the header and the grid here.
        adapters.add(new HeaderAdapter(templet, presenter, context, 13,1001));

        adapters.add(new StoreGridAdapter(context, presenter, templet, false,13,2,moduleType));
    }

}
