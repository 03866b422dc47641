/*
 * Queues share channel names and, when run, reports them to the share-count services according to
 * the share type the constructor set. Callers add channels with addShare, may set the URL,
 * Activity and daily-sign flag, then call run, which as a Runnable can also be posted; run sends
 * one request per queued channel, or one achievement submission in the share branch, and then
 * empties the queue. For media and AI types an accepted count response can show a
 * RewardPopupwindow on the given Activity and posts delayed reward and score notifications through
 * Global.var.messageHandler.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools;

import android.app.Activity;
import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShareCountArgu;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.ShareCountResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.message.MessageID;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.common.RewardPopupwindow;

import java.util.ArrayList;

public class UpdateShareCount implements Runnable {

    private Activity mActivity;
    private String mShareId;
    private String mShareUrl;
    private String mTaskId;
    private boolean mDailySignShared;

    public enum ShareType {
        share,
        lesson,
        media,
        punchCard,
        aiDialogue,
        aiTeacherDialogue
    }

    private ShareType mShareType;

    /**
     * Duplicates are kept, so adding the same channel twice sends two requests on run.
     */
    private ArrayList<String> mShares = new ArrayList<>();
    private eContentType mContentType;
    private String mMediaId;
    private String mLessonId;
    /**
     * Set in the media branch only when at least one channel is queued and mMediaId is not null.
     */
    public boolean mUpdateFinish = false;

    private RewardPopupwindow mRewardPopupwindow;

    /**
     * Media type: contentType and taskId go into every request built by updateContentShareCount.
     */
    public UpdateShareCount(eContentType contentType, String mediaId, String taskId) {
        mShareType = ShareType.media;
        mMediaId = mediaId;
        mLessonId = null;
        mContentType = contentType;
        mTaskId = taskId;
    }

    /**
     * Lesson type with EduLesson as the content type; mTaskId stays null here.
     */
    public UpdateShareCount(String mediaId, String lessonId) {
        mShareType = ShareType.lesson;
        mMediaId = mediaId;
        mLessonId = lessonId;
        mContentType = eContentType.EduLesson;
    }

    public void isdailySignShared(boolean dailySignShared) {
        mDailySignShared = dailySignShared;
    }

    public void resetShareUrl(String shareUrl) {
        mShareUrl = shareUrl;
    }

    public void setContext(Activity activity) {
        mActivity = activity;
    }

    public void addShare(String share) {
        mShares.add(share);
    }

    @Override
    public void run() {
        try {
            // The share branch submits only the first queued entry; lesson needs both ids and
            // media needs the media id; the AI branches pass every entry straight on, relying on
            // updateContentShareCount to drop requests whose content type or media id is null.
            switch (mShareType) {
                case share:
                    if (!TextUtils.isEmpty(mShareId)) {

                        if ((mShares != null) && (mShares.size() > 0)) {
                            submitShareType(mShareId, mShares.get(0));
                        }
                    }
                    break;
                case lesson:
                    if ((mLessonId != null) && (mMediaId != null)) {
                        for (String share : mShares) {
                            updateLessonShareCount(share, mMediaId, mLessonId, mShareUrl);
                        }
                    }
                    break;
                case media:
                    if (mMediaId != null) {
                        for (String share : mShares) {
                            mUpdateFinish = true;
                            updateContentShareCount(mActivity, share, mContentType, mMediaId, mShareUrl, mTaskId);
                        }
                    }
                    break;
                case aiDialogue:
                case aiTeacherDialogue:
                    for (String share : mShares) {
                        updateContentShareCount(mActivity, share, mContentType, mMediaId, mShareUrl, mTaskId);
                    }
                    break;
            }
            // Clearing after the switch means a second run with no new addShare sends nothing. An
            // exception inside a branch skips this clear, leaving the entries queued.
            mShares.clear();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void submitShareType(String contentId, String shareType) {

        // The response is ignored; the call neither retries nor changes any state.
        DCPService.achievementsService.submitShareType(contentId, shareType, new onServiceListener<ServiceResponse>() {
            @Override
            public void onFinish(ServiceResponse response, Exception exception) {
            }
        });
    }

    /**
     * ArrayList.remove(Object) drops only the first matching entry, so one of two duplicates
     * remains.
     */
    public void cancel(String share) {
        mShares.remove(share);
    }

    public void cancel() {
        mShares.clear();
    }

    public void updateLessonShareCount(String share, String mediaId, String lessonId, String shareUrl) {
        // The argument is built only when both ids are present; otherwise no request is made, and
        // the count response is ignored.
        SShareCountArgu argu = null;
        if (lessonId != null) {
            if (mediaId != null) {
                argu = SShareCountArgu.createShareLesson(share, mediaId, lessonId, shareUrl);
            }
        }

        if (argu != null) {
            DCPService.shareService.shareCount(argu, new onServiceListener<ShareCountResponse>() {
                @Override
                public void onFinish(ShareCountResponse r, Exception e) {
                }
            });
        }
    }


    public void updateContentShareCount(Activity activity, String share, eContentType contentType, String mediaId, String shareUrl, String taskId) {
        SShareCountArgu argu = null;
        if (contentType != null) {
            if (mediaId != null) {
                argu = SShareCountArgu.createShareContent(share, contentType, mediaId, shareUrl, taskId);
            }
        }
        if (argu != null) {
            DCPService.shareService.shareCount(argu, new onServiceListener<ShareCountResponse>() {
                @Override
                public void onFinish(ShareCountResponse response, Exception e) {
                    // Only codes 0, -6000 and -6002 go on; a null response or any other code ends
                    // the callback with no popup and no notifications. Example: -6000 shows the
                    // popup with both code-derived flags false and sends NotifyRewardUpdate with
                    // false.
                    if (null == response) {
                        return;
                    }
                    if (!(response.code == 0 || response.code == -6000 || response.code == -6002)) {
                        return;
                    }

                    // The popup needs a live Activity and a subject configured with achievements;
                    // when either is missing, the notifications below are still sent.
                    if (activity != null && !activity.isFinishing() && Global.subjectConfig.isHasAchievement()) {
                        // no reward popup and no notifications in portrait app or for AI teacher dialogue
                        if (Global.isPortraitApp() || mShareType == ShareType.aiTeacherDialogue) {
                            return;
                        }
                        // The third argument is true only for code 0 and the last only for code
                        // -6002; each accepted response builds a new popup and replaces the stored
                        // one.
                        mRewardPopupwindow = new RewardPopupwindow(activity,
                                contentType,
                                response.code == 0,
                                true,
                                false,
                                response.code == -6002);
                        mRewardPopupwindow.show();
                    }
                    // Both messages are posted with a delay argument of 2000; the reward message
                    // carries whether the code was 0, and the score message carries no payload.
                    Global.var.messageHandler.sendMessageDelay(MessageID.NotifyRewardUpdate, response.code == 0 ? true : false, 2000);
                    Global.var.messageHandler.sendMessageDelay(MessageID.NotifyScoreUpdated, null, 2000);

                }
            });
        }
    }
}
