/*
 * RecyclerView holder that passes a list of search words, its row and the SearchPresenter to a
 * SearchWordsView item view.
 */
package app.holder.search;

import presenter.SearchPresenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tormedex.view.search.SearchWordsView;

import java.util.ArrayList;

public class SearchWordsViewHolder extends RecyclerView.ViewHolder {

    private SearchWordsView searchView;
    public SearchWordsViewHolder(View itemView) {
        super(itemView);
        if (itemView instanceof SearchWordsView) {
            searchView = (SearchWordsView) itemView;
        }
    }

    public void bindHotWords(ArrayList<String> list, int row, SearchPresenter searchPresenter) {
        // Item views of any other type leave searchView null, so binding does nothing.
        if (searchView != null) {
            searchView.bindData(list, row);
            searchView.setSearchPresenter(searchPresenter);
        }
    }
}
