/*
 * Relative layout that tells its parent not to intercept a gesture while the finger is at least
 * the touch slop away, vertically, from where it went down. As a result, vertical drags stay with
 * its children instead of being taken by an enclosing scroller.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;

public class DispatchTouchLayout extends AutoRelativeLayout {


    private float touchDownY;
    private boolean mScrolling;

    public DispatchTouchLayout(Context context) {
        super(context);
    }

    public DispatchTouchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DispatchTouchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only vertical distance counts. Example with a slop of 8px and a press at y=100: a move
        // to y=105 sets false, and a move to y=110 sets true. ACTION_UP clears the flag, while
        // CANCEL and other actions keep the last value.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownY = ev.getY();
                mScrolling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getY() - touchDownY) >= ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    mScrolling = true;
                } else {
                    mScrolling = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                mScrolling = false;
                break;
        }
        // The flag is sent on every event, so moving back within the slop lets the parent
        // intercept again.
        getParent().requestDisallowInterceptTouchEvent(mScrolling);
        return super.dispatchTouchEvent(ev);
    }
}
