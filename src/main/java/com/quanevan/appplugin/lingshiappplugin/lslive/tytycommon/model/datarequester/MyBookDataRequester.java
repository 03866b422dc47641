package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.datarequester;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eMyMediaQueryType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eBookType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.PageDataRequester;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.book.BVBook;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iLoadDataListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iPageDataRequester;

/**
 * Pages the user's books through the given requester.
 */
public class MyBookDataRequester extends PageDataRequester<BVBook> {
    public MyBookDataRequester(MyBookParam param, int pageSize, boolean isSearch, iLoadDataListener listener, iPageDataRequester<BVBook> requester) {
        super(pageSize, listener, isSearch, requester);
    }

    public static class MyBookParam {
        public eBookType bookType;
        public eMyMediaQueryType queryType;
    }
}
