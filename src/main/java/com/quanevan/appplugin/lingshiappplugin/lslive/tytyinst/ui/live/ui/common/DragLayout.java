/*
 * Frame layout that the user can drag around inside its parent. onInterceptTouchEvent takes the
 * gesture from the children once the finger's horizontal travel reaches the touch slop.
 * onTouchEvent then moves the view by the raw-screen distance between consecutive events, clamped
 * so that a minimum part of the view stays inside the parent. The edges are cached after every
 * move and layout for the getters, and the first laid-out position is kept for resetCoordinate. An
 * onClickStatus callback hears true while the finger is down or moving and false on release or
 * cancel.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoFrameLayout;

public class DragLayout extends AutoFrameLayout {


    /**
     * 当前控件的四个边线(相对于父类)
     */
    private float xCoordinate;// 左边
    private float yCoordinate;// 上边
    private float xRegion;// 右边
    private float yRegion;// 底边
    private float touchDownX;
    private boolean mScrolling;

    private float mTouchOldX;
    private float mTouchOldY;
    private float mTouchNewX;
    private float mTouchNewY;

    /**
     * 容许框出父窗口的宽度和高度,允许框出X，Y
     */
    private float mOutSpaceX = -1;
    private float mOutSpaceY = -1;
    private float mOutSpaceScale = 1; //允许框出父窗口定义的比例


    /**
     * 保存初始布局的位置
     */
    private float oldX = -1;
    private float oldY = -1;

    private float mX;
    private float mY;

    private onClickStatus status;

    public DragLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnClickListener(view -> {
        });
    }

    public DragLayout(Context context) {
        this(context, null);
    }

    public DragLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getChildCount() == 0) return super.onTouchEvent(event);
        // The old/new pair shifts on every event, so each move uses the distance since the
        // previous event, not since the press. The intercept handler seeds mTouchNewX/Y at
        // ACTION_DOWN so that the first delta starts from the press point.
        mTouchOldX = mTouchNewX;
        mTouchOldY = mTouchNewY;
        mTouchNewX = event.getRawX();
        mTouchNewY = event.getRawY();
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) return super.onTouchEvent(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (status != null) {
                    status.onClickStatus(true);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (status != null) {
                    status.onClickStatus(false);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (status != null) {
                    status.onClickStatus(true);
                }
                // Example: if the previous raw x is 300, the new one is 310 and getX() is 50, then
                // disX is 10 and mX becomes 60.
                float disX = mTouchNewX - mTouchOldX;
                float disY = mTouchNewY - mTouchOldY;
                mX = this.getX() + disX;
                mY = this.getY() + disY;

                // allowOutSpace is the minimum part that must stay visible at each edge. For a
                // 200px-wide view with scale 1, the allowance is 200, so mX stays within [0,
                // parentWidth-200] and the view stays fully inside. With scale 2, the allowance is
                // 100, so mX may reach -100 and half of the view may leave the parent.
                if (mX < -(getWidth() - allowOutSpaceX())) {
                    mX = -(getWidth() - allowOutSpaceX());
                } else if (mX > (parent.getWidth() - allowOutSpaceX())) {
                    mX = parent.getWidth() - allowOutSpaceX();
                }
                if (mY < -(getHeight() - allowOutSpaceY())) {
                    mY = -(getHeight() - allowOutSpaceY());
                } else if (mY > parent.getHeight() - allowOutSpaceY()) {
                    mY = parent.getHeight() - allowOutSpaceY();
                }
                setX(mX);
                setY(mY);

                // The edges are refreshed here because setX/setY do not trigger onLayout, which is
                // the other place they are cached.
                xCoordinate = getX();
                yCoordinate = getY();
                xRegion = getX() + getWidth();
                yRegion = getY() + getHeight();
                break;
        }

        // When children exist and there is a parent, every action is consumed, so the rest of the
        // gesture keeps coming here.
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mTouchNewX = ev.getRawX();
                mTouchNewY = ev.getRawY();
                touchDownX = ev.getRawX();
                mScrolling = false;
                if (status != null) {
                    status.onClickStatus(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal travel from the press is compared. With an 8px slop and a press
                // at x=100, a move to x=106 leaves the children in control, while a move to x=109
                // intercepts.
                if (Math.abs(touchDownX - ev.getRawX()) >= ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    mScrolling = true;
                } else {
                    mScrolling = false;
                }

                if (status != null) {
                    status.onClickStatus(true);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mScrolling = false;
                if (status != null) {
                    status.onClickStatus(false);
                }
                break;
        }
        // Returning true sends the following events to onTouchEvent, and the child that was
        // handling the gesture receives a cancel.
        return mScrolling;
    }

    private float mOutSpaceScaleX() {
        return 2;
    }

    /**
     * With mOutSpaceX left at -1, the allowance is width divided by mOutSpaceScale. For example,
     * width 300 with scale 3 gives 100.
     */
    public float allowOutSpaceX() {
        return mOutSpaceX < 0 ? getWidth() / mOutSpaceScale : mOutSpaceX;
    }

    public float allowOutSpaceY() {
        return mOutSpaceY < 0 ? getHeight() / mOutSpaceScale : mOutSpaceY;
    }

    /**
     * 设置框出的比例 就是宽高分之1否则框出会很宽
     */
    public void setOutSpaceScale(float outSpaceScaleX) {
        // Values of zero or below are ignored, so the divisor in allowOutSpaceX/Y stays positive.
        if (outSpaceScaleX > 0) {
            mOutSpaceScale = outSpaceScaleX;
        }
    }


    /**
     * Moves the view to the parent's origin at 0,0 and restores scale 1. This differs from
     * resetCoordinate, which returns to the first recorded layout position.
     */
    public void reset() {
        setX(0);
        setY(0);
        setScaleX(1.0f);
        setScaleY(1.0f);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The first layout with a nonzero width fixes oldX/oldY once; later layouts and drags do
        // not change them.
        if (oldX == -1 && getWidth() > 0) {
            oldX = getX();
        }
        if (oldY == -1 && getWidth() > 0) {
            oldY = getY();
        }
        if (oldX == -1 && getWidth() > 0) {
            oldX = getX();
        }
        if (oldY == -1 && getWidth() > 0) {
            oldY = getY();
        }
        // The edge cache is refreshed on every layout, so the getters stay valid even before any
        // drag.
        xCoordinate = getX();
        yCoordinate = getY();
        xRegion = getX() + getWidth();
        yRegion = getY() + getHeight();
    }

    public float getxRegion() {
        return xRegion;
    }

    public float getyRegion() {
        return yRegion;
    }

    public float getxCoordinate() {
        return xCoordinate;
    }

    public float getyCoordinate() {
        return yCoordinate;
    }


    /**
     * If no layout with a nonzero width has happened yet, oldX/oldY are still -1 and the view
     * moves to (-1,-1).
     */
    public void resetCoordinate() {
        setX(oldX);
        setY(oldY);
    }

    /**
     * The status callback may be null; every call site checks for null before invoking it.
     */
    public void setOnClickStatus(onClickStatus status) {
        this.status = status;
    }

    public interface onClickStatus {
        void onClickStatus(boolean isClick);
    }

}
