/*
 * Answers the shelf calls by copying arrays from the shared data; for ranks, books resolves each
 * bookId against the books catalog in the rank's order, and the rank list shows covers of at most
 * the first three resolved books.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in server calls of the shelf area: shelf notices (321), categories (322), ranks (323) and one rank's books (324), from the keys
 * "shelfNotices", "categories" and "ranks" of data.json; ranks name their books by catalog id.
 */
public class ShelfCalls implements Calls {

    @Override
    public String handle(String call, JSONObject json, StubServer server) throws Exception {
        JSONObject data = server.data();
        if ("321".equals(call)) {
            return new JSONObject().put("list", data.getJSONArray("shelfNotices")).toString();
        } else if ("322".equals(call)) {
            return data.getJSONObject("categories").toString();
        } else if ("323".equals(call)) {
            JSONArray list = new JSONArray();
            JSONArray ranks = data.getJSONArray("ranks");
            for (int i = 0; i < ranks.length(); i++) {
                JSONObject rank = ranks.getJSONObject(i);
                JSONArray books = books(data, rank);
                JSONObject covers = new JSONObject();
                String[] sides = {"left", "center", "right"};
                for (int j = 0; j < sides.length && j < books.length(); j++) {
                    covers.put(sides[j], books.getJSONObject(j).optString("coverWap"));
                }
                list.put(new JSONObject().put("id", rank.getString("id")).put("name", rank.getString("name"))
                        .put("desc", rank.getString("desc")).put("bookImageUrl", covers));
            }
            return new JSONObject().put("list", list).toString();
        } else if ("324".equals(call)) {
            JSONArray ranks = data.getJSONArray("ranks");
            for (int i = 0; i < ranks.length(); i++) {
                if (ranks.getJSONObject(i).getString("id").equals(json.optString("rankId"))) {
                    return new JSONObject().put("list", books(data, ranks.getJSONObject(i))).toString();
                }
            }
            return new JSONObject().put("list", new JSONArray()).toString();
        }
        return null;
    }

    /**
     * @return the catalog books of the rank, in the rank's order
     */
    private static JSONArray books(JSONObject data, JSONObject rank) throws Exception {
        JSONArray ids = rank.getJSONArray("bookIds");
        JSONArray catalog = data.getJSONArray("books");
        JSONArray books = new JSONArray();
        for (int i = 0; i < ids.length(); i++) {
            for (int j = 0; j < catalog.length(); j++) {
                if (catalog.getJSONObject(j).getString("bookId").equals(ids.getString(i))) {
                    books.put(catalog.getJSONObject(j));
                }
            }
        }
        return books;
    }
}
