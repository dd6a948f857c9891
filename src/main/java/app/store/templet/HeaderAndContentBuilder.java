/*
 * Appends two adapters for one templet section to the caller's list, in order: a HeaderAdapter,
 * then a TempletContentAdapter given this builder's moduleId.
 */
package app.store.templet;

import presenter.StoreActionListener;

import android.content.Context;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.tormedex.bean.Store.TempletInfo;

import java.util.List;

public class HeaderAndContentBuilder {
    private Context context;
    private StoreActionListener listener;
    private TempletInfo templetInfo;
    private int moduleId;

    public HeaderAndContentBuilder(Context context, StoreActionListener listener, int mId) {
        this.context = context;
        this.listener = listener;
        this.moduleId = mId;
    }

    public void buildTemplets(List<DelegateAdapter.Adapter> list, TempletInfo templetInfo) {
        this.templetInfo = templetInfo;
        // Nothing is checked here: templetInfo, even when null, goes straight to both adapters,
        // and both get the same value 16.
        HeaderAdapter headerAdapter = new HeaderAdapter(templetInfo, listener, context, 16, 1001);
        list.add(headerAdapter);
        TempletContentAdapter contentAdapter = new TempletContentAdapter(context, listener, templetInfo, 16, moduleId);
        list.add(contentAdapter);

    }


}
