/*
 * Supplies both the cell views and the paged data for a list of the current user's own shares.
 * onRequesterData fetches the latest shares through the share service and feeds them, or an error,
 * to the list's receiver. Members get their stories and everyone else gets their shows. Each row
 * is drawn by a MyRecordsCell.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eUserShareRankType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.LSError;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iArrayDataReceiver;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iPageDataRequester;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.iAdapterItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.adapter.cell.MyRecordsCell;

public class SelectMyRecordImpl implements iAdapterItem<SShare>, iPageDataRequester<SShare> {
    /**
     * Used to inflate cells and to check service responses, which may show the failure message.
     */
    private Context mContext;

    public SelectMyRecordImpl(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public View createCellView(ViewGroup parent) {
        // The cell is built from an inflater for the stored context, with the extra flag set to
        // true.
        return MyRecordsCell.createView(LayoutInflater.from(this.mContext), parent, true);
    }

    @Override
    public void updateCellView(int position, View convertView, SShare share) {
        if (convertView.getTag() instanceof MyRecordsCell) {
            MyRecordsCell cell = (MyRecordsCell) convertView.getTag();
            // Views without a MyRecordsCell tag are skipped; matching cells are redrawn from the
            // share with the flag false.
            cell.updateView(share, false);
        }
    }

    /**
     * Visibility changes are ignored for these cells.
     */
    @Override
    public void setCellVisible(View convertView, boolean visible) {

    }

    @Override
    public Class<?> getCellClass() {
        return MyRecordsCell.class;
    }

    @Override
    public void onRequesterData(int startIndex, int avgCount, final iArrayDataReceiver<SShare> dataReceiver) {
        // The startIndex and avgCount paging window is passed unchanged to the service, for
        // example 20 and 10 for the page after the first two pages of ten.
        request(startIndex, avgCount, new onServiceListener<SharesResponse>() {

            @Override
            public void onFinish(SharesResponse asResponse, Exception error) {
                // On a good response, the shares go to the receiver with no error. On any failure,
                // the receiver gets null and an LSError wrapping the exception, and the check is
                // given a record-loading message.
                if (ServiceUtils.checkServiceResponse(mContext, asResponse, error, SkinResourcesUtils.getString(R.string.message_tst_get_record))) {
                    dataReceiver.receiveArray(asResponse.shares, null);
                } else {
                    dataReceiver.receiveArray(null, new LSError(error));
                }
            }
        });
    }

    // Members query their stories, everyone else their shows.
    private void request(int startIndex, int avgCount, onServiceListener<SharesResponse> listener) {
        // Both branches query the current user's own id with the latest ranking and differ only in
        // media type.
        if (Global.user.amIMember()) {
            DCPService.shareService.getShareMedias(Global.user.profile.userId, eUserShareRankType.latest, eQueryMeidaType.story, startIndex, avgCount, listener);
        } else {
            DCPService.shareService.getShareMedias(Global.user.profile.userId, eUserShareRankType.latest, eQueryMeidaType.show, startIndex, avgCount, listener);
        }
    }
}
