/*
 * Draws a 44 dp tall bar whose text is the template title. On a tap, it asks the presenter to open
 * more content with that template's action and title. The constructor inflates the layout and
 * attaches the listener, and bindData then sets the text and the TempletInfo the listener reads.
 */
package freeview;

import presenter.TempletPresenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.utils.DisplayUtils;
import com.ishugui.R;

/**
 * 描述：加载更多样式
 */
public class FreeLoadMoreView extends LinearLayout {


    private long lastClickTime = 0;
    private TextView titleView;
    private TempletInfo templetInfo;
    private Context context;
    private TempletPresenter presenter;

    public FreeLoadMoreView(Context context, TempletPresenter presenter) {
        super(context);
        this.context = context;
        this.presenter = presenter;
        initView();
        initData();
        initListener();
    }

    private void initListener() {

        titleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                long times = System.currentTimeMillis();
                // The timestamp is stored for every tap that passes the window, including one with
                // no template bound. So a tap before bindData still starts a 500 ms quiet period.
                if (times - lastClickTime > 500) {

                    if (templetInfo != null) {
                        presenter.openMore(templetInfo.action, templetInfo.title);
                    }

                    lastClickTime = times;
                }
            }
        });

    }

    private void initData() {
    }

    private void initView() {

        int height = DisplayUtils.dip2px(context, 44);
        ViewGroup.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        setLayoutParams(layoutParams);

        setOrientation(VERTICAL);


        View childView = LayoutInflater.from(context).inflate(R.layout.view_free_loadmore, this);
        titleView = (TextView) childView.findViewById(R.id.tv_loadmore_title);
    }

    public void bindData(TempletInfo templetInfo) {
        // A null argument is ignored, leaving the earlier title and template in place.
        if (templetInfo != null) {
            this.templetInfo = templetInfo;
            titleView.setText(templetInfo.title);
        }
    }
}
