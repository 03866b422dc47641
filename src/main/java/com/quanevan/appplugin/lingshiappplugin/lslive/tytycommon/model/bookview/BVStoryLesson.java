/*
 * Wraps one lesson record with its id, content type, version and service parameters, and gives
 * null-safe access to its media, texts, point-read pages and flags. The Lesson can be supplied
 * directly or looked up from the global lesson manager when an id is given. It can also be filled
 * in later by downloadLesson, updateLesson or setLesson, and until then most getters return null
 * or false. Content-index and point-read validation are forwarded to the lesson when one is
 * present. The onFinish overloads form a chain for speech evaluation results whose end methods do
 * nothing in this class.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview;

import android.app.Activity;
import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader.iLoadingFinishListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.progress.iGroupProgressListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.tracking.iTimeTrackerCreator;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ServiceParam;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eSCoreType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.PagePointReadItemArgus;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SPagePointRead;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SUgcTimeline;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eOpenMode;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.book.Lesson;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.thirdparty.iflytek.common.iEvaluateResult;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.share.ShareUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BVStoryLesson implements Serializable {
    /**
     * mLessonId can change apart from mLesson through setLessonId. The id used for downloads and
     * explanation lookups may then differ from the loaded lesson's own id.
     */
    protected String mLessonId;
    protected eContentType mLessonContentType;
    protected Lesson mLesson;
    protected ServiceParam mServiceParam;
    /**
     * Stays 0 unless the four-argument id constructor sets it; updateLesson and setLesson leave it
     * unchanged.
     */
    protected int mLessonVersion;
    protected boolean isScoreShowCloseBtn ;

    /**
     * lesson must be non-null, since its id and content type are read at once; the version keeps
     * its default of 0.
     */
    public BVStoryLesson(ServiceParam serviceParam, Lesson lesson) {
        mServiceParam = serviceParam;

        mLessonId = lesson.getLessonId();
        this.mLessonId = lesson.getLessonId();
        this.mLessonContentType = lesson.getContentType();
        this.mLesson = lesson;
    }

    public BVStoryLesson(ServiceParam serviceParam, String lessonId, eContentType contentType) {
        this(serviceParam, lessonId, contentType, 0);
    }

    public BVStoryLesson(ServiceParam serviceParam, String lessonId, eContentType contentType, int lessonVersion) {
        mServiceParam = serviceParam;
        // With an empty or null id, only the service parameters are stored, leaving the id,
        // content type and lesson null.
        if (!TextUtils.isEmpty(lessonId)) {
            this.mLessonId = lessonId;
            this.mLessonContentType = contentType;
            this.mLessonVersion = lessonVersion;
            // serviceParam must be non-null here because its serverId keys the lookup. The getters
            // below all check mLesson for null before using it.
            this.mLesson = Global.lessonManager.getLesson(serviceParam.serverId, lessonId, contentType, lessonVersion);
        }
    }

    public BVStoryLesson(ServiceParam serviceParam) {
        mServiceParam = serviceParam;
    }

    /**
     * Uses version 0 and validates the indexes only when a lesson was resolved.
     */
    public BVStoryLesson(ServiceParam serviceParam, String lessonId, eContentType contentType, int[] contentIndexes) {
        this(serviceParam, lessonId, contentType);
        if (contentIndexes != null && mLesson != null) {
            mLesson.checkValidLesson(contentIndexes);
        }
    }

    /**
     * Does nothing when either the indexes or the lesson is null.
     */
    public void checkValidLesson(int[] contentIndexes) {
        if (contentIndexes != null && mLesson != null) {
            mLesson.checkValidLesson(contentIndexes);
        }
    }

    public void checkValidPointReadItem(List<PagePointReadItemArgus> pointReadIndexList) {
        if (mLesson != null) {
            mLesson.checkValidPointReadItem(pointReadIndexList);
        }
    }

    /**
     * Replaces the lesson and takes on its id and content type; lesson must be non-null. setLesson
     * below does the same.
     */
    public void updateLesson(Lesson lesson) {
        mLesson = lesson;
        mLessonId = lesson.getLessonId();
        mLessonContentType = lesson.getContentType();
    }

    public boolean isDownloaded() {
        return mLesson != null && mLesson.isDownloaded();
    }

    public boolean hasLesson() {
        return mLesson != null;
    }

    /**
     * Unlike hasVideo, hasAudio and hasPictures report true when no lesson is loaded, so an
     * unloaded lesson counts as having audio and pictures.
     */
    public boolean hasAudio() {
        return mLesson == null || mLesson.hasAudio();
    }

    public boolean isAudioDownloaded() {
        // True as soon as the lesson's getAudio result is non-null; the URL is not consulted.
        return mLesson != null && mLesson.getAudio() != null;
    }

    public boolean hasPictures() {
        return mLesson == null || mLesson.hasPictures();
    }

    public boolean hasVideo() {
        return mLesson != null && mLesson.hasVideo();
    }

    public boolean isVideoDownloaded() {
        return mLesson != null && mLesson.isVideoDownload();
    }

    public String getAudio() {
        String result = null;
        if (mLesson != null) result = mLesson.getAudio();
        return result;
    }

    public String getAudioUrl() {
        String result = null;
        if (mLesson != null) result = mLesson.getAudioUrl();
        return result;
    }

    public eContentType getLessonContentType() {
        return mLessonContentType;
    }

    public String getVideo() {
        String result = null;
        if (mLesson != null) result = mLesson.getVideo();
        return result;
    }

    public String getVideoUrl() {
        String result = null;
        if (mLesson != null) result = mLesson.getVideoUrl();
        return result;
    }

    @Deprecated
    public String getVideoVid() {
        String result = null;
        if (mLesson != null) result = mLesson.getVideoVid();
        return result;
    }


    public String getExamUrl() {
        String result = null;
        if (mLesson != null) result = mLesson.getExamUrl();
        return result;
    }

    public String getTitle() {
        String result = null;
        if (mLesson != null) result = mLesson.getTitle();
        return result;
    }

    /**
     * Falls back to EduLesson when there is no lesson. getLessonContentType instead returns the
     * stored field, which is null after the empty-id constructor.
     */
    public eContentType getContentType() {
        return (mLesson != null) ? mLesson.getContentType() : eContentType.EduLesson;
    }

    public boolean supportPointRead() {
        return mLesson != null && mLesson.supportPointRead();
    }

    public SUgcTimeline getUgcTimeline() {
        SUgcTimeline result = null;
        if (mLesson != null) result = mLesson.getUgcTimeline();
        return result;
    }

    public boolean hasPointReadsThisPage(int pageIndex) {
        // ArrayList.get throws IndexOutOfBoundsException for a pageIndex outside the list, so the
        // index must lie within the page point-read list. An entry that exists but is null counts
        // as no point reads.
        return (mLesson != null && mLesson.getPagePointReads() != null && mLesson.getPagePointReads().get(pageIndex) != null) ? true : false;
    }

    public ArrayList<SPagePointRead> getPagePointReads() {
        ArrayList<SPagePointRead> result = null;
        if (mLesson != null) result = mLesson.getPagePointReads();
        return result;
    }

    public ArrayList<SPagePointRead> getValidPagePointReads() {
        ArrayList<SPagePointRead> result = null;
        if (mLesson != null) result = mLesson.getValidPagePointReads();
        return result;
    }

    /**
     * Fixed at false in this class, as is isPendingUploadRecord.
     */
    public boolean hasReview() {
        return false;
    }


    public void shareLesson(final BaseActivity activity) {
        if (mLesson != null) {
            // Audio sharing is refused only for a lesson that has video but neither audio nor
            // pictures. Video only gives false; audio plus video gives true; no media at all also
            // gives true.
            boolean allowShareAudio = mLesson.hasAudio() || mLesson.hasPictures() || !mLesson.hasVideo();

            ShareUtils.shareLesson(activity, mLesson, true, allowShareAudio);
        }
    }

    public void downloadLesson(ServiceParam serviceParam, boolean scoreable, int lessonPoint, iTimeTrackerCreator creator,
                               iGroupProgressListener groupProgressListener, final iLoadingFinishListener<BVStoryLesson> listener) {
        // Uses the serviceParam argument rather than mServiceParam, and passes lessonPoint along
        // with the current mLessonId.
        Global.lessonManager.prepareOpenLesson(serviceParam, mLessonId, lessonPoint, scoreable, creator,
                groupProgressListener, new iLoadingFinishListener<Lesson>() {
                    @Override
                    public void onFinish(boolean success, Lesson lesson) {
                        // On success the downloaded lesson replaces the wrapped one before the
                        // callback, so the listener sees the updated wrapper. On failure the
                        // previous lesson is kept.
                        if (success) {
                            updateLesson(lesson);
                        }

                        // listener is called on both outcomes and must be non-null.
                        listener.onFinish(success, BVStoryLesson.this);
                    }
                });
    }

    public String getLessonId() {
        return mLessonId;
    }

    /**
     * Same value as getLessonId.
     */
    public String getContentId() {
        return mLessonId;
    }

    public int getLessonVersion() {
        return mLessonVersion;
    }

    public ArrayList<String> getPictures() {
        ArrayList<String> pictures = null;
        if (mLesson != null) pictures = mLesson.getPictures();

        return pictures;
    }

    private String mSetLessonId;

    public void setLessonId(String lessonId) {
        // Only the id changes; mLesson and the content type keep their old values.
        mLessonId = lessonId;
    }

    //语音评测结果*****************
    public void onFinish(final Activity activity, String evaluationType, eContentType entrySource,
                         String contentID, final int[] phonemeScore, final List<String> audioUrlList, List<iEvaluateResult> evalList,
                         List<String> currentPhonemesList, eSCoreType coreType, boolean isBroadcastSuccess, boolean isUgcLesson,
                         eEvalutionType evalutionLessonType, int contentIndex, boolean fRestLesson) {


    }
    /**
     * Does nothing in this class. The rating-carrying forwarding overload below ends here with
     * fRestLesson set to false.
     */
    public void onFinish(final Activity activity, String evaluationType, eContentType entrySource,
                         String contentID, final int[] phonemeScore, final List<String> audioUrlList, List<iEvaluateResult> evalList,
                         List<String> currentPhonemesList, eSCoreType coreType, boolean isBroadcastSuccess, boolean isUgcLesson,
                         eEvalutionType evalutionLessonType, int contentIndex, boolean fRestLesson, int rating) {


    }

    /**
     * Forwards to the variant without rating, filling fRestLesson with false.
     */
    public void onFinish(final Activity activity, String evaluationType, eContentType entrySource,
                         String contentID, final int[] phonemeScore, final List<String> audioUrlList, List<iEvaluateResult> evalList,
                         List<String> currentPhonemesList, eSCoreType coreType, boolean isBroadcastSuccess, boolean isUgcLesson,
                         eEvalutionType evalutionLessonType, int contentIndex) {
        onFinish(activity, evaluationType, entrySource, contentID, phonemeScore, audioUrlList, evalList,
                currentPhonemesList, coreType, isBroadcastSuccess, isUgcLesson, evalutionLessonType, contentIndex, false);
    }

    /**
     * Same forwarding with the rating kept. The wave list is passed in the audioUrlList position.
     */
    public void onFinish(final Activity activity, String evaluationType, eContentType entrySource,
                         String contentID, final int[] phonemeScore, final List<String> localAudioWaveList,
                         List<iEvaluateResult> evalList,
                         List<String> currentPhonemesList, eSCoreType coreType, boolean isBroadcastSuccess, boolean isUgcLesson,
                         eEvalutionType evalutionLessonType, int contentIndex, int rating) {
        onFinish(activity, evaluationType, entrySource, contentID, phonemeScore, localAudioWaveList, evalList,
                currentPhonemesList, coreType, isBroadcastSuccess, isUgcLesson, evalutionLessonType, contentIndex, false, rating);
    }

    /**
     * Phoneme-list variant. It does nothing in this class and none of the other overloads call it.
     */
    public void onFinish(Activity activity, String evaluationType, eContentType entrySource,
                         List<String> mostLowerPhoneme, List<String> replacePhoneme, List<iEvaluateResult> evalList,
                         boolean isPhonicsLesson, eSCoreType coreType, boolean isBroadcastSuccess, boolean isUgcLesson,
                         eEvalutionType evalutionLessonType, int contentIndex) {

    }

    public String getBookMediaId() {
        return  mLesson !=null ? mLesson.getMediaId() : null;
    }


    public Lesson getLesson() {
        return mLesson;
    }


    public void setLesson(Lesson lesson) {
        mLesson = lesson;
        mLessonId = lesson.getLessonId();
        mLessonContentType = lesson.getContentType();
    }

    /**
     * Looks up by mLessonId through the global lesson manager, so it works even when no lesson is
     * loaded.
     */
    public String getExplainationId() {
        return Global.lessonManager.getLastestShowIdInLesson(mLessonId);
    }

    public List<String> getTexts() {
        return (mLesson != null) ? mLesson.getTexts() : null;
    }

    public List<String> getValidTexts() {
        return (mLesson != null) ? mLesson.getValidTexts() : null;
    }

    public List<String> getTransTexts() {
        return (mLesson != null) ? mLesson.getTransTexts() : null;
    }

    public List<String> getValidTransTexts() {
        return (mLesson != null) ? mLesson.getValidTransTexts() : null;
    }


    public boolean suportEvaluate() {
        return mLesson != null && mLesson.suportEvaluate();
    }

    /**
     * Always normal in this class.
     */
    public eOpenMode getOpenMode() {
        return eOpenMode.normal;
    }


    /**
     * Returns whether a lesson was present to unlock. Without one nothing happens and the result
     * is false.
     */
    public boolean unlock() {
        if (mLesson != null && mLesson != null) {
            mLesson.unlock();
            return true;
        } else {
            return false;
        }
    }

    public boolean hasLinkUrl() {
        return mLesson != null && mLesson.hasLinkUrl();
    }

    /**
     * These two return an empty string rather than null when no lesson is loaded, unlike the other
     * getters.
     */
    public String getAudioSecond() {
        return mLesson != null ? mLesson.getAudioSecond() : "";
    }

    public String getVideoSecond() {
        return mLesson != null ? mLesson.getVideoSecond() : "";
    }

    public ServiceParam getServiceParam() {
        return mServiceParam;
    }

    public boolean isPendingUploadRecord() {
        return false;
    }
}
