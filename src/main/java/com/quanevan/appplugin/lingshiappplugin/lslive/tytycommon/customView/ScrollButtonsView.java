package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A scrolling column of tab buttons (see VerticalScrollButtonsView).
 */
public interface ScrollButtonsView {

    /**
     * Told about every touch the column intercepts.
     */
    interface onInterrupTouchListener {
        void onInterrruptTouchEvent(MotionEvent ev);
    }

    AbstractTabButton createSimpleTabButton(Context context);

    AbstractTabButton createSimpleTabButton(Context context, String text);

    AbstractTabButton createSimpleTabButton(Context context, String text, int layoutId);

    AbstractTabButton createSimpleTabButtonTextSizeSmall(Context context, String text);

    View addView(Context context, int layoutId);

    FrameLayout getScrollView();
}
