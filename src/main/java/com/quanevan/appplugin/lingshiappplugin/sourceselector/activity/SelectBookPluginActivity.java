/*
 * Routes a book or lesson picking request to one of the host app's selector screens and passes the
 * outcome back. onCreate reads the argument object held on the SelectBookHelper singleton and
 * picks one flow from its workcell type and boolean flags. Each flow builds a
 * SelectBookPresenter.Parameter, starts a selector activity with a result callback, and turns what
 * comes back into Paper objects. Results arrive either as an intent extra or through the
 * DataHolder singleton under keys such as "taskSettingsOfcheckedPages". Most paths end in one of
 * SelectBookHelper's resultData overloads, and the no-argument form marks that nothing was chosen.
 * The helper's argu must be filled before start is called, because onCreate reads it at once.
 */
package com.quanevan.appplugin.lingshiappplugin.sourceselector.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.view.WindowCompat;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.ActivityForResult;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ServiceParam;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SSimpleLesson;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eTaskType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eVoiceAssessType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.gson.eActiveOrigin;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Paper;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SAgcAttach;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.STaskSetting;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eWorkcellEnterType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eWorkcellType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.BookUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.KidsUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.common.iActivityListenerCreator;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.Utils.DataHolder;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.course.courselist.editLecturebook.SelectContent;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.opw.ui.SelectBookToOPW;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.SelectBookActivity_H;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.SelectBookCreateHomework;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.SelectBookShareToGroup;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.SelectContentForSeriesCourse;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.SelectContentForStudyProgress;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.SelectLessonPagesActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.SelectLessonShareToGroup;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.SelectLessonsActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.SelectLessonsAddToPlayerlist;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.SelectOpwCourseActivity_H;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.eShowSelectType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iPresenter.SelectBookPresenter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview.MyRecentUseRequester;
import com.quanevan.appplugin.lingshiappplugin.sourceselector.helper.SelectBookHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no fields of its own. The shared SelectBookHelper instance carries the input arguments,
 * and no method here calls setResult: outcomes go back through resultData on that instance.
 */
public class SelectBookPluginActivity extends BaseActivity {

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this be started from a Context that is not an Activity, such as
     * an application context, which Android otherwise rejects. Fill SelectBookHelper's argu before
     * calling, since onCreate dispatches on it immediately.
     */
    public static void start(Context context) {
        Intent devTaskActivityIntent = new Intent(context, SelectBookPluginActivity.class);
        devTaskActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(devTaskActivityIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored before any selector is launched, so code holding the helper can reach this
        // instance while a selector is open.
        SelectBookHelper.getInstance().pluginActivity = this;
        // The window's insets controller is handed to the helper's hide at creation, before any
        // selector screen opens on top.
        SelectBookHelper.getInstance().hide(WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView()));

        // Plan and serial workcells take the task-editing flows; any other workcell type falls to
        // the flag checks in the else branch. For example, workcellType plan with isQuickSelect
        // false and a non-null taskSetting edits that setting through updateTaskWithType.
        if (eWorkcellType.plan == SelectBookHelper.getInstance().argu.workcellType || eWorkcellType.serial == SelectBookHelper.getInstance().argu.workcellType) {
            if (SelectBookHelper.getInstance().argu.isQuickSelect) {
                // Quick select jumps straight to a lesson card only when both mediaId and lessonId
                // are non-empty. If either is empty, for example mediaId "m1" with lessonId "",
                // the full book selector opens through selectNew instead.
                if (SelectBookHelper.getInstance().argu.mediaId.isEmpty() || SelectBookHelper.getInstance().argu.lessonId.isEmpty()) {
                    // initTaskSetting builds a fresh setting of openTaskType; selectNew then
                    // returns at once if that type is word.
                    selectNew(STaskSetting.initTaskSetting(SelectBookHelper.getInstance().argu.openTaskType, true));
                } else {
                    STaskSetting setting = new STaskSetting();
                    setting.taskType = SelectBookHelper.getInstance().argu.openTaskType;
                    setting.mediaId = SelectBookHelper.getInstance().argu.mediaId;
                    // contentId gets the mediaId value because selectLessonByCard sends contentId
                    // as the "mediaId" bundle extra; without it the lesson screen would receive no
                    // book.
                    setting.contentId = SelectBookHelper.getInstance().argu.mediaId;
                    setting.lessonId = SelectBookHelper.getInstance().argu.lessonId;
                    // selectStart is tested first, so when both flags are set the start-lesson
                    // card wins. When neither is set, this branch starts no selector.
                    if (SelectBookHelper.getInstance().argu.selectStart) {
                        selectLessonByCard(setting, SelectBookCreateHomework.eSelectLessonType.startLesson, setting.lessonId);
                    } else if (SelectBookHelper.getInstance().argu.selectEnd) {
                        selectLessonByCard(setting, SelectBookCreateHomework.eSelectLessonType.endLesson, setting.lessonId);
                    }
                }
            } else {
                // An existing taskSetting is edited only when not adding to a lecture book. Adding
                // to a lecture book, or having no setting, starts from an empty setting of
                // openTaskType instead.
                if (!SelectBookHelper.getInstance().argu.isToAddLectureBook && null != SelectBookHelper.getInstance().argu.taskSetting) {
                    updateTaskWithType(SelectBookHelper.getInstance().argu.taskSetting);
                } else {
                    STaskSetting emptyTaskSetting = STaskSetting.getEmptyTaskSetting(SelectBookHelper.getInstance().argu.openTaskType);
                    addTaskWithTypeList(emptyTaskSetting, SelectBookHelper.getInstance().argu.isToAddLectureBook);
                }
            }
        } else {
            // The flags are tested in this fixed order and only the first true one picks the flow,
            // so a request with both isShareToBook and isAddClassBook set goes to shareAction.
            if (SelectBookHelper.getInstance().argu.isShowWisdomClassroom) {//智慧课堂
                doAddLectureBook();
            } else if (SelectBookHelper.getInstance().argu.isShareToBook) {//分享到书籍
                shareAction();
            } else if (SelectBookHelper.getInstance().argu.isAddClassBook || SelectBookHelper.getInstance().argu.isCreateCourseAddBook) {//添加班级/机构课程
                addContent();
            } else if (SelectBookHelper.getInstance().argu.isAddClassLecture) {
                addContentLesson();
            } else if (SelectBookHelper.getInstance().argu.isAddClassExam) {
                goToSelectExam();//添加班级/机构测验
            } else if (SelectBookHelper.getInstance().argu.isOfflineClass) {
                String mediaID = SelectBookHelper.getInstance().argu.mediaId;
                boolean hasLectureLesson = false;
                // mediaId doubles as the lecture id. A null or "" value gives hasLectureLesson
                // false and any other value gives true, and the value is passed on unchanged
                // either way.
                if (mediaID != null && !mediaID.isEmpty()) {
                    hasLectureLesson = true;
                }
                // The false argument is the isOrientationLandscape value handed to the selector.
                offlineCourseSelector(hasLectureLesson, mediaID, false);
            } else if (SelectBookHelper.getInstance().argu.isAppointStudyProgress) {
                // Series courses open the course-content picker; otherwise the lesson list opens
                // for study-progress assignment. Both read mediaId, chapterId and lessonId from
                // argu.
                if (SelectBookHelper.getInstance().argu.isSeriesCourse) {
                    selectLessonForSeriesCourse();
                } else {
                    selectLessonForAppointStudyProgress();
                }
            } else if (SelectBookHelper.getInstance().argu.isHomeHappyListener) {
                //首页的快乐听力
                startSelectAudio();
            } else {
                // Per the inline note, openTaskType all marks a homework attachment request. Any
                // other type goes through the same empty-setting path as the workcell branch, with
                // isToAddLectureBook forwarded.
                if (eTaskType.all == SelectBookHelper.getInstance().argu.openTaskType) {//作业附件 传TaskType.All
                    selectLessonForAttach();
                } else {
                    STaskSetting emptyTaskSetting = STaskSetting.getEmptyTaskSetting(SelectBookHelper.getInstance().argu.openTaskType);
                    addTaskWithTypeList(emptyTaskSetting, SelectBookHelper.getInstance().argu.isToAddLectureBook);
                }
            }
        }
    }

    /**
     * 线下课程选择器
     */
    public void offlineCourseSelector(boolean hasLectureLesson, String lectureId, boolean isOrientationLandscape) {
        // Records TeachFlowActivity as the origin on the helper before the selector opens, so
        // helper code that reads fromActivity sees this flow.
        SelectBookHelper.getInstance().fromActivity = SelectBookHelper.eFromActivity.TeachFlowActivity;
        // The five-argument constructor sets the initial flags, and the assignments after it
        // override the named fields. Dubbing, live content and the smart class book end up on;
        // examination papers and the amuse-learn book end up off, whatever the constructor chose.
        SelectBookPresenter.Parameter parameter = new SelectBookPresenter.Parameter(true, false, false, true, false);
        parameter.hasDubbing = true;
        parameter.hasSelfDubbing = true;
        parameter.setHasLiveContent(true);
        parameter.setHasExaminationPaper(false);
        parameter.setHasLectureLesson(hasLectureLesson);
        parameter.setFromTeachFlow(true);
        parameter.setLectureId(lectureId);
        parameter.hasSmartClassBook = true;
        parameter.hasAmuseLearnBook = false;
        // Opens the book selector with the OPW creator and the course origin. The lambda runs when
        // that selector returns and is the only place this flow reports back.
        SelectBookActivity_H.startToLand(getActivity(), SelectBookToOPW.creator(), parameter, eActiveOrigin.course, isOrientationLandscape,
                (resultCode, data) -> {
                    // While the static SELECT_BOOK_NEW_INTENT flag is set, the returned result is
                    // ignored and nothing is reported to the helper.
                    if (SelectBookActivity_H.SELECT_BOOK_NEW_INTENT) {
                        return;
                    }
                    // A cancel that carries KeyExitCourse true closes this plugin activity without
                    // calling resultData. Other returns fall through to the parsing below.
                    if (resultCode == Activity.RESULT_CANCELED && data != null && data.getBooleanExtra("KeyExitCourse", false)) {
                        getActivity().finish();
                        return;
                    }
                    // A null result leads to the empty resultData call in the else branch.
                    SelectBookToOPW.Parameter result = KidsUtils.resultFromIntent(data, SelectBookToOPW.Parameter.class);
                    if (result != null) {
                        try {
                            String sourceId = "";
                            String lessonId = "";
                            eContentType sourceType = null;
                            // A course lesson wins over papers: its id becomes the source,
                            // SeriesCourseContent the type, and its helper's content id the
                            // lesson. Otherwise the first paper supplies all three for a lesson or
                            // share result. If neither is set, sourceId stays "" and sourceType
                            // stays null.
                            if (result.courseLesson != null) {
                                sourceId = result.courseLesson.getId();
                                sourceType = eContentType.SeriesCourseContent;
                                lessonId = result.courseLesson.getSourceHelper().getContentId();
                            } else {
                                // If toPapers returns an empty list, get(0) throws and the catch
                                // below handles it. The recent-use record is then skipped, but the
                                // result is still delivered.
                                Paper paper = result.toPapers().get(0);
                                if (result.lesson != null) {
                                    sourceId = paper.contentId;
                                    sourceType = paper.contentType;
                                    lessonId = paper.lessonId;
                                } else if (result.share != null) {
                                    sourceId = paper.contentId;
                                    sourceType = paper.contentType;
                                    lessonId = paper.lessonId;
                                }
                            }
                            // The offline teaching record carries no course or lesson range, so
                            // these three are passed as empty strings.
                            String courseId = "";
                            String startLessonId = "";
                            String endLessonId = "";
                            // Records the chosen item as recently used for offline teaching before
                            // the result is handed on.
                            MyRecentUseRequester.recordOfflineTeachRecent(sourceId, sourceType, lessonId, courseId, startLessonId, endLessonId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Delivery sits after the try block, so a failure while recording recent
                        // use does not stop the selection from reaching the helper.
                        SelectBookHelper.getInstance().resultData(result.toPapers());
                    } else {
                        SelectBookHelper.getInstance().resultData();
                    }
                });
    }

    public void addTaskWithTypeList(STaskSetting taskSetting, boolean isToAddLectureBook) {
        // The origin is recorded before the task-type check, so it changes even when the method
        // returns early below.
        SelectBookHelper.getInstance().fromActivity = SelectBookHelper.eFromActivity.AssignTaskOverviewActivity;
        // Word and lecture tasks open no selector and report nothing through the helper.
        if (taskSetting.taskType == eTaskType.word || taskSetting.taskType == eTaskType.lecture) {
            return;
        }
        // When the caller already named a book and chapter, the book list is skipped and the
        // lesson list opens directly with isBack true, so backing out of it reopens the book list.
        if (SelectBookHelper.getInstance().argu.contentId != null && SelectBookHelper.getInstance().argu.chapterId != null) {
            taskSetting.contentId = SelectBookHelper.getInstance().argu.contentId;
            taskSetting.chapterId = SelectBookHelper.getInstance().argu.chapterId;
            addTaskWithTypeListSelectLessons(taskSetting, isToAddLectureBook, true);
            return;
        }

        // Flags are derived from the task type. A read task gets the HM book, explain and guide
        // entries, Mathematical and Chinese. An exam task loses Mathematical and Chinese, and
        // shows the champion and Hulala entries only if the subject config has them.
        SelectBookPresenter.Parameter parameter = new SelectBookPresenter.Parameter();
        parameter.hasClassLesson = true;
        parameter.removeSchoolBookItem = true;
        parameter.hasSelfmade = true;
        // Set only for dubbing tasks; every other type passes false.
        parameter.isDubbingTask = taskSetting.taskType == eTaskType.dubbing;
        parameter.hasPublicMetrial = Global.subjectConfig.hasPublicContent();
        parameter.hasRecordProduct = true;
        parameter.hasAgcTypeTab = hasAgcTypeTab(taskSetting.taskType);
        parameter.hasRecentHistory = true;

        // Task types not named in either branch, such as read, keep whatever the two show flags
        // got from the Parameter constructor.
        if (taskSetting.taskType == eTaskType.exam) {
            parameter.isShowChimpionWithTaskType = Global.subjectConfig.hasChampionExam();
            parameter.isShowHashulalaWithTaskType = Global.subjectConfig.hashasHulalaExam();
        } else if (taskSetting.taskType == eTaskType.dubbing || taskSetting.taskType == eTaskType.record || taskSetting.taskType == eTaskType.listen) {
            parameter.isShowChimpionWithTaskType = false;
            parameter.isShowHashulalaWithTaskType = false;
        }

        parameter.hasHMBook = taskSetting.taskType == eTaskType.read || taskSetting.taskType == eTaskType.watchVideo;
        // Mathematical content is hidden for listen, record, exam and dubbing. For example,
        // watchVideo gives true and dubbing gives false.
        parameter.hasMathematical = !(taskSetting.taskType == eTaskType.listen || taskSetting.taskType == eTaskType.record || taskSetting.taskType == eTaskType.exam ||
                taskSetting.taskType == eTaskType.dubbing);

        parameter.hasChinese = taskSetting.taskType != eTaskType.exam;
        parameter.hasNGbookExplain = taskSetting.taskType == eTaskType.read || taskSetting.taskType == eTaskType.watchVideo ||
                taskSetting.taskType == eTaskType.custom || taskSetting.taskType == eTaskType.video;
        parameter.hasNGbookInterestingGuide = taskSetting.taskType == eTaskType.read || taskSetting.taskType == eTaskType.watchVideo ||
                taskSetting.taskType == eTaskType.custom || taskSetting.taskType == eTaskType.video;

        // Paper-style exam tasks open the selector with the web classroom practice entry type,
        // passed in its string form.
        if (taskSetting.taskType == eTaskType.examinationPaper || taskSetting.taskType == eTaskType.ExamBook) {
            parameter.workcellEnterType = eWorkcellEnterType.webClassroomPracticeEnter.toString();
        }

        // The serial creator carries the setting and the task type. Of the two booleans after
        // parameter, the first is true and the second is true only for book tasks.
        SelectBookActivity_H.start(getActivity(), SelectBookCreateHomework.creator(
                eWorkcellType.serial, taskSetting,
                taskSetting.taskType, isToAddLectureBook), parameter,
                true,
                taskSetting.taskType == eTaskType.book,
                (resultCode, data) -> {
                    if (data != null) {
                        // true when the result was taken from DataHolder instead of the intent
                        boolean fromHolder = false;
                        // DataHolder is read first, and the key is cleared at once whether or not
                        // it held anything, so a later selection cannot reuse this result. The
                        // intent extra is the fallback.
                        SelectBookCreateHomework.Parameter result = (SelectBookCreateHomework.Parameter) DataHolder.getInstance().getData("taskSettingsOfcheckedPages");
                        DataHolder.getInstance().clearData("taskSettingsOfcheckedPages");
                        if (result == null) {
                            result = KidsUtils.resultFromIntent(data, SelectBookCreateHomework.Parameter.class);
                        } else {
                            fromHolder = true;
                        }
                        if (result != null) {
                            // Book and chapter ids are forwarded only for a DataHolder result with
                            // at least one setting, and they come from its first setting. For
                            // example, settings [{contentId "c1", chapterId "ch1"}, …] give
                            // resultData(papers, "c1", "ch1"), while an intent result gives
                            // resultData(papers).
                            if (result.taskSettings != null && result.taskSettings.size() > 0 && fromHolder) {
                                String contentId = result.taskSettings.get(0).contentId;
                                String chapterId = result.taskSettings.get(0).chapterId;
                                SelectBookHelper.getInstance().resultData(result.toPapers(), contentId, chapterId);
                            } else {
                                SelectBookHelper.getInstance().resultData(result.toPapers());
                            }
                            return;
                        }
                    }
                    // Reached when data is null or neither source yields a result, and reports an
                    // empty selection.
                    SelectBookHelper.getInstance().resultData();
                });

    }

    /**
     * Opens the lesson list for a known book and chapter. isBack decides what the lesson screen's
     * back code does: false ends the flow with an empty result, and true reopens the book list and
     * forwards its ids.
     */
    public void addTaskWithTypeListSelectLessons(STaskSetting taskSetting, boolean isToAddLectureBook, boolean isBack) {
        Intent intent = new Intent(getActivity(), SelectLessonsActivity.class);
        Bundle bundle = new Bundle();

        // The listener creator is put into the bundle with putSerializable, so it must be
        // Serializable. It selects in startLesson mode, with -1 as its last argument.
        bundle.putSerializable("kActivityLisstenerCreator", SelectBookCreateHomework.creator(
                eWorkcellType.serial, taskSetting, true,
                SelectBookCreateHomework.eSelectLessonType.startLesson,
                -1));

        bundle.putString("mediaId", taskSetting.contentId);
        bundle.putString("chapterId", taskSetting.chapterId);
        bundle.putString("kVoiceAssessType", eVoiceAssessType.ok.toString());
        // Only exam, watchVideo and lessonWord narrow the lesson screen to one item type; any
        // other task type leaves kShowSelectTypes unset. The value is the enum constant's string
        // form.
        if (taskSetting.taskType == eTaskType.exam) {
            intent.putExtra("kShowSelectTypes", String.valueOf(eShowSelectType.eExam));
        } else if (taskSetting.taskType == eTaskType.watchVideo) {
            intent.putExtra("kShowSelectTypes", String.valueOf(eShowSelectType.eVideo));
        } else if (taskSetting.taskType == eTaskType.lessonWord) {
            intent.putExtra("kShowSelectTypes", String.valueOf(eShowSelectType.eWord));
        }

        intent.putExtras(bundle);
        // The callback below handles KBACKRESULTCODE as the back path. Each lesson-list launch in
        // this class that sets kBackToSelect also has that branch.
        intent.putExtra("kBackToSelect", true);
        getActivity().startActivityForResult(intent, (resultCode, data) -> {
            // The back code is checked before data, so a back result is never parsed as a
            // selection.
            if (resultCode == SelectLessonsActivity.KBACKRESULTCODE) {
                if (!isBack) {
                    SelectBookHelper.getInstance().resultData();
                    return;
                }
                goSelectBookActivity_H(taskSetting, isToAddLectureBook, true);
                return;
            }
            if (data != null) {
                // true when the result was taken from DataHolder instead of the intent
                boolean fromHolder = true;
                SelectBookCreateHomework.Parameter result = (SelectBookCreateHomework.Parameter) DataHolder.getInstance().getData("taskSettingsOfcheckedPages");
                DataHolder.getInstance().clearData("taskSettingsOfcheckedPages");
                if (result == null) {
                    result = KidsUtils.resultFromIntent(data, SelectBookCreateHomework.Parameter.class);
                    fromHolder = false;
                }
                if (result != null) {
                    ArrayList<STaskSetting> taskSettings = result.taskSettings;
                    if (taskSettings != null && taskSettings.size() > 0 && fromHolder) {
                        String contentId = taskSettings.get(0).contentId;
                        String chapterId = taskSettings.get(0).chapterId;
                        SelectBookHelper.getInstance().resultData(result.toPapers(), contentId, chapterId);
                    } else {
                        SelectBookHelper.getInstance().resultData(result.toPapers());
                    }
                    return;
                }
            }
            SelectBookHelper.getInstance().resultData();
        });
    }

    /**
     * True for read, watchVideo, record and listen. equals is called on taskType, so it must not
     * be null.
     */
    private boolean hasAgcTypeTab(eTaskType taskType) {
        return taskType.equals(eTaskType.read) || taskType.equals(eTaskType.watchVideo) || taskType.equals(eTaskType.record) || taskType.equals(eTaskType.listen);
    }

    /**
     * Used by quick select when mediaId or lessonId is missing. Word tasks return without opening
     * anything or reporting a result.
     */
    public void selectNew(STaskSetting taskSetting) {
        if (taskSetting.taskType == eTaskType.word)
            return;

        SelectBookPresenter.Parameter parameter = new SelectBookPresenter.Parameter();
        parameter.removeSchoolBookItem = true;

        // The class-lesson entry follows the setting's isAuto flag, rather than being forced on as
        // in addTaskWithTypeList.
        parameter.hasClassLesson = taskSetting.isAuto;
        parameter.hasSelfmade = true;
        parameter.isDubbingTask = taskSetting.taskType == eTaskType.dubbing;
        parameter.hasRecentHistory = true;
        parameter.hasRecordProduct = true;
        // Public material is forced on here instead of following the subject config.
        parameter.hasPublicMetrial = true;
        parameter.hasAgcTypeTab = hasAgcTypeTab(taskSetting.taskType);

        if (taskSetting.taskType == eTaskType.exam) {
            parameter.isShowChimpionWithTaskType = Global.subjectConfig.hasChampionExam();
            parameter.isShowHashulalaWithTaskType = Global.subjectConfig.hashasHulalaExam();
        } else if (taskSetting.taskType == eTaskType.dubbing || taskSetting.taskType == eTaskType.record || taskSetting.taskType == eTaskType.listen) {
            parameter.isShowChimpionWithTaskType = false;
            parameter.isShowHashulalaWithTaskType = false;
        }
        parameter.hasHMBook = taskSetting.taskType == eTaskType.read || taskSetting.taskType == eTaskType.watchVideo;
        parameter.hasMathematical = !(taskSetting.taskType == eTaskType.listen || taskSetting.taskType == eTaskType.record || taskSetting.taskType == eTaskType.exam ||
                taskSetting.taskType == eTaskType.dubbing);

        parameter.hasChinese = taskSetting.taskType != eTaskType.exam;

        parameter.hasNGbookExplain = taskSetting.taskType == eTaskType.read || taskSetting.taskType == eTaskType.watchVideo || taskSetting.taskType == eTaskType.custom || taskSetting.taskType == eTaskType.video;
        parameter.hasNGbookInterestingGuide = taskSetting.taskType == eTaskType.read || taskSetting.taskType == eTaskType.watchVideo || taskSetting.taskType == eTaskType.custom || taskSetting.taskType == eTaskType.video;

        // Uses the start overload with a leading boolean, and the five-argument creator with
        // serial, the task type, true and false.
        SelectBookActivity_H.start(getActivity(), true,
                SelectBookCreateHomework.creator(eWorkcellType.serial, taskSetting,
                        taskSetting.taskType, true, false),
                parameter,
                (resultCode, data) -> {
                    if (data != null) {
                        // Unlike addTaskWithTypeList, the intent extra is tried first and
                        // DataHolder only when it yields nothing, so the holder key is cleared
                        // only in that case.
                        SelectBookCreateHomework.Parameter result = KidsUtils.resultFromIntent(data, SelectBookCreateHomework.Parameter.class);
                        if (result == null) {
                            result = (SelectBookCreateHomework.Parameter) DataHolder.getInstance().getData("taskSettingsOfcheckedPages");
                            DataHolder.getInstance().clearData("taskSettingsOfcheckedPages");
                        }
                        if (result != null) {
                            List<Paper> paperList = result.toPapers();
                            // A single selection is reported twice, so [p] becomes [p, p]; lists
                            // of two or more papers pass unchanged. The list returned by toPapers
                            // must accept add.
                            if (paperList.size() == 1) {
                                paperList.add(paperList.get(0));
                            }
                            SelectBookHelper.getInstance().resultData(paperList);
                            return;
                        }
                    }
                    SelectBookHelper.getInstance().resultData();
                });

    }

    /**
     * selectType 选择 为起始课选择 或者 结束课选择
     */
    public void selectLessonByCard(STaskSetting currentSetting, SelectBookCreateHomework.eSelectLessonType selectType, String lessonId) {
        Intent intent = new Intent(getActivity(), SelectLessonsActivity.class);
        Bundle bundle = new Bundle();

        bundle.putSerializable("kActivityLisstenerCreator",
                SelectBookCreateHomework.creator(eWorkcellType.serial, currentSetting, false, selectType, lessonId));

        bundle.putString("mediaId", currentSetting.contentId);
        bundle.putString("kVoiceAssessType", "ok");
        if (currentSetting.taskType == eTaskType.exam) {
            intent.putExtra("kShowSelectTypes", String.valueOf(eShowSelectType.eExam));
        } else if (currentSetting.taskType == eTaskType.watchVideo) {
            intent.putExtra("kShowSelectTypes", String.valueOf(eShowSelectType.eVideo));
        } else if (currentSetting.taskType == eTaskType.lessonWord) {
            intent.putExtra("kShowSelectTypes", String.valueOf(eShowSelectType.eWord));
        }


        intent.putExtras(bundle);

        // No kBackToSelect is set, so the callback has no back branch. The intent extra is tried
        // before DataHolder.
        getActivity().startActivityForResult(intent, (resultCode, data) -> {
            if (data != null) {
                SelectBookCreateHomework.Parameter result = KidsUtils.resultFromIntent(data, SelectBookCreateHomework.Parameter.class);
                if (result == null) {
                    result = (SelectBookCreateHomework.Parameter) DataHolder.getInstance().getData("taskSettingsOfcheckedPages");
                    DataHolder.getInstance().clearData("taskSettingsOfcheckedPages");
                }
                if (result != null) {
                    SelectBookHelper.getInstance().resultData(result.toPapers());
                    return;
                }
            }
            SelectBookHelper.getInstance().resultData();
        });
    }

    //===========================================================================================

    private void shareAction() {
        SelectBookPresenter.Parameter parameter = new SelectBookPresenter.Parameter();
        // The self-made tab shows only for teachers. Self dubbing needs both the institution's
        // dubbing and the subject's dubbing support.
        parameter.hasSelfmade = Global.user.amITeacher();
        parameter.hasClassLesson = false;
        parameter.hasSelfDubbing = Global.user.adInst.hasDubbing && Global.subjectConfig.hasDubbing();
        parameter.removeSchoolBookItem = true;
        parameter.hasNGbook = false;
        parameter.hasAmuseLearnBook = false;
        parameter.hasLoveWithWord = false;
        parameter.hasBigCat = false;
        parameter.HaiMaKnight = false;
        parameter.hasAttainment = false;
        parameter.hasDubbing = true;
        parameter.hasRecentHistory = true;
        // The callback ignores resultCode and data and reports an empty result, so the share
        // outcome is not passed back through the helper.
        SelectBookActivity_H.startIsFromShare(getActivity(), true, SelectBookShareToGroup.creator("", "", ""), parameter, new ActivityForResult.ResultListener() {
            @Override
            public void onActivityForResult(int resultCode, Intent data) {
                SelectBookHelper.getInstance().resultData();
            }
        });

    }

    public void addContent() {
        // The positional flags come from the ten-argument constructor. The assignments below
        // switch off the named catalog tabs and show flags on top of it.
        SelectBookPresenter.Parameter parameter = new SelectBookPresenter.Parameter(false, false,
                true, false, true,
                false, Global.subjectConfig.hasDubbing(), Global.subjectConfig.hasPublicContent(), true, false);
        // Self dubbing needs both the institution's dubbing and the subject config's dubbing.
        parameter.hasSelfDubbing = Global.user.adInst.hasDubbing && Global.subjectConfig.hasDubbing();

        parameter.hasNGbook = false;
        parameter.hasAmuseLearnBook = false;
        parameter.hasLoveWithWord = false;

        parameter.hasAiReadTogether = false;
        parameter.hasArtKnowledge = false;
        parameter.hasCalligraphyAppreciation = false;
        parameter.hasCompanionTraining = false;
        parameter.hasSynchronousWord = false;

        parameter.hasBigCat = false;
        parameter.HaiMaKnight = false;
        parameter.hasAttainment = false;

        parameter.isShowChimpionWithTaskType = false;
        parameter.isShowHashulalaWithTaskType = false;

        parameter.hasHardPenCalligraphy = false;
        parameter.hasSoftPenCalligraphy = false;
        parameter.hasChineseAndEnglishScripts = false;
        parameter.hasDramaAppreciation = false;
        parameter.hasDramaGradingTextbooks = false;
        parameter.hasAestheticEduClassroom = false;


        // Favorites are hidden when adding books while creating a course, and shown when adding
        // class or institution books.
        parameter.hasFavorites = !SelectBookHelper.getInstance().argu.isCreateCourseAddBook;
        // As in shareAction, the outcome is not read: resultData is called with no arguments on
        // any return.
        SelectBookActivity_H.startAddContent(getActivity(), SelectBookShareToGroup.creator("", "", ""), parameter, true, true, true, new ActivityForResult.ResultListener() {
            @Override
            public void onActivityForResult(int resultCode, Intent data) {
                SelectBookHelper.getInstance().resultData();
            }
        });
    }

    /**
     * Shares the disabled-tab list with addContent, but uses the nine-argument constructor, the
     * lesson-level share creator and false as the second startAddContent flag.
     */
    public void addContentLesson() {
        SelectBookPresenter.Parameter parameter = new SelectBookPresenter.Parameter(false, true,
                true, false, true,
                false, Global.subjectConfig.hasDubbing(), Global.subjectConfig.hasPublicContent(), true);
        parameter.hasSelfDubbing = Global.user.adInst.hasDubbing && Global.subjectConfig.hasDubbing();

        parameter.hasNGbook = false;
        parameter.hasAmuseLearnBook = false;
        parameter.hasLoveWithWord = false;

        parameter.hasAiReadTogether = false;
        parameter.hasArtKnowledge = false;
        parameter.hasCalligraphyAppreciation = false;
        parameter.hasCompanionTraining = false;
        parameter.hasSynchronousWord = false;

        parameter.hasBigCat = false;
        parameter.HaiMaKnight = false;
        parameter.hasAttainment = false;

        parameter.isShowChimpionWithTaskType = false;
        parameter.isShowHashulalaWithTaskType = false;

        parameter.hasHardPenCalligraphy = false;
        parameter.hasSoftPenCalligraphy = false;
        parameter.hasChineseAndEnglishScripts = false;
        parameter.hasDramaAppreciation = false;
        parameter.hasDramaGradingTextbooks = false;
        parameter.hasAestheticEduClassroom = false;

        // The result is not read; an empty resultData is reported on any return.
        SelectBookActivity_H.startAddContent(getActivity(), SelectLessonShareToGroup.creator("", "", ""), parameter, true, false, true, (resultCode, data) -> {
            SelectBookHelper.getInstance().resultData();
        });
    }


    /**
     * Same setup as addContentLesson except for the web add-exercise entry type set on the
     * parameter.
     */
    public void goToSelectExam() {
        SelectBookPresenter.Parameter parameter = new SelectBookPresenter.Parameter(false, true,
                true, false, true,
                false, Global.subjectConfig.hasDubbing(), Global.subjectConfig.hasPublicContent(), true);
        parameter.workcellEnterType = eWorkcellEnterType.webAddExerciseEnter.toString();
        parameter.hasSelfDubbing = Global.user.adInst.hasDubbing && Global.subjectConfig.hasDubbing();

        parameter.hasNGbook = false;
        parameter.hasAmuseLearnBook = false;
        parameter.hasLoveWithWord = false;

        parameter.hasAiReadTogether = false;
        parameter.hasArtKnowledge = false;
        parameter.hasCalligraphyAppreciation = false;
        parameter.hasCompanionTraining = false;
        parameter.hasSynchronousWord = false;

        parameter.hasBigCat = false;
        parameter.HaiMaKnight = false;
        parameter.hasAttainment = false;

        parameter.isShowChimpionWithTaskType = false;
        parameter.isShowHashulalaWithTaskType = false;

        parameter.hasHardPenCalligraphy = false;
        parameter.hasSoftPenCalligraphy = false;
        parameter.hasChineseAndEnglishScripts = false;
        parameter.hasDramaAppreciation = false;
        parameter.hasDramaGradingTextbooks = false;
        parameter.hasAestheticEduClassroom = false;

        SelectBookActivity_H.startAddContent(getActivity(), SelectLessonShareToGroup.creator("", "", ""), parameter, true, false, true, (resultCode, data) -> {
            SelectBookHelper.getInstance().resultData();
        });
    }

    /**
     * Teachers and students get different audio selector parameters. On RESULT_OK with data, the
     * chosen items are read from DataHolder under "AddToPlayerlist"; any other return reports an
     * empty result.
     */
    public void startSelectAudio() {
        SelectBookActivity_H.start(getActivity(), SelectLessonsAddToPlayerlist.creator(true),
                Global.user.amITeacher() ? SelectBookPresenter.teaAddAudioSelectorParam() : SelectBookPresenter.StuAddAudioSelectorParam(), eActiveOrigin.listenTrain, new ActivityForResult.ResultListener() {
                    @Override
                    public void onActivityForResult(int resultCode, Intent data) {
                        if (resultCode == Activity.RESULT_OK && data != null) {
                            SelectLessonsAddToPlayerlist.Parameter result = (SelectLessonsAddToPlayerlist.Parameter) DataHolder.getInstance().getData("AddToPlayerlist");
                            SelectBookHelper.getInstance().resultData(result.toPapers());
                        } else {
                            SelectBookHelper.getInstance().resultData();
                        }
                    }
                });
    }

    /**
     * Builds homework attachments from an empty custom class task under a plan creator, with the
     * HM book, explain and guide entries forced on.
     */
    private void selectLessonForAttach() {
        SelectBookPresenter.Parameter parameter = new SelectBookPresenter.Parameter(false, true,
                true, false, true,
                false, false, Global.subjectConfig.hasPublicContent(), true, true, true);
        parameter.hasHMBook = true;
        parameter.hasNGbookExplain = true;
        parameter.hasNGbookInterestingGuide = true;
        STaskSetting emptyTaskSetting = STaskSetting.createEmptyClassTask(eTaskType.custom);
        SelectBookActivity_H.start(getActivity(), SelectBookCreateHomework.creator(eWorkcellType.plan, emptyTaskSetting,
                eTaskType.custom, true, null, true), parameter,
                (resultCode, data) -> {
                    if (data != null) {
                        // DataHolder is read first and cleared at once; the intent extra is the
                        // fallback.
                        SelectBookCreateHomework.Parameter result = (SelectBookCreateHomework.Parameter) DataHolder.getInstance().getData("taskSettingsOfcheckedPages");
                        DataHolder.getInstance().clearData("taskSettingsOfcheckedPages");
                        if (result == null) {
                            result = KidsUtils.resultFromIntent(data, SelectBookCreateHomework.Parameter.class);
                        }
                        if (result != null) {
                            List<Paper> papers = new ArrayList<>();
                            // Papers are built only when the result supports deduplication.
                            // Otherwise an empty list is delivered through resultData(papers), not
                            // through the no-argument call.
                            if (result.isSupportDeduplication) {//支持去重
                                if (result.sAgcAttacheList != null) {
                                    // Only prints the attachment count to standard output; the
                                    // list itself is not used below.
                                    System.out.println("isSupportDeduplication " + result.sAgcAttacheList.size());
                                }
                                if (result.taskSettings != null && !result.taskSettings.isEmpty()) {
                                    for (STaskSetting taskSetting : result.taskSettings) {
                                        String lessonId = taskSetting.lessonId;
                                        boolean hasVideo, hasAudio, hasPhoto;
                                        String snapShotUrl = taskSetting.taskSanpShotUrl;
                                        eContentType contentType = taskSetting.contentType;
                                        // Agc, AgcShow and EduShow items are keyed by contentId,
                                        // so that id is both the lookup key for the media flags
                                        // and the id stored on the attachment.
                                        if (contentType == eContentType.Agc || contentType == eContentType.AgcShow || contentType == eContentType.EduShow) {
                                            lessonId = taskSetting.contentId;
                                        }
                                        // Media flags come from the selected-lesson map. When the
                                        // map or the entry is missing, video, audio and photo all
                                        // default to false.
                                        if (result.getSelectLessons() != null) {
                                            SSimpleLesson simpleLesson = result.getSelectLessons().get(lessonId);
                                            if (simpleLesson != null) {
                                                hasVideo = simpleLesson.hasVideo;
                                                hasAudio = simpleLesson.hasAudio;
                                                hasPhoto = simpleLesson.hasPhoto;
                                            } else {
                                                hasVideo = hasAudio = hasPhoto = false;
                                            }
                                        } else {
                                            hasVideo = hasAudio = hasPhoto = false;
                                        }
                                        // Show items keep their source content id, source type and
                                        // snapshot. All other types, Agc included, carry the paid
                                        // book type and the three media flags.
                                        if (contentType == eContentType.AgcShow || contentType == eContentType.EduShow) {
                                            papers.add(new SAgcAttach(null, lessonId, contentType, taskSetting.sourceContentId, taskSetting.sourceContentType, null, snapShotUrl).toPaper());
                                        } else {
                                            papers.add(new SAgcAttach(null, lessonId, contentType, null, snapShotUrl, taskSetting.paidBookType, hasVideo, hasAudio, hasPhoto).toPaper());
                                        }
                                    }
                                }
                            }
                            SelectBookHelper.getInstance().resultData(papers);
                            return;
                        }
                    }
                    SelectBookHelper.getInstance().resultData();
                });
    }


    /**
     * From onCreate, this edits an existing plan or serial task. Word tasks return without a
     * selector or a result.
     */
    public void updateTaskWithType(STaskSetting taskSetting) {
        if (taskSetting.taskType == eTaskType.word)
            return;

        // Page-assigned read, record and listen tasks open the page editor first. contentType is
        // set to EduLesson on the passed setting before launch.
        if ((taskSetting.taskType == eTaskType.read || taskSetting.taskType == eTaskType.record || taskSetting.taskType == eTaskType.listen) && taskSetting.pageAssign) {
            taskSetting.contentType = eContentType.EduLesson;
            SelectLessonPagesActivity.updatePlanTaskBack(getActivity(), taskSetting, true, (resultCode, data) -> {
                // RESULT_OK with an "updatePages" setting reports that one paper, and RESULT_OK
                // without it reports an empty result. Any other code falls back to the lesson
                // list, so backing out of the page editor opens goSelectLessonsActivity.
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        STaskSetting pages = (STaskSetting) data.getSerializableExtra("updatePages");
                        if (pages != null) {
                            SelectBookHelper.getInstance().resultData(pages.toPaper());
                            return;
                        }
                    }
                    SelectBookHelper.getInstance().resultData();
                } else {
                    goSelectLessonsActivity(taskSetting);
                }
            });
        } else {
            goSelectLessonsActivity(taskSetting);
        }

    }

    /**
     * The creator depends on the workcell type. Plan uses the four-argument creator with no type
     * filter; serial uses startLesson mode with -1 and the same kShowSelectTypes filter as the
     * other lesson launches. From onCreate only plan or serial reach here; for any other type no
     * creator is put in the bundle.
     */
    private void goSelectLessonsActivity(STaskSetting taskSetting) {
        Intent intent = new Intent(getActivity(), SelectLessonsActivity.class);
        Bundle bundle = new Bundle();

        bundle.putString("mediaId", taskSetting.contentId);
        if (SelectBookHelper.getInstance().argu.workcellType == eWorkcellType.plan) {
            bundle.putSerializable("kActivityLisstenerCreator",
                    SelectBookCreateHomework.creator(eWorkcellType.plan, taskSetting, taskSetting.taskType, false));
        } else if (SelectBookHelper.getInstance().argu.workcellType == eWorkcellType.serial) {
            bundle.putSerializable("kActivityLisstenerCreator",
                    SelectBookCreateHomework.creator(eWorkcellType.serial, taskSetting, false,
                            SelectBookCreateHomework.eSelectLessonType.startLesson,
                            -1));
            if (taskSetting.taskType == eTaskType.exam) {
                intent.putExtra("kShowSelectTypes", String.valueOf(eShowSelectType.eExam));
            } else if (taskSetting.taskType == eTaskType.watchVideo) {
                intent.putExtra("kShowSelectTypes", String.valueOf(eShowSelectType.eVideo));
            } else if (taskSetting.taskType == eTaskType.lessonWord) {
                intent.putExtra("kShowSelectTypes", String.valueOf(eShowSelectType.eWord));
            }
        }
        intent.putExtras(bundle);
        intent.putExtra("kBackToSelect", true);
        getActivity().startActivityForResult(intent, (resultCode, data) -> {
            // Back reopens the book list with isToAddLectureBook and isBack both false, so no ids
            // are forwarded.
            if (resultCode == SelectLessonsActivity.KBACKRESULTCODE) {
                goSelectBookActivity_H(taskSetting, false, false);
                return;
            }
            if (data != null) {
                // The intent extra is tried first and DataHolder is the fallback, as in
                // selectLessonByCard.
                SelectBookCreateHomework.Parameter result = KidsUtils.resultFromIntent(data, SelectBookCreateHomework.Parameter.class);
                if (result == null) {
                    result = (SelectBookCreateHomework.Parameter) DataHolder.getInstance().getData("taskSettingsOfcheckedPages");
                    DataHolder.getInstance().clearData("taskSettingsOfcheckedPages");
                }
                if (result != null) {
                    SelectBookHelper.getInstance().resultData(result.toPapers());
                    return;
                }
            }
            SelectBookHelper.getInstance().resultData();
        });
    }

    /**
     * Rebuilds the book list after a back from the lesson list, taking the workcell type from
     * argu. isBack decides whether the first setting's book and chapter ids are forwarded.
     */
    public void goSelectBookActivity_H(STaskSetting taskSetting, boolean isToAddLectureBook, boolean isBack) {
        SelectBookPresenter.Parameter parameter = new SelectBookPresenter.Parameter();
        parameter.hasClassLesson = true;
        parameter.removeSchoolBookItem = true;
        parameter.hasSelfmade = true;
        parameter.isDubbingTask = taskSetting.taskType == eTaskType.dubbing;
        parameter.hasPublicMetrial = Global.subjectConfig.hasPublicContent();
        parameter.hasRecentHistory = true;
        parameter.hasAgcTypeTab = hasAgcTypeTab(taskSetting.taskType);

        // Plan shows the HM book only for read and turns the champion and Hulala entries on.
        // Serial shows the HM book for read and watchVideo and adds record products. The task-type
        // block below runs afterwards and overrides the show flags, so a plan exam ends up
        // following the subject config.
        if (SelectBookHelper.getInstance().argu.workcellType == eWorkcellType.plan) {
            parameter.hasHMBook = taskSetting.taskType == eTaskType.read;
            parameter.isShowChimpionWithTaskType = true;
            parameter.isShowHashulalaWithTaskType = true;
        } else if (SelectBookHelper.getInstance().argu.workcellType == eWorkcellType.serial) {
            parameter.hasHMBook = taskSetting.taskType == eTaskType.read || taskSetting.taskType == eTaskType.watchVideo;
            parameter.hasRecordProduct = true;
        }

        if (taskSetting.taskType == eTaskType.exam) {
            parameter.isShowChimpionWithTaskType = Global.subjectConfig.hasChampionExam();
            parameter.isShowHashulalaWithTaskType = Global.subjectConfig.hashasHulalaExam();
        } else if (taskSetting.taskType == eTaskType.dubbing || taskSetting.taskType == eTaskType.record || taskSetting.taskType == eTaskType.listen) {
            parameter.isShowChimpionWithTaskType = false;
            parameter.isShowHashulalaWithTaskType = false;
        }

        parameter.hasMathematical = !(taskSetting.taskType == eTaskType.listen || taskSetting.taskType == eTaskType.record || taskSetting.taskType == eTaskType.exam || taskSetting.taskType == eTaskType.dubbing);
        parameter.hasChinese = taskSetting.taskType != eTaskType.exam;


        SelectBookActivity_H.start(getActivity(), SelectBookCreateHomework.creator(
                SelectBookHelper.getInstance().argu.workcellType, taskSetting,
                taskSetting.taskType, isToAddLectureBook), parameter,
                (resultCode, data) -> {
                    if (data != null) {
                        SelectBookCreateHomework.Parameter result = KidsUtils.resultFromIntent(data, SelectBookCreateHomework.Parameter.class);
                        if (result == null) {
                            result = (SelectBookCreateHomework.Parameter) DataHolder.getInstance().getData("taskSettingsOfcheckedPages");
                            DataHolder.getInstance().clearData("taskSettingsOfcheckedPages");
                        }
                        if (result != null) {
                            // isBack requires result.taskSettings to be non-null with at least one
                            // entry, since its first setting supplies the ids.
                            if (isBack) {
                                String contentId = result.taskSettings.get(0).contentId;
                                String chapterId = result.taskSettings.get(0).chapterId;
                                SelectBookHelper.getInstance().resultData(result.toPapers(), contentId, chapterId);
                            } else {
                                SelectBookHelper.getInstance().resultData(result.toPapers());
                            }
                            return;
                        }
                    }
                    SelectBookHelper.getInstance().resultData();
                });
    }
    //===========================================================
    //智慧课堂

    private void doAddLectureBook() {
        // SelectContent.Parameter(false) goes in as the selection parameter, and the tab flags
        // come from selectParameter.
        SelectBookActivity_H.start(getActivity(), new SelectContent.Parameter(false), selectParameter(), (resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK && data != null) {
                SelectContent.Parameter parameter = KidsUtils.resultFromIntent(data, SelectContent.Parameter.class);
                if (parameter != null) {
                    // A course lesson takes priority and is reported as a single paper. A non-OK
                    // return or missing data reports an empty result.
                    if (parameter.courseLesson != null) {
                        SelectBookHelper.getInstance().resultData(parameter.courseLesson.toPaper());
                        return;
                    }
                    if (parameter.mPapers != null) {
                        SelectBookHelper.getInstance().resultData(parameter.mPaperlist);
                        return;
                    }
                }
            }
            SelectBookHelper.getInstance().resultData();
        });
    }

    /**
     * Public and static, so the tab set can be built without an instance. Users allowed
     * institution operations get the constructor flags plus self dubbing and the smart class book;
     * all others have the named tabs switched off, smart class book included.
     */
    public static SelectBookPresenter.Parameter selectParameter() {
        SelectBookPresenter.Parameter parameter = new SelectBookPresenter.Parameter(false, true, true, false
                , true, false, true, Global.subjectConfig.hasPublicContent(), true, true, true);
        parameter.hasSelfDubbing = Global.user.adInst.hasDubbing && Global.subjectConfig.hasDubbing();
        parameter.setHasSmartClassBook(true);
        if (Global.user.isAllowInstOperation()) {
            parameter.hasSelfDubbing = Global.user.adInst.hasDubbing && Global.subjectConfig.hasDubbing();
            parameter.setHasSmartClassBook(true);
        } else {
            // Flags not named in this branch keep the values the eleven-argument constructor gave
            // them.
            parameter.hasClassLesson = false;
            parameter.removeSchoolBookItem = false;
            parameter.hasSelfmade = false;
            parameter.hasDubbing = false;
            parameter.hasSelfDubbing = false;
            parameter.hasPublicMetrial = false;
            parameter.hasRecordProduct = false;
            parameter.hasAgcTypeTab = false;
            parameter.hasRecentHistory = false;
            parameter.hasSmartClassBook = false;
            parameter.hasClassContent = false;
            parameter.hasFavorites = false;
            parameter.hasShareToOther = false;
            parameter.hasExpandMaterial = false;
            parameter.setHasSmartClassBook(false);
        }
        return parameter;
    }

    //===========================================================
    //学习进度指派

    private void selectLessonForAppointStudyProgress() {
        // All inputs come from argu. serviceParam goes both into the creator and into the bundle
        // as "kServiceParam".
        ServiceParam mServiceParam = SelectBookHelper.getInstance().argu.serviceParam;
        String mMediaId = SelectBookHelper.getInstance().argu.mediaId;
        String mChapterId = SelectBookHelper.getInstance().argu.chapterId;
        String mLessonId = SelectBookHelper.getInstance().argu.lessonId;
        String mLessonTitle = SelectBookHelper.getInstance().argu.lessonTitle;
        String mPageIndex = SelectBookHelper.getInstance().argu.pageIndex;
        Intent intent = new Intent(getActivity(), SelectLessonsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("kActivityLisstenerCreator",
                SelectContentForStudyProgress.creator(mServiceParam, mMediaId, mChapterId, mLessonId, mPageIndex)
        );
        bundle.putSerializable("kServiceParam", mServiceParam);
        bundle.putString("mediaId", mMediaId);
        bundle.putString("lessonId", mLessonId);
        bundle.putString("kVoiceAssessType", "ok");
        intent.putExtras(bundle);
        // Only DataHolder's "studyProgressOfCheckedPages" entry is read. The intent just has to be
        // non-null, and the result code is not checked.
        getActivity().startActivityForResult(intent, (resultCode, data) -> {
            if (data != null) {
                SelectContentForStudyProgress.Parameter result = (SelectContentForStudyProgress.Parameter) DataHolder.getInstance().getData("studyProgressOfCheckedPages");
                DataHolder.getInstance().clearData("studyProgressOfCheckedPages");
                if (result != null) {
                    SelectBookHelper.getInstance().resultData(result.studyProgress);
                    return;
                }
            }
            SelectBookHelper.getInstance().resultData();
        });
    }

    private void selectLessonForSeriesCourse() {
        ServiceParam mServiceParam = SelectBookHelper.getInstance().argu.serviceParam;
        // A missing service param falls back to BookUtils' default before use.
        if (mServiceParam == null) {
            mServiceParam = BookUtils.getDefaultServiceParam();
        }
        String mMediaId = SelectBookHelper.getInstance().argu.mediaId;
        String mChapterId = SelectBookHelper.getInstance().argu.chapterId;
        String mLessonId = SelectBookHelper.getInstance().argu.lessonId;
        iActivityListenerCreator creator = SelectContentForSeriesCourse.creator(mServiceParam, mMediaId);
        SelectOpwCourseActivity_H.start(getActivity(), mServiceParam, mMediaId, mChapterId, mLessonId, creator, false,
                (resultCode, data) -> {
                    // Needs RESULT_OK as well as data. The selection is read from DataHolder under
                    // "seriesCourseOfCheckedContent" and the key is cleared right away.
                    if (data != null && resultCode == Activity.RESULT_OK) {
                        SelectContentForSeriesCourse.Parameter result = (SelectContentForSeriesCourse.Parameter) DataHolder.getInstance().getData("seriesCourseOfCheckedContent");
                        DataHolder.getInstance().clearData("seriesCourseOfCheckedContent");
                        if (result != null) {
                            SelectBookHelper.getInstance().resultData(result.studyProgress);
                            return;
                        }
                    }
                    SelectBookHelper.getInstance().resultData();
                });
    }

}
