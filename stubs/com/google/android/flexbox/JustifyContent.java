// Stand-in for Google's flexbox-layout (not served here): the justify-content values used
// (FLEX_START is FlexboxLayout's default).
package com.google.android.flexbox;

public final class JustifyContent {
    public static final int FLEX_START = 0;
    public static final int SPACE_BETWEEN = 3;

    private JustifyContent() {
    }
}
