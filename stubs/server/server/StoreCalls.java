/*
 * Copies each store or free templet, keeps those whose action matches the request's (all when it
 * is absent or null), and swaps string items for book objects from the catalog; an unknown id
 * throws.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Store and free-area calls: 341 the store page, 351 the free area; with an action only the templets of that action.
 * Book ids in a templet's items become the catalog's books.
 */
public class StoreCalls implements Calls {

    @Override
    public String handle(String call, JSONObject json, StubServer server) throws Exception {
        JSONArray templets;
        if ("341".equals(call)) {
            templets = server.data().getJSONArray("store");
        } else if ("351".equals(call)) {
            templets = server.data().getJSONArray("free");
        } else {
            return null;
        }
        String action = json.isNull("action") ? null : json.getString("action");
        JSONArray answer = new JSONArray();
        for (int i = 0; i < templets.length(); i++) {
            JSONObject templet = new JSONObject(templets.getJSONObject(i).toString());
            if (action == null || action.equals(templet.optString("action"))) {
                JSONArray items = templet.getJSONArray("items");
                for (int j = 0; j < items.length(); j++) {
                    if (items.get(j) instanceof String) {
                        items.put(j, book(server, items.getString(j)));
                    }
                }
                answer.put(templet);
            }
        }
        return new JSONObject().put("templets", answer).put("hasMore", false).toString();
    }

    private static JSONObject book(StubServer server, String bookId) throws Exception {
        JSONArray books = server.data().getJSONArray("books");
        for (int i = 0; i < books.length(); i++) {
            JSONObject book = books.getJSONObject(i);
            if (bookId.equals(book.getString("bookId"))) {
                return new JSONObject().put("id", bookId).put("title", book.getString("bookName")).put("author", book.getString("author"))
                        .put("desc", book.getString("introduction")).put("img_url", new JSONArray().put(book.getString("coverWap")));
            }
        }
        throw new IllegalArgumentException("no book " + bookId);
    }
}
