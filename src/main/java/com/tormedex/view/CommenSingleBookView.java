/*
 * Builds in code a horizontal book row: a fixed-size cover on the left and a vertical column of
 * name, author and introduction on the right. Two bind methods fill the same widgets, one from a
 * SimpleBookInfo and one from a store template item. Subclasses reach the cover and text column
 * through protected fields. They can append further lines with addText, which places them below
 * the three lines built here.
 */
package com.tormedex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormedex.bean.SimpleBookInfo;
import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.utils.DisplayUtils;
import com.tormedex.utils.ImageLoader;

/**
 * 单本书
 */
public class CommenSingleBookView extends LinearLayout {

    protected ImageView ivCover;
    protected LinearLayout textLayout;
    private TextView tvName;
    private TextView tvAuthor;
    private TextView tvIntro;

    public CommenSingleBookView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        int pad = DisplayUtils.dip2px(context, 12);
        // Horizontal padding is 12dp and vertical padding half that; at 2x density that is 24px
        // and 12px.
        setPadding(pad, pad / 2, pad, pad / 2);
        ivCover = new ImageView(context);
        ivCover.setBackgroundColor(0xFFDDDDDD);
        ivCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The cover has a fixed 60x80dp size, a 3:4 ratio, and the grey background shows wherever
        // no image is drawn.
        addView(ivCover, new LayoutParams(DisplayUtils.dip2px(context, 60), DisplayUtils.dip2px(context, 80)));
        textLayout = new LinearLayout(context);
        textLayout.setOrientation(VERTICAL);
        textLayout.setPadding(pad, 0, 0, 0);
        // Width 0 with weight 1 gives the text column all the width left after the cover.
        addView(textLayout, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        tvName = addText(16, 0xFF222222);
        tvAuthor = addText(13, 0xFF888888);
        tvIntro = addText(13, 0xFF666666);
        tvIntro.setMaxLines(2);
    }

    /**
     * Needs textLayout to exist, so it works only once the constructor has created the column;
     * each call adds its view at the bottom.
     */
    protected TextView addText(int sp, int color) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(sp);
        textView.setTextColor(color);
        textLayout.addView(textView);
        return textView;
    }

    /**
     * 绑定一本书
     */
    public void bindBook(SimpleBookInfo bookInfo) {
        tvName.setText(bookInfo.bookName);
        tvAuthor.setText(bookInfo.author);
        tvIntro.setText(bookInfo.introduction);
        ImageLoader.getInstance().displayImage(getContext(), ivCover, bookInfo.coverWap);
    }

    /**
     * 绑定模板里的一本书
     */
    public void bind(TempletInfo templetInfo, SubTempletInfo item, int moduleType, int bookLine) {
        tvName.setText(item.title);
        tvAuthor.setText(item.author);
        tvIntro.setText(item.desc);
        // Only the first image URL is shown; an empty list passes null to the loader.
        ImageLoader.getInstance().displayImage(getContext(), ivCover, item.img_url.isEmpty() ? null : item.img_url.get(0));
    }
}
