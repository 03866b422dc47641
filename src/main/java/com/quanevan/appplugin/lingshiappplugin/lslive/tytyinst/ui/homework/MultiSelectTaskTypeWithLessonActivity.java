/*
 * Lets the user pick homework task types separately for each lesson, one tab per lesson, and hands
 * back the task settings that received a selection. The incoming task settings are read from
 * DataHolder under K_DATA rather than from the launching Intent, so the caller must store them
 * there before starting the activity. Once the view is set up, the lesson catalogue for the first
 * setting's contentId is fetched asynchronously. Only when it arrives are the subviews and their
 * tabs created and the first tab selected. hasSelectedData and getAllDataOnFinishSelect then read
 * the choices back from subviewList.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.homework;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.view.WindowCompat;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.ActivityForResult;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallP1Listener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.ChapterLessonRelationshipResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eTaskType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.STaskSetting;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ScrollButtonsView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.SubviewSplitActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.Utils.DataHolder;
import com.quanevan.appplugin.lingshiappplugin.sourceselector.helper.SelectBookHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultiSelectTaskTypeWithLessonActivity extends SubviewSplitActivity implements MultiSelectTaskTypeSubview.OnDoneListener {

    /**
     * DataHolder key under which the caller stores the List of STaskSetting this screen edits;
     * initView reads it from there.
     */
    public static final String K_DATA = "k_data_MultiSelectTaskTypeWithLessonActivity";
    public static final String TASKSETTINGS = "task_settings_MultiSelectTaskTypeWithLessonActivity";
    private ScrollButtonsView mLeftScrollView;
    /**
     * One subview per task setting, in input order; assigned only once the lesson catalogue has
     * loaded.
     */
    private List<MultiSelectTaskTypeSubview> subviewList;

    /**
     * The intent carries no extras: input travels through DataHolder under K_DATA, and the result
     * is delivered to the listener through BaseActivity's startActivityForResult overload.
     */
    public static void startThisForResult(BaseActivity act, ActivityForResult.ResultListener listener) {
        Intent starter = new Intent(act, MultiSelectTaskTypeWithLessonActivity.class);
        act.startActivityForResult(starter, listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_split_select_lessons);

        super.onCreate(savedInstanceState);
        SelectBookHelper.getInstance().hide(WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView()));
        setLeftView_H();

        initView();
    }

    private void initView() {
        TextView tv_title = (TextView) findView(R.id.tv_title);
        tv_title.setText(SkinResourcesUtils.getString(R.string.title_please_select_homework_type));

        mLeftScrollView = (ScrollButtonsView) findView(R.id.scrollview);
        // Pads the scroll content top and bottom by 16 scaled units; with clipToPadding off, the
        // buttons scroll through that padding instead of being clipped at its edge.
        mLeftScrollView.getScrollView().setPadding(0, Global.var.scale.margin().scaleY(16), 0, Global.var.scale.margin().scaleY(16));
        mLeftScrollView.getScrollView().setClipToPadding(false);

        // Unchecked cast: whatever the caller stored under K_DATA is treated as a List of
        // STaskSetting.
        List<STaskSetting> taskSettingList = (List<STaskSetting>) DataHolder.getInstance().getData(K_DATA);

        // With no settings nothing is requested and no tabs are built, so only the title shows.
        if (taskSettingList == null || taskSettingList.isEmpty()) return;

        // The catalogue is fetched for the first setting's contentId only; the lessons of every
        // other setting are looked up in that same catalogue.
        String contentId = taskSettingList.get(0).contentId;

        getChapterLessonRelationship(contentId, chapterLessonRelationshipList -> {
            // Null arrives when the request failed or the response held no relationships; in that
            // case no subviews are created.
            if (chapterLessonRelationshipList != null) {
                initSubview(taskSettingList, chapterLessonRelationshipList);
            }
        });
    }


    private void getChapterLessonRelationship(String contentId, iAsyncCallP1Listener<List<ChapterLessonRelationshipResponse.ChapterLessonRelationship>> listener) {
        // An empty contentId returns before the loading indicator is shown and never calls the
        // listener, so the caller's callback does not run at all.
        if (TextUtils.isEmpty(contentId)) return;
        showLoading();

        DCPService.lessonService.getChapterLessonRelationship(contentId, (response, e) -> {
            // The indicator is dismissed on both success and failure, before the listener runs.
            dismissLoading();

            // On success the response's relationship list is passed on as is; on failure the
            // listener gets null, which initView treats as nothing to show.
            if (ServiceUtils.checkServiceResponse(getActivity(), response, e)) {
                List<ChapterLessonRelationshipResponse.ChapterLessonRelationship> infos = response.chapterLessonRelationship;
                if (listener != null) listener.onFinish(infos);
            } else {
                if (listener != null) listener.onFinish(null);
            }
        });

    }

    private void initSubview(List<STaskSetting> taskSettingList, List<ChapterLessonRelationshipResponse.ChapterLessonRelationship> chapterLessonRelationshipList) {
        if (chapterLessonRelationshipList == null) {
            return;
        }
        subviewList = new ArrayList<>();

        for (STaskSetting taskSetting : taskSettingList) {
            // Each setting is paired with its lesson from the catalogue; an unknown lessonId
            // yields an empty LessonBean, never null.
            ChapterLessonRelationshipResponse.LessonBean lesson = getLessonBean(taskSetting.lessonId, chapterLessonRelationshipList);
            MultiSelectTaskTypeSubview subview = new MultiSelectTaskTypeSubview(getActivity(), taskSetting, lesson, this);
            subviewList.add(subview);
            // Each tab is created together with its subview and labelled with the setting's
            // lessonTitle, in the same order as subviewList.
            addSubview(mLeftScrollView.createSimpleTabButton(getActivity(), null, R.layout.tab_button_select_lessons), taskSetting.lessonTitle, SkinResourcesUtils.getColor(R.color.ls_color_white), SkinResourcesUtils.getColor(R.color.ls_color_gray), R.drawable.btn_default, R.drawable.left_btn_select_bg, subview);
        }

        // Opens the first lesson's tab once all tabs exist.
        selectTab(0);
    }

    /**
     * Linear search over every chapter's lessons that returns the first LessonBean whose lessonId
     * equals the given one; chapters with a null or empty lesson list are skipped.
     */
    private ChapterLessonRelationshipResponse.LessonBean getLessonBean(String lessonId, List<ChapterLessonRelationshipResponse.ChapterLessonRelationship> chapterLessonRelationshipList) {
        for (ChapterLessonRelationshipResponse.ChapterLessonRelationship chapterLessonRelationship : chapterLessonRelationshipList) {
            List<ChapterLessonRelationshipResponse.LessonBean> relationshipList = chapterLessonRelationship.lesson;
            if (relationshipList == null || relationshipList.isEmpty()) continue;
            for (ChapterLessonRelationshipResponse.LessonBean lessonBean : relationshipList) {
                if (lessonId.equals(lessonBean.lessonId)) {
                    return lessonBean;
                }
            }
        }

        // Fallback when no chapter contains the lesson, so callers always get a non-null bean.
        return new ChapterLessonRelationshipResponse.LessonBean();
    }

    @Override
    public boolean hasSelectedData() {
        // True when at least one lesson has a non-empty selection.
        return !getAllSelectedTaskTypes().isEmpty();
    }

    @Override
    public ArrayList<STaskSetting> getAllDataOnFinishSelect() {

        ArrayList<STaskSetting> taskSettings = new ArrayList<>();
        for (MultiSelectTaskTypeSubview subview : subviewList) {
            List<eTaskType> selectedTaskTypes = subview.getSelectedTaskTypes();
            if (selectedTaskTypes == null || selectedTaskTypes.isEmpty()) continue;

            taskSettings.add(subview.getTaskSettingAfterSelect());
        }

        return taskSettings;
    }

    /**
     * Maps lessonId to that lesson's selected types and skips lessons with none. If two subviews
     * share a lessonId, only the later one's list is kept, which does not change the emptiness
     * check that hasSelectedData relies on.
     */
    private Map<String, List<eTaskType>> getAllSelectedTaskTypes() {
        Map<String, List<eTaskType>> selectedMap = new HashMap<>();

        for (MultiSelectTaskTypeSubview subview : subviewList) {
            List<eTaskType> selectedTaskTypes = subview.getSelectedTaskTypes();
            if (selectedTaskTypes == null || selectedTaskTypes.isEmpty()) continue;

            selectedMap.put(subview.getLessonId(), selectedTaskTypes);

        }

        return selectedMap;
    }
}
