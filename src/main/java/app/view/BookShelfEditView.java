/*
 * Declares calls for a bookshelf editing screen: one book added, a finished batch, deleting a
 * selection, two titled list refreshes, selection state and an index error.
 */
package app.view;

import com.tormedex.bean.ShelfBook;

import java.util.ArrayList;

import app.base.BaseView;

/**
 * 书架编辑
 */
public interface BookShelfEditView extends BaseView {
    void bookAdded(ShelfBook bookbean);

    void bookAddComplete(ArrayList<ShelfBook> bookList);

    void deleteBean(ArrayList<ShelfBook> selectList);

    void refreshIndexInfo(ArrayList<ShelfBook> loaclUseList, String title);

    void refreshLocalInfo(ArrayList<ShelfBook> noPayCountList, String title);

    void refreshSelectState();

    void refreshIndexError();
}
