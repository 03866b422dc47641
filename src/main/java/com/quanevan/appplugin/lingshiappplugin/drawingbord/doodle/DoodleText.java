package com.quanevan.appplugin.lingshiappplugin.drawingbord.doodle;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.quanevan.appplugin.lingshiappplugin.drawingbord.DoodlePen;
import com.quanevan.appplugin.lingshiappplugin.drawingbord.doodle.core.IDoodle;
import com.quanevan.appplugin.lingshiappplugin.drawingbord.doodle.core.IDoodleColor;

/**
 * 文字, 可多行; 字号为 size 的 kTextScale 倍
 */
public class DoodleText extends DoodleSelectableItemBase {
    private static final float kTextScale = 5;

    private final String mText;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DoodleText(IDoodle doodle, String text, float size, IDoodleColor color, float x, float y) {
        super(doodle, DoodlePen.TEXT, color, size, doodle.getmAlpha(), x, y);
        mText = text == null ? "" : text;
    }

    private String[] lines() {
        return mText.split("\n", -1);
    }

    private void configPaint() {
        mPaint.setTextSize(mSize * kTextScale);
        if (mColor instanceof DoodleColor) {
            ((DoodleColor) mColor).config(mPaint, mAlpha);
        }
    }

    @Override
    protected float getContentWidth() {
        configPaint();
        float width = 0;
        for (String line : lines()) {
            width = Math.max(width, mPaint.measureText(line));
        }
        return width;
    }

    @Override
    protected float getContentHeight() {
        configPaint();
        return lines().length * mPaint.getFontSpacing();
    }

    @Override
    protected void drawContent(Canvas canvas) {
        configPaint();
        float spacing = mPaint.getFontSpacing();
        float baseline = -mPaint.ascent();
        String[] lines = lines();
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], 0, baseline + i * spacing, mPaint);
        }
    }
}
