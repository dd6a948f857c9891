/*
 * Base for single-choice lists: each item becomes one full-width TextView row whose text comes
 * from label(), the row matching selected is drawn selected by the background selector, and taps
 * go to onClick(). Subclasses load data with setItems, which resets the choice to the first item,
 * and move the highlight with select. A tap does not change selected by itself; only select or
 * setItems do.
 */
package adapter;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ishugui.R;
import com.tormedex.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员页的单选列表：每项一行文字，选中项高亮，默认选中第一项
 */
public abstract class OptionAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected final List<T> list = new ArrayList<>();
    /**
     * Compared by reference in onBindViewHolder, so it must be one of the objects in list to
     * highlight a row; null highlights none.
     */
    protected T selected;

    protected abstract String label(T item);

    protected abstract void onClick(T item);

    protected void setItems(List<T> data) {
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        // Empty or null data leaves no selection; otherwise the first item is chosen, e.g. three
        // options start with the top row highlighted.
        selected = list.isEmpty() ? null : list.get(0);
        notifyDataSetChanged();
    }

    protected void select(T item) {
        selected = item;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        int padding = DisplayUtils.dip2px(parent.getContext(), 12);
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setBackgroundResource(R.drawable.selector_recharge_money_vip);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(textView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final T item = list.get(position);
        ((TextView) holder.itemView).setText(label(item));
        // The selected state drives selector_recharge_money_vip.
        holder.itemView.setSelected(item == selected);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The qualified call reaches the adapter's abstract onClick(T), not the listener's
                // own onClick(View).
                OptionAdapter.this.onClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
