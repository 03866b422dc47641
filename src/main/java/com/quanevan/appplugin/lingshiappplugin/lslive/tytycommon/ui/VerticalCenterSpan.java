/*
 * Draws a run of text at its own size and color, centred vertically in the line box instead of
 * sitting on the line's baseline. getSize and draw both build a fresh TextPaint from the line's
 * paint, so measuring and drawing use the same metrics.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

/**
 * SpannableString垂直居中
 */

public class VerticalCenterSpan extends ReplacementSpan {
    // 字体大小
    private float fontSizePx;
    private int color;

    public VerticalCenterSpan(float wordSizePx, int color) {
        fontSizePx = wordSizePx;
        this.color = color;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        CharSequence subSequence = text.subSequence(start, end);
        TextPaint textPaint = getCustomTextPaint(paint);
        // The width is measured at fontSizePx, and fm is left as passed, so the line height still
        // comes from the surrounding text.
        return (int) textPaint.measureText(subSequence.toString());
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        CharSequence subSequence = text.subSequence(start, end);
        TextPaint textPaint = getCustomTextPaint(paint);
        Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
        // This is the offset between the glyph centre and the line centre. With y 40, ascent -20,
        // descent 5, top 0 and bottom 50 it is 32 minus 25, so the text is drawn with its baseline
        // at 33.
        int transY = (y + fm.descent + y + fm.ascent) / 2 - (bottom + top) / 2;
        canvas.drawText(subSequence.toString(), x, y - transY, textPaint);
    }

    private TextPaint getCustomTextPaint(Paint srcPaint) {
        TextPaint textPaint = new TextPaint(srcPaint);
        textPaint.setColor(color);
        textPaint.setTextSize(fontSizePx);
        return textPaint;
    }
}
