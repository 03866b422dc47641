/*
 * Draws outlined text by pairing this view with a private second TextView whose paint strokes
 * glyph edges instead of filling them. The helper is built from the same constructor arguments and
 * then given a fixed theme color and font size in init. onMeasure and onLayout copy text, specs
 * and bounds to it, and onDraw paints it first so this view's filled text lands on top of the
 * outline.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;

public class StrokeTextView extends TextView  {

    /**
     * Holds the outline copy; it is never added to a view hierarchy, so it is measured, laid out
     * and drawn only through this view's callbacks.
     */
    private TextView borderText = null;
    public StrokeTextView(Context context) {
        super(context);
        borderText = new TextView(context);
        init();
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderText = new TextView(context, attrs);
        init();
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        borderText = new TextView(context, attrs, defStyle);
        init();
    }

    public void init() {
        TextPaint tp = borderText.getPaint();
        // A 4 px width with STROKE style turns the helper's glyphs into outlines; this paint
        // belongs to the helper, so this view still fills normally.
        tp.setStrokeWidth(4.0f);
        tp.setStyle(Paint.Style.STROKE);
        borderText.setTextColor(getResources().getColor(R.color.ls_color_theme));
        borderText.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.fitFontSize(getContext(),R.dimen.font_text_t3));
        // Gravity is copied once here, so a later setGravity on this view is not mirrored to the
        // outline.
        borderText.setGravity(getGravity());
    }

    public void setLayoutParams(ViewGroup.LayoutParams params)
    {
        super.setLayoutParams(params);
        borderText.setLayoutParams(params);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence t = borderText.getText();
        // Text is synced during measurement: the outline receives new text only when it differs
        // from this view's text, and postInvalidate requests a redraw with the updated outline.
        if (t == null || !t.equals(this.getText())) {
            borderText.setText(getText());
            this.postInvalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        borderText.measure(widthMeasureSpec, heightMeasureSpec);
    }

    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        borderText.layout(left, top, right, bottom);
    }

    protected void onDraw(Canvas canvas) {
        // Outline first, then super draws the filled text over it; reversing the order would cover
        // the fill with the stroke.
        borderText.draw(canvas);
        super.onDraw(canvas);
    }
}
