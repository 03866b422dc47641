// Stand-in for androidx.recyclerview's LinearSmoothScroller (recyclerview is not served here): on
// the next frames it scrolls the list until the target item sits where calculateDtToFit puts it,
// at the speed calculateSpeedPerPixel gives, easing out.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;

public class LinearSmoothScroller extends RecyclerView.SmoothScroller {
    public static final int SNAP_TO_START = -1;
    public static final int SNAP_TO_END = 1;
    public static final int SNAP_TO_ANY = 0;
    private static final float MILLISECONDS_PER_INCH = 25f;

    private final DecelerateInterpolator mInterpolator = new DecelerateInterpolator();
    int mDistanceX, mDistanceY;

    public LinearSmoothScroller(Context context) {
    }

    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        switch (snapPreference) {
            case SNAP_TO_START:
                return boxStart - viewStart;
            case SNAP_TO_END:
                return boxEnd - viewEnd;
            default:
                int toStart = boxStart - viewStart;
                if (toStart > 0) {
                    return toStart;
                }
                int toEnd = boxEnd - viewEnd;
                return toEnd < 0 ? toEnd : 0;
        }
    }

    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
    }

    protected int calculateTimeForScrolling(int dx) {
        return (int) Math.ceil(Math.abs(dx) * calculateSpeedPerPixel(displayMetrics()));
    }

    protected int calculateTimeForDeceleration(int dx) {
        // The real scroller's last stretch decelerates over this time.
        return (int) Math.ceil(calculateTimeForScrolling(dx) / .3356);
    }

    @Override
    void start(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mRunning = true;
        recyclerView.setScrollState(RecyclerView.SCROLL_STATE_SETTLING);
        recyclerView.postOnAnimation(this::begin);
    }

    /** Works out the distance once the list is laid out, then animates it. */
    private void begin() {
        if (!mRunning) {
            return;
        }
        RecyclerView rv = mRecyclerView;
        RecyclerView.LayoutManager layout = rv.getLayoutManager();
        int distance;
        boolean vertical = layout != null && layout.isVerticalScroll();
        if (mTargetPosition != RecyclerView.NO_POSITION && layout != null) {
            View target = layout.findViewByPosition(mTargetPosition);
            if (target == null) {
                finish();
                return;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) target.getLayoutParams();
            int viewStart, viewEnd, boxStart, boxEnd;
            if (vertical) {
                viewStart = target.getTop() - lp.topMargin - lp.mDecorInsets.top;
                viewEnd = target.getBottom() + lp.bottomMargin + lp.mDecorInsets.bottom;
                boxStart = rv.getPaddingTop();
                boxEnd = rv.getHeight() - rv.getPaddingBottom();
            } else {
                viewStart = target.getLeft() - lp.leftMargin - lp.mDecorInsets.left;
                viewEnd = target.getRight() + lp.rightMargin + lp.mDecorInsets.right;
                boxStart = rv.getPaddingLeft();
                boxEnd = rv.getWidth() - rv.getPaddingRight();
            }
            int snap = viewStart < boxStart ? SNAP_TO_START : viewEnd > boxEnd ? SNAP_TO_END : SNAP_TO_ANY;
            distance = -calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snap);
        } else {
            distance = vertical ? mDistanceY : (mDistanceX != 0 ? mDistanceX : mDistanceY);
        }
        if (distance == 0) {
            finish();
            return;
        }
        final int total = distance;
        final int duration = Math.max(1, calculateTimeForDeceleration(total));
        final long startTime = AnimationUtils.currentAnimationTimeMillis();
        final boolean scrollVertically = vertical || (layout == null && mDistanceY != 0);
        rv.postOnAnimation(new Runnable() {
            int mDone;

            @Override
            public void run() {
                if (!mRunning) {
                    return;
                }
                float fraction = Math.min(1f, (AnimationUtils.currentAnimationTimeMillis() - startTime) / (float) duration);
                int wanted = Math.round(total * mInterpolator.getInterpolation(fraction));
                int step = wanted - mDone;
                if (step != 0) {
                    mDone += step;
                    if (scrollVertically) {
                        rv.scrollByInternal(0, step);
                    } else {
                        rv.scrollByInternal(step, 0);
                    }
                }
                if (fraction < 1f) {
                    rv.postOnAnimation(this);
                } else {
                    finish();
                }
            }
        });
    }

    private void finish() {
        mRunning = false;
        mRecyclerView.onSmoothScrollerStopped(this);
    }
}
