/*
 * Manages a lesson document opened on the shared whiteboard: it loads the lesson's page list
 * through LectureDataManager, or restores it from saveDocInfoMap, and builds each page's audio
 * slice and step start index. It then shows pages by moving the BoardHelper to each page's board,
 * chosen by the page's content type. Image and audio pages get their boards in one batch from
 * loadBoardList, and the callback registered in the constructor gives each page its id, then shows
 * the current page and passes it to the OpwToTeduBoardSubview listener. That listener is called
 * without a null check, so setOpwToTeduListener is needed before a freshly loaded document's
 * boards finish. closeOpw saves the lesson and page position per OpenSource, and open or resumeOPW
 * reuse that saved state without reloading.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.whitebord;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallP1Listener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.gson.OpenSource;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.offlineCourse.eCourseOpenType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoConstraintLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.LiveSkinResourceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.audio.AudioInfo;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.Utils.ExamUrlUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ShareData;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.whiteboard.BoardHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.whiteboard.TEduBoardSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.opw.beans.CourseLessonInfo;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.opw.beans.StepInfo;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.opw.beans.iPageData;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.opw.items.LectureDataManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class OpwDocumentManager implements WhitebordPageAudioControl.AudioPlayerPageExChangeListener {
    /**
     * Read for the O2More background choice and for the cloud room id added to exam and game URLs.
     */
    private final ShareData mShareData;//公用数据结构
    private BoardHelper mBoardHelper;//白板
    private CourseLessonInfo courseLessonInfo;
    private List<iPageData> mPageDataList = new ArrayList<>();
    /**
     * Index into mPageDataList, not a page number inside a step; switchPage clamps it into the
     * list range.
     */
    private int currentPageIndex = 0; //当前页面位置
    private ViewGroup opwNavigation;//opw 导航
    private WhitebordPageAudioControl mWhitebordPageControl; //上下页控制
    /**
     * Keyed by absolute index in mPageDataList; only pages that carry audio get an entry, built by
     * initPageAudios and cleared by open.
     */
    private final SparseArray<PageAudio> mPageAudioSparseArray = new SparseArray<>();//page对应音频的状态
    /**
     * The value is the absolute index of the first page in the run of consecutive pages that share
     * this page's procedure id.
     */
    private final Map<iPageData/*pageData*/, Integer /*第一页的索引*/> mPageDataStartIndexInStep = new LinkedHashMap<>();//page对应该步骤的第一页的坐标
    private TextView navigationBtn;
    private final BaseActivity activity;
    /**
     * Key for saveDocInfoMap; set by the constructor and replaced by every open call.
     */
    private OpenSource openSource;
    /**
     * One saved lesson and page position per source, so reopening a source skips the network load
     * and returns to the same page.
     */
    private final LinkedHashMap<OpenSource, DocInfo> saveDocInfoMap = new LinkedHashMap<>();


    /**
     * Background image for boards of audio-only pages and other non-picture pages; O2More rooms
     * get a different image.
     */
    private String getAudioBg() {
        if (mShareData != null && mShareData.isO2More()) {
            return "https://cdn.example/appRes/whiteboard/ls_default_live_audio_16_9.png";
        } else {
            return "https://cdn.example/appRes/whiteboard/ls_default_live_audio.png";
        }
    }

    /**
     * Falls back to 0 when the current page object has no entry in mPageDataStartIndexInStep.
     */
    public int getCurPageDataStepStartIndex() {
        return Objects.requireNonNullElse(mPageDataStartIndexInStep.get(mPageDataList.get(currentPageIndex)), 0);
    }

    /**
     * Must run before setNavigationBtnVisibility or updatePageIndex, which use navigationBtn and
     * opwNavigation; it also applies the skin colours to the navigation panel.
     */
    private void initView() {
        opwNavigation = activity.findView(R.id.layout_opw_navigation);
        AutoConstraintLayout lessonFlowHeader = opwNavigation.findViewById(R.id.lesson_flow_header);
        View lessonFlowContext = opwNavigation.findViewById(R.id.lesson_flow_context);
        View recyclerLeft = opwNavigation.findViewById(R.id.recycler_left);
        View recyclerRight = opwNavigation.findViewById(R.id.recycler_right);
        navigationBtn = activity.findView(R.id.opw_navigation_btn);
        LiveSkinResourceUtils.setBackground(lessonFlowHeader, R.color.ls_live_head);
        LiveSkinResourceUtils.setBackground(lessonFlowContext, R.color.ls_live_context);
        LiveSkinResourceUtils.setBackground(recyclerLeft, R.color.ls_live_context);
        LiveSkinResourceUtils.setBackground(recyclerRight, R.color.ls_live_context);
    }

    public CourseLessonInfo getCourseLessonInfo() {
        return courseLessonInfo;
    }

    /**
     * Writes only when nothing is saved yet for the source or the lesson object or page index has
     * changed, and never when no lesson is loaded, so a closed document leaves the earlier entry
     * in place.
     */
    public void saveDoc(){
        DocInfo docInfo = saveDocInfoMap.get(openSource);
        if (docInfo == null || docInfo.courseLessonInfo != courseLessonInfo || docInfo.currentPageIndex != currentPageIndex) {
            if (courseLessonInfo != null) {
                DocInfo docInfo1 = new DocInfo(courseLessonInfo, currentPageIndex);
                saveDocInfoMap.put(openSource, docInfo1);
            }
        }
    }

    /**
     * A saved source is shown at once because its pages still hold their board ids; a new source
     * loads asynchronously, and its first page appears only when the board images finish.
     * callP1Listener is called only on the restored path, and on a load failure neither listener
     * is called.
     */
    public void open(OpenSource openSource, iAsyncCallP1Listener<iPageData> callP1Listener) {
        this.openSource = openSource;
        // Audio entries are keyed by page position, so the previous document's entries must go
        // before any rebuild.
        mPageAudioSparseArray.clear();
        DocInfo docInfo = saveDocInfoMap.get(openSource);
        if (docInfo != null) {
            courseLessonInfo = docInfo.courseLessonInfo;
            mPageDataList = courseLessonInfo.getTotalPageData();
            initPageAudios();
            currentPageIndex = docInfo.currentPageIndex;
            // backLastPage false with smallStep -1 opens the page on its first small step.
            iPageData iPageData = switchPage(currentPageIndex, false, -1);
            callP1Listener.onFinish(iPageData);
            setNavigationBtnVisibility(true);
            if (mOpenFinishCallback != null) {
                mOpenFinishCallback.onFinish(true);
            }
            return;
        }

        activity.showLoadingView();
        loadLectureInfo(openSource, courseLessonInfo -> {
            this.courseLessonInfo = courseLessonInfo;
            // Dismissed before the null check so the loading view also goes away when loading
            // fails.
            activity.dismissLoadingView();
            if (this.courseLessonInfo == null) {
                LSLogUtils.smartClassroom("服务器数据异常", "下载书籍资源失败" + openSource.getId() + "eContentType:" + openSource.getContentType());
                return;
            }
            mPageDataList = this.courseLessonInfo.getTotalPageData();
            if (mPageDataList == null || mPageDataList.size() == 0) {
                LSLogUtils.smartClassroom("服务器数据异常", "数据为空");
                return;
            }
            // The callback passed here does nothing; completion comes through
            // setOpwImagesAddFinishCallBackListener from the constructor.
            loadBoardList(result -> {
            });
            initPageAudios();
            setNavigationBtnVisibility(true);
            if (mOpenFinishCallback != null) {
                mOpenFinishCallback.onFinish(true);
            }
        });
    }
    /**
     * 设置 导航按钮的显示隐藏
     */
    public void setNavigationBtnVisibility(boolean visible) {
        // Hiding the button also closes the navigation panel; showing it does not open the panel.
        navigationBtn.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (!visible) {
            opwNavigation.setVisibility(View.GONE);
        }
    }

    /**
     * Walks the pages in order. A run of consecutive pages sharing one AudioInfo object splits
     * that audio by getTimes(): the k-th page plays from times[k] to times[k+1], or to
     * getTotalTime() for the last entry. Example: times {0,30,75}, total 120, three pages give
     * 0–30, 30–75 and 75–120. A run must not have more pages than times has entries. A page
     * without audio ends the run.
     */
    private void initPageAudios() {
        String lastProcedureId = null;
        int startIndexInLesson = 0;
        AudioInfo lastAudio = null;
        int indexInLesson = 0;
        int allPageIndex = 0;
        mPageDataStartIndexInStep.clear();
        for (iPageData pageData : mPageDataList) {
            // Procedure runs are only consecutive, so with ids A, A, B, A the start indexes are 0,
            // 0, 2, 3.
            if (lastProcedureId == null || !pageData.getProcedureInfo().getProcedureId().equals(lastProcedureId)) {
                lastProcedureId = pageData.getProcedureInfo().getProcedureId();
                startIndexInLesson = allPageIndex;
            }
            mPageDataStartIndexInStep.put(pageData, startIndexInLesson);
            if (pageData.getPageAudioInfo() != null) {
                PageAudio pageAudio = new PageAudio();
                pageAudio.mAudioInfo = pageData.getPageAudioInfo();
                // Compares object identity, so two equal but distinct AudioInfo objects start
                // separate runs at index 0.
                if (lastAudio == null || lastAudio != pageData.getPageAudioInfo()) {
                    lastAudio = pageData.getPageAudioInfo();
                    indexInLesson = 0;
                }
                int[] times = pageData.getPageAudioInfo().getTimes();
                pageAudio.indexInLesson = indexInLesson;
                pageAudio.startTimes = times[indexInLesson];
                indexInLesson++;
                pageAudio.endTimes = indexInLesson >= times.length ? pageData.getPageAudioInfo().getTotalTime() : times[indexInLesson];
                mPageAudioSparseArray.put(allPageIndex, pageAudio);
            } else {
                indexInLesson = 0;
                lastAudio = null;
            }
            allPageIndex++;
        }
    }
    /**
     * 加载用户可操作的白板图片
     */
    private void loadBoardList(final iAsyncCallListener callListener) {
        // Adds exactly one URL per page in list order, so the returned board ids line up with
        // pages by index; only photosAndRadio pages use their own picture.
        ArrayList<String> bgUrlList = new ArrayList<>();
        for (int i = 0; i < mPageDataList.size(); i++) {
            iPageData pageData = mPageDataList.get(i);
            if (pageData.getCourseOpenType() == eCourseOpenType.photosAndRadio) {
                //2.照片和音频
                bgUrlList.add(pageData.getPagePictuUrl());
            } else if (pageData.getCourseOpenType() == eCourseOpenType.radio) {
                //2.音频
                bgUrlList.add(getAudioBg());
            } else {
                bgUrlList.add(getAudioBg());
            }
        }
        mBoardHelper.addNewBoardImages(bgUrlList, 0);

    }

    private void loadLectureInfo(OpenSource openSource, iAsyncCallP1Listener<CourseLessonInfo> listener) {

        // Course-type sources need the service parameter and content type, while other sources are
        // loaded by id alone.
        if (openSource.isCourseOpwType()) {
            LectureDataManager.getInstance().loadLectureInfo(activity, openSource.getServiceParam(), openSource.getId(), openSource.getContentType(), false,false,listener);
        } else {
            //绘本
            LectureDataManager.getInstance().loadLectureInfo(activity, openSource.getId(), false, listener);
        }
    }
    /**
     * 执行 加载完毕后的接口
     * List列表中 全部 对象
     */
    private final iAsyncCallListener mOpenFinishCallback;

//=======================================
//========opw to TEDUKit
//=======================================

    public void setOpwToTeduListener(OpwToTeduBoardSubview callback) {
        opwToTeduBoardSubviewCallBack = callback;

    }

    /**
     * Position in mPageDataList, not the number shown in the page controls.
     */
    public int getCurrentPageIndex() {
        return currentPageIndex;
    }

    /**
     * 获取之前页面的数据数量总和 不包含当前页
     *
     * @return
     */
    public int getPageCountAllBeforeCurrentPage() {
        // The result is the current page's StepInfo.getIndex() value, the page's position inside
        // its step.
        iPageData iPageData = getCurrentPageDate();
        StepInfo stepInfo = iPageData.getStepInfo();
        int index = stepInfo.getIndex();
        if (index == 0) {
            return 0;
        }
        return index;
    }

    /**
     * @param pageIndex
     * @return 分教案 all
     */
    public int getPageCountAll(int pageIndex) {
        // Gives a page's position across the whole lesson: its index inside its step plus
        // getTotalCount() of every earlier step, taken from the first page met with that step
        // index. Example: steps 0 and 1 with totals 4 and 6, and a page at step 2, index 3, gives
        // 4 + 6 + 3 = 13. Missing step indexes add nothing, and pageIndex must be below the list
        // size.
        if (pageIndex < 0 || mPageDataList == null || mPageDataList.isEmpty()) {
            return 0;
        }
        iPageData iPageData = mPageDataList.get(pageIndex);
        if (iPageData.getStepInfo().getStepIndex() == 0) {
            return iPageData.getStepInfo().getIndex();
        }
        //获取本课教案的步骤数，以及每个步骤对应的页数
        HashMap<Integer, Integer> stepMap = new HashMap<>();
        for (int i = 0; i < mPageDataList.size(); i++) {
            StepInfo selfStepInfo = mPageDataList.get(i).getStepInfo();
            if (!stepMap.containsKey(selfStepInfo.getStepIndex())) {
                stepMap.put(selfStepInfo.getStepIndex(), selfStepInfo.getTotalCount());
            }
        }
        int pageCount = 0;
        for (int i = 0; i < iPageData.getStepInfo().getStepIndex(); i++) {
            if (stepMap.containsKey(i) && stepMap.get(i) != null) {
                pageCount += stepMap.get(i);
            }
        }
        return iPageData.getStepInfo().getIndex() + pageCount;
    }

    /**
     * @param pageIndex
     * @return OPW NAV   上面一层
     */
    public int getOPWPageCountAll(int pageIndex) {
        if (pageIndex < 0) return 0;
        // Sums getTotalPageCount() from the lesson's step list for every step before the page's
        // step, without the page's own index: totals 5 and 3 before step 2 give 8. It needs
        // courseLessonInfo to be loaded.
        int stepIndex = mPageDataList.get(pageIndex).getStepInfo().getStepIndex();
        if (stepIndex > 0) {
            int pageCount = 0;
            for (int i = 0; i < stepIndex; i++) {
                pageCount += courseLessonInfo.getStepList().get(i).getTotalPageCount();
            }
            return pageCount;
        }
        return 0;
    }
    /**
     * @return 当前页面数据
     */
    public iPageData getCurrentPageDate() {
        // Throws when the list is empty or currentPageIndex is out of range.
        return mPageDataList.get(currentPageIndex);
    }

    /**
     * 故事绘本 ppt brPPT 相关的 切换
     *
     * @param pageIndex
     * @param backLastPage 回退到上一页
     * @param smallStep
     * @return 当前页面数据
     */
    public iPageData switchPage(int pageIndex, boolean backLastPage, int smallStep) {
        // Clamps out-of-range requests: index 10 in an 8-page list becomes 7, and -3 becomes 0.
        // The list must not be empty.
        if (pageIndex >= mPageDataList.size()) {
            currentPageIndex = mPageDataList.size() - 1;
            pageIndex = currentPageIndex;
        } else if (pageIndex < 0) {
            currentPageIndex = 0;
            pageIndex = 0;
        }
        if (pageIndex != currentPageIndex) {
            currentPageIndex = pageIndex;
        }
        iPageData pageData = mPageDataList.get(currentPageIndex);
        LSLogUtils.e("pageData.getCourseOpenType() = " + pageData.getCourseOpenType() + "\n" +
                "pageData.getBoardId() = " + pageData.getBoardId());
        // The return value comes back at once; board-based pages update the controls and toolbar
        // only in the gotoBoard callback. Types without a case return without moving the board.
        switch (pageData.getCourseOpenType()) {
            case photosAndRadio:
                //2.照片和音频

                mBoardHelper.gotoBoard(pageData.getBoardId(), (boardId, fileId) -> {
                    updatePageIndex(false, -1);
                    mWhitebordFunctionListener.showWhitebordFunction(true);
                    mWhitebordFunctionListener.isShowMouseBtn(false);
                    mWhitebordFunctionListener.isShowErasureAndRubber(true);
                    if (pageData.getPageAudioInfo() == null || !pageData.hasAudio()) {
                        mWhitebordPageControl.isShowWhiteBoardSeekBar(false);
                    } else {
                        mWhitebordPageControl.isShowWhiteBoardSeekBar(true);
                        // Pages without an audio entry, or the first page of a shared-audio run,
                        // play from the start with this manager as listener; later pages pass
                        // their segment index so playback starts at their part.
                        if (mPageAudioSparseArray.get(this.currentPageIndex) == null || mPageAudioSparseArray.get(this.currentPageIndex).indexInLesson == 0) {
                            mWhitebordPageControl.play(pageData.getPageAudioInfo(), null, this);
                        } else {
                            mWhitebordPageControl.play(pageData.getPageAudioInfo(), mPageAudioSparseArray.get(this.currentPageIndex).indexInLesson);
                        }
                    }
                    // Background music is paused on each of these page types, after any page audio
                    // starts.
                    mWhitebordPageControl.pauseBGM();
                });
                return pageData;
            case radio://2.音频
                mBoardHelper.gotoBoard(pageData.getBoardId(), (boardId, fileId) -> {
                    updatePageIndex(false, -1);
                    mWhitebordFunctionListener.showWhitebordFunction(true);
                    mWhitebordFunctionListener.isShowMouseBtn(false);
                    mWhitebordFunctionListener.isShowErasureAndRubber(true);
                    if (pageData.getPageAudioInfo() != null) {
                        mWhitebordPageControl.isShowWhiteBoardSeekBar(true);
                        mWhitebordPageControl.play(pageData.getPageAudioInfo(), null, null);
                    } else {
                        mWhitebordPageControl.isShowWhiteBoardSeekBar(false);
                    }
                    mWhitebordPageControl.pauseBGM();
                });
                return pageData;
            // Exam and both game types open as teacher-preview web pages with the live-room open
            // type and the room's cloud room id, so mShareData and its room info must be set.
            case exam:
                //测试卷
                switchWebPage(pageData, ExamUrlUtils.addOpenType(ExamUrlUtils.teacherPreview(pageData.getPageExamUrl(), true), ExamUrlUtils.eOpenType.liveRoom, mShareData.getRoomInfo().cloudRoomId));
                return pageData;
            case wordGame:
                //游戏
                switchWebPage(pageData, ExamUrlUtils.addOpenType(ExamUrlUtils.teacherPreview(pageData.getPageWordGameUrl(), true), ExamUrlUtils.eOpenType.liveRoom, mShareData.getRoomInfo().cloudRoomId));
                return pageData;
            case wordPass:
                //游戏闯关
                switchWebPage(pageData, ExamUrlUtils.addOpenType(ExamUrlUtils.teacherPreview(pageData.getPageWordPassUrl(), true), ExamUrlUtils.eOpenType.liveRoom, mShareData.getRoomInfo().cloudRoomId));
                return pageData;
            // On the first visit the video file is added and its file id stored; the board id is
            // only known after switchFile calls back, so later visits go straight to the stored
            // board. The whiteboard toolbar is hidden for video.
            case video://视频
                mWhitebordPageControl.isShowWhiteBoardSeekBar(false);
                mWhitebordPageControl.pauseBGM();
                if (pageData.getBoardId() == null) {
                    String fileId = mBoardHelper.addVideoFile(pageData.getPageVideoUrl());
                    pageData.setFileID(fileId);
                    mBoardHelper.switchFile(fileId, (bardId, fileId1) -> {
                        pageData.setBoardId(bardId);
                        updatePageIndex(false, -1);
                    });
                } else {
                    mBoardHelper.gotoBoard(pageData.getBoardId(), (bardId, fileId) -> {
                        updatePageIndex(false, -1);
                    });
                }
                mWhitebordFunctionListener.showWhitebordFunction(false);
                return pageData;
            // On the first visit the file is transcoded and added; onTEBAddBoardToFile stores the
            // first board id and the full list so later visits skip the transcode.
            case lectureLiveContent:
            case ppt:
                //PPT
                mWhitebordPageControl.isShowWhiteBoardSeekBar(false);
                mWhitebordPageControl.pauseBGM();
                if (pageData.getBoardId() == null) {
                    mBoardHelper.addFile(pageData.getTranscodeFileResult(), new BoardHelper.iAddFileCallback() {
                        @Override
                        public void onOpen(String boardId) {
                            // Goes straight to the opened board with no small-step choice.
                            mBoardHelper.gotoBoard(boardId, (bardId, fileId) -> {
                                updatePageIndex(false, -1);
                            });
                        }

                        @Override
                        public void onTEBAddTranscodeFile(String fileId) {

                            LSLogUtils.d(">>>fileId = " + fileId);
                        }

                        @Override
                        public void onTEBAddBoardToFile(List<String> boardIdList, String fileId) {
                            // backLastPage picks the last small step; a smallStep from 1 to size−1
                            // then overrides it. Example with 5 boards: smallStep 2 opens board 2,
                            // while 0 or 5 keeps the first or the last.
                            mBoardHelper.prepareGotoStep(boardIdList);
                            String borderId = boardIdList.get(0);
                            pageData.setBoardId(borderId);
                            pageData.setBoardIdList(boardIdList);
                            if (backLastPage) {
                                borderId = boardIdList.get(boardIdList.size() - 1);
                            }
                            if (smallStep > 0 && smallStep < boardIdList.size()) {
                                borderId = boardIdList.get(smallStep);
                            }
                            mBoardHelper.gotoBoard(borderId, (bardId, fileId1) -> {
                                updatePageIndex(backLastPage, smallStep);
                            });
                        }
                    });
                } else {
                    // Later visits reuse the stored list with the same small-step rules; with no
                    // list the stored first board is used.
                    String borderId = pageData.getBoardId();
                    List<String> boardList = pageData.getBoardIdList();
                    if (boardList != null && !boardList.isEmpty()) {
                        if (backLastPage) {
                            borderId = boardList.get(boardList.size() - 1);
                        }
                        if (smallStep > 0 && smallStep < boardList.size()) {
                            borderId = boardList.get(smallStep);
                        }
                    }
                    mBoardHelper.gotoBoard(borderId, (bardId, fileId) -> {
                        updatePageIndex(backLastPage, smallStep);
                    });
                }
                return pageData;
        }
        return pageData;
    }

    /**
     * The H5 page is added only once per page, inside the gotoBoard callback while the page has no
     * file id; web pages show the mouse button and hide the eraser. The page controls update
     * immediately, not after the board switch.
     */
    private void switchWebPage(iPageData iPageData, String preview) {
        mWhitebordPageControl.isShowWhiteBoardSeekBar(false);
        mWhitebordPageControl.pauseBGM();
        mBoardHelper.gotoBoard(iPageData.getBoardId(), (boardId, fileId) -> {
            if (iPageData.getFileID() == null) {
                // 打开H5
                String fileId1 = mBoardHelper.addH5(preview, null);
                iPageData.setFileID(fileId1);
            }
        });
        mWhitebordFunctionListener.showWhitebordFunction(true);
        mWhitebordFunctionListener.isShowMouseBtn(true);
        mWhitebordFunctionListener.isShowErasureAndRubber(false);
        updatePageIndex(false, -1);
    }

    @Override
    public void onPlayedPage(int page) {
    }

    /**
     * 下一页
     */
    public void nextPage() {
        // Does nothing on the last page, and moves forward onto the first small step of the next
        // page.
        if (currentPageIndex < mPageDataList.size() - 1) {
            currentPageIndex++;
            switchPage(currentPageIndex, false, -1);
        }
    }

    /**
     * 上一页
     */
    public void prePage() {
        // Moves back with backLastPage true, so a multi-board page opens on its last small step;
        // on the first page it re-shows page 0 the same way.
        if (currentPageIndex > 0) {
            currentPageIndex--;
            switchPage(currentPageIndex, true, -1);
        } else {
            currentPageIndex = 0;
            switchPage(0, true, -1);
        }
    }

    /**
     * Updates the counter: going back shows StepInfo index + board count − 1, so index 4 with 3
     * boards shows 6; otherwise index + smallStep, with -1 counted as 0. Then it sets which page
     * buttons can be clicked.
     */
    public void updatePageIndex(boolean backLastPage, int smallStep) {
        iPageData pageData = mPageDataList.get(currentPageIndex);
        StepInfo stepInfo = pageData.getStepInfo();
        if (backLastPage) {
            int boardSize = pageData.getBoardIdList() == null ? 0 : pageData.getBoardIdList().size();
            mWhitebordPageControl.updatePageBtnStatus(TEduBoardSubview.eBoardMode.Doc, pageData.getStepInfo().getTotalCount(), getPageCountAllBeforeCurrentPage() + boardSize - 1, true, true, true);
        } else {
            if (smallStep == -1) {
                smallStep = 0;
            }
            mWhitebordPageControl.updatePagesUI(TEduBoardSubview.eBoardMode.Doc, stepInfo.getTotalCount(), stepInfo.getIndex() + smallStep, true, false);
        }
        LSLogUtils.d("totalCount: %d, index: %d", stepInfo.getTotalCount(), stepInfo.getIndex());
        // The navigation button is hidden on video pages and shown on every other type.
        navigationBtn.setVisibility(pageData.getCourseOpenType() != eCourseOpenType.video ? View.VISIBLE : View.GONE);
        if (currentPageIndex == 0) {//第一页，上一页禁用，到最后一页也禁用
            boolean isCanPre = false;
            if (backLastPage) {
                int boardSize = pageData.getBoardIdList() == null ? 0 : pageData.getBoardIdList().size();
                int currentShowPageIndex = getPageCountAllBeforeCurrentPage() + boardSize - 1;
                int stepCount = pageData.getStepInfo().getTotalCount();
                // 绘本   如果不是第一步第一页则可以向前翻页
                if (currentShowPageIndex != 1 || stepCount != 1) {
                    isCanPre = true;
                }
            }
            mWhitebordPageControl.previousPage.setClickable(isCanPre);
            mWhitebordPageControl.nextPage.setClickable(true);
        } else if (currentPageIndex >= mPageDataList.size() - 1) {// 最后一页，下一页禁用，上一页开启
            mWhitebordPageControl.previousPage.setClickable(true);
            mWhitebordPageControl.nextPage.setClickable(false);
        } else {
            mWhitebordPageControl.previousPage.setClickable(true);
            mWhitebordPageControl.nextPage.setClickable(true);
        }
    }

    public void closeOpw() {
        // saveDoc must run before courseLessonInfo is cleared, because it reads the lesson and
        // page index. mPageDataList is kept.
        setNavigationBtnVisibility(false);
        opwNavigation.setVisibility(View.GONE);
        saveDoc();
        courseLessonInfo = null;
        currentPageIndex = 0;
    }

    public boolean resumeOPW() {
        // Restores the saved lesson for the current source without reloading; unlike open, it
        // neither rebuilds the page audio entries nor calls the finish callback. Returns false and
        // logs when no source or saved entry exists.
        if (openSource != null) {
            DocInfo docInfo = saveDocInfoMap.get(openSource);
            if (docInfo != null) {
                courseLessonInfo = docInfo.courseLessonInfo;
                mPageDataList = courseLessonInfo.getTotalPageData();
                currentPageIndex = docInfo.currentPageIndex;
                switchPage(currentPageIndex, false, -1);
                setNavigationBtnVisibility(true);
                return true;

            } else {
                LSLogUtils.d("不能恢复OPW模式，因为对应的docInfo为空");
            }
        } else {
            LSLogUtils.d("不能恢复OPW模式，因为openSource为空");
        }
        return false;
    }
    /**
     * Receives the page shown right after the image boards get their ids.
     */
    public interface OpwToTeduBoardSubview {
        void opwToTeduBoardSubviewCallBack(iPageData iPageData);
    }

    private OpwToTeduBoardSubview opwToTeduBoardSubviewCallBack;

    /**
     * One page's slice of an audio shared by consecutive pages: its position in the run and its
     * start and end in the units of getTimes().
     */
    private static class PageAudio {
        AudioInfo mAudioInfo;
        int indexInLesson;
        int startTimes;
        int endTimes;
    }

    /**
     * Toggles toolbar parts: image and audio pages show the tools and eraser without the mouse
     * button, web pages show the mouse button without the eraser, and video hides the whole
     * toolbar.
     */
    public interface WhiteboardFunctionListener {
        void showWhitebordFunction(boolean isShow);

        void isShowMouseBtn(boolean isShow);

        void isShowErasureAndRubber(boolean isShow);
    }

    private final WhiteboardFunctionListener mWhitebordFunctionListener;

    /**
     * 构造
     *
     * @param activity 上下文环境
     */
    public OpwDocumentManager(OpenSource openSource, BaseActivity activity, ShareData shareData, BoardHelper boardHelper, WhitebordPageAudioControl whiteBoardPageControl, iAsyncCallListener listener, WhiteboardFunctionListener mWhitebordFunctionListener) {
        this.openSource=openSource;
        this.mShareData = shareData;
        this.mBoardHelper = boardHelper;
        this.mWhitebordPageControl = whiteBoardPageControl;
        this.activity = activity;
        this.mWhitebordFunctionListener = mWhitebordFunctionListener;
        this.mOpenFinishCallback = listener;
        initView();
        // Board ids come back in the order of the URLs from loadBoardList, one per page, so index
        // i belongs to page i. Video, ppt and lecture-content pages are skipped because switchPage
        // creates their boards on first visit. An index error is caught per page so the loop goes
        // on with the rest.
        this.mBoardHelper.setOpwImagesAddFinishCallBackListener((success, boardIdList) -> {
            for (int i = 0; i < mPageDataList.size(); i++) {
                iPageData pageData = mPageDataList.get(i);
                if (!(pageData.getCourseOpenType() == eCourseOpenType.video || pageData.getCourseOpenType() == eCourseOpenType.ppt
                        || pageData.getCourseOpenType() == eCourseOpenType.lectureLiveContent)) {
                    try {
                        pageData.setBoardId(boardIdList.get(i));
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            }
            // Shows currentPageIndex, which is 0 for a fresh load after closeOpw, then shows the
            // navigation button and passes the page to the listener.
            iPageData iPageData = switchPage(currentPageIndex, false, -1);
            setNavigationBtnVisibility(true);
            opwToTeduBoardSubviewCallBack.opwToTeduBoardSubviewCallBack(iPageData);
        });
    }

}
