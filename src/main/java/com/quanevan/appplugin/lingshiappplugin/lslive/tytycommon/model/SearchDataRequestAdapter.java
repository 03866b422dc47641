/*
 * Adapts a search requester to the paged requester interface by sending the stored search key with
 * each range request; search only stores the key and does not start a request.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model;

public class SearchDataRequestAdapter<DATATYPE> implements iPageDataRequester<DATATYPE> {
    private iSearchPageDataRequester<DATATYPE> mSearchPageDataRequester;
    public String searchKey;

    public SearchDataRequestAdapter(iSearchPageDataRequester<DATATYPE> requester) {
        this.mSearchPageDataRequester = requester;
    }

    public void search(String searchKey) {
        this.searchKey = searchKey;
    }

    @Override
    public void onRequesterData(int needFrom, int needTo, iArrayDataReceiver<DATATYPE> receiver) {
        mSearchPageDataRequester.onSearchData(searchKey, needFrom, needTo, receiver);
    }

}
