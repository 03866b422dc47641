/*
 * Draws a spinner of radial strokes whose brightness pattern steps round every 70 ms.
 * onSizeChanged derives the hollow diameter and stroke width from the view size. onDraw draws each
 * stroke with an alpha offset by mLoadingLine and then schedules one timer tick. The tick
 * increments the counter and requests a redraw, so drawing and ticking keep each other going while
 * the view is drawn. Attaching replaces the timer and detaching cancels it.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

public class LSLoadingView extends View {

    /** 线条数量   */
    private int mLineNum = 12;
    /** 刷新时间   */
    private int mDuration = 70;
    /** 透明度   */
    private int alpha;
    /** 累加器   */
    private int mLoadingLine = 0;
    /** 定时器   */
    private Timer mTimer;
    /**
     * Set while a tick is scheduled; volatile because it is cleared on the timer thread and read
     * on the UI thread.
     */
    private volatile boolean mTickPending;

    /** 空心圆直径   */
    private int mHollowRoundDiameter;

    private Paint mPaint;

    /** 画笔粗细   */
    private int mPaintWidth;

    public LSLoadingView(Context context) {
        this(context, null);
    }

    public LSLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LSLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mPaint = new Paint();
        mPaint.setColor(Color.GRAY);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeCap(Paint.Cap.ROUND);

        // Daemon timer, so it does not keep the process alive; it is cancelled and replaced on the
        // first attach.
        mTimer = new Timer(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Integer division happens first: height 200 gives 200/20*13 = 130, and any height under
        // 20 gives a diameter of 0.
        mHollowRoundDiameter = getMeasuredHeight() / 20 * 13;
        // Width 200 gives a stroke of 13 px.
        mPaintWidth = getMeasuredWidth() / 15;
        mPaint.setStrokeWidth(mPaintWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //for循环画出所有的弧度线
        for (int i = mLineNum; i > 0; i--) {
            alpha = (255 / mLineNum * ( mLoadingLine+ i )) % 255;
            mPaint.setAlpha(alpha);
            // Angle is -2πi/12: i = 3 gives -π/2, pointing up because screen y grows downward, and
            // i = 12 gives -2π, pointing right.
            drawLine(canvas, -Math.PI / mLineNum * 2 * i);
        }

        // A draw schedules one tick 70 ms later when none is pending. postInvalidate is used
        // because TimerTask runs off the UI thread.
        if (mTickPending) {
            return;
        }
        mTickPending = true;
        mTimer.schedule(new TimerTask() {
            public void run() {
                mLoadingLine++;
                mTickPending = false;
                postInvalidate();
            }
        }, mDuration);
    }

    /**
     * 计算坐标 并画弧度线
     *
     * @param canvas
     * @param angle 角度
     */
    private void drawLine(Canvas canvas, double angle) {
        /** 内圆半径   */
        int radiusLF = (mHollowRoundDiameter / 2) + (mPaintWidth / 2);

        /** 圆心坐标   */
        float centerX = getMeasuredWidth() / 2f;
        /** 圆心坐标   */
        float centerY = getMeasuredHeight() / 2f;

        /** 线条长度   */
        int radiusLT = ((getMeasuredWidth() - mHollowRoundDiameter) / 2) - mPaintWidth;

        /** 内圆上的点 X Y 坐标  */
        float startX = (float) (centerX + radiusLF * Math.cos(angle));
        // Each stroke starts half a stroke outside the hollow circle; with a 200×200 view it
        // starts 65+6 = 71 px from the centre and runs (200-130)/2-13 = 22 px outward.
        float startY = (float) (centerY + radiusLF * Math.sin(angle));

        /** 外侧终点 X Y 坐标  */
        float stopX = (float) (startX + radiusLT * Math.cos(angle));
        float stopY = (float) (startY + radiusLT * Math.sin(angle));

        // The length comes from the width and the diameter from the height, so a narrow view
        // yields a zero or negative length.
        canvas.drawLine(startX, startY, stopX, stopY, mPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Any timer left from before is cancelled, and the flag is cleared because a cancelled
        // task never runs to reset it; without this the next draw would never schedule a tick.
        mTimer.cancel();
        mTimer = new Timer(true);
        mTickPending = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        // A cancelled Timer rejects further schedule calls, so a new one is created when this
        // view is attached again.
        mTimer.cancel();
        super.onDetachedFromWindow();
    }
}
