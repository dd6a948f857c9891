/*
 * Backs the free-area screen. loadData sends call 351 on a new thread, parses the reply into
 * TempletsInfo and switches to the UI thread through the view's activity to show one of three
 * states. The open methods turn taps into activity launches. The view is the only state, set once
 * in the constructor.
 */
package presenter;

import android.text.TextUtils;

import com.tormedex.activity.FreeAreaActivity;
import com.tormedex.activity.Main2Activity;
import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.bean.Store.TempletsInfo;

import org.json.JSONObject;

import java.util.HashMap;

import app.view.FreeAreaView;
import net.NetClient;
import params.PayParams;

/**
 * 限免页：取模板，打开书籍详情、图片的去处和更多
 */
public class TempletPresenter {
    private FreeAreaView view;

    public TempletPresenter(FreeAreaView view) {
        this.view = view;
    }

    /**
     * @param action 为空取整个限免页，否则只取这个去处的模板
     */
    public void loadData(final String action) {
        view.showDialogByType(0);
        new Thread(new Runnable() {
            @Override
            public void run() {
                TempletsInfo info = null;
                try {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("action", action);
                    // An exception from the call, the JSON or the parse skips this assignment and
                    // leaves info null.
                    info = new TempletsInfo().parseJSON(new JSONObject(NetClient.getInstance().call(PayParams.getApiUrl(), "351", map, false, null)));
                } catch (Exception e) {
                    // 取不到时按无网处理
                }
                final TempletsInfo result = info;
                view.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.dismissLoading();
                        // Checked in order: failure first, then a reply with no templets, which
                        // gets the empty view rather than an empty list; the loading dialog is
                        // dismissed in every case.
                        if (result == null) {
                            view.showNoNetView();
                        } else if (result.templets.isEmpty()) {
                            view.showEmptyView();
                        } else {
                            view.setFreeAreaData(result.templets, result.hasMore);
                        }
                    }
                });
            }
        }).start();
    }

    public void openBookDetail(String bookId) {
        BookDetailActivity.launch(view.getActivity(), bookId);
    }

    /**
     * 没有去处时回书城
     */
    public void openMore(String action, String title) {
        if (TextUtils.isEmpty(action)) {
            Main2Activity.launch(view.getActivity(), 1);
        } else {
            FreeAreaActivity.launch(view.getActivity(), action, title);
        }
    }

    /**
     * @param type 1 为书，action 是书的 id；其余按更多打开
     */
    public void openBanner(String action, String type, String title) {
        // A null type falls through to openMore. For example, ("11000005", "1", title) opens the
        // detail for 11000005, while any other type treats action as a free-area action.
        if ("1".equals(type)) {
            openBookDetail(action);
        } else {
            openMore(action, title);
        }
    }
}
