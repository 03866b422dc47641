/*
 * Draws a rounded, bordered popup frame with an optional triangular arrow on one edge, painted
 * behind the child views because a ViewGroup runs onDraw before it draws its children. onDraw
 * picks one draw routine from mDirection. Each routine builds a rectangle inset by half the stroke
 * width, and by mRectMargin on the arrow side, and paints it through drawBackground; arrowed
 * routines then build a closed fill path and an open outline path and pass both to drawArrow. Both
 * helpers paint in three passes on one shared Paint: fill, thick theme-colored stroke, then a thin
 * stroke. setDirecMargin sets direction and margin together and pads the arrow side so children
 * stay clear of it.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

/**
 * 为popupwindow绘制边框
 */
public final class LSPopupContainer extends AutoRelativeLayout {
    /**
     * Stroke width of the thick border; rectangles are inset by half of it because a stroke is
     * centered on the shape edge and would otherwise be clipped by the view bounds. Computed once
     * at class load from Global.var.scale, so that scale must be ready before this class is first
     * used.
     */
    private static final int PAINT_WIDTH = Global.var.scale.size().scaleX(4);
    /**
     * Half the arrow base: every base runs from tip position minus this to tip position plus this.
     */
    private static final int ARROW_WIDTH = Global.var.scale.size().scaleX(10);
    /**
     * Static, so one value is shared by every instance; only drawDirectionCustomBottom reads it,
     * as a fraction of the width (0.25 on a 400px-wide view puts the tip at x=100).
     */
    private static float mArrowPosition = 0.5f;

    /**
     * The draw routine chosen is the reverse of the name for the four sides: eLeft puts the arrow
     * on the right edge, eTop on the bottom edge, eRight on the left, eBottom on the top;
     * eTriangle and eNone draw no arrow.
     */
    public enum eDirection {
        eNone,
        eLeft,
        eTop,
        eRight,
        eBottom,
        eCustomBottom,
        eTriangle,
    }


    /**
     * No invalidate here, so the new position shows only at each instance's next redraw.
     */
    public static void setArrowPosition(float arrowPosition) {
        mArrowPosition = arrowPosition;
    }


    //-------------------------------------------------


    private int mRectMargin;
    /**
     * One Paint serves every pass; each pass resets color, style and width, so the order of those
     * calls matters.
     */
    private Paint mPaint;
    /**
     * Corner radius used for both x and y of the rounded rectangle.
     */
    private int mRatio;

    /**
     * 底部箭头偏移百分比（0-1）
     */
    private float bottomArrowOffsetPercent = 0.5f;

    //不同分辨率的适配
    private int mItemHeight = 60;
    /**
     * Y of the side-arrow tip for eLeft and eRight; set from half of mItemHeight, which centers it
     * on the first item row.
     */
    private int distance = 0;
    private eDirection mDirection = eDirection.eNone;
    /**
     * When false, onDraw draws nothing at all, frame or arrow.
     */
    private boolean isshow = true;
    /**
     * One-shot flag, consumed and cleared by drawDirectionRight.
     */
    private boolean showBottom = false;
    private boolean isShowArrow = true;//是否显示箭头

    public LSPopupContainer(Context context) {
        this(context, null);
    }

    public LSPopupContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The constructor sets eTop without padding; the bottom padding for it only appears once
     * setDirecMargin or setDirection is called.
     */
    public LSPopupContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A ViewGroup skips onDraw by default; without this the frame would never be painted.
        setWillNotDraw(false);
        mPaint = new Paint();
        mPaint.setStrokeWidth(PAINT_WIDTH);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // Raw pixels, not passed through the scale like the other sizes.
        mRectMargin = 30;
        mDirection = eDirection.eTop;
        mItemHeight = Global.var.scale.size().scaleY(70);
        // With a scaled item height of 70 this gives a tip at y=35.
        distance = mItemHeight / 2;
        mRatio = Global.var.scale.size().scaleY(10);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isshow) {
            // eNone falls to the default case, which draws the frame with a right-side margin and
            // no arrow.
            switch (mDirection) {
                case eLeft:
                    drawDirectionLeft(canvas);
                    break;
                case eTop:
                    drawDirectionTop(canvas);
                    break;
                case eRight:
                    drawDirectionRight(canvas);
                    break;
                case eBottom:
                    drawDirectionBottom(canvas);
                    break;
                case eCustomBottom:
                    drawDirectionCustomBottom(canvas);
                    break;
                case eTriangle:
                    drawDirectionBottomNoTriangle(canvas);
                    break;
                default:
                    drawDirection(canvas);
                    break;
            }
        }
    }

    /**
     * Invalidates so the change shows at once, unlike isShowArrow, which waits for the next
     * redraw.
     */
    public void isShowFram(boolean isshow) {
        this.isshow = isshow;
        invalidate();
    }

    public void isShowArrow(boolean isShowArrow) {
        this.isShowArrow = isShowArrow;
    }

    /**
     * 设置箭头方向
     *
     * @param direction 箭头方向
     * @param margin    边界
     */
    public void setDirecMargin(eDirection direction, int margin) {
        // Only the four side directions get padding here; eCustomBottom, eTriangle and eNone leave
        // padding unchanged, and eTriangle sets its own while drawing.
        mDirection = direction;
        mRectMargin = margin;
        switch (mDirection) {
            case eLeft:
                setPadding(0, 0, mRectMargin, 0);
                break;
            case eTop:
                setPadding(0, 0, 0, mRectMargin);
                break;
            case eRight:
                setPadding(mRectMargin, 0, 0, 0);
                break;
            case eBottom:
                setPadding(0, mRectMargin, 0, 0);
                break;
            default:
                break;
        }
    }

    public void setDirection(eDirection direction) {
        setDirecMargin(direction, mRectMargin);
    }

    /**
     * distance is not recomputed from this, so the side arrow stays where the constructor or
     * setIndicatorDistance put it.
     */
    public void setItemHeight(int itemHeight) {
        mItemHeight = itemHeight;
    }

    public void setIndicatorDistance(int value) {
        distance = value;
    }

    public void setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
    }


    /**
     * 箭头向上，位于底部
     */
    private void drawDirectionBottom(Canvas canvas) {
        // The frame starts mRectMargin below the top, leaving a strip for the arrow; with margin
        // 30 and stroke 4, the top edge is at y=32.
        RectF rectf = new RectF(PAINT_WIDTH / 2, PAINT_WIDTH / 2 + mRectMargin, getWidth() - PAINT_WIDTH / 2, getHeight() - PAINT_WIDTH / 2);
        drawBackground(canvas, rectf);
        Path trianglePath = new Path();
        // With a width of 300 and the default 0.5, the tip sits at x=150.
        int arrowX = (int) (getWidth() * bottomArrowOffsetPercent);
        // Tip at the top edge; the base at mRectMargin+PAINT_WIDTH lies just inside the rectangle
        // top (mRectMargin+PAINT_WIDTH/2), so the fill covers the border under the base and joins
        // arrow to frame.
        trianglePath.moveTo(arrowX, PAINT_WIDTH / 2);
        trianglePath.lineTo(arrowX - ARROW_WIDTH, mRectMargin + PAINT_WIDTH);
        trianglePath.lineTo(arrowX + ARROW_WIDTH, mRectMargin + PAINT_WIDTH);
        trianglePath.close();

        // The outline has only the two sides, each started with moveTo, so no line is stroked
        // across the base.
        Path path = new Path();
        path.moveTo(arrowX, PAINT_WIDTH / 2);
        path.lineTo(arrowX - ARROW_WIDTH, mRectMargin + PAINT_WIDTH);
        path.moveTo(arrowX, PAINT_WIDTH / 2);
        path.lineTo(arrowX + ARROW_WIDTH, mRectMargin + PAINT_WIDTH);
        drawArrow(canvas, trianglePath, path);
    }


    //无箭头，只绘制背景并留出顶部边距
    private void drawDirectionBottomNoTriangle(Canvas canvas) {
        RectF rectf = new RectF(PAINT_WIDTH / 2, PAINT_WIDTH / 2 + mRectMargin, getWidth() - PAINT_WIDTH / 2, getHeight() - PAINT_WIDTH / 2);
        drawBackground(canvas, rectf);
        // Padding for eTriangle is set only here, at draw time, since setDirecMargin skips this
        // case.
        setPadding(0, mRectMargin, 0, 0);
    }

    /**
     * 箭头向下，位于顶部
     */
    private void drawDirectionTop(Canvas canvas) {
        // Frame ends mRectMargin above the bottom; the arrow tip is at the bottom edge, centered
        // horizontally.
        RectF rectf = new RectF(PAINT_WIDTH / 2, PAINT_WIDTH / 2, getWidth() - PAINT_WIDTH / 2, getHeight() - PAINT_WIDTH / 2 - mRectMargin);
        drawBackground(canvas, rectf);
        double lineA = ARROW_WIDTH;
        Path trianglePath = new Path();

        trianglePath.moveTo(getWidth() / 2, getHeight() - PAINT_WIDTH / 2);
        trianglePath.lineTo(getWidth() / 2 - (int) lineA, getHeight() - PAINT_WIDTH - mRectMargin);
        trianglePath.lineTo(getWidth() / 2 + (int) lineA, getHeight() - PAINT_WIDTH - mRectMargin);
        trianglePath.close();

        Path path = new Path();
        path.moveTo(getWidth() / 2, getHeight() - PAINT_WIDTH / 2);
        path.lineTo(getWidth() / 2 - (int) lineA, getHeight() - PAINT_WIDTH - mRectMargin);
        path.moveTo(getWidth() / 2, getHeight() - PAINT_WIDTH / 2);
        path.lineTo(getWidth() / 2 + (int) lineA, getHeight() - PAINT_WIDTH - mRectMargin);
        drawArrow(canvas, trianglePath, path);
    }

    //自定义位置的箭头
    private void drawDirectionCustomBottom(Canvas canvas) {
        RectF rectf = new RectF(PAINT_WIDTH / 2, PAINT_WIDTH / 2 + mRectMargin, getWidth() - PAINT_WIDTH / 2, getHeight() - PAINT_WIDTH / 2);
        drawBackground(canvas, rectf);
        double lineA = ARROW_WIDTH;
        Path trianglePath = new Path();
        // Reads the static shared position, not the per-instance bottomArrowOffsetPercent.
        int x = (int) (getWidth() * mArrowPosition);
        trianglePath.moveTo(x, PAINT_WIDTH / 2);
        trianglePath.lineTo(x - (int) lineA, mRectMargin + PAINT_WIDTH);
        trianglePath.lineTo(x + (int) lineA, mRectMargin + PAINT_WIDTH);
        trianglePath.close();

        Path path = new Path();
        path.moveTo(x, PAINT_WIDTH / 2);
        path.lineTo(x - (int) lineA, mRectMargin + PAINT_WIDTH);
        path.moveTo(x, PAINT_WIDTH / 2);
        path.lineTo(x + (int) lineA, mRectMargin + PAINT_WIDTH);
        drawArrow(canvas, trianglePath, path);
    }

    /**
     * 箭头向左，位于左侧
     */
    private void drawDirectionRight(Canvas canvas) {
        // Frame starts mRectMargin from the left; the tip is at x=PAINT_WIDTH and points left at
        // y=distance.
        RectF rectf = new RectF(mRectMargin + PAINT_WIDTH / 2, PAINT_WIDTH / 2, getWidth() - PAINT_WIDTH / 2, getHeight() - PAINT_WIDTH / 2);
        drawBackground(canvas, rectf);

        // Adds the full view height to distance and clears the flag, and the shifted value is kept
        // for later draws; with distance 35 and height 200 the tip moves to y=235, and a second
        // setShowBottom(true) would add the height again.
        if ((showBottom)) {
            distance += getHeight();
            showBottom = false;
        }
        double lineA = ARROW_WIDTH;
        Path trianglePath = new Path();
        trianglePath.moveTo(PAINT_WIDTH, distance);
        trianglePath.lineTo(mRectMargin + PAINT_WIDTH, distance - (int) lineA);
        trianglePath.lineTo(mRectMargin + PAINT_WIDTH, distance + (int) lineA);
        trianglePath.close();

        Path path = new Path();
        path.moveTo(PAINT_WIDTH, distance);
        path.lineTo(mRectMargin + PAINT_WIDTH, distance - (int) lineA);
        path.moveTo(PAINT_WIDTH, distance);
        path.lineTo(mRectMargin + PAINT_WIDTH, distance + (int) lineA);
        drawArrow(canvas, trianglePath, path);
    }

    /**
     * 箭头向右，位于右侧
     */
    private void drawDirectionLeft(Canvas canvas) {
        // Frame ends mRectMargin before the right edge; the tip at width minus PAINT_WIDTH points
        // right at y=distance.
        RectF rectf = new RectF(PAINT_WIDTH / 2, PAINT_WIDTH / 2, getWidth() - PAINT_WIDTH / 2 - mRectMargin, getHeight() - PAINT_WIDTH / 2);
        drawBackground(canvas, rectf);
        double lineA = ARROW_WIDTH;
        Path trianglePath = new Path();
        trianglePath.moveTo(getWidth() - PAINT_WIDTH, distance);
        trianglePath.lineTo(getWidth() - mRectMargin - PAINT_WIDTH, distance - (int) lineA);
        trianglePath.lineTo(getWidth() - mRectMargin - PAINT_WIDTH, distance + (int) lineA);
        trianglePath.close();

        Path path = new Path();
        path.moveTo(getWidth() - PAINT_WIDTH, distance);
        path.lineTo(getWidth() - mRectMargin - PAINT_WIDTH, distance - (int) lineA);
        path.moveTo(getWidth() - PAINT_WIDTH, distance);
        path.lineTo(getWidth() - mRectMargin - PAINT_WIDTH, distance + (int) lineA);
        drawArrow(canvas, trianglePath, path);
    }


    /**
     * Reached for eNone: no arrow, but mRectMargin is still kept free on the right.
     */
    private void drawDirection(Canvas canvas) {
        RectF rectf = new RectF(PAINT_WIDTH / 2, PAINT_WIDTH / 2, getWidth() - PAINT_WIDTH / 2 - mRectMargin, getHeight() - PAINT_WIDTH / 2);
        drawBackground(canvas, rectf);
    }

    /**
     * Read through the skin utility on each draw, so a skin change applies on the next redraw.
     */
    private int getThemeColor() {
        int colorId = R.color.border_spinner_color;
        return SkinResourcesUtils.getColor(colorId);
    }

    /**
     * Fill first, then the thick border, then a 2px line on top; the thick width is set again
     * because the last pass of any earlier call leaves the Paint at 2.
     */
    private void drawBackground(Canvas canvas, RectF rect) {
        mPaint.setColor(getThemeBgColor());
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(rect, mRatio, mRatio, mPaint);

        //画中间的描边
        mPaint.setStrokeWidth(PAINT_WIDTH);
        mPaint.setColor(getThemeColor());
        mPaint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(rect, mRatio, mRatio, mPaint);

        //画第三层描边，这是我们需要的边
        mPaint.setStrokeWidth(2);
        mPaint.setColor(getThemeBgStrokeColor());
        mPaint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(rect, mRatio, mRatio, mPaint);
    }

    /**
     * Returning here still leaves the frame, and its margin on the arrow side, drawn.
     */
    private void drawArrow(Canvas canvas, Path fillPath, Path path) {
        if (!isShowArrow) {
            return;
        }
        //中间填色
        mPaint.setColor(getThemeBgColor());
        mPaint.setStyle(Paint.Style.FILL);
        // The closed triangle is filled first so it paints over the frame border beneath the arrow
        // base.
        canvas.drawPath(fillPath, mPaint);

        //中间的描边
        mPaint.setStrokeWidth(PAINT_WIDTH);
        mPaint.setColor(getThemeColor());
        mPaint.setStyle(Paint.Style.STROKE);
        // Strokes only the open two-sided outline, in the same two passes as the frame so arrow
        // and border match.
        canvas.drawPath(path, mPaint);

        //第三层描边，这是我们需要的边
        mPaint.setStrokeWidth(2);
        mPaint.setColor(getThemeBgStrokeColor());
        mPaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, mPaint);
    }

    /**
     * Fill color for both frame and arrow, looked up through the skin resources.
     */
    private int getThemeBgColor() {
            int colorId = R.color.ls_color_white;
            return SkinResourcesUtils.getColor(colorId);
    }

//细线的颜色
    private int getThemeBgStrokeColor() {
        int colorId = R.color.ls_color_1_alpha_black;
        return SkinResourcesUtils.getColor(colorId);
    }


    //设置底部箭头的水平偏移百分比
    public void setBottomArrowOffsetPercent(float percent) {
        // Read only by drawDirectionBottom; no invalidate, so it takes effect at the next redraw.
        this.bottomArrowOffsetPercent = percent;
    }

}
