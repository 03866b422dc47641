package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model;

/**
 * Told each time a page of data has arrived.
 */
public interface iLoadDataListener {

    void onLoadData(boolean reload, boolean clearbeforeLoad);
}
