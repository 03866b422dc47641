/*
 * Wraps a simple tab layout whose cursor and button come from the layout itself, adds optional
 * text auto-fitting, and offers a helper that inflates such a layout.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;

public class TabButtonSimple extends AbstractTabButton {
    public View view;
    public View parent;
    public TextView redDotBig;
    public TextView redDotOnly;

    private float buttonTextSize;

    public TabButtonSimple(View view) {
        this.view = view;
        this.parent = view.findViewById(R.id.tab_view);
        this.cursor = (Button) view.findViewById(R.id.tab_cursor);
        this.button = (ColorFiltButton) view.findViewById(R.id.tab_btn);
        this.redDotBig = (TextView) view.findViewById(R.id.tab_btn_reddot_big);
        this.redDotOnly = (TextView) view.findViewById(R.id.tab_btn_reddot_only);
    }

    /**
     * Turning fitting on caps the text at the tab text size and floors it at 10 px; turning it off
     * only clears the flag, and this method leaves the earlier limits unchanged.
     */
    public void setButtonFitSize(boolean sizeToFit) {
        button.setSizeToFit(sizeToFit);
        if (sizeToFit) {
            // Zero means the size has not been recorded yet, so the button's original text size is
            // captured only on the first enable.
            if (buttonTextSize == 0) {
                buttonTextSize = button.getTextSize();
            }
            button.setMaxTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.getTabTextSize(button.getContext()));
            button.setMinTextSize(TypedValue.COMPLEX_UNIT_PX, (float) 10.0);
        }
    }

    public static View createTabButtonSimpleView(Context context, int tabButtonSimpleLayoutId) {
        LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout root = new LinearLayout(context);
        root.setLayoutParams(rootParams);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.TOP);
        // Inflating against a vertical LinearLayout root without attaching turns the layout's root
        // attributes into LinearLayout params; the view is then added by hand and returned instead
        // of the wrapper root.
        View view = LayoutInflater.from(context).inflate(tabButtonSimpleLayoutId, root, false);
        root.addView(view);
        return view;
    }
}
