/*
 * Displays a single banner picture and turns a tap on it into a presenter call. The constructor
 * inflates the layout, keeps the ImageView and attaches the click handler. bindData then stores
 * the SubTempletInfo that the handler reads and loads its first image URL, with ic_discover_net_bk
 * as the placeholder.
 */
package freeview;

import presenter.TempletPresenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.utils.ImageLoader;
import com.ishugui.R;

/**
 * 描述：单张图片样式
 */

public class FreeBannerView extends LinearLayout {


    private ImageView coverView;


    private SubTempletInfo subTempletInfo;
    private TempletPresenter presenter;
    private Context context;

    public FreeBannerView(Context context, TempletPresenter presenter) {

        super(context);
        this.presenter = presenter;
        this.context = context;
        initView(context);
        initListener();
    }

    private void initView(Context context) {
        // Full width and content height, so the inflated layout decides how tall the banner is.
        ViewGroup.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        // With this view as root and attachToRoot true, inflate returns this view, so the lookup
        // below searches the whole inflated tree.
        View childView = LayoutInflater.from(context).inflate(R.layout.view_free_zt, this, true);
        coverView = (ImageView) childView.findViewById(R.id.img_zt_free);
    }

    private void initListener() {

        // Only the cover image takes clicks, not the surrounding layout; before any item is bound
        // a tap does nothing.
        coverView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {


                if (subTempletInfo != null) {
                    presenter.openBanner(subTempletInfo.action, subTempletInfo.type, subTempletInfo.title);
                }
            }
        });
    }


    public void bindData(SubTempletInfo subTempletInfo) {
        // An item is accepted only if it has at least one image URL. A null item or an empty list
        // leaves the earlier item and picture in place.
        if (subTempletInfo != null && subTempletInfo.img_url != null && subTempletInfo.img_url.size() > 0) {

            this.subTempletInfo = subTempletInfo;

            ImageLoader.getInstance().loadImage(context, coverView, subTempletInfo.img_url.get(0), R.drawable.ic_discover_net_bk);


        }
    }
}
