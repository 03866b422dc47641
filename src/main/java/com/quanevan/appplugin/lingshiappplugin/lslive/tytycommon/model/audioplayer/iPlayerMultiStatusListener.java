package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.audioplayer;

/**
 * Status listener of a player that plays several items in turn.
 */
public interface iPlayerMultiStatusListener extends iPlayerStatusListener {
}
