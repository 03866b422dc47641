package com.quanevan.appplugin.lingshiappplugin.sourceselector.argu;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ServiceParam;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eTaskType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.STaskSetting;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eWorkcellType;

/**
 * /native/SelectBookPage 的参数 (Flutter传来的arguJson); 各标记决定SelectBookPluginActivity打开哪个选择流程
 */
public class SelectBookArgu {
    // 作业计划、系列作业
    public eWorkcellType workcellType;
    public eTaskType openTaskType;
    public STaskSetting taskSetting;
    public ServiceParam serviceParam;

    // 快速选择起止课时
    public boolean isQuickSelect;
    public boolean selectStart;
    public boolean selectEnd;

    public String mediaId = "";
    public String lessonId = "";
    public String lessonTitle;
    public String pageIndex;
    public String contentId;
    public String chapterId;

    public boolean isToAddLectureBook;
    public boolean isShowWisdomClassroom;   // 智慧课堂
    public boolean isShareToBook;           // 分享到书籍
    public boolean isAddClassBook;          // 添加班级教材
    public boolean isCreateCourseAddBook;   // 创建课程添加教材
    public boolean isAddClassLecture;
    public boolean isAddClassExam;
    public boolean isOfflineClass;
    public boolean isAppointStudyProgress;  // 指定学习进度
    public boolean isSeriesCourse;
    public boolean isHomeHappyListener;
    public boolean isZhiHuiCustomResource;  // 个人资源
}
