/*
 * Turns raw device angles from an OrientationEventListener into a coarse result of 6 or 7 and
 * pushes changes to weakly held listeners. startListener creates the platform listener once and
 * enables it. Each reading is bucketed by getOrientation, and only a changed result updates
 * mOrientation and calls notifyClients. Angles in the gaps between table rows keep the previous
 * result, so small wobbles near a boundary cause no flip.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.photoshow;

import android.content.Context;
import android.view.OrientationEventListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class OrientationEventHelper {

    private OrientationEventListener mOrientationListener;
    private int mOrientation = 6;
    /**
     * Set only after notifyClients has run, so the first change is delivered with updated=false.
     */
    private boolean mOrientationUpdated = false;
    private ArrayList<WeakReference<iOrientationListener>> mOrientationListeners = new ArrayList<>();

    /**
     * Each row is {low, high, result}. Rows are tried in order and the first inclusive range that
     * holds the angle wins. A row whose low is above its high wraps past 0, so {330, 30} holds
     * 350 and 10.
     */
    private static int[][] mRotations = new int[][]{
            {330, 30, 7},
            {60, 120, 6},
            {150, 210, 7},
            {240, 300, 6}
    };

    public void startListener(Context context) {
        if (mOrientationListener == null) {
            mOrientationListener = new OrientationEventListener(context) {
                @Override
                public void onOrientationChanged(int orientation) {

                    int result = getOrientation(orientation);
                    if (result != mOrientation) {
                        mOrientation = result;
                        notifyClients();
                    }
                    mOrientationUpdated = true;
                }
            };
        }

        mOrientationListener.enable();
    }

    /**
     * Advances the index only past live listeners. Entries whose referent was collected are
     * removed in place, and the element that shifts into slot i is checked next.
     */
    public void notifyClients() {
        for (int i = 0; i < mOrientationListeners.size(); ) {
            iOrientationListener l = mOrientationListeners.get(i).get();
            if (l != null) {
                l.onOrientationChanged(mOrientation, mOrientationUpdated);
                i++;
            } else {
                mOrientationListeners.remove(i);
            }
        }
    }

    /**
     * Example: 45 matches no row and returns the stored result, 350 matches {330, 30} and returns
     * 7, and 90 returns 6. An unknown reading returns -1, which differs from both results, so it
     * becomes the stored value and is reported.
     */
    public int getOrientation(int orientation) {
        if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) return -1;
        for (int i = 0; i < 4; i++) {
            int[] rotation = mRotations[i];
            boolean inRange = rotation[0] <= rotation[1]
                    ? orientation >= rotation[0] && orientation <= rotation[1]
                    : orientation >= rotation[0] || orientation <= rotation[1];
            if (inRange) {
                return rotation[2];
            }
        }
        return mOrientation;
    }

    public void stopListener() {
        if (mOrientationListener != null) {
            mOrientationListener.disable();
            // Nulling the listener makes the next startListener build a fresh one.
            mOrientationListener = null;
        }
    }

    public boolean orientationUpdated() {
        return mOrientationUpdated;
    }

    public int getOrientation() {
        return mOrientation;
    }

    /**
     * Holds only a weak reference, so the caller must keep the listener alive. Registering the
     * same listener twice gives it two notifications per change.
     */
    public void regOrientation(iOrientationListener l) {
        if (l != null) {
            mOrientationListeners.add(new WeakReference<>(l));
        }
    }
}
