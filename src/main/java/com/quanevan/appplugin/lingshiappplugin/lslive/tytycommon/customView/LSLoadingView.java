/*
 * Draws a spinner of 12 radial segments with stepped transparency and animates it by advancing
 * mLoadingLine from a Timer. onSizeChanged sets the sizes, and onDraw draws the segments and
 * arranges the next tick. The attach and detach callbacks start and stop the Timer, so the spinner
 * runs only while attached.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 资源加载控件
 */
public class LSLoadingView extends View {

    private Paint mPaint;
    private int mPaintWidth;
    private int mLineNum = 12;
    private int mDuration = 70;
    private int mHollowRoundDiameter;   //中间空心圆的直径
    private int mLoadingLine = 0;       //加载开始位置线段
    private int alpha;
    private Timer mTimer;
    /**
     * Volatile because onDraw sets it on the UI thread and the Timer thread clears it.
     */
    private volatile boolean mTickPending;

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

        mTimer = new Timer(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Integer division happens first, so height 100 gives 100 / 20 * 13 = 65.
        mHollowRoundDiameter = getMeasuredHeight() / 20 * 13;  //中间空心圆的直径
        mPaintWidth = getMeasuredWidth() / 15; //画笔粗细
        mPaint.setStrokeWidth(mPaintWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = mLineNum; i > 0; i--) {
            // Reads as (255 / 12 = 21) times (mLoadingLine + i), modulo 255. With mLoadingLine 0,
            // segment 12 gets 252 and segment 1 gets 21, and each tick shifts these values by one
            // segment so the bright end appears to rotate.
            alpha = (255 / mLineNum) * (mLoadingLine + i) % 255;
            mPaint.setAlpha(alpha);
            // Segments sit 2π/12 apart, and the negative angle places them counterclockwise on
            // screen as i rises.
            drawLine(canvas, -Math.PI / mLineNum * 2 * i);
        }
        // A draw schedules one tick when none is pending, and that tick's postInvalidate triggers the next draw.
        // postInvalidate is needed because TimerTask runs off the UI thread.
        if (mTickPending) {
            return;
        }
        mTickPending = true;
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mLoadingLine++;
                mTickPending = false;
                postInvalidate();
            }
        }, mDuration);
    }

    /**
     * 画出加载线段
     *
     * @param canvas 画布
     * @param angle  角度
     */
    private void drawLine(Canvas canvas, double angle) {
        // Each segment starts half a stroke beyond the hollow circle's radius and runs outward
        // distance pixels along the same angle.
        int round = mHollowRoundDiameter / 2 + mPaintWidth / 2;
        double x2 = getMeasuredWidth() / 2f;
        double y2 = getMeasuredHeight() / 2f;
        int distance = (getMeasuredWidth() - mHollowRoundDiameter) / 2 - mPaintWidth;
        float startX = (float) (x2 + Math.cos(angle) * round);
        float startY = (float) (y2 + round * Math.sin(angle));
        float endX = (float) (startX + distance * Math.cos(angle));
        float endY = (float) (startY + distance * Math.sin(angle));
        canvas.drawLine(startX, startY, endX, endY, mPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A cancelled Timer cannot schedule again, so a fresh one is made on each attach; clearing
        // mTickPending lets the next draw schedule a tick.
        mTimer.cancel();
        mTimer = new Timer(true);
        mTickPending = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here stops pending ticks, so no redraws are posted while the view is
        // detached.
        mTimer.cancel();
        super.onDetachedFromWindow();
    }
}
