/*
 * Lets the user pick pages from one or more lessons, showing each lesson as a tab in a left-hand
 * button column whose content is a SelectLessonPagesSubview. Callers open it in one of two modes.
 * start() passes a lesson map and builds one tab per lesson. The update launchers pass an existing
 * task setting and build a single tab for that task. initView reads the launch extras, chooses the
 * mode and calls the matching loadData; subviews call back through OnDoneListener to list lesson
 * names, collect checked pages or finish an update, and doneUpdate writes the chosen pages back
 * into the stored setting and returns it.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.view.WindowCompat;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.ActivityForResult;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ServiceParam;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.LessonAssets;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.PagePointReadItemArgus;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SLessonMapExpress;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SSimpleLesson;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eTaskType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.STaskSetting;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.MDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ScrollButtonsView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.BookUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.SubviewSplitActivity;
import com.quanevan.appplugin.lingshiappplugin.sourceselector.helper.SelectBookHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SelectLessonPagesActivity extends SubviewSplitActivity implements SelectLessonPagesSubview.OnDoneListener{


    /**
     * Holds one subview per tab, in the order the tabs were added; the close check and both
     * collection callbacks walk this list.
     */
    private List<SelectLessonPagesSubview> subviewList;
    private static final String SELECT_MAP="selectMap";
    private static final String UPDATE_TASK_SETTING="updateTaskSetting";
    /**
     * The key string is "fromType", and it carries the isCompleted flag. Update mode is entered by
     * the update launchers, which pass the task setting, whatever this flag says.
     */
    private static final String IS_UPDATE="fromType";
    private ScrollButtonsView mLeftScrollView;
    /**
     * Set only by the update-mode loadData; doneUpdate edits and returns this same object.
     */
    private STaskSetting mTaskSetting;
    private boolean mIsUpdate;
    /**
     * Defaults to true, matching the fallback used when the launch intent lacks the extra.
     */
    private boolean mCanMultiSelect = true;

    private static final String key_taskType="key_taskType";

    private eTaskType mTaskType;


    /**
     * Request code used by updatePlanTask, so the caller receives the edited setting in its own
     * onActivityResult.
     */
    public static final int REQUEST_CODE_UPDATE = 9999;
    /**
     * Result extra key under which doneUpdate returns the edited task setting.
     */
    public static final String UPDATE_PAGES = "updatePages";

    public static final String kServiceParam="kServiceParam";
    public static final String key_CanMultiSelect="canMultiSelect";

    /**
     * Lesson-map mode: the result reaches the listener through the caller's ActivityForResult
     * helper rather than through onActivityResult.
     */
    public static void start(BaseActivity activity, ServiceParam sp,SLessonMapExpress map, eTaskType taskType, boolean canSelectMulti, ActivityForResult.ResultListener listener){
        Intent intent=new Intent(activity,SelectLessonPagesActivity.class);
        intent.putExtra(SELECT_MAP,map);
        intent.putExtra(key_taskType,taskType);
        intent.putExtra(key_CanMultiSelect, canSelectMulti);
        intent.putExtra(kServiceParam,sp);
        activity.getActivityForResult().startActivityForResult(intent, listener);
    }


    public static void updatePlanTask(Activity activity, STaskSetting taskSetting, boolean isCompleted){
        Intent intent=new Intent(activity,SelectLessonPagesActivity.class);
        intent.putExtra(UPDATE_TASK_SETTING,taskSetting);
        intent.putExtra(IS_UPDATE,isCompleted);
        activity.startActivityForResult(intent, REQUEST_CODE_UPDATE);
    }

    /**
     * Same as updatePlanTask, but the result reaches the listener through the caller's
     * ActivityForResult helper.
     */
    public static void updatePlanTaskBack(BaseActivity activity, STaskSetting taskSetting, boolean isCompleted, ActivityForResult.ResultListener listener){
        Intent intent=new Intent(activity,SelectLessonPagesActivity.class);
        intent.putExtra(UPDATE_TASK_SETTING,taskSetting);
        intent.putExtra(IS_UPDATE,isCompleted);
        activity.getActivityForResult().startActivityForResult(intent, listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout id is set before super.onCreate so it is already in place when the base
        // class's onCreate runs.
        this.setLayoutId(R.layout.activity_split_select_lesson_pages);

        super.onCreate(savedInstanceState);

        SelectBookHelper.getInstance().hide(WindowCompat.getInsetsController(getWindow(),getWindow().getDecorView()));

        TextView tv_title = (TextView) this.findViewById(R.id.tv_title);
        if (tv_title != null) {
            SkinResourcesUtils.setText(tv_title, R.string.title_please_selectlesson_page);
        }

        setDefaultLeftView();
        initView();
    }

    private void initView(){
        subviewList=new ArrayList<>();
        mLeftScrollView=(ScrollButtonsView)findView(R.id.scrollview);
        // Adds top and bottom padding of 16 in scaled margin units; with clipToPadding off, the
        // tab buttons scroll through that padding instead of being cut off at its edge.
        mLeftScrollView.getScrollView().setPadding(0, Global.var.scale.margin().scaleY(16), 0, Global.var.scale.margin().scaleY(16));
        mLeftScrollView.getScrollView().setClipToPadding(false);
        // The close button and the back button both go through the same check before finishing.
        mCloseBtn.setOnClickListener(view -> beforeFinishActivity());
        Intent intent=getIntent();
        if(intent!=null) {
            // Only the update launchers pass the task setting; start() never does, so the
            // lesson-map path always sees false.
            mIsUpdate = intent.hasExtra(UPDATE_TASK_SETTING);
            // The extra is a boolean defaulting to true, and only start() writes it, so the update
            // launchers always get multi-select.
            mCanMultiSelect = intent.getBooleanExtra(key_CanMultiSelect, true);
            mTaskType=(eTaskType)intent.getSerializableExtra(key_taskType);
            // With no service parameter in the intent, the default from BookUtils is used; the
            // update launchers never pass one, so they always take the default.
            ServiceParam thisService = (ServiceParam) this.getIntent().getSerializableExtra(kServiceParam);
            if(null == thisService) {
                thisService = BookUtils.getDefaultServiceParam();
            }
            if (mIsUpdate) {
                loadData(thisService, (STaskSetting) intent.getSerializableExtra(UPDATE_TASK_SETTING), true);
                return;
            }
            SLessonMapExpress map = (SLessonMapExpress) intent.getSerializableExtra(SELECT_MAP);
            // Lesson-map mode: the map supplies the lessons and any pages already chosen per
            // lesson.
            loadData(thisService,map.getMap(),map.getSelectLessonPageMap());
        }else{
            finish();
        }
    }

    /**
     * Builds one tab per lesson, in the LinkedHashMap's insertion order, then opens the first tab.
     */
    private void loadData(ServiceParam thisService, LinkedHashMap<String, SSimpleLesson> lessonMap,LinkedHashMap<String, Integer[]> selectLessonPageMap){
        for (Iterator it = lessonMap.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, SSimpleLesson> entry = (Map.Entry<String, SSimpleLesson>) it.next();
            SSimpleLesson simpleLesson = entry.getValue();
            // Stays null when no selection map was passed or when this lesson id has no entry, so
            // the subview starts with nothing preselected.
            Integer [] pages=null;
            if(selectLessonPageMap!=null){
                pages= selectLessonPageMap.get(simpleLesson.lessonId);
            }
            SelectLessonPagesSubview subview=new SelectLessonPagesSubview(getActivity(),thisService,simpleLesson,mTaskType,mCanMultiSelect,pages,this);
            subviewList.add(subview);
            addSubview(mLeftScrollView.createSimpleTabButton(getActivity(),null,R.layout.tab_button_select_lessons),simpleLesson.title,
                    SkinResourcesUtils.getColor(R.color.ls_color_white),SkinResourcesUtils.getColor(R.color.ls_color_gray)
                    , R.drawable.btn_default,R.drawable.left_btn_select_bg,subview);
        }
        selectTab(0);
    }

    /**
     * Update mode builds a single tab titled with the task title and prefills it from the
     * setting's content indexes and read items. mTaskType is not passed here, and in this mode it
     * was never supplied.
     */
    private void loadData(ServiceParam thisService, STaskSetting setting, boolean canSelectMulti){
        mTaskSetting=setting;
        SelectLessonPagesSubview subview=new SelectLessonPagesSubview(getActivity(),thisService,setting.lessonId,setting.lessonTitle,setting.contentIndexs, setting.workReadItems,canSelectMulti, mCanMultiSelect,this);
        subviewList.add(subview);
        addSubview(mLeftScrollView.createSimpleTabButton(getActivity(),null,R.layout.tab_button_select_lessons),setting.taskTitle,
                SkinResourcesUtils.getColor(R.color.ls_color_white),SkinResourcesUtils.getColor(R.color.ls_color_gray)
                , R.drawable.btn_default,R.drawable.left_btn_select_bg,subview);
        selectTab(0);
    }

    /**
     * With multi-select off, the loop is skipped and the activity finishes. With multi-select on
     * and no update, a subview that reports selected pages brings up a confirm dialog, and only
     * its confirm button finishes. In update mode the loop breaks at the first such subview and
     * the activity finishes at once.
     */
    private void beforeFinishActivity(){
        if (mCanMultiSelect) {
            for (SelectLessonPagesSubview subview : subviewList) {
                if (subview.isItSelectedPages()) {
                    if (!mIsUpdate) {
                        MDialog.showAlert(getActivity(), SkinResourcesUtils.getString(R.string.title_t_shi), SkinResourcesUtils.getString(R.string.on_page_finish_message)
                                , SkinResourcesUtils.getString(R.string.button_q_xiao), SkinResourcesUtils.getString(R.string.button_q_ding), v -> {
                                    finish();
                                });
                        return;
                    }
                    break;
                }
            }
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        beforeFinishActivity();
    }

    /**
     * Gathers the non-empty names reported by each subview's getLessonName, in tab order.
     */
    @Override
    public List<String> getAllUncheckedLessonName() {
        List<String> lessonNames=new ArrayList<>();
        for (SelectLessonPagesSubview subview:subviewList){
            String name=subview.getLessonName();
            if(!TextUtils.isEmpty(name)){
                lessonNames.add(name);
            }
        }
        return lessonNames;
    }

    @Override
    public Map<String, List<LessonAssets>> getAllCheckedLessonPages() {
            // Keyed by lesson id, so two subviews with the same id leave only the later one's
            // pages.
            Map<String,List<LessonAssets>> checkedPagesMap=new HashMap<>();
        for (SelectLessonPagesSubview subview:subviewList){
            checkedPagesMap.put(subview.mLessonId, subview.getCheckedPages());
        }
        return checkedPagesMap;
    }

    /**
     * Example: assets with content indexes "3" and "7", where only "7" has select items, give
     * contentIndexs [3, 7] and one read item for "7". An index that fails to parse is logged and
     * left out of contentIndexs, but its select items are still kept. A null list returns the
     * setting unchanged.
     */
    @Override
    public void doneUpdate(List<LessonAssets> lessonAssetsList) {
        Intent intent=new Intent();
        //处理数据
        if(lessonAssetsList!=null) {
            List<Integer> checkedPages = new ArrayList<>();
            ArrayList<PagePointReadItemArgus> workReadItems=new ArrayList<>();
            for(int i = 0;i<lessonAssetsList.size();i++){
                LessonAssets lessonAssets = lessonAssetsList.get(i);
                try {
                    checkedPages.add(Integer.parseInt(lessonAssets.getContentIndex()));
                }catch(NumberFormatException e){
                    LSLogUtils.d("页面的index有误 =doneUpdate= lessonAssets.getContentIndex()");
                }
                if(lessonAssets.getSelectItems()!=null&&!lessonAssets.getSelectItems().isEmpty()) {
                    workReadItems.add(new PagePointReadItemArgus(lessonAssets.getContentIndex(), lessonAssets.getSelectItems()));
                }
            }
            Integer [] contentIndexs= checkedPages.toArray(new Integer[checkedPages.size()]);
            mTaskSetting.contentIndexs=contentIndexs;
            mTaskSetting.workReadItems=workReadItems;
        }
        //返回intent 和数据
        intent.putExtra(UPDATE_PAGES,mTaskSetting);
        // Sends RESULT_OK with the setting under UPDATE_PAGES. If getActivity returns null, no
        // result is set and the activity is not finished.
        Activity activity =getActivity();
        if (activity != null) {
            activity.setResult(RESULT_OK, intent);
            activity.finish();
        }


    }
}
