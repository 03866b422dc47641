package com.quanevan.appplugin.lingshiappplugin.drawingbord.doodle;

import com.quanevan.appplugin.lingshiappplugin.drawingbord.doodle.core.IDoodle;
import com.quanevan.appplugin.lingshiappplugin.drawingbord.doodle.core.IDoodleColor;
import com.quanevan.appplugin.lingshiappplugin.drawingbord.doodle.core.IDoodleItem;
import com.quanevan.appplugin.lingshiappplugin.drawingbord.doodle.core.IDoodlePen;

/**
 * 元素的公共属性; 属性改变后重绘画板
 */
public abstract class DoodleItemBase implements IDoodleItem {
    protected final IDoodle mDoodle;
    protected final IDoodlePen mPen;
    protected IDoodleColor mColor;
    protected float mSize;
    protected int mAlpha;

    protected DoodleItemBase(IDoodle doodle, IDoodlePen pen, IDoodleColor color, float size, int alpha) {
        mDoodle = doodle;
        mPen = pen;
        mColor = color;
        mSize = size;
        mAlpha = alpha;
    }

    @Override
    public IDoodlePen getPen() {
        return mPen;
    }

    @Override
    public IDoodleColor getColor() {
        return mColor;
    }

    @Override
    public void setColor(IDoodleColor color) {
        mColor = color;
        onChanged();
    }

    @Override
    public float getSize() {
        return mSize;
    }

    @Override
    public void setSize(float size) {
        mSize = size;
        onChanged();
    }

    @Override
    public int getmAlpha() {
        return mAlpha;
    }

    @Override
    public void setmAlpha(int alpha) {
        mAlpha = alpha;
        onChanged();
    }

    protected void onChanged() {
        mDoodle.refresh();
    }
}
