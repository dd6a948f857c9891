/*
 * Shows only the first book of a template in a CommenSingleBookView and opens that book's detail
 * page through the presenter when the book view is tapped. Construction inflates the layout and
 * wires the listener. The two-argument constructor then stores the presenter, and bindData
 * supplies the item the listener reads. A tap less than 500 ms after the previous one is dropped.
 */
package freeview;

import presenter.TempletPresenter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.CommenSingleBookView;
import com.ishugui.R;

/**
 * 描述：只有一本书的左右结构样式，只取items中的第一本书
 */

public class FreeBookRowView extends ConstraintLayout {


    private CommenSingleBookView bookView;
    private SubTempletInfo subTempletInfo;
    private long lastClickTime = 0;
    private TempletPresenter presenter;


    public FreeBookRowView(Context context) {
        super(context);
        initView();
        initData();
        initListener();
    }

    public FreeBookRowView(Context context, TempletPresenter presenter) {
        // Chains to the one-argument constructor, so the listener is attached before the presenter
        // field is set. The listener reads the field only at click time.
        this(context);
        this.presenter = presenter;
    }

    private void initListener() {

        bookView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                long times = System.currentTimeMillis();
                if (times - lastClickTime > 500) {
                    if (subTempletInfo != null) {

                        presenter.openBookDetail(subTempletInfo.id);

                    }
                }
                // Recorded on every tap, so taps that keep arriving under 500 ms apart keep
                // extending the quiet period.
                lastClickTime = times;
            }
        });
    }

    private void initData() {
    }

    private void initView() {

        ViewGroup.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        setLayoutParams(layoutParams);

        LayoutInflater.from(getContext()).inflate(R.layout.view_free_db0, this);

        bookView = (CommenSingleBookView) findViewById(R.id.siglebookview);
    }

    public void bindData(TempletInfo templetInfo) {

        if (templetInfo != null) {

            // Only index 0 of items is taken, and it is passed to bind with both trailing integers
            // as 0.
            SubTempletInfo subTempletInfo = templetInfo.items.get(0);
            if (subTempletInfo != null) {
                this.subTempletInfo = subTempletInfo;
                bookView.bind(templetInfo, subTempletInfo,0, 0);
            }
        }

    }
}
