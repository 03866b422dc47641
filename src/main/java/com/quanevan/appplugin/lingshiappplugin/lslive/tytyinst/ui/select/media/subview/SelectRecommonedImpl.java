/*
 * Supplies both the cell views and the paged data for a grid of recommended stories from the share
 * service. onRequesterData asks the service for one page of recommended stories and passes the
 * shares, or an error, to the list's receiver. Each item is drawn by a RecordShowGridCell.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SharesResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eQueryMeidaType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.LSError;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iArrayDataReceiver;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iPageDataRequester;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.iAdapterItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.adapter.cell.RecordShowGridCell;

public class SelectRecommonedImpl implements iAdapterItem<SShare>, iPageDataRequester<SShare> {
    /**
     * Used to inflate cells and for the response check, which may show the failure message.
     */
    private Context mContext;

    public SelectRecommonedImpl(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public View createCellView(ViewGroup parent) {
        // Every cell is built from an inflater for the stored context.
        return RecordShowGridCell.createView(LayoutInflater.from(this.mContext), parent);
    }

    @Override
    public void updateCellView(int position, View convertView, SShare share) {
        if (convertView.getTag() instanceof RecordShowGridCell) {
            RecordShowGridCell cell = (RecordShowGridCell) convertView.getTag();
            // Only views tagged with a RecordShowGridCell are updated, with both extra flags
            // false.
            cell.updateView(share, false, false);
        }
    }

    @Override
    public Class<?> getCellClass() {
        return RecordShowGridCell.class;
    }

    @Override
    public void setCellVisible(View convertView, boolean visible) {
        // Unlike the record list, this forwards visibility changes to the cell.
        if (convertView.getTag() instanceof RecordShowGridCell) {
            ((RecordShowGridCell) convertView.getTag()).setCellVisiable(visible);
        }
    }

    @Override
    public void onRequesterData(int startIndex, int avgCount, final iArrayDataReceiver<SShare> dataReceiver) {
        // Only the story media type is requested, and the paging window is passed through
        // unchanged.
        DCPService.shareService.getRecommendStory(eQueryMeidaType.story, startIndex, avgCount, new onServiceListener<SharesResponse>() {
            @Override
            public void onFinish(SharesResponse asResponse, Exception error) {
                // On a good response, the shares go to the receiver with no error. Otherwise the
                // receiver gets null and an LSError wrapping the exception.
                if (ServiceUtils.checkServiceResponse(mContext, asResponse, error, SkinResourcesUtils.getString(R.string.message_tst_hqlsjj))) {
                    dataReceiver.receiveArray(asResponse.shares, null);
                } else {
                    dataReceiver.receiveArray(null, new LSError(error));
                }
            }
        });
    }
}
