package app.holder.templet;

import presenter.TempletPresenter;

import freeview.FreeBannerView;
import freeview.FreeBookItemView;
import freeview.FreeBookRowView;
import freeview.FreeEmptyView;
import freeview.FreeLoadMoreView;
import freeview.FreeMoreTitleView;
import freeview.FreeVerticalBookView;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;

/**
 * Holds one templet view; the constructor fills at most one typed field and leaves the rest null.
 */
public class TempletViewHolder extends RecyclerView.ViewHolder {

    private FreeBookRowView bookRowView;
    private FreeVerticalBookView verticalBookView;
    private FreeBookItemView bookItemView;
    private FreeLoadMoreView loadMoreView;
    private FreeBannerView bannerView;
    private FreeMoreTitleView moreTitleView;
    private FreeEmptyView emptyView;

    public TempletViewHolder(View itemView) {
        super(itemView);
        // Keep a typed reference to whichever templet view this holder wraps
        if (itemView != null) {
            // The first matching instanceof wins, so a view that is an instance of several listed
            // types is stored only in the earliest field.
            if (itemView instanceof FreeBookRowView) {
                bookRowView = (FreeBookRowView)itemView;
            } else if (itemView instanceof FreeVerticalBookView) {
                verticalBookView = (FreeVerticalBookView) itemView;
            } else if (itemView instanceof FreeBookItemView) {
                bookItemView = (FreeBookItemView) itemView;
            } else if (itemView instanceof FreeLoadMoreView) {
                loadMoreView = (FreeLoadMoreView) itemView;
            } else if (itemView instanceof FreeBannerView) {
                bannerView = (FreeBannerView) itemView;
            } else if (itemView instanceof FreeMoreTitleView) {
                moreTitleView = (FreeMoreTitleView) itemView;
            } else if (itemView instanceof FreeEmptyView) {
                emptyView = (FreeEmptyView) itemView;
            }
        }

    }

    /**
     * bindBookRow, bindLoadMore and bindBanner do nothing when this holder wraps a different view type.
     */
    public void bindBookRow(TempletInfo templetInfo) {
        if (bookRowView != null) {
            bookRowView.bindData(templetInfo);
        }
    }

    /**
     * Call only on a holder built from a FreeVerticalBookView. Otherwise verticalBookView is null and
     * this throws NullPointerException.
     */
    public void bindVerticalBook(SubTempletInfo subTempletInfo, TempletInfo templetInfo, TempletPresenter presenter, boolean isSingle, int index) {
        verticalBookView.setTempletPresenter(presenter);
        verticalBookView.bindData(subTempletInfo, templetInfo, isSingle, index);
    }

    /**
     * Call only on a holder built from a FreeBookItemView. Otherwise bookItemView is null and this
     * throws.
     */
    public void bindBookItem(SubTempletInfo subTempletInfo, TempletInfo templetInfo, TempletPresenter presenter, int index) {
        bookItemView.setTempletPresenter(presenter);
        bookItemView.bindData(templetInfo, subTempletInfo, index);
    }

    public void bindLoadMore(TempletInfo templetInfo) {
        if (loadMoreView != null) {
            loadMoreView.bindData(templetInfo);
        }
    }

    public void bindBanner(SubTempletInfo subTempletInfo) {
        if (bannerView != null) {
            bannerView.bindData(subTempletInfo);
        }
    }

    /**
     * bindMoreTitle and bindEmpty need a FreeMoreTitleView or a FreeEmptyView item view, or they throw
     * NullPointerException.
     */
    public void bindMoreTitle(TempletInfo templetInfo) {
        moreTitleView.bindData(templetInfo);
    }

    public void bindEmpty(TempletInfo templetInfo) {
        emptyView.bindData(templetInfo);
    }


}
