package com.quanevan.appplugin.lingshiappplugin.drawingbord.doodle;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;

import com.quanevan.appplugin.lingshiappplugin.drawingbord.doodle.core.IDoodle;
import com.quanevan.appplugin.lingshiappplugin.drawingbord.doodle.core.IDoodleColor;
import com.quanevan.appplugin.lingshiappplugin.drawingbord.doodle.core.IDoodleItemListener;
import com.quanevan.appplugin.lingshiappplugin.drawingbord.doodle.core.IDoodlePen;
import com.quanevan.appplugin.lingshiappplugin.drawingbord.doodle.core.IDoodleSelectableItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 可选中的元素: 位置为左上角, 内容按 scale 缩放; 选中时画虚线框和右上角的删除按钮
 */
public abstract class DoodleSelectableItemBase extends DoodleItemBase implements IDoodleSelectableItem {
    // 删除按钮的半径, 以单位计
    private static final float kDeleteRadiusUnits = 10;

    private float mX;
    private float mY;
    private float mScale = 1;
    private boolean mSelected;
    private final List<IDoodleItemListener> mListeners = new ArrayList<>();

    protected DoodleSelectableItemBase(IDoodle doodle, IDoodlePen pen, IDoodleColor color, float size, int alpha, float x, float y) {
        super(doodle, pen, color, size, alpha);
        mX = x;
        mY = y;
    }

    // 未缩放时内容的宽高
    protected abstract float getContentWidth();

    protected abstract float getContentHeight();

    // 在 (0, 0) 处画未缩放的内容
    protected abstract void drawContent(Canvas canvas);

    @Override
    public void draw(Canvas canvas) {
        int count = canvas.save();
        canvas.translate(mX, mY);
        canvas.scale(mScale, mScale);
        drawContent(canvas);
        canvas.restoreToCount(count);
    }

    /**
     * 选中框, 线宽随画板单位
     */
    void drawSelection(Canvas canvas) {
        float unit = mDoodle.getUnitSize();
        RectF bounds = getBounds();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * unit);
        paint.setColor(Color.GRAY);
        paint.setPathEffect(new DashPathEffect(new float[]{6 * unit, 4 * unit}, 0));
        canvas.drawRect(bounds, paint);

        float r = kDeleteRadiusUnits * unit;
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.RED);
        canvas.drawCircle(bounds.right, bounds.top, r, paint);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2 * unit);
        float d = r / 2;
        canvas.drawLine(bounds.right - d, bounds.top - d, bounds.right + d, bounds.top + d, paint);
        canvas.drawLine(bounds.right - d, bounds.top + d, bounds.right + d, bounds.top - d, paint);
    }

    /**
     * (x, y) 在删除按钮上
     */
    boolean isInDeleteButton(float x, float y) {
        RectF bounds = getBounds();
        float r = kDeleteRadiusUnits * mDoodle.getUnitSize();
        float dx = x - bounds.right;
        float dy = y - bounds.top;
        return dx * dx + dy * dy <= r * r;
    }

    @Override
    public RectF getBounds() {
        return new RectF(mX, mY, mX + getContentWidth() * mScale, mY + getContentHeight() * mScale);
    }

    @Override
    public boolean contains(float x, float y) {
        return getBounds().contains(x, y);
    }

    @Override
    public float getLocationX() {
        return mX;
    }

    @Override
    public float getLocationY() {
        return mY;
    }

    @Override
    public void setLocation(float x, float y) {
        mX = x;
        mY = y;
        onChanged();
    }

    @Override
    public float getScale() {
        return mScale;
    }

    @Override
    public void setScale(float scale) {
        mScale = scale;
        onChanged();
    }

    @Override
    public boolean isSelected() {
        return mSelected;
    }

    @Override
    public void setSelected(boolean selected) {
        mSelected = selected;
        mDoodle.refresh();
    }

    @Override
    public void addItemListener(IDoodleItemListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    @Override
    public void removeItemListener(IDoodleItemListener listener) {
        mListeners.remove(listener);
    }

    @Override
    protected void onChanged() {
        for (IDoodleItemListener listener : new ArrayList<>(mListeners)) {
            listener.onItemChanged(this);
        }
        super.onChanged();
    }
}
