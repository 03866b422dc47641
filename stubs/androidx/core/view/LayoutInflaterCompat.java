// Stand-in for androidx.core:core's LayoutInflaterCompat (androidx.core is not served here):
// installs a view factory on the inflater (a Factory2 as such, so it sees the parent too).
package androidx.core.view;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;

public final class LayoutInflaterCompat {
    private LayoutInflaterCompat() {
    }

    public static void setFactory(@NonNull LayoutInflater inflater, @NonNull LayoutInflater.Factory factory) {
        if (factory instanceof LayoutInflater.Factory2) {
            inflater.setFactory2((LayoutInflater.Factory2) factory);
        } else {
            inflater.setFactory(factory);
        }
    }
}
