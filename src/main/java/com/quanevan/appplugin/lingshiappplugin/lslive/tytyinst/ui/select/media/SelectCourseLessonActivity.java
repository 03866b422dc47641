/*
 * Shows one course's lessons as tabs, one per unit plus a leading tab that gathers every unit's
 * lessons. start packs the course id and an iActivityListenerCreator into the intent; onCreate
 * rebuilds the lesson listener from that creator, then getCourseLessons fetches the course's units
 * and adds or refreshes a SelectCourseLessonSubview per unit. Subviews are cached in mSubviewMap
 * by unit id, so a later fetch updates existing tabs instead of adding new ones. Each time a tab
 * is shown, its subview reloads its data.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.ActivityForResult;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallP1Listener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ServiceParam;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.offlineCourse.CourseBookListResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ScrollButtonsView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.BookUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.SubviewSplitActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.common.iActivityListenerCreator;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.Oxford.helper.OpwCourseDataHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectCourseLessonListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SelectCourseLessonActivity extends SubviewSplitActivity {
    private ScrollButtonsView mLeftScrollView;

    /**
     * Key shared by start and onCreate; the creator travels under a separate literal key that both
     * places must also spell the same way.
     */
    private static final String keyCourseId = "key_course_id";
    private String mCourseId;
    private ServiceParam serviceParam = BookUtils.getDefaultServiceParam();
    /**
     * Stays null when no creator was passed or its create result is not a lesson listener;
     * subviews then receive null.
     */
    private iSelectCourseLessonListener mSelectCourseListener;


    public static void start(BaseActivity activity, String courseId, iActivityListenerCreator creator, ActivityForResult.ResultListener onResult) {
        Intent intent = new Intent(activity, SelectCourseLessonActivity.class);
        intent.putExtra(keyCourseId, courseId);
        // Stored so that onCreate can read it back with getSerializableExtra under the same key.
        intent.putExtra("kActivityLisstenerCreator", creator);

        activity.startActivityForResult(intent, onResult);
    }

    /**
     * One subview per unit id, including the synthetic "all" unit; getCourseLessons checks it to
     * choose between adding a tab and refreshing one.
     */
    private final Map<String, SelectCourseLessonSubview> mSubviewMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_split_select_lessons);
        super.onCreate(savedInstanceState);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        if (null != tvTitle) {
            SkinResourcesUtils.setText(tvTitle, R.string.title_please_selectlesson);
        }
        //左侧部分
        setLeftView(R.layout.view_left_button_list);
        mLeftScrollView = (ScrollButtonsView) findView(R.id.scrollview);

        // Vertical padding is scaled through Global; with clipToPadding off, the list scrolls
        // through the padding area instead of being cut at its edge.
        mLeftScrollView.getScrollView().setPadding(0, Global.var.scale.margin().scaleY(16), 0, Global.var.scale.margin().scaleY(16));
        mLeftScrollView.getScrollView().setClipToPadding(false);

        iActivityListenerCreator listener = (iActivityListenerCreator) getIntent().getSerializableExtra("kActivityLisstenerCreator");

        mCourseId = getIntent().getStringExtra(keyCourseId);

        // finish() does not end onCreate, so return straight after it to skip the lesson fetch.
        if (TextUtils.isEmpty(mCourseId)) {
            finish();
            return;
        }

        // With a SelectCourseCreateHomework.Parameter as creator, this yields a new listener bound
        // to this screen that shares the Parameter read from the intent.
        if (null != listener) {
            Object object = listener.create(mActivityForResult);
            if (object instanceof iSelectCourseLessonListener) {
                mSelectCourseListener = (iSelectCourseLessonListener) object;
            }
        }

        // First load passes false, so a tab gets selected once the data arrives.
        getCourseLessons(false);
        //界面切换，刷新数据
        getTabManager().setItemShowListener((tag, fragment) -> {
            if (fragment instanceof SelectCourseLessonSubview) {
                ((SelectCourseLessonSubview) fragment).reloadData();
            }
        });
    }

    //获取课程的课节信息
    public void getCourseLessons(boolean needReload) {
        // Callback-driven: tabs appear only when onFinish runs, and a response with null or empty
        // units returns early, leaving the list empty on first load and existing tabs untouched on
        // reload.
        OpwCourseDataHelper.getInstance().getCourseBookListData(getActivity(), serviceParam, mCourseId, new iAsyncCallP1Listener<CourseBookListResponse>() {
            @Override
            public void onFinish(CourseBookListResponse data) {
                if (null == data.getUnits() || data.getUnits().isEmpty()) {
                    return;
                }

                // Synthetic unit with id "all" and index "0" that concatenates every unit's
                // lessons in response order; for units A with 2 lessons and B with 3 it holds 5,
                // giving tabs all, A, B.
                CourseBookListResponse.Units all_units = new CourseBookListResponse.Units();
                all_units.setId("all");
                all_units.setIndex("0");
                all_units.setTitle(SkinResourcesUtils.getString(R.string.button_q_bu));
                all_units.setCourseLessons(new ArrayList<>());
                for (CourseBookListResponse.Units units : data.getUnits()) {
                    all_units.getCourseLessons().addAll(units.getCourseLessons());
                }

                // A cached subview means this is a repeat fetch, so it gets notifyDate with the
                // new lessons rather than a second tab.
                SelectCourseLessonSubview subview = mSubviewMap.get(all_units.getId());
                if (null == subview) {
                    subview = new SelectCourseLessonSubview(getActivity(), all_units, mSelectCourseListener, data);

                    addSubview(mLeftScrollView.createSimpleTabButton(getActivity(), null, R.layout.tab_button_select_lessons),
                            all_units.getTitle(),
                            SkinResourcesUtils.getColor(R.color.ls_color_white),
                            SkinResourcesUtils.getColor(R.color.ls_color_gray),
                            R.drawable.btn_default,
                            R.drawable.left_btn_select_bg,
                            subview
                    );
                    mSubviewMap.put(all_units.getId(), subview);
                } else {
                    subview.notifyDate(all_units);
                }
                // Same add-or-refresh rule for each real unit, keyed on its id.
                for (int i = 0; i < data.getUnits().size(); i++) {
                    CourseBookListResponse.Units units = data.getUnits().get(i);
                    subview = mSubviewMap.get(units.getId());
                    if (null == subview) {
                        subview = new SelectCourseLessonSubview(getActivity(), units, mSelectCourseListener, data);

                        addSubview(mLeftScrollView.createSimpleTabButton(getActivity(), null, R.layout.tab_button_select_lessons),
                                units.getTitle(),
                                SkinResourcesUtils.getColor(R.color.ls_color_white),
                                SkinResourcesUtils.getColor(R.color.ls_color_gray),
                                R.drawable.btn_default,
                                R.drawable.left_btn_select_bg,
                                subview
                        );
                        mSubviewMap.put(units.getId(), subview);
                    } else {
                        subview.notifyDate(units);
                    }
                }
                // On first load, tab 0 is the "all" tab, which is added before any unit; reloads
                // leave the current tab alone.
                if (!needReload) {
                    selectTab(0);
                }
            }
        });
    }
}
