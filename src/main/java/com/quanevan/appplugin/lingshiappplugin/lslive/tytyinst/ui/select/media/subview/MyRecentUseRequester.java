/*
 * Builds "recent use" records for the signed-in user, sends them to the assignment service, and
 * pages through the user's recently used papers for a list view. The static factories fill a
 * RecentUseContent from Global.user plus the caller's ids. The recordRecent variants pass that
 * object to setRecentUse, and their results are only logged or forwarded. An instance comes from
 * createRecentUse. Its onRequesterData chooses the teacher list or the assignment list by
 * mIsFromTeach and hands each page to the supplied receiver.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview;

import android.content.Context;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader.iLoadingFinishListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Paper;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.PapersResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.RecentOfflineTeacherUseContent;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.RecentUseContent;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eUseType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.logger.Logger;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.iSearchKey;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.LSError;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.datarequester.RequesterBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iArrayDataReceiver;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iPageDataRequester;

import java.util.List;

public class MyRecentUseRequester extends RequesterBase<PapersResponse, Paper>
        implements iPageDataRequester<Paper> {

    public iSearchKey mSearchKeyListener;
    /**
     * Sent unchanged as the use-type filter to whichever list query onRequesterData calls.
     */
    private eUseType mUseType;

    /**
     * Reads instId and userId from Global.user, so a user with adInst and profile must already be
     * set or this throws. The use type is always workcell.
     */
    public static RecentUseContent createRecentArgu(String contentId, eContentType contentType) {
        RecentUseContent argu = new RecentUseContent();
        argu.instId = Global.user.adInst.id;
        argu.userId = Global.user.profile.userId;
        argu.contentId = contentId;
        argu.contentType = contentType;
        argu.useType = eUseType.workcell;

        return argu;
    }
    // 专门给离线授课创建最近文档请求参数
    public static RecentUseContent createOfflineTeacherRecentArgu(String contentId, eContentType contentType, String lessonId, String lessonIndex, String chapterId, String chapterIndex) {
        // The subclass instance is returned as RecentUseContent so that recordRecent and
        // setRecentUse accept it unchanged. It adds the lesson and chapter position and marks the
        // use type offlineclasses.
        RecentOfflineTeacherUseContent argu = new RecentOfflineTeacherUseContent();
        argu.instId = Global.user.adInst.id;
        argu.userId = Global.user.profile.userId;
        argu.contentId = contentId;
        argu.contentType = contentType;
        argu.useType = eUseType.offlineclasses;
        argu.lessonId = lessonId;
        argu.lessonIndex = lessonIndex;
        argu.chapterId = chapterId;
        argu.chapterIndex = chapterIndex;
        return argu;
    }

    /**
     * Same as the two-argument factory, except the caller picks the use type instead of getting
     * workcell.
     */
    public static RecentUseContent createRecentArgu(String contentId, eContentType contentType, eUseType useType) {
        RecentUseContent argu = new RecentUseContent();
        argu.instId = Global.user.adInst.id;
        argu.userId = Global.user.profile.userId;
        argu.contentId = contentId;
        argu.contentType = contentType;
        argu.useType = useType;

        return argu;
    }

    /**
     * Also records which content this one was opened from; the use type is still fixed to
     * workcell.
     */
    public static RecentUseContent createRecentArgu(String contentId, eContentType contentType, String sourceContentId, eContentType sourceContentType) {
        RecentUseContent argu = new RecentUseContent();
        argu.instId = Global.user.adInst.id;
        argu.userId = Global.user.profile.userId;
        argu.contentId = contentId;
        argu.contentType = contentType;
        argu.sourceContentId = sourceContentId;
        argu.sourceContentType = sourceContentType;
        argu.useType = eUseType.workcell;

        return argu;
    }


    /**
     * Fire-and-forget: success means no exception and a non-null response, and either outcome is
     * only written to the debug log.
     */
    public static void recordRecent(String contentId, eContentType contentType) {
        RecentUseContent argu = createRecentArgu(contentId, contentType);
        DCPService.assignmentService.setRecentUse(argu, new onServiceListener<ServiceResponse>() {
            @Override
            public void onFinish(ServiceResponse returnValue, Exception ex) {
                if (ex == null && returnValue != null) {
                    Logger.d("添加到最近使用成功");
                } else {
                    Logger.d("添加到最近使用失败");
                }
            }
        });
    }

    /**
     * Same flow as recordRecent, but the argument carries the offline lesson and chapter fields.
     */
    public static void recordOfflineTeachRecent(String contentId, eContentType contentType, String lessonId, String lessonIndex, String chapterId, String chapterIndex) {
        RecentUseContent argu = createOfflineTeacherRecentArgu(contentId, contentType, lessonId, lessonIndex, chapterId, chapterIndex);
        DCPService.assignmentService.setRecentUse(argu, (returnValue, ex) -> {
            if (ex == null && returnValue != null) {
                Logger.d("添加到最近使用成功");
            } else {
                Logger.d("添加到最近使用失败");
            }
        });
    }

    /**
     * Builds the argument with source content attached and then logs the result like the other
     * recordRecent overloads.
     */
    public static void recordRecent(String contentId, eContentType contentType, String sourceContentId, eContentType sourceContentType) {
        RecentUseContent argu = createRecentArgu(contentId, contentType, sourceContentId, sourceContentType);
        DCPService.assignmentService.setRecentUse(argu, new onServiceListener<ServiceResponse>() {
            @Override
            public void onFinish(ServiceResponse returnValue, Exception ex) {
                if (ex == null && returnValue != null) {
                    Logger.d("添加到最近使用成功");
                } else {
                    Logger.d("添加到最近使用失败");
                }
            }
        });
    }

    /**
     * Delegates with a null listener, so the only effect visible to the caller is the log line.
     */
    public static void recordRecent(RecentUseContent argu) {
        recordRecent(argu, null);
    }

    /**
     * The caller builds the argument, so any factory result, including the offline subclass, can
     * be sent here. The listener, if given, is called after logging on both outcomes with true and
     * the raw response, which is null when the request failed.
     */
    public static void recordRecent(RecentUseContent argu, iLoadingFinishListener finishListener) {
        DCPService.assignmentService.setRecentUse(argu, new onServiceListener<ServiceResponse>() {
            @Override
            public void onFinish(ServiceResponse returnValue, Exception ex) {
                if (ex == null && returnValue != null) {
                    Logger.d("添加到最近使用成功");
                } else {
                    Logger.d("添加到最近使用失败");
                }
                if (finishListener != null) {
                    finishListener.onFinish(true, returnValue);
                }
            }

        });
    }

    /**
     * Optional and may be null; only the teacher branch of onRequesterData reports to it.
     */
    private final iAsyncCallListener mDataListListener;

    /**
     * Defaults to the non-teacher branch with no data listener, so pages come from
     * getRecentAssignts.
     */
    public static iPageDataRequester<Paper> createRecentUse(Context context, eUseType useType) {
        return createRecentUse(context, useType, false, null);
    }


    public static iPageDataRequester<Paper> createRecentUse(Context context
            , eUseType useType, boolean isFromTeach, iAsyncCallListener dataListListener) {
        return new MyRecentUseRequester(context, useType, isFromTeach, dataListListener);
    }

    /**
     * Chooses between getRecentTeacherList and getRecentAssignts for every page request.
     */
    private boolean mIsFromTeach;

    private MyRecentUseRequester(Context context, eUseType useType, boolean isFromTeach, iAsyncCallListener dataListListener) {
        // The base class receives the context, later used here as mContext, and a skin-resolved
        // message string.
        super(context, SkinResourcesUtils.getString(R.string.message_tst_get_book));
        this.mUseType = useType;
        this.mIsFromTeach = isFromTeach;
        this.mDataListListener = dataListListener;
    }

    /**
     * start is the offset of the requested page and count is its size; both go straight to the
     * service call.
     */
    @Override
    public void onRequesterData(final int start, int count, final iArrayDataReceiver<Paper> dataReceiver) {

        if (mIsFromTeach) {
            DCPService.assignmentService.getRecentTeacherList(mUseType, start, count, new onServiceListener<PapersResponse>() {
                @Override
                public void onFinish(PapersResponse returnValue, Exception ex) {
                    // Only a response that passes this check is read, so returnValue is non-null
                    // inside this branch.
                    if (ServiceUtils.checkRequestServiceResponse(mContext, returnValue, ex)) {

                        // Reports whether the list has any data at all. A non-empty page or any
                        // later page (start > 0) counts as true. For example, start 0 with an
                        // empty list gives false, while start 20 with an empty list gives true
                        // because earlier pages existed.
                        if (mDataListListener != null) {
                            mDataListListener.onFinish(
                                    (returnValue.teacherPaperLessons != null
                                            && !returnValue.teacherPaperLessons.isEmpty()) || start > 0);
                        }
                        // The teacher branch delivers teacherPaperLessons, not papers, from the
                        // same response type.
                        dataReceiver.receiveArray(returnValue.teacherPaperLessons, null);
                    } else {
                        // A failed check passes a null array and wraps ex in an LSError. ex can be
                        // null here when the failure came from the response rather than an
                        // exception.
                        dataReceiver.receiveArray(null, new LSError(ex));
                    }
                }
            });
        } else {
            // The non-teacher branch skips the data listener and delivers the papers field.
            DCPService.assignmentService.getRecentAssignts(mUseType, start, count, new onServiceListener<PapersResponse>() {

                @Override
                public void onFinish(PapersResponse returnValue, Exception ex) {
                    if (ServiceUtils.checkRequestServiceResponse(mContext, returnValue, ex)) {
                        dataReceiver.receiveArray(returnValue.papers, null);
                    } else {
                        dataReceiver.receiveArray(null, new LSError(ex));
                    }
                }
            });
        }
    }

    /**
     * Reads only papers, so a response from the teacher query yields whatever that field holds,
     * not teacherPaperLessons.
     */
    @Override
    protected List<Paper> getData(PapersResponse returnValue) {
        return returnValue.papers;
    }
}
