/*
 * Appends a HeaderAdapter and then a three-column StoreGridAdapter (viewStyle 1, so at most six
 * books) for one templet. Both share the same TempletInfo.
 */
package app.store.templet;

import presenter.StoreActionListener;

import android.content.Context;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.tormedex.bean.Store.TempletInfo;

import java.util.List;

public class TwoBlockBuilder {
    private Context context;
    private StoreActionListener listener;
    private TempletInfo templetInfo;
    private int moduleId;

    public TwoBlockBuilder(Context context, StoreActionListener listener, int mId) {
        this.context = context;
        this.listener = listener;
        this.moduleId = mId;
    }

    public void buildTemplets(List<DelegateAdapter.Adapter> list, TempletInfo templetInfo) {
        this.templetInfo = templetInfo;
        DelegateAdapter.Adapter headerAdapter = new HeaderAdapter(templetInfo, listener, context, 5, 1001);
        list.add(headerAdapter);

        // StoreGridAdapter reads templetInfo.items in its constructor, so a null templetInfo
        // throws here, after the header has already been added.
        DelegateAdapter.Adapter gridAdapter = new StoreGridAdapter(context, listener, templetInfo, false, 5, 1, moduleId);
        list.add(gridAdapter);
    }
}
