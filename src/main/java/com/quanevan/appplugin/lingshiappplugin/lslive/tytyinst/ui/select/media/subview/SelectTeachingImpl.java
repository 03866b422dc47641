/*
 * Feeds a list of public shares into teaching cells, acting as both page requester and cell
 * adapter. onRequesterData asks the share service for the newest public shares of the show media
 * type in the requested range. It hands the receiver either the share list or an LSError built
 * from the exception. The cell methods inflate TeachingCell views with the stored context and fill
 * in the photo, author and title.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.ShareService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SharesResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eMediaType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.LSError;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iArrayDataReceiver;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iPageDataRequester;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.ShowUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.iAdapterItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.adapter.cell.TeachingCell;

public class SelectTeachingImpl implements iAdapterItem<SShare>, iPageDataRequester<SShare> {

    /**
     * Used both to inflate cells and for the service response check, which receives the failure
     * message to use.
     */
    private Context mContext;

    public SelectTeachingImpl(Context context) {
        mContext = context;
    }

    @Override
    public void onRequesterData(int start, int count, iArrayDataReceiver<SShare> receiver) {
        // The paging start and count go straight to the service; media type and sort order are
        // fixed to show and newest.
        DCPService.shareService.PublicShares(start, count,
                eMediaType.show, ShareService.EStoryType.newest, new onServiceListener<SharesResponse>() {
                    @Override
                    public void onFinish(SharesResponse sharesResponse, Exception e) {
                        if (ServiceUtils.checkServiceResponse(mContext, sharesResponse, e,
                                SkinResourcesUtils.getString(R.string.message_tst_hqlsjj))) {
                            // On success the receiver gets the list with a null error; on failure
                            // it gets a null list and an error, never both.
                            receiver.receiveArray(sharesResponse.shares, null);
                        } else {
                            LSError error = new LSError(e);
                            receiver.receiveArray(null, error);
                        }
                    }
                });
    }


    @Override
    public View createCellView(ViewGroup parent) {
        return TeachingCell.createView(LayoutInflater.from(mContext), parent);
    }

    @Override
    public void updateCellView(int i, View view, SShare musicShare) {
        // The cast expects the TeachingCell tag set by createView, whereas setCellVisible first
        // checks the tag's type.
        TeachingCell cell = (TeachingCell) view.getTag();
        cell.updatePhoto(musicShare.snapshotUrl);
        cell.checkMargin();
        // The author label comes from ShowUtils' display name for the share's user, not from a raw
        // user field.
        cell.mAuthorTv.setText(ShowUtils.getShowName(musicShare.user));
        cell.mTitleTv.setText(musicShare.title);
    }

    @Override
    public Class<?> getCellClass() {
        return TeachingCell.class;
    }

    @Override
    public void setCellVisible(View cell, boolean visiable) {
        // Views without a TeachingCell tag are ignored, so the visibility change reaches only
        // cells this adapter created.
        Object tag = cell.getTag();
        if (tag instanceof TeachingCell) {
            TeachingCell tCell = (TeachingCell) tag;
            tCell.setCellVisiable(visiable);
        }
    }
}
