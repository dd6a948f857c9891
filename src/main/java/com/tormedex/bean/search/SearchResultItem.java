/*
 * One row of search results, where the int type decides which payload is filled. parseJSON reads
 * type first, then routes the "book" object to SimpleBookInfo, SowingBook or SpecialRecommend; the
 * books and words arrays are parsed for every row. RecommendBook also uses the static book helper.
 */
package com.tormedex.bean.search;

import com.tormedex.bean.SimpleBookInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果的一行：type 1 单本书，2 推荐书单，3 热词，4 轮播书，5 专题推荐
 */
public class SearchResultItem {

    private int type;
    private SimpleBookInfo simpleBookInfo;
    private List<SimpleBookInfo> bookRecommends;
    private ArrayList<String> hotKeys;
    private SowingBook sowingBook;
    private SpecialRecommend specialRecommend;

    public boolean isBook() {
        return type == 1;
    }

    public boolean isHorizontalBookRecommend() {
        return type == 2;
    }

    public boolean isHotKey() {
        return type == 3;
    }

    public boolean isSowingBook() {
        return type == 4;
    }

    public boolean isSpecialRecommend() {
        return type == 5;
    }

    public SimpleBookInfo getSimpleBookInfo() {
        return simpleBookInfo;
    }

    public List<SimpleBookInfo> getBookRecommends() {
        return bookRecommends;
    }

    public ArrayList<String> getHotKeys() {
        return hotKeys;
    }

    public SowingBook getSowingBook() {
        return sowingBook;
    }

    public SpecialRecommend getSpecialRecommend() {
        return specialRecommend;
    }

    public SearchResultItem parseJSON(JSONObject json) {
        // A missing type reads as 0, which matches none of the is-methods, so no book payload is
        // built.
        type = json.optInt("type");
        JSONObject book = json.optJSONObject("book");
        // At most one of simpleBookInfo, sowingBook and specialRecommend is set and the others
        // stay null, so callers should check the type before using a getter; for type 4 with a
        // book object, only sowingBook is filled.
        if (isBook() && book != null) {
            simpleBookInfo = new SimpleBookInfo().parseJSON(book);
        } else if (isSowingBook() && book != null) {
            sowingBook = new SowingBook().parseJSON(book);
        } else if (isSpecialRecommend() && book != null) {
            specialRecommend = new SpecialRecommend().parseJSON(book);
        }
        // These two are never null after parsing, even for rows of another type; they are empty
        // lists when the key is absent.
        bookRecommends = parseBooks(json.optJSONArray("books"));
        hotKeys = parseWords(json.optJSONArray("words"));
        return this;
    }

    static List<SimpleBookInfo> parseBooks(JSONArray array) {
        List<SimpleBookInfo> books = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            books.add(new SimpleBookInfo().parseJSON(array.optJSONObject(i)));
        }
        return books;
    }

    /**
     * 热词列表（热门 block 也用）
     */
    public static ArrayList<String> parseWords(JSONArray array) {
        ArrayList<String> words = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            words.add(array.optString(i));
        }
        return words;
    }
}
