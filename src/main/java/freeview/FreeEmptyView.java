/*
 * Fills its parent with a vertical layout holding a single link. When the link is tapped, it asks
 * the presenter to open more content using the bound TempletInfo's action and title. The presenter
 * comes from the constructor and the TempletInfo from bindData.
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
import com.ishugui.R;

/**
 * 描述：空视图，可点击去书城
 */

public class FreeEmptyView extends LinearLayout {

    private TextView goStoreView;
    private Context context;
    private long lastClickTime = 0;
    private TempletInfo templetInfo;
    private TempletPresenter presenter;

    public FreeEmptyView(Context context, TempletPresenter presenter) {

        super(context);
        this.context = context;
        this.presenter = presenter;
        initView();
        initData();
        initListener();
    }

    private void initView() {

        // Both dimensions match the parent, so the empty view takes the whole area it is given.
        ViewGroup.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        setLayoutParams(layoutParams);
        setOrientation(VERTICAL);

        View view = LayoutInflater.from(context).inflate(R.layout.view_free_empety, this);

        goStoreView = (TextView) view.findViewById(R.id.tv_go_store);


    }

    private void initListener() {

        goStoreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                long times = System.currentTimeMillis();
                // The timestamp moves only when a tap is accepted, so taps at 0, 300 and 700 ms
                // open at 0 and at 700.
                if (times - lastClickTime > 500) {
                    presenter.openMore(templetInfo.action, templetInfo.title);
                    lastClickTime = times;
                }
            }
        });

    }

    private void initData() {
    }

    public void bindData(TempletInfo templateInfo) {
        // Only stores the reference. No text is shown from it; it is read when the link is tapped.
        this.templetInfo = templateInfo;
    }
}
