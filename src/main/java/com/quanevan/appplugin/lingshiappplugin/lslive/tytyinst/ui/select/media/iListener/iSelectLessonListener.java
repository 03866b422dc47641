package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener;

import android.content.Intent;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.LessonAssets;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SSimpleLesson;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Told of lessons picked in a lesson selector, and how picking works there.
 */
public interface iSelectLessonListener {
    boolean batchSubmit();
    void canSelectLesson(SSimpleLesson lesson, int position, iAsyncCallListener asyncCallListener);
    boolean canSelectType();
    /** The lessons picked so far, for the page selector; none unless the listener keeps them. */
    default LinkedHashMap<String, SSimpleLesson> getLessonMapForSelectPageActivity() {
        return new LinkedHashMap<>();
    }
    /** The pages picked per lesson, for the page selector; none unless the listener keeps them. */
    default LinkedHashMap<String, Integer[]> getSelectedPagesMapForSelectPageActivity() {
        return new LinkedHashMap<>();
    }
    boolean isAfterSelectedFinish();
    boolean onSelectBook(SelectBookParameter selectBookParameter, iAsyncCallListener asyncCallListener);
    void onSelectLesson(SSimpleLesson lesson, SelectType selectType, int position, int lessonSize, iAsyncCallListener asyncCallListener);
    void onSelectLessons(List<SSimpleLesson> lessons, int step, iAsyncCallListener asyncCallListener);
    void resetSelect();
    void resultFromIntent(Intent data);
    void resultToIntent(Intent data);
    boolean selectAll();
    void selectLesson(SSimpleLesson lesson, int position);
    void selectLessons(SSimpleLesson lesson, int position);
    void setCheckedPages(Map<String, List<LessonAssets>> pages);
    void setPageable(boolean pageable);
}
