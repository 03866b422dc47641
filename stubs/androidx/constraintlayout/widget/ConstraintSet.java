// Stand-in for androidx.constraintlayout's ConstraintSet (constraintlayout is not served here):
// a copy of the constraints of a ConstraintLayout's children (by view id) that can be edited and
// applied back.
package androidx.constraintlayout.widget;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class ConstraintSet {
    public static final int PARENT_ID = ConstraintLayout.LayoutParams.PARENT_ID;
    public static final int UNSET = ConstraintLayout.LayoutParams.UNSET;
    public static final int TOP = 3;
    public static final int BOTTOM = 4;
    public static final int START = 6;
    public static final int END = 7;

    private final Map<Integer, ConstraintLayout.LayoutParams> mConstraints = new HashMap<>();

    public void clone(ConstraintLayout constraintLayout) {
        mConstraints.clear();
        for (int i = 0; i < constraintLayout.getChildCount(); i++) {
            View child = constraintLayout.getChildAt(i);
            if (child.getId() == View.NO_ID) {
                throw new RuntimeException("All children of ConstraintLayout must have ids to use ConstraintSet");
            }
            ConstraintLayout.LayoutParams copy = new ConstraintLayout.LayoutParams(child.getLayoutParams());
            copy.setDimensionRatioText(copy.dimensionRatio);
            mConstraints.put(child.getId(), copy);
        }
    }

    private ConstraintLayout.LayoutParams get(int viewId) {
        return mConstraints.computeIfAbsent(viewId, id -> new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
    }

    public void connect(int startID, int startSide, int endID, int endSide) {
        ConstraintLayout.LayoutParams lp = get(startID);
        boolean toEndSide = endSide == END || endSide == BOTTOM;
        switch (startSide) {
            case TOP:
                lp.topToTop = toEndSide ? UNSET : endID;
                lp.topToBottom = toEndSide ? endID : UNSET;
                break;
            case BOTTOM:
                lp.bottomToBottom = toEndSide ? endID : UNSET;
                lp.bottomToTop = toEndSide ? UNSET : endID;
                break;
            case START:
                lp.startToStart = toEndSide ? UNSET : endID;
                lp.startToEnd = toEndSide ? endID : UNSET;
                break;
            case END:
                lp.endToEnd = toEndSide ? endID : UNSET;
                lp.endToStart = toEndSide ? UNSET : endID;
                break;
            default:
                throw new IllegalArgumentException("unknown side " + startSide);
        }
    }

    public void constrainWidth(int viewId, int width) {
        get(viewId).width = width;
    }

    public void constrainHeight(int viewId, int height) {
        get(viewId).height = height;
    }

    public void setDimensionRatio(int viewId, String ratio) {
        get(viewId).setDimensionRatioText(ratio);
    }

    public void setMargin(int viewId, int anchor, int value) {
        ConstraintLayout.LayoutParams lp = get(viewId);
        switch (anchor) {
            case TOP:
                lp.topMargin = value;
                break;
            case BOTTOM:
                lp.bottomMargin = value;
                break;
            case START:
                lp.setMarginStart(value);
                break;
            case END:
                lp.setMarginEnd(value);
                break;
            default:
                throw new IllegalArgumentException("unknown constraint");
        }
    }

    public void applyTo(ConstraintLayout constraintLayout) {
        for (int i = 0; i < constraintLayout.getChildCount(); i++) {
            View child = constraintLayout.getChildAt(i);
            ConstraintLayout.LayoutParams set = mConstraints.get(child.getId());
            if (set == null) {
                continue;
            }
            ConstraintLayout.LayoutParams own = (ConstraintLayout.LayoutParams) child.getLayoutParams();
            copyInto(set, own);
            own.setDimensionRatioText(set.dimensionRatio);
            child.setLayoutParams(own);
        }
        constraintLayout.requestLayout();
    }

    /** Writes the set into the child's own params (which may be AutoConstraintLayout's subclass). */
    private static void copyInto(ConstraintLayout.LayoutParams from, ConstraintLayout.LayoutParams to) {
        to.width = from.width;
        to.height = from.height;
        to.setMargins(from.leftMargin, from.topMargin, from.rightMargin, from.bottomMargin);
        to.setMarginStart(from.getMarginStart());
        to.setMarginEnd(from.getMarginEnd());
        to.topToTop = from.topToTop;
        to.topToBottom = from.topToBottom;
        to.bottomToTop = from.bottomToTop;
        to.bottomToBottom = from.bottomToBottom;
        to.startToEnd = from.startToEnd;
        to.startToStart = from.startToStart;
        to.endToStart = from.endToStart;
        to.endToEnd = from.endToEnd;
        to.horizontalBias = from.horizontalBias;
        to.verticalBias = from.verticalBias;
    }
}
