/*
 * Syncs a show, identified by mUpdateContentId, to a lesson. A click first resolves the lesson id,
 * keeping one already set or else reading it from the cached show's lesson, and then asks the
 * media service for that lesson's latest public show. If that show has a user, a confirmation
 * dialog naming the user must be accepted before syncShow2Lesson is called. If it has no user, or
 * the lookup fails, the sync starts at once, and its result goes to
 * ServiceUtils.checkServiceResponse along with the synchronization message.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.share;

import android.app.Activity;
import android.view.View;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallP1Listener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.global.ServiceGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ServiceParam;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.GetShowDetailResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SShowDetails;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.MDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.BookUtils;

public class ShareContentToPublic implements iCustomShare {

    private String mTitle;
    /**
     * Public, and overwritten by onClickShare with the resolved id, so later clicks reuse it and
     * skip the show lookup.
     */
    public String mLessonId;
    public eContentType mLessonContentType;
    private String mContentId;
    private String mContentTitle;
    private eContentType mContentType;

    /**
     * Id of the show that gets synced; it is also the key for finding its lesson when mLessonId is
     * null.
     */
    private String mUpdateContentId;

    public ShareContentToPublic(String title, String lessonId, eContentType lessonContentType, String contentTitle, eContentType contentType, String upDateContentId,String contentId) {
        mTitle = title;
        mLessonId = lessonId;
        mLessonContentType = lessonContentType;
        mUpdateContentId = upDateContentId;
        mContentId = contentId;
        mContentTitle = contentTitle;
        mContentType = contentType;
    }

    public ShareContentToPublic(String title, String lessonId, eContentType lessonContentType, String contentTitle, eContentType contentType, String upDateContentId) {
        mTitle = title;
        mLessonId = lessonId;
        mLessonContentType = lessonContentType;
        mContentTitle = contentTitle;
        mContentType = contentType;
        mUpdateContentId = upDateContentId;
    }

    @Override
    public int getImageRes() {
        return R.drawable.ls_share_to_lesson;
    }

    @Override
    public String title() {
        return mTitle;
    }

    @Override
    public void onClickShare(final BaseActivity activity) {

        // One parameter object is shared by the lesson lookup and the latest-show query.
        final ServiceParam defaultServiceParam = BookUtils.getDefaultServiceParam();

        // Agc content is shared directly; other content needs its lesson id first
        if (mContentType == eContentType.Agc) {
            share(defaultServiceParam, activity);
        } else {
            // The looked-up id is stored in the mLessonId field, which share() queries with.
            // A null id ends the click silently, with no message.
            getShowLessonId(defaultServiceParam, activity, new iAsyncCallP1Listener<String>() {
                @Override
                public void onFinish(String lessonId) {
                    if (lessonId != null) {
                        mLessonId = lessonId;
                        share(defaultServiceParam, activity);
                    }
                }
            });
        }
    }

    private void share(ServiceParam param, final BaseActivity activity) {

        // For Agc content no lookup happens, so the query uses the lesson id from the constructor
        // as it stands.
        DCPService.mediaService.getLatestPublicShow(param, mLessonId, mLessonContentType, new onServiceListener<GetShowDetailResponse>() {
            @Override
            public void onFinish(GetShowDetailResponse getShowDetailResponse, Exception e) {

                // A null or failed response is not treated as an error: the flow falls through to
                // the sync without a prompt.
                if (getShowDetailResponse != null && getShowDetailResponse.isSucess()) {

                    if (getShowDetailResponse.showDetails != null && getShowDetailResponse.showDetails.user != null) {
                        // 当前课程已经有作品，是否添加作品至课程
                        String mes = String.format(SkinResourcesUtils.getString(R.string.message_dig_has_courseshow_confirm_cover),  getShowDetailResponse.showDetails.user.nickname);
                        final MDialog dialog = new MDialog(activity);
                        dialog.setTitle(SkinResourcesUtils.getString(R.string.title_fgjj));
                        dialog.setMessage(mes);
                        // Cancel has no listener attached, so declining never calls
                        // shareShowToPublic.
                        dialog.addNoAction(SkinResourcesUtils.getString(R.string.button_q_xiao));
                        dialog.addYesAction(SkinResourcesUtils.getString(R.string.button_q_ding), new MDialog.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                shareShowToPublic(activity);
                            }
                        });
                        dialog.show();
                    } else {
                        // 但前课程没有作品，直接同步
                        shareShowToPublic(activity);
                    }
                } else {
                    shareShowToPublic(activity);
                }
            }
        });
    }

    private void getShowLessonId(ServiceParam param, Activity activity, final iAsyncCallP1Listener<String> listener) {
        // An id already set, from the constructor or an earlier click, is returned at once with no
        // service call.
        if (mLessonId != null) {
            listener.onFinish(mLessonId);
        } else {
            // Loads the show through the show cache keyed by mUpdateContentId; a show without a
            // lesson yields null.
            ServiceGlobal.showCahe.getShow(param, mUpdateContentId, SkinResourcesUtils.getString(R.string.message_tst_synchronization_course), null, new iAsyncCallP1Listener<SShowDetails>() {
                @Override
                public void onFinish(SShowDetails sShowDetails) {
                    if (sShowDetails.lesson != null) {
                        listener.onFinish(sShowDetails.lesson.lessonId);
                    } else {
                        listener.onFinish(null);
                    }
                }
            });
        }
    }

    private void shareShowToPublic(Activity activity) {
        // The sync is keyed only by mUpdateContentId; the resolved lesson id is not part of this
        // call.
        DCPService.mediaService.syncShow2Lesson(mUpdateContentId, new onServiceListener<ServiceResponse>() {
            @Override
            public void onFinish(ServiceResponse serviceResponse, Exception e) {
                ServiceUtils.checkServiceResponse(activity, serviceResponse, e, SkinResourcesUtils.getString(R.string.message_tst_synchronization_course), true);
            }
        });
    }
}
