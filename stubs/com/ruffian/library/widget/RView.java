// Stand-in for RWidgetHelper's RView (com.ruffian.library:RWidgetHelper, not on Maven Central): the
// plain View that layouts name.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class RView extends View {
    public RView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
