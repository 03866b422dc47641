/*
 * Builds the tab list of a content picker screen from a Parameter read out of the launching
 * Intent. The user's role and global subject settings gate each tab. initBooks reads the extras
 * first. Outside live rooms and study rooms it only asks the view for the AI self-study subview.
 * Otherwise it adds the fixed leading tabs, requests the user's classes asynchronously, and adds
 * class tabs from the result. Only then does initSubviews add the remaining tabs, custom modules
 * and subject books, attach the tab listener and select index 0, so the tabs appear in the order
 * these methods call the view.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iPresenter;

import android.content.Intent;
import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.UISubviewBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.base.BasePresenter;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model.AreasModel;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model.CustomConfigResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model.CustomNoveltyConfigResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model.SubassemblyBean;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model.eAreaType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model.eMainItemActionType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model.eMainModuleRangeType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceMVPUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.gson.eActiveOrigin;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.GroupsResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eWorkcellEnterType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.param.SGetClassParameter;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.MainDataHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iView.iSelectBookView;
import com.quanevan.appplugin.lingshiappplugin.sourceselector.helper.SelectBookHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectBookPresenter extends BasePresenter<iSelectBookView> {

    /**
     * Set only by initBooks; the remaining fields below are all filled from it there.
     */
    private Intent intent;
    /**
     * Read from the SHOW_KEY extra and dereferenced in initBooks without a null check, so the
     * launching Intent must carry a Parameter under that key.
     */
    public Parameter mParameter;
    public boolean isOnlySearchBook;
    /**
     * Read from the "ActiveOriginKey" extra; null when the extra is absent, which leaves
     * fromListen as the Parameter arrived.
     */
    public eActiveOrigin activeOrigin;

    /**
     * Key under which callers put a serialized Parameter for initBooks to read.
     */
    public static final String SHOW_KEY = "showKey";//数据源参数key
    public static final String FROM_LIVE_TYPE = "from_live_type";//来自的直播间类型
    public static final String FROM_ACTIVITY_NAME = "from_activity_name";
    /**
     * Read into isOnlySearchBook by initBooks; false when the extra is absent.
     */
    public static final String IS_ONLY_SEARCH_BOOK_KEY = "isOnlySearchBook";
    public static final String IS_DIALOG_STYLE = "isDialogStyle";
    //是否来源于分享
    public static final String IS_FROM_SHARE = "isFromShare";
    //是否来自添加教材
    public static final String ISFROMADDJC = "isFromAddJc";
    //来自AI自主学习
    public static final String FROM_LIVE_TYPE_AI_SELF = "FROM_LIVE_TYPE_AI_SELF";


    /**
     * Passed to the expand-material subview by initSubviews.
     */
    public boolean isFromShare = false;

    /**
     * Must run once before any other method here, because every later step reads mParameter and
     * the view through the state set in this method.
     */
    public void initBooks(Intent data) {
        intent = data;
        isFromShare = intent.getBooleanExtra(IS_FROM_SHARE, false);
        mParameter = (Parameter) intent.getSerializableExtra(SHOW_KEY);
        isOnlySearchBook = intent.getBooleanExtra(IS_ONLY_SEARCH_BOOK_KEY, false);
        activeOrigin = (eActiveOrigin) intent.getSerializableExtra("ActiveOriginKey");
        if (activeOrigin != null){
            // Writes into the deserialized Parameter, so from here on the listen-train origin also
            // hides the Hulala and champion tabs in initSubviews.
            if (activeOrigin == eActiveOrigin.listenTrain){
                mParameter.fromListen = true;
            }
        }

        // isLiveRoomStudyRoom is true when workcellEnterType is empty or equals the liveroom
        // constant's name; any other value takes this branch, and then no other tab and no tab
        // selection are requested here.
        if (!mParameter.isLiveRoomStudyRoom()) {
            addAiSelfStudyView();
        } else {
            // A teach-flow launch forces the recent-use tab on, even when the caller left
            // hasRecentHistory false.
            if (mParameter.fromTeachFlow) {
                mParameter.hasRecentHistory = true;
            }
            if (mParameter.hasRecentHistory) {
                getView().addSubviewForRecentUse();
            }
            // Both booleans need their ids too, e.g. hasLectureBook true with an empty courseId
            // passes false.
            getView().addSubviewForSelectLectureBook(mParameter.hasLectureBook(), mParameter.hasLectureLesson());

            if (mParameter.hasLiveContent) {
                getView().addSubviewForSelectLiveContent();
            }
            // The school-material tab needs all four conditions: an admin or group-educator user,
            // showSchoolMateral, a non-USA build and school content in the subject config.
            if ((Global.user.amIAdmin() || Global.user.amIGroupEducator())
                    && mParameter.showSchoolMateral && !Global.isTytyUSA() && Global.subjectConfig.hasSchoolContent) {
                getView().addSubviewForBook();
            }
            // initSubviews runs only inside the class-data callback, so every later tab is added
            // after the class tabs, and nothing below appears until the request returns.
            addClassContent(mParameter.hasClassLesson, success -> initSubviews());
        }
    }

    private void addAiSelfStudyView() {
        getView().requestAiSelfStudyRoomSubView(mParameter.workcellEnterType,mParameter.groupId);
    }

    /**
     * Adds the remaining tabs in a fixed order, then wires the tab listener and selects tab 0; the
     * selection comes last so that index 0 refers to the first tab already added.
     */
    private void initSubviews() {

        // A dubbing task skips the series-course, read-content, expand-material, custom-area and
        // public-material tabs; only the tabs after this block can still appear.
        if (!mParameter.isDubbingTask) {
            if (mParameter.hasSmartClassBook && Global.subjectConfig.hasSeriesCourses()) {
                getView().addOpwSubview();
            }
            if (mParameter.showBookArea && Global.subjectConfig.hasReadContent()) {
                getView().addSubviewForReadContent();
            }

            if (mParameter.hasExpandMaterial) {
                getView().addSubViewForExpandMaterial(isFromShare);
            }
            // The custom-area tab needs the parameter flag plus at least one of the manager,
            // teacher or student custom areas being shown on the main page.
            if (mParameter.hasCustomArea && (MainDataHelper.showAreaInMainPage(eAreaType.manage_customArea)
                    || MainDataHelper.showAreaInMainPage(eAreaType.tea_customArea)
                    ||MainDataHelper.showAreaInMainPage(eAreaType.stu_customArea))) {
                getView().addSubviewForCustomArea();
            }
            // The public-material tab needs the flag, either the public-content item or the
            // sync-study area on the main page, and public content in the subject config.
            if (mParameter.hasPublicMetrial && (MainDataHelper.showItemInMainPage(eMainItemActionType.publicContent)
                    || MainDataHelper.showAreaInMainPage(eAreaType.syncStudy))
                    && Global.subjectConfig.hasPublicContent()) {
                getView().addSubviewForPublicMetrial();
            }

        }
        if (Global.subjectConfig.hasExaminationPaper() && mParameter.hasExaminationPaper){
            if (MainDataHelper.showItemInMainPage(eMainItemActionType.examPaper)){
                getView().addExamSubview(mParameter.workcellEnterType);
            }
        }

        // In plugin mode the dubbing tab is also suppressed when the helper's arguments mark the
        // selection as adding a class book or a class lecture.
        if (SelectBookHelper.getInstance().isPlugin()) {
            if (Global.subjectConfig.hasDubbing() && (mParameter.isDubbingTask || mParameter.hasDubbing)) {
                if (!SelectBookHelper.getInstance().argu.isAddClassBook && SelectBookHelper.getInstance().argu.isAddClassLecture != true) {
                    getView().addSubviewForSelectDubbing();
                }
            }
        } else {

            if (Global.subjectConfig.hasDubbing() && (mParameter.isDubbingTask || mParameter.hasDubbing)) {
                getView().addSubviewForSelectDubbing();
            }
        }
        // Drama dubbing is offered only when the main data has a non-empty title for the
        // drama-dubbing action, in addition to a dubbing flag.
        if (!TextUtils.isEmpty(MainDataHelper.getDramaTitle(eMainItemActionType.dramaDubbing.toString())) && (mParameter.isDubbingTask || mParameter.hasDubbing)) {
            getView().addSubviewForSelectDramaDubbing();
        }

        // type starts at 1; a dubbing task with dubbing configured gives 2; otherwise
        // hasSelfDubbing with dubbing configured gives 0. For example, hasSelfDubbing true while
        // the subject lacks dubbing stays 1.
        int type = 1;
        if (mParameter.isDubbingTask && Global.subjectConfig.hasDubbing()) {
            type = 2;
        } else if (mParameter.hasSelfDubbing) {
            if (Global.subjectConfig.hasDubbing()) {
                type = 0;
            }
        }
        getView().createSubviewForSelectMediaFolder(type);

        // hasSelfMade becomes true only when the subject lacks hasMyContent and the user's init
        // proxy has hasHomemadeSpecial; with hasMyContent the parameter flags below decide
        // instead.
        boolean hasSelfMade = false;
        if (Global.subjectConfig.hasMyContent) {
            hasSelfMade = false;
        } else if (Global.user.initProxy.hasHomemadeSpecial) {
            hasSelfMade = true;
        }

        // Set to 1 for a dubbing task when the user's adInst lacks dubbing, which blocks the
        // self-made tab below.
        int isForbidden = 0;
        if (mParameter.isDubbingTask && !Global.user.adInst.hasDubbing) {
            isForbidden = 1;
        }

        // Either path opens the self-made tab: the homemade-special case, or hasSelfmade on a
        // non-USA build whose subject has its own content.
        if (hasSelfMade || (mParameter.hasSelfmade && !Global.isTytyUSA() && Global.subjectConfig.hasMyContent)) {
            if (isForbidden == 0) {
                getView().addSubviewForSelfMadeMedia(SkinResourcesUtils.getString(R.string.button_htzzjc));
            }
        }

        // fromListen, set in initBooks for the listen-train origin, hides both the Hulala and the
        // champion-book tabs.
        if (!mParameter.fromListen){
            if (Global.subjectConfig.isHasHulala() && mParameter.isShowHashulalaWithTaskType) {
                //video by hulala
                getView().addSubviewForHulala();
            }
            if (Global.subjectConfig.hasChampionBook() && mParameter.isShowChimpionWithTaskType) {
                getView().addSubviewForChampionBook();
            }
        }

        if (Global.subjectConfig.hasSchoolCourseWare && mParameter.hasAgcTypeTab) {
            getView().addSchoolCourseWare();
        }
        // Favorites, record and lesson tabs come before custom modules and subject books, so
        // reordering these three calls reorders the visible tabs.
        addRecordShowMaybe();
        addCustomContentModule();
        addChildPageData();

        //点击事件
        getView().initTabManagerShowItemListener();
        //默认选中第一个
        getView().selectTabIndex(0);

    }

    /**
     * Requests class data, then adds class-book tabs, dismisses loading and appends the school
     * courseware and record tabs. Unlike addClassContent it never calls initSubviews.
     */
    private void addClassAgcContent() {
        requestClassData((response, e) -> {
            addAgcClassContent(response, e);
            getView().dismissLoading();
            if (Global.subjectConfig.hasSchoolCourseWare && mParameter.hasAgcTypeTab) {
                getView().addSchoolCourseWare();
            }
            addRecordShowMaybe();
        });
    }

    /**
     * 添加班级内容
     */
    private void addAgcClassContent(GroupsResponse groupsResponse, Exception e) {
        // A failed request still adds the class-book list view; a successful response with a null
        // or empty group list adds nothing; exactly one group opens that group's book directly by
        // its id.
        if (ServiceMVPUtils.checkServiceResponse(getView(), groupsResponse, e, SkinResourcesUtils.getString(R.string.message_tst_hqbjsj))) {
            if (groupsResponse.groups != null && !groupsResponse.groups.isEmpty()) {
                if (groupsResponse.groups.size() == 1) {
                    getView().addSingleClassBook(groupsResponse.groups.get(0).id);
                } else {
                    getView().addClassBookView();
                }
            }
        } else {
            getView().addClassBookView();
        }
    }

    /**
     * Adds the teacher-shares tab, favorites, recorded products and the lesson tab, each behind
     * its own role, config and parameter checks.
     */
    private void addRecordShowMaybe() {

        // Teacher shares need a teacher user, the subject's share setting and the parameter's
        // hasShareToOther, which defaults to true.
        if (Global.user.amITeacher() && Global.subjectConfig.hasShareToOther && mParameter.hasShareToOther) {//获取老师分享下来的内容
            getView().addSubviewForTeacherShares();
        }

        //我的收藏
        UISubviewBase base;
        // Members get the student favorites subview and everyone else the media one; the view
        // creates it here even when the checks below end up not adding it.
        if (Global.user.amIMember()) {
            base = getView().createSubviewForSelectStuFav();
        } else {
            base = getView().createSubviewForSelectMeida();
        }

        // Without subject favorites support, neither favorites nor recorded products appear,
        // whatever the parameter flags say.
        if (Global.subjectConfig.hasFavContent) {
            if (mParameter.hasRecordShow) {
                if (mParameter.hasFavorites) {
                    getView().addSubview(SkinResourcesUtils.getString(R.string.button_scnr_shou), base);
                }

                // Recorded products appear only when hasRecordShow is set; otherwise only
                // favorites can be added.
                if (mParameter.hasRecordProduct) {
                    getView().addSubview(SkinResourcesUtils.getString(R.string.button_lyzp), getView().createSubviewForSelectRecord());
                }
            } else {
                if (mParameter.hasFavorites) {
                    getView().addSubview(SkinResourcesUtils.getString(R.string.button_scnr_shou), base);
                }
            }

        }

        // The lesson tab needs the AGC tab flag, a non-dubbing task and a teacher user.
        if (mParameter.hasAgcTypeTab && !mParameter.isDubbingTask && Global.user.amITeacher()) {
            getView().addSubviewForLesson();
        }
    }

    /**
     * Collects custom modules from the novelty template in the new UI modes or from the older
     * custom config otherwise. It adds an inset subview only for the modules whose action type is
     * one of the ten listed below.
     */
    private void addCustomContentModule() {

        // Raw list holding ModulesBean items from either source; each entry is cast back to
        // ModulesBean in the loop below.
        List moduleList = new ArrayList<CustomConfigResponse.ModulesBean>();

        CustomNoveltyConfigResponse novelty = Global.var.getCustomNoveltyConfig();
        // UI4 is tested again inside the conversion loop to choose between the V4 and non-V4
        // factory; both build teach-range modules.
        if (Global.useUI4() || Global.useNewUI()) { //在这里相对应的转化
            // With no novelty config, template or areas, the list stays empty and no inset subview
            // is added.
            if (novelty != null && novelty.template != null && novelty.template.areas != null) {
                List<SubassemblyBean> temList = new ArrayList<>();
                for (int i = 0; i < novelty.template.areas.size(); i++) {
                    AreasModel model = novelty.template.areas.get(i);
                    // Only subassemblies from my-material, school-material and the three
                    // expand-material areas are converted; areas with null or empty subassemblies
                    // add nothing.
                    if (model.areaType == eAreaType.MyMaterial || model.areaType == eAreaType.schoolMaterial || model.areaType == eAreaType.manage_expandMaterial || model.areaType == eAreaType.tea_expandMaterial || model.areaType == eAreaType.stu_expandMaterial) {
                        if (model.subassemblys != null && !model.subassemblys.isEmpty()) {
                            temList.addAll(model.subassemblys);
                        }
                    }
                }
                //将subassemblys 转化成moduleBeanList
                for (int x = 0; x < temList.size(); x++) {
                    if (Global.useUI4()) {
                        CustomConfigResponse.ModulesBean module = CustomConfigResponse.ModulesBean.createEduCenterDataWithNewUiDataV4(temList.get(x), eMainModuleRangeType.teach);
                        moduleList.add(module);
                    } else {
                        CustomConfigResponse.ModulesBean module = CustomConfigResponse.ModulesBean.createEduCenterDataWithNewUiData(temList.get(x), eMainModuleRangeType.teach);
                        moduleList.add(module);
                    }

                }
            }
        } else if (Global.var.customConfig != null) {
            // Old UI path: the configured modules are copied as they are, with no area filtering.
            moduleList.addAll(Global.var.customConfig.modules);
        }

        for (int i = 0; i < moduleList.size(); i++) {
            CustomConfigResponse.ModulesBean modules = (CustomConfigResponse.ModulesBean) moduleList.get(i);
            // Any other action type is skipped, so a module only reaches the view when its type is
            // one of these ten actions.
            if (modules.moduleActionType == eMainItemActionType.actionFamousTeacherCourses || modules.moduleActionType == eMainItemActionType.actionSalesStrategy || modules.moduleActionType == eMainItemActionType.actionSellingSkills || modules.moduleActionType == eMainItemActionType.actionTelemarketingSkills || modules.moduleActionType == eMainItemActionType.actionThinkingManagement || modules.moduleActionType == eMainItemActionType.actionCommunicationTechniques
                    || modules.moduleActionType == eMainItemActionType.actionTargetManagement || modules.moduleActionType == eMainItemActionType.actionStressAndNegative || modules.moduleActionType == eMainItemActionType.actionCommunityMarking || modules.moduleActionType == eMainItemActionType.actionMarketingSkills) {
                getView().addInsetContentSubview(modules);
            }
        }
    }

    /**
     * Each subject book tab needs both the parameter flag and subject config support; the audio
     * selector factories below clear hasMathematical, so the math tab never appears for them.
     */
    private void addChildPageData() {

        if (mParameter.hasChinese && Global.subjectConfig.hasChinese()) {
            //语文图书
            getView().addSubviewForChineseContent();
        }
        if (mParameter.hasMathematical && Global.subjectConfig.hasMathematical()) {
            //数学图书
            getView().addSubviewForMathematicalBook();
        }
        if (mParameter.hasEnglish && Global.subjectConfig.hasEnglish()) {
            //英语图书
            getView().addSubviewForEnglishContent();
        }
    }

    /**
     * Dismisses loading and adds class tabs when hasClassContent is set, then always reports
     * success. A false hasClassContent or a failed request still lets initSubviews run.
     */
    private void addClassContent(boolean hasClassLesson, iAsyncCallListener callListener) {
        requestClassData((groupsResponse, e) -> {

            getView().dismissLoading();

            if (mParameter.hasClassContent) {
                addClassContent(hasClassLesson, groupsResponse, e);
            }

            getView().dismissLoading();
            // The callback receives true unconditionally, so the listener cannot tell a failed
            // class request from a successful one.
            callListener.onFinish(true);
        });
    }

    /**
     * 添加班级内容
     */
    private void addClassContent(boolean hasClassLesson, GroupsResponse groupsResponse, Exception e) {
        // Same response handling as addAgcClassContent, except that hasClassLesson chooses lesson
        // content over the class book. For example, a single group with hasClassLesson true adds
        // that group's content, and two groups add a class list.
        if (ServiceMVPUtils.checkServiceResponse(getView(), groupsResponse, e, SkinResourcesUtils.getString(R.string.message_tst_hqbjsj))) {
            if (groupsResponse.groups != null && !groupsResponse.groups.isEmpty()) {
                if (groupsResponse.groups.size() == 1) {
                    if (hasClassLesson) {
                        getView().addSingleClassContent(groupsResponse.groups.get(0).id);
                    } else {
                        getView().addSingleClassBook(groupsResponse.groups.get(0).id);
                    }
                } else {
                    getView().addClassList(hasClassLesson);
                }
            }
        } else {
            getView().addClassList(hasClassLesson);
        }
    }

    /**
     * Admins and group educators query every group class, others only their own groups; both paths
     * pass the same paging parameter and the same listener.
     */
    public void requestClassData( onServiceListener<GroupsResponse> serviceListener) {
        // Fixed paging arguments; the same values go to both services below.
        SGetClassParameter param = new SGetClassParameter(0, 19);
        if (Global.user.amIAdmin() || Global.user.amIGroupEducator()) {
            DCPService.groupService.getAllGroupClass(param, serviceListener);
        } else {
            DCPService.groupService.GetMyGroupsV2(param, serviceListener);
        }
    }

    /**
     * Teacher audio picker: the nine-argument constructor gives hasClassLesson,
     * removeSchoolBookItem, hasRecordShow and hasSelfmade true, dubbing off, and public content
     * and record product from the subject config.
     */
    public static Parameter teaAddAudioSelectorParam() {
        Parameter param = new Parameter(false, true, true, true, true, false,false,
                Global.subjectConfig.hasPublicContent(), Global.subjectConfig.hasRecordingWork);
        param.hasRecentHistory = true;
        param.hasMathematical = false;
        return param;
    }


    /**
     * Student audio picker: identical to the teacher version except justCategories is true and
     * hasSelfmade is false.
     */
    public static Parameter StuAddAudioSelectorParam() {
        Parameter param = new Parameter(true, true, true, true, false, false,false,
                Global.subjectConfig.hasPublicContent(), Global.subjectConfig.hasRecordingWork);
        param.hasRecentHistory = true;
        param.hasMathematical = false;
        return param;
    }

    //配置新老UI，布置任务所用
    public static class Parameter implements Serializable {
        /**
         * Used only together with hasLectureLesson; hasLectureLesson() is false while this is
         * empty.
         */
        public String lectureId; //课程 id
        /**
         * Used only together with hasLectureBook; hasLectureBook() is false while this is empty.
         */
        public String courseId;
        public boolean hasLectureBook;
        public boolean hasLectureLesson;
        public boolean fromTeachFlow;
        public boolean fromListen;
        public boolean hasHMBook;
        public boolean hasLiveContent;
        public boolean hasClassLesson;
        public boolean hasRecentHistory;
        public boolean justCategories;
        public boolean removeSchoolBookItem;
        public boolean hasRecordShow;
        public boolean hasSelfDubbing;
        public boolean hasSelfmade;
        public boolean isDubbingTask;
        public boolean hasDubbing;
        public boolean hasPublicMetrial;
        public boolean hasRecordProduct;
        /**
         * All constructors shown set this and showBookArea to true, so only direct field writes
         * turn them off.
         */
        public boolean showSchoolMateral;//课程简介 是否展示学校教材界面, 默认展示
        public boolean showBookArea;//课程简介，是否展示书籍列表,默认展示全部
        /**
         * Constructors that take no hasAgcTypeTab argument keep this default of true.
         */
        public boolean hasAgcTypeTab = true;//agc
        public String groupId;
        /**
         * hasClassContent, hasFavorites and hasShareToOther default to true, so callers must clear
         * them explicitly to hide those tabs.
         */
        public boolean hasClassContent = true;
        public boolean hasFavorites = true;
        public boolean hasShareToOther = true;
        //k课外英语阅读-布置任务
        public boolean hasNGbook = true;// 课外英语阅读
        public boolean hasNGbookExplain = false;// 课外英语阅读
        public boolean hasNGbookInterestingGuide = false;// 课外英语阅读
        public boolean hasBigCat = true;// 小猫书
        public boolean HaiMaKnight = true;// 海马少年
        public boolean hasAiReadTogether = true;//AI一起读
        public boolean isShowChimpionWithTaskType = true;//是否显示奖杯
        public boolean isShowHashulalaWithTaskType = true;//是否显示hulala

        public boolean hasChinese = true;//语文图书
        public boolean hasEnglish = true;//英语启蒙
        public boolean hasMathematical = true;//数理同行
        public boolean hasAmuseLearnBook = true;//英语Storymaker
        public boolean hasSmartClassBook = false;//智慧课堂
        public boolean hasLoveWithWord = true;//语汇故事
        public boolean hasArtKnowledge = true;//艺术知识
        public boolean hasCalligraphyAppreciation = true;//欣赏书法
        public boolean hasCompanionTraining = true;//练字相伴
        public boolean hasSynchronousWord = true;//同步字帖
        public boolean hasHardPenCalligraphy = true;//硬笔书法
        public boolean hasSoftPenCalligraphy = true;//软笔书法
        public boolean hasChineseAndEnglishScripts = true;//中英文字帖
        public boolean hasDramaAppreciation = true;//戏剧欣赏
        public boolean hasDramaGradingTextbooks = true;//戏剧分级教材
        public boolean hasAestheticEduClassroom = true;//美育课堂AIGC
        public boolean hasAttainment = true;//达标教材
        /**
         * Examination papers are off by default; the exam tab also needs subject support and the
         * exam-paper item on the main page.
         */
        public boolean hasExaminationPaper = false;//试卷

        //自定义模块
        public boolean hasExpandMaterial = true;
        public boolean hasCustomArea = true;

        public String eFrom;
        public boolean hasMusic;
        /**
         * 音乐教学-课堂授课/课前准备
         */
        public boolean hasMusicTeach;

        /**
         * Every flag without an initializer stays false here, e.g. hasRecordShow and
         * isDubbingTask; only the initialized defaults and the two display flags are true.
         */
        public Parameter() {
            showSchoolMateral = true;
            showBookArea = true;
        }

        /**
         * The only constructor that sets hasMusic and hasMusicTeach; it leaves hasRecentHistory
         * false.
         */
        public Parameter(boolean justCategories, boolean hasClassLesson,
                         boolean removeSchoolBookItem,
                         boolean hasRecordShow, boolean hasSelfMade, boolean isDubbingTask, boolean hasDubbing,
                         boolean hasPublicMetrial, boolean hasRecordProduct,boolean hasAgcTypeTab,boolean hasMusic, boolean hasMusicTeach) {
            this.justCategories = justCategories;
            this.hasClassLesson = hasClassLesson;
            this.removeSchoolBookItem = removeSchoolBookItem;
            this.hasRecordShow = hasRecordShow;
            this.hasSelfmade = hasSelfMade;
            this.isDubbingTask = isDubbingTask;
            this.hasDubbing = hasDubbing;
            this.hasPublicMetrial = hasPublicMetrial;
            this.hasRecordProduct = hasRecordProduct;
            this.hasAgcTypeTab = hasAgcTypeTab;
            showSchoolMateral = true;
            showBookArea = true;
            this.hasMusic = hasMusic;
            this.hasMusicTeach = hasMusicTeach;
        }

        /**
         * Leaves hasAgcTypeTab at its default of true and hasRecentHistory false.
         */
        public Parameter(boolean justCategories, boolean hasClassLesson,
                         boolean removeSchoolBookItem,
                         boolean hasRecordShow, boolean hasSelfMade, boolean isDubbingTask, boolean hasDubbing,
                         boolean hasPublicMetrial, boolean hasRecordProduct) {
            this.justCategories = justCategories;
            this.hasClassLesson = hasClassLesson;
            this.removeSchoolBookItem = removeSchoolBookItem;
            this.hasRecordShow = hasRecordShow;
            this.hasSelfmade = hasSelfMade;
            this.isDubbingTask = isDubbingTask;
            this.hasDubbing = hasDubbing;
            this.hasPublicMetrial = hasPublicMetrial;
            this.hasRecordProduct = hasRecordProduct;
            showSchoolMateral = true;
            showBookArea = true;
        }

        public Parameter(boolean justCategories, boolean hasClassLesson,
                         boolean removeSchoolBookItem,
                         boolean hasRecordShow, boolean hasSelfMade, boolean isDubbingTask, boolean hasDubbing,
                         boolean hasPublicMetrial, boolean hasRecordProduct,boolean hasAgcTypeTab) {
            this.justCategories = justCategories;
            this.hasClassLesson = hasClassLesson;
            this.removeSchoolBookItem = removeSchoolBookItem;
            this.hasRecordShow = hasRecordShow;
            this.hasSelfmade = hasSelfMade;
            this.isDubbingTask = isDubbingTask;
            this.hasDubbing = hasDubbing;
            this.hasPublicMetrial = hasPublicMetrial;
            this.hasRecordProduct = hasRecordProduct;
            this.hasAgcTypeTab = hasAgcTypeTab;
            showSchoolMateral = true;
            showBookArea = true;
        }

        /**
         * Same as the ten-argument form, plus hasRecentHistory, which initBooks uses to add the
         * recent-use tab.
         */
        public Parameter(boolean justCategories, boolean hasClassLesson,
                         boolean removeSchoolBookItem,
                         boolean hasRecordShow, boolean hasSelfMade, boolean isDubbingTask, boolean hasDubbing,
                         boolean hasPublicMetrial, boolean hasRecordProduct, boolean hasAgcTypeTab, boolean hasRecentHistory) {
            this.justCategories = justCategories;
            this.hasClassLesson = hasClassLesson;
            this.removeSchoolBookItem = removeSchoolBookItem;
            this.hasRecordShow = hasRecordShow;
            this.hasSelfmade = hasSelfMade;
            this.isDubbingTask = isDubbingTask;
            this.hasDubbing = hasDubbing;
            this.hasPublicMetrial = hasPublicMetrial;
            this.hasRecordProduct = hasRecordProduct;
            this.hasAgcTypeTab = hasAgcTypeTab;
            showSchoolMateral = true;
            showBookArea = true;
            this.hasRecentHistory = hasRecentHistory;
        }


        /**
         * Delegates with justCategories and hasDubbing false and with public material and record
         * product true; the other flags come from the caller.
         */
        public Parameter(boolean hasClassLesson, boolean removeSchoolBookItem, boolean hasRecordShow, boolean hasSelfMade, boolean isDubbingTask) {
            this(false,
                    hasClassLesson,
                    removeSchoolBookItem,
                    hasRecordShow,
                    hasSelfMade,
                    isDubbingTask, false, true, true);
        }


        /**
         * hasAgcTypeTab（区别学校课程）
         */
        public Parameter(boolean hasClassLesson, boolean removeSchoolBookItem, boolean hasRecordShow, boolean hasSelfMade, boolean isDubbingTask,boolean hasAgcTypeTab) {
            // Like the five-argument form, but hasAgcTypeTab comes from the caller instead of
            // keeping its default.
            this(false,
                    hasClassLesson,
                    removeSchoolBookItem,
                    hasRecordShow,
                    hasSelfMade,
                    isDubbingTask, false, true, true,hasAgcTypeTab);
        }

        /**
         * Adds hasRecentHistory on top of the six-argument form through the eleven-argument
         * constructor.
         */
        public Parameter(boolean hasClassLesson, boolean removeSchoolBookItem, boolean hasRecordShow, boolean hasSelfMade, boolean isDubbingTask,boolean hasAgcTypeTab, boolean hasRecentHistory) {
            this(false,
                    hasClassLesson,
                    removeSchoolBookItem,
                    hasRecordShow,
                    hasSelfMade,
                    isDubbingTask, false, true, true,hasAgcTypeTab, hasRecentHistory);
        }

        public void setLectureId(String lectureId) {
            this.lectureId = lectureId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public void setHasLectureBook(boolean hasLectureBook) {
            this.hasLectureBook = hasLectureBook;
        }

        /**
         * True only when the flag is set and courseId is non-empty, e.g. a flag set with a null
         * courseId gives false.
         */
        public boolean hasLectureBook() {
            return hasLectureBook && !TextUtils.isEmpty(courseId);
        }

        public void setHasLectureLesson(boolean hasLectureLesson) {
            this.hasLectureLesson = hasLectureLesson;
        }

        /**
         * True only when the flag is set and lectureId is non-empty.
         */
        public boolean hasLectureLesson() {
            return hasLectureLesson && !TextUtils.isEmpty(lectureId);
        }

        public void setFromTeachFlow(boolean fromTeachFlow) {
            this.fromTeachFlow = fromTeachFlow;
        }

        public void setHasLiveContent(boolean hasLiveContent) {
            this.hasLiveContent = hasLiveContent;
        }

        public void setHasSmartClassBook(boolean hasSmartClassBook) {
            this.hasSmartClassBook = hasSmartClassBook;
        }

        public void setHasExaminationPaper(boolean hasExaminationPaper) {
            this.hasExaminationPaper = hasExaminationPaper;
        }


        /**
         * Chooses the branch in initBooks through isLiveRoomStudyRoom, and is passed to the AI
         * self-study and exam subviews.
         */
        public String workcellEnterType;

        public String getWorkcellEnterType() {
            return workcellEnterType;
        }

        public void setWorkcellEnterType(String workcellEnterType) {
            this.workcellEnterType = workcellEnterType;
        }

        /**
         * A null or empty enter type counts as a live room, so a Parameter that never had it set
         * takes the full tab path in initBooks.
         */
        public boolean isLiveRoomStudyRoom(){
            return TextUtils.isEmpty(workcellEnterType) || workcellEnterType.equals(eWorkcellEnterType.liveroom.name());
        }

    }
}
