package router;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tormedex.activity.detail.BookDetailActivity;

/**
 * 站内链接路由：链接形如 bookdetail?bookId=11001，主机名选页面，参数放进 extras
 */
public class IntentRouter {

    private static final IntentRouter INSTANCE = new IntentRouter();

    public static IntentRouter getInstance() {
        return INSTANCE;
    }

    /**
     * @return 链接指向的页面，认不出的链接为 null
     */
    public Intent buildIntent(Context context, int type, String url, String title, String from, String pType) {
        Uri uri = Uri.parse("dz://" + url);
        if (!"bookdetail".equals(uri.getHost())) {
            return null;
        }
        Intent intent = new Intent(context, BookDetailActivity.class);
        for (String key : uri.getQueryParameterNames()) {
            // A repeated key keeps its first value, since getQueryParameter returns the first
            // occurrence.
            intent.putExtra(key, uri.getQueryParameter(key));
        }
        return intent;
    }
}
