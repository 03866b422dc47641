package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.common;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.ActivityForResult;

import java.io.Serializable;

/**
 * Travels in an Intent to a selecting activity, which then creates its listener from it.
 */
public interface iActivityListenerCreator<T> extends Serializable {
    T create(ActivityForResult activityForResult);
}
