package com.quanevan.appplugin.lingshiappplugin.lslive.common.message;

/**
 * Base of the message id lists.
 */
public class CommonMessageID {
}
