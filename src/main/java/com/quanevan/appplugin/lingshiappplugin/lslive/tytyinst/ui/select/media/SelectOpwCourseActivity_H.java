/*
 * Shows the units of one course book as tabs on the left, with each unit's lessons in a grid
 * subview on the right, and returns the lesson the user picks to the caller. start packs the
 * caller's parameters into the Intent. onCreate reads them back and calls getChapters, whose
 * asynchronous response creates or refreshes one SelectOpwCourseSubview per unit. Message handlers
 * registered at the end of onCreate can close the screen or repeat getChapters. Static fields of
 * SelectBookActivity_H carry the caller's result listener and class name when the from_live_type
 * extra is set.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.ActivityForResult;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ServiceParam;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.offlineCourse.CourseBookListResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.logger.Logger;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ScrollButtonsView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.BookUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.SubviewSplitActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.common.iActivityListenerCreator;

import java.util.HashMap;
import java.util.Map;

public class SelectOpwCourseActivity_H extends SubviewSplitActivity {

    /**
     * Intent extra keys written by start and read back in onCreate, so both sides must use the
     * same strings.
     */
    private static final String COURSE_ID = "courseId";
    private static final String DEFAULT_UNITS_ID = "defaultUnitsId";
    private static final String DEFAULT_COURSE_LESSON_ID = "defaultCourseLessonId";
    private static final String kServiceParam = "kServiceParam";

    private iActivityListenerCreator selectRecordCreator;
    /**
     * Holds one subview per unit id, so a reload updates existing tabs through updateData instead
     * of adding duplicate tabs.
     */
    private final Map<String, SelectOpwCourseSubview> mSubviewMap = new HashMap<>();
    private ScrollButtonsView mLeftScrollView;
    //教科书选择弹框
    private boolean isDialogStyle;
    /**
     * Kept in a field so the refresh handler in registerMessage can repeat the request with the
     * same parameters.
     */
    private ServiceParam serviceParam;

    /**
     * Launches the picker for a result, passing every argument as an Intent extra that onCreate
     * reads back. A null serviceParam is replaced there with the default from BookUtils.
     */
    public static void start(BaseActivity activity, ServiceParam serviceParam, String couseId,
                             String defaultUnitsId, String defaultCourseLessonId, iActivityListenerCreator selectRecordCreator,
                             final boolean isDialogStyle,
                             ActivityForResult.ResultListener resultListener) {
        Intent intent = new Intent(activity, SelectOpwCourseActivity_H.class);
        // The caller's own from_live_type is forwarded. When it is set, the result listener is
        // also stored in SelectBookActivity_H's static map under the caller's class name, and that
        // name goes along as from_activity_name for the subview's finishSelect to use.
        String mFromLineType = activity.getIntent().getStringExtra("from_live_type");
        if (!TextUtils.isEmpty(mFromLineType)) {
            SelectBookActivity_H.mResultListenerHashMap.put(activity.getClass().getName(), resultListener);
            intent.putExtra("from_activity_name", activity.getClass().getName());
        }
        intent.putExtra("from_live_type", mFromLineType);
        intent.putExtra(kServiceParam, serviceParam);
        intent.putExtra(COURSE_ID, couseId);
        intent.putExtra(DEFAULT_UNITS_ID, defaultUnitsId);
        intent.putExtra(DEFAULT_COURSE_LESSON_ID, defaultCourseLessonId);
        intent.putExtra("kActivityLisstenerCreator", selectRecordCreator);
        intent.putExtra("isDialogStyle", isDialogStyle);
        activity.startActivityForResult(intent, resultListener);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only the dialog variant resizes its window, and it does so once the window is attached.
        if (isDialogStyle) {
            //设置窗口大小和位置
            SelectBookActivity_H.setWindowWidth(getWindow(), mThisActivity);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isDialogStyle = getIntent().getBooleanExtra("isDialogStyle", false);
        // Theme and layout id are chosen before super.onCreate, since a theme applied after views
        // are inflated does not restyle them.
        if (isDialogStyle) {
            getTheme().applyStyle(R.style.NoActionBar, true);
            setLayoutId(R.layout.activity_split_select_lessons_dialog);
        } else {
            getTheme().applyStyle(R.style.FullscreenTheme, true);
            setLayoutId(R.layout.activity_split_select_lessons);
        }
        super.onCreate(savedInstanceState);

        TextView txt_title = (TextView) findViewById(R.id.tv_title);
        if (txt_title != null) {
            SkinResourcesUtils.setText(txt_title, isDialogStyle ? R.string.title_xzkw : R.string.title_please_selectlesson);
        }
        setLeftView_H();
        mLeftScrollView = findView(R.id.scrollview);
        // Sets 16 units of vertical padding, scaled by Global's margin scale. clipToPadding is
        // turned off so tab buttons scroll through the padding instead of being cut off at it.
        mLeftScrollView.getScrollView().setPadding(0, Global.var.scale.margin().scaleY(16), 0, Global.var.scale.margin().scaleY(16));
        mLeftScrollView.getScrollView().setClipToPadding(false);

        String courseId = getIntent().getStringExtra(COURSE_ID);

        serviceParam = (ServiceParam) getIntent().getSerializableExtra(kServiceParam);
        if (serviceParam == null) {
            serviceParam = BookUtils.getDefaultServiceParam();
        }
        selectRecordCreator = (iActivityListenerCreator) getIntent().getSerializableExtra("kActivityLisstenerCreator");
        String defaultChapterId = getIntent().getStringExtra(DEFAULT_UNITS_ID);
        String defaultCourseLessonId = getIntent().getStringExtra(DEFAULT_COURSE_LESSON_ID);

        // The default unit and lesson ids only steer this first load. The unit id picks the
        // starting tab, and the lesson id is handed to each new subview.
        getChapters(serviceParam, courseId, defaultChapterId, defaultCourseLessonId);

        //关闭按钮
        mCloseBtn.setOnClickListener(view -> SelectOpwCourseActivity_H.this.finish());
        // The dialog layout may carry an extra close view; findView can return null for it, so it
        // is checked first.
        if (isDialogStyle) {
            View closeView = findView(R.id.activity_right_close);
            if (closeView != null) {
                closeView.setOnClickListener(view -> SelectOpwCourseActivity_H.this.finish());
            }
        }

        // The refresh handler captures this courseId and reuses it on every reload.
        registerMessage(courseId);
    }

    private void registerMessage(String courseId) {
        // Message 139 closes the picker outright.
        registMessage(139, (messageId, bundle) -> SelectOpwCourseActivity_H.this.finish());
        //激活成功，刷新数据
        registMessage(132, (messageId, bundle) -> {
            Logger.d("wisdom", "SelectOpwCourseSubview NOTIFY_WISDOM_ACTIVE_SUCCESS 刷新数据");
            // The refresh drops the default unit and lesson ids and reuses the stored
            // serviceParam. Units already in mSubviewMap are updated in place rather than added
            // again.
            getChapters(serviceParam, courseId, "", "");
        });
    }

    private void getChapters(ServiceParam serviceParam, final String courseId, final String defaultChapterId,
                             final String defaultCourseLessonId) {
        // Passes 0, 0 as the two numeric arguments. The callback does UI work only when
        // checkRequestServiceResponse accepts the response, and a null or empty unit list leaves
        // the screen unchanged.
        DCPService.courseService.getOxfordOfBook(serviceParam, courseId, 0, 0, (resp, ex) -> {
            if (ServiceUtils.checkRequestServiceResponse(SelectOpwCourseActivity_H.this.getActivity(), resp, ex)) {
                if (resp.getUnits() != null && !resp.getUnits().isEmpty()) {
                    // Index of the tab to select. It stays 0 unless a unit's id equals
                    // defaultChapterId, and if several match, the last one wins. For example,
                    // units a, b, c with defaultChapterId "b" select tab 1.
                    int defaultPosition = 0;
                    for (int i = 0; i < resp.getUnits().size(); ++i) {
                        CourseBookListResponse.Units chapter = resp.getUnits().get(i);
                        if (chapter.getId().equals(defaultChapterId)) {
                            defaultPosition = i;
                        }
                        SelectOpwCourseSubview opwCourseSubview = mSubviewMap.get(chapter.getId());
                        // A new unit gets its subview and a tab button titled with the unit, using
                        // white and gray text colours for the two tab states. Tabs follow the
                        // order of the response list.
                        if (opwCourseSubview == null) {
                            SelectOpwCourseSubview subview = new SelectOpwCourseSubview(SelectOpwCourseActivity_H.this.getActivity(), resp,
                                    selectRecordCreator, chapter,
                                    defaultCourseLessonId,
                                    resp.getSnapshotUrl(), isDialogStyle);
                            SelectOpwCourseActivity_H.this.addSubview(mLeftScrollView.createSimpleTabButton(
                                    getActivity(), null, R.layout.tab_button_select_lessons), chapter.getTitle(),
                                    SkinResourcesUtils.getColor(R.color.ls_color_white),
                                    SkinResourcesUtils.getColor(R.color.ls_color_gray),
                                    R.drawable.btn_default, R.drawable.left_btn_select_bg, subview);
                            mSubviewMap.put(chapter.getId(), subview);
                        } else {
                            // A known unit only receives fresh data; its tab keeps its place.
                            opwCourseSubview.updateData(chapter);
                        }

                    }
                    // Runs after every unit has a tab, so the index refers to an existing tab.
                    SelectOpwCourseActivity_H.this.selectTab(defaultPosition);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Clears the static class name that the subview's finishSelect records on the
        // from_live_type path.
        super.onDestroy();
        SelectBookActivity_H.CLASS_NAME = "";
        LSLogUtils.d(this.getClass().getName() + " onDestroy CLASS_NAME = null");
    }
}
