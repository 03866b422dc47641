// Stand-in for androidx.appcompat's AppCompatSeekBar (appcompat is an AAR from Google's Maven repository, not
// served here): the platform SeekBar, which does what the code asks of it (the drawing board's size and alpha sliders).
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class AppCompatSeekBar extends SeekBar {
    public AppCompatSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
