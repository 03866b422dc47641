/*
 * Builds the tabs of a screen for picking lessons, music and course material, choosing each tab
 * from a serializable Parameter, the signed-in user's role and global subject and UI
 * configuration. initBooks reads the Parameter and an optional listener creator from the launching
 * Intent, then asks the view to add one subview per enabled source in a fixed order and selects
 * the first one. Parameter's constructors set the school, class and personal show flags from a
 * content type, a caller tag in eFrom and whether the user is a teacher. The category builders
 * then turn those flags into tab subviews, and class content is fetched asynchronously once the
 * class host tab exists. Every method that reads mParameter needs initBooks to have run first,
 * because only initBooks assigns it.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iPresenter;

import android.content.Intent;
import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.base.BasePresenter;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model.AreasModel;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model.CustomConfigResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model.CustomNoveltyConfigResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model.SubassemblyBean;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model.eApplyType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model.eAreaType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model.eMainModuleRangeType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model.eMainModuleRoleType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model.eSourceType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceMVPUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.CategoriesResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.GroupsResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SGroupInfo;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eAgcType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.param.SGetClassParameter;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.common.iActivityListenerCreator;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.group.content.MusicCourseGroupTabSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectContentListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectLessonListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iView.iSelectMusicCourseView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class SelectMusicCoursePresenter extends BasePresenter<iSelectMusicCourseView> {
    /**
     * Taken from the SHOW_KEY extra in initBooks and then read by the category builders, the
     * class-title logic and canMultiSelect.
     */
    public Parameter mParameter;
    /**
     * Read from the ISFROMADDJC extra, defaulting to false; when true, initBooks skips the
     * expand-material subview.
     */
    private boolean isFromAddJc;
    private boolean isFromArea;
    /**
     * Caller tags compared against Parameter.eFrom: eFromArea changes which course tabs appear and
     * hides the read-content tab, eFromListenMusic hides the Hulala and Champion libraries,
     * eFromCustomSelect turns off the smart class book, and four of the tags allow multi-select.
     */
    public static final String eFromPractiseSelect = "eFromPractiseSelect";
    public static final String eFromShareFriend = "eFromShareFriend";
    public static final String eFromListenMusic = "eFromListenMusic";
    public static final String eFromLetureBooks = "eFromLetureBooks";
    public static final String eFromArea = "eFromArea";
    public static final String eFromCustomSelect = "eFromCustomSelect";
    public static final String eFromZhibo = "eFromZhibo";
    /**
     * Intent extra key for the boolean that fills isFromAddJc.
     */
    public static final String ISFROMADDJC = "isfromAddjc";
    /**
     * Intent extra key under which the serialized Parameter travels to initBooks.
     */
    public static final String SHOW_KEY="showKey";

    public static final String eCourse = "eCourse";
    private iSelectContentListener mSelectContentListener;

    /**
     * 如果showTogether为true 则会录音/教材室同时显示
     * 否则为单独显示
     */
    public static class Parameter implements Serializable {

        /**
         * The music and course flags are kept apart at each level so that a builder can show one
         * sub-tab, the other or both inside the same tab.
         */
        public boolean isShowSchoolCommonMusic;
        public boolean isShowSchoolCommonCourse;

        public boolean isShowClassMusic;
        public boolean isShowClassCourse;

        public boolean isShowMyMusic;
        public boolean isShowMyCourse;

        /**
         * Left null by the constructors that don't receive a non-empty tag, and every comparison
         * puts the constant first so a null here simply fails to match.
         */
        public String eFrom;

        /**
         * Passed through unchanged to MusicCourseGroupTabSubview.Parameter when school or personal
         * tabs are built.
         */
        public boolean  mCanAddFolder;

        /**
         * initBooks adds the Opw subview only when this is true and the subject config also has
         * series courses.
         */
        public boolean hasSmartClassBook;

        /**
         * Both default to true; only the four-argument constructor reassigns one of them, the
         * Champion flag, from its argument.
         */
        public boolean isShowChimpionWithTaskType = true;
        public boolean isShowHulalaWithTaskType = true;

        /**
         * These four are private but the enclosing presenter reads them directly, which Java
         * allows for a nested class; they can only be set through the setters below.
         */
        private boolean hasLectureBook;
        private String lectureId;
        private boolean hasLiveContent;
        private String categoryId;

        /**
         * Leaves every show flag false, eFrom and mAgcType null, so initBooks adds only the tabs
         * that depend on global config.
         */
        public Parameter() {

        }

        /**
         * 独立显示模式 显示音频库 或者教材库   依赖mAgcType
         *
         * @param mAgcType
         */
        public Parameter(eAgcType mAgcType) {
            // music_score turns on the three music flags and tutorial the three course flags; any
            // other value leaves all six false, and a null argument throws NullPointerException at
            // the switch.
            switch (mAgcType) {
                case music_score:
                    this.isShowSchoolCommonMusic = true;
                    this.isShowClassMusic = true;
                    this.isShowMyMusic = true;
                    break;
                case tutorial:
                    this.isShowSchoolCommonCourse = true;
                    this.isShowClassCourse = true;
                    this.isShowMyCourse = true;
                    break;
            }
            // A non-null mAgcType makes initBooks skip initMusicCourseCategory, because that
            // builder runs only when mAgcType is null.
            this.mAgcType = mAgcType;
        }

        /**
         * Always enables the school, class and personal course flags, and leaves the music flags
         * false.
         */
        public Parameter(eAgcType mAgcType, SGroupInfo groupInfo, String eFrom) {
            isShowSchoolCommonCourse = true;
            isShowClassCourse = true;
            isShowMyCourse = true;

            this.mAgcType = mAgcType;
            this.groupInfo = groupInfo;
            // Example: a null or empty eFrom gives true, eFromListenMusic gives true, and only
            // eFromCustomSelect gives false.
            this.hasSmartClassBook = TextUtils.isEmpty(eFrom) || !TextUtils.equals(eFrom, eFromCustomSelect);
            // An empty tag is not stored, so eFrom stays null rather than becoming an empty
            // string.
            if (!TextUtils.isEmpty(eFrom)) {
                this.eFrom = eFrom;
            }
        }

        /**
         * Same course flags as above, but eFrom stays null and hasSmartClassBook stays false; only
         * the folder permission is added.
         */
        public Parameter(eAgcType mAgcType, SGroupInfo groupInfo,boolean mCanAddFolder) {
            isShowSchoolCommonCourse = true;
            isShowClassCourse = true;
            isShowMyCourse = true;

            this.mAgcType = mAgcType;
            this.groupInfo = groupInfo;
            this.mCanAddFolder = mCanAddFolder;
        }

        /**
         * Call these setters before the Parameter is put into the Intent, since initBooks reads
         * the lecture book, live content and category fields from the Parameter it gets back from
         * the Intent.
         */
        public void setHasLectureBook(boolean hasLectureBook) {
            this.hasLectureBook = hasLectureBook;
        }

        public void setLectureId(String lectureId) {
            this.lectureId = lectureId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public void setHasLiveContent(boolean hasLiveContent) {
            this.hasLiveContent = hasLiveContent;
        }

        /**
         * @param showTogether 是否同时显示
         * @param excludeMusic 是否排除音频库
         */
        public Parameter(boolean showTogether, boolean excludeMusic, String eFrom) {
            // With showTogether false no flag is set and eFrom stays null, even if excludeMusic or
            // eFrom were given.
            this.mShowTogether = showTogether;
            if (showTogether) {
                // Teachers get all three levels, with excludeMusic clearing only the music flags.
                // Everyone else gets at most the class level: for example, a student with
                // excludeMusic true ends up with only isShowClassCourse.
                boolean isTeacher = Global.user.amITeacher();

                if (isTeacher) {
                    this.isShowSchoolCommonMusic = !excludeMusic;
                    this.isShowClassMusic = !excludeMusic;
                    this.isShowMyMusic = !excludeMusic;

                    this.isShowSchoolCommonCourse = true;
                    this.isShowClassCourse = true;
                    this.isShowMyCourse = true;

                    // The smart class book is granted to teachers only in this constructor.
                    hasSmartClassBook = true;

                } else {
                    this.isShowClassMusic = !excludeMusic;
                    this.isShowClassCourse = true;
                }

                if (!TextUtils.isEmpty(eFrom)) {
                    this.eFrom = eFrom;
                }
            }
        }

        /**
         * Null unless a constructor assigns it; together with mShowTogether it decides whether
         * initBooks runs the combined music/course builder.
         */
        public eAgcType mAgcType;
        public SGroupInfo groupInfo;
        private boolean mShowTogether;

        /**
         * Stores eFrom as given, null included, and sets the Champion flag from its argument
         * before choosing flags from the tag.
         */
        public Parameter(boolean showTogether, String eFrom,boolean isShowHulalaWithTaskType , boolean isShowChimpionWithTaskType) {
            this.mShowTogether = showTogether;

            this.isShowChimpionWithTaskType = isShowChimpionWithTaskType;

            this.eFrom = eFrom;
            //这里是对布置任务的课程需求特殊处理
            if (!TextUtils.isEmpty(eFrom) && eFrom.equals(eFromArea)) {
                if (showTogether) {
                    this.isShowClassMusic = false;
                    this.isShowSchoolCommonCourse = true;
                    this.isShowClassCourse = false;
                    this.isShowMyCourse = true;
                } else {
                    mAgcType = eAgcType.tutorial;
                    this.isShowSchoolCommonCourse = true;
                    this.isShowClassCourse = false;
                    this.isShowMyCourse = true;
                }
            } else {
                // Outside the task-assignment case only a teacher with showTogether true gets the
                // three course flags; otherwise no show flag is set.
                if (showTogether) {
                    boolean isTeacher = Global.user.amITeacher();

                    if (isTeacher) {
                        this.isShowSchoolCommonCourse = true;
                        this.isShowClassCourse = true;
                        this.isShowMyCourse = true;
                    }
                }
            }
        }
    }

    /**
     * 根据参数添加各个页签
     *
     *  @param initIntent
     *
     */
    public void initBooks(Intent initIntent) {
        // If the extra is missing, mParameter is null and the first field access below throws.
        mParameter = (Parameter)initIntent.getSerializableExtra(SHOW_KEY);
        isFromAddJc = initIntent.getBooleanExtra(ISFROMADDJC, false);
        // The creator arrives serialized and builds the selection listener against the view's
        // result activity; without it every subview receives a null listener.
        iActivityListenerCreator lisstenerCreator = (iActivityListenerCreator)initIntent.getSerializableExtra("kActivityLisstenerCreator");
        iSelectLessonListener mSelectLessonListener = null;
        if (lisstenerCreator!=null){
            mSelectLessonListener=(iSelectLessonListener)lisstenerCreator.create(getView().getActivityForResult());
        }

        //绘本
        if (mParameter.hasLectureBook && mParameter.lectureId != null) {
            // The lecture-book tab needs both the flag and a non-null id; tabs are added in call
            // order, so this one, when present, becomes tab 0.
            getView().addSubviewForLectureBook(mParameter.lectureId);
        }

        //在线上课
        if (mParameter.hasLiveContent) {
            getView().addSubviewForSelectLiveContent();
        }

        //分级阅读库
        if (Global.subjectConfig.hasReadContent && !eFromArea .equals(mParameter.eFrom)) {
            // Uses the constant-first equals so that a null eFrom still allows the graded-reading
            // tab.
            getView().addSubviewForReadContent(mSelectLessonListener);
        }

        //展开课程
        if (mParameter.hasSmartClassBook && Global.subjectConfig.hasSeriesCourses()) {
            getView().addOpwSubview();
        }

        //悦动/教材
        if (!isFromAddJc) {
            getView().addSubViewForExpandMaterial(mSelectLessonListener);
        }

        //新教材
        if (mParameter.mAgcType == null) {
            // Reached only for Parameters built by the boolean constructors with showTogether true
            // and no mAgcType; both constructors that take an eAgcType argument always set
            // mAgcType, so they never get here.
            if (mParameter.mShowTogether) {
                initMusicCourseCategory(mParameter,mSelectLessonListener);
            }
        }

        //教师推荐
        if (Global.subjectConfig.hasShareToOther) {
            getView().addSubviewForSelectTeacherShares(mParameter.eFrom,mSelectLessonListener, mParameter.categoryId);
        }

        // Portrait apps use the variant with the stricter role filter and no listener, while other
        // apps pass the listener.
        if (Global.isPortraitApp()) {
            addCustomContentModule();
        } else {
            addCustomContentModule(mSelectLessonListener);
        }

        // Selects whichever tab was added first, which depends on the flags checked above.
        getView().selectTab(0);


    }


    /**
     * Collects candidate modules from the new UI template or from the older custom config. It
     * keeps those with a custom source and a teaching or single-category apply type, then adds one
     * view per module that passes the role check.
     */
    private void addCustomContentModule(iSelectLessonListener listener) {
        // 自定义内容   教学自定义部分
        List<CustomConfigResponse.ModulesBean> tempList = new ArrayList<>();
        CustomNoveltyConfigResponse customNoveltyConfig = Global.var.getCustomNoveltyConfig();
        // Under the new UI an incomplete template leaves the list empty, and the older
        // customConfig is not used as a fallback.
        if (Global.useUI4() || Global.useNewUI()) {
            if (customNoveltyConfig != null && customNoveltyConfig.template != null && customNoveltyConfig.template.areas != null) {
                List<SubassemblyBean> beanList = new ArrayList<>();
                for (int i = 0; i < customNoveltyConfig.template.areas.size(); i++) {
                    AreasModel areasModel = customNoveltyConfig.template.areas.get(i);
                    // Only the personal-material and school-material areas contribute; their
                    // subassemblies are pooled in area order.
                    if (areasModel.areaType == eAreaType.MyMaterial || areasModel.areaType == eAreaType.schoolMaterial) {
                        beanList.addAll(areasModel.subassemblys);
                    }
                }
                for (int i = 0; i < beanList.size(); i++) {
                    SubassemblyBean subassemblyBean = beanList.get(i);
                    // Each subassembly is converted into the older module shape with the teach
                    // range, so the filter below handles both sources alike.
                    CustomConfigResponse.ModulesBean modulesBean = CustomConfigResponse.ModulesBean.createEduCenterDataWithNewUiData(subassemblyBean, eMainModuleRangeType.teach);
                    tempList.add(modulesBean);
                }
            }
        } else {
            if (Global.var.customConfig != null) {
                tempList.addAll(Global.var.customConfig.modules);
            }
        }
        for (CustomConfigResponse.ModulesBean bean : tempList) {
            if (bean.sourceType == eSourceType.custom && (bean.moduleApplyType == eApplyType.teaching || bean.moduleApplyType == eApplyType.singleCategory)) {
                // UI4 shows every matching module regardless of role; the other UIs check the
                // module's role type against the user.
                if (Global.useUI4() || beanShouldShowedByCurrentRole(bean)) {
                    getView().addCustomContent(bean, listener);
                }
            }
        }
    }

    /**
     * Maps a module's role type to the current user: manage needs admin, group educator or group
     * head teacher, teacher needs a teacher-only user, student needs a member, and all always
     * passes. A null or unlisted type returns false.
     */
    private boolean beanShouldShowedByCurrentRole(CustomConfigResponse.ModulesBean bean) {
        if (bean.moduleType == eMainModuleRoleType.manage) {
            return  Global.user.amIAdmin() || Global.user.amIGroupEducator()||Global.user.amIGroupHeadTeacher();
        } else if (bean.moduleType == eMainModuleRoleType.teacher) {
            return Global.user.amITeacherOnly();
        } else if (bean.moduleType == eMainModuleRoleType.student) {
            return Global.user.amIMember();
        } else if (bean.moduleType == eMainModuleRoleType.all) {
            return true;
        }
        return false;
    }


    /**
     * Gathers modules exactly like the listener variant, but only manage and teacher modules can
     * pass, with the same role tests as beanShouldShowedByCurrentRole. Student and all modules are
     * never added, there is no UI4 bypass, and the view gets no listener.
     */
    private void addCustomContentModule() {
        // 自定义内容   教学自定义部分
        List<CustomConfigResponse.ModulesBean> tempList = new ArrayList<>();
        CustomNoveltyConfigResponse customNoveltyConfig = Global.var.getCustomNoveltyConfig();
        if (Global.useUI4() || Global.useNewUI()) {
            if (customNoveltyConfig != null && customNoveltyConfig.template != null && customNoveltyConfig.template.areas != null) {
                List<SubassemblyBean> beanList = new ArrayList<>();
                for (int i = 0; i < customNoveltyConfig.template.areas.size(); i++) {
                    AreasModel areasModel = customNoveltyConfig.template.areas.get(i);
                    if (areasModel.areaType == eAreaType.MyMaterial || areasModel.areaType == eAreaType.schoolMaterial) {
                        beanList.addAll(areasModel.subassemblys);
                    }
                }
                for (int i = 0; i < beanList.size(); i++) {
                    SubassemblyBean subassemblyBean = beanList.get(i);
                    CustomConfigResponse.ModulesBean modulesBean = CustomConfigResponse.ModulesBean.createEduCenterDataWithNewUiData(subassemblyBean, eMainModuleRangeType.teach);
                    tempList.add(modulesBean);
                }
            }
        } else {
            if (Global.var.customConfig != null) {
                tempList.addAll(Global.var.customConfig.modules);
            }
        }
        for (CustomConfigResponse.ModulesBean bean : tempList) {
            if (bean.sourceType == eSourceType.custom && (bean.moduleApplyType == eApplyType.teaching || bean.moduleApplyType == eApplyType.singleCategory)
                    && (((Global.user.amIAdmin() || Global.user.amIGroupEducator() || Global.user.amIGroupHeadTeacher()) && bean.moduleType == eMainModuleRoleType.manage)
                    || (Global.user.amITeacherOnly() && bean.moduleType == eMainModuleRoleType.teacher))) {
                getView().addCustomContent(bean);
            }
        }
    }

    /**
     * Shows the loading indicator, asks the share service for categories and dismisses the
     * indicator before handing the result and any exception unchanged to the caller's listener.
     */
    public void getCategories(onServiceListener<CategoriesResponse> l) {

        getView().showLoading();

        DCPService.shareService.getCategories(0, 0, false, new onServiceListener<CategoriesResponse>() {
            @Override
            public void onFinish(CategoriesResponse r, Exception e) {
                getView().dismissLoading();
                l.onFinish(r, e);
            }
        });
    }

    /**
     * 初始化布局和按钮
     */
    private void initMusicCategory(Parameter parameter,iSelectLessonListener mSelectLessonListener) {
        //学校资源

        if (parameter.isShowSchoolCommonMusic) {
            // Sub-tab visibility comes from the parameter argument while the group info comes from
            // mParameter, so the two agree only when this is called with mParameter.
            MusicCourseGroupTabSubview.Parameter musicParam = new MusicCourseGroupTabSubview.Parameter();
            musicParam.mClassGroupInfo = mParameter.groupInfo;
            musicParam.mCanAddFolder = parameter.mCanAddFolder;
            musicParam.mSelectLessonListener = mSelectLessonListener;
            musicParam.mIsShowClassData = false;
            musicParam.mShowMusicTab = parameter.isShowSchoolCommonMusic;
            musicParam.mShowCourseTab = parameter.isShowSchoolCommonCourse;
            musicParam.mShowSearchBtn = true;
            musicParam.eFrom = parameter.eFrom;
            musicParam.categoryId = parameter.categoryId;
            String schoolTitle = "";
            schoolTitle = SkinResourcesUtils.getString(R.string.button_school_course);

            getView().addSchoolSubviewForMusicCourseGroupTab(musicParam, schoolTitle);
        }

        //班级资源
        if (parameter.isShowClassMusic) {
            // Later checks overwrite earlier ones: only class music gives the class-music title,
            // only class course gives the class-course title, and both give the combined title.
            String title = "";
            if (mParameter.isShowClassMusic) {
                title = SkinResourcesUtils.getString(R.string.button_class_muisc);
            }
            if (mParameter.isShowClassCourse) {
                title = SkinResourcesUtils.getString(R.string.button_class_course);
            }
            if (mParameter.isShowClassMusic && mParameter.isShowClassCourse) {
                title = SkinResourcesUtils.getString(R.string.description_b_ji_ban);
            }

            // The empty host tab is added at once, and addClassAgcContent fills it after the class
            // request returns.
            getView().addSubviewForClassSubviewHost(title);

            addClassAgcContent(parameter,mSelectLessonListener);

        }

        //我的资源
        if (parameter.isShowMyMusic) {
            MusicCourseGroupTabSubview.Parameter musicParam = new MusicCourseGroupTabSubview.Parameter();
            musicParam.mClassGroupInfo = mParameter.groupInfo;
            musicParam.mSelectLessonListener = mSelectLessonListener;
            musicParam.mIsShowClassData=false;
            musicParam.mShowMusicTab = parameter.isShowMyMusic;
            musicParam.mShowCourseTab = parameter.isShowMyCourse;
            musicParam.eFrom = parameter.eFrom;
            musicParam.categoryId = parameter.categoryId;
            String title = "";
            title = SkinResourcesUtils.getString(R.string.button_my_muisc);
            getView().addMySubviewForMusicCourseGroupTab(musicParam, title);
        }


        //Hulala
        if (!eFromListenMusic.equals(mParameter.eFrom)) {
            // The Hulala and Champion libraries are skipped for the listen-music caller and
            // otherwise depend only on the subject config.
            if (Global.subjectConfig.isHasHulala()) {
                getView().addSubviewForHulalaPublicLib();
            }
        }

        //Chimpion
        if (!eFromListenMusic.equals(mParameter.eFrom)) {
            if (Global.subjectConfig.hasChampionBook()) {
                getView().addSubviewForChampionBookPublicLib();
            }
        }

    }

    /**
     * Adds each level's tab when either its music or its course flag is on, while the sub-tabs
     * inside follow mParameter's separate flags. Example: a teacher with excludeMusic true gets a
     * school tab showing only the course sub-tab.
     */
    private void initMusicCourseCategory(Parameter parameter,iSelectLessonListener mSelectLessonListener) {
        //学校资源
        if(parameter.isShowSchoolCommonMusic||parameter.isShowSchoolCommonCourse) {
            MusicCourseGroupTabSubview.Parameter musicParam = new MusicCourseGroupTabSubview.Parameter();
            musicParam.mClassGroupInfo = mParameter.groupInfo;
            musicParam.mCanAddFolder = mParameter.mCanAddFolder;
            musicParam.mSelectLessonListener = mSelectLessonListener;
            musicParam.mIsShowClassData = false;
            musicParam.mShowMusicTab = mParameter.isShowSchoolCommonMusic;
            musicParam.mShowCourseTab = mParameter.isShowSchoolCommonCourse;
            musicParam.mShowSearchBtn = true;
            musicParam.eFrom = parameter.eFrom;
            musicParam.categoryId = parameter.categoryId;
            String schoolTitle = "";
            // The school tab here uses the school-material title, unlike the music-only builder,
            // which uses the school-course title.
            schoolTitle = SkinResourcesUtils.getString(R.string.button_school_material);

            getView().addSchoolSubviewForMusicCourseGroupTab(musicParam, schoolTitle);
        }

        //班级资源
        if (parameter.isShowClassMusic||parameter.isShowClassCourse) {
            String title = "";
            if (mParameter.isShowClassMusic) {
                title = SkinResourcesUtils.getString(R.string.button_class_muisc);
            }
            if (mParameter.isShowClassCourse) {
                title = SkinResourcesUtils.getString(R.string.button_class_course);
            }
            if (mParameter.isShowClassMusic && mParameter.isShowClassCourse) {
                title = SkinResourcesUtils.getString(R.string.description_b_ji_ban);
            }

            getView().addSubviewForClassSubviewHost(title);

            addClassAgcContent(parameter,mSelectLessonListener);

        }

        //我的资源
        if (parameter.isShowMyMusic||parameter.isShowMyCourse) {
            MusicCourseGroupTabSubview.Parameter musicParam = new MusicCourseGroupTabSubview.Parameter();
            musicParam.mClassGroupInfo = mParameter.groupInfo;
            musicParam.mCanAddFolder = mParameter.mCanAddFolder;
            musicParam.mSelectLessonListener = mSelectLessonListener;
            musicParam.mIsShowClassData=false;
            musicParam.mShowMusicTab = mParameter.isShowMyMusic;
            musicParam.mShowCourseTab = mParameter.isShowMyCourse;
            musicParam.eFrom = parameter.eFrom;
            musicParam.categoryId = parameter.categoryId;

            String title = "";
            // The personal tab here uses the my-upload title.
            title = SkinResourcesUtils.getString(R.string.button_my_upload);


            getView().addMySubviewForMusicCourseGroupTab(musicParam, title);
        }
    }
    /**
     * Tabs are gated by the course flags alone, but the music sub-tab flags are still passed
     * through from mParameter.
     */
    private void initCourseCategory(Parameter parameter,iSelectLessonListener mSelectLessonListener){

        //学校资源
        if(parameter.isShowSchoolCommonCourse){
            MusicCourseGroupTabSubview.Parameter musicParam = new MusicCourseGroupTabSubview.Parameter();
            musicParam.mClassGroupInfo = mParameter.groupInfo;
            musicParam.mCanAddFolder = mParameter.mCanAddFolder;
            musicParam.mSelectLessonListener = mSelectLessonListener;
            musicParam.mIsShowClassData = false;
            musicParam.mShowMusicTab = mParameter.isShowSchoolCommonMusic;
            musicParam.mShowCourseTab = mParameter.isShowSchoolCommonCourse;
            musicParam.mShowSearchBtn = true;
            musicParam.eFrom = parameter.eFrom;
            musicParam.categoryId = parameter.categoryId;
            String schoolTitle = "";
            // The school title switches to the school-music string when class music is shown, and
            // otherwise uses school course.
            schoolTitle = SkinResourcesUtils.getString(mParameter.isShowClassMusic ? R.string.button_school_muisc : R.string.button_school_course);

            getView().addSchoolSubviewForMusicCourseGroupTab(musicParam, schoolTitle);
        }

        //班级资源
        if (parameter.isShowClassCourse) {
            String title = "";
            if (mParameter.isShowClassMusic) {
                title = SkinResourcesUtils.getString(R.string.button_class_muisc);
            }
            if (mParameter.isShowClassCourse) {
                title = SkinResourcesUtils.getString(R.string.button_class_course);
            }
            if (mParameter.isShowClassMusic && mParameter.isShowClassCourse) {
                title = SkinResourcesUtils.getString(R.string.description_b_ji_ban);
            }

            getView().addSubviewForClassSubviewHost(title);

            // Like the other builders, class content is requested only after the host tab has been
            // added.
            addClassAgcContent(parameter,mSelectLessonListener);

        }

        //我的资源
        if (parameter.isShowMyCourse) {
            MusicCourseGroupTabSubview.Parameter musicParam = new MusicCourseGroupTabSubview.Parameter();
            musicParam.mClassGroupInfo = mParameter.groupInfo;
            musicParam.mCanAddFolder = mParameter.mCanAddFolder;
            musicParam.mSelectLessonListener = mSelectLessonListener;
            musicParam.mIsShowClassData = false;
            musicParam.mShowMusicTab = mParameter.isShowMyMusic;
            musicParam.mShowCourseTab = mParameter.isShowMyCourse;
            musicParam.eFrom = parameter.eFrom;
            musicParam.categoryId = parameter.categoryId;
            String title = "";
            title = SkinResourcesUtils.getString(R.string.button_my_course);

            getView().addMySubviewForMusicCourseGroupTab(musicParam, title);
        }

    }

    /**
     * Requests the user's classes and, in the callback, fills the class host before dismissing the
     * loading indicator.
     */
    private void addClassAgcContent(Parameter parameter,iSelectLessonListener selectLessonListener) {
        requestClassData(new onServiceListener<GroupsResponse>() {
            @Override
            public void onFinish(GroupsResponse r, Exception e) {
                addAgcClassContent(parameter,r, e,selectLessonListener);
                getView().dismissLoading();
            }
        });
    }

    private void requestClassData(onServiceListener<GroupsResponse> l) {
        SGetClassParameter paramater = new SGetClassParameter(0, 19);

        // Admins and group educators list all classes; everyone else lists only their own groups,
        // using the same request object.
        if (Global.user.amIAdmin() || Global.user.amIGroupEducator()) {
            DCPService.groupService.getAllGroupClass(paramater, l);
        } else {
            DCPService.groupService.GetMyGroupsV2(paramater, l);
        }


    }

    /**
     * On a successful response, exactly one group opens that class directly, two or more add a
     * class list, and a null or empty group list adds nothing, leaving the host tab empty. A
     * failed check also falls back to the class list.
     */
    private void addAgcClassContent(Parameter parameter,GroupsResponse r, Exception e,iSelectLessonListener selectLessonListener) {

        if (ServiceMVPUtils.checkServiceResponse(getView(), r, e,
                SkinResourcesUtils.getString(R.string.message_tst_hqbjsj))) {

            if (r.groups != null && r.groups.size() > 0) {
                if(r.groups.size()==1){
                    getView().singleClassMusic(r.groups.get(0),parameter,selectLessonListener);
                }else {
                    getView().addClassList(parameter,selectLessonListener);
                }
            }
        } else {
            getView().addClassList(parameter,selectLessonListener);
        }

    }

    /**
     * True when a class group is attached or the caller tag is listen-music, practise-select,
     * lecture-books or area. Null and every other tag return false without a group, and a null
     * mParameter throws.
     */
    public boolean canMultiSelect(){
        return mParameter.groupInfo != null || eFromListenMusic.equals(mParameter.eFrom) || eFromPractiseSelect.equals(mParameter.eFrom)||eFromLetureBooks.equals(mParameter.eFrom)||eFromArea.equals(mParameter.eFrom);
    }

}
