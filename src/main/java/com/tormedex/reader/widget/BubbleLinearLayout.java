/*
 * Draws a filled, rounded bubble behind the child views, with a triangular pointer centred on the
 * top edge, or on the bottom edge after setArrowDown(true). The constructor records the original
 * padding and adds the pointer height to one side so children stay clear of the pointer.
 * setArrowDown moves that extra padding between top and bottom and asks for a redraw.
 * onSizeChanged stores the size that onDraw uses to rebuild the outline on every frame.
 */
package com.tormedex.reader.widget;

import com.tormedex.utils.DisplayUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BubbleLinearLayout extends LinearLayout {
    /**
     * Pointer height in pixels; the base is twice this wide, so both sides slope at 45 degrees. At
     * density 3 it is 36 px, giving a base from width/2 - 36 to width/2 + 36.
     */
    private final int arrowHeight;
    /**
     * Side of the square that each corner arc is fitted into, so the drawn corner radius is half
     * of this, 4 dp.
     */
    private final int cornerRadius;
    private boolean arrowDown;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int width;
    private int height;
    /**
     * Padding read before the pointer height is added, so setArrowDown can rebuild either layout
     * from the same base values.
     */
    private int paddingRight;
    private int paddingBottom;
    private int paddingLeft;
    private int paddingTop;


    public BubbleLinearLayout(Context context) {
        this(context, null);
    }


    public BubbleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A non-null background keeps the framework calling onDraw for this ViewGroup, and being
        // transparent it leaves only the drawn path visible.
        setBackgroundColor(Color.TRANSPARENT);

        arrowHeight = DisplayUtils.dp2px(context, 12.0f);
        cornerRadius = DisplayUtils.dp2px(context, 8.0f);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFD212224);

        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        paddingTop = getPaddingTop();
        paddingBottom = getPaddingBottom();
        setPadding(paddingLeft, paddingTop + arrowHeight, paddingRight, paddingBottom);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        this.width = w;
        this.height = h;
    }


    public void setArrowDown(boolean down) {
        arrowDown = down;

        if (arrowDown) {
            setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom + arrowHeight);
        } else {
            setPadding(paddingLeft, paddingTop + arrowHeight, paddingRight, paddingBottom);
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw runs first and children are drawn later by dispatchDraw, so the bubble sits
        // under them. The path ends back at the tip, and the FILL style closes it for filling.
        super.onDraw(canvas);

        Path path = new Path();


        if (arrowDown) {
            path.moveTo(width / 2.0f, height);
            path.lineTo(width / 2.0f + arrowHeight, height - arrowHeight);

            path.arcTo(new RectF(width - cornerRadius, height - cornerRadius - arrowHeight, width, height - arrowHeight), 90f, -90f);
            path.arcTo(new RectF(width - cornerRadius, 0, width, cornerRadius), 0f, -90f);

            path.arcTo(new RectF(0, 0, cornerRadius, cornerRadius), 270f, -90f);
            path.arcTo(new RectF(0, height - cornerRadius - arrowHeight, cornerRadius, height - arrowHeight), 180f, -90f);

            path.lineTo(width / 2.0f - arrowHeight, height - arrowHeight);

            path.lineTo(width / 2.0f, height);
        } else {
            path.moveTo(width / 2.0f, 0);
            path.lineTo(width / 2.0f - arrowHeight, arrowHeight);

            path.arcTo(new RectF(0, arrowHeight, cornerRadius, arrowHeight + cornerRadius), 270f, -90f);
            path.arcTo(new RectF(0, height - cornerRadius, cornerRadius, height), 180f, -90f);

            path.arcTo(new RectF(width - cornerRadius, height - cornerRadius, width, height), 90f, -90f);
            path.arcTo(new RectF(width - cornerRadius, arrowHeight, width, arrowHeight + cornerRadius), 0f, -90f);

            path.lineTo(width / 2.0f + arrowHeight, arrowHeight);

            path.lineTo(width / 2.0f, 0);
        }

        canvas.drawPath(path, paint);
    }
}
