// Stand-in for RWidgetHelper's RTextView (com.ruffian.library:RWidgetHelper, not on Maven Central): a
// TextView whose helper sets its background colour(s).
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ruffian.library.widget.helper.RBaseHelper;

public class RTextView extends TextView {
    private final RBaseHelper mHelper = new RBaseHelper(this);

    public RTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RBaseHelper getHelper() {
        return mHelper;
    }
}
