package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener;

import android.content.Intent;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.offlineCourse.CourseResponse;

/**
 * Told which course was picked; the course's lessons then go through iSelectCourseLessonListener.
 */
public interface iSelectCourseListener {
    void onCourseSelect(CourseResponse.Course course, iAsyncCallListener onResult);
    void resultFromIntent(Intent intent);
}
