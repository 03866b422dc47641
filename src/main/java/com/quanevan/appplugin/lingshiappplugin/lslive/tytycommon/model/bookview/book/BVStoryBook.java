/*
 * Wraps one lesson as a book-view story item, answering content questions from the full Lesson
 * when it is set and otherwise from its LessonCover, and tracks the user's local recording for
 * that lesson. downloadStroy is the main flow: it refreshes the local record, downloads the
 * lesson, and may also fetch the user's latest story (students) or courseware (teachers) from the
 * server or a cache, joining every request through one WaitAllFinishHelper. When a recording file
 * finishes downloading, mLocalRecord is replaced and saved, and asParameter later reads it to
 * build photoshow parameters. The rest covers sharing, video playback with a fallback player, lock
 * and practice state read from the per-lesson UserLessonExtra, and flags set by list and player
 * screens.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.book;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.FileUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.WaitAllFinishHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallP1Listener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader.eDownloadQuene;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader.iLoadingFinishListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.progress.iGroupProgressListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.tracking.TimeTrackerGroup;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.tracking.iTimeTrackerCreator;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.global.ServiceGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.log.model.ApiLogicErrorLog;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ServiceParam;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eSCoreType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.GetShowDetailResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SPagePointRead;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SShow;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SShowDetails;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SShowItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SStoryFull;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SUgcTimeline;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.StoryInfoResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eFileType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eVoiceAssessType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eOpenMode;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eOpenType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.activity.TxVideoPLayerActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.activity.listener.PlayVideoListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.downloadedfile.LoadFileResult;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.LocalRecord;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.BVPhotoshowParameter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.BVStoryLesson;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.eBVShowType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.eEvalutionType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.eLoadStoryType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.iBVPhotoShow;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.iBVStory;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.photoshow.ePhotoShowRecordMode;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table.UserLessonExtra;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table.UserLessonExtraRow;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.DateUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.share.ShareUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.ShowUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Also serves as a list entry for a multi-type adapter (getItemType is fixed at 1) and is
 * Serializable so it can be passed between screens.
 */
public class BVStoryBook extends BVStoryLesson implements iBVPhotoShow,MultiItemEntity, Serializable {
    /**
     * One-time star flags; setVideoPlayed passes !mReadStarGiven and then sets it, so only the
     * first video report asks for a star.
     */
    protected boolean mRecordStarGiven = false;
    protected boolean mReadStarGiven = false;
    protected boolean mPractiseStarGiven = false;
    protected boolean mPlayAudioStarGiven = false;

    /**
     * Media id from the lesson or cover; returned by getMediaId and used as the first key when
     * looking up the local record.
     */
    private String mBookMediaId = null;
    /**
     * Story id given at construction and used as a lookup key in downloadStroy; getStoryId returns
     * the local record's id instead, while getmStoryId returns this value.
     */
    private String mStoryId = null;
    private String mStoryRecordUrl = null;

    /**
     * When non-null this overrides the parent's content type in getContentType; it can differ from
     * the type handed to super, which is narrowed to EduLesson or Agc(Show).
     */
    private eContentType mContentType = null;
    /**
     * Chooses which record source downloadStroy queries; downloadStroy overwrites it with its own
     * loadType argument.
     */
    private eLoadStoryType mLoadStoryType = null;
    /**
     * Date of the user's latest server story; shareStoryBase checks it only in lessonRecord mode
     * to flag an outdated share.
     */
    private String mLessonStoryUpdateTime = null;
    private boolean mIsShowScore = true;
    private eOpenMode mOpenMode = eOpenMode.normal;
    private boolean mCanRecord = true;
    private boolean hasNextVideo = false;//是否有下一条视频或精读

    /**
     * 是否要在自由学习界面显示录音按钮
     */
    private boolean mShowRecordInPhotoshow;

    private boolean playNextVideo = false;    //是否直接播放下一条视频或精读
    /**
     * Position of the book in its category and story lists; -1 means no position has been set.
     */
    int categoryBookIndex = -1;
    int storyBookIndex = -1;
    /**
     * Content id passed to ShareUtils.shareDubbing as the dubbing to share.
     */
    private String mDubContentId;

    /**
     * These three overrides hold no state here: the book has no paid type or task id, and isDone
     * is always false (task completion is tracked separately by isTaskDone).
     */
    @Override
    public String getPaidBookType() {
        return null;
    }

    @Override
    public String getTaskId() {
        return null;
    }

    @Override
    public boolean isDone() {
        return false;
    }



    /**
     * Content type of the loaded recording's source; set by the two record loaders after a
     * successful download or by setSourceContentType, and forwarded by asParameter.
     */
    public eContentType sourceContentType;

    /**
     * Teacher's latest courseware for this lesson, kept only when the server returns an AgcShow;
     * any other type leaves it null.
     */
    private SShow mMyShow;

    private ePhotoShowRecordMode mRecordMode;


    /**
     * Creates a book with no lesson or cover, so the null-checked getters fall back to their
     * defaults.
     */
    public BVStoryBook(ServiceParam param) {
        super(param);
    }


    public boolean ismIsShowScore() {
        return mIsShowScore;
    }

    public void setmIsShowScore(boolean mIsShowScore) {
        this.mIsShowScore = mIsShowScore;
    }

    /**
     * Builds from a full Lesson. The parent receives Agc only when contentType is Agc and
     * EduLesson otherwise (so AgcShow becomes EduLesson here, unlike the LessonCover
     * constructors); version is 0 when lesson is null.
     */
    public BVStoryBook(ServiceParam serviceParam, Lesson lesson, eContentType contentType,
                       String storyId, eLoadStoryType loadStoryType, String storyUpdateTime,
                       boolean showRecordInPhotoshow) {
        super(serviceParam, lesson == null ? null : lesson.getLessonId(), contentType == eContentType.Agc ? contentType : eContentType.EduLesson, lesson == null ? 0 : lesson.getLessonVersion());

        // With a null lesson the media id, local record and cover all stay unset.
        if (lesson != null) {
            mBookMediaId = lesson.getMediaId();
            mLessonId = lesson.getLessonId();
            // Loads the stored recording for this media, lesson and story, so getRecord and
            // asParameter see existing local work.
            mLocalRecord = Global.user.localRecordManager.getLocalRecord(mBookMediaId, mLessonId, mContentType, storyId);
            mLesson = lesson;
            // A cover is derived from the lesson so cover-based getters such as getTitle and
            // getCoverUrl work for this constructor too.
            mLessonCover = new LessonCover(mLesson);
        }

        // mContentType keeps the caller's value even when the parent was given EduLesson;
        // getContentType returns this one.
        mContentType = contentType;
        mStoryId = storyId;
        mLoadStoryType = loadStoryType;
        mLessonStoryUpdateTime = storyUpdateTime;
        mShowRecordInPhotoshow = showRecordInPhotoshow;
    }

    /**
     * Builds from a cover only; the parent always gets EduLesson and the story fields stay null,
     * so the record lookup ignores content type and story.
     */
    public BVStoryBook(ServiceParam serviceParam, LessonCover lessonCover, boolean showRecordInPhotoshow) {
        super(serviceParam, lessonCover == null ? null : lessonCover.getLessonId(), eContentType.EduLesson, lessonCover == null ? 0 : lessonCover.getVersion());

        // When lessonCover is null nothing is assigned, leaving mShowRecordInPhotoshow false
        // whatever was passed.
        if (lessonCover != null) {
            mContentType = null;
            mStoryId = null;
            mBookMediaId = lessonCover.getMediaId();
            mLessonId = lessonCover.getLessonId();
            mLocalRecord = Global.user.localRecordManager.getLocalRecord(mBookMediaId, mLessonId, null, null);
            mLessonCover = lessonCover;

            mLoadStoryType = null;
            mLessonStoryUpdateTime = null;
            mShowRecordInPhotoshow = showRecordInPhotoshow;
        }
    }

    /**
     * Agc and AgcShow reach the parent unchanged; null or any other type becomes EduLesson.
     * Example: EduStory is passed up as EduLesson but still kept in mContentType.
     */
    public BVStoryBook(ServiceParam serviceParam, LessonCover lessonCover, eContentType contentType,
                       String storyId, eLoadStoryType loadStoryType, String storyUpdateTime,
                       boolean showRecordInPhotoshow) {
        super(serviceParam, lessonCover == null ? null : lessonCover.getLessonId(), (contentType == null || !(contentType == eContentType.Agc || contentType == eContentType.AgcShow))
                ? eContentType.EduLesson : contentType, lessonCover == null ? 0 : lessonCover.getVersion());

        if (lessonCover != null) {
            mBookMediaId = lessonCover.getMediaId();
            mLessonId = lessonCover.getLessonId();
            mLocalRecord = Global.user.localRecordManager.getLocalRecord(mBookMediaId, mLessonId, mContentType, storyId);
            mLessonCover = lessonCover;
        }

        // Story fields are assigned even when lessonCover is null, unlike the cover-only
        // constructor.
        mContentType = contentType;
        mStoryId = storyId;
        mLoadStoryType = loadStoryType;
        mLessonStoryUpdateTime = storyUpdateTime;
        mShowRecordInPhotoshow = showRecordInPhotoshow;
    }

    /**
     * Same as the story constructor but without a story id, so mStoryId stays null and the record
     * lookup uses the three-key overload.
     */
    public BVStoryBook(ServiceParam serviceParam, LessonCover lessonCover, eContentType contentType,
                       eLoadStoryType loadStoryType, String storyUpdateTime,
                       boolean showRecordInPhotoshow) {
        super(serviceParam, lessonCover == null ? null : lessonCover.getLessonId(), (contentType == null || !(contentType == eContentType.Agc || contentType == eContentType.AgcShow))
                ? eContentType.EduLesson : contentType, lessonCover == null ? 0 : lessonCover.getVersion());

        // Assigned before the block so the record lookup below is keyed by the caller's content
        // type.
        mContentType = contentType;
        if (lessonCover != null) {
            mBookMediaId = lessonCover.getMediaId();
            mLessonId = lessonCover.getLessonId();
            mLocalRecord = Global.user.localRecordManager.getLocalRecord(mBookMediaId, mLessonId, mContentType);
            mLessonCover = lessonCover;
        }

        mLoadStoryType = loadStoryType;
        mLessonStoryUpdateTime = storyUpdateTime;
        mShowRecordInPhotoshow = showRecordInPhotoshow;
    }

    /**
     * 用于现实为显示时，不允许录音
     */
    public void setCanRecord(boolean canRecord) {
        mCanRecord = canRecord;
    }

    @Override
    public eOpenMode getOpenMode() {
        return mOpenMode;
    }

    @Override
    public void setOpenMode(eOpenMode openMode) {
        mOpenMode = openMode;
    }

    /**
     * Snapshot for the photoshow screen. The local record's content type and story id win over the
     * constructor values, because a downloaded record replaces them; mLocalRecord must be set,
     * which holds after a constructor with a non-null lesson or cover or after downloadStroy.
     */
    @Override
    public BVPhotoshowParameter asParameter() {
        BVPhotoshowParameter parameter = new BVPhotoshowParameter(mServiceParam, mLessonCover,
                mLocalRecord.getContentType() != null ? mLocalRecord.getContentType() : mContentType,
                mLocalRecord.getRow().storyId, mLoadStoryType, mLessonStoryUpdateTime, mShowRecordInPhotoshow);
        parameter.setOpenMode(mOpenMode);
        parameter.setShowScore(mIsShowScore);
        parameter.setCanRecord(mCanRecord);
        parameter.setContentIndexes(mContentIndexes);
        parameter.setSourceContentType(sourceContentType);
        return parameter;
    }

    public void setContentType(eContentType contentType) {
        mContentType = contentType;
    }

    /**
     * Tries the parent's vid, then the cover's, and returns "" rather than null when neither has
     * one.
     */
    @Override
    public String getVideoVid() {
        String vid = super.getVideoVid();
        if (TextUtils.isEmpty(vid)) {
            if (mLessonCover != null && mLessonCover.getVideoVid() != null)
                vid = mLessonCover.getVideoVid();
            else
                vid = "";
        }
        return vid;
    }

    @Override
    public String getMediaId() {
        return mBookMediaId;
    }

    @Override
    public String getID() {
        return mLessonId;
    }

    /**
     * Prefers the full lesson, then the cover, and reports false when neither is set.
     */
    @Override
    public boolean hasVideo() {
        if (mLesson != null)
            return mLesson.hasVideo();
        else if (mLessonCover != null)
            return mLessonCover.hasVideo();
        else
            return false;
    }

    /**
     * The cover's exam URL is used only when the cover says it has an exam; otherwise the full
     * lesson's URL, or null.
     */
    @Override
    public String getExamUrl() {
        if (mLessonCover != null && mLessonCover.hasExamine())
            return mLessonCover.getExamUrl();
        if (mLesson != null)
            return mLesson.getExamUrl();
        return null;
    }

    @Override
    public boolean hasAudio() {
        if (mLesson != null)
            return mLesson.hasAudio();
        else if (mLessonCover != null)
            return mLessonCover.hasAudio();
        else
            return false;
    }

    /**
     * Reads only the cover; null without one.
     */
    @Override
    public String getAudioUrl() {
        if (mLessonCover == null)
            return null;
        else
            return mLessonCover.getAudioUrl();
    }

    @Override
    public boolean hasPictures() {
        if (mLesson != null)
            return mLesson.hasPictures();
        else if (mLessonCover != null)
            return mLessonCover.hasPictures();
        else
            return false;
    }


    /**
     * Also true when the full lesson returns a point-read list, even an empty one, since only null
     * is checked.
     */
    @Override
    public boolean supportPointRead() {
        return super.supportPointRead() || getPagePointReads() != null;
    }

    @Override
    public String getCoverUrl() {
        return mLessonCover.getCoverUrl();
    }

    /**
     * Practised state comes from the cached per-lesson extra; false when no extra exists.
     */
    @Override
    public boolean isPractised() {
        UserLessonExtra lessonExtra = Global.lessonManager.getMyLessonExtra(mLessonCover.getLessonId());
        return lessonExtra != null && lessonExtra.isPractised;
    }

    /**
     * True only with a cover, since getProgress and getValidDate read the cover and otherwise
     * return defaults.
     */
    public boolean canJudgeSmtDone() {
        return this.mLessonCover != null;
    }

    public int getProgress() {
        if (this.mLessonCover != null) {
            return this.mLessonCover.getProgress();
        }
        return 0;
    }

    public String getValidDate() {
        if (this.mLessonCover != null) {
            return this.mLessonCover.getValidDate();
        }
        return "";
    }


    /**
     * Recording is allowed whenever the book has pictures.
     */
    @Override
    public boolean canUserRecord() {
        return hasPictures();
    }


    /**
     * Shares either a recorded story or the lesson. Teachers share as EduShow: the lesson's
     * courseshow when isShowShare, otherwise the story by id. Students share the local record's
     * row with an outdated flag; isStoryShare false falls through to the parent's lesson share.
     */
    public void shareStoryBase(final BaseActivity parentActivity, boolean isStoryShare, boolean isShowShare) {
        // EduShow for teachers and EduStory otherwise; only the student branch passes it on.
        eContentType contentType = Global.user.amITeacher() ? eContentType.EduShow : eContentType.EduStory;
        if (isStoryShare) {//分享story
            boolean isOutdate = false;
            // Outdated is judged only for records loaded through lessonRecord with a known date; a
            // date before today gives true.
            if (mLoadStoryType == eLoadStoryType.lessonRecord && mLessonStoryUpdateTime != null)
                isOutdate = DateUtils.dateTime.isBeforeToday(mLessonStoryUpdateTime);
            if (Global.user.amITeacher()) {//老师
                if (isShowShare) {//分享courseShow
                    ShareUtils.shareEduShow(parentActivity, getLessonId(), getLessonContentType(), mLocalRecord.getStoryId(),
                            getTitle(), getCoverUrl(), ShowUtils.getShowName(Global.user.profile.toSUser()), eContentType.EduShow, SkinResourcesUtils.getString(R.string.button_jiang_jie), Global.subjectConfig.isHasAchievement(), "");
                } else {
                    ShareUtils.shareStory(parentActivity, mLocalRecord.getStoryId(), getTitle(), getCoverUrl(),
                            ShowUtils.getShowName(Global.user.profile.toSUser()), eContentType.EduShow, SkinResourcesUtils.getString(R.string.button_jiang_jie), Global.subjectConfig.isHasAchievement(), "");
                }
            } else {
                ShareUtils.shareStory(parentActivity, isOutdate, mLocalRecord.getRow(), mLesson, contentType);
            }
        } else {//分享lesson
            super.shareLesson(parentActivity);
        }
    }

    /**
     * Uses the nickname, falling back to the username; nothing is shared when no full lesson is
     * set.
     */
    public void shareDubbing(BaseActivity parentActivity) {
        String userName = Global.user.profile.nickname;
        if (userName == null)
            userName = Global.user.profile.username;
        if (mLesson == null)
            return;
        ShareUtils.shareDubbing(parentActivity, mDubContentId, mLesson.getTitle(), mLesson.getCoverUrl(), eContentType.Dubbing, userName,
                SkinResourcesUtils.getString(R.string.enum_etasktype_dubbing), Global.subjectConfig.isHasAchievement(), Global.user.amITeacher(), "");
    }

    /**
     * Starts up to two parallel jobs, the lesson download and possibly a record fetch, each
     * registered as a waiting object on one helper; the final listener receives this book with the
     * combined success once all registered jobs report. A failed record download still reports
     * success, so only a failed lesson download or a missing EduStory fails the whole load.
     */
    @Override
    public void downloadStroy(boolean isNeedOtherRecord, final eLoadStoryType loadType, iGroupProgressListener progressListener, final iLoadingFinishListener<iBVStory> loadFinishListener) {
        // One tracker group is shared by the lesson and record requests so their timing is grouped
        // under this call.
        final TimeTrackerGroup timeTrackerGroup = new TimeTrackerGroup(this, "downloadStroy", 1000 * 30);
        // Re-reads the stored record so the branch choices below use current local state, not what
        // the constructor saw.
        mLocalRecord = Global.user.localRecordManager.getLocalRecord(mBookMediaId, mLessonId, mContentType, mStoryId);

        WaitAllFinishHelper waitAllFinishHelper = new WaitAllFinishHelper("downloadStroy");
        // Waiting objects are created before any request starts so the helper knows every job it
        // must wait for.
        final iAsyncCallListener waitLesson = waitAllFinishHelper.newWaitingObj("waitLesson");
        // Version 0 is requested when there is no cover.
        super.downloadLesson(mServiceParam, isNeedOtherRecord, mLessonCover == null ? 0 : mLessonCover.getVersion(), timeTrackerGroup, progressListener, new iLoadingFinishListener<BVStoryLesson>() {
            @Override
            public void onFinish(boolean success, BVStoryLesson result) {
                // On success the cover takes the downloaded lesson's audio and picture flags so
                // cover-based checks agree with the content.
                if (success) {
                    mLessonCover.updateContent(result.hasAudio(), result.hasPictures());
                }
                waitLesson.onFinish(success);
            }
        });

        // Stores the load type and clears the date so only a fresh server story sets it again.
        mLoadStoryType = loadType;
        mLessonStoryUpdateTime = null;
        if (mLoadStoryType == eLoadStoryType.lessonRecord) {
            // The server is skipped only when a local recording exists and is still pending
            // upload, so unsent local work is not replaced; exists true with pending false still
            // fetches.
            if (!mLocalRecord.isRecordExist() || !mLocalRecord.isPendingUploadRecord()) {
                // Teachers load their courseware (a show); students load their latest story.
                if (Global.user.amITeacher()) {
                    final iAsyncCallListener waitRecord = waitAllFinishHelper.newWaitingObj("waitRecord");
                    DCPService.mediaService.getMyCourseware(getLessonId(), getContentType(),
                            new onServiceListener<GetShowDetailResponse>() {
                                @Override
                                public void onFinish(GetShowDetailResponse response, Exception error) {
                                    // Needs a response, a success flag and show details; anything
                                    // else ends the record job as success.
                                    if (response != null && response.isSucess() && response.showDetails != null) {
                                        if (response.showDetails.contentType == eContentType.AgcShow) {
                                            mMyShow = response.showDetails;
                                        } else {
                                            mMyShow = null;
                                        }
                                        // Marks the lesson as having a recording in the lesson
                                        // manager.
                                        Global.lessonManager.updateRecordLesson(getLessonId(), true);
                                        if (response.showDetails != null) {
                                            // Consistency checks are logged but do not block
                                            // loading; only the first failing check (no user,
                                            // another user, another lesson) is logged, and the
                                            // show is still loaded.
                                            ApiLogicErrorLog log = null;
                                            if (response.showDetails.user == null) {
                                                log = new ApiLogicErrorLog();
                                                log.setMessage("讲解用户为空");
                                            } else if (!Global.user.isMe(response.showDetails.user.userId)) {
                                                log = new ApiLogicErrorLog();
                                                log.setMessage("不是我的讲解");
                                            } else if (!getLessonId().equals(response.showDetails.lessonId)) {
                                                log = new ApiLogicErrorLog();
                                                log.setMessage("不是同一个lesson的讲解");
                                            }
                                            if (log != null) {
                                                log.setResponse("getMyLatestShowOfLesson", response);
                                                log.addLog("lessonId", getLessonId());
                                                DCPService.aliLogService.log(log);
                                            }

                                        }
                                        // waitRecord is handed on; loadRecordFromShow finishes it
                                        // after its own download.
                                        loadRecordFromShow(response.showDetails, timeTrackerGroup, progressListener, waitRecord);
                                    } else {
                                        // Having no courseware is treated as success.
                                        waitRecord.onFinish(true);
                                    }
                                }
                            });
                } else {
                    final iAsyncCallListener waitRecord = waitAllFinishHelper.newWaitingObj("waitRecord");
                    DCPService.mediaService.getMyLatestStoryOfLesson(mServiceParam, getLessonId(),
                            timeTrackerGroup,
                            new onServiceListener<StoryInfoResponse>() {
                                @Override
                                public void onFinish(StoryInfoResponse response, Exception error) {
                                    if (response != null && response.isSucess() && response.story != null) {
                                        // Keeps the story date for the outdated check in
                                        // shareStoryBase.
                                        mLessonStoryUpdateTime = response.story.date;
                                        Global.lessonManager.updateRecordLesson(getLessonId(), true);
                                        if (response.story != null) {
                                            ApiLogicErrorLog log = null;
                                            // Same logging pattern as the teacher branch: a story
                                            // from another user or lesson is logged and still
                                            // loaded.
                                            if (!Global.user.isMe(response.story.userId)) {
                                                log = new ApiLogicErrorLog();
                                                log.setMessage("不是我的录音");
                                            } else if (!getLessonId().equals(response.story.lessonId)) {
                                                log = new ApiLogicErrorLog();
                                                log.setMessage("不是同一个lesson的录音");
                                            }
                                            if (log != null) {
                                                log.setResponse("getMyLatestStoryOfLesson", response);
                                                log.addLog("lessonId", getLessonId());
                                                DCPService.aliLogService.log(log);
                                            }
                                        }
                                        loadRecordFromStory(response.story, timeTrackerGroup, progressListener, waitRecord);
                                    } else {
                                        waitRecord.onFinish(true); // 没有找到录音也视为成功
                                    }
                                }
                            });
                }
            }
        } else if (mLoadStoryType == eLoadStoryType.storyRecord) {
            // Only runs with a stored story id; the record's content type picks the story cache or
            // the show cache, and any other type registers no record job.
            if (!TextUtils.isEmpty(mLocalRecord.getRow().storyId)) {
                if (mLocalRecord.getContentType() == eContentType.EduStory) {
                    final iAsyncCallListener waitRecord = waitAllFinishHelper.newWaitingObj("waitRecord");
                    ServiceGlobal.storyNewCache.getStory(mServiceParam, mLocalRecord.getRow().storyId,
                            SkinResourcesUtils.getString(R.string.message_tst_get_record), timeTrackerGroup,
                            new iAsyncCallP1Listener<SStoryFull>() {
                                @Override
                                public void onFinish(SStoryFull result) {
                                    if (result != null) {
                                        loadRecordFromStory(result, timeTrackerGroup, progressListener, waitRecord);
                                    } else {
                                        // A missing story fails the whole download, unlike the
                                        // show branch below, which treats a missing show as
                                        // success.
                                        waitRecord.onFinish(false);
                                    }
                                }
                            });
                } else if (mLocalRecord.getContentType() == eContentType.EduShow) {
                    final iAsyncCallListener waitRecord = waitAllFinishHelper.newWaitingObj("waitRecord");
                    ServiceGlobal.showCahe.getShow(mServiceParam, mLocalRecord.getRow().storyId,
                            SkinResourcesUtils.getString(R.string.message_tst_get_courseshow), timeTrackerGroup,
                            new iAsyncCallP1Listener<SShowDetails>() {
                                @Override
                                public void onFinish(SShowDetails result) {
                                    if (result != null) {
                                        loadRecordFromShow(result, timeTrackerGroup, progressListener, waitRecord);
                                    } else {
                                        waitRecord.onFinish(true);
                                    }
                                }
                            });
                }
            }
        }

        // Set after every job has been registered; the listener gets this book whatever the
        // outcome.
        waitAllFinishHelper.setOnFinishListener(new iAsyncCallListener() {
            @Override
            public void onFinish(boolean success) {
                loadFinishListener.onFinish(success, BVStoryBook.this);
            }
        });

    }

    /**
     * Reports a PlayVideo score through onFinish; the star is requested only on the first call
     * because the flag is set afterwards.
     */
    public void setVideoPlayed(BaseActivity activity) {
        onFinish(activity, null, getContentType(), null, null, null,
                null, null,
                eSCoreType.PlayVideo, true, !mReadStarGiven,
                eEvalutionType.notSuport, 0);
        mReadStarGiven = true;
    }


    private int mScore; //视频观看成功后的分数
    public void setScore(int score) {
        mScore = score;
    }

    @Override
    public void setLessonId(String lessonId) {
        mLessonId = lessonId;
    }

    @Override
    public String getRecord() {
        // Null when no local record is attached.
        return mLocalRecord != null ? mLocalRecord.getRecord() : null;
    }

    /**
     * Comes from the local record, so after a download it is the id of the loaded story or show.
     */
    public String getStoryId() {
        return mLocalRecord.getStoryId();
    }

    public void setStoryId(String storyId) {
        mStoryId = storyId;
    }

    @Override
    public eContentType getContentType() {
        if (mContentType != null)
            return mContentType;
        else
            return super.getContentType();
    }

    @Override
    public eBVShowType defaultShowType() {
        return eBVShowType.Play;
    }

    @Override
    public void playVideo(BaseActivity parentActivity, iAsyncCallListener finishListener) {
        if (hasVideo()) {
            Global.audioSharePlayer.stop();

            if (Global.common.isOnlineMode() && !TextUtils.isEmpty(getVideoUrl())) {
                TxVideoPLayerActivity.openBookVideo(parentActivity, this, new PlayVideoListener() {
                    @Override
                    public void onError() {
                        playVideoOldWay(parentActivity); // run old video way!
                    }
                });
            } else
                playVideoOldWay(parentActivity); // run old video way!
        }
    }

    /**
     * Same as playVideo but tells the player whether this is a next video, for the continuous-play
     * flow.
     */
    public void playVideo(BaseActivity parentActivity, boolean isNextVideo, iAsyncCallListener finishListener) {
        if (hasVideo()) {
            Global.audioSharePlayer.stop();

            if (Global.common.isOnlineMode() && !TextUtils.isEmpty(getVideoUrl())) {
                TxVideoPLayerActivity.openBookVideo(parentActivity, this, isNextVideo, new PlayVideoListener() {
                    @Override
                    public void onError() {
                        playVideoOldWay(parentActivity); // run old video way!
                    }
                });
            } else
                playVideoOldWay(parentActivity); // run old video way!
        }
    }

    /**
     * Plays the local file when downloaded, else streams with the system player when online;
     * offline with no download does nothing.
     */
    private void playVideoOldWay(BaseActivity parentActivity) {
        if (isVideoDownloaded()) {
            Global.var.videoPlayer.playLocalVideo(parentActivity, getVideo(), mLessonCover.getTitle());
        } else if (Global.common.isOnlineMode()) {
            Global.var.videoPlayer.playUrlVideoBySystem(parentActivity, getVideoUrl(), mLessonCover.getTitle());
        }
    }

    @Override
    public boolean isVideoDownloaded() {
        // The full lesson's download state wins; otherwise the cover's is used, which must then be
        // set.
        if (mLesson != null)
            return mLesson.isVideoDownload();
        else
            return mLessonCover.isVideoDownloaded();
    }

    @Override
    public String getVideo() {
        if (hasVideo())
            return Global.downloadedFileManager.getLocalFilePath(getVideoUrl());
        else
            return null;
    }

    @Override
    public String getVideoUrl() {
        if (super.getVideoUrl() == null)
            return mLessonCover.getVideoUrl();
        else
            return super.getVideoUrl();
    }

    @Override
    public boolean isPendingUploadRecord() {
        return mLocalRecord != null && mLocalRecord.isPendingUploadRecord();
    }

    @Override
    public String getTitle() {
        if (mLessonCover != null)
            return mLessonCover.getTitle();
        else
            return "";
    }

    @Override
    public void updateLesson(Lesson newLesson) {
        super.updateLesson(newLesson);

        newLesson.updateCover(mLessonCover.getRow());
    }

    @Override
    public eVoiceAssessType getVoiceAssess() {
        return mLessonCover.getVoiceAssess();
    }

    @Override
    public boolean isLocked() {
        UserLessonExtra lessonExtra = Global.lessonManager.getMyLessonExtra(mLessonCover.getLessonId());
        if (lessonExtra != null)
            return lessonExtra.isLocked;
        else
            return true;
    }

    @Override
    public boolean hasRelated() {
        UserLessonExtra lessonExtra = Global.lessonManager.getMyLessonExtra(mLessonCover.getLessonId());
        if (lessonExtra != null)
            return lessonExtra.hasRelated;
        else
            return false;
    }

    @Override
    public boolean isRelatedLock() {
        UserLessonExtra lessonExtra = Global.lessonManager.getMyLessonExtra(mLessonCover.getLessonId());
        if (lessonExtra != null)
            return lessonExtra.isRelatedLock;
        else
            return true;
    }

    @Override
    public boolean unlock() {
        UserLessonExtra lessonExtra = Global.lessonManager.getMyLessonExtra(mLessonCover.getLessonId());
        if (lessonExtra != null) {
            lessonExtra.isLocked = false;
            UserLessonExtraRow.saveToDB(lessonExtra);
        }
        return true;
    }

    @Override
    public boolean hasGate() {
        return mLessonCover.hasGate();
    }

    @Override
    public boolean suportEvaluate() {
        if (mLesson != null)
            return mLesson.suportEvaluate();
        else if (mLessonCover != null)
            return mLessonCover.suportEvaluate();
        else
            return false;
    }

    @Override
    public List<String> getTexts() {
        if (mLesson != null)
            return mLesson.getTexts();
        else
            return null;
    }

    @Override
    public List<String> getValidTexts() {
        if (mLesson != null)
            return mLesson.getValidTexts();
        else
            return null;
    }

    @Override
    public List<String> getTransTexts() {
        if (mLesson != null)
            return mLesson.getTransTexts();
        else
            return null;
    }

    @Override
    public List<String> getValidTransTexts() {
        if (mLesson != null)
            return mLesson.getValidTransTexts();
        else
            return null;
    }


    /**
     * Deletes the recording file and then clears the record; does nothing when no recording
     * exists.
     */
    public void delLocalRecord() {
        if (mLocalRecord.isRecordExist()) {
            FileUtils.delFile(mLocalRecord.getRecord());
            mLocalRecord.delRecord();
        }
    }

    /**
     * Picks the first show item of type EduStoryAudio and downloads it with priority. On success
     * it replaces mLocalRecord with an EduShow record keyed by the show id, stores the item's
     * breakpoints and saves it. waitRecord reports success even when no audio item exists or the
     * download fails.
     */
    private void loadRecordFromShow(final SShowDetails show, iTimeTrackerCreator timeTrackerCreator, iGroupProgressListener progressListener, final iAsyncCallListener waitRecord) {
        SShowItem showItem = null;
        if (show.items != null) {
            Iterator<SShowItem> showItemIterator = show.items.iterator();
            while (showItemIterator.hasNext()) {
                SShowItem item = showItemIterator.next();
                if (item.assetType == eFileType.EduStoryAudio) {
                    showItem = item;
                    break;
                }
            }
        }
        if (showItem != null) {
            final String breakpoints = showItem.breakpoints;
            Global.downloadedFileManager.loadFile(showItem.content, eDownloadQuene.priority, timeTrackerCreator, progressListener, new iLoadingFinishListener<LoadFileResult>() {
                @Override
                public void onFinish(boolean success, LoadFileResult recordResult) {
                    if (success) {
                        mLocalRecord = new LocalRecord(Global.user.profile.userId, mLessonCover.getMediaId(),
                                BVStoryBook.this.getLessonId(), eContentType.EduShow, show.id);
                        mLocalRecord.setDownloadedRecord(recordResult.targetFile, breakpoints, true);
                        mLocalRecord.setContentType(eContentType.EduShow);
                        mLocalRecord.saveToDB();
                        // The source type is this book's own content type here, whereas the story
                        // path takes it from the story.
                        sourceContentType = getContentType();
                    }
                    waitRecord.onFinish(true);
                }
            });
        } else {
            waitRecord.onFinish(true);
        }
    }

    /**
     * Downloads the story's recording with priority; on success replaces mLocalRecord with an
     * EduStory record keyed by the story's media id, storing its configs as breakpoints.
     * waitRecord reports success whether or not the download worked.
     */
    private void loadRecordFromStory(final SStoryFull story, iTimeTrackerCreator timeTrackerCreator, iGroupProgressListener progressListener, final iAsyncCallListener waitRecord) {
        Global.downloadedFileManager.loadFile(story.recordUrl, eDownloadQuene.priority, timeTrackerCreator, progressListener, new iLoadingFinishListener<LoadFileResult>() {
            @Override
            public void onFinish(boolean success, LoadFileResult recordResult) {
                if (success) {
                    mLocalRecord = new LocalRecord(Global.user.profile.userId, mLessonCover.getMediaId(),
                            BVStoryBook.this.getLessonId(), eContentType.EduStory, story.mediaId);
                    mLocalRecord.setDownloadedRecord(recordResult.targetFile, story.configs, true);
                    mLocalRecord.setContentType(eContentType.EduStory);
                    mLocalRecord.saveToDB();
                    sourceContentType = story.sourceContentType;
                }
                waitRecord.onFinish(true);
            }
        });
    }

    @Override
    public boolean hasPointReadsThisPage(int pageSeq) {
        // False without a full lesson; the point-read getters below likewise return null in that
        // case.
        return mLesson != null && mLesson.hasPointReadsThisPage(pageSeq);
    }

    @Override
    public ArrayList<SPagePointRead> getPagePointReads() {
        if (mLesson != null)
            return mLesson.getPagePointReads();
        else
            return null;
    }

    @Override
    public ArrayList<SPagePointRead> getValidPagePointReads() {
        if (mLesson != null)
            return mLesson.getValidPagePointReads();
        else
            return null;
    }

    @Override
    public SUgcTimeline getUgcTimeline() {
        if (mLesson == null)
            return null;
        return super.getUgcTimeline();
    }

    /**
     * 是否有配音
     */
    @Override
    public boolean hasDubbing() {
        return mLessonCover != null && mLessonCover.hasDubbing();
    }

    private boolean isWatchVideoTask;

    /**
     * 是否应该记录观看视频观看成功的跟读
     */
    public void setWatchVideoTask(boolean watchVideoTask) {
        isWatchVideoTask = watchVideoTask;
    }

    @Override
    public eOpenType getOpenType() {
        // Falls back to open_1 without a cover.
        if (mLessonCover != null) {
            return mLessonCover.getOpenType();
        }
        return eOpenType.open_1;
    }

    /**
     * Forwarded unchanged by asParameter to the photoshow screen.
     */
    private int[] mContentIndexes;//包含的可以点读自由录制的内容索引


    public void setContentIndexes(int[] mContentIndexes) {
        this.mContentIndexes = mContentIndexes;
    }


    @Override
    public boolean hasLinkUrl() {
        // Full lesson first, then the cover, else false.
        if (mLesson != null) {
            return mLesson.hasLinkUrl();
        } else if (mLessonCover != null) {
            return mLessonCover.hasLinkUrl();
        }
        return false;
    }

    @Override
    public String getLinkUrl() {
        // Cover link first when it has one, then the full lesson's, else null.
        if (mLessonCover != null && mLessonCover.hasLinkUrl()) {
            return mLessonCover.getLinkUrl();
        }
        if (mLesson != null) {
            return mLesson.getLinkUrl();
        }
        return null;
    }


    public int getStoryBookIndex() {
        return storyBookIndex;
    }

    public int getCategoryBookIndex() {
        return categoryBookIndex;
    }

    public void setCategoryBookIndex(int categoryBookIndex) {
        this.categoryBookIndex = categoryBookIndex;
    }

    public void setStoryBookIndex(int storyBookIndex) {
        this.storyBookIndex = storyBookIndex;
    }

    public String getmStoryId() {
        return mStoryId;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    /**
     * Marks the book as first or last in its list; both default to false.
     */
    boolean isLast;
    boolean isFirst;

    /**
     * 是否从测评进入
     */
    private boolean isExamine = false;

    public boolean isExamine() {
        return isExamine;
    }

    public void setExamine(boolean examine) {
        isExamine = examine;
    }

    @Override
    public String getAudioSecond() {
        if (mLesson != null && mLesson.getAudioSecond() != null) {
            return mLesson.getAudioSecond();
        }
        if (mLessonCover != null) {
            return mLessonCover.getAudioSecond();
        }
        return "";
    }

    @Override
    public String getVideoSecond() {
        if (mLesson != null && mLesson.getVideoSecond() != null) {
            return mLesson.getVideoSecond();
        }
        if (mLessonCover != null) {
            return mLessonCover.getVideoSecond();
        }
        return "";
    }

    /**
     * Task completion flag toggled by setTaskDone and setTaskUnDone; independent of isDone, which
     * is always false.
     */
    boolean isTaskDone;

    public void setTaskDone() {
        isTaskDone = true;
    }

    public void setTaskUnDone() {
        isTaskDone = false;
    }

    public boolean isTaskDone() {
        return isTaskDone;
    }

    /**
     * Null after the ServiceParam-only constructor or when built with a null lesson or cover; the
     * null-checked getters then return defaults.
     */
    private LessonCover mLessonCover;

    /**
     * Replaced by downloadStroy and by the two record loaders after a successful download.
     */
    private LocalRecord mLocalRecord;


    private boolean mFromCreation = false;

    public boolean isFromCreation() {
        return mFromCreation;
    }

    public void setFromCreation(boolean fromCreation) {
        mFromCreation = fromCreation;
    }

    public LessonCover getLessonCover() {
        return mLessonCover;
    }

    public boolean isHasNextVideo() {
        return hasNextVideo;
    }

    public void setHasNextVideo(boolean hasNextVideo) {
        this.hasNextVideo = hasNextVideo;
    }

    public boolean isPlayNextVideo() {
        return playNextVideo;
    }

    public void setPlayNextVideo(boolean playNextVideo) {
        this.playNextVideo = playNextVideo;
    }

    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public int getCycle() {
        return 1;
    }

    private boolean continueFromLastTime;//是否继续上次观看

    public boolean isContinueFromLastTime() {
        return continueFromLastTime;
    }

    public void setContinueFromLastTime(boolean continueFromLastTime) {
        this.continueFromLastTime = continueFromLastTime;
    }

    private boolean isRememberVideoProgress; //是否记录上次看到的时间

    public boolean isRememberVideoProgress() {
        return isRememberVideoProgress;
    }

    public void setRememberVideoProgress(boolean rememberVideoProgress) {
        isRememberVideoProgress = rememberVideoProgress;
    }

    /**
     * 源数据类型
     */
    public void setSourceContentType(eContentType contentType) {
        sourceContentType = contentType;
    }

}
