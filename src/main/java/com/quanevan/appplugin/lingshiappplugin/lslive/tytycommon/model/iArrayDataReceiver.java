package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model;

import java.util.List;

/**
 * Receives one page of a list: the items, or null items and the error.
 */
public interface iArrayDataReceiver<DATATYPE> {

    void receiveArray(List<DATATYPE> datas, LSError error);
}
