/*
 * Declares calls for a category list: loading and empty states, one item or a list of items,
 * groups with their book items, and redraw.
 */
package app.view;

import com.tormedex.bean.MainTypeBean;

import java.util.ArrayList;

import app.base.BaseView;

/**
 * MainTypeListView
 */
public interface MainTypeListView extends BaseView {
    void showLoading();

    void hideLoading();

    void showEmptyView();

    void setMainTypeItem(MainTypeBean.MainTypeItem mainTypeItem);

    void setMainTypeItems(ArrayList<MainTypeBean.MainTypeItem> list);

    /**
     * Takes the groups, their book items and a String named to.
     */
    void setMainTypeGroups(ArrayList<MainTypeBean.MainTypeGroup> list, ArrayList<MainTypeBean.MainTypeBookItem> mainTypeBookItem, String to);

    void refreshMainType();
}
