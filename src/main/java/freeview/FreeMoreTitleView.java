/*
 * Shows a 48 dp section header with a title. When the template has an action, it also shows a more
 * label and an arrow, and tapping the label opens that action through the presenter. bindData sets
 * the title and decides whether the label and arrow are visible. The click handler reads the
 * stored TempletInfo, so the label does nothing until a template is bound. Taps are filtered by a
 * 500 ms window.
 */
package freeview;

import presenter.TempletPresenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.utils.DisplayUtils;
import com.ishugui.R;

/**
 * 描述：分类的title头、查看更多
 */

public class FreeMoreTitleView extends RelativeLayout {


    private long lastClickTime = 0;
    private TextView titleView;
    private TextView moreView;
    private ImageView arrowView;
    private TempletInfo templetInfo;
    private Context context;
    private TempletPresenter presenter;

    public FreeMoreTitleView(Context context, TempletPresenter presenter) {

        super(context);
        this.context = context;
        this.presenter = presenter;
        initView();
        initData();
        initListener();
    }


    private void initView() {

        int height = DisplayUtils.dip2px(context, 48);

        ViewGroup.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        setLayoutParams(layoutParams);

        View childView = LayoutInflater.from(context).inflate(R.layout.view_free_moretitle, this);
        titleView = (TextView) childView.findViewById(R.id.textview_title);
        arrowView = (ImageView) childView.findViewById(R.id.imageview);
        moreView = (TextView) childView.findViewById(R.id.text_more);

    }

    private void initListener() {
        // Only the more label is clickable; the arrow beside it has no listener here.
        moreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                long times = System.currentTimeMillis();
                if (times - lastClickTime > 500) {

                    // This null check on action matches the visibility rule in bindData, so
                    // openMore is never called with a null action.
                    if (templetInfo != null && templetInfo.action != null) {
                        presenter.openMore(templetInfo.action, templetInfo.title);
                    }

                    lastClickTime = times;
                }
            }
        });
    }

    private void initData() {
    }


    public void bindData(TempletInfo info) {

        // A null info changes nothing, leaving the previous title, visibility and template.
        if (info != null) {

            templetInfo = info;
            titleView.setText(info.title);
            //判断action,如果action为空默认不显示右箭头
            if (info.action != null) {
                arrowView.setVisibility(VISIBLE);
                moreView.setVisibility(VISIBLE);
            } else {
                arrowView.setVisibility(GONE);
                moreView.setVisibility(GONE);
            }
        }
    }
}
