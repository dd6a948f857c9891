/*
 * A vlayout delegate that lays out a fixed number of rows in a single column with side margins.
 * Each row is a view bound to one entry of the templet's item list. The row count comes from the
 * constructor rather than the list, and bindItem skips positions past the list's end, so the two
 * can differ. setSubItems swaps the list and refreshes the rows only when asked.
 */
package app.store.templet;

import presenter.StoreActionListener;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.store.ListItemView;
import com.tormedex.view.store.ListSubItemView;

import java.util.List;

public class SubTempletAdapter extends DelegateAdapter.Adapter {
    private Context context;

    private StoreActionListener presenter;
    /**
     * Starts as the templet's own item list, held by reference, and may be replaced through
     * setSubItems.
     */
    public List<SubTempletInfo> subItems;
    private int margin;

    /**
     * Fixed at construction; getItemCount returns it whatever subItems holds.
     */
    private int itemCount;

    private int layoutType;

    private int templetPosition;

    private TempletInfo templet;

    private int moduleIndex;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((TempletViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * margin goes to both sides of the rows. templetPosition reaches the row view as its
     * curPosition, while the adapter position is passed as maxIndex.
     */
    public SubTempletAdapter(Context context, StoreActionListener presenter, TempletInfo templet, int margin,int templetPosition,int itemCount,int layoutType,int moduleIndex) {
        this.context = context;
        this.presenter = presenter;
        this.templet = templet;
        this.margin = margin;
        this.templetPosition = templetPosition;
        this.itemCount=itemCount;
        // the layoutType argument is not applied; items always use the list layout
        this.layoutType=1;
        this.moduleIndex=moduleIndex;
        subItems = templet.items;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // One column with margin on the left and right only; top and bottom stay 0.
        GridLayoutHelper gridHeader = new GridLayoutHelper(1);
        gridHeader.setMargin(margin, 0, margin, 0);
        gridHeader.setAutoExpand(false);
        return gridHeader;
    }

    public void setSubItems(List<SubTempletInfo> subItems,boolean isUpdate){
        this.subItems=subItems;
        // With isUpdate false the new list is only stored, so rows already on screen keep their
        // old content until they are bound again.
        if(isUpdate){
            notifyDataSetChanged();
        }
    }


    public TempletViewHolder createHolder(ViewGroup parent, int viewType) {
        if(layoutType==1){
            ListItemView listView=new ListItemView(context);
            return new TempletViewHolder(listView);
        }else{
            ListSubItemView listView=new ListSubItemView(context);
            return new TempletViewHolder(listView);
        }
    }

    public void bindItem(TempletViewHolder holder, int position) {
        // Positions at or past the list size, and null entries, leave the holder unbound. For
        // example, with itemCount 3 and a two-item list, row 2 keeps whatever its recycled view
        // last showed.
        if(position<subItems.size()){
            SubTempletInfo item = subItems.get(position);
            if(item!=null){
                if(layoutType==1){
                    holder.bindListItem(item,templet,presenter,templetPosition,position,moduleIndex);
                }else{
                    holder.bindListSubItem(item,templet,presenter,templetPosition,position,moduleIndex);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
       return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 18 for list rows and 27 for the other layout, so holders of the two view classes
        // are never recycled into each other.
        return layoutType==1? 18:27;
    }
}
