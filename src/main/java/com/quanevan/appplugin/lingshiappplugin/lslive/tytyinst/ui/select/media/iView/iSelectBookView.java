package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iView;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.UISubviewBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.base.BaseView;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model.CustomConfigResponse;

/**
 * The book selector screen driven by SelectBookPresenter.
 */
public interface iSelectBookView extends BaseView {
    void addClassBookView();
    void addClassList(boolean isV2);
    void addExamSubview(String sourceFrom);
    void addInsetContentSubview(CustomConfigResponse.ModulesBean bean);
    void addOpwSubview();
    void addSchoolCourseWare();
    void addSingleClassBook(String id);
    void addSingleClassContent(String id);
    void addSubViewForExpandMaterial(boolean isCustom);
    void addSubview(String title, UISubviewBase subview);
    void addSubviewForBook();
    void addSubviewForChampionBook();
    void addSubviewForChineseContent();
    void addSubviewForCustomArea();
    void addSubviewForEnglishContent();
    void addSubviewForHulala();
    void addSubviewForLesson();
    void addSubviewForMathematicalBook();
    void addSubviewForPublicMetrial();
    void addSubviewForReadContent();
    void addSubviewForRecentUse();
    void addSubviewForSelectDramaDubbing();
    void addSubviewForSelectDubbing();
    void addSubviewForSelectLectureBook(boolean isShowLecture, boolean isShowLectureBook);
    void addSubviewForSelectLiveContent();
    void addSubviewForSelfMadeMedia(String title);
    void addSubviewForTeacherShares();
    void createSubviewForSelectMediaFolder(int grandage);
    UISubviewBase createSubviewForSelectMeida();
    UISubviewBase createSubviewForSelectRecord();
    UISubviewBase createSubviewForSelectStuFav();
    void dismissLoading();
    void initTabManagerShowItemListener();
    void requestAiSelfStudyRoomSubView(String moduleTitle, String source);
    void selectTabIndex(int index);
}
