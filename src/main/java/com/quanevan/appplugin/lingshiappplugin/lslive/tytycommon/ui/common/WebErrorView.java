/*
 * A RelativeLayout that inflates the web error layout into itself on construction and wires its
 * header button to close the host activity.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.common;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.quanevan.appplugin.lingshiappplugin.R;

/**
 * web加载错误时显示的 error view
 */
public class WebErrorView extends RelativeLayout {

    public WebErrorView(Context context) {
        this(context, null);
    }

    public WebErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With this view as root, inflate attaches the layout and returns this view, so the
        // following lookup searches the inflated children.
        View view = inflate(context, R.layout.web_error_page_layout, this);
        view.findViewById(R.id.header_base_btn).setOnClickListener(v -> {
            // The button finishes only an Activity context; for any other context, including a
            // wrapper around an activity, the click does nothing.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        });
    }

}
