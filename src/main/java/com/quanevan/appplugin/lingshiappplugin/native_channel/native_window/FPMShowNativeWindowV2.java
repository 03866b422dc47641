/*
 * Argument model for the show-window call: a route key plus a JSON string for that route.
 */
package com.quanevan.appplugin.lingshiappplugin.native_channel.native_window;

class FPMShowNativeWindowV2 {
    public String routeKey;
    public String arguJson;
}
