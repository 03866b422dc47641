/*
 * Route keys that the show-window command compares with the key sent from Flutter to choose which
 * native page to open.
 */
package com.quanevan.appplugin.lingshiappplugin.native_channel.native_window;

class NativeRouteModule {
    final static String kScanPage = "/native/ScanPage";

    final static String kDrawBoardPage = "/native/DrawBoardPage";

    final static String kSelectBookPage = "/native/SelectBookPage";

    final static String kEnterClass = "/native/EnterClass";
}
