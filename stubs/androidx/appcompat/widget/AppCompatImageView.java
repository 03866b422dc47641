// Stand-in for androidx.appcompat's AppCompatImageView (appcompat is an AAR from Google's Maven repository, not
// served here): the platform ImageView, which does what the code asks of it (bound in layouts, extended by DragScaleView).
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AppCompatImageView extends ImageView {
    public AppCompatImageView(Context context) {
        super(context);
    }

    public AppCompatImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppCompatImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
