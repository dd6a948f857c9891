/*
 * Appends up to three adapters for one templet: a header, a SubTempletAdapter told to show at most
 * three entries, and, when there are more than six items, a four-column list-style
 * StoreGridAdapter for items 3..6. For example, 10 items give a SubTempletAdapter count of 3 and
 * grid cells for items 3..6, while items 7..9 are not shown.
 */
package app.store.templet;

import presenter.StoreActionListener;

import android.content.Context;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.utils.DisplayUtils;

import java.util.List;

public class ThreeRowBuilder {
    private Context context;
    private StoreActionListener listener;
    private int moduleId;

    public ThreeRowBuilder(Context context, StoreActionListener listener, int mId) {
        this.context = context;
        this.listener = listener;
        this.moduleId = mId;
    }

    public void buildTemplets(List<DelegateAdapter.Adapter> list, TempletInfo templetInfo) {
        // Any exception ends the build, but adapters already added, such as the header, stay in
        // the list.
        try {
            HeaderAdapter headerAdapter = new HeaderAdapter(templetInfo, listener, context, 17, 1001);
            list.add(headerAdapter);
            int padding = DisplayUtils.dp2px(context, 21);// dp to px
            int itemCount = 3;
            if (templetInfo != null && templetInfo.items != null) {
                // The item count is capped at 3. It stays 3 when there are no items.
                itemCount = Math.min(3, templetInfo.items.size());
            }
            SubTempletAdapter subTempletAdapter = new SubTempletAdapter(context, listener, templetInfo, padding, 17, itemCount, 1, moduleId);
            list.add(subTempletAdapter);

            // subList(3, 7) needs at least 7 items, which this size check guarantees.
            if (templetInfo != null && templetInfo.items != null && templetInfo.items.size() > 6) {
                StoreGridAdapter storeGridAdapter = new StoreGridAdapter(context, listener, templetInfo, false, 17, 3, moduleId);
                storeGridAdapter.setItems(templetInfo.items.subList(3, 7), false);
                list.add(storeGridAdapter);
            }
        } catch (Exception e) {
            // broken templet data is skipped
        }
    }
}
