package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener;

import android.content.Intent;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.offlineCourse.CourseBookListResponse;

/**
 * Told of course lessons picked in the course lesson selector.
 */
public interface iSelectCourseLessonListener {
    boolean batchSubmit();
    void canSelectLesson(CourseBookListResponse.Units.CourseLesson lesson, int index, iAsyncCallListener onResult);
    boolean isAfterSelectedFinish();
    void resultToIntent(Intent intent);
    boolean selectAll();
    void selectLesson(CourseBookListResponse.Units.CourseLesson lesson, int index, iAsyncCallListener onResult);
    void selectLessons(CourseBookListResponse.Units.CourseLesson lesson, int position);
}
