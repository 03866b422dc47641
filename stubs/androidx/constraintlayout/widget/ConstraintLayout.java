// Stand-in for androidx.constraintlayout:constraintlayout (an AAR from Google's Maven repository,
// not served here). A simple working constraint layout: each child's sides are anchored to the
// parent's or a sibling's sides (from a layout's app:layout_constraint{Left,Right,Start,End,Top,
// Bottom}_to*Of attributes, "parent" or an id, declared in res/values/attrs_constraintlayout.xml,
// or through a ConstraintSet) with margins; left and right are start and end (left to right only).
// A child held on both sides is placed by its horizontal/vertical bias (centred by default), or
// stretched when its size is 0 (match constraint), where layout_constraintDimensionRatio can fix
// one side from the other. Unconstrained children sit at the top-left corner. Guidelines are gone
// views here. Chains, barriers and gone margins are not done (nothing here uses them).
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class ConstraintLayout extends ViewGroup {
    /** Resolved bounds of each child for the current pass: left, top, right, bottom. */
    private final Map<View, int[]> mBounds = new HashMap<>();
    private final Map<View, boolean[]> mResolving = new HashMap<>();
    private int mWidth, mHeight;

    public ConstraintLayout(Context context) {
        this(context, null);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec), heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec), heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int padH = getPaddingLeft() + getPaddingRight(), padV = getPaddingTop() + getPaddingBottom();
        // Children measured on their own first; this gives a wrap-content size.
        int wrapW = 0, wrapH = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int cw = widthMode == MeasureSpec.UNSPECIFIED ? 0 : Math.max(0, widthSize - padH);
            int ch = heightMode == MeasureSpec.UNSPECIFIED ? 0 : Math.max(0, heightSize - padV);
            child.measure(ownSpec(lp.width, cw, widthMode, lp.leftMargin + lp.rightMargin),
                    ownSpec(lp.height, ch, heightMode, lp.topMargin + lp.bottomMargin));
            wrapW = Math.max(wrapW, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            wrapH = Math.max(wrapH, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : Math.max(getSuggestedMinimumWidth(), widthMode == MeasureSpec.AT_MOST ? Math.min(widthSize, wrapW + padH) : wrapW + padH);
        int height = heightMode == MeasureSpec.EXACTLY ? heightSize
                : Math.max(getSuggestedMinimumHeight(), heightMode == MeasureSpec.AT_MOST ? Math.min(heightSize, wrapH + padV) : wrapH + padV);
        solve(width, height);
        if (heightMode != MeasureSpec.EXACTLY) {
            // Wrap to the lowest child bottom once the constraints are placed.
            int bottom = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getVisibility() != GONE && !(child instanceof Guideline)) {
                    LayoutParams lp = (LayoutParams) child.getLayoutParams();
                    bottom = Math.max(bottom, mBounds.get(child)[3] + lp.bottomMargin);
                }
            }
            int wanted = Math.max(getSuggestedMinimumHeight(), bottom + getPaddingBottom());
            height = heightMode == MeasureSpec.AT_MOST ? Math.min(heightSize, wanted) : wanted;
            if (height != mHeight) {
                solve(width, height);
            }
        }
        setMeasuredDimension(width, height);
    }

    private static int ownSpec(int dimension, int available, int mode, int margins) {
        if (dimension >= 0 && dimension != LayoutParams.MATCH_CONSTRAINT) {
            return MeasureSpec.makeMeasureSpec(dimension, MeasureSpec.EXACTLY);
        }
        if (mode == MeasureSpec.UNSPECIFIED) {
            return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        int size = Math.max(0, available - margins);
        if (dimension == LayoutParams.MATCH_PARENT) {
            return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        }
        return MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST);
    }

    /** Places every child for a parent of this size and measures stretched children exactly. */
    private void solve(int width, int height) {
        mWidth = width;
        mHeight = height;
        mBounds.clear();
        mResolving.clear();
        for (int i = 0; i < getChildCount(); i++) {
            bounds(getChildAt(i));
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int[] b = mBounds.get(child);
            if (child.getVisibility() != GONE && !(child instanceof Guideline)
                    && (child.getMeasuredWidth() != b[2] - b[0] || child.getMeasuredHeight() != b[3] - b[1])) {
                child.measure(MeasureSpec.makeMeasureSpec(b[2] - b[0], MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(b[3] - b[1], MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mWidth != r - l || mHeight != b - t || mBounds.size() != getChildCount()) {
            solve(r - l, b - t);
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int[] bounds = mBounds.get(child);
            if (child.getVisibility() != GONE) {
                child.layout(bounds[0], bounds[1], bounds[2], bounds[3]);
            }
        }
    }

    private View childById(int id) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getId() == id) {
                return getChildAt(i);
            }
        }
        return null;
    }

    /** Position of an anchor: side 0 = left/top, 1 = right/bottom of the parent or a sibling. */
    private int anchor(int targetId, boolean end, boolean horizontal) {
        if (targetId == LayoutParams.PARENT_ID) {
            if (horizontal) {
                return end ? mWidth - getPaddingRight() : getPaddingLeft();
            }
            return end ? mHeight - getPaddingBottom() : getPaddingTop();
        }
        View target = childById(targetId);
        if (target == null) {
            return Integer.MIN_VALUE;
        }
        int[] b = bounds(target);
        return horizontal ? (end ? b[2] : b[0]) : (end ? b[3] : b[1]);
    }

    private int[] bounds(View child) {
        int[] known = mBounds.get(child);
        if (known != null) {
            return known;
        }
        boolean[] busy = mResolving.get(child);
        if (busy != null) {
            // A loop of constraints: the child is taken at the corner.
            return new int[]{getPaddingLeft(), getPaddingTop(), getPaddingLeft(), getPaddingTop()};
        }
        mResolving.put(child, new boolean[]{true});
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        int[] b = new int[4];
        boolean gone = child.getVisibility() == GONE;
        int[] h = axis(lp, true, gone, child.getMeasuredWidth());
        int[] v = axis(lp, false, gone, child.getMeasuredHeight());
        float ratio = lp.ratio();
        if (ratio > 0 && !gone) {
            boolean wFree = lp.width == LayoutParams.MATCH_CONSTRAINT, hFree = lp.height == LayoutParams.MATCH_CONSTRAINT;
            int w = h[1] - h[0], ht = v[1] - v[0];
            if (wFree && hFree) {
                if (lp.ratioSide == 'H' || (lp.ratioSide == 0 && (ht == 0 || w / (float) ht < ratio))) {
                    ht = Math.round(w / ratio);
                    v = place(lp, false, v, ht);
                } else {
                    w = Math.round(ht * ratio);
                    h = place(lp, true, h, w);
                }
            } else if (hFree) {
                v = place(lp, false, v, Math.round(w / ratio));
            } else if (wFree) {
                h = place(lp, true, h, Math.round(ht * ratio));
            }
        }
        b[0] = h[0];
        b[2] = h[1];
        b[1] = v[0];
        b[3] = v[1];
        mResolving.remove(child);
        mBounds.put(child, b);
        return b;
    }

    /** Start and end along one axis from the constraints, before any ratio. */
    private int[] axis(LayoutParams lp, boolean horizontal, boolean gone, int measured) {
        int startAnchor = Integer.MIN_VALUE, endAnchor = Integer.MIN_VALUE;
        if (horizontal) {
            if (lp.startToStart != LayoutParams.UNSET) {
                startAnchor = anchor(lp.startToStart, false, true);
            } else if (lp.startToEnd != LayoutParams.UNSET) {
                startAnchor = anchor(lp.startToEnd, true, true);
            }
            if (lp.endToEnd != LayoutParams.UNSET) {
                endAnchor = anchor(lp.endToEnd, true, true);
            } else if (lp.endToStart != LayoutParams.UNSET) {
                endAnchor = anchor(lp.endToStart, false, true);
            }
        } else {
            if (lp.topToTop != LayoutParams.UNSET) {
                startAnchor = anchor(lp.topToTop, false, false);
            } else if (lp.topToBottom != LayoutParams.UNSET) {
                startAnchor = anchor(lp.topToBottom, true, false);
            }
            if (lp.bottomToBottom != LayoutParams.UNSET) {
                endAnchor = anchor(lp.bottomToBottom, true, false);
            } else if (lp.bottomToTop != LayoutParams.UNSET) {
                endAnchor = anchor(lp.bottomToTop, false, false);
            }
        }
        int startMargin = gone ? 0 : horizontal ? lp.leftMargin : lp.topMargin;
        int endMargin = gone ? 0 : horizontal ? lp.rightMargin : lp.bottomMargin;
        int dimension = horizontal ? lp.width : lp.height;
        int parentStart = horizontal ? getPaddingLeft() : getPaddingTop();
        int parentEnd = horizontal ? mWidth - getPaddingRight() : mHeight - getPaddingBottom();
        int size = gone ? 0 : measured;
        if (dimension == LayoutParams.MATCH_PARENT) {
            startAnchor = parentStart;
            endAnchor = parentEnd;
        }
        boolean hasStart = startAnchor != Integer.MIN_VALUE, hasEnd = endAnchor != Integer.MIN_VALUE;
        lp.mAreaStart[horizontal ? 0 : 1] = hasStart ? startAnchor + startMargin : Integer.MIN_VALUE;
        lp.mAreaEnd[horizontal ? 0 : 1] = hasEnd ? endAnchor - endMargin : Integer.MIN_VALUE;
        if (hasStart && hasEnd) {
            int area = endAnchor - endMargin - (startAnchor + startMargin);
            if (!gone && (dimension == LayoutParams.MATCH_CONSTRAINT || dimension == LayoutParams.MATCH_PARENT)) {
                return new int[]{startAnchor + startMargin, startAnchor + startMargin + Math.max(0, area)};
            }
            int start = startAnchor + startMargin + Math.round((area - size) * (horizontal ? lp.horizontalBias : lp.verticalBias));
            return new int[]{start, start + size};
        }
        if (!gone && dimension == LayoutParams.MATCH_CONSTRAINT) {
            size = 0;
        }
        if (hasStart) {
            return new int[]{startAnchor + startMargin, startAnchor + startMargin + size};
        }
        if (hasEnd) {
            return new int[]{endAnchor - endMargin - size, endAnchor - endMargin};
        }
        return new int[]{parentStart + startMargin, parentStart + startMargin + size};
    }

    /** Sets one axis to this size within the constrained area, by its bias. */
    private static int[] place(LayoutParams lp, boolean horizontal, int[] current, int size) {
        int index = horizontal ? 0 : 1;
        int areaStart = lp.mAreaStart[index], areaEnd = lp.mAreaEnd[index];
        if (areaStart != Integer.MIN_VALUE && areaEnd != Integer.MIN_VALUE) {
            int start = areaStart + Math.round((areaEnd - areaStart - size) * (horizontal ? lp.horizontalBias : lp.verticalBias));
            return new int[]{start, start + size};
        }
        if (areaEnd != Integer.MIN_VALUE && areaStart == Integer.MIN_VALUE) {
            return new int[]{areaEnd - size, areaEnd};
        }
        return new int[]{current[0], current[0] + size};
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public static final int MATCH_CONSTRAINT = 0;
        public static final int PARENT_ID = 0;
        public static final int UNSET = -1;

        public int topToTop = UNSET, topToBottom = UNSET, bottomToTop = UNSET, bottomToBottom = UNSET;
        public int startToEnd = UNSET, startToStart = UNSET, endToStart = UNSET, endToEnd = UNSET;
        public float horizontalBias = 0.5f;
        public float verticalBias = 0.5f;
        public String dimensionRatio = null;

        char ratioSide;
        final int[] mAreaStart = new int[2];
        final int[] mAreaEnd = new int[2];

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            if (source instanceof MarginLayoutParams) {
                MarginLayoutParams m = (MarginLayoutParams) source;
                setMargins(m.leftMargin, m.topMargin, m.rightMargin, m.bottomMargin);
                setMarginStart(m.getMarginStart());
                setMarginEnd(m.getMarginEnd());
            }
            if (source instanceof LayoutParams) {
                LayoutParams s = (LayoutParams) source;
                topToTop = s.topToTop;
                topToBottom = s.topToBottom;
                bottomToTop = s.bottomToTop;
                bottomToBottom = s.bottomToBottom;
                startToEnd = s.startToEnd;
                startToStart = s.startToStart;
                endToStart = s.endToStart;
                endToEnd = s.endToEnd;
                horizontalBias = s.horizontalBias;
                verticalBias = s.verticalBias;
                dimensionRatio = s.dimensionRatio;
            }
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if (!name.startsWith("layout_constraint")) {
                    continue;
                }
                // An id is a reference; "parent" is the enum value 0 (PARENT_ID).
                int target = attrs.getAttributeResourceValue(i, attrs.getAttributeIntValue(i, UNSET));
                switch (name.substring("layout_constraint".length())) {
                    case "Left_toLeftOf": case "Start_toStartOf": startToStart = target; break;
                    case "Left_toRightOf": case "Start_toEndOf": startToEnd = target; break;
                    case "Right_toLeftOf": case "End_toStartOf": endToStart = target; break;
                    case "Right_toRightOf": case "End_toEndOf": endToEnd = target; break;
                    case "Top_toTopOf": topToTop = target; break;
                    case "Top_toBottomOf": topToBottom = target; break;
                    case "Bottom_toTopOf": bottomToTop = target; break;
                    case "Bottom_toBottomOf": bottomToBottom = target; break;
                    case "DimensionRatio": setDimensionRatioText(attrs.getAttributeValue(i)); break;
                    case "Horizontal_bias": horizontalBias = attrs.getAttributeFloatValue(i, 0.5f); break;
                    case "Vertical_bias": verticalBias = attrs.getAttributeFloatValue(i, 0.5f); break;
                    default: break;
                }
            }
        }

        void setDimensionRatioText(String ratio) {
            dimensionRatio = ratio;
            ratioSide = 0;
            if (ratio != null && ratio.length() > 2 && ratio.charAt(1) == ',') {
                ratioSide = Character.toUpperCase(ratio.charAt(0));
            }
        }

        /** Width over height from "W:H", "r" or "W,16:9"; 0 when unset. */
        float ratio() {
            if (dimensionRatio == null || dimensionRatio.isEmpty()) {
                return 0;
            }
            String text = dimensionRatio.contains(",") ? dimensionRatio.substring(dimensionRatio.indexOf(',') + 1) : dimensionRatio;
            try {
                int colon = text.indexOf(':');
                if (colon < 0) {
                    return Float.parseFloat(text.trim());
                }
                float w = Float.parseFloat(text.substring(0, colon).trim());
                float h = Float.parseFloat(text.substring(colon + 1).trim());
                return w > 0 && h > 0 ? w / h : 0;
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }
}
