// Stand-in for androidx.constraintlayout's ImageFilterView (constraintlayout is not served here):
// an ImageView; the share sheet and online list use it as a plain image.
package androidx.constraintlayout.utils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageFilterView extends ImageView {
    public ImageFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
