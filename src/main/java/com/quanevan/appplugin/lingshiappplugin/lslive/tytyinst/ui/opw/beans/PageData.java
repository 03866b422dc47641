/*
 * Describes one displayable page of a course. A constructor or setter fixes courseOpenType and
 * fills only the URL, audio, score or transcode fields that type uses, and the getters hand those
 * fields to callers through iPageData. Some queries derive their results: hasAudio combines the
 * open type with the audio info, getCoverUrl falls back to the procedure's cover, and
 * getVideoLocalPath prefers a downloaded copy. Doodle views are stored per procedure and page
 * under a string key. checkFullScreenOrientation updates the orientation later, once the page
 * picture has loaded.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.opw.beans;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.AgcAudioItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.MusicScoreInfo;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SPagePointRead;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.offlineCourse.eCourseOpenType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.drawingbord.doodle.DoodleView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.audio.AudioInfo;
import com.tencent.teduboard.TEduBoardController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PageData implements iPageData {
    /**
     * Orientation codes held in FullScreenOrientation; Land is the starting value until
     * checkFullScreenOrientation measures the picture.
     */
    public static final int Port = 1;
    public static final int Land = 2;
    String bookTitle;
    String lessonTitle;
    StepInfo stepInfo;
    ProceduresInfo proceduresInfo;
    String CoverUrl;
    String shareUserName;
    //白板ID
    String mBoardId;
    //文件ID
    String mFileID;

    /*
     * 白板Id数组，可能包含多个Id
     * */
    private List<String> mBoardsList;
    /**
     * Maps a key built by getKey, such as "2_5" for procedure 2, page 5, to that page's doodle
     * views; a shallow clone shares this same map with the original.
     */
    private final Map<String, List<DoodleView>> mDoodleViewMap = new HashMap<>();
    TEduBoardController.TEduBoardTranscodeFileResult fileResult;
    String PagePictuUrl;
    String PageOfficeUrl;
    String PageExamUrl;
    /**
     * 视频地址
     * */
    String PageVideoUrl;
    String PageWordGameUrl;
    String PageWordPassUrl;
    AudioInfo audioInfo;
    SPagePointRead pagePointRead;
    eCourseOpenType courseOpenType;
    int FullScreenOrientation = PageData.Land; //屏幕方向
    boolean isOpenByBoard;
    MusicScoreInfo musicScoreInfo;
    String videoLocalPath;//视频本地路径

    public PageData() {

    }

    /**
     * Picture plus audio page opened as radio; no procedure info is set, so hasAudio uses only its
     * general audio check.
     */
    public PageData(String imgUrl, AudioInfo audioInfo) {
        this.PagePictuUrl = imgUrl;
        this.audioInfo = audioInfo;
        this.courseOpenType = eCourseOpenType.radio;
    }

    /**
     * Picture page with audio and optional point-read data; the photosAndRadio type makes hasAudio
     * apply its per-page checks using pi's index.
     */
    public PageData(String imgUrl, AudioInfo audioInfo, SPagePointRead pointRead, ProceduresInfo pi) {
        this.proceduresInfo = pi;
        this.courseOpenType = eCourseOpenType.photosAndRadio;
        this.audioInfo = audioInfo;
        this.PagePictuUrl = imgUrl;
        this.pagePointRead = pointRead;
    }


    public PageData(MusicScoreInfo scoreInfo, ProceduresInfo procedure) {
        this.courseOpenType = eCourseOpenType.musicScore;
        this.proceduresInfo = procedure;
        this.musicScoreInfo = scoreInfo;
    }

    public PageData(TEduBoardController.TEduBoardTranscodeFileResult result, ProceduresInfo pi) {
        this.proceduresInfo = pi;
        this.courseOpenType = eCourseOpenType.ppt;
        this.fileResult = result;
    }

    public PageData(AudioInfo audios, ProceduresInfo pi) {
        this.courseOpenType = eCourseOpenType.radio;
        this.proceduresInfo = pi;
        this.audioInfo = audios;
    }

    /**
     * Stores url in the one field matching openType. whiteBoard keeps no URL, and any other type
     * only logs, leaving every URL field null while openType is still recorded.
     */
    public PageData(eCourseOpenType openType, String url, ProceduresInfo pi) {
        this.proceduresInfo = pi;
        this.courseOpenType = openType;
        switch (openType) {
            case exam:
                PageExamUrl = url;
                break;
            case wordGame:
                PageWordGameUrl = url;
                break;
            case wordPass:
                PageWordPassUrl = url;
                break;
            case video:
                PageVideoUrl = url;
                break;
            case office:
                PageOfficeUrl = url;
                break;
            case whiteBoard:
                break;
            default:
                LSLogUtils.dAli("pageData数据异常");
                break;
        }
    }

    /**
     * Video page with its own cover, which getCoverUrl returns ahead of any procedure cover.
     */
    public PageData(String url, String coverUrl) {
        courseOpenType = eCourseOpenType.video;
        this.PageVideoUrl = url;
        CoverUrl = coverUrl;
    }

    @Override
    public List<String> getBoardIdList() {
        return mBoardsList;
    }

    @Override
    public void setBoardIdList(List<String> ids) {
        mBoardsList = ids;
    }

    /**
     * Setting a transcode result also switches the page to ppt, so the open type matches the data
     * just given.
     */
    public void setFileResult(TEduBoardController.TEduBoardTranscodeFileResult result) {
        courseOpenType = eCourseOpenType.ppt;
        this.fileResult = result;
    }

    /**
     * Replaces the picture and audio and switches the page to radio, which moves hasAudio to its
     * general check.
     */
    public void setAudioInfo(String url, AudioInfo audios) {
        courseOpenType = eCourseOpenType.radio;
        PagePictuUrl = url;
        audioInfo = audios;
    }

    /**
     * 是否是由白板打开加载的
     */
    public void setIsOpenByBoard(boolean isOpenByBoard) {
        this.isOpenByBoard = isOpenByBoard;
    }

    //获取观看类型
    @Override
    public eCourseOpenType getCourseOpenType() {
        return courseOpenType;
    }

    @Override
    public ProceduresInfo getProcedureInfo() {
        return proceduresInfo;
    }

    @Override
    public String getCoverUrl() {
        // The page's own cover wins; otherwise the procedure's cover is used, or null when no
        // procedure is attached.
        if (CoverUrl != null) return CoverUrl;
        if (proceduresInfo == null) return null;
        return proceduresInfo.getCoverUrl();
    }

    @Override
    public String getOfficeUrl() {
        return this.PageOfficeUrl;
    }

    @Override
    public String getPagePictuUrl() {
        return this.PagePictuUrl;
    }

    @Override
    public AudioInfo getPageAudioInfo() {
        return this.audioInfo;
    }

    @Override
    public String getPageExamUrl() {
        return this.PageExamUrl;
    }

    @Override
    public String getPageVideoUrl() {
        return this.PageVideoUrl;
    }

    @Override
    public String getVideoLocalPath() {
        // Asks the download manager for a local copy on every call and caches the answer in
        // videoLocalPath; when nothing is downloaded the remote URL is returned instead, so the
        // result is null only when PageVideoUrl is null too.
        videoLocalPath = Global.downloadedFileManager.getLocalFilePath(PageVideoUrl);
        LSLogUtils.d("videoLocalPath = " + videoLocalPath);
        if (videoLocalPath == null) {
            LSLogUtils.d("没有本地视频，返回网络路径" + PageVideoUrl);
            videoLocalPath = PageVideoUrl;
        }
        return videoLocalPath;
    }

    @Override
    public String getPageWordPassUrl() {
        return this.PageWordPassUrl;
    }

    @Override
    public String getPageWordGameUrl() {
        return this.PageWordGameUrl;
    }

    @Override
    public TEduBoardController.TEduBoardTranscodeFileResult getTranscodeFileResult() {
        if (fileResult != null) {
            return fileResult;
        }
        return null;
    }

    @Override
    public boolean hasAudio() {
        // For photosAndRadio pages the answer depends on the audio type: SINGLE needs a procedure,
        // a URL or a non-null audio list, and audio at this page's index; MULTIPLE needs a
        // non-empty AGC item list or a URL.
        if (courseOpenType == eCourseOpenType.photosAndRadio) {
            if (audioInfo != null) {
                if (audioInfo.getAudioType() == AudioInfo.AudioType.SINGLE) {
                    return proceduresInfo != null
                            && ((!TextUtils.isEmpty(audioInfo.getAudioUrl())
                            || audioInfo.getAudioList() != null)
                            && audioInfo.hasAudios(proceduresInfo.index));
                } else if (audioInfo.getAudioType() == AudioInfo.AudioType.MULTIPLE) {
                    List<AgcAudioItem> agcAudios = audioInfo.getAgcAudioItems();
                    boolean audioUrlEmpty = TextUtils.isEmpty(audioInfo.getAudioUrl());
                    // && binds tighter than ||, so this reads (items non-null and non-empty) or
                    // URL present.
                    return agcAudios != null && agcAudios.size() > 0 || !audioUrlEmpty;
                }
            }
        }
        // Every other case passes when there is a URL or a non-empty audio list; this includes
        // other open types, null audio info and audio types other than SINGLE or MULTIPLE. For
        // example, a radio page with an empty URL and a two-item list returns true.
        return (audioInfo != null
                && (!TextUtils.isEmpty(audioInfo.getAudioUrl())
                || (audioInfo.getAudioList() != null && audioInfo.getAudioList().size() > 0)));
    }

    @Override
    public SPagePointRead getPointRead() {
        return pagePointRead;
    }

    @Override
    public boolean hasPointRead() {
        // True only with at least one point-read item; null data or a null item list give false.
        return pagePointRead != null && pagePointRead.getItems() != null && (pagePointRead.getItems().size() > 0);
    }

    @Override
    public StepInfo getStepInfo() {
        return stepInfo;
    }

    @Override
    public void setStepInfo(StepInfo stepInfo) {
        this.stepInfo = stepInfo;
    }

    @Override
    public PageData clone() {
        try {
            // Object.clone copies fields shallowly, so the copy shares the doodle-view map, the
            // board id list and every referenced info object; on CloneNotSupportedException the
            // trace is printed and null is returned.
            return ((PageData) super.clone());
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void addBoardView(int procIndex, int pageIndex, DoodleView doodleView) {
        // Replaces any views already stored for this procedure and page with a new one-element
        // list, rather than appending to it.
        List<DoodleView> views = new ArrayList<>();
        views.add(doodleView);
        mDoodleViewMap.put(getKey(procIndex, pageIndex), views);
    }

    @Override
    public DoodleView getDefaultBoardView(int procIndex, int pageIndex) {
        List<DoodleView> boardList = getBoardViewList(procIndex, pageIndex);
        // Returns the first view of the page, or null when none was added or the stored list is
        // empty.
        if (boardList != null && boardList.size() > 0) {
            return boardList.get(0);
        }
        return null;
    }

    @Override
    public List<DoodleView> getBoardViewList(int procIndex, int pageIndex) {
        return mDoodleViewMap.get(getKey(procIndex, pageIndex));
    }

    @Override
    public String getBoardId() {
        return mBoardId;
    }

    @Override
    public void setBoardId(String id) {
        mBoardId = id;
    }

    @Override
    public void switchToExam(String examID) {
        // Turns this page into an exam page; the exam id is stored in the field getPageExamUrl
        // reads.
        this.courseOpenType = eCourseOpenType.exam;
        this.PageExamUrl = examID;
    }

    @Override
    public void switchToVideo(String url) {
        // Turns the page into a video page, which changes what getVideoLocalPath resolves.
        this.courseOpenType = eCourseOpenType.video;
        this.PageVideoUrl = url;
    }

    @Override
    public String getFileID() {
        return mFileID;
    }

    @Override
    public void setFileID(String fileID) {
        mFileID = fileID;
    }

    private String getKey(int procIndex, int pageIndex) {
        // Formats both indexes as decimal text joined by an underscore, e.g. (1, 12) gives "1_12";
        // the separator keeps (1, 12) and (11, 2) apart.
        return String.format("%s_%s", procIndex, pageIndex);
    }

    @Override
    public int getFullScreenOrientation() {
        return FullScreenOrientation;
    }

    public void setFullScreenOrientation(int fullScreenOrientation) {
        this.FullScreenOrientation = fullScreenOrientation;
    }

    /**
     * 判断屏幕全屏的方向，
     */
    public void checkFullScreenOrientation(Context context) {
        // Loads the page picture as a bitmap through Glide and sets the orientation asynchronously
        // when it arrives, so reads before then still see the previous value (Land by default); a
        // failed load changes nothing, since only onResourceReady is handled.
        Glide.with(context).asBitmap().load(this.getPagePictuUrl()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                int width = resource.getWidth();
                int height = resource.getHeight();
                // Only a strictly taller image is portrait: 800x1200 gives Port, while a square
                // 1000x1000 gives Land.
                if (height > width) { // 竖图
                    setFullScreenOrientation(Port);
                } else { //横图
                    setFullScreenOrientation(Land);
                }
            }
        });
    }

    @Override
    public String getShareUserName() {
        return shareUserName;
    }

    @Override
    public String getBookTitle() {
        return bookTitle;
    }

    @Override
    public String getLessonTitle() {
        return lessonTitle;
    }

    @Override
    public TEduBoardController.TEduBoardTranscodeFileResult getFileResult() {
        return fileResult;
    }

    public void setShareUserName(String shareUserName) {
        this.shareUserName = shareUserName;
    }

    public void setBookTitle(String bookTitle) {
        this.bookTitle = bookTitle;
    }

    public void setLessonTitle(String lessonTitle) {
        this.lessonTitle = lessonTitle;
    }

    @Override
    public boolean isOpenByBoard() {
        return isOpenByBoard;
    }

    @Override
    public MusicScoreInfo getMusicScoreInfo() {
        return musicScoreInfo;
    }
}
