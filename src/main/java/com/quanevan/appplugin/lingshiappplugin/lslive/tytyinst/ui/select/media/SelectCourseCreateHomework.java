/*
 * Gathers the lessons picked from one course as task settings. A Parameter travels inside an
 * intent, and its create method builds a SelectCourseCreateHomework around the receiving activity,
 * which then answers that screen's course and lesson callbacks. onCourseSelect first copies the
 * course into the template taskSetting, then opens SelectCourseLessonActivity with the same
 * Parameter. In that screen, selectLessons toggles one STaskSetting per lesson in taskSettings and
 * mSelectedMap, and resultToIntent writes the Parameter back. On RESULT_OK the opener swaps in the
 * returned Parameter, so the picks made there show through getSelectLessons.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.ActivityForResult;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eTaskType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.STaskSetting;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eWorkcellType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.offlineCourse.CourseBookListResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.offlineCourse.CourseResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.KidsUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.common.iActivityListenerCreator;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectCourseLessonListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectCourseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SelectCourseCreateHomework implements iSelectCourseListener, iSelectCourseLessonListener {

    private BaseActivity mActivity;
    /**
     * Replaced wholesale by the Parameter read back from the lesson screen on RESULT_OK, so any
     * reference kept to the old one stops tracking the selection.
     */
    private Parameter mParameter;

    /**
     * Returns a bare Parameter; the listener itself is only made later, when the receiving screen
     * calls create with its own ActivityForResult.
     */
    public static iActivityListenerCreator creator(eWorkcellType type, STaskSetting taskSetting, eTaskType createHomeworkType) {
        return new Parameter(type, taskSetting, createHomeworkType);
    }

    public static class Parameter implements iActivityListenerCreator {
        /**
         * One cloned STaskSetting per selected lesson, kept in step with mSelectedMap by
         * selectLessons; both are matched on the lesson id.
         */
        public ArrayList<STaskSetting> taskSettings = new ArrayList<>();
        public eWorkcellType workCellType;
        /**
         * Template filled by onCourseSelect with the course's fields; selectLessons clones it per
         * lesson, so the course id, title and snapshot carry into every entry.
         */
        public STaskSetting taskSetting;
        public eTaskType taskType;
        public String photoUrl;

        //选择课程的返回数据
        private final Map<String, CourseBookListResponse.Units.CourseLesson> mSelectedMap = new HashMap<>();

        public Parameter() {
        }

        public Parameter(eWorkcellType type, STaskSetting taskSetting, eTaskType createHomeworkType) {
            this.workCellType = type;
            this.taskSetting = taskSetting;
            taskType = createHomeworkType;
        }

        //选择课程的返回数据
        public Map<String, CourseBookListResponse.Units.CourseLesson> getSelectLessons() {
            return mSelectedMap;
        }

        @Override
        public iSelectCourseListener create(ActivityForResult activityForResult) {
            // The cast assumes the host is a BaseActivity; the new listener holds this same
            // Parameter object, so its edits land in the instance that resultToIntent later
            // writes.
            return new SelectCourseCreateHomework((BaseActivity) activityForResult.getActivity(), this);
        }
    }

    private SelectCourseCreateHomework(BaseActivity activity, Parameter parameter) {
        mParameter = parameter;
        mActivity = activity;
    }

    @Override
    public void onCourseSelect(CourseResponse.Course course, iAsyncCallListener onResult) {
        // The template is filled before the lesson screen opens, because the Parameter handed to
        // that screen carries it and every lesson clone starts from these values.
        mParameter.taskSetting.contentType = eContentType.Lecture;
        mParameter.taskSetting.mediaId = course.getCourseId();
        mParameter.taskSetting.mediaTitle = course.getCourseTitle();
        mParameter.taskSetting.taskSanpShotUrl = course.getSnapshotUrl();
        mParameter.taskSetting.taskType = eTaskType.lecture;

        doSelectCourse(course, onResult);
    }

    private void doSelectCourse(CourseResponse.Course course, iAsyncCallListener onResult) {
        SelectCourseLessonActivity.start(mActivity, course.getCourseId(), mParameter, (resultCode, data) -> {

            // On cancel or any other code the existing Parameter is kept and the callback gets
            // false; only RESULT_OK swaps in the returned selection and reports true.
            if (resultCode == Activity.RESULT_OK) {
                Parameter parameter = KidsUtils.resultFromIntent(data, Parameter.class);
                mParameter = parameter;
            }

            onResult.onFinish(resultCode == Activity.RESULT_OK);
        });
    }

    @Override
    public void selectLesson(CourseBookListResponse.Units.CourseLesson lesson, int index, iAsyncCallListener onResult) {
        // Single-lesson path: records the lesson on the template itself rather than in
        // taskSettings, and reports success at once when a callback is given.
        mParameter.taskSetting.contentId = lesson.getId();
        mParameter.taskSetting.contentType = eContentType.Lecture;
        if (null != onResult)
            onResult.onFinish(true);
    }

    @Override
    public void selectLessons(CourseBookListResponse.Units.CourseLesson lesson, int position) {
        // Selecting an already selected lesson deselects it
        STaskSetting finalDuplicateTaskSetting = null;
        // Linear scan by contentId; for example, picking lesson L1 on an empty list adds one
        // entry, and picking L1 again finds it here and removes it from both the list and the map.
        for (STaskSetting setting : mParameter.taskSettings) {
            if (setting.contentId.equals(lesson.getId())) {
                finalDuplicateTaskSetting = setting;
                break;
            }
        }
        if (null != finalDuplicateTaskSetting) {
            mParameter.taskSettings.remove(finalDuplicateTaskSetting);
            mParameter.mSelectedMap.remove(lesson.getId());
        } else {
            // Cloning leaves the template untouched, so later lessons still start from the course
            // values.
            STaskSetting taskSetting = mParameter.taskSetting.clone();
            taskSetting.contentId = lesson.getId();
            taskSetting.contentType = eContentType.Lecture;
            // An empty lesson snapshot keeps the course snapshot copied from the template.
            if (!TextUtils.isEmpty(lesson.getSnapshotUrl())) {
                taskSetting.taskSanpShotUrl = lesson.getSnapshotUrl();
            }
            taskSetting.lessonTitle = lesson.getTitle();
            taskSetting.taskTitle = lesson.getTitle();
            mParameter.taskSettings.add(taskSetting);
            mParameter.mSelectedMap.put(lesson.getId(), lesson);
        }
    }

    @Override
    public void resultFromIntent(Intent intent) {

    }

    @Override
    public void resultToIntent(Intent intent) {
        // Hands the current Parameter to KidsUtils.resultToIntent; doSelectCourse reads it back as
        // a Parameter with KidsUtils.resultFromIntent.
        KidsUtils.resultToIntent(intent, mParameter);
    }


    @Override
    public boolean selectAll() {
        return false;
    }

    /**
     * Every lesson is allowed; the callback, when present, gets true.
     */
    @Override
    public void canSelectLesson(CourseBookListResponse.Units.CourseLesson lesson, int index, iAsyncCallListener onResult) {
        if (null != onResult)
            onResult.onFinish(true);
    }

    /**
     * Reads through mParameter on each call, so after a RESULT_OK return it reports the map of the
     * returned Parameter.
     */
    public Map<String, CourseBookListResponse.Units.CourseLesson> getSelectLessons() {
        return mParameter.getSelectLessons();
    }


    @Override
    public boolean batchSubmit() {
        return true;
    }

    @Override
    public boolean isAfterSelectedFinish() {
        return false;
    }
}
