package app.store.templet;

import presenter.StoreActionListener;

import android.content.Context;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.utils.DisplayUtils;

import java.util.List;

public class StoreTempletBuilder {
    private Context context;
    private StoreActionListener listener;
    private TempletInfo templetInfo;
    private int moduleId;

    public StoreTempletBuilder(Context context, StoreActionListener listener, int mId) {
        this.context = context;
        this.listener = listener;
        this.moduleId =  mId;
    }

    /**
     * Nothing is added unless there are at least 4 items, not even the header. The first 4 items
     * go into a 4-column list-style grid and the rest go to SubTempletAdapter. For example, 9
     * items give grid items 0..3, and items 4..8 are shown one a row.
     */
    public void buildTemplets(List<DelegateAdapter.Adapter> list, TempletInfo templetInfo) {
        this.templetInfo = templetInfo;

        if (templetInfo != null) {
            if (templetInfo.items != null) {
                // Any exception is swallowed. Adapters already added to the list stay, so the
                // header can end up alone.
                try {
                    int count = templetInfo.items.size();
                    if (count >= 4) {
                        HeaderAdapter headerAdapter = new HeaderAdapter(templetInfo, listener, context, 18, 1001);
                        list.add(headerAdapter);
                        int padding = DisplayUtils.dp2px(context, 21);

                        StoreGridAdapter storeGridAdapter = new StoreGridAdapter(context, listener, templetInfo, false, 18, 3, moduleId);
                        // subList is a view backed by templetInfo.items. A later structural change
                        // to that list makes the view throw ConcurrentModificationException.
                        storeGridAdapter.setItems(templetInfo.items.subList(0, 4), false);
                        list.add(storeGridAdapter);

                        if (count > 4) {
                            int size = count - 4;
                            // every leftover item gets its own row
                            SubTempletAdapter subTempletAdapter = new SubTempletAdapter(context, listener, templetInfo, padding, 18, size, 2, moduleId);
                            subTempletAdapter.setSubItems(templetInfo.items.subList(4, count), false);
                            list.add(subTempletAdapter);
                        }
                    }
                } catch (Exception e) {
                    // broken templet data is skipped
                }
            }
        }


    }


}
