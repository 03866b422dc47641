package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.datarequester;

import android.content.Context;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Paper;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.PapersResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eBookType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.iSearchKey;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iArrayDataReceiver;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iPageDataRequester;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iSeachTypeImp;

import java.util.List;

/**
 * Pages the content the user made (books and folders), with the search key and search type read
 * at each request.
 */
public class MyMediaFolderRequester extends RequesterBase<PapersResponse, Paper> implements iPageDataRequester<Paper> {
    private eBookType mBookType;
    private final iSearchKey mSearchKey;
    private final iSeachTypeImp mSearchType;

    public static iPageDataRequester<Paper> createUgc(Context context, eBookType bookType, iSearchKey searchKey, iSeachTypeImp searchType) {
        return new MyMediaFolderRequester(context, bookType, searchKey, searchType);
    }

    private MyMediaFolderRequester(Context context, eBookType bookType, iSearchKey searchKey, iSeachTypeImp searchType) {
        super(context, SkinResourcesUtils.getString(R.string.message_tst_get_book));
        mBookType = bookType;
        mSearchKey = searchKey;
        mSearchType = searchType;
    }

    public void setBookType(eBookType bookType) {
        mBookType = bookType;
    }

    @Override
    public void onRequesterData(int start, int end, iArrayDataReceiver<Paper> receiver) {
        String search = mSearchKey == null ? null : mSearchKey.getSearchKey();
        DCPService.mediaService.getSelfMadeContent(mBookType, start, end, search, mSearchType.getSearchType(), responseTo(receiver));
    }

    @Override
    protected List<Paper> getData(PapersResponse returnValue) {
        return returnValue.papers;
    }
}
