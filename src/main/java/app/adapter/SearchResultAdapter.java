/*
 * Shows mixed search results in a RecyclerView, where each SearchResultItem becomes one of five
 * row kinds: single book, horizontal book recommendation, hot keywords, sowing banner or special
 * recommendation. getItemViewType maps an item to a code from 1 to 5. onCreateViewHolder builds
 * the matching custom view and holder, and onBindViewHolder picks the bind call by holder class.
 * setData either replaces the list or appends to it, and getItems hands out that same list. The
 * SearchPresenter set through setListener is passed only to hot-keyword rows.
 */
package app.adapter;

import presenter.SearchPresenter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tormedex.bean.SimpleBookInfo;
import com.tormedex.bean.search.SearchResultItem;
import com.tormedex.bean.search.SowingBook;
import com.tormedex.bean.search.SpecialRecommend;
import com.tormedex.utils.ListUtils;
import com.tormedex.view.CommenSingleBookView;
import com.tormedex.view.search.BookListView;
import com.tormedex.view.search.SearchWordsView;
import com.tormedex.view.search.SowingBookView;
import com.tormedex.view.search.SpecialRecommendView;

import app.holder.search.BookListViewHolder;
import app.holder.search.SearchWordsViewHolder;
import app.holder.search.SingleBookViewHolder;
import app.holder.search.SowingBookViewHolder;
import app.holder.search.SpecialRecommendViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果adapter
 */
public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Passed to hot-keyword rows on bind. It is still null there if setListener has not been
     * called.
     */
    private SearchPresenter listener;
    private Activity activity;
    /**
     * Created once in the constructor and afterwards only cleared or extended, so it is never
     * null.
     */
    private List<SearchResultItem> items;

    public void setListener(SearchPresenter listener) {
        this.listener = listener;
    }

    public SearchResultAdapter(Activity activity) {
        this.activity = activity;
        items = new ArrayList<>();
    }

    /**
     * With replace false the new items are appended: 20 rows shown plus 10 new gives 30. Null or
     * empty data still triggers a refresh, so setData(null, true) empties the list.
     */
    public void setData(List<SearchResultItem> data, boolean replace) {
        if (replace) {
            items.clear();
        }
        if (!ListUtils.isEmpty(data)) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in order, so an item answering true to several kinds takes the first one that
        // matches, with isBook checked first.
        SearchResultItem item = items.get(position);
        if (item != null) {
            if (item.isBook()) {
                return 1;
            } else if (item.isHorizontalBookRecommend()) {
                return 2;
            } else if (item.isHotKey()) {
                return 3;
            } else if (item.isSowingBook()) {
                return 4;
            } else if (item.isSpecialRecommend()) {
                return 5;
            }
        }
        // RecyclerView's default of 0 covers null items and items of no known kind.
        return super.getItemViewType(position);
    }

    private SingleBookViewHolder createBookHolder(ViewGroup parent) {
        CommenSingleBookView view = new CommenSingleBookView(activity, null);
        return new SingleBookViewHolder(view);
    }

    private BookListViewHolder createRecommendHolder() {
        BookListView view = new BookListView(activity);
        return new BookListViewHolder(view);
    }

    private SearchWordsViewHolder createHotKeyHolder() {
        SearchWordsView view = new SearchWordsView(activity);
        return new SearchWordsViewHolder(view);
    }

    private SowingBookViewHolder createSowingHolder() {
        SowingBookView view = new SowingBookView(activity);
        return new SowingBookViewHolder(view);
    }

    private SpecialRecommendViewHolder createSpecialHolder() {
        SpecialRecommendView view = new SpecialRecommendView(activity);
        return new SpecialRecommendViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        switch (viewType) {
            case 1:
                vh = createBookHolder(parent);
                break;
            case 2:
                vh = createRecommendHolder();
                break;
            case 3:
                vh = createHotKeyHolder();
                break;
            case 4:
                vh = createSowingHolder();
                break;
            case 5:
                vh = createSpecialHolder();
                break;
            default:
                // a row of no known kind, or a null row, stays empty
                vh = new RecyclerView.ViewHolder(new View(activity)) {
                };
                break;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        // The item is read again here rather than taken from getItemViewType, and the holder's
        // class decides which of its parts is bound.
        SearchResultItem item = items.get(position);
        // A null item leaves the holder as it was created or last bound.
        if (item == null) {
            return;
        }

        if (holder instanceof SingleBookViewHolder) {
            SimpleBookInfo simpleBookInfo = item.getSimpleBookInfo();
            if (simpleBookInfo != null) {
                // The book, sowing and special-recommend models get the row's adapter position
                // written into them before binding. List and hot-key rows get the position as an
                // argument instead.
                simpleBookInfo.index = position;
                ((SingleBookViewHolder) holder).bindBook(simpleBookInfo);

                // Each row's view tag holds the data it shows, so getTag on the itemView returns
                // the bound model or list.
                holder.itemView.setTag(simpleBookInfo);
            }
        } else if (holder instanceof BookListViewHolder) {
            List<SimpleBookInfo> recommendBooks = item.getBookRecommends();
            ((BookListViewHolder) holder).bindBookList(recommendBooks, position);
            holder.itemView.setTag(recommendBooks);
        } else if (holder instanceof SearchWordsViewHolder) {
            ArrayList<String> hotKeys = item.getHotKeys();
            ((SearchWordsViewHolder) holder).bindHotWords(hotKeys, position, listener);
            holder.itemView.setTag(hotKeys);
        } else if (holder instanceof SowingBookViewHolder) {
            // This holder exists only because isSowingBook was true for an item at this position,
            // so holder class and item kind line up.
            SowingBook sowingBook = item.getSowingBook();
            sowingBook.index = position;
            ((SowingBookViewHolder) holder).bindBanner(sowingBook);

            holder.itemView.setTag(sowingBook);
        } else if (holder instanceof SpecialRecommendViewHolder) {
            SpecialRecommend specialRecommend = item.getSpecialRecommend();
            specialRecommend.index = position;
            ((SpecialRecommendViewHolder) holder).bindRecommend(specialRecommend);

            holder.itemView.setTag(specialRecommend);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns the live list, not a copy. Changes made through it only appear after a notify call.
     */
    public List<SearchResultItem> getItems() {
        return items;
    }

}
