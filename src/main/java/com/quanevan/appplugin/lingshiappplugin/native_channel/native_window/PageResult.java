/*
 * Result sent to Flutter as JSON after a native page request. It holds a code, a message and
 * whether a page opened. A plain instance reports code 0 with an empty message and pageOpened
 * false, and success() differs only by setting pageOpened to true.
 */
package com.quanevan.appplugin.lingshiappplugin.native_channel.native_window;

public class PageResult {
    static final int kPageCodeSuccess = 0;
    static final int kPggeCodeCancel = 1;
    static final int kPageCodeErrorUnknown = -1;
    static final int kPageCodeErrorInvalidArgu = -2;
    static final String kPageMessageInvalidArgu = "Invalid Arguments";
    static final String kPageMessageSuccess = "";
    static final String kPageMessageErrorUnknown = "Unknown Error";
    boolean pageOpened = false;
    int code = 0;
    String message= PageResult.kPageMessageSuccess;
    public static PageResult success(){
        PageResult pageResult = new PageResult();
        pageResult.pageOpened=true;
        return pageResult;
    }
    boolean isSuccess() {
        return code == PageResult.kPageCodeSuccess;
    }
}
