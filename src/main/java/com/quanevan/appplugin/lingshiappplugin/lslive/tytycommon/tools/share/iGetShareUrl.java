package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.share;

/**
 * Told when the share URL has been fetched (or failed).
 */
public interface iGetShareUrl {
    void onFinish(boolean success);
}
