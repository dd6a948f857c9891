/*
 * RecyclerView holder for a BookListView item: the constructor keeps a typed reference, and
 * bindBookList passes it a book list and row.
 */
package app.holder.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tormedex.bean.SimpleBookInfo;
import com.tormedex.utils.ListUtils;
import com.tormedex.view.search.BookListView;

import java.util.List;

public class BookListViewHolder extends RecyclerView.ViewHolder {

    public BookListView listView;
    public BookListViewHolder(View itemView) {
        super(itemView);
        if (itemView instanceof BookListView) {
            listView = (BookListView) itemView;
            listView.type = -1;
        }
    }

    public void bindBookList(List<SimpleBookInfo> bookList, int row) {
        // Empty lists, and item views that are not a BookListView, skip the bind and leave
        // visibility unchanged.
        if (!ListUtils.isEmpty(bookList) && listView != null) {
            listView.setVisibility(View.VISIBLE);
            listView.bindData(bookList, row);
        }
    }
}
