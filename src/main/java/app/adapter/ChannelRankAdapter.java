/*
 * Shows a list of ranking sub-categories in a RecyclerView, each row with a name, a description
 * and up to three cover images. setData replaces the whole list and refreshes it. RecyclerView
 * then calls onCreateViewHolder and onBindViewHolder, which hand off to createItemHolder and
 * bindHolder, and bindItem fills the row. A tap on a row's type layout reports that row's bean to
 * the listener set through setOnItemClickListener and records the row's position in
 * selectedPosition. Covers go through loadImage, which either starts an ImageLoader request or
 * clears the view.
 */
package app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormedex.bean.RankTopResBeanInfo;
import com.tormedex.utils.ImageLoader;
import com.tormedex.view.BookImageView;
import com.ishugui.R;

import java.util.ArrayList;
import java.util.List;

import logger.LogUtils;

/**
 * 渠道排行榜二级页adapter
 */
public class ChannelRankAdapter extends RecyclerView.Adapter {

    private OnItemClickListener listener;
    private Context context;
    /**
     * Backing list, assigned once here and afterwards only cleared and refilled by setData, so
     * getItemCount never sees null.
     */
    private ArrayList<RankTopResBeanInfo.RandSecondBean> items = new ArrayList<>();
    /**
     * Position given to setData or of the row last tapped. The click handler writes it only when a
     * listener is set.
     */
    private int selectedPosition = 0;

    public ChannelRankAdapter(Context context) {
        this.context = context;
    }

    /**
     * data must not be null, since addAll on null throws. selectedPosition is stored as given
     * and is not checked against the new size.
     */
    public void setData(List<RankTopResBeanInfo.RandSecondBean> data, int selectedPosition) {
        items.clear();
        items.addAll(data);
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns holders from
        // createItemHolder.
        bindHolder(((ChildViewHolder) holder), position);
    }

    public ChildViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_rank_child, parent, false);
        return new ChildViewHolder(view);
    }

    public void bindHolder(final ChildViewHolder holder, final int position) {
        // The size check keeps get from running on an empty list. RecyclerView binds only
        // positions below getItemCount, so the index is in range.
        if (items != null && items.size() > 0) {
            final RankTopResBeanInfo.RandSecondBean bean = items.get(position);
            bindItem(bean, holder, position);
        }
    }

    /**
     * A null bean leaves every view as the recycled holder last had it.
     */
    private void bindItem(final RankTopResBeanInfo.RandSecondBean bean, ChildViewHolder holder, final int position) {
        if (null != bean) {
            holder.nameView.setText(bean.name);
            // A new listener is set on each bind, so the captured bean and position always match
            // the row's current data.
            holder.typeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(bean);
                        // Assigned after the callback runs. No notify call follows, so no row is
                        // redrawn by this change.
                        selectedPosition = position;
                    }
                }
            });
            // Without bookImageUrl, no cover load is started for this row and its covers are cleared.
            if (null != bean.bookImageUrl) {
                loadImage(holder.leftCover, bean.bookImageUrl.left);
                loadImage(holder.centerCover, bean.bookImageUrl.center);
                loadImage(holder.rightCover, bean.bookImageUrl.right);
            } else {
                loadImage(holder.leftCover, null);
                loadImage(holder.centerCover, null);
                loadImage(holder.rightCover, null);
            }
            // A null desc shows empty text, since TextView treats null as empty.
            holder.descView.setText(bean.desc);

            // Hides the divider on the last row only. With 5 items, position 4 hides it and
            // positions 0 to 3 show it; the else branch is needed because holders are recycled.
            if (position == getItemCount() - 1) {
                holder.bottomLine.setVisibility(View.GONE);
            } else {
                holder.bottomLine.setVisibility(View.VISIBLE);
            }
        }

    }

    public void loadImage(ImageView coverView, String url) {
        LogUtils.d("setImageUrl", "" + url);
        // Null or empty URLs are logged, skip the image request and clear the recycled cover.
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.getInstance().loadImage(coverView.getContext(), coverView, url, -10);
        } else {
            // Both the tag and the drawable are reset, not only the image.
            coverView.setTag(null);
            coverView.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(RankTopResBeanInfo.RandSecondBean bean);
    }

    /**
     * Looks up the seven child views of item_channel_rank_child once, when the row is created, so
     * binding needs no view lookups.
     */
    public class ChildViewHolder extends RecyclerView.ViewHolder {

        private BookImageView leftCover;

        private BookImageView centerCover;

        private BookImageView rightCover;

        private TextView descView;

        private TextView nameView;

        private RelativeLayout typeLayout;

        private View bottomLine;

        public ChildViewHolder(View itemView) {
            super(itemView);
            leftCover = itemView.findViewById(R.id.iv_left);
            centerCover = itemView.findViewById(R.id.iv_center);
            rightCover = itemView.findViewById(R.id.iv_right);
            descView = itemView.findViewById(R.id.tv_des);
            nameView = itemView.findViewById(R.id.tv_name);
            typeLayout = itemView.findViewById(R.id.rl_type);
            bottomLine = itemView.findViewById(R.id.v_bottom_line);
        }
    }
}
