/*
 * RecyclerView holder that forwards a SowingBook to its SowingBookView item view for display.
 */
package app.holder.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tormedex.bean.search.SowingBook;
import com.tormedex.view.search.SowingBookView;

public class SowingBookViewHolder extends RecyclerView.ViewHolder {
    private SowingBookView bannerView;

    public SowingBookViewHolder(View itemView) {
        super(itemView);
        if (itemView instanceof SowingBookView) {
            bannerView = (SowingBookView) itemView;
        }
    }

    public void bindBanner(SowingBook sowingBook) {
        // Null when the item view is another type; then bindBanner does nothing.
        if (bannerView != null) {
            bannerView.bindData(sowingBook);
        }
    }
}
