/*
 * Renders one book as a horizontal row of cover, title, author and intro, and opens the book's
 * detail page through the presenter when the row is tapped. The presenter arrives through
 * setTempletPresenter rather than the constructor. bindData fills the text fields and stores the
 * items the click handler reads. Taps are filtered by a 500 ms window.
 */
package freeview;

import presenter.TempletPresenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.utils.ImageLoader;
import com.tormedex.utils.DisplayUtils;
import com.ishugui.R;

/**
 * 描述：横向单本书样式
 */

public class FreeBookItemView extends RelativeLayout {


    private SubTempletInfo subTempletInfo;
    private long lastClickTime;
    private TempletInfo templetInfo;
    private ImageView coverView;
    private TextView titleView;
    private TextView authorView;
    private TextView introView;
    private TempletPresenter presenter;

    private int position = -10;

    public void setTempletPresenter(TempletPresenter presenter) {
        this.presenter = presenter;
    }

    public FreeBookItemView(Context context) {
        this(context, null);
    }

    public FreeBookItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        initData();
        initListener();
    }

    private void initListener() {

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                long times = System.currentTimeMillis();
                // The timestamp is updated on every tap, accepted or not, so a steady burst keeps
                // being ignored. Taps at 0, 300 and 700 ms open only the first, because 700 minus
                // 300 is 400.
                if (times - lastClickTime > 500) {
                    // Nothing happens until a presenter has been set and bindData has supplied a
                    // non-null TempletInfo.
                    if (templetInfo != null && presenter != null) {
                        presenter.openBookDetail(subTempletInfo.id);
                    }
                }
                lastClickTime = times;
            }
        });
    }

    private void initData() {
    }

    private void initView() {

        // 20 dp left and right and 12 dp top and bottom, converted to pixels for this screen's
        // density.
        int sidePadding = DisplayUtils.dip2px(getContext(), 20);
        int padding = DisplayUtils.dip2px(getContext(), 12);


        ViewGroup.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        setPadding(sidePadding, padding, sidePadding, padding);


        LayoutInflater.from(getContext()).inflate(R.layout.item_free_siglbookviewh, this);


        setBackgroundResource(R.drawable.com_common_item_selector);

        coverView = (ImageView) findViewById(R.id.imageview);
        titleView = (TextView) findViewById(R.id.textview_title);
        authorView = (TextView) findViewById(R.id.textview_author);
        introView = (TextView) findViewById(R.id.textview_intro);

    }

    public void bindData(TempletInfo templetInfo, SubTempletInfo subTempletInfo, int position) {

        this.position = position;

        this.subTempletInfo = subTempletInfo;
        this.templetInfo = templetInfo;

        titleView.setText(subTempletInfo.title);
        introView.setText(subTempletInfo.desc);
        authorView.setText(subTempletInfo.author);

        // The cover loads only when the first URL is present and non-empty. Otherwise the
        // ImageView keeps whatever it showed before, which matters when the view is bound again to
        // another book.
        String url = "";
        if (subTempletInfo.img_url != null && subTempletInfo.img_url.size() > 0) {

            url = subTempletInfo.img_url.get(0);
        }


        if (!TextUtils.isEmpty(url)) {
            ImageLoader.getInstance().loadImage(getContext(), coverView, url, -10);
        }


    }
}
