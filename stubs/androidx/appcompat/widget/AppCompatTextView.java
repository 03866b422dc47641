// Stand-in for androidx.appcompat's AppCompatTextView (appcompat is an AAR from Google's Maven repository, not
// served here): the platform TextView, which does what the code asks of it (bound in layouts, extended by the app's text views).
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AppCompatTextView extends TextView {
    public AppCompatTextView(Context context) {
        super(context);
    }

    public AppCompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppCompatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
