package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.user;

/**
 * Share settings handed over by Flutter with the user data and kept on the user.
 */
public class ShareConfigInfo {
}
