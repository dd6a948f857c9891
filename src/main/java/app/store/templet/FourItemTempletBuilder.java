/*
 * Appends one store module's adapters to a vlayout DelegateAdapter list: a HeaderAdapter, then a
 * SubTempletAdapter capped at four rows. The templet passed to buildDelegates is kept in a field.
 * The context, presenter and moduleType given at construction are shared by both adapters.
 */
package app.store.templet;

import presenter.StoreActionListener;

import android.content.Context;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.utils.DisplayUtils;

import java.util.List;

/**
 * FourItemTempletBuilder
 *
 * @description: 4书排版
 */
public class FourItemTempletBuilder {

    private Context context;

    private StoreActionListener presenter;

    private TempletInfo templet;

    private int moduleType;

    public FourItemTempletBuilder(Context context, StoreActionListener presenter, int moduleType) {
        this.context = context;
        this.presenter = presenter;

        this.moduleType = moduleType;
    }


    public void buildDelegates(List<DelegateAdapter.Adapter> adapters, TempletInfo templet) {
        this.templet = templet;

        adapters.add(new HeaderAdapter(templet, presenter, context, 8,1001));

        int padding = DisplayUtils.dip2px(context, 21);
        // The row count is the item count capped at 4: 6 items give 4 rows and 2 items give 2.
        // With no templet or no item list the count falls back to 4.
        int itemCount =templet!=null&&templet.items!=null? Math.min(4,templet.items.size()):4;
        adapters.add(new SubTempletAdapter(context, presenter, templet, padding,
                14, itemCount,2, moduleType));
    }

}
