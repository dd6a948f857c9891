package server;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The reader's calls: 361 the recommendations shown when the reader is left (the catalog's books named under
 * "reader", without the book being read).
 */
public class ReaderCalls implements Calls {

    @Override
    public String handle(String call, JSONObject json, StubServer server) throws Exception {
        if (!"361".equals(call)) {
            return null;
        }
        JSONObject quit = server.data().getJSONObject("reader").getJSONObject("quitRecommend");
        JSONArray ids = quit.getJSONArray("bookIds");
        JSONArray catalog = server.data().getJSONArray("books");
        JSONArray books = new JSONArray();
        for (int i = 0; i < ids.length(); i++) {
            for (int j = 0; j < catalog.length(); j++) {
                JSONObject book = catalog.getJSONObject(j);
                if (ids.getString(i).equals(book.getString("bookId")) && !book.getString("bookId").equals(json.optString("bookId"))) {
                    books.put(book);
                }
            }
        }
        return new JSONObject().put("showType", quit.getInt("showType")).put("books", books).toString();
    }
}
