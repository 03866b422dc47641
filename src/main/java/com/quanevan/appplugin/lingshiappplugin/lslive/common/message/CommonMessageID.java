package com.quanevan.appplugin.lingshiappplugin.lslive.common.message;

/**
 * Base of the message id lists; apps number their own ids from kUserMessageStart.
 */
public class CommonMessageID {
    public static final int kUserMessageStart = 1000;
}
