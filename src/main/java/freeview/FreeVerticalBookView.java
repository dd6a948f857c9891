/*
 * Renders one book as a vertical tile with the cover over the title, and opens the book's detail
 * page through the presenter on a tap. The presenter is injected with setTempletPresenter and can
 * be read back through getTempletPresenter. bindData stores the items and flags and fills the
 * tile. A tap is accepted at most once per 500 ms.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.utils.ImageLoader;
import com.ishugui.R;

/**
 * 描述：竖向单本书样式
 */

public class FreeVerticalBookView extends LinearLayout {


    private SubTempletInfo subTempletInfo;
    private int position;
    private TempletInfo templetInfo;
    private boolean isSelected;
    private ImageView coverView;
    private TextView titleView;
    private long lastClickTime = 0;
    private TempletPresenter presenter;


    public FreeVerticalBookView(Context context) {
        this(context, null);
    }

    public FreeVerticalBookView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        initData();
        initListener();
    }

    public void setTempletPresenter(TempletPresenter presenter) {
        this.presenter = presenter;
    }

    public TempletPresenter getTempletPresenter() {
        return presenter;
    }

    private void initListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                long times = System.currentTimeMillis();
                if (times - lastClickTime > 500) {
                    // The timestamp moves only when a bound item exists and the tap passes the
                    // window, so taps made before bindData never start a quiet period.
                    if (subTempletInfo != null) {
                        lastClickTime = times;
                        // The presenter is read at click time, so setTempletPresenter must have
                        // run before the first tap on a bound tile.
                        presenter.openBookDetail(subTempletInfo.id);
                    }
                }
            }
        });
    }

    private void initData() {
    }

    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(R.drawable.com_common_item_selector);

        // Width matches the parent, and height follows the inflated cover and title.
        ViewGroup.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);


        LayoutInflater.from(getContext()).inflate(R.layout.view_siglebookviewv_free, this);

        coverView = (ImageView) findViewById(R.id.imageview);
        titleView = (TextView) findViewById(R.id.textview);

    }


    public void bindData(SubTempletInfo subTempletInfo, TempletInfo templetInfo, boolean isSelected, int position) {

        this.position = position;

        this.templetInfo = templetInfo;
        this.isSelected = isSelected;
        this.subTempletInfo = subTempletInfo;

        titleView.setText(subTempletInfo.title);

        // A missing or empty first URL skips loading, so the ImageView keeps its previous picture
        // when the tile is bound again.
        String url = "";
        if (subTempletInfo.img_url != null && subTempletInfo.img_url.size() > 0) {

            url = subTempletInfo.img_url.get(0);
        }


        if (!TextUtils.isEmpty(url)) {
            ImageLoader.getInstance().loadImage(getContext(), coverView, url, -10);
        }

    }
}
