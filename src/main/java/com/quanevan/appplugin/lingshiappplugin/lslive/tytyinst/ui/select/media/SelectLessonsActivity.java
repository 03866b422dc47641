/*
 * Lets the user pick lessons from a book, shown as one tab per chapter or category in a split
 * layout whose tab buttons sit in a left scroll view. onCreate reads the intent extras and builds
 * listeners and a page-data requester from Serializable creator objects. It then fills the tabs
 * from one of three sources: local chapters held by the requester, exercise-structure categories
 * from shareService, or chapters from lessonService. Every subview shares the selected lesson id
 * through iSelectLessonShareData. A static BACK flag and the SelectBookHelper singleton link this
 * screen to the other selection screens, and onDestroy resets both.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.WindowCompat;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ServiceParam;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SChapter;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SSimpleLesson;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eTaskType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eVoiceAssessType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.gson.eActiveOrigin;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eBookType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eWorkcellType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ScrollButtonsView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.BookUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.SubviewSplitActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.common.iActivityListenerCreator;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.eShowSelectType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectLessonListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectShareListener;
import com.quanevan.appplugin.lingshiappplugin.sourceselector.helper.SelectBookHelper;

import java.util.ArrayList;
import java.util.List;

public class SelectLessonsActivity extends SubviewSplitActivity implements SelectLessonSubview.OnPageSwitchListener, iSelectLessonShareData {
    /**
     * Result code set on close only when the kBACKTOSELECT extra was true.
     */
    public static final int KBACKRESULTCODE = 110;

    public static final String kMEDIAID = "mediaId";
    public static final String kChapterID = "chapterId";
    public static final String kLessonID = "lessonId";
    public static final String kBOOKTYPE = "bookType";

    public static final String kPageDataRequesterCreator = "kPageDataRequesterCreator";
    public static final String kVoiceAssessType = "kVoiceAssessType";
    public static final String kActiveOrigin = "kActiveOrigin";
    public static final String kShowSelectTypes = "kShowSelectTypes";

    public static final String kServiceParam = "kServiceParam";
    public static final String kBACKTOSELECT = "kBackToSelect";
    /**
     * Read from the "isDialogStyle" extra; it picks the theme, layout, title text, window sizing
     * and close icon.
     */
    private boolean isDialogStyle;

    /**
     * Set only when the kPageDataRequesterCreator creator yields a SelectLessonPageDataRequester,
     * otherwise null; it decides between local chapters and teachMaterial categories.
     */
    public SelectLessonPageDataRequester<SSimpleLesson> mSelectLessonPageDataRequester;


    private ScrollButtonsView mLeftScrollView;

    /**
     * One subview per tab, in the order the tabs were added; hasCheckedData, clearCheckedMap and
     * reloadAllSubviewUI walk this list.
     */
    private List<SelectLessonSubview> mLessonSubviewList;
    private boolean mIsNeedback = false;

    private eActiveOrigin activeOrigin;


    private eTaskType taskType;

    private eShowSelectType mShowSelectType;
    /**
     * Static, so it is shared by all instances; the close button sets it true when
     * SelectBookActivity_H.NEW_INTENT is set, and onCreate and onDestroy set it back to false.
     */
    public static boolean BACK = false;
    public iSelectLessonListener mSelectLessonListener;
    public iSelectShareListener mSelectShareListener;

    /**
     * Set when the listener creator is itself a homework Parameter; it supplies taskType and, for
     * exam tasks, the book id whose categories are loaded.
     */
    public SelectBookCreateHomework.Parameter parameter;
    /**
     * Set when the listener creator is a share-to-group Parameter; its content type and book id
     * can send setup to the category request.
     */
    public SelectLessonShareToGroup.Parameter selectLessonShareToGroupParameter;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A dialog-style window is sized through SelectBookActivity_H; a full-screen one has its
        // system bars hidden through the insets controller of its decor view.
        if(isDialogStyle){
            SelectBookActivity_H.setWindowWidth(getWindow(), mThisActivity);
        }else {
            SelectBookHelper.getInstance().hide(WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView()));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registers this instance with the helper singleton; onDestroy clears the reference only
        // while it still points here.
        SelectBookHelper.getInstance().selectLessonsActivity = this;
        isDialogStyle = getIntent().getBooleanExtra("isDialogStyle", false);
        if(isDialogStyle){
            // The style and the layout id are set before super.onCreate, so both are in place when
            // the base class runs.
            getTheme().applyStyle(R.style.NoActionBar, true);
        }
        setLayoutId(isDialogStyle ? R.layout.activity_split_select_lessons_dialog : R.layout.activity_split_select_lessons);

        super.onCreate(savedInstanceState);
        TextView tv_title = findViewById(R.id.tv_title);
        // Not every layout has a title view, so the text is set only when one is found.
        if (tv_title != null) {
            SkinResourcesUtils.setText(tv_title, isDialogStyle ? R.string.title_xzkw : R.string.title_please_selectlesson);
        }

        // Clears any BACK value left by an earlier instance, because the field is static.
        BACK = false;
        setLeftView_H();
        mLeftScrollView = (ScrollButtonsView) findView(R.id.scrollview);
        // Adds 16 scaled units above and below the tab list; with clipping turned off, the buttons
        // can scroll through that padding.
        mLeftScrollView.getScrollView().setPadding(0,  Global.var.scale.margin().scaleY(16), 0,  Global.var.scale.margin().scaleY(16));
        mLeftScrollView.getScrollView().setClipToPadding(false);
        mLessonSubviewList = new ArrayList<>();
        mIsNeedback = getIntent().getBooleanExtra(kBACKTOSELECT,false);

        activeOrigin = (eActiveOrigin) getIntent().getSerializableExtra(kActiveOrigin);

        // Creator objects travel as Serializable extras and build their products with
        // mActivityForResult.
        iActivityListenerCreator rootCreator = (iActivityListenerCreator) getIntent().getSerializableExtra(kPageDataRequesterCreator);

        if (activeOrigin == null) {
            activeOrigin = eActiveOrigin.other;
        }
        Object creator = null;
        // The object this creator builds may implement either listener interface, or both, so each
        // field is assigned on its own check.
        iActivityListenerCreator activityListenerCreator= (iActivityListenerCreator)getIntent().getSerializableExtra("kActivityLisstenerCreator");
        if (activityListenerCreator != null) {
            creator = activityListenerCreator.create(mActivityForResult);
        }

        if (creator != null) {
            if (creator instanceof iSelectLessonListener)
                mSelectLessonListener = (iSelectLessonListener) creator;
            if(creator instanceof  iSelectShareListener){
                mSelectShareListener = (iSelectShareListener) creator;
            }
        }
        if (rootCreator != null) {
            Object  pageDataCreator = rootCreator.create(mActivityForResult);
            if (pageDataCreator instanceof SelectLessonPageDataRequester)
                mSelectLessonPageDataRequester = (SelectLessonPageDataRequester<SSimpleLesson>) pageDataCreator;
        }
        // The creator object itself, not the object it builds, is tested against the Parameter
        // types.
        if(activityListenerCreator instanceof SelectBookCreateHomework.Parameter){
            parameter = (SelectBookCreateHomework.Parameter)activityListenerCreator;
            taskType = parameter.taskSetting.taskType;
            // For serial automatic homework with no start lessonId, a toast asks the user to
            // choose a start; setup still goes on.
            if (parameter.workCellType == eWorkcellType.serial && parameter.IsAuto) {
                if (TextUtils.isEmpty(parameter.taskSetting.lessonId)) {
                    ToastUtils.toastLong(mThisActivity, R.string.message_tst_select_start_book);
                }
            }
        }

        if(activityListenerCreator instanceof SelectLessonShareToGroup.Parameter){
            selectLessonShareToGroupParameter = (SelectLessonShareToGroup.Parameter)activityListenerCreator;
        }

        String mediaId = getIntent().getStringExtra(kMEDIAID);
        String g_chapterId = getIntent().getStringExtra(kChapterID);
        mSelectedLessonId = getIntent().getStringExtra(kLessonID);
        String bookType = getIntent().getStringExtra(kBOOKTYPE);
        eBookType g_bookType = null;
        // The extra must be the exact name of an eBookType constant, or valueOf throws.
        if (bookType != null && !TextUtils.isEmpty(bookType)) {
            g_bookType = Enum.valueOf(eBookType.class, bookType);
        }
        // 发音评测
        String pVoiceAssessValue = getIntent().getStringExtra(kVoiceAssessType);
        // 额外显示何种类型
        String pShowTypiesValue = getIntent().getStringExtra(kShowSelectTypes);
        if (pShowTypiesValue != null) {
            // An unknown name is swallowed and leaves mShowSelectType null.
            try {
                mShowSelectType = eShowSelectType.valueOf(pShowTypiesValue);
            } catch (Exception e) {
            }
        }
       
        // Defaults to none when the extra is absent; a value that is present must match a constant
        // name.
        eVoiceAssessType g_pVoiceAssessValue = eVoiceAssessType.none;
        if (pVoiceAssessValue != null) {
            g_pVoiceAssessValue = eVoiceAssessType.valueOf(pVoiceAssessValue);
        }

        ServiceParam serviceParam = (ServiceParam) getIntent().getSerializableExtra(kServiceParam);
        if (serviceParam == null){
            // Callers that pass no service parameter get the default from BookUtils.
            serviceParam = BookUtils.getDefaultServiceParam();
        }

        // Choice of tab source: local chapters come first; then a "teachMaterial" requester, which
        // loads categories for the requester's book with no page switching; then exam-type
        // homework or sharing, which loads categories with page switching; anything else loads
        // remote chapters.
        if(mSelectLessonPageDataRequester !=null && mSelectLessonPageDataRequester.isLocalChapter()){
            setChaptersWithLocalData(serviceParam);
        }else{
            if(mSelectLessonPageDataRequester != null && mSelectLessonPageDataRequester.getModuleType() != null
                    && mSelectLessonPageDataRequester.getModuleType().equals("teachMaterial")){
                getExerciseStructBookCategory(mSelectLessonPageDataRequester.getBookId(), false);
            }else {
                String needGetExerciseStructBookCategoryId = isNeedGetExerciseStructBookCategory();
                if(!TextUtils.isEmpty(needGetExerciseStructBookCategoryId)){
                    getExerciseStructBookCategory(needGetExerciseStructBookCategoryId, true);
                }else{
                    getChapters(serviceParam, mediaId, g_bookType, g_pVoiceAssessValue,taskType, g_chapterId);
                }
                // Registered only outside the local-chapter and teachMaterial branches; whenever a
                // SelectLessonSubview tab is shown, its data is reloaded.
                getTabManager().setItemShowListener((b, tabView) -> {

                    if (tabView instanceof SelectLessonSubview) {
                        SelectLessonSubview selectLessonSubview = (SelectLessonSubview) tabView;
                        selectLessonSubview.reloadData();
                    }
                });
            }

        }


        // Sets the result code only for kBACKTOSELECT, and sets BACK only after onNewIntent has
        // set NEW_INTENT.
        mCloseBtn.setOnClickListener(v -> {
            if (mIsNeedback) {
                setResult(KBACKRESULTCODE);
            }
            if (SelectBookActivity_H.NEW_INTENT) {
                BACK = true;
            }
            finish();
        });
        if(isDialogStyle){
            SkinResourcesUtils.setImageResource(mCloseBtn, R.drawable.icon_offline_dialog_back);
            View activity_right_close = findView(R.id.activity_right_close);
            if(activity_right_close != null){
                // The right-hand close button just finishes, with no result code and no BACK flag.
                activity_right_close.setOnClickListener(v -> finish());
            }
        }
        registerMessage();
    }

    /**
     * Returns the book id for exam-paper or exam-book content, or null, which sends onCreate to
     * getChapters; the homework parameter is checked first, so it wins when both parameters are
     * set.
     */
    private String isNeedGetExerciseStructBookCategory(){
        if(parameter != null && (parameter.taskType == eTaskType.examinationPaper || parameter.taskType == eTaskType.ExamBook) ){
            return parameter.bookId;
        }else if(selectLessonShareToGroupParameter != null && (selectLessonShareToGroupParameter.eContentType == eContentType.ExaminationPaper || selectLessonShareToGroupParameter.eContentType == eContentType.ExamBook)){
            return selectLessonShareToGroupParameter.bookId;
        }
        return null;
    }

    private void registerMessage() {
        // Message id 139 closes this screen.
        registMessage(139, (id, distribute) -> { finish(); });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Read by the close button to decide whether to set BACK.
        SelectBookActivity_H.NEW_INTENT = true;
    }


    private void getChapters(ServiceParam serviceParam, String mediaId, eBookType bookType, eVoiceAssessType pVoiceAssessValue ,eTaskType taskType, String g_chapterId) {
        DCPService.lessonService.getChapters(serviceParam, mediaId, 0, 100, (response, e) -> {
            // When checkServiceResponse reports a failure, the callback returns before any tab is
            // added.
            if (!ServiceUtils.checkServiceResponse(getActivity(), response, e, SkinResourcesUtils.getString(R.string.message_tst_hqnrzjlb))) {
                return;
            }
            // An empty chapter list also adds no tabs, not even the "all" tab.
            if (response.chapters == null || response.chapters.isEmpty()){
                return;
            }
            // Tab 0 is the "all" tab, so chapter i lives at tab i + 1.
            int nSelectIndex = 0;
            // The "all" tab uses chapter id "-1" and a lesson offset of 0.
            SelectLessonSubview subview = new SelectLessonSubview(getActivity(), bookType, mediaId, "-1", SkinResourcesUtils.getString(R.string.button_q_bu), this, 0, pVoiceAssessValue, mShowSelectType, activeOrigin, mSelectLessonListener, mSelectShareListener,taskType, isDialogStyle);
            subview.setPageSwitchListener(this);
            subview.setServiceParam(serviceParam);
            mLessonSubviewList.add(subview);
            addSubview(mLeftScrollView.createSimpleTabButton(getActivity(), null, R.layout.tab_button_select_lessons),
                    SkinResourcesUtils.getString(R.string.button_q_bu), SkinResourcesUtils.getColor(R.color.ls_color_white), SkinResourcesUtils.getColor(R.color.ls_color_gray),
                    R.drawable.btn_default, R.drawable.left_btn_select_bg, subview);

            // Holds the running total of lessons in the earlier chapters, which becomes each
            // subview's starting position; for chapters of 5, 3 and 4 lessons the offsets are 0, 5
            // and 8.
            int lessonCount = 0; // 单个Chapter course开始位置
            for (int i = 0; i < response.chapters.size(); i++) {
                SChapter chapter = response.chapters.get(i);
                if (i > 0) {
                    lessonCount += response.chapters.get(i - 1).lessonCount;
                }
                subview = new SelectLessonSubview(getActivity(), bookType, mediaId, chapter.chapterId, chapter.title, this, lessonCount, pVoiceAssessValue, mShowSelectType, activeOrigin, mSelectLessonListener, mSelectShareListener, taskType, isDialogStyle);
                subview.setPageSwitchListener(this);
                subview.setServiceParam(serviceParam);
                mLessonSubviewList.add(subview);
                addSubview(mLeftScrollView.createSimpleTabButton(getActivity(), null, R.layout.tab_button_select_lessons),
                        chapter.title, SkinResourcesUtils.getColor(R.color.ls_color_white), SkinResourcesUtils.getColor(R.color.ls_color_gray),
                        R.drawable.btn_default, R.drawable.left_btn_select_bg, subview);

                // Preselects the tab of the chapter named in the intent; when no chapter matches,
                // index 0 keeps the "all" tab selected.
                if (chapter.chapterId.equals(g_chapterId))
                    nSelectIndex = i + 1;
            }
            // Runs only after every tab has been added, so nSelectIndex points at an existing tab.
            selectTab(nSelectIndex);

        });
    }


    private void  setChaptersWithLocalData(ServiceParam serviceParam){
        // One tab per local chapter, with no "all" tab and no page-switch listener; the first tab
        // is selected.
        for (int i = 0; i < mSelectLessonPageDataRequester.getChapterSize(); i ++){
            SelectLessonSubview subView = new SelectLessonSubview(getActivity(), mSelectLessonPageDataRequester.getChapterId(i),
                    mSelectLessonPageDataRequester.getChapterName(i), this, mSelectLessonListener, mSelectShareListener, mSelectLessonPageDataRequester, isDialogStyle);
            mLessonSubviewList.add(subView);
            subView.setServiceParam(serviceParam);
            addSubview(mLeftScrollView.createSimpleTabButton(getActivity(), null, R.layout.tab_button_select_lessons),
                    mSelectLessonPageDataRequester.getChapterName(i), SkinResourcesUtils.getColor(R.color.ls_color_white), SkinResourcesUtils.getColor(R.color.ls_color_gray),
                    R.drawable.btn_default, R.drawable.left_btn_select_bg, subView);
        }
        selectTab(0);
    }

    /**
     * 获取习题结构章节
     */
    private void getExerciseStructBookCategory(String bookId, Boolean needPageSwitch) {

        DCPService.shareService.getExerciseStructBookCategory(bookId, 0, 999, (response, e) -> {
            if (!ServiceUtils.checkServiceResponse(getActivity(), response, e, SkinResourcesUtils.getString(R.string.message_tst_hqnrzjlb))) {
                return;
            }
            // A failed or empty result leaves the screen without tabs.
            if (response.categories == null || response.categories.isEmpty())
                return;
            for (int i = 0; i < response.categories.size(); i ++){
                SelectLessonSubview subView = new SelectLessonSubview(getActivity(), response.categories.get(i).id,
                        response.categories.get(i).title, this, mSelectLessonListener, mSelectShareListener, mSelectLessonPageDataRequester, isDialogStyle);
                // Only the exam path asks for page switching; the teachMaterial path passes false.
                if(needPageSwitch) {
                    subView.setPageSwitchListener(this);
                }
                mLessonSubviewList.add(subView);
                addSubview(mLeftScrollView.createSimpleTabButton(getActivity(), null, R.layout.tab_button_select_lessons),
                        response.categories.get(i).title, SkinResourcesUtils.getColor(R.color.ls_color_white), SkinResourcesUtils.getColor(R.color.ls_color_gray),
                        R.drawable.btn_default, R.drawable.left_btn_select_bg, subView);
            }
            selectTab(0);
        });
    }

    @Override
    public boolean hasCheckedData() {
        // Returns true as soon as any subview reports a selection.
        for (SelectLessonSubview slv : mLessonSubviewList) {
            if (slv.selectedNotEmpty())
                return true;
        }
        return false;

    }

    @Override
    public void clearCheckedMap() {
        // Only subviews that hold a selection reload their selected data.
        for (SelectLessonSubview slv : mLessonSubviewList) {
            if (slv.selectedNotEmpty())
                slv.reloadSelectedData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears static state shared with SelectBookActivity_H so the next screen starts clean.
        SelectBookActivity_H.CLASS_NAME = "";
        BACK = false;
        // Clears the reference only if it still points here, so a newer instance's registration is
        // not wiped out.
        if (SelectBookHelper.getInstance().selectLessonsActivity == this) {
            SelectBookHelper.getInstance().selectLessonsActivity = null;
        }

        LSLogUtils.d(getClass().getName() + " onDestroy CLASS_NAME = null");
    }

    public void reloadAllSubviewUI() {
        // Guards against calls that arrive before onCreate has created the list.
        if (mLessonSubviewList != null) {
            for (SelectLessonSubview slv : mLessonSubviewList) {
                if (slv.selectedNotEmpty()) {
                    slv.refreshUI();
                }
            }
        }
    }

    /**
     * Starts as the kLessonID extra; subviews read it back through getSelectedLessonId.
     */
    public String mSelectedLessonId;								// 默认选中ID: 选中模式时有效

    @Override
    public String getSelectedLessonId() {
        return this.mSelectedLessonId;
    }

    @Override
    public void setSelectedLessonId(String nSelectedLessionId) {
        // Changing the id refreshes only the subviews that hold a selection.
        this.mSelectedLessonId = nSelectedLessionId;
        reloadAllSubviewUI();
    }

}
