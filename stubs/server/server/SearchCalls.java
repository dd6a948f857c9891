package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Search calls 301-319 of the stand-in server: hot blocks, keyword search over the "books" catalog, click logs and
 * the pages of a recommend module. Data under "searchHotBlocks", "searchHotWords", "searchModules", "searchSowings",
 * "searchSpecials"; click logs are kept under "searchLogs".
 */
public class SearchCalls implements Calls {

    private static final int PAGE_SIZE = 3;
    private static final int STRIP_SIZE = 4;

    @Override
    public String handle(String call, JSONObject json, StubServer server) throws Exception {
        JSONObject data = server.data();
        switch (call) {
            case "301":
                return new JSONObject().put("blocks", data.getJSONArray("searchHotBlocks")).toString();
            case "302":
                return new JSONObject().put("items", search(json.getString("keyword"), data)).toString();
            case "303":
                synchronized (data) {
                    data.append("searchLogs", json);
                }
                return new JSONObject().put("status", 0).toString();
            case "304":
                JSONArray books = module(json.getString("moduleId"), data);
                JSONArray page = new JSONArray();
                for (int i = (json.getInt("page") - 1) * PAGE_SIZE; i < books.length() && page.length() < PAGE_SIZE; i++) {
                    page.put(books.get(i));
                }
                return new JSONObject().put("books", page).toString();
            default:
                return null;
        }
    }

    /**
     * Rows: specials and sowing books of the matched books, the matched books, the first module's strip, hot words.
     */
    private static JSONArray search(String keyword, JSONObject data) throws Exception {
        JSONArray matched = new JSONArray();
        JSONArray catalog = data.getJSONArray("books");
        for (int i = 0; i < catalog.length(); i++) {
            JSONObject book = catalog.getJSONObject(i);
            if (book.getString("bookName").contains(keyword) || book.getString("author").contains(keyword)) {
                matched.put(book(book));
            }
        }
        JSONArray items = new JSONArray();
        addExtras(items, 5, data.getJSONArray("searchSpecials"), matched);
        addExtras(items, 4, data.getJSONArray("searchSowings"), matched);
        for (int i = 0; i < matched.length(); i++) {
            items.put(new JSONObject().put("type", 1).put("book", matched.get(i)));
        }
        JSONArray strip = new JSONArray();
        JSONArray moduleBooks = module(data.getJSONArray("searchModules").getJSONObject(0).getString("moduleId"), data);
        for (int i = 0; i < moduleBooks.length() && i < STRIP_SIZE; i++) {
            strip.put(moduleBooks.get(i));
        }
        items.put(new JSONObject().put("type", 2).put("books", strip));
        items.put(new JSONObject().put("type", 3).put("words", data.getJSONArray("searchHotWords")));
        return items;
    }

    /**
     * An extra row (special or sowing) for each matched book it names: the book with the extra's own fields.
     */
    private static void addExtras(JSONArray items, int type, JSONArray extras, JSONArray matched) throws Exception {
        for (int i = 0; i < extras.length(); i++) {
            JSONObject extra = extras.getJSONObject(i);
            for (int j = 0; j < matched.length(); j++) {
                JSONObject book = matched.getJSONObject(j);
                if (book.getString("bookId").equals(extra.getString("bookId"))) {
                    JSONObject row = new JSONObject(book.toString());
                    for (Iterator<String> keys = extra.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        row.put(key, extra.get(key));
                    }
                    items.put(new JSONObject().put("type", type).put("book", row));
                }
            }
        }
    }

    /**
     * The books of a module, each marked with the module's id and name.
     */
    private static JSONArray module(String moduleId, JSONObject data) throws Exception {
        JSONArray modules = data.getJSONArray("searchModules");
        for (int i = 0; i < modules.length(); i++) {
            JSONObject module = modules.getJSONObject(i);
            if (module.getString("moduleId").equals(moduleId)) {
                JSONArray books = new JSONArray();
                JSONArray ids = module.getJSONArray("bookIds");
                for (int j = 0; j < ids.length(); j++) {
                    books.put(book(catalogBook(ids.getString(j), data)).put("moduleId", moduleId).put("moduleName", module.getString("name")));
                }
                return books;
            }
        }
        throw new IllegalArgumentException("no module " + moduleId);
    }

    private static JSONObject catalogBook(String bookId, JSONObject data) throws Exception {
        JSONArray catalog = data.getJSONArray("books");
        for (int i = 0; i < catalog.length(); i++) {
            if (catalog.getJSONObject(i).getString("bookId").equals(bookId)) {
                return catalog.getJSONObject(i);
            }
        }
        throw new IllegalArgumentException("no book " + bookId);
    }

    /**
     * A catalog book as the list rows carry it (no chapters).
     */
    private static JSONObject book(JSONObject book) throws Exception {
        return new JSONObject(book, new String[]{"bookId", "bookName", "author", "introduction", "coverWap"});
    }
}
