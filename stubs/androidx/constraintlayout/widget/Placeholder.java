// Stand-in for androidx.constraintlayout's Placeholder (constraintlayout is not served here): an
// empty, undrawn view of a ConstraintLayout that the code only binds by id; empty, it is invisible,
// as the library's is.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class Placeholder extends View {
    public Placeholder(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(INVISIBLE);
    }
}
