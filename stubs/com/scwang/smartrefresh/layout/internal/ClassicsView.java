// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not on Maven Central under this
// name): the shared body of the classic header and footer, a centred title line (id
// srl_classics_title, looked up among the app's ids) with an optional arrow image beside it.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ClassicsView extends LinearLayout {
    protected final TextView mTitleText;
    protected final ImageView mArrowView;

    protected ClassicsView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics()));
        setPadding(0, padding, 0, padding);
        mArrowView = new ImageView(context);
        addView(mArrowView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mTitleText = new TextView(context);
        int id = getResources().getIdentifier("srl_classics_title", "id", context.getPackageName());
        if (id != 0) {
            mTitleText.setId(id);
        }
        addView(mTitleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    protected void setArrow(Drawable drawable) {
        mArrowView.setImageDrawable(drawable);
        mArrowView.setVisibility(drawable == null ? View.GONE : View.VISIBLE);
    }

    public View getView() {
        return this;
    }
}
