package com.quanevan.appplugin.lingshiappplugin.drawingbord.doodle;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 把触摸事件分为单击、单指拖动和双指缩放, 交给 DoodleOnTouchGestureListener
 */
public class DoodleTouchDetector {
    private final DoodleOnTouchGestureListener mListener;
    private final int mTouchSlop;

    private float mDownX;
    private float mDownY;
    private boolean mScrolling;
    private boolean mScaling;
    // 本次触摸中缩放过, 抬起时不算单击
    private boolean mHasScaled;
    private float mLastSpan;
    private float mLastFocusX;
    private float mLastFocusY;

    public DoodleTouchDetector(Context context, DoodleOnTouchGestureListener listener) {
        mListener = listener;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    DoodleOnTouchGestureListener getListener() {
        return mListener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mScrolling = false;
                mScaling = false;
                mHasScaled = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    if (mScrolling) {
                        mListener.onScrollEnd();
                        mScrolling = false;
                    }
                    mScaling = true;
                    mHasScaled = true;
                    mLastSpan = span(event);
                    mLastFocusX = focusX(event);
                    mLastFocusY = focusY(event);
                    mListener.onScaleBegin();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mScaling) {
                    if (event.getPointerCount() >= 2) {
                        float span = span(event);
                        float fx = focusX(event);
                        float fy = focusY(event);
                        float factor = mLastSpan > 0 ? span / mLastSpan : 1;
                        mListener.onScale(factor, fx, fy, fx - mLastFocusX, fy - mLastFocusY);
                        mLastSpan = span;
                        mLastFocusX = fx;
                        mLastFocusY = fy;
                    }
                } else if (!mHasScaled) {
                    if (!mScrolling && Math.hypot(event.getX() - mDownX, event.getY() - mDownY) > mTouchSlop) {
                        mScrolling = true;
                        mListener.onScrollBegin(mDownX, mDownY);
                    }
                    if (mScrolling) {
                        mListener.onScroll(event.getX(), event.getY());
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (mScaling && event.getPointerCount() - 1 < 2) {
                    mScaling = false;
                    mListener.onScaleEnd();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mScrolling) {
                    mListener.onScroll(event.getX(), event.getY());
                    mListener.onScrollEnd();
                } else if (!mHasScaled) {
                    mListener.onSingleTap(event.getX(), event.getY());
                }
                mScrolling = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mScrolling) {
                    mListener.onScrollEnd();
                }
                if (mScaling) {
                    mListener.onScaleEnd();
                }
                mScrolling = false;
                mScaling = false;
                break;
            default:
                break;
        }
        return true;
    }

    private static float focusX(MotionEvent event) {
        return (event.getX(0) + event.getX(1)) / 2;
    }

    private static float focusY(MotionEvent event) {
        return (event.getY(0) + event.getY(1)) / 2;
    }

    private static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
