/*
 * Drives the teacher's content choice while a homework task is being built. The nested Parameter
 * carries the task template (an STaskSetting), the work-cell type and the task type between
 * selection screens. As lessons, shares or exam papers are picked, it collects STaskSetting and
 * Paper entries. The outer class implements the selection listener interfaces: its callbacks check
 * each candidate against the task type (audio, photo, exam, dubbing, video, evaluation and so on),
 * show a toast when it is refused, and otherwise add it to or remove it from the Parameter's
 * lists. Parameter objects come from the static creator overloads and travel in intents; their
 * create method builds a listener for the hosting activity. The add and remove paths keep
 * taskSettings, papers, mSelectedMap and taskSetting.taskCount in step, so a change to one path
 * usually needs the matching change in the others.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.ActivityForResult;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.ChaptersResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.LessonAssets;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.PagePointReadItemArgus;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SChapter;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SMedia;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SSimpleLesson;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SimpleLessonResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eTaskCompletionType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eTaskType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eVoiceAssessType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Paper;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SAgcAttach;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.STaskSetting;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eBookType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eWorkcellType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.MDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.KidsUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.common.iActivityListenerCreator;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.Utils.DataHolder;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.SelectBookParameter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.SelectType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.eShowSelectType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectContentListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectLessonListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectMediaListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview.MyRecentUseRequester;
import com.quanevan.appplugin.lingshiappplugin.sourceselector.helper.SelectBookHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SelectBookCreateHomework  implements iSelectContentListener, iSelectMediaListener, iSelectLessonListener {

    /**
     * Key under which setCheckedPages stores the whole Parameter in DataHolder once the page
     * selection has been applied.
     */
    public static final String TASK_SETTINGS_OF_CHECKED_PAGES = "taskSettingsOfcheckedPages";

    /**
     * Marks which end of a lesson range is being picked. canSelectLesson compares it with
     * targetLessonIndex to keep the start at or before the end, and selectLessons switches
     * startLesson to endLesson once a start lesson is chosen in auto serial mode.
     */
    public enum eSelectLessonType {
        startLesson,
        endLesson,
    }

    /**
     * State object that travels with the selection flow: the template setting, the flags that
     * control which checks apply, and the lists of chosen items that later become the task's
     * settings and papers. Being an iActivityListenerCreator, it is also the factory for the
     * listener that receiving activities use.
     */
    public static class Parameter implements iActivityListenerCreator {

        /**
         * One entry per chosen item, each built from the template by one of the add methods.
         * setCheckedPages prunes it, the toggle paths remove from it, and resetSelect and
         * clearTaskSettings empty it.
         */
        public ArrayList<STaskSetting> taskSettings = new ArrayList<>();
        public eWorkcellType workCellType;
        /**
         * Template that every new entry copies from. Selection paths also write into it directly
         * (contentId, mediaTitle, taskCount, start and end lesson fields), and onSelectBook and
         * onSelectAllBook append this very object to taskSettings.
         */
        public STaskSetting taskSetting;
        /**
         * Task type that drives most checks here. Some constructors take it separately from
         * taskSetting.taskType, and canAsHomework and the only* helpers read the template's type
         * instead, so the two can differ.
         */
        public eTaskType taskType;
        public boolean multipleChoce;
        public eSelectLessonType lessonType;
        /**
         * -1 means no range partner has been chosen. With -1, the start check (it needs a value of
         * zero or more) and the end check (it needs a value greater than the picked index) can
         * never refuse a lesson, and checkLessons is skipped.
         */
        public int targetLessonIndex = -1;
        public int selectLessonIndex;
        public String targetLessonId = "";
        /**
         * When true, a single pick is also put into mSelectedMap and the callback gets false
         * instead of true, so that page assignment can follow.
         */
        public boolean pageAssign;
        /**
         * Together with workCellType serial, turns on the automatic mode in which many content
         * checks are skipped and lessons are picked as a start/end range.
         */
        public boolean IsAuto = false;
        public String bookId;
        public String categoryId;
        public String seriesId;
        public String moduleType;
        /**
         * When true, onSelectBook reports success right after recording the book instead of
         * opening the lesson list.
         */
        public boolean isOnlySelectBook;
        public boolean isUpdate = false;
        public boolean isSupportDeduplication = false;
        /**
         * Page indexes copied into every setting made by addLesson; setCheckedPages later
         * overwrites each kept setting's own array.
         */
        public Integer[] contentIndexs;
        public eVoiceAssessType voiceAssessType;
        public String photoUrl;
        /**
         * Lessons picked for page assignment, keyed by lessonId. LinkedHashMap keeps them in the
         * order they were picked, and the page selection screen gets this same map through
         * getLessonMapForSelectPageActivity.
         */
        private LinkedHashMap<String, SSimpleLesson> mSelectedMap = new LinkedHashMap<>(); //自留地 已经选中的课程
        public LinkedHashMap<String, SSimpleLesson> getSelectLessons() {
            return mSelectedMap;
        }
        public List<SAgcAttach> sAgcAttacheList;
        /**
         * Papers paired with taskSettings: each add method appends one Paper and one STaskSetting,
         * and removal happens by id through removePapersByContentId or by rebuilding in
         * setCheckedPages.
         */
        public List<Paper> papers = new ArrayList<>();

        public Parameter() {
        }

        /**
         * Takes the task type from the template and fixes multiple choice to false. pageAssign is
         * not copied here and keeps its default of false.
         */
        public Parameter(eWorkcellType workCellType, STaskSetting taskSetting) {
            this.workCellType = workCellType;
            this.taskSetting = taskSetting;
            this.taskType = taskSetting.taskType;
            this.multipleChoce = false;
        }

        /**
         * Unlike the two-argument form, also copies pageAssign from the template. taskSetting must
         * be non-null because it is read here.
         */
        public Parameter(eWorkcellType workCellType, STaskSetting taskSetting, eTaskType taskType, boolean multipleChoce) {
            this.workCellType = workCellType;
            this.taskSetting = taskSetting;
            this.taskType = taskType;
            this.multipleChoce = multipleChoce;
            this.pageAssign = taskSetting.pageAssign;
        }

        /**
         * Keeps the attachment list and the deduplication flag; pageAssign and IsAuto stay false.
         */
        public Parameter(eWorkcellType workCellType, STaskSetting taskSetting, eTaskType taskType, boolean multipleChoce, List<SAgcAttach> sAgcAttacheList, boolean isSupportDeduplication) {
            this.workCellType = workCellType;
            this.taskSetting = taskSetting;
            this.taskType = taskType;
            this.multipleChoce = multipleChoce;
            this.sAgcAttacheList = sAgcAttacheList;
            this.isSupportDeduplication = isSupportDeduplication;
        }

        /**
         * Sets page assignment and page indexes explicitly instead of reading them from the
         * template.
         */
        public Parameter(eWorkcellType workCellType, STaskSetting taskSetting, eTaskType taskType, boolean multipleChoce, boolean pageAssign, Integer[] contentIndexs) {
            this.workCellType = workCellType;
            this.taskSetting = taskSetting;
            this.taskType = taskType;
            this.multipleChoce = multipleChoce;
            this.pageAssign = pageAssign;
            this.contentIndexs = contentIndexs;
        }

        /**
         * Same as the four-argument form plus the isUpdate flag.
         */
        public Parameter(eWorkcellType workCellType, STaskSetting taskSetting, boolean isUpdate, eTaskType taskType, boolean multipleChoce) {
            this.workCellType = workCellType;
            this.taskSetting = taskSetting;
            this.taskType = taskType;
            this.multipleChoce = multipleChoce;
            this.pageAssign = taskSetting.pageAssign;
            this.isUpdate = isUpdate;
        }

        /**
         * Delegates to the four-argument constructor, so pageAssign also comes from the template,
         * then copies the template's isAuto into IsAuto.
         */
        public Parameter(eWorkcellType workCellType, STaskSetting taskSetting, eTaskType taskType, boolean multipleChoce, boolean isOnlySelectBook) {
            this(workCellType, taskSetting, taskType, multipleChoce);
            this.isOnlySelectBook = isOnlySelectBook;
            this.IsAuto = taskSetting.isAuto;
        }

        /**
         * Used for range picking: the lesson end and its partner index are given, and task type,
         * auto flag and page assignment all come from the template.
         */
        public Parameter(eWorkcellType workCellType, STaskSetting taskSetting, boolean multipleChoce, eSelectLessonType lessonType, int targetLessonIndex) {
            this.workCellType = workCellType;
            this.taskSetting = taskSetting;
            this.multipleChoce = multipleChoce;
            this.lessonType = lessonType;
            this.targetLessonIndex = targetLessonIndex;
            this.taskType = taskSetting.taskType;
            this.IsAuto = taskSetting.isAuto;
            this.pageAssign = taskSetting.pageAssign;
        }

        /**
         * 通用组合题目中，需要删除页面相关内容.
         *
         * @param lesossonId
         */
        public void removePapersByContentId(String lesossonId) {
            // Nothing is removed while SelectBookHelper is in quick-select mode. Otherwise every
            // paper whose contentId, lessonId or mediaId equals the id is dropped, so one id can
            // remove several papers; an empty or null id removes none. The removal goes through
            // the Iterator, which is what lets papers change while being walked without a
            // ConcurrentModificationException.
            if(!SelectBookHelper.getInstance().argu.isQuickSelect) { //快速模式不走上面的那条路
                Iterator<Paper> iterator = papers.iterator();
                while (iterator.hasNext()) {
                    Paper paper = iterator.next();
                    if (!TextUtils.isEmpty(lesossonId)) {
                        if (lesossonId.equals(paper.contentId) || lesossonId.equals(paper.lessonId) || lesossonId.equals(paper.mediaId)) {
                            iterator.remove();
                        }
                    }
                }
            }
        }

        /**
         * Appends the lesson's Paper and a new setting built from the template. Content type
         * follows Parameter.taskType: ExamBook gives ExamBook, examinationPaper gives
         * ExaminationPaper, lessonWord gives EduBook with completion type recite, custom keeps the
         * lesson's own type, and anything else gives EduBook. For example, a custom task with an
         * Agc lesson gets contentType Agc.
         */
        public void addLesson(SSimpleLesson lesson) {
            papers.add(lesson.toPaper());
            STaskSetting setting = new STaskSetting();
            setting.id = taskSetting.id;
            if (taskType == eTaskType.ExamBook) {
                setting.contentType = eContentType.ExamBook;
            } else if (taskType == eTaskType.examinationPaper) {
                setting.contentType = eContentType.ExaminationPaper;
            } else if (taskType == eTaskType.lessonWord) {
                setting.completionType = eTaskCompletionType.recite;
                setting.contentType = taskType == eTaskType.custom ? lesson.getContentType() : ((eContentType.EduBook));
            } else
                setting.contentType = taskType == eTaskType.custom ? lesson.getContentType() : ((eContentType.EduBook));
            // Book type is only carried over for the all task type; other settings leave it unset.
            if (taskType == eTaskType.all) {
                setting.bookType = lesson.bookType;
            }
            // The entry's taskType comes from the template, not from Parameter.taskType, which
            // picked the content type above.
            setting.taskType = taskSetting.taskType;
            setting.contentId = taskSetting.contentId;
            setting.mediaTitle = taskSetting.mediaTitle;
            setting.period = taskSetting.period;
            setting.taskCount = taskSetting.taskCount;
            setting.dayIndex = taskSetting.dayIndex;
            setting.cycle = taskSetting.cycle;
            // Lessons whose moduleType is teachMaterial use their own lessonId as contentId
            // instead of the template's media id.
            if (!TextUtils.isEmpty(lesson.moduleType) && lesson.moduleType.equals("teachMaterial")) {
                setting.contentId = lesson.lessonId;
            }
            setting.lessonId = lesson.lessonId;
            setting.lessonTitle = lesson.title;
            setting.taskTitle = lesson.title;
            // Start and end lesson are the same id, so each entry covers exactly one lesson;
            // endLessonTitle is still taken from the template.
            setting.endLessonId = lesson.lessonId;
            setting.paidBookType = lesson.paidBookType;
            setting.endLessonTitle = taskSetting.endLessonTitle;
            setting.taskSanpShotUrl = lesson.snapshotUrl;
            // Page assignment and page indexes are copied from the Parameter as they are now;
            // setCheckedPages replaces the indexes later for the entries it keeps.
            setting.pageAssign = pageAssign;
            setting.contentIndexs = contentIndexs;
            setting.chapterId = lesson.chapterId;
            setting.title = lesson.title;
            setting.examId = lesson.examId;
            taskSettings.add(setting);
        }

        /**
         * Variant for show content in custom tasks: it carries the template's source content id
         * and type, and sets no page, chapter or exam fields. Content type is the lesson's own
         * type only when Parameter.taskType is custom.
         */
        public void addShowLesson(SSimpleLesson lesson) {
            papers.add(lesson.toPaper());
            STaskSetting setting = new STaskSetting();
            setting.id = taskSetting.id;
            setting.contentType = taskType == eTaskType.custom ? lesson.getContentType() : ((eContentType.EduBook));
            setting.sourceContentId = taskSetting.sourceContentId;
            setting.sourceContentType = taskSetting.sourceContentType;
            setting.taskType = taskSetting.taskType;
            setting.contentId = taskSetting.contentId;
            setting.mediaTitle = taskSetting.mediaTitle;
            setting.period = taskSetting.period;
            setting.taskCount = taskSetting.taskCount;
            setting.dayIndex = taskSetting.dayIndex;
            setting.lessonId = lesson.lessonId;
            setting.lessonTitle = lesson.title;
            setting.taskTitle = lesson.title;
            setting.endLessonId = lesson.lessonId;
            setting.endLessonTitle = taskSetting.endLessonTitle;
            setting.taskSanpShotUrl = lesson.snapshotUrl;
            taskSettings.add(setting);
        }

        /**
         * 外部试卷的时候
         *
         * @param
         */
        public void addShare(SShare share) {
            // Adds an external exam paper. Content type is always ExaminationPaper, and the
            // share's exam URL, exam id and isFixUpBook flag are copied. The setting's contentId
            // comes from the template, which selShare2ExamperHomework sets to the share's media id
            // first.
            papers.add(share.toPaper());
            STaskSetting setting = new STaskSetting();
            setting.id = taskSetting.id;
            setting.contentType = eContentType.ExaminationPaper;
            setting.taskType = taskSetting.taskType;
            setting.contentId = taskSetting.contentId;
            setting.mediaTitle = taskSetting.mediaTitle;
            setting.period = taskSetting.period;
            setting.taskCount = taskSetting.taskCount;
            setting.dayIndex = taskSetting.dayIndex;
            setting.lessonId = share.lessonId;
            setting.lessonTitle = share.title;
            setting.taskTitle = share.title;
            setting.endLessonId = share.lessonId;
            setting.endLessonTitle = taskSetting.endLessonTitle;
            setting.taskSanpShotUrl = share.snapshotUrl;
            setting.examUrl = share.examUrl;
            setting.examId = share.examId;
            setting.isFixUpBook = share.isFixUpBook;
            taskSettings.add(setting);
        }

        /**
         * Agc entries use the lesson's mediaId as contentId and its title as mediaTitle, not the
         * template's. This is why selectLessons matches Agc entries by comparing contentId with
         * mediaId rather than by lessonId.
         */
        public void addAgcLesson(SSimpleLesson lesson) {
            papers.add(lesson.toPaper());
            STaskSetting setting = new STaskSetting();
            setting.id = taskSetting.id;
            setting.contentType = lesson.getContentType();
            setting.taskType = taskSetting.taskType;
            setting.contentId = lesson.mediaId;
            setting.mediaTitle = lesson.title;
            setting.period = taskSetting.period;
            setting.taskCount = taskSetting.taskCount;
            setting.dayIndex = taskSetting.dayIndex;
            setting.lessonId = lesson.lessonId;
            setting.lessonTitle = lesson.title;
            setting.taskTitle = lesson.title;
            setting.endLessonId = lesson.lessonId;
            setting.endLessonTitle = taskSetting.endLessonTitle;
            setting.taskSanpShotUrl = lesson.snapshotUrl;
            taskSettings.add(setting);
        }

        @Override
        public iSelectContentListener create(ActivityForResult activityForResult) {
            // Binds a new listener to the result host's activity, which must be a BaseActivity or
            // the cast fails. The listener holds this same Parameter object, so its changes are
            // seen through this object.
            return new SelectBookCreateHomework((BaseActivity) activityForResult.getActivity(), this);
        }

        /**
         * Copies taskTypes from each setting onto the paper with the same lessonId before
         * returning the live list. If several settings share a lessonId, the last one in
         * taskSettings wins; papers without a lessonId keep their current taskTypes.
         */
        public List<Paper> toPapers() {
            for(Paper paper : papers) {
                if(taskSettings != null){
                    for(STaskSetting setting : taskSettings){
                        if(paper.lessonId != null && paper.lessonId.equals(setting.lessonId)){
                            paper.taskTypes = setting.taskTypes;
                        }
                    }
                }
            }
            return papers;
        }
    }


    /**
     * String resource ids for the toasts shown when a book's type fits only one kind of task; they
     * are used with onlyListen, onlyDubbingVideo and onlyRead.
     */
    private static final int AUDIO_ONLY_LISTEN = R.string.message_tst_ypkjzntjwm;
    private static final int AUDIO_ONLY_DUBBING = R.string.message_tst_pykjzntjws;
    private static final int VEDIO_ONLY_READ = R.string.message_tst_spkjzntjwy;
    private BaseActivity mActivity;
    private Parameter mParameter;
    /**
     * Holds the dialog built by showDialog.
     */
    private MDialog mDialog;


    /**
     * Only Parameter.create calls this, which is why the listener always shares the caller's
     * Parameter.
     */
    private SelectBookCreateHomework(BaseActivity activity, Parameter parameter) {
        this.mParameter = parameter;
        this.mActivity = activity;
    }

    /**
     * Leaves mActivity and mParameter null. resultFromIntent can fill mParameter, but mActivity
     * stays null, so toasts and dialogs get a null context on such an instance.
     */
    public SelectBookCreateHomework() {
    }


    /**
     * This listener never offers multi-select, type selection or select-all in the picker,
     * whatever the Parameter says.
     */
    @Override
    public boolean canMultiSelect() {
        return false;
    }

    @Override
    public boolean canSelectType() {
        return false;
    }

    @Override
    public boolean selectAll() {
        return false;
    }

    /**
     * Batch submit follows the Parameter's multiple-choice flag; onSelectLesson ignores single
     * taps when it is set.
     */
    @Override
    public boolean batchSubmit() {
        return mParameter.multipleChoce;
    }

    /**
     * Selection ends right after picking only in auto serial mode, where the range is closed by
     * the end-lesson branch of selectLessons.
     */
    @Override
    public boolean isAfterSelectedFinish(){
        return mParameter.workCellType == eWorkcellType.serial && mParameter.IsAuto;
    }

    /**
     * Lets the page screen switch page assignment, which later calls to addLesson copy into new
     * settings.
     */
    @Override
    public void setPageable(boolean pageable) {
        mParameter.pageAssign = pageable;
    }

    /**
     * Keeps only the settings whose lessonId has at least one checked page. Each asset's content
     * index is parsed into contentIndexs, and assets with selected items become
     * PagePointReadItemArgus entries. For example, lessons A and B with A mapped to assets "3"
     * (two items) and "5" (none) leaves only A, with contentIndexs [3, 5] and one read item for
     * "3"; B's setting and papers are dropped.
     */
    @Override
    public void setCheckedPages(Map<String, List<LessonAssets>> checkedPages) {
        ArrayList<STaskSetting> list = new ArrayList<>();   //去掉了没有分配页面的项
        ArrayList<Paper> paperList = new ArrayList<>(); //通用组合题目 删除自留地中没有的试卷
        for (STaskSetting setting : mParameter.taskSettings) { //taskSettings 有无页面的都有的
            List<LessonAssets> lessonAssetsList = checkedPages.get(setting.lessonId);
            if (lessonAssetsList != null && lessonAssetsList.size() > 0) {
                List<Integer> contentIndexIntegerList = new ArrayList<>();
                List<PagePointReadItemArgus> pageList = new ArrayList<>();
                for (int k = 0; k < lessonAssetsList.size(); k++) {
                    LessonAssets lessonAsset = lessonAssetsList.get(k);
                    // An index that is not a number is logged and skipped, so that asset adds no
                    // page index but can still add a read item below.
                    try { //外部预习题 会出现页面有误的错误
                        contentIndexIntegerList.add(Integer.parseInt(lessonAsset.getContentIndex()));
                    } catch (NumberFormatException e) {
                        LSLogUtils.d("页面的index有误 == lessonAssets.getContentIndex()");
                    }

                    if (lessonAsset.getSelectItems() != null && lessonAsset.getSelectItems().size() > 0) { //题目的页面
                        PagePointReadItemArgus pageArgus = new PagePointReadItemArgus(lessonAsset.getContentIndex(), lessonAsset.getSelectItems());
                        pageList.add(pageArgus);
                    }
                }

                Integer[] contentIndex = contentIndexIntegerList.toArray(new Integer[contentIndexIntegerList.size()]);
                setting.contentIndexs = contentIndex;
                if (pageList.size() > 0) { //通用组合题多个试卷，点读听音并没有选中
                    setting.workReadItems = pageList;
                } else {
                    // An empty list replaces any earlier value, so read items from a previous page
                    // choice do not survive a change.
                    setting.workReadItems = new ArrayList<>();
                }
                list.add(setting);

                // Papers receive the same arrays as their setting; papers whose lessonId matches
                // no kept setting are not copied into the new list and are dropped with it.
                for (Paper paper : mParameter.papers) { //通用组合题目 删除自留地中没有的试卷
                    if (paper.lessonId != null && paper.lessonId.equals(setting.lessonId)) {
                        paper.contentIndexs = setting.contentIndexs;
                        paper.workReadItems = setting.workReadItems;
                        paperList.add(paper);
                    }
                }
            }
        }

        // Both lists are replaced rather than edited in place, so references to the old lists held
        // elsewhere no longer track the Parameter.
        mParameter.taskSettings = list;
        mParameter.papers = paperList;

        // The Parameter is stored so other code can read the result under
        // TASK_SETTINGS_OF_CHECKED_PAGES.
        DataHolder.getInstance().saveData(TASK_SETTINGS_OF_CHECKED_PAGES, mParameter);
    }

    @Override
    public void resetSelect() {
        // Empties the page-assignment map and the settings list.
        mParameter.mSelectedMap.clear();
        mParameter.taskSettings.clear(); //清除掉选中的
    }

    @Override
    public LinkedHashMap<String, SSimpleLesson> getLessonMapForSelectPageActivity() {
        // Returns the live map, so the page screen sees later picks and removals.
        return mParameter.mSelectedMap;
    }

    @Override
    public void resultFromIntent(Intent intent) {
        // Replaces the Parameter with the one read from the intent; references to the old object
        // obtained from getParameter stop reflecting this listener.
        mParameter = KidsUtils.resultFromIntent(intent, Parameter.class);
    }

    @Override
    public void resultToIntent(Intent intent) {
        // Writes the current Parameter, with all collected settings and papers, into the result
        // intent.
        KidsUtils.resultToIntent(intent, mParameter);
    }

    /**
     * Each creator overload returns a Parameter from the matching constructor, typed as the
     * factory the selection activities take.
     */
    public static iActivityListenerCreator creator(eWorkcellType workCellType, STaskSetting taskSetting, eTaskType taskType, boolean multipleChoce) {
        return new Parameter(workCellType, taskSetting, taskType, multipleChoce);
    }

    public static iActivityListenerCreator creator(eWorkcellType workCellType, STaskSetting taskSetting, eTaskType taskType, boolean multipleChoce, List<SAgcAttach> sAgcAttacheList, boolean isSupportDeduplication) {
        return new Parameter(workCellType, taskSetting, taskType, multipleChoce, sAgcAttacheList, isSupportDeduplication);
    }

    public static iActivityListenerCreator creator(eWorkcellType workCellType, STaskSetting taskSetting, boolean isUpdate, eTaskType taskType, boolean multipleChoce) {
        return new Parameter(workCellType, taskSetting, isUpdate, taskType, multipleChoce);
    }

    public static iActivityListenerCreator creator(eWorkcellType workCellType, STaskSetting taskSetting, eTaskType taskType, boolean multipleChoce, boolean isOnlySelectBook) {
        return new Parameter(workCellType, taskSetting, taskType, multipleChoce, isOnlySelectBook);
    }

    public static iActivityListenerCreator creator(eWorkcellType workCellType, STaskSetting taskSetting, boolean multipleChoce, eSelectLessonType lessonType, int targetLessonIndex) {
        return new Parameter(workCellType, taskSetting, multipleChoce, lessonType, targetLessonIndex);
    }

    /**
     * Range pick whose partner is known by id only. The index is set to -1, which skips the
     * index-based range checks and checkLessons in canSelectLesson.
     */
    public static iActivityListenerCreator creator(eWorkcellType workCellType, STaskSetting taskSetting, boolean multipleChoce, eSelectLessonType lessonType, String targetLessonId) {
        SelectBookCreateHomework.Parameter parameter = new SelectBookCreateHomework.Parameter(workCellType, taskSetting, multipleChoce, lessonType, -1);
        parameter.targetLessonId = targetLessonId;
        return parameter;
    }


    /**
     * 从自留地中删除上面的课程内容
     *
     * @param lessons
     */
    public void removeSelectedLessones(List<SSimpleLesson> lessons) {
        // For each lesson with a lessonId, the first setting with that lessonId is removed, along
        // with its map entry and papers, and taskCount goes down by one. The break right after
        // removing keeps the for-each from going on over the changed list, which would throw
        // ConcurrentModificationException.
        for (SSimpleLesson lesson : lessons) {
            if (!TextUtils.isEmpty(lesson.lessonId)) {
                for (STaskSetting tk : mParameter.taskSettings) {
                    if (tk.lessonId.equals(lesson.lessonId)) {
                        mParameter.taskSettings.remove(tk);
                        mParameter.mSelectedMap.remove(lesson.lessonId);
                        mParameter.removePapersByContentId(lesson.lessonId);
                        mParameter.taskSetting.taskCount--;
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void canSelectLesson(SSimpleLesson lesson, int selectLessonIndex, final iAsyncCallListener callListener) {
        if (!checkCanSelectLesson(lesson)) return;

        if (mParameter.lessonType != null) {
            //起始课程必须在结尾课程之前
            if (mParameter.lessonType == eSelectLessonType.startLesson
                    && mParameter.targetLessonIndex >= 0
                    && mParameter.targetLessonIndex < selectLessonIndex) {
                ToastUtils.makeText(getContext(), SkinResourcesUtils.getString(R.string.message_tst_starting_text_must_be_before_the_end_text), Toast.LENGTH_SHORT).show();
                return;
            }

            //结尾课程必须在起始课程之后
            if (mParameter.lessonType == eSelectLessonType.endLesson && mParameter.targetLessonIndex > selectLessonIndex) {
                ToastUtils.makeText(getContext(), SkinResourcesUtils.getString(R.string.message_tst_end_text_must_be_after_the_starting_text), Toast.LENGTH_SHORT).show();
                return;
            }

            if (mParameter.targetLessonIndex != -1) {
                checkLessons(selectLessonIndex, lesson, callListener);
            } else {
                callListener.onFinish(canAsHomework(lesson));
            }
        } else {
            callListener.onFinish(canAsHomework(lesson));
        }
    }

    /**
     * With allSelected true, the checks that show toasts run, followed by canAsHomework, which can
     * also show one. With false, the silent checkAllCanSelectLesson decides, so bulk selection
     * does not show a toast for each lesson.
     */
    public boolean selectAllCanSelectLesson(SSimpleLesson lesson, boolean allSelected){
        if(allSelected) {
            if (!checkCanSelectLesson(lesson)) {
                return false;
            }

            return canAsHomework(lesson);
        }else{
            return checkAllCanSelectLesson(lesson);
        }
    }

    /**
     * Agc lessons are refused in auto serial mode. After that, one check per task type (exam,
     * lessonWord, dubbing, record, listen) runs, each showing its own toast. Other task types pass
     * here and are left to canAsHomework. In auto serial mode the exam and lessonWord helpers
     * return true at once, so those checks pass.
     */
    private boolean checkCanSelectLesson(SSimpleLesson lesson){
        if (lesson.getContentType() != null && lesson.getContentType() == eContentType.Agc && mParameter.workCellType == eWorkcellType.serial && mParameter.IsAuto) {
            ToastUtils.toastLong(mActivity, R.string.message_tst_creation_not_support_add);
            return false;
        }

        //习题 有无练习
        if (mParameter.taskType == eTaskType.exam && !canAssignExcercises(lesson)) {
            ToastUtils.toastShort(getContext(), R.string.message_tst_lesson_has_not_exam);
            return false;
        }

        ////单词 有无单词
        if (mParameter.taskType == eTaskType.lessonWord && !canAssignLessonWord(lesson)) {
            ToastUtils.toastShort(getContext(), R.string.message_tst_lesson_has_no_word);
            return false;
        }

        //课文配音 有无课文配音
        if (mParameter.taskType == eTaskType.dubbing && !canAssignDub(lesson)) {
            ToastUtils.toastShort(getContext(), SkinResourcesUtils.getString(R.string.message_tst_book_has_not_dubbing));
            return false;
        }

        //逐句跟读 有无跟读
        if (mParameter.taskType == eTaskType.record && !canAssignRecord(lesson)) {
            ToastUtils.makeText(getContext(), new StringBuilder(SkinResourcesUtils.getString(R.string.message_tst_gkwbbhtpbntjdl)), Toast.LENGTH_SHORT).show();
            return false;
        }

        //单词跟读或课文跟读 有无音频
        if (mParameter.taskType == eTaskType.listen && !canAssignListen(lesson)) {
            ToastUtils.makeText(getContext(), new StringBuilder(SkinResourcesUtils.getString(R.string.message_tst_gkwbbhypbntjdm)), Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * Silent version used for bulk selection. It reads the lesson's flags directly, also covers
     * read, watchVideo, spell and airecite, and does not give auto serial mode the exam and
     * lessonWord pass that the other path gives.
     */
    public boolean checkAllCanSelectLesson(SSimpleLesson lesson) {
        if (lesson.getContentType() != null && lesson.getContentType() == eContentType.Agc && mParameter.workCellType == eWorkcellType.serial && mParameter.IsAuto) {
            return false;
        }

        //习题 有无练习
        if (mParameter.taskType == eTaskType.exam && !lesson.hasExam) {
            return false;
        }

        ////单词 有无单词
        if (mParameter.taskType == eTaskType.lessonWord && !lesson.hasGate) {
            return false;
        }

        //课文配音 有无课文配音
        if (mParameter.taskType == eTaskType.dubbing && !lesson.hasDubbing) {
            return false;
        }

        //逐句跟读 有无跟读
        if (mParameter.taskType == eTaskType.record && !lesson.hasPhoto) {
            return false;
        }

        //单词跟读或课文跟读 有无音频
        if (mParameter.taskType == eTaskType.listen && !lesson.hasAudio) {
            return false;
        }

        //阅读 有无阅读
        if (mParameter.taskType == eTaskType.read &&
                (!lesson.hasPhoto
                        && !(lesson.hasVideo && Global.subjectConfig.enableVideoSelectForReadTask())
                        && !lesson.hasOffice)) {
            return false;
        }

        //观看视频 有无视频
        if (mParameter.taskType == eTaskType.watchVideo && !lesson.hasVideo) {
            return false;
        }

        //有无拼读
        if (mParameter.taskType == eTaskType.spell && !lesson.hasPhoto) {
            return false;
        }

        //AI背诵 需可测评
        if(mParameter.taskType == eTaskType.airecite){
            // AI recitation needs the user and the user's institution to allow evaluation, and the
            // lesson's voice assessment to be ok.
            if(!Global.user.canEvaluate() || !Global.user.adInst.canEvaluate() || eVoiceAssessType.ok != lesson.voiceAssess) {
                return false;
            }
        }

        return true;
    }

    /**
     * 选课时进行对应类型的校验
     */
    private void checkLessons(int selectLessonIndex, SSimpleLesson lesson, final iAsyncCallListener callListener) {
        // Loads the simple lessons of the template's media to check the whole range between the
        // picked index and the partner index. A failed response ends here without calling back.
        DCPService.lessonService.SimplelessonsOfMedia(null, mParameter.taskSetting.contentId, null, new onServiceListener<SimpleLessonResponse>() {
            @Override
            public void onFinish(SimpleLessonResponse response, Exception exception) {
                if (!ServiceUtils.checkServiceResponse(mActivity, response, exception, SkinResourcesUtils.getString(R.string.message_tst_hqkbxsykw))) {
                    return;
                }
                List<SSimpleLesson> invlidLessonsList = new ArrayList<>();
                StringBuilder sb = new StringBuilder(SkinResourcesUtils.getString(R.string.message_sxkwzyxkw));
                // Only listen (audio) and record (photo) walk the range. For other types the
                // invalid list stays empty and the pick goes through.
                switch (mParameter.taskSetting.taskType) {
                    case listen:
                        sb.append(SkinResourcesUtils.getString(R.string.message_bbhypbntjd));
                        if (mParameter.lessonType == eSelectLessonType.startLesson) {
                            // Start pick: the range runs from the picked index up to the target;
                            // the end-pick branch runs from the target up to the picked index.
                            // Both bounds are included.
                            for (int i = selectLessonIndex; i <= mParameter.targetLessonIndex; i++) {
                                if (response.simpleLessons.get(i) == null || !response.simpleLessons.get(i).hasAudio) {
                                    invlidLessonsList.add(response.simpleLessons.get(i));
                                }
                            }
                        } else if (mParameter.lessonType == eSelectLessonType.endLesson) {
                            for (int i = mParameter.targetLessonIndex; i <= selectLessonIndex; i++) {
                                if (response.simpleLessons.get(i) == null || !response.simpleLessons.get(i).hasAudio) {
                                    invlidLessonsList.add(response.simpleLessons.get(i));
                                }
                            }
                        }
                        break;
                    case record:
                        sb.append(SkinResourcesUtils.getString(R.string.message_bbhtpbnrj));
                        if (mParameter.lessonType == eSelectLessonType.startLesson) {
                            for (int i = selectLessonIndex; i <= mParameter.targetLessonIndex; i++) {
                                if (response.simpleLessons.get(i) == null || !response.simpleLessons.get(i).hasPhoto) {
                                    invlidLessonsList.add(response.simpleLessons.get(i));
                                }
                            }
                        } else if (mParameter.lessonType == eSelectLessonType.endLesson) {
                            for (int i = mParameter.targetLessonIndex; i <= selectLessonIndex; i++) {
                                if (response.simpleLessons.get(i) == null || !response.simpleLessons.get(i).hasPhoto) {
                                    invlidLessonsList.add(response.simpleLessons.get(i));
                                }
                            }
                        }
                        break;
                }

                // Refuses only when every lesson in the range is invalid. For example, target 2
                // and pick 5 give 4 lessons: if all 4 lack audio a dialog appears, but if just 3
                // do the pick goes on to canAsHomework.
                if (invlidLessonsList.size() > 0 && invlidLessonsList.size() == Math.abs(mParameter.targetLessonIndex - selectLessonIndex) + 1) {
                    for (int i = 0; i < invlidLessonsList.size(); i++) {
                        // Adds at most three titles, then "..." when there is a fourth, and stops
                        // there.
                        if (i < 3) {
                            sb.append(invlidLessonsList.get(i).title + "\n");
                        }
                        if (i == 3) {
                            sb.append("...");
                            break;
                        }

                    }
                    new MDialog(mActivity).setTitle(SkinResourcesUtils.getString(R.string.title_t_shi))
                            .setMessage(getInvalidLessonsDesc(mParameter.taskSetting.taskType, sb.toString()))
                            .addYesAction(SkinResourcesUtils.getString(R.string.button_q_ding), null)
                            .show();
                    return;
                }
                callListener.onFinish(canAsHomework(lesson));
            }
        });
    }

    /**
     * 获取不可点击的课程的提示信息.
     *
     * @param type
     * @param defaultDest
     * @return
     */
    private String getInvalidLessonsDesc(eTaskType type, String defaultDest) {
        // listen, record, exam and lessonWord each get their own fixed message; any other type
        // gets the text passed in.
        switch (type) {
            case listen:
                return SkinResourcesUtils.getString(R.string.message_dig_task_no_audio);
            case record:
                return SkinResourcesUtils.getString(R.string.message_dig_task_no_phto);
            case exam:
                return SkinResourcesUtils.getString(R.string.message_dig_task_no_exam);
            case lessonWord:
                return SkinResourcesUtils.getString(R.string.message_dig_task_no_words);
            default:
                return defaultDest;
        }
    }

    @Override
    public void selectLesson(SSimpleLesson lesson, int selectLessonIndex) {
        // Only records the index; adding and removing happen in the other selection callbacks.
        mParameter.selectLessonIndex = selectLessonIndex;
    }

    @Override
    public eShowSelectType showSelectType() {
        // Picks the view mode the lesson list opens in. null means no special mode, and
        // doSelectBook then leaves the extra out.
        if (mParameter.taskType == eTaskType.exam) {
            return eShowSelectType.eExam;
        } else if (mParameter.taskType == eTaskType.watchVideo) {
            return eShowSelectType.eVideo;
        } else if(mParameter.taskType == eTaskType.lessonWord){
            return eShowSelectType.eWord;
        }else {
            return null;
        }
    }

    public boolean canAssin(SShare share){
        // A null share is never assignable; otherwise only EduBook, EduBookURL and EduLesson
        // content passes.
        if(share == null)
            return false;

        return share.contentType == eContentType.EduBook || share.contentType == eContentType.EduBookURL || share.contentType == eContentType.EduLesson;
    }

    @Override
    public boolean onSelectShare(SShare share, iAsyncCallListener callListener) {
        // Show content is only accepted in custom tasks. There the template takes the share's
        // media and source ids before the show lesson is added, because addShowLesson copies those
        // fields from the template.
        if (share.contentType == eContentType.EduShow || share.contentType == eContentType.AgcShow) { //相关微课
            if(mParameter.taskType == eTaskType.custom){
                mParameter.taskSetting.contentId = share.mediaId;
                mParameter.taskSetting.mediaTitle = share.title;
                mParameter.taskSetting.sourceContentId = share.sourceContentId;
                mParameter.taskSetting.sourceContentType = share.sourceContentType;
                mParameter.addShowLesson(share.toAgcSimpleLesson());
                if(callListener != null)
                    callListener.onFinish(true);
            }else {
                ToastUtils.toastLong(mActivity, R.string.message_tst_explain_not_support_add);
                if(callListener != null)
                    callListener.onFinish(false);
            }
            // Like every branch of this method, it returns false; the outcome goes through
            // callListener instead.
            return false;
        }
        if (share.contentType == eContentType.Agc) { //麦课
            // Agc content is allowed in plan work cells and in serial cells that are not
            // automatic. It goes through selectLessons, which toggles it, so picking an Agc
            // already chosen removes it. If canAsHomework refuses, no callback is made.
            if (mParameter != null && (mParameter.workCellType == eWorkcellType.plan || (mParameter.workCellType == eWorkcellType.serial && !mParameter.IsAuto))) { //计划作业
                if (canAsHomework(share.toAgcSimpleLesson())) {
                    selectLessons(share.toAgcSimpleLesson(), 0);
                    if(callListener != null)
                        callListener.onFinish(true);
                }
            } else {
                ToastUtils.toastLong(mActivity, R.string.message_tst_creation_not_support_add);
            }
            return false;
        }

        // For exam paper tasks only ExaminationPaper shares are toggled, and the callback gets
        // true whether or not anything changed.
        if (mParameter.taskType == eTaskType.examinationPaper || mParameter.taskType == eTaskType.ExamBook) { //外部试卷
            if (canAssignExampaperhomework(share)) {
                selShare2ExamperHomework(share);
            }
            callListener.onFinish(true);
            return false;
        }


        // Exam tasks need a share with exercises and dubbing tasks need a dubbing video book. All
        // other types except practice refuse books fit for a single kind of task, in the order
        // dubbing video, audio, video.
        if (mParameter.taskType == eTaskType.exam) {
            if (!checkWhenAssignExam(share)) {
                ToastUtils.makeText(getContext(), SkinResourcesUtils.getString(R.string.message_tst_book_has_not_exam), Toast.LENGTH_SHORT).show();
                return false;
            }
        } else if (mParameter.taskType == eTaskType.dubbing) {
            if (!checkWhenAssignDubbing(share)) {
                ToastUtils.makeText(getContext(), SkinResourcesUtils.getString(R.string.message_tst_book_has_not_dubbing), Toast.LENGTH_SHORT).show();
                return false;
            }
        } else if (mParameter.taskType != eTaskType.practice) {
            if (onlyDubbingVideo(share.bookType)) {
                ToastUtils.makeText(getContext(), SkinResourcesUtils.getString(AUDIO_ONLY_DUBBING), Toast.LENGTH_SHORT).show();
                return false;
            }
            if (onlyListen(share.bookType)) {
                ToastUtils.makeText(getContext(), SkinResourcesUtils.getString(AUDIO_ONLY_LISTEN), Toast.LENGTH_SHORT).show();
                return false;
            }
            if (onlyRead(share.bookType)) {
                ToastUtils.makeText(getContext(), SkinResourcesUtils.getString(VEDIO_ONLY_READ), Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        //绘本
        if (share.contentType != eContentType.EduBook && mParameter.taskType == eTaskType.listen && !share.hasAudio) {
            ToastUtils.makeText(getContext(), SkinResourcesUtils.getString(R.string.message_tst_gkwbbhypbntjdm), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (share.contentType != eContentType.EduBook && mParameter.taskType == eTaskType.read) {
            boolean cannot = true;
            if (Global.subjectConfig.enableVideoSelectForReadTask()) {
                if (share.hasPhoto || share.hasVideo) {
                    cannot = false;
                }
            } else {
                if (share.hasPhoto) {
                    cannot = false;
                }
            }
            if (cannot) {
                ToastUtils.makeText(getContext(), SkinResourcesUtils.getString(R.string.description_tip_wkydnr), Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        if (share.contentType != eContentType.EduBook && mParameter.taskType == eTaskType.watchVideo && !share.hasVideo) {
            ToastUtils.makeText(getContext(), SkinResourcesUtils.getString(R.string.description_tip_wspnr), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (share.contentType != eContentType.EduBook && mParameter.taskType == eTaskType.record && !share.hasPhoto) {
            ToastUtils.makeText(getContext(), SkinResourcesUtils.getString(R.string.message_tst_gkwbbhtpbntjdl), Toast.LENGTH_SHORT).show();
            return false;
        }

        // In auto serial mode a single lesson from a share is refused; ranges are picked through
        // the lesson list.
        if (mParameter.workCellType == eWorkcellType.serial && mParameter.IsAuto) {
            ToastUtils.toastShort(getContext(), SkinResourcesUtils.getString(R.string.description_autoassign_notsupport_single_courseware));
            return false;
        }

        // The share's lesson is resolved asynchronously, and selectClassLesson adds or toggles it
        // when the result arrives.
        new SelectShareHelper(mActivity, share).getLesson((media, lesson) ->{
            selectClassLesson(media, lesson, callListener);
        });
        return false;
    }

    public void clearTaskSettings(){
        // Empties settings and papers together so the two lists stay paired. mSelectedMap and
        // taskCount are left as they are.
        mParameter.taskSettings.clear();
        mParameter.papers.clear();
    }

    @Override
    public boolean onSelectShareBook(SShare share, iAsyncCallListener callListener) {
        if (share.contentType == eContentType.Agc) {
            // Agc books are refused for all tasks, and for practice and book tasks unless the
            // subject config has Agc speech. The rest follows the same plan or manual serial rule
            // as onSelectShare.
            if (mParameter != null && (mParameter.taskType == eTaskType.all || ((mParameter.taskType == eTaskType.practice || mParameter.taskType == eTaskType.book) && (!Global.subjectConfig.isMeHasAgcSpeech())))) {
                ToastUtils.toastLong(mActivity, R.string.message_tst_creation_not_support_add);
                return false;
            }

            if (mParameter != null && (mParameter.workCellType == eWorkcellType.plan || (mParameter.workCellType == eWorkcellType.serial && !mParameter.IsAuto))) { //计划作业
                if (canAsHomework(share.toAgcSimpleLesson())) {
                    selectLessons(share.toAgcSimpleLesson(), 0);
                    if(callListener != null)
                        callListener.onFinish(true);
                }
            } else {
                ToastUtils.toastLong(mActivity, R.string.message_tst_creation_not_support_add);
            }
            return false;
        } else if ((share.contentType == eContentType.EduShow || share.contentType == eContentType.AgcShow) && mParameter.taskType != eTaskType.custom) {
            ToastUtils.toastLong(mActivity, R.string.message_tst_explain_not_support_add);
            return false;
        }
        // Exam tasks read the share's hasExam directly. The book-type checks then match
        // onSelectShare before the share is handed on to onSelectBook.
        if (mParameter.taskType == eTaskType.exam) {
            if (!share.hasExam) {
                ToastUtils.toastShort(getContext(), R.string.message_tst_book_has_not_exam);
                return false;
            }
        } else if (mParameter.taskType == eTaskType.dubbing) {
            if (!checkWhenAssignDubbing(share)) {
                ToastUtils.makeText(getContext(), SkinResourcesUtils.getString(R.string.message_tst_book_has_not_dubbing), Toast.LENGTH_SHORT).show();
                return false;
            }
        } else if (mParameter.taskType != eTaskType.practice) {
            if (onlyDubbingVideo(share.bookType)) {
                ToastUtils.makeText(getContext(), SkinResourcesUtils.getString(AUDIO_ONLY_DUBBING), Toast.LENGTH_SHORT).show();
                return false;
            }
            if (onlyListen(share.bookType)) {
                ToastUtils.makeText(getContext(), SkinResourcesUtils.getString(AUDIO_ONLY_LISTEN), Toast.LENGTH_SHORT).show();
                return false;
            }
            if (onlyRead(share.bookType)) {
                ToastUtils.makeText(getContext(), SkinResourcesUtils.getString(VEDIO_ONLY_READ), Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return onSelectBook(SelectBookParameter.createParameter(share), callListener);
    }

    /**
     * Returns the current Parameter object, which resultFromIntent can replace later.
     */
    public Parameter getParameter(){
        return mParameter;
    }

    @Override
    public void onSelectLesson(SSimpleLesson lesson, SelectType selectType, int selectLessonIndex, int startLessonIndex, iAsyncCallListener callListener) {
        // Ignored in multiple-choice mode, where picks arrive as a batch through onSelectLessons.
        // A lesson refused by canAsHomework is also ignored, after that method's toast.
        if (!canAsHomework(lesson) || mParameter.multipleChoce) { //多选
            return;
        }

        selectSingleLesson(lesson, selectLessonIndex, startLessonIndex, callListener);
    }



    /**
     * Agc lessons are accepted only in plan or manual serial cells and added with addAgcLesson;
     * otherwise a toast is shown and no callback is made. For other lessons, page assignment puts
     * the lesson into mSelectedMap and reports false, while every other path reports true, even
     * when canAsHomework refused the lesson and nothing was added.
     */
    private void selectSingleLesson(SSimpleLesson lesson, int selectLessonIndex, int startLessonIndex, iAsyncCallListener callListener){
        if (lesson.getContentType() != null && lesson.getContentType() == eContentType.Agc) {
            if (mParameter != null && (mParameter.workCellType == eWorkcellType.plan || (mParameter.workCellType == eWorkcellType.serial && !mParameter.IsAuto))) { //计划作业
                this.mParameter.selectLessonIndex = selectLessonIndex;
                this.mParameter.addAgcLesson(lesson);
                callListener.onFinish(true);
            } else {
                ToastUtils.toastLong(mActivity, R.string.message_tst_creation_not_support_add);
            }
        } else {
            if (this.mParameter.workCellType == eWorkcellType.plan) { //计划作业
                if (this.mParameter.pageAssign) { //分配页面
                    this.mParameter.addLesson(lesson);
                    this.mParameter.selectLessonIndex = selectLessonIndex;
                    this.mParameter.mSelectedMap.put(lesson.lessonId, lesson);
                    callListener.onFinish(false);
                } else {
                    if (canAsHomework(lesson)) {
                        this.mParameter.addLesson(lesson);
                        this.mParameter.selectLessonIndex = selectLessonIndex;
                    }
                    callListener.onFinish(true);
                }
            } else {
                if (canAsHomework(lesson)) {
                    mParameter.addLesson(lesson);
                    this.mParameter.selectLessonIndex = selectLessonIndex;
                    if (this.mParameter.pageAssign) {
                        this.mParameter.mSelectedMap.put(lesson.lessonId, lesson);
                        callListener.onFinish(false);
                    } else {
                        callListener.onFinish(true);
                    }
                } else {
                    callListener.onFinish(true);
                }
            }
        }
    }

    @Override
    public void onSelectLessons(List<SSimpleLesson> lessons, int selectLessonIndex, iAsyncCallListener callListener) {
        // Sets taskCount to the batch size, replacing any earlier count. Every lesson is added
        // without re-checking, and none is put into mSelectedMap.
        mParameter.taskSetting.taskCount = lessons.size();//批量发布 多选
        for (SSimpleLesson lesson : lessons) {
                mParameter.addLesson(lesson);
        }
        callListener.onFinish(true);
    }

    @Override
    public void selectLessons(SSimpleLesson lesson, int mStartLessonIndex) {
        // Toggle: if an entry for this lesson exists it is removed and taskCount drops by one;
        // otherwise the lesson is added and taskCount rises by one. Agc entries are matched on
        // contentId against mediaId, other entries on lessonId. The loop stops right after a
        // removal so the for-each does not go on over the changed list.
        boolean removed = false;
        for (STaskSetting append : mParameter.taskSettings) { //通用组合 相同的课程 默认是选中的 要取消
            if (lesson.getContentType() != null && lesson.getContentType().equals(eContentType.Agc)) {
                if (mParameter != null && (mParameter.workCellType == eWorkcellType.plan || (mParameter.workCellType == eWorkcellType.serial && !mParameter.IsAuto))) { //计划作业 工作纸组合
                    if (append.contentId.equals(lesson.mediaId)) {
                        this.mParameter.taskSettings.remove(append); //已选中的再次选择则取消
                        this.mParameter.mSelectedMap.remove(lesson.lessonId);//删掉当前已选的课程
                        mParameter.removePapersByContentId(lesson.mediaId);
                        mParameter.taskSetting.taskCount--;
                        removed = true;
                        break;
                    }
                } else {
                    ToastUtils.toastLong(mActivity, R.string.message_tst_creation_not_support_add);
                    return;
                }
            } else {
                if (!TextUtils.isEmpty(append.lessonId)) {
                    if (append.lessonId.equals(lesson.lessonId)) {
                        this.mParameter.taskSettings.remove(append);
                        this.mParameter.mSelectedMap.remove(lesson.lessonId);
                        mParameter.removePapersByContentId(lesson.lessonId);
                        mParameter.taskSetting.taskCount--;
                        removed = true;
                        break;
                    }
                }
            }
        }

        if (!removed) {
            mParameter.taskSetting.taskCount++;//批量发布 多选

            // An Agc pick is also recorded as recently used and added without a mSelectedMap
            // entry; other lessons are added and put in the map for page assignment.
            if (lesson.getContentType() != null && lesson.getContentType().equals(eContentType.Agc)) {
                MyRecentUseRequester.recordRecent(lesson.mediaId, lesson.getContentType());
                this.mParameter.addAgcLesson(lesson);
            } else {
                this.mParameter.addLesson(lesson);
                this.mParameter.mSelectedMap.put(lesson.lessonId, lesson);
            }
        }

        // Auto serial range picking: the first accepted pick becomes the template's start lesson
        // and switches the mode to picking the end. For example, picking index 2 sets
        // mStartLessonIndex and targetLessonIndex to 2 and lessonType to endLesson, so a later end
        // pick at index 1 is refused in canSelectLesson. The second pick stores the end lesson and
        // index and posts message 71 to the global handler.
        if (mParameter.workCellType == eWorkcellType.serial && mParameter.IsAuto) {
            if (canAsHomework(lesson)) { //可以做作业
                if (mParameter.lessonType == eSelectLessonType.startLesson) { //选结束课程
                    this.mParameter.taskSetting.lessonId = lesson.lessonId;
                    this.mParameter.taskSetting.taskTitle = lesson.title;
                    this.mParameter.taskSetting.mStartLessonIndex = mStartLessonIndex;
                    this.mParameter.targetLessonIndex = mStartLessonIndex;
                    this.mParameter.lessonType = eSelectLessonType.endLesson;
                    ToastUtils.toastLong(mActivity, R.string.message_tst_select_end_book);
                } else {
                    this.mParameter.taskSetting.endLessonId = lesson.lessonId;
                    this.mParameter.taskSetting.endLessonTitle = lesson.title;
                    this.mParameter.taskSetting.mEndLessonIndex = mStartLessonIndex;
                    Global.var.messageHandler.sendMessage(71,null);
                }
            }
        }
    }

    @Override
    public boolean onSelectBook(SelectBookParameter parameter, iAsyncCallListener callListener) {
        MyRecentUseRequester.recordRecent(parameter.mediaId, parameter.contentType, parameter.sourceContentId, parameter.sourceContentType);
        mParameter.taskSetting.contentId = parameter.mediaId;
        mParameter.taskSetting.mediaTitle = parameter.title;

        mParameter.voiceAssessType = parameter.voiceAssessType;
        mParameter.photoUrl = parameter.photoUrl;

        if(parameter.contentType == eContentType.AgcShow || parameter.contentType == eContentType.EduShow) {
            mParameter.taskSetting.contentType = parameter.contentType;
            mParameter.taskSetting.sourceContentId = parameter.sourceContentId;
            mParameter.taskSetting.sourceContentType = parameter.sourceContentType;
            mParameter.taskSetting.taskSanpShotUrl = parameter.photoUrl;
            this.mParameter.taskSettings.add(mParameter.taskSetting);
            mParameter.isOnlySelectBook = true;
            callListener.onFinish(true);
        }else {
            if (mParameter.isOnlySelectBook) {
                callListener.onFinish(true);
            } else {
                doSelectBook(parameter, callListener);
            }
        }
        return false;
    }

    /**
     * Whole-book selection: the template gets the book's content type, source ids, snapshot,
     * lesson count, media id and title, is appended to taskSettings as the single entry, and the
     * callback reports true.
     */
    public boolean onSelectAllBook(SelectBookParameter parameter, iAsyncCallListener callListener) {
        MyRecentUseRequester.recordRecent(parameter.mediaId, parameter.contentType, parameter.sourceContentId, parameter.sourceContentType);
        mParameter.taskSetting.contentId = parameter.mediaId;
        mParameter.taskSetting.mediaTitle = parameter.title;

        mParameter.voiceAssessType = parameter.voiceAssessType;
        mParameter.photoUrl = parameter.photoUrl;

        mParameter.taskSetting.contentType = parameter.contentType;
        mParameter.taskSetting.sourceContentId = parameter.sourceContentId;
        mParameter.taskSetting.sourceContentType = parameter.sourceContentType;
        mParameter.taskSetting.taskSanpShotUrl = parameter.photoUrl;

        mParameter.taskSetting.lessonCount = parameter.lessonCount;
        mParameter.taskSetting.mediaId = parameter.mediaId;
        mParameter.taskSetting.taskTitle = parameter.title;


        this.mParameter.taskSettings.add(mParameter.taskSetting);
        mParameter.isOnlySelectBook = true;
        callListener.onFinish(true);
        return false;
    }

    private void doSingleLessonBook(SelectBookParameter selectBookParameter, final iAsyncCallListener callListener) {
        // Lists the book's chapters (arguments 0 and 19). When there is exactly one chapter, its
        // first lesson is checked with canSelectLesson and toggled in through selectLessons,
        // skipping the lesson screen; any other chapter count falls back to doSelectBook. The
        // loading view is dismissed on both callback outcomes.
        this.mActivity.showLoadingView();
        DCPService.lessonService.getChapters(selectBookParameter.serviceParam, selectBookParameter.mediaId, 0, 19, new onServiceListener<ChaptersResponse>() {

            @Override
            public void onFinish(ChaptersResponse response, Exception exception) {
                if (!ServiceUtils.checkServiceResponse(mActivity, response, exception, SkinResourcesUtils.getString(R.string.message_tst_hqnrzjlb))) {
                    return;
                }
                if (response.chapters != null && response.chapters.size() == 1) {
                    SChapter chapter = response.chapters.get(0);
                    DCPService.lessonService.getSimpleLessonsInCapter(chapter.chapterId, "", 0, 19, new onServiceListener<SimpleLessonResponse>() {
                        @Override
                        public void onFinish(SimpleLessonResponse response, Exception exception) {
                            if (!ServiceUtils.checkServiceResponse(mActivity, response, exception, SkinResourcesUtils.getString(R.string.message_tst_get_content))) {
                                return;
                            }
                            canSelectLesson(response.simpleLessons.get(0), 0, new iAsyncCallListener() {
                                @Override
                                public void onFinish(boolean result) {
                                    if (result) {
                                        selectLessons(response.simpleLessons.get(0), 0); // 这里选中图书后添加到选中课程列表
                                        mActivity.dismissLoadingView();
                                        callListener.onFinish(true);
                                    } else {
                                        mActivity.dismissLoadingView();
                                    }
                                }
                            });
                        }
                    });
                } else {
                    doSelectBook(selectBookParameter, callListener);
                }
            }
        });
    }

    private void doSelectBook(SelectBookParameter selectBookParameter, final iAsyncCallListener callListener) {
        // Opens the lesson list for the book. The Parameter travels as an extra so the lesson
        // screen's listener works on the same selection state.
        Intent intent = new Intent(mActivity, SelectLessonsActivity.class);
        intent.putExtra("mediaId", selectBookParameter.mediaId);

        if (selectBookParameter.voiceAssessType != null) {
            intent.putExtra("kVoiceAssessType", selectBookParameter.voiceAssessType.toString());
        }
        if (showSelectType() != null) {
            intent.putExtra("kShowSelectTypes", String.valueOf(showSelectType()));
        }

        // Auto serial picking always starts again from the start lesson, with no partner index,
        // each time a book is opened.
        if (mParameter.workCellType == eWorkcellType.serial && mParameter.IsAuto) {
            mParameter.lessonType = SelectBookCreateHomework.eSelectLessonType.startLesson;
            mParameter.targetLessonIndex = -1;
        }

        // The book's identifiers are kept on the Parameter so they reach the next screen along
        // with the intent extra.
        mParameter.bookId = selectBookParameter.bookId;
        mParameter.categoryId = selectBookParameter.categoryId;
        mParameter.seriesId = selectBookParameter.seriesId;
        mParameter.moduleType = selectBookParameter.moduleType;

        intent.putExtra("kActivityLisstenerCreator", mParameter);

        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        mActivity.startActivityForResult(intent, new ActivityForResult.ResultListener() {
            @Override
            public void onActivityForResult(int resultCode, Intent data) {
                // On success the lesson screen's result becomes this activity's result and this
                // activity closes, passing the selection one level up; any other result code
                // leaves it open.
                if (resultCode == Activity.RESULT_OK) {
                    mActivity.setResult(Activity.RESULT_OK, data);
                    mActivity.finish();
                }
            }
        });


    }

    @Override
    public boolean onSelectMedia(SMedia media, iAsyncCallListener callListener) {
        if (mParameter.taskType == eTaskType.exam) {
            if (!media.hasExam) {
                ToastUtils.toastShort(getContext(), R.string.message_tst_book_has_not_exam);
                return false;
            }
        } else if (mParameter.taskType == eTaskType.dubbing) {
            if (media.bookType != eBookType.dubbing_video) {
                ToastUtils.toastShort(getContext(), R.string.message_tst_book_has_not_dubbing);
                return false;
            }
        } else if (mParameter.taskType == eTaskType.book) {
            if (media.contentType != eContentType.EduBook) {
                ToastUtils.makeText(getContext(), "无法添加，请选择整本课程", Toast.LENGTH_SHORT).show();
                return false;
            }
            return onSelectAllBook(SelectBookParameter.createParameter(media), callListener);
        } else if (mParameter.taskType != eTaskType.practice) {
            if (onlyDubbingVideo(media.bookType)) {
                ToastUtils.makeText(getContext(), SkinResourcesUtils.getString(AUDIO_ONLY_DUBBING), Toast.LENGTH_SHORT).show();
                return false;
            }
            if (onlyListen(media.bookType)) {
                ToastUtils.makeText(getContext(), SkinResourcesUtils.getString(AUDIO_ONLY_LISTEN), Toast.LENGTH_SHORT).show();
                return false;
            }
            if (onlyRead(media.bookType)) {
                ToastUtils.makeText(getContext(), SkinResourcesUtils.getString(VEDIO_ONLY_READ), Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return onSelectBook(SelectBookParameter.createParameter(media), callListener);
    }

    private void selectClassLesson(SMedia media, SSimpleLesson lesson, iAsyncCallListener callListener) {
        // A lesson refused by canAsHomework stops here after its toast, and no callback is made.
        if (!canAsHomework(lesson)) return;

        popupSelectLessonDialog(media, lesson, callListener);
    }

    private void popupSelectLessonDialog(SMedia media, SSimpleLesson lesson, iAsyncCallListener callListener) {
        // Toggles by lessonId: an existing entry and its papers are removed and the callback
        // reports true. mSelectedMap and taskCount are not changed. The index loop returns right
        // after removing, so the changed size is never walked.
        if (mParameter.taskSettings != null && !mParameter.taskSettings.isEmpty()) {
            for (int i = 0; i < mParameter.taskSettings.size(); i++) {
                if (lesson.lessonId.equals(mParameter.taskSettings.get(i).lessonId)) {
                    mParameter.taskSettings.remove(i);
                    mParameter.removePapersByContentId(lesson.lessonId);
                    callListener.onFinish(true);
                    return;
                }
            }
        }
        // The template takes the media's title and id before addLesson, because the new entry
        // copies its contentId and mediaTitle from the template.
        mParameter.taskSetting.mediaTitle = media.title;
        mParameter.taskSetting.contentId = media.mediaId;
        mParameter.addLesson(lesson);

        callListener.onFinish(true);
    }

    private void showDialog(String title, final iAsyncCallListener callListener) {
        // Confirmation dialog whose message puts the title between two resource strings. Only the
        // Yes action calls back, with true; the No action closes the dialog without a callback.
        mDialog = MDialog.newInstance(mActivity);
        mDialog.setTitle(SkinResourcesUtils.getString(R.string.title_xzkw));
        mDialog.setMessage(new String(new StringBuilder(SkinResourcesUtils.getString(R.string.message_dig_x_ze)).append(title).append(SkinResourcesUtils.getString(R.string.message_zwgxzydkw))));
        mDialog.addNoAction(SkinResourcesUtils.getString(R.string.button_q_xiao));
        mDialog.addYesAction(SkinResourcesUtils.getString(R.string.button_q_ding), new MDialog.OnClickListener() {
            @Override
            public void onClick(View view) {
                callListener.onFinish(true);
            }
        });
        mDialog.show();
    }

    private boolean canAsHomework(SSimpleLesson lesson) {
        // In auto serial mode every type except watchVideo returns true here, and for watchVideo
        // canAssignVideo also returns true in that mode, so auto serial lessons always pass.
        // Decisions use the template's task type rather than Parameter.taskType.
        if (mParameter.workCellType == eWorkcellType.serial && mParameter.IsAuto && (mParameter.taskSetting.taskType != eTaskType.watchVideo)) return true;
        switch (mParameter.taskSetting.taskType) {
            case listen:
                if (canAssignListen(lesson)) {
                    return true;
                }
                break;
            case record:
                if (canAssignRecord(lesson)) {
                    return true;
                }
                break;
            case exam:
                if (canAssignExcercises(lesson)) {
                    return true;
                }
                break;
            case lessonWord:
                if (canAssignLessonWord(lesson)) {
                    return true;
                }
                break;
            case read:
                if (canAssignRead(lesson)) {
                    return true;
                }
                break;
            case watchVideo:
                if (canAssignVideo(lesson)) {
                    return true;
                }
                break;
            case spell:
                if (canAssignSpell(lesson)) {
                    return true;
                }
                break;
            // custom, practice, examinationPaper, all and ExamBook accept any lesson. A type with
            // no case falls to the default and returns false without a toast.
            case custom:
                return true;//都可以
            case practice:
                return true;
            case dubbing:
                if (canAssignDub(lesson))return true;
                break;
            case airecite: //AI背诵
                if(canAssignAirecite(lesson)){
                    return true;
                }
                break;
            case examinationPaper:
                return true;
            case all:
                return true;
            case ExamBook:
                return true;
            default:
                break;
        }
        return false;
    }

    private boolean canAssignListen(SSimpleLesson lesson) {
        // A null lesson is treated as having no audio and shows the same toast.
        boolean result = lesson == null ? false : lesson.hasAudio;
        if (!result) {
            ToastUtils.makeText(getContext(), new StringBuilder(SkinResourcesUtils.getString(R.string.message_tst_gkwbbhypbntjdm)), Toast.LENGTH_SHORT).show();
        }
        return result;
    }

    private boolean canAssignRead(SSimpleLesson lesson) {
        // Passes on photos, on video when the subject config allows video for read tasks, or on
        // office content; a null lesson fails.
        boolean result = false;
        if (lesson != null) {
            if (lesson.hasPhoto) {
                result = true;
            } else if (lesson.hasVideo && Global.subjectConfig.enableVideoSelectForReadTask()) {
                result = true;
            } else if (lesson.hasOffice) {
                result = true;
            }
        }
        if (!result) {
            ToastUtils.makeText(getContext(), new StringBuilder(SkinResourcesUtils.getString(R.string.description_tip_wkydnr)), Toast.LENGTH_SHORT).show();
        }
        return result;
    }

    private boolean canAssignVideo(SSimpleLesson lesson) {
        // Auto serial mode accepts any lesson, even without video. Otherwise a null lesson or one
        // without video fails with a toast.
        if (mParameter.workCellType == eWorkcellType.serial && mParameter.IsAuto) { //组合工作纸 自动组合的时候
            return true;
        }
        boolean result = lesson == null ? false : lesson.hasVideo;
        if (!result) {
            ToastUtils.makeText(getContext(), new StringBuilder(SkinResourcesUtils.getString(R.string.description_tip_wspnr)), Toast.LENGTH_SHORT).show();
        }
        return result;
    }

    private boolean canAssignSpell(SSimpleLesson lesson) {
        // Spelling needs photo content; a null lesson fails.
        boolean result = lesson == null ? false : lesson.hasPhoto;
        if (!result) {
            ToastUtils.makeText(getContext(), new StringBuilder(SkinResourcesUtils.getString(R.string.message_tst_gkebbhydnrbntjdz)), Toast.LENGTH_SHORT).show();
        }

        return result;
    }

    private boolean canAssignRecord(SSimpleLesson lesson) {
        // Record tasks need photo content; a null lesson fails.
        boolean result = lesson == null ? false : lesson.hasPhoto;
        if (!result) {
            ToastUtils.makeText(getContext(), new StringBuilder(SkinResourcesUtils.getString(R.string.message_tst_gkwbbhtpbntjdl)), Toast.LENGTH_SHORT).show();
        }
        return result;
    }

    private boolean canAssignExcercises(SSimpleLesson lesson) {
        // Auto serial mode accepts any lesson. Otherwise the lesson's hasExam decides, and the
        // lesson must not be null.
        if (mParameter.workCellType == eWorkcellType.serial && mParameter.IsAuto) { //组合工作纸 自动组合的时候
            return true;
        }
        boolean result = lesson.hasExam;
        if (!result) {
            ToastUtils.makeText(getContext(), new StringBuilder(SkinResourcesUtils.getString(R.string.message_tst_lesson_has_not_exam)), Toast.LENGTH_SHORT).show();
        }
        return result;
    }

    private boolean canAssignLessonWord(SSimpleLesson lesson) {
        // Auto serial mode accepts any lesson. Otherwise the lesson's hasGate flag decides whether
        // word tasks are possible.
        if (mParameter.workCellType == eWorkcellType.serial && mParameter.IsAuto) { //组合工作纸 自动组合的时候
            return true;
        }
        boolean result = lesson.hasGate;
        if (!result) {
            ToastUtils.makeText(getContext(), new StringBuilder(SkinResourcesUtils.getString(R.string.message_tst_lesson_has_no_word)), Toast.LENGTH_SHORT).show();
        }
        return result;
    }


    private boolean canAssignOffice(SSimpleLesson lesson) {
        // Auto serial mode accepts any lesson; otherwise the lesson's hasOffice flag decides.
        if (mParameter.workCellType == eWorkcellType.serial && mParameter.IsAuto) { //组合工作纸 自动组合的时候
            return true;
        }
        boolean result = lesson.hasOffice;
        if (!result) {
            ToastUtils.makeText(getContext(), new StringBuilder(SkinResourcesUtils.getString(R.string.message_tst_lesson_has_not_exam)), Toast.LENGTH_SHORT).show();
        }
        return result;
    }

    private boolean canAssignDub(SSimpleLesson lesson) {
        // Shows a toast when the lesson has no dubbing and returns the same flag; the lesson must
        // not be null.
        if (!lesson.hasDubbing) {
            ToastUtils.makeText(getContext(), SkinResourcesUtils.getString(R.string.message_tst_book_has_not_dubbing), Toast.LENGTH_SHORT).show();
        }
        return lesson.hasDubbing;
    }

    private boolean canAssignAirecite(SSimpleLesson lesson){
        // Needs evaluation rights for both the user and the user's institution, and an ok voice
        // assessment on the lesson; any other combination shows a toast.
        if(Global.user.canEvaluate() && Global.user.adInst.canEvaluate() && eVoiceAssessType.ok == lesson.voiceAssess ){
            return true;
        }else {
            ToastUtils.makeText(getContext(), SkinResourcesUtils.getString(R.string.cat_a_can_t_add_select_assessable_content), Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    private boolean onlyRead(eBookType bookType) {
        // Custom tasks never refuse a book on its type here. A video book is refused for every
        // task type except read, watchVideo and all: for a listen task with a video book this
        // returns true, and the caller refuses it.
        boolean result = false;
        if (mParameter.taskSetting.taskType == eTaskType.custom) {
            return false;
        }
        if (bookType == eBookType.video
                && mParameter.taskSetting.taskType != eTaskType.read
                && mParameter.taskSetting.taskType != eTaskType.watchVideo
                 && mParameter.taskSetting.taskType != eTaskType.all) {
            result = true;
        }
        return result;
    }

    private boolean onlyDubbingVideo(eBookType bookType) {
        // A dubbing video book is refused for every task type except dubbing; custom is not exempt
        // here, unlike the other two helpers.
        boolean result = false;
        if (bookType == eBookType.dubbing_video
                && mParameter.taskSetting.taskType != eTaskType.dubbing) {
            result = true;
        }
        return result;
    }

    private boolean onlyListen(eBookType bookType) {
        // Custom tasks are exempt. An audio book is refused for every type except listen and all.
        boolean result = false;
        if (mParameter.taskSetting.taskType == eTaskType.custom) {
            return false;
        }
        if (bookType == eBookType.audio
                && mParameter.taskSetting.taskType != eTaskType.listen
                && mParameter.taskSetting.taskType != eTaskType.all) {
            result = true;
        }
        return result;
    }

    private void selShare2ExamperHomework(SShare share) {
        // Toggles by comparing each entry's contentId with the share's media id and returns right
        // after a removal, which leaves taskCount unchanged. When adding, the template's contentId
        // is set first so the new entry carries the share's media id, which the next toggle needs
        // in order to find it.
        for (STaskSetting append : mParameter.taskSettings) {
            if (append.contentId.equals(share.mediaId)) {
                this.mParameter.taskSettings.remove(append); //已选中的再次选择则取消
                mParameter.removePapersByContentId(share.mediaId);
                return;
            }
        }

        mParameter.taskSetting.contentId = share.mediaId;
        mParameter.taskSetting.mediaTitle = share.title;
        mParameter.addShare(share);
    }

    private boolean canAssignExampaperhomework(SShare share) {
        // Only ExaminationPaper shares are accepted as external exam papers.
        boolean result = false;
        if (share.contentType == eContentType.ExaminationPaper) {
            result = true;
        }
        return result;
    }

    private boolean checkWhenAssignExam(SShare share) {
        // Needs both a share with exercises and an exam task type.
        boolean result = false;
        if (share.hasExam && mParameter.taskType == eTaskType.exam) {
            result = true;
        }
        return result;
    }

    private boolean checkWhenAssignDubbing(SShare share) {
        // Needs both a dubbing task type and a dubbing video book.
        boolean result = false;
        if (mParameter.taskType == eTaskType.dubbing
                && share.bookType == eBookType.dubbing_video) {
            result = true;
        }
        return result;
    }

    //region property
    private Context getContext() {
        // The activity doubles as the context for toasts; it is null on instances made with the
        // no-argument constructor.
        return mActivity;
    }

    public eTaskType getTaskType() {
        // Returns Parameter.taskType, which can differ from the template's taskType that
        // canAsHomework and the only* helpers read.
        return mParameter.taskType;
    }
    //endregion
}
