/*
 * An image view the user moves by dragging its body and resizes from its bottom-right corner or
 * with a two-finger pinch, keeping the width-to-height ratio found at first sizing. onTouch
 * records the view's bounds and raw touch point on down and picks a mode with getDirection.
 * delDrag then turns each move into new bounds: center for shifting, or right and bottom, guarded
 * by calcScale and ismCanScale, for resizing. The release fields carry the result into layout(),
 * which moves the view and marks the gesture as a drag. Optional bitmaps are drawn in the
 * top-right and bottom-right corners.
 */
package com.quanevan.appplugin.lingshiappplugin.drawingbord.brushes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

public class DragScaleView extends AppCompatImageView implements View.OnTouchListener {

    protected Paint paint = new Paint();

    /**
     * bitmap
     */
    private Bitmap mRightTopView;
    private Bitmap mRightBottomView;

    /**
     * 触控点到View边框的检测距离
     */
    private static int touchDistance = 80;

    /**
     * 位置
     */
    private static final int LEFT_TOP = 17;
    private static final int RIGHT_TOP = 18;
    private static final int RIGHT_BOTTOM = 20;
    private static final int LEFT_BOTTOM = 19;
    private static final int LEFT = 22;
    private static final int TOP = 21;
    private static final int BOTTOM = 23;
    private static final int RIGHT = 24;
    private static final int CENTER = 25;

    /**
     * Mode set when a second finger goes down; delDrag then resizes by the change in finger spread
     * instead of by raw movement.
     */
    private static final int TOUCH_TWO = 33;

    /**
     * 原图
     */
    private Rect mSrcRect = new Rect();

    /**
     * 右上角dstRect
     */
    private Rect mTopViewDstRect = new Rect();

    /**
     * 右下角dstRect
     */
    private Rect mBottomViewDstRect = new Rect();

    /**
     * 触控相关
     */
    private int mTouchSlop;
    private int mLastTouchX;
    private int mLastTouchY;


    /**
     * 当前拖动方位
     */
    private int dragDirection;

    protected float lastX, lastY;
    private float mWidth, mHeight;
    /**
     * Bounds recorded at each down, which right and bottom grow or shrink across moves before they
     * are copied into the release fields.
     */
    private float oriRight, oriLeft, oriTop, oriBottom;
    /**
     * Finger spread captured when the second pointer goes down, the base for the pinch ratio.
     */
    private float oriDis = 1f;

    /**
     * Width divided by height at first sizing; calcScale, right and bottom use it to keep the
     * shape fixed.
     */
    private float mWHRatio;
    private boolean mInitFinish;
    protected int screenWidth;
    protected int screenHeight;

    /**
     * 释放坐标
     */
    private int releaseLeft, releaseTop, releaseRight, releaseBottom;

    /**
     * 是否开始拖动
     */
    private boolean isDragAction;

    private OnClickDelListener mListener;

    /**
     * 能否缩放，默认可以
     */
    private boolean canScale=true;

    private OnDragListener dragListener;

    public DragScaleView(Context context) {
        super(context);
        setOnTouchListener(this);
        initScreenW_H(context);
    }

    public DragScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
        initScreenW_H(context);
    }

    public DragScaleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnTouchListener(this);
        initScreenW_H(context);
    }

    /**
     * The screen size here bounds center, right and bottom; the touch slop gates the start of a
     * one-finger move.
     */
    protected void initScreenW_H(Context context) {
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        screenHeight = this.getResources().getDisplayMetrics().heightPixels;
        screenWidth = this.getResources().getDisplayMetrics().widthPixels;
    }

    private void setRound() {
        //根据屏幕宽度设置
        int wh = Global.var.scale.size().scaleX(35);
        // touchDistance is static, so this corner size, set on each draw that has a corner bitmap,
        // applies to every instance's hit test in getDirection.
        touchDistance = wh;
        // Each corner bitmap is drawn from its top-left wh square into a wh square flush with the
        // view's right edge, at the top or the bottom.
        mSrcRect.set(0, 0, wh, wh);
        mTopViewDstRect.set(getWidth() - wh, 0, getWidth(), wh);
        mBottomViewDstRect.set(getWidth() - wh, getHeight() - wh, getWidth(), getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //在onDraw中绘制图片
        if (mRightBottomView != null || mRightTopView != null) {
            // The rectangles are recomputed on each draw, so they follow the current width and
            // height after a resize.
            setRound();
            if (mRightTopView != null && !mRightTopView.isRecycled()) {
                canvas.drawBitmap(mRightTopView, mSrcRect, mTopViewDstRect, null);
            }
            if (mRightBottomView != null && !mRightBottomView.isRecycled()) {
                canvas.drawBitmap(mRightBottomView, mSrcRect, mBottomViewDstRect, null);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the first size counts, so resizes done by the gestures leave the ratio and the
        // minimum size unchanged.
        if (!mInitFinish) {
            mInitFinish = true;
            //计算初始的长宽比
            mWidth = getWidth();
            mHeight = getHeight();
            mWHRatio = mWidth / mHeight;
            // The minimum size is 5/7 of the first size; for 700x350 the ratio is 2 and the floor
            // is 500x250.
            mWidth = mWidth * 5 / 7;
            mHeight = mHeight * 5 / 7;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Masking drops the pointer index, so ACTION_POINTER_DOWN and ACTION_POINTER_UP are seen
        // for any extra finger.
        int act = event.getAction() & MotionEvent.ACTION_MASK;
        if (act == MotionEvent.ACTION_DOWN) {
            //记录初始值
            oriLeft = view.getLeft();
            oriRight = view.getRight();
            oriTop = view.getTop();
            oriBottom = view.getBottom();
            lastY = event.getRawY();
            lastX = event.getRawX();
            // getX/getY are relative to this view, matching the width-based checks in
            // getDirection.
            dragDirection = getDirection(view, event.getX(), event.getY());
            mLastTouchX = (int) event.getX();
            mLastTouchY = (int) event.getY();
            isDragAction = false;
            //拖动开始
            if (dragListener != null) {
                dragListener.onDragStart();
            }
        }
        // A second finger replaces any one-finger mode with the pinch mode and takes a fresh set
        // of bounds, so resizing starts from where the view stands now.
        if (act == MotionEvent.ACTION_POINTER_DOWN) {
            //记录初始值
            oriLeft = view.getLeft();
            oriRight = view.getRight();
            oriTop = view.getTop();
            oriBottom = view.getBottom();
            lastY = event.getRawY();
            lastX = event.getRawX();
            //拖动方向
            dragDirection = TOUCH_TWO;
            //最初的2根手指间的距离
            oriDis = distance(event);
        }
        delDrag(view, event, act);
        //重绘
        invalidate();
        // Returning true consumes every event, so this listener keeps receiving the whole gesture.
        return true;
    }

    protected void delDrag(View view, MotionEvent event, int act) {
        if (act == MotionEvent.ACTION_UP||act==MotionEvent.ACTION_POINTER_UP) {
            // The delete tap fires on the final lift whenever the gesture began in the top-right
            // corner, whether or not it moved.
            if (act == MotionEvent.ACTION_UP && dragDirection == RIGHT_TOP) {
                if (mListener != null) {
                    mListener.onClick();
                }
            }
            // After one finger of a pinch lifts, direction 0 matches nothing, so further moves are
            // ignored until a new down. Only the final UP reaches the listener below.
            dragDirection = 0;
            if (act == MotionEvent.ACTION_UP && dragListener != null) {

                // isDragAction is set only by layout(), so a lift with no applied bounds counts as
                // a click.
                if (isDragAction) {
                    dragListener.onDragEnd();
                }else {
                    dragListener.onClick();
                }
            }
            return;
        }
        if (act == MotionEvent.ACTION_MOVE) {
            // Outside a pinch, moves within slop of the down point are ignored and lastX/lastY stay
            // put. The first move past slop therefore applies the whole offset since the down.
            if (dragDirection != TOUCH_TWO && Math.abs(event.getX() - mLastTouchX) < mTouchSlop
                    && Math.abs(event.getY() - mLastTouchY) < mTouchSlop) {
                return;
            }
            //移动中动态设置位置
            float xa = event.getRawX() - lastX;
            float ya = event.getRawY() - lastY;
            // xa and ya are raw-screen deltas since the last applied move, so they stay correct
            // while the view itself shifts under the finger.
            switch (dragDirection) {
                case TOUCH_TWO:
                    //双指操作事件
                    float newDis = distance(event);
                    // The ratio is always taken against the spread at the second finger's down,
                    // not the previous move, so a held spread keeps adding the same step on each
                    // move.
                    double disDouble = newDis / oriDis;
                    float disWidth = oriRight - oriLeft;
                    float disHeight = oriBottom - oriTop;
                    //缩放像素X<<<
                    float f_xa = ((disWidth * (float) disDouble) - disWidth) / 70f;
                    //缩放像素Y<<<
                    float f_ya = ((disHeight * (float) disDouble) - disHeight) / 70f;
                    // Example: a 700 px wide view with fingers going from 200 to 300 px apart
                    // gives ratio 1.5 and f_xa = (1050 - 700) / 70 = 5 px per move; a spread of 10
                    // px or less changes nothing.
                    if (newDis > 10f) {
                        float[] scale = calcScale(f_xa, f_ya);
                        //右 下
                        right(view, scale[0]);
                        bottom(view, scale[1]);
                    }
                    break;
                case CENTER:
                    center(view, xa, ya);
                    //平移后继续计算右下缩放值
                case RIGHT_BOTTOM:
                    // Only the right and bottom edges move, so resizing keeps the top-left corner
                    // fixed.
                    float[] scale = calcScale(xa, ya);
                    //右 下
                    right(view, scale[0]);
                    bottom(view, scale[1]);
                    break;
            }
            // RIGHT_TOP has no case above, so its moves lay the view out again at the bounds
            // recorded on down.
            if (dragDirection == RIGHT_BOTTOM || dragDirection == RIGHT_TOP || dragDirection == TOUCH_TWO) {
                // The float bounds are truncated to whole pixels for layout.
                releaseLeft = (int) oriLeft;
                releaseTop = (int) oriTop;
                releaseRight = (int) oriRight;
                releaseBottom = (int) oriBottom;
                layout();
            }
            lastX = event.getRawX();
            lastY = event.getRawY();
        }
        return;
    }

    public void layout() {
        // A zero width or height skips the layout and leaves isDragAction and onDragging
        // untouched.
        if (releaseRight - releaseLeft != 0) {
            if (releaseBottom - releaseTop != 0) {
                if (dragListener != null) {
                    dragListener.onDragging();
                }
                isDragAction = true;
                layout(releaseLeft, releaseTop, releaseRight, releaseBottom);
            }
        }
    }

    /**
     * 判断手势并按照比例计算宽高
     * <p>
     * xa>ya表示以宽为尺寸改变, ya>=xa表示以高为尺寸改变
     * -xa和-ya判断也按照这种规则匹配
     *
     * @param f_xa 宽度改变量
     * @param f_ya 高度改变量
     */
    private float[] calcScale(float f_xa, float f_ya) {
        float[] scale = new float[2];
        // With scaling off both steps are zero, so right and bottom add nothing.
        if (!canScale) {
            scale[0] = 0;
            scale[1] =0;
            return scale;
        }
        // The axis with the larger change leads; for a ratio of 2, (10, 3) gives (10, 5) and (2,
        // 6) gives (12, 6).
        if (Math.abs(f_xa) > Math.abs(f_ya)) {
            //高度跟随宽度变化
            scale[0] = f_xa;
            scale[1] = f_xa / mWHRatio;
        } else {
            //宽度跟随高度变化
            scale[0] = mWHRatio * f_ya;
            scale[1] = f_ya;
        }
        return scale;
    }

    /**
     * 平移
     */
    private void center(View view, float xa, float ya) {
        // Width and height are kept while the bounds are pushed back inside the display size; for
        // example, left 10 moved by -30 becomes 0, with right at the view's width.
        float f_left = view.getLeft() + xa;
        float top = view.getTop() + ya;
        float right = view.getRight() + xa;
        float bottom = view.getBottom() + ya;

        if (f_left < 0) {
            f_left = 0;
            right = 0 + view.getWidth();
        }
        if (right > screenWidth) {
            right = screenWidth;
            f_left = right - view.getWidth();
        }
        if (top < 0) {
            top = 0;
            bottom = 0 + view.getHeight();
        }
        if (bottom > screenHeight) {
            bottom = screenHeight;
            top = bottom - view.getHeight();
        }
        Log.d("raydrag", f_left + "  " + top + "  " + right + "  " + bottom + "  " + xa);

        releaseLeft = (int) f_left;
        releaseTop = (int) top;
        releaseRight = (int) right;
        releaseBottom = (int) bottom;
        layout();
    }

    /**
     * Moves oriTop by ya, not below 0 and at least 200 px above oriBottom.
     */
    private void top(View view, float ya) {
        oriTop += ya;
        if (oriTop < 0) {
            oriTop = 0;
        }
        //最小高度
        if (oriBottom - oriTop < 200) {
            oriTop = oriBottom - 200;
        }
    }

    private void bottom(View view, float ya) {
        if (ismCanScale(0, ya)) {
            oriBottom += ya;
            // At the bottom limit the width is recomputed from the clamped height so the ratio
            // holds.
            if (oriBottom >= screenHeight) {
                oriBottom = screenHeight;
                //高度到头，重新计算
                oriRight = oriLeft + (oriBottom - oriTop) * mWHRatio;
            }
            //最小高度
            if (oriBottom - oriTop < mHeight) {
                oriBottom = oriTop + mHeight;
            }
        }
    }

    private boolean ismCanScale(float xa, float ya) {
        // Growth is free while both far edges are inside the display; at a limit only a negative
        // step on that axis passes. right and bottom pass 0 for the other axis, so once oriBottom
        // reaches screenHeight, right(view, 5) checks 0 < 0 and leaves the width alone, and with
        // both limits reached neither edge changes.
        if (oriBottom < screenHeight && oriRight < screenWidth) {
            return true;
        } else if (oriBottom >= screenHeight && oriRight < screenWidth) {
            return ya < 0;
        } else if (oriBottom < screenHeight && oriRight >= screenWidth) {
            return xa < 0;
        } else {
            return xa < 0 && ya < 0;
        }
    }

    /**
     * Mirror of bottom for the right edge: clamped at screenWidth with the height recomputed from
     * the ratio, and held at least mWidth wide.
     */
    private void right(View view, float xa) {
        if (ismCanScale(xa, 0)) {
            oriRight += xa;
            if (oriRight >= screenWidth) {
                oriRight = screenWidth;
                //右侧到头，重新计算高度
                oriBottom = oriTop + (oriRight - oriLeft) / mWHRatio;
            }
            //最小宽度限制
            if (oriRight - oriLeft < mWidth) {
                oriRight = oriLeft + mWidth;
            }
        }
    }

    /**
     * Moves oriLeft by xa, not below 0 and at least 200 px left of oriRight.
     */
    private void left(View view, float xa) {
        oriLeft += xa;
        if (oriLeft < 0) {
            oriLeft = 0;
        }
        //最小宽度限制
        if (oriRight - oriLeft < 200) {
            oriLeft = oriRight - 200;
        }
    }


    /**
     * x and y are view-local, so right - left - x is the distance from the right edge. Top-right
     * is tested first; with width 300 and touchDistance 80, a touch at (250, 30) gives RIGHT_TOP,
     * and (250, 200) on a 240 px high view gives RIGHT_BOTTOM.
     */
    protected int getDirection(View view, float x, float y) {
        int left = view.getLeft();
        int right = view.getRight();
        int bottom = view.getBottom();
        int top = view.getTop();
        if (y < touchDistance && (right - left - x) < touchDistance) {
            return RIGHT_TOP;
        }
        if ((right - left - x) < touchDistance && (bottom - top - y) < touchDistance) {
            return RIGHT_BOTTOM;
        }
        return CENTER;
    }

    /**
     * 计算两指间距离
     */
    private float distance(MotionEvent event) {
        // Uses pointers 0 and 1, so it needs at least two fingers down, as on ACTION_POINTER_DOWN
        // and during pinch moves.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    public void setmRightBottomView(Bitmap mRightBottomView) {
        this.mRightBottomView = mRightBottomView;
    }

    public void setmRightTopView(Bitmap mRightTopView) {
        this.mRightTopView = mRightTopView;
    }

    public void setmListener(OnClickDelListener mListener) {
        this.mListener = mListener;
    }

    public void setCanScale(boolean canScale) {
        this.canScale = canScale;
    }

    /**
     * Receives the final lift of a gesture that started in the top-right corner.
     */
    public interface OnClickDelListener {
        void onClick();
    }

    /**
     * onDragStart comes on each first down and onDragging on each applied layout; on the final
     * lift comes onDragEnd if any layout happened, otherwise onClick.
     */
    public interface OnDragListener {
        void onDragStart();

        //被点击（单击）
        void onClick();
        //移动中
        void onDragging();
        //移动结束
        void onDragEnd();
    }

    public void setDragListener(OnDragListener dragListener) {
        this.dragListener = dragListener;
    }
}
