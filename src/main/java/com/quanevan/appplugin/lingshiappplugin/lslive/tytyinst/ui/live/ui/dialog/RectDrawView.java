/*
 * Custom view that lets the user drag out one rectangle outline and reports its normalized corners
 * when the gesture ends. Touch events update the start and end coordinates, onDraw renders the
 * rectangle from them, and clearRect zeroes them. The view ignores touches while disabled, so its
 * owner turns drawing on and off with setEnabled.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.quanevan.appplugin.lingshiappplugin.R;

/**
 * 矩形绘制视图类
 * 允许用户在屏幕上通过拖动创建矩形选区
 */
public class RectDrawView extends View {
    // 画笔，负责绘制矩形
    private Paint paint;
    // 标记是否正在绘制中
    private boolean isDrawing = false;
    // 矩形起始点坐标
    private float startX, startY;
    // 矩形结束点坐标
    private float endX, endY;
    // 绘制完成后的回调监听器
    private OnRectDrawListener listener;

    public RectDrawView(Context context) {
        super(context);
        init();
    }

    public RectDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RectDrawView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 初始化画笔
     * 设置红色描边画笔，宽度8像素，抗锯齿
     */
    private void init() {
        paint = new Paint();
        paint.setColor(ContextCompat.getColor(getContext(), R.color.alivc_red));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8f);
        paint.setAntiAlias(true);
    }

    /**
     * 设置绘制完成监听器
     * @param listener 监听器实例
     */
    public void setOnRectDrawListener(OnRectDrawListener listener) {
        this.listener = listener;
    }

    /**
     * Returning true keeps the MOVE and UP events of a gesture coming to this view after the down.
     * Returning false while disabled lets the touch pass to whatever lies beneath.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 如果视图被禁用，不处理触摸事件
        if (!isEnabled()) return false;

        // 根据触摸动作分发事件
        switch (event.getAction()) {
            // A down sets only the start point; the end point keeps its previous value until the
            // first move, and onDraw draws while isDrawing is true.
            case MotionEvent.ACTION_DOWN:
                // 按下时记录起始点，开始绘制
                isDrawing = true;
                startX = event.getX();
                startY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // 移动时实时更新结束点，重绘视图
                if (isDrawing) {
                    endX = event.getX();
                    endY = event.getY();
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 抬起或取消时，结束绘制并回调监听器
                if (isDrawing) {
                    isDrawing = false;
                    endX = event.getX();
                    endY = event.getY();
                    invalidate();
                    if (listener != null) {
                        // 规范化矩形坐标，确保左上角和右下角正确
                        float left = Math.min(startX, endX);
                        // Example: a drag from (100, 200) to (40, 260) reports left 40, top 200,
                        // right 100, bottom 260, whatever the drag direction.
                        float top = Math.min(startY, endY);
                        float right = Math.max(startX, endX);
                        float bottom = Math.max(startY, endY);
                        listener.onRectComplete(left, top, right, bottom);
                    }
                }
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Once a gesture ends, the rectangle stays visible only if both width and height are
        // non-zero. A tap with no movement, or the zeros left by clearRect, draws nothing.
        super.onDraw(canvas);
        // 绘制矩形的条件：要么正在绘制，要么已经有有效的矩形
        if (isDrawing || (Math.abs(endX - startX) > 0 && Math.abs(endY - startY) > 0)) {
            // 规范化坐标，确保矩形坐标正确
            float left = Math.min(startX, endX);
            float top = Math.min(startY, endY);
            float right = Math.max(startX, endX);
            float bottom = Math.max(startY, endY);
            // 绘制矩形
            canvas.drawRect(left, top, right, bottom, paint);
        }
    }

    /**
     * 清除当前绘制的矩形
     * 重置所有坐标并重新绘制空视图
     */
    public void clearRect() {
        // Zeroing all four coordinates makes both extents 0, so onDraw skips the rectangle.
        // isDrawing is not changed and the listener is not called.
        startX = startY = endX = endY = 0;
        invalidate();
    }

    /**
     * 矩形绘制完成监听器接口
     * 用于在用户完成矩形绘制后获取矩形坐标
     */
    public interface OnRectDrawListener {
        /**
         * 矩形绘制完成回调方法
         * @param left 矩形左边界
         * @param top 矩形上边界
         * @param right 矩形右边界
         * @param bottom 矩形下边界
         */
        void onRectComplete(float left, float top, float right, float bottom);
    }
}
