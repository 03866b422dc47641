package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model;

/**
 * Fetches the items from index start to index end (both included) of a paged list and hands them
 * to the receiver.
 */
public interface iPageDataRequester<DATATYPE> {

    void onRequesterData(int start, int end, iArrayDataReceiver<DATATYPE> receiver);
}
