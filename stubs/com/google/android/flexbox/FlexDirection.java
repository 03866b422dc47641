// Stand-in for Google's flexbox-layout (an AAR from Google's Maven repository, not served here):
// the direction constant the tab bar sets.
package com.google.android.flexbox;

public final class FlexDirection {
    public static final int ROW = 0;

    private FlexDirection() {
    }
}
