// Stand-in for androidx.appcompat's AppCompatEditText (appcompat is an AAR from Google's Maven repository, not
// served here): the platform EditText, which does what the code asks of it (used from the app's Kotlin screens).
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class AppCompatEditText extends EditText {
    public AppCompatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
