/*
 * RecyclerView holder that hands a SpecialRecommend to its SpecialRecommendView item view to
 * display.
 */
package app.holder.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tormedex.bean.search.SpecialRecommend;
import com.tormedex.view.search.SpecialRecommendView;

public class SpecialRecommendViewHolder extends RecyclerView.ViewHolder {

    private SpecialRecommendView recommendView;
    public SpecialRecommendViewHolder(View itemView) {
        super(itemView);
        if (itemView instanceof SpecialRecommendView) {
            recommendView = (SpecialRecommendView) itemView;
        }
    }

    public void bindRecommend(SpecialRecommend specialRecommend) {
        // Any other item view type leaves recommendView null, so binding is skipped without error.
        if (recommendView != null) {
            recommendView.bindData(specialRecommend);
        }
    }
}
