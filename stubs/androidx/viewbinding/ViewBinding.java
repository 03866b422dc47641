// Stand-in for androidx.viewbinding:viewbinding (an AAR from Google's Maven repository, not served
// here): the interface that the generated databinding/*Binding classes implement.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
