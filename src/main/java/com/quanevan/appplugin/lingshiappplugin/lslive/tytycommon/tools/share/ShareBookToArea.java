/*
 * Shares one or more ShareParamter items, each with a content id and a content type, to a
 * text-book area, and can also upload them directly through the share service. The click path
 * checks the list and the container flag, then hands the whole list to
 * Global.activityClass.textBookAreaStarter. The batch methods walk an iterator one item at a time.
 * Each shareMedia callback reports that item's result and then recurses for the next, so requests
 * run strictly in sequence and the loading dialog is shown and dismissed once per item.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.share;

import android.view.View;
import android.widget.Toast;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.ShareOption;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.ShareResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.MDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ShareBookToArea implements iCustomShare {

    private String mediaId;

    /**
     * When true, onClickShare asks for confirmation through showMessageTs before opening the area,
     * instead of opening it at once.
     */
    private boolean isContainerOther = false;

    private boolean share_collet = false;

    /**
     * Items to share. This stays null when the object is built with the mediaId constructor;
     * onClickShare then shows the no-book message and shareToAllMaterical does nothing.
     */
    private List<ShareParamter> mShareParamterList = null;

    /**
     * Items whose shareMedia result was not a success during shareToAllMaterical. It is recreated
     * at the start of each such call, and its size is compared with mShareParamterList at the end.
     */
    private List<ShareParamter> mShareFailParamters = null;

    /**
     * Wraps a single item in a new one-element list.
     */
    public ShareBookToArea(ShareParamter shareParamter){
        mShareParamterList = new ArrayList<>();
        mShareParamterList.add(shareParamter);
    }

    public ShareBookToArea(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setShare_collet(boolean share_collet) {
        this.share_collet = share_collet;
    }

    /**
     * Keeps the caller's list object itself, so later changes the caller makes to it are seen by
     * the share calls.
     */
    public ShareBookToArea(List<ShareParamter> shareParamterList){
        mShareParamterList = shareParamterList;
    }


    public void setContainerOther(boolean containerOther) {
        isContainerOther = containerOther;
    }

    @Override
    public int getImageRes() {
        return R.drawable.ls_icon_content;
    }

    @Override
    public String title() {
        return SkinResourcesUtils.getString(R.string.button_metrial_area);
    }

    @Override
    public void onClickShare(BaseActivity activity) {
        // A null or empty list goes to the else branch, which shows a one-button dialog instead of
        // opening the area.
        if(mShareParamterList!=null&&mShareParamterList.size()>0) {

            // The container check runs before the content-type check. A flagged list therefore
            // gets the confirmation dialog even when it holds an AgcShow, CoursewareGroup or
            // Folder item, and confirming opens the area with the full list.
            if(isContainerOther){
                showMessageTs(SkinResourcesUtils.getString(R.string.message_tst_share_onlydebbing),activity);
                return;
            }

            // AgcShow, courseware groups and folders cannot be shared to the area
            for(int i=0;i<mShareParamterList.size();i++){
                // One restricted item stops the whole list. For example, [EduBook, Folder] shows
                // the limit dialog at index 1 and nothing is shared.
                if(mShareParamterList.get(i).mContentType == eContentType.AgcShow
                        ||mShareParamterList.get(i).mContentType == eContentType.CoursewareGroup||
                        mShareParamterList.get(i).mContentType == eContentType.Folder) {
                    showEmptyMessageTs(SkinResourcesUtils.getString(R.string.message_dig_share_agc_to_read_area_limit), activity);
                    return;
                }
            }

            // Reached only when every item passed the type check.
            Global.activityClass.textBookAreaStarter.shareContentToTextBookArea(activity,mShareParamterList);
        }else {showEmptyMessageTs(SkinResourcesUtils.getString(R.string.message_tst_share_no_read_book), activity);
        }
    }

    //分享至文本区
    public void share(String alone) {

        // Shares every item under the given parent id. Per-item results are ignored, and once the
        // iterator runs out, message code 50 is posted to the global handler.
        shareToCategory(alone, mShareParamterList.iterator(), new IShareBatchListener() {
            @Override
            public void onIterate(boolean bSuccess, ShareParamter shareParamter) {

            }

            @Override
            public void onFinish(boolean bBatchSuccess) {
                Global.var.messageHandler.sendMessage(50, null);
            }
        });
    }

    /**
     * A sequential loop built on recursion: each call takes one item from the iterator and asks
     * for the next only from inside the service callback, so the caller's iterator must not be
     * advanced elsewhere meanwhile. An empty iterator yields onFinish(true) at once, with no
     * request and no loading dialog.
     */
    public void shareToCategory(String parentId, final Iterator<ShareParamter> mediaIds, final IShareBatchListener listener) {
        if (mediaIds.hasNext()) {
            Global.common.loadingDialog.show();

            final ShareParamter paramter = mediaIds.next();

            // The default share type is product_category; EduBook and EduBookURL items switch it
            // to all.
            ShareOption.eShareType shareType = ShareOption.eShareType.product_category;

            if (paramter.mContentType == eContentType.EduBook || paramter.mContentType == eContentType.EduBookURL) {
                shareType = ShareOption.eShareType.all;
            }

            DCPService.shareService.shareMedia(paramter.mContentId, parentId, shareType, "0", paramter.mContentType, "0", new onServiceListener<ShareResponse>() {
                @Override
                public void onFinish(ShareResponse shareResponse, Exception e) {
                    // Dismissed before reporting, so the next recursive call can show it again for
                    // the next item.
                    Global.common.loadingDialog.dismiss();
                    listener.onIterate(shareResponse.isSucess(), paramter);

                    // Recursion continues whether or not this item succeeded, so one failure does
                    // not stop the batch.
                    shareToCategory(parentId, mediaIds, listener);
                }
            });
        } else {
            listener.onFinish(true);
        }
    }

    /**
     * A two-button prompt: cancel only closes it, while confirm opens the text-book area with the
     * current list.
     */
    public void showMessageTs(String message, BaseActivity mContext) {
        final MDialog dialog = new MDialog(mContext);
        dialog.setMessage(message);
        dialog.setTitle(SkinResourcesUtils.getString(R.string.title_t_shi));
        dialog.addNoAction(SkinResourcesUtils.getString(R.string.button_q_xiao),new MDialog.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.addYesAction(SkinResourcesUtils.getString(R.string.button_q_ding),new MDialog.OnClickListener() {
            @Override
            public void onClick(View v) {
                Global.activityClass.textBookAreaStarter.shareContentToTextBookArea(mContext,mShareParamterList);
            }
        });
        dialog.show();

    }

    /**
     * An informational dialog whose single confirm button just closes it.
     */
    public void showEmptyMessageTs(String message, BaseActivity activity) {
        final MDialog dialog = new MDialog(activity);
        dialog.setMessage(message);
        dialog.setTitle(SkinResourcesUtils.getString(R.string.title_t_shi));
        dialog.addYesAction(SkinResourcesUtils.getString(R.string.button_q_ding),new MDialog.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Shares the whole list under parent id "0" and reports the outcome with a toast. Does nothing
     * when the list is null or empty.
     */
    public void shareToAllMaterical(final BaseActivity activity) {
        if(mShareParamterList!=null&&mShareParamterList.size()>0) {

            // Reset here so that failures from an earlier batch are not counted again.
            mShareFailParamters = new ArrayList<>();

            share("0", mShareParamterList.iterator(), new IShareBatchListener() {
                @Override
                public void onIterate(boolean bSuccess, ShareParamter shareParamter) {
                    if(!bSuccess){
                        mShareFailParamters.add(shareParamter);
                    }
                }

                @Override
                public void onFinish(boolean bBatchSuccess) {
                    // share reaches onFinish only once the iterator is exhausted, passing true, so
                    // the toast is chosen by counts: all failed, some failed, or none. For
                    // example, 3 items with 1 failure give 1 != 3 and 1 > 0, so the
                    // partial-failure message is formatted with the description string.
                    if(bBatchSuccess){
                        if(mShareFailParamters.size() == mShareParamterList.size()){
                            ToastUtils.makeText(activity, SkinResourcesUtils.getString(R.string.message_tst_share_fail), Toast.LENGTH_SHORT).show();
                        }
                        else if(mShareFailParamters.size() >0) {
                            String sMsg = String.format(SkinResourcesUtils.getString(R.string.message_has_some_book_shar_fail_enq_s),SkinResourcesUtils.getString(R.string.description_k_ben));
                            ToastUtils.makeText(activity, sMsg, Toast.LENGTH_SHORT).show();
                        }else
                            ToastUtils.makeText(activity, SkinResourcesUtils.getString(R.string.message_tst_share_success), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }



    /**
     * Same one-at-a-time recursion as shareToCategory; this is the version shareToAllMaterical
     * drives.
     */
    public void share(String parentId, final Iterator<ShareParamter> mediaIds, final IShareBatchListener listener) {
        if (mediaIds.hasNext()) {
            Global.common.loadingDialog.show();
            final ShareParamter paramter = mediaIds.next();
            ShareOption.eShareType shareType = ShareOption.eShareType.product_category;

            if (paramter.mContentType == eContentType.EduBook || paramter.mContentType == eContentType.EduBookURL) {
                shareType = ShareOption.eShareType.all;
            }
            DCPService.shareService.shareMedia(paramter.mContentId, parentId, shareType, "0", paramter.mContentType, "0", new onServiceListener<ShareResponse>() {
                @Override
                public void onFinish(ShareResponse shareResponse, Exception e) {
                    Global.common.loadingDialog.dismiss();

                    listener.onIterate(shareResponse.isSucess(), paramter);
                    share(parentId, mediaIds, listener);
                }
            });
        } else {
            // The iterator is exhausted on this branch, so the value passed is true.
            listener.onFinish(!mediaIds.hasNext());
        }
    }
}
