/*
 * Loads search data for SearchActivity. getHotBlocks and search each send a numbered call through
 * request, parse the JSON array in the reply into beans and pass the list to the view; any error
 * shows the same message. search keeps the last non-empty keyword, and onEvent reads it when a
 * click log arrives on the event bus, so a click logged before any search sends a null keyword.
 * request is also reused by SearchRecommendMorePresenter.
 */
package presenter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tormedex.activity.search.SearchActivity;
import com.tormedex.activity.search.SearchHotBlockBean;
import com.tormedex.bean.search.SearchLog;
import com.tormedex.bean.search.SearchResultItem;
import com.tormedex.event.EventMessage;
import com.ishugui.R;

import net.NetClient;
import params.PayParams;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.base.BasePresenter;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/**
 * 搜索：热门 block、关键词搜索、点击日志
 */
public class SearchPresenter extends BasePresenter<SearchActivity> {

    /**
     * Executor built from a main-looper Handler's post, so anything observed on this scheduler
     * runs on the UI thread; it is created once, when the class loads.
     */
    private static final Scheduler MAIN = Schedulers.from(new Handler(Looper.getMainLooper())::post);

    private String keyword;

    public SearchPresenter(SearchActivity view) {
        super(view);
    }

    /**
     * 在后台线程请求接口，结果回到主线程
     */
    static Single<JSONObject> request(final String call, final HashMap<String, Object> map) {
        // fromCallable waits until subscribe to make the network call, so each subscription sends
        // a new request; a failed call or a failure to build the JSONObject reaches the
        // subscriber's error callback.
        return Single.fromCallable(() -> new JSONObject(NetClient.getInstance().call(PayParams.getApiUrl(), call, map, false, null)))
                .subscribeOn(Schedulers.io()).observeOn(MAIN);
    }

    /**
     * 输入前展示的热门 block
     */
    public void getHotBlocks() {
        addAndDisposeOldByKey("hotBlocks", request("301", new HashMap<>()).subscribe(json -> {
            JSONArray array = json.getJSONArray("blocks");
            List<SearchHotBlockBean> blocks = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                blocks.add(new SearchHotBlockBean().parseJSON(array.getJSONObject(i)));
            }
            mUI.showHotBlocks(blocks);
        }, e -> mUI.showMessage(R.string.default_view_title)));
    }

    /**
     * 关键词搜索，空关键词不搜
     */
    public void search(final String word) {
        if (TextUtils.isEmpty(word)) {
            return;
        }
        // Stored before the request goes out, so a click logged while results are still loading
        // already carries the new word; an empty word returned above and left the previous keyword
        // in place.
        keyword = word;
        HashMap<String, Object> map = new HashMap<>();
        map.put("keyword", word);
        addAndDisposeOldByKey("search", request("302", map).subscribe(json -> {
            JSONArray array = json.getJSONArray("items");
            List<SearchResultItem> items = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                items.add(new SearchResultItem().parseJSON(array.getJSONObject(i)));
            }
            mUI.showResults(word, items);
        }, e -> mUI.showMessage(R.string.default_view_title)));
    }

    /**
     * 搜索结果点击日志（EventBus 500007）
     */
    public void onEvent(EventMessage msg) {
        if (msg.requestCode != 500007 || msg.bundle == null) {
            return;
        }
        SearchLog searchLog = (SearchLog) msg.bundle.getSerializable("searchlog");
        HashMap<String, Object> map = new HashMap<>();
        map.put("keyword", keyword);
        map.put("id", searchLog.id);
        map.put("type", searchLog.type);
        map.put("index", searchLog.index);
        // The reply is ignored, and the empty error lambda drops any failure.
        request("303", map).subscribe(json -> {
        }, e -> {
        });
    }

    public void release() {
        detach();
    }
}
