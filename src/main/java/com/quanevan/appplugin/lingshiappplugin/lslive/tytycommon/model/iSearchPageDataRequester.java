package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model;

/**
 * A paged requester that also takes the current search key (null when not searching).
 */
public interface iSearchPageDataRequester<DATATYPE> {

    void onSearchData(String searchKey, int start, int end, iArrayDataReceiver<DATATYPE> receiver);
}
