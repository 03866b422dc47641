package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iView;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.ActivityForResult;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.base.BaseView;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model.CustomConfigResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SGroupInfo;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.group.content.MusicCourseGroupTabSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectLessonListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iPresenter.SelectMusicCoursePresenter;

/**
 * The music course selector screen driven by SelectMusicCoursePresenter.
 */
public interface iSelectMusicCourseView extends BaseView {
    void addClassList(SelectMusicCoursePresenter.Parameter courseParameter, iSelectLessonListener selectLessonListener);
    void addCustomContent(CustomConfigResponse.ModulesBean modulesBean);
    void addCustomContent(CustomConfigResponse.ModulesBean modulesBean, iSelectLessonListener selectLessonListener);
    void addMySubviewForMusicCourseGroupTab(MusicCourseGroupTabSubview.Parameter parameter, String title);
    void addOpwSubview();
    void addSchoolSubviewForMusicCourseGroupTab(MusicCourseGroupTabSubview.Parameter parameter, String title);
    void addSubViewForExpandMaterial(iSelectLessonListener selectLessonListener);
    void addSubviewForChampionBookPublicLib();
    void addSubviewForClassSubviewHost(String title);
    void addSubviewForHulalaPublicLib();
    void addSubviewForLectureBook(String title);
    void addSubviewForReadContent(iSelectLessonListener selectLessonListener);
    void addSubviewForSelectLiveContent();
    void addSubviewForSelectTeacherShares(String title, iSelectLessonListener selectLessonListener, String categoryId);
    void dismissLoading();
    ActivityForResult getActivityForResult();
    String getJsonString(String path, boolean inAssets);
    void selectTab(int idx);
    void showLoading();
    void singleClassMusic(SGroupInfo classGroupInfo, SelectMusicCoursePresenter.Parameter parameter, iSelectLessonListener selectLessonListener);
}
