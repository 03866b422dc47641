/*
 * Shares a list of the user's content items to the school course group of the user's institution,
 * as a custom share entry with its own icon and title. onClickShare starts share, which walks the
 * list through an iterator and sends one service request per item. Each next request starts only
 * from the previous callback. The listener collects failed items, and a single toast after the
 * last item reports success or failure.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.share;

import android.widget.Toast;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ShareMyCourseToSchool implements iCustomShare{

    /**
     * Stored by reference, not copied. It must be non-null, since onClickShare calls size() on it.
     */
    private List<ShareParamter> mShareParamterList;

    public ShareMyCourseToSchool(List<ShareParamter> shareParamterList) {

        mShareParamterList = shareParamterList;
    }

    @Override
    public int getImageRes() {
        return R.drawable.ls_share_to_lesson ;
    }

    @Override
    public String title() {
        return SkinResourcesUtils.getString(R.string.button_school_course);
    }

    @Override
    public void onClickShare(BaseActivity activity) {

        // An empty list does nothing: no request and no toast.
        if (mShareParamterList.size() > 0){
            // Items reported as failed by onIterate are collected in failShareParamterList. The
            // success message is shown only when nothing failed, else the failure one.
            failShareParamterList.clear();
            share(activity, mShareParamterList.iterator(), new IShareBatchListener() {
                @Override
                public void onFinish(boolean isSuccess) {
                    // isSuccess is always true, since share calls onFinish only once the iterator
                    // is exhausted, so the toast depends on the failure list alone.
                    if (isSuccess && failShareParamterList.isEmpty()) {
                        ToastUtils.makeText(activity,SkinResourcesUtils.getString(R.string.message_tst_share_success),Toast.LENGTH_SHORT).show();
                    } else {
                        ToastUtils.makeText(activity,SkinResourcesUtils.getString(R.string.message_tst_share_fail),Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onIterate(boolean isSuccess, ShareParamter paramter) {

                    if (!isSuccess){
                        failShareParamterList.add(paramter);
                    }

                }
            });
        }
    }

    /**
     * Failed parameters of the current batch, filled by the onIterate callback of onClickShare.
     */
    private List<ShareParamter> failShareParamterList = new ArrayList<>();

    /**
     * Each call sends at most one request, built from the institution id, the user id and the
     * item's content type, id and category. The callback dismisses the loading dialog, reports the
     * item and recurses with the same iterator, so items go out strictly in order, one at a time.
     */
    public void share(final BaseActivity activity, final Iterator<ShareParamter> iterator, final IShareBatchListener listener) {

        boolean hasNext = iterator.hasNext();
        if (hasNext){
            Global.common.loadingDialog.show();
            final ShareParamter shareParamter = iterator.next();

            DCPService.coursewareService.shareToSchoolCourseGroup(Global.user.adInst.id, Global.user.profile.userId, shareParamter.mContentType, shareParamter.mContentId, shareParamter.categoryType,new onServiceListener<ServiceResponse>() {
                @Override
                public void onFinish(ServiceResponse response, Exception e) {

                    Global.common.loadingDialog.dismiss();
                    listener.onIterate(response.isSucess(), shareParamter);
                    share(activity, iterator, listener);
                }
            });
        }else {
            // Reached only when the iterator is exhausted, so true is always passed.
            listener.onFinish(!hasNext);
        }
    }
}
