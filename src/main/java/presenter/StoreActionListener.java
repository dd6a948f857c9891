package presenter;

import com.tormedex.bean.Store.TempletInfo;

/**
 * 书城模板里的点击
 */
public interface StoreActionListener {

    void onBookClick(String bookId);

    /**
     * @param type 9 单本，6 模块里的书
     * @param code 1006 打开书籍详情
     */
    void onAction(int type, int code, String bookId);

    void onAction(int type, int code, TempletInfo module, String bookId);
}
