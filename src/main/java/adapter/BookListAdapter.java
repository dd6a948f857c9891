/*
 * Shows a list of SimpleBookInfo rows in a RecyclerView, each drawn by a CommenSingleBookView, and
 * a tap on a row opens BookDetailActivity with that book's id. Callers feed data through setBooks,
 * which either replaces the list for a refresh or appends to it for load-more, then redraws every
 * row.
 */
package adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.bean.SimpleBookInfo;
import com.tormedex.view.CommenSingleBookView;

import java.util.ArrayList;
import java.util.List;

/**
 * 书籍列表，点击进详情
 */
public class BookListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Owned by the adapter: setBooks copies entries in instead of keeping the caller's list, so
     * later changes to that list don't show here.
     */
    private List<SimpleBookInfo> books = new ArrayList<>();

    public BookListAdapter(Context context) {
        mContext = context;
    }

    /**
     * @param replace true 替换（刷新），false 追加（加载更多）
     */
    public void setBooks(List<SimpleBookInfo> list, boolean replace) {
        if (replace) {
            books.clear();
        }
        books.addAll(list);
        // Rebinds all rows, even when only appending.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row has the same view type, so viewType is not checked.
        return new RecyclerView.ViewHolder(new CommenSingleBookView(mContext, null)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SimpleBookInfo book = books.get(position);
        ((CommenSingleBookView) holder.itemView).bindBook(book);
        // The constructor's Context is cast to Activity here, so the adapter needs an Activity
        // context; any other context throws ClassCastException on tap.
        holder.itemView.setOnClickListener(v -> BookDetailActivity.launch((Activity) mContext, book.getBookId()));
    }

    @Override
    public int getItemCount() {
        return books.size();
    }
}
