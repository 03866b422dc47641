package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.datarequester;

import android.content.Context;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.MediasResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SMedia;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eMyMediaQueryType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eBookType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.BookUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.iSearchKey;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iArrayDataReceiver;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iPageDataRequester;

import java.util.List;

/**
 * Pages the user's media of one query type (made by the user, favourites, or all) from the media
 * service, with the search key read at each request.
 */
public class MyMediaRequester extends RequesterBase<MediasResponse, SMedia> implements iPageDataRequester<SMedia> {
    private eBookType mBookType;
    private final eMyMediaQueryType mQueryType;
    private final iSearchKey mSearchKey;

    public static iPageDataRequester<SMedia> createUgc(Context context, eBookType bookType, iSearchKey searchKey) {
        return new MyMediaRequester(context, bookType, eMyMediaQueryType.ugc, searchKey);
    }

    public static iPageDataRequester<SMedia> createFavorites(Context context, eBookType bookType, iSearchKey searchKey) {
        return new MyMediaRequester(context, bookType, eMyMediaQueryType.favorites, searchKey);
    }

    public static iPageDataRequester<SMedia> createAll(Context context, eBookType bookType, iSearchKey searchKey) {
        return new MyMediaRequester(context, bookType, eMyMediaQueryType.all, searchKey);
    }

    private MyMediaRequester(Context context, eBookType bookType, eMyMediaQueryType queryType, iSearchKey searchKey) {
        super(context, SkinResourcesUtils.getString(R.string.message_tst_get_book));
        mBookType = bookType;
        mQueryType = queryType;
        mSearchKey = searchKey;
    }

    public void setBookType(eBookType bookType) {
        mBookType = bookType;
    }

    @Override
    public void onRequesterData(int start, int end, iArrayDataReceiver<SMedia> receiver) {
        String search = mSearchKey == null ? null : mSearchKey.getSearchKey();
        DCPService.mediaService.getMyMedia(BookUtils.getDefaultServiceParam(), mBookType, mQueryType, start, end, search, responseTo(receiver));
    }

    @Override
    protected List<SMedia> getData(MediasResponse returnValue) {
        return returnValue.medias;
    }
}
