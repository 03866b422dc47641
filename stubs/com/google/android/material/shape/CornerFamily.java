// Stand-in for Material Components' shape package (an AAR from Google's Maven repository, not
// served here): the corner family used.
package com.google.android.material.shape;

public final class CornerFamily {
    public static final int ROUNDED = 0;

    private CornerFamily() {
    }
}
