/*
 * Lists top-level categories in a RecyclerView, using one of two row layouts chosen from the
 * global UI style. getItemViewType returns 0 for the type-view style, whose rows are
 * MainTypeItemView instances that bind themselves, and 1 for style four or its alternate, whose
 * rows are inflated and filled by bindItem. A tap on a layout-1 row, at most one accepted per
 * second across all rows, logs an event and opens the category detail screen with the row's title,
 * id and sourceId. setData replaces the items and sourceId together before refreshing.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tormedex.activity.MainTypeDetailActivity;
import com.tormedex.bean.MainTypeBean;
import com.tormedex.lib.utils.StringUtils;
import com.tormedex.utils.ImageLoader;
import com.tormedex.utils.UiStyleUtils;
import com.tormedex.view.type.CircleTextView;
import com.tormedex.view.type.MainTypeItemView;
import com.iss.view.common.ToastUtils;
import com.ishugui.R;

import java.util.ArrayList;

import tracker.EventTracker;

/**
 * 一级分类页adapter
 */
public class MainTypeAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<MainTypeBean.CategoryItem> items = new ArrayList<>();
    private String sourceId;
    /**
     * Time of the last accepted click. It is shared by all rows, so the one-second debounce
     * applies to the whole list, not to each row.
     */
    private long lastClickTime;

    public MainTypeAdapter(Context context) {
        this.context = context;
    }

    /**
     * data must not be null, since addAll would throw. The new sourceId is stored before the
     * refresh, so every rebind uses it.
     */
    public void setData(ArrayList<MainTypeBean.CategoryItem> data, String sourceId) {
        items.clear();
        this.sourceId = sourceId;
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder(((MainTypeViewHolder) holder), position);
    }

    public MainTypeViewHolder createHolder(ViewGroup parent, int viewType) {
        MainTypeViewHolder holder = null;
        // Only 0 and 1 reach here. The fallback in getItemViewType is RecyclerView's default of 0,
        // so it also gets a MainTypeItemView row.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_native_type_style4, parent, false);
            holder = new MainTypeViewHolder(view);
        } else if (viewType == 0) {
            MainTypeItemView view = new MainTypeItemView(parent.getContext());
            holder = new MainTypeViewHolder(view);
        }
        return holder;
    }

    public void bindHolder(final MainTypeViewHolder holder, int position) {
        // position < items.size() keeps get in range. A type-0 row hands the item and sourceId to
        // its own view.
        if (items != null && position < items.size()) {
            final MainTypeBean.CategoryItem item = items.get(position);
            int viewType = getItemViewType(position);
            if (viewType == 1) {
                bindItem(item, holder);
            } else if (viewType == 0) {
                holder.bind(item, sourceId);
            }

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Checked in order, so the type-view style wins over style four. Any other style falls
        // through to the super call's 0.
        if (UiStyleUtils.isTypeViewStyle()) {
            return 0;
        } else if (UiStyleUtils.isStyleFour() || UiStyleUtils.isStyleFourAlt()) {
            return 1;
        } else {
            return super.getItemViewType(position);
        }
    }


    private void bindItem(final MainTypeBean.CategoryItem item, MainTypeViewHolder holder) {
        // Cleared first because holders are recycled. The badge stays hidden unless this item has
        // markText.
        resetHolder(holder);

        holder.nameView.setText(item.title);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTime = System.currentTimeMillis();
                // Taps less than 1000 ms after the last accepted one are ignored. Taps at 5000 and
                // 5600 ms keep only the first, and a tap at 6000 ms is accepted, since 6000 - 5000
                // = 1000.
                if (currentTime - lastClickTime >= 1000) {
                    lastClickTime = currentTime;
                    // A missing id or title shows a load-failure toast instead of opening the
                    // detail page.
                    if (StringUtils.isAnyEmpty(item.categoryId, item.title)) {
                        ToastUtils.showToast(R.string.load_data_failed);
                    } else {
                        // The empty string replaces null in the field itself, so later taps and
                        // binds also see "".
                        if (TextUtils.isEmpty(sourceId)) {
                            sourceId = "";
                        }
                        EventTracker.getInstance().logEvent("flyj", sourceId, item.categoryId, null, "");
                        MainTypeDetailActivity.launch(context, item.title, item.categoryId, sourceId);
                    }
                }
            }
        });

        ImageLoader.getInstance().displayImage(context, holder.cover, item.imgUrl);
        if (!TextUtils.isEmpty(item.markText)) {
            holder.dotView.setText(item.markText);
            holder.dotView.setVisibility(View.VISIBLE);
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse. That
            // case and an empty markColor both fall back to opaque red, 0xFFFF0000.
            try {
                if (!TextUtils.isEmpty(item.markColor)) {
                    holder.dotView.setColor(Color.parseColor(item.markColor));
                } else {
                    holder.dotView.setColor(0xFFFF0000);
                }
            } catch (Exception c) {
                holder.dotView.setColor(0xFFFF0000);
            }
        } else {
            holder.dotView.setVisibility(View.GONE);
        }
    }

    private void resetHolder(MainTypeViewHolder holder) {
        holder.nameView.setText("");
        holder.dotView.setText("");
        holder.dotView.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Serves both row types. Layout-1 rows use the three views found by id, and a MainTypeItemView
     * row also keeps itself in typeView so bind can forward to it.
     */
    public class MainTypeViewHolder extends RecyclerView.ViewHolder {
        public ImageView cover;
        public CircleTextView dotView;
        public TextView nameView;

        private MainTypeItemView typeView;

        public MainTypeViewHolder(View itemView) {
            super(itemView);
            this.cover = itemView.findViewById(R.id.imageView);
            this.dotView = itemView.findViewById(R.id.tv_dot);
            this.nameView = itemView.findViewById(R.id.tv_book_name);
            // typeView stays null for inflated layout-1 rows, so bind does nothing for them.
            if (itemView != null && itemView instanceof MainTypeItemView) {
                this.typeView = (MainTypeItemView) itemView;
            }
        }

        public void bind(MainTypeBean.CategoryItem item, String sourceId) {
            if (typeView != null) {
                typeView.bindData(item, sourceId);
            }
        }

    }
}
