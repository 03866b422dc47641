/*
 * Adds or shares one or more content items to the school courseware store as a custom share entry.
 * The constructors fill a private list of ShareParamter. onClickShare turns each one into a
 * ShareOption and hands an iterator over them to share2SchoolCourseStore, which sends them one
 * request at a time and starts the next only from the previous callback. Failures reported per
 * item are gathered in mShareOptionFail. After the last item a single toast reports full success,
 * partial failure or total failure, worded for sharing or for adding according to isShare.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.share;

import android.widget.Toast;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.ShareOption;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ShareContentToSchoolStore implements iCustomShare{

    /**
     * Items to send. Each constructor clears it and refills it, so it holds either the single item
     * of the first constructor or a copy of the list given to the second.
     */
    private List<ShareParamter> mParamterList = new ArrayList<>();

    /**
     * Selects the toast wording: true uses the share messages, false the add messages.
     */
    private boolean isShare;

    /**
     * Wraps one content id and type in a ShareParamter, passing an empty string as its second
     * argument.
     */
    public ShareContentToSchoolStore(String mediaId, eContentType eContentType, boolean isShare) {
        ShareParamter paramter = new ShareParamter(mediaId, "", eContentType);
        if (mParamterList == null) {
            mParamterList = new ArrayList<>();
        }
        mParamterList.clear();
        mParamterList.add(paramter);
        this.isShare = isShare;
    }

    public ShareContentToSchoolStore(List<ShareParamter> mParamterList,boolean isShare){

        // A null or empty list returns before anything is stored, leaving mParamterList empty and
        // isShare false; onClickShare then returns at once without sending anything.
        if (mParamterList == null || mParamterList.size() == 0){return;}

        if (this.mParamterList == null){
            this.mParamterList = new ArrayList<>();
        }
        this.mParamterList.clear();
        // Copies the elements, so later changes to the caller's list do not change what is sent.
        this.mParamterList.addAll(mParamterList);
        this.isShare = isShare;
    }

    @Override
    public int getImageRes() {
        return R.drawable.ls_icon_content;
    }

    @Override
    public String title() {

        return SkinResourcesUtils.getString(R.string.title_school_courseware_store);
    }

    /**
     * Options the server reported as failed in the current batch; cleared at each click and
     * compared with the batch size when the batch finishes.
     */
    private List<ShareOption> mShareOptionFail = new ArrayList<>();

    @Override
    public void onClickShare(BaseActivity activity) {

        if (mParamterList == null || mParamterList.size() == 0){return;}

        mShareOptionFail.clear();
        final List<ShareOption> shareOptionList = new ArrayList<>();

        // One ShareOption per parameter, in list order, which is also the order of the requests.
        for (ShareParamter shareParamter : mParamterList) {
            ShareOption shareOption = ShareOption.createOptionShare2SchoolStore(shareParamter.mContentId, shareParamter.mContentType);
            shareOptionList.add(shareOption);
        }

        share2SchoolCourseStore(shareOptionList.iterator(), new IShareOptionBatchListener() {
            @Override
            public void onFinish(boolean isSuccess) {

                // isSuccess is always true here, since share2SchoolCourseStore calls onFinish only
                // once the iterator is exhausted.
                if (isSuccess){
                    // Three outcomes: every option failed (2 of 2) gives the plain failure toast;
                    // some failed (1 of 3) gives the partial message formatted with the courseware
                    // word; none failed gives the success toast.
                    if (mShareOptionFail.size() == shareOptionList.size()){
                        ToastUtils.makeText(activity, SkinResourcesUtils.getString(isShare ? R.string.message_tst_share_fail : R.string.message_tst_add_failed),Toast.LENGTH_SHORT).show();
                    }else if (mShareOptionFail.size() > 0){
                        String message = String.format(SkinResourcesUtils.getString(isShare ? R.string.message_has_some_book_shar_fail_enq_s : R.string.message_tst_add_part_fail),SkinResourcesUtils.getString(R.string.message_tst_courseware));
                        ToastUtils.makeText(activity, message,Toast.LENGTH_SHORT).show();
                    }else {
                        ToastUtils.makeText(activity,SkinResourcesUtils.getString(isShare ? R.string.message_tst_share_success : R.string.message_tst_add_success),Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onIterate(boolean isSuccess, ShareOption shareOption) {

                if (!isSuccess){
                    mShareOptionFail.add(shareOption);
                }
            }
        });
    }

    /**
     * Sends the next option and recurses from the service callback, so requests run strictly one
     * after another. onIterate is called for each response before the next request starts, and
     * onFinish once no options remain.
     */
    private void share2SchoolCourseStore(final Iterator<ShareOption> iterator, final IShareOptionBatchListener listener){

        boolean hasNext = iterator.hasNext();
        if (hasNext){
            // The loading dialog is shown for each request and dismissed in that request's
            // callback, before the next one is sent.
            Global.common.loadingDialog.show();
            final ShareOption shareOption = iterator.next();
            DCPService.shareService.shareMedia(shareOption, new onServiceListener<ServiceResponse>() {
                @Override
                public void onFinish(ServiceResponse response, Exception e) {

                    Global.common.loadingDialog.dismiss();
                    listener.onIterate(response.isSucess(), shareOption);
                    share2SchoolCourseStore(iterator, listener);
                }
            });
        }else {
            // Reached only when hasNext is false, so the value passed is always true.
            listener.onFinish(!hasNext);
        }
    }

}
