/*
 * Appends a header and a one-row SubTempletAdapter that shows the first item. When the templet
 * holds more than one item, it also appends a StoreGridAdapter over the remaining items.
 */
package app.store.templet;

import presenter.StoreActionListener;

import android.content.Context;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.utils.DisplayUtils;

import java.util.List;

public class SingleItemTempletBuilder {
    private Context context;

    private StoreActionListener presenter;

    private TempletInfo templet;

    private int moduleType;

    public SingleItemTempletBuilder(Context context, StoreActionListener presenter, int moduleType) {
        this.context = context;
        this.presenter = presenter;

        this.moduleType = moduleType;
    }


    public void buildDelegates(List<DelegateAdapter.Adapter> adapters, TempletInfo templet) {
        this.templet = templet;

        adapters.add(new HeaderAdapter(templet, presenter, context, 15,1001));
        int padding = 0;
        List items=templet.items;
        // The 21 side padding, converted with DisplayUtils.dip2px, applies only when the list has
        // exactly one item; otherwise the single row gets a margin of 0.
        if (items != null && items.size() == 1) {
            padding = DisplayUtils.dip2px(context, 21);
        }
        adapters.add(new SubTempletAdapter(context, presenter, templet, padding,
                15, 1,2, moduleType));

        // The first item is already shown by the SubTempletAdapter, so the grid gets index 1 to
        // the end; for example, 5 items give the grid a 4-item sublist. That sublist is a view
        // backed by templet.items, not a copy.
        if(templet!=null&&templet.items!=null&&templet.items.size()>1){
            StoreGridAdapter gridAdapter=new StoreGridAdapter(context, presenter, templet, false,15,2,moduleType);
            gridAdapter.setItems(templet.items.subList(1,templet.items.size()),false);
            adapters.add(gridAdapter);
        }
    }

}
