package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.message;

/**
 * Ids of the app-wide messages sent through the message handler. They sit apart from the plain
 * numbers the code sends directly (10 to 193, 1001, 5104, 55555).
 */
public class MessageID {
    public static final int NotifyScoreUpdated = 2001;
    public static final int NotifyRewardUpdate = 2002;
    public static final int NotifyPhotoShowFailLoadImage = 2003;
    public static final int NotifySelectedList = 2004;
    public static final int NotifyUpdateGroup = 2005;
    public static final int NotifyDeleteGroup = 2006;
}
