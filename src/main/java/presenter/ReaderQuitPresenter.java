/*
 * Reads a ReCommandCommonBean from the Intent extra "bean", binds it to the view and loads the
 * first book's cover into the ImageView given by setBlurView.
 */
package presenter;

import android.content.Intent;
import android.widget.ImageView;

import com.tormedex.bean.ReCommandCommonBean;
import com.tormedex.utils.ImageLoader;
import com.tormedex.utils.ListUtils;

import app.base.BasePresenter;
import app.view.ReCommandView;

/**
 * 退出阅读器推荐：数据随 Intent 的 "bean" 传入
 */
public class ReaderQuitPresenter extends BasePresenter<ReCommandView> {

    private ImageView blurView;

    public ReaderQuitPresenter(ReCommandView view) {
        super(view);
    }

    public void setBlurView(ImageView blurView) {
        this.blurView = blurView;
    }

    /**
     * Call setBlurView first; otherwise the cover load receives a null view.
     */
    public void parseIntent(Intent intent) {
        ReCommandCommonBean bean = (ReCommandCommonBean) intent.getSerializableExtra("bean");
        // A missing extra or an empty book list shows the error state and loads no image.
        if (bean == null || ListUtils.isEmpty(bean.recommandBookBeans)) {
            mUI.showError();
            return;
        }
        mUI.bindData(bean);
        // 背景用第一本书的封面（布局里半透明）
        ImageLoader.getInstance().displayImage(mUI.getContext(), blurView, bean.recommandBookBeans.get(0).coverWap);
    }

    public void refresh() {
        // 推荐随 Intent 传入，回到页面时无需重新请求
    }

    public void release() {
        // Drops the image view reference before detaching from the view.
        blurView = null;
        detach();
    }
}
