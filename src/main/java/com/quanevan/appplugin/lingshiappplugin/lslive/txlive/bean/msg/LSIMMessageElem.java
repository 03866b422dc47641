package com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.msg;

/**
 * One element of an IM message.
 */
public abstract class LSIMMessageElem {
}
