/*
 * Contract for a source that feeds the lesson picker pages of items plus chapter, title and search
 * texts. Only onRequesterData has to be written; every other method has a default returning an
 * empty string, zero or false, and both check defaults do nothing and never call their callback.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iArrayDataReceiver;

public interface SelectLessonPageDataRequester<DATATYPE> {

    void onRequesterData(int nextStart, int pageSize, SelectLessonParam mInitParam, iArrayDataReceiver<DATATYPE> callBack);

    default String getBookId() {
        return "";
    }

    default String getModuleType() {
        return "";
    }

    default String getChapterId(int index) {
        return "";
    }

    default String getChapterName(int index) {
        return "";
    }

    default int getChapterSize() {
        return 0;
    }

    default String getSearchTip() {
        return "";
    }

    default String getTitle() {
        return "";
    }

    default boolean isLocalChapter() {
        return false;
    }

    default void check(DATATYPE dataType, int index, iAsyncCallListener callBack) {

    }

    default void check(Object value, iAsyncCallListener callBack) {

    }

    default int getDefaultImageId() {
        return 0;
    }
}
