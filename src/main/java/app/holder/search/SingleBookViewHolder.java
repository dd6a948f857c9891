/*
 * RecyclerView holder for one search-result book. bindBook stores the book and shows it. A click
 * listener, installed once in the constructor, reads that stored book, posts a search-click log
 * event and then opens the book's detail page.
 */
package app.holder.search;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.bean.SimpleBookInfo;
import com.tormedex.bean.search.SearchLog;
import com.tormedex.event.EventBusUtils;
import com.tormedex.view.CommenSingleBookView;

public class SingleBookViewHolder extends RecyclerView.ViewHolder {
    private CommenSingleBookView bookView;
    private SimpleBookInfo book;
    private Context context;
    public SingleBookViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        // The cast is unchecked, so the item view must be a CommenSingleBookView or construction
        // throws ClassCastException.
        bookView = (CommenSingleBookView) itemView;
        setClickListener();
    }

    public void bindBook(SimpleBookInfo simpleBookInfo) {
        // The listener reads this field at click time, so a recycled holder opens the book bound
        // most recently.
        book = simpleBookInfo;
        bookView.bindBook(book);
    }

    private void setClickListener() {
        bookView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before any bind, or on a book without an id, do nothing.
                if (book == null || TextUtils.isEmpty(book.getBookId())) {
                    return;
                }
                // Report the search click before opening the book detail
                SearchLog searchLog = new SearchLog();
                searchLog.id = book.getBookId();
                searchLog.type = "book";
                searchLog.index = book.index;
                Bundle bundle = new Bundle();
                bundle.putSerializable("searchlog", searchLog);
                EventBusUtils.sendMessage(500007, null, bundle);

                // The item view's Context must be an Activity for this cast to succeed.
                BookDetailActivity.launch((Activity) context, book.getBookId());
            }
        });
    }
}
