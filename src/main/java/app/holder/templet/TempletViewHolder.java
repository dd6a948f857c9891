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

    private FreeBookRowView bannerView;
    private FreeVerticalBookView titleView;
    private FreeBookItemView listView;
    private FreeLoadMoreView tabView;
    private FreeBannerView iconView;
    private FreeMoreTitleView footerView;
    private FreeEmptyView gridView;

    public TempletViewHolder(View itemView) {
        super(itemView);
        // Keep a typed reference to whichever templet view this holder wraps
        if (itemView != null) {
            // The first matching instanceof wins, so a view that is an instance of several listed
            // types is stored only in the earliest field.
            if (itemView instanceof FreeBookRowView) {
                bannerView = (FreeBookRowView)itemView;
            } else if (itemView instanceof FreeVerticalBookView) {
                titleView = (FreeVerticalBookView) itemView;
            } else if (itemView instanceof FreeBookItemView) {
                listView = (FreeBookItemView) itemView;
            } else if (itemView instanceof FreeLoadMoreView) {
                tabView = (FreeLoadMoreView) itemView;
            } else if (itemView instanceof FreeBannerView) {
                iconView = (FreeBannerView) itemView;
            } else if (itemView instanceof FreeMoreTitleView) {
                footerView = (FreeMoreTitleView) itemView;
            } else if (itemView instanceof FreeEmptyView) {
                gridView = (FreeEmptyView) itemView;
            }
        }

    }

    /**
     * bindBanner, bindTab and bindIcon do nothing when this holder wraps a different view type.
     */
    public void bindBanner(TempletInfo templetInfo) {
        if (bannerView != null) {
            bannerView.bindData(templetInfo);
        }
    }

    /**
     * Call only on a holder built from a FreeVerticalBookView. Otherwise titleView is null and
     * this throws NullPointerException.
     */
    public void bindTitle(SubTempletInfo subTempletInfo, TempletInfo templetInfo, TempletPresenter presenter, boolean isSingle, int index) {
        titleView.setTempletPresenter(presenter);
        titleView.bindData(subTempletInfo, templetInfo, isSingle, index);
    }

    /**
     * Call only on a holder built from a FreeBookItemView. Otherwise listView is null and this
     * throws.
     */
    public void bindList(SubTempletInfo subTempletInfo, TempletInfo templetInfo, TempletPresenter presenter, int index) {
        listView.setTempletPresenter(presenter);
        listView.bindData(templetInfo, subTempletInfo, index);
    }

    public void bindTab(TempletInfo templetInfo) {
        if (tabView != null) {
            tabView.bindData(templetInfo);
        }
    }

    public void bindIcon(SubTempletInfo subTempletInfo) {
        if (iconView != null) {
            iconView.bindData(subTempletInfo);
        }
    }

    /**
     * bindFooter and bindGrid need a FreeMoreTitleView or a FreeEmptyView item view, or they throw
     * NullPointerException.
     */
    public void bindFooter(TempletInfo templetInfo) {
        footerView.bindData(templetInfo);
    }

    public void bindGrid(TempletInfo templetInfo) {
        gridView.bindData(templetInfo);
    }


}
