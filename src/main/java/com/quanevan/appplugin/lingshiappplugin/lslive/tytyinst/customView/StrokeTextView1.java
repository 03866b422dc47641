/*
 * Draws text with an optional outline controlled by XML attributes. The constructor reads
 * has_boder, border_width and border_color and remembers the starting text colors. When outlining
 * is on, onDraw switches the shared TextView paint to a bold stroke in the border color, draws,
 * then restores the fill style and saved colors before a final draw.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.customView;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;

/**
 * 描边文字
 */
public class StrokeTextView1 extends TextView {

    private Paint mTextPaint;
    //是否描边
    private boolean hasStroke = false;
    //描边宽度
    private float borderWidth;
    //描边的颜色
    private int borderColor;
    //正常文字的颜色
    private ColorStateList textColor;

    public StrokeTextView1(Context context) {
        this(context, null);
    }

    public StrokeTextView1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrokeTextView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextPaint = getPaint();
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView1);
        hasStroke = a.getBoolean(R.styleable.StrokeTextView1_has_boder, false);
        // The default of 5 is in pixels, since getDimension returns pixels.
        borderWidth = a.getDimension(R.styleable.StrokeTextView1_border_width,5);
        borderColor = a.getColor(R.styleable.StrokeTextView1_border_color,0xffffff);
        a.recycle();
        // Captured after super has applied the XML text attributes, so the fill pass restores the
        // color list set at construction; later setTextColor calls are not reflected here.
        textColor = getTextColors();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (hasStroke){
            setTextColor(borderColor);
            mTextPaint.setStrokeWidth(borderWidth);
            mTextPaint.setStyle(Paint.Style.STROKE);
            mTextPaint.setFakeBoldText(true);
            mTextPaint.setShadowLayer(1, 0,0, 0);
            // This pass draws only glyph outlines in borderColor. The state is reset below because
            // mTextPaint is the same paint TextView uses for every draw.
            super.onDraw(canvas);

            setTextColor(textColor);
            mTextPaint.setStrokeWidth(0);
            mTextPaint.setStyle(Paint.Style.FILL);
            mTextPaint.setFakeBoldText(false);
            mTextPaint.setShadowLayer(0, 0, 0, 0);
        }
        // Final fill pass, drawn over the outline when outlining is on.
        super.onDraw(canvas);
    }
}
