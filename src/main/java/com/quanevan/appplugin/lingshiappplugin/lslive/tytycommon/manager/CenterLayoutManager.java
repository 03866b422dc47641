/*
 * Makes RecyclerView smooth scrolls end with the target item centred in the list rather than just
 * brought into view. With no per-instance speed, each scroll builds a new scroller that reads the
 * class-wide speed. The four-argument speed constructor instead keeps one scroller with its own
 * fixed speed and reuses it for every scroll.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

public class CenterLayoutManager extends LinearLayoutManager {

    /**
     * The default is 200 ms per inch for a portrait app and 25 otherwise, so portrait scrolls are
     * slower.
     */
    private static final float MILLISECONDS_PER_INCH = Global.isPortraitApp()?200f:25f;
    /**
     * Static, so setSpeed or the two-argument constructor changes the speed for every instance
     * that has no custom scroller, including ones already created.
     */
    private static float speed= MILLISECONDS_PER_INCH;
    private CustomSpeedCenterSmoothScroller mCustomSpeedCenterSmoothScroller;

    public static void setSpeed(float value){
        speed = value;
    }

    public CenterLayoutManager(Context context) {
        super(context);
    }

    public CenterLayoutManager(Context context, float scrollSpeed) {
        super(context);
        speed = scrollSpeed;
    }

    public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CenterLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public CenterLayoutManager(Context context, int orientation, boolean reverseLayout, float scrollSpeed) {
        super(context, orientation, reverseLayout);
        // Only this constructor creates a custom scroller; the speed is fixed per instance and the
        // static speed is left as it is.
        mCustomSpeedCenterSmoothScroller = new CustomSpeedCenterSmoothScroller(context,scrollSpeed);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        if(mCustomSpeedCenterSmoothScroller == null){
            CenterSmoothScroller centerSmoothScroller = new CenterSmoothScroller(recyclerView.getContext());
            centerSmoothScroller.setTargetPosition(position);
            startSmoothScroll(centerSmoothScroller);
        }else{
            mCustomSpeedCenterSmoothScroller.setTargetPosition(position);
            startSmoothScroll(mCustomSpeedCenterSmoothScroller);
        }

    }

    public void smoothScrollToPosition(RecyclerView recyclerView, int position) {
        // Passes a new empty State, for callers that have no layout state to hand.
        smoothScrollToPosition(recyclerView, new RecyclerView.State(), position);
    }

    private static class CustomSpeedCenterSmoothScroller extends LinearSmoothScroller {
        private float mSpeed;
        private CustomSpeedCenterSmoothScroller(Context context, float speed) {
            super(context);
            this.mSpeed = speed;
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Returns the shift that lines up the view's centre with the box centre. For a box
            // from 0 to 1000 and a view from 100 to 300, the result is 500 minus 200, which is
            // 300.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }


        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // The result is milliseconds per pixel; 200 ms per inch at 400 dpi gives 0.5 ms per
            // pixel.
            return mSpeed / displayMetrics.densityDpi;
        }
    }


    private static class CenterSmoothScroller extends LinearSmoothScroller {
        CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Reads the static speed each time it is called, so a setSpeed call affects the next
            // scroll.
            return speed / displayMetrics.densityDpi;
        }
    }
}
