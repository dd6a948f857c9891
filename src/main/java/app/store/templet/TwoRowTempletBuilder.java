/*
 * Appends a HeaderAdapter and then a SubTempletAdapter capped at three rows for one store module.
 * Both share the context, presenter and moduleType given at construction.
 */
package app.store.templet;

import presenter.StoreActionListener;

import android.content.Context;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.utils.DisplayUtils;

import java.util.List;

public class TwoRowTempletBuilder {
    private Context context;

    private StoreActionListener presenter;

    private TempletInfo templet;

    private int moduleType;

    public TwoRowTempletBuilder(Context context, StoreActionListener presenter, int moduleType) {
        this.context = context;
        this.presenter = presenter;

        this.moduleType = moduleType;
    }


    public void buildDelegates(List<DelegateAdapter.Adapter> adapters, TempletInfo templet) {
        this.templet = templet;

        adapters.add(new HeaderAdapter(templet, presenter, context, 8,1001));
        int padding = DisplayUtils.dip2px(context, 21);
        // For example, 5 items give 3 rows and 2 items give 2. With no templet or no item list,
        // the count falls back to 3.
        int itemCount =templet!=null&&templet.items!=null? Math.min(3,templet.items.size()):3;

        // 8 is passed as templetPosition, which each row view receives as its curPosition.
        adapters.add(new SubTempletAdapter(context, presenter, templet, padding,
                8, itemCount, 1,moduleType));
    }

}
