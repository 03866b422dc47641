/*
 * Lists every action a page module can trigger; many actions exist as a teacher v2_ form, a
 * student v2_stu_ form and a plain form. getOriginalType collapses these variants onto one shared
 * value so callers can branch on a single constant. For a few actions with no plain form, that
 * shared value is itself a v2_ constant, and any constant without a case is returned unchanged.
 * isPaidModule tests a fixed set of constants, and needHideForShelfReviewInst extends that set
 * with publicContent and examPaper.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model;

/**
 * The link between a v2_ constant and its plain partner exists only in the switch of
 * getOriginalType. A new variant added without a case there comes back unchanged, and
 * SubassemblyBean.getModuleActionType then reports it as itself.
 */
public enum eMainItemActionType {

    /**
     * Each v2_ constant, including those declared further down among the plain ones, has a case in
     * getOriginalType. Most map to a plain constant, and a few map to themselves.
     */
    v2_employeeCount,//在职人数
    v2_studentCount,//在读人数
    v2_classesManage,//我的班级/机构运营
    v2_courseManage,//我的排课/机构运营
    v2_workShow,//作品展示
    v2_prize,//获奖名单
    v2_followToday,//我的今日跟进//我的跟进

    v2_followManage,//跟进管理
    v2_cluesManage,//线索管理
    v2_renewWarning,//续费预警
    v2_dataStatistics,//数据统计
    //机构管理 结束

    v2_liveNow,//现在上课
    v2_offline_start_course,//线下课开课
    v2_lecture_remark,//分点评

    v2_course,//教务中心
    v2_course_new,

    v2_seriesCourses,//系列课程

    v2_cloud_space,//云空间
    v2_my_collect,//我的收藏


    v2_classBook,//班级书架
    v2_school_common_materail,//公共教材
    v2_readArea,//公共/班级书架场景
    v2_publicContent,//公共内容
    v2_evaluationCenter,//评测
    v2_examPaper,//本地试卷库
    v2_dubing,//读句子
    v2_listenMusic,//听音练耳
    v2_realDialogue,//情景对话
    v2_AiRoom_new,//AI口语教室 (旧目录:缺少场景选择)
    v2_dictation,//AI默写  听写
    v2_contour,//音准练习
    v2_palette,//自由创作
    v2_metronome,//节拍器
    v2_classes,// 我的班级
    v2_stu_homework, //课外作业
    v2_stu_clockInActivity,//每日打卡
    v2_stu_readArea,
    v2_stu_classBook,//班级推荐
    v2_levelTest,//水平测评
    v2_stu_examPaper,
    v2_stu_publicContent,//公共内容
    v2_stu_evaluationCenter,
    v2_stu_dubing,
    v2_stu_listenMusic,
    v2_stu_realDialogue,
    v2_stu_AiRoom_new,
    v2_stu_dictation,
    v2_stu_contour,//音准练习
    v2_stu_palette,//自由创作
    v2_stu_metronome,//节拍器
    v2_stu_course,// 课程表
    v2_createWork,//创作课程
    v2_HaiMaKnight,//海马骑士
    v2_oxfordInterestingReadingCourse,//牛津趣味阅读课程
    v2_bigCat,//出现掐子阅读课程
    v2_NGBook,//国际艺术阅读课程
    v2_amuseLearn,//趣味课程
    v2_aiReadTogether,//AI共读课程
    v2_Cambridge_PET,//剑桥PET教材
    v2_Cambridge_KET,//剑桥KET教材
    v2_RAZ,//分级阅读课程
    v2_hulalaBook,//葫芦谷课程
    v2_attainment,//成就
    v2_championBook,//绘本及英文歌小jie
    v2_school_common_course,//公共课程
    v2_schoolCourseware,//校本课程
    v2_syncTeachMaterial,//同步教材
    v2_greatPicture,//闯关
    v2_loveWithWord,//单词
    v2_LoveWordSyncClassroom2C,//Lovewordsyncclassroom2C
    v2_haiMaCourse,//海马课程
    v2_Mathematical,//数理化
    v2_English,//英语
    v2_Mentalarithmetic,//口算
    v2_Chinese,//语文
    v2_allContent,//全部内容
    v2_actionCommunityMarking,//行动社区 行动我要学  情感沟通技巧
    v2_actionMarketingSkills,//行动销售话术
    v2_actionStressAndNegative,//行动压力与情绪管理
    v2_actionCommunicationTechniques,//行动沟通技巧
    v2_actionTargetManagement,//行动目标管理
    v2_actionThinkingManagement,//行动思维管理
    v2_LoveWordSyncClassexercises2C,
    v2_ArtKnowledge,//课程书架 > 美育课 > 美育知识
    v2_CalligraphyAppreciation,//课程书架 > 美育课 > 书法欣赏
    v2_CompanionTraining,//课程书架 => 美育课 => 伴写训练
    v2_SynchronousWord,//课程书架 => 美育课 => 同步描红练习
    v2_member_my_work, // 新增课程书架 => 美育课 => 我的作品
    v2_member_prize, // 新增课程书架 => 美育课 => 榜单
    v2_HardPenCalligraphy, // 新增课程书架 => 美育课 => 硬笔书法
    v2_SoftPenCalligraphy, // 新增课程书架 => 美育课 => 软笔书法
    v2_ChineseAndEnglishScripts, // 新增课程书架 => 美育课 => 中西方艺术线上课程
    v2_DramaAppreciation, // 戏剧欣赏
    v2_DramaGradingTextbooks, // 戏剧分级教材
    v2_AestheticEduClassroom, // 课程书架 => 美育课 => 美育课堂
    v2_wrongQuestion, // 错题
    v2_stu_wrongQuestion, // 错题
    v2_memorizeWords, // 我要背单词
    v2_stu_memorizeWords, // 我要背单词
    v2_stu_memorizeWords_big, // 我要背单词大按钮

    v2_quick_review, // 冲刺复习
    v2_classroom_tasks, // 课堂任务
    v2_courseOrder, // 面授课程
    v2_stu_my_course, // 我的课程
    v2_stu_class_record, // 上课记录
    v2_stu_leave_record, // 请假记录
    v2_courseReserve, // 预约课程
    v2_stu_courseReserve, // 预约课程
    v2_dramaDubbing, // 戏剧配音
    v2_stu_dramaDubbing, // 戏剧配音
    v2_memorizeLines, // 背台词
    v2_stu_memorizeLines, // 背台词
    v2_famousLectures, // 访谈讲座
    v2_stu_comment_center, // 学生评语中心
    v2_Cshr, // 朝夕花荣 通识课
    v2_stu_ai_piano_room, // 学生纯钢琴通识课
    v2_ai_piano_room, // 老师端纯钢琴通识课
    v2_stu_ai_drum_room, // 学生纯鼓曲通识课
    v2_ai_drum_room, // 老师端纯鼓曲通识课

    /**
     * The plain constants from here on are the targets that v2_ variants fold onto. Many of them,
     * such as mall or notice, have no v2_ variant at all.
     */
    classes,//我的班级
    course,//教务中心
    teachOrLearn,//教学管理
    homework,//课外作业
    clockInActivity,//每日打卡
    listenMusic,//听音练耳
    contour,//音准练习
    palette,//自由创作
    LoveWordSyncClassroom2C,
    metronome,//节拍器
    messageCenter,//消息中心
    instMoment,//机构动态
    enrollStudent,//招生
    activityManage,//活动管理
    prize,//获奖名单
    workShow,//作品展示
    v2_stu_workShow_new,//作品展示
    mall,//商城
    userManage,//员工/学员管理
    settingMiddleBtn,//设置菜单
    employeeCount,//在职人数
    studentCount,//在读人数
    /**
     * Deprecated but still a usable constant. getOriginalType has no case for it, so it is not
     * folded into dataStatistics and is returned as itself.
     */
    @Deprecated statistics,//数据统计
    //机构模块start
    educationalCentre,//教研中心
    marketCentre,//营销中心
    dataStatistics,//数据统计

    personalized,//成长分析
    regulation,//成长规范
    recommendRead,//书籍推荐
    extracurricular,//至我风采
    courseDetails,//课程详情
    creativeSpace,//创意空间

    parent,//家长

    renewWarning,//续费预警
    cluesManage,//线索管理
    followToday,//我的今日跟进
    followManage,//跟进管理

    dubing,//读句子
    realDialogue,//情景对话
    AiRoom,//AI口语教室
    examPaper,//本地试卷库
    RAZ,//分级阅读课程
    NGBook,//国际艺术阅读课程
    aiReadTogether,//AI共读课程
    Cambridge_PET,//剑桥PET教材
    Cambridge_KET,//剑桥KET教材
    classBook,//班级书架
    readArea,//公共/班级书架场景
    publicContent,//公共内容
    syncTeachMaterial,//同步教材
    allContent,//全部内容
    dictation,//AI默写  听写
    championBook,//绘本及英文歌小jie
    hulalaBook,//葫芦谷课程
    createWork,//创作课程
    creationCourseware,//创作课程
    school_common_course,//公共课件
    school_common_materail,//公共课件
    schoolCourseware,//校本课程
    levelTest,//水平测评
    haiMaCourse,//海马课程
    Chinese,//语文
    Mathematical,//数理化
    English,//英语
    Mentalarithmetic,//口算
    seriesCourses,//系列课程
    amuseLearn,//趣味课程
    enAmuseLearn,//英语趣味课程
    chAmuseLearn,//美育课程
    bigCat,//出现功能的分级阅读课程
    HaiMaKnight,//海马骑士
    evaluationCenter,//评测
    loveWithWord,//单词
    attainment,//成就
    greatPicture,//闯关
    backgroundMakeCourse,//后台录课
    teacherShareContent,//老师分享内容
    mineCommonCourse,//企业公共内容 课程
    mineCommonMaterail,//企业公共内容 课堂
    areaTitle,//区域标题

    //机构管理
    classesManage,//我的班级
    courseManage,//排课
    readAreaManage,//我的书架
    systemSetting,//系统设置
    school_schedule,//课程表
    arrange_course,//排课
    course_progress,//课程进度
    schedule,//课程表
    lecture_remark,//分点评
    member_period,//会员期

    oxfordInterestingReadingCourse,//牛津趣味阅读课程（美育课）
    //实战社区的模块
    actionFamousTeacherCourses,//名师课程
    actionSellingSkills,//销售技巧
    actionSalesStrategy,//销售策略
    actionTelemarketingSkills,//电销技巧
    actionThinkingManagement,//思维管理
    actionTargetManagement,//目标管理
    actionCommunicationTechniques,//沟通技巧
    actionStressAndNegative,//压力与情绪管理
    actionCommunityMarking,// 情感沟通技巧
    actionMarketingSkills,//行动销售话术
    actionAISparring,//AI销售陪练

    organizationStructure,//组织架构
    dim,
    mySchedule,//我的工作计划
    curriculum,
    sheduleClassesImmediately,
    liveNow,//现在上课
    publishTask,
    publishedTasks,
    projects,
    taskCompletion,
    taskComments,
    liveClass,
    offlineCourses,
    ossModule,
    notice,
    leaveOverLiveTime,
    mineCourses,
    task_example, // 任务例句
    task_statistics, // 任务统计
    task_ranking, // 任务排行
    create_task, // 创建任务
    my_course, // 我的课程
    previous_classes, // 往期课程
    add_clues, // 新增线索
    live_class_scheduling, // 直播课排课
    offline_course_scheduling, // 线下课排课
    smart_Classroom_scheduling, // 智慧教室排课
    leave_record, // 请假&补假
    createCourse, // 创建课程
    school_notice, // 学校通知
    class_Notice, // 班级通知
    add_user_collection, // 添加用户收藏
    offline_start_course, // 线下课开课

    cloud_space, // 云空间
    my_collect, // 我的收藏

    course_report, // 测评报告
    exam_history, // 测试历史
    read_bookmarks, // 阅读书架
    my_friends, // 我的好友
    collect_content, // 收藏内容
    mainSetting,
    learn_situaction,
    my_work, // 我的作品
    experience_role, // 体验角色

    LoveWordSyncClassexercises2C,
    actionCourseShop,//实战课程商店
    actionMiniGM,//迷你课程
    ArtKnowledge, //美育知识
    CalligraphyAppreciation, //书法欣赏
    CompanionTraining, //伴写训练
    SynchronousWord,// 同步描红练习
    member_my_work, // 新增 => 我的作品
    member_prize, // 新增 => 榜单
    HardPenCalligraphy, // 新增课程书架 => 美育课 => 硬笔书法
    SoftPenCalligraphy, // 新增课程书架 => 美育课 => 软笔书法
    ChineseAndEnglishScripts, // 新增课程书架 => 美育课 => 中西方艺术线上课程
    DramaAppreciation, // 戏剧欣赏
    DramaGradingTextbooks, // 戏剧分级教材
    AestheticEduClassroom, // 美育课堂
    AddMembers,

    online_course_modules, // 线上课程模块
    offline_course_modules, // 线下课程模块

    ApplicationForAccession, // 申请加盟
    growth_Footprint, // 成长足迹

    v2_assignTask,
    v2_checkTask,
    v2_clockInActivity_new,
    v2_mySchedule,//我的工作计划
    v2_member_period,// 会员期
    v2_course_progress,//课程进度
    v2_classRollCall, //课上点名
    classRollCall, //课上点名
    eMainActionType_activityEvents, /*活动*/
    inst_setting, /* 设置 */
    all_class_scheduling, /* 班级排课 */
    template_library, /* 模板支持 */
    assign_classroom_tasks, /* 课堂任务 */
    assign_clock_tasks, /* 打卡任务 */
    assign_template, /* 布置模板 */
    quick_review, /* 冲刺复习 */
    completion_rate, /* 完成率 */


    assignTask,/*我的作品 > 布置任务 (new)*/
    checkTask,/*我的作品 > 检查任务 (new)*/
    clockInActivity_new,//每日打卡 (new)
    wrongQuestion,//错题 (线上课程) (new)
    memorizeWords,//我要背单词 (线上课程)
    classroom_tasks,//课堂任务 (线上课程) (new)
    courseOrder,//面授课程
    class_record,//上课记录
    courseReserve,// 预约课程
    forwardIntroduce,//向你推荐
    dramaDubbing,// 戏剧配音
    memorizeLines,// 背台词
    ;


    /**
     * A null argument yields false. The test compares the value as given, so NGBook is paid but
     * v2_NGBook is not. A bean's raw action type can therefore answer differently from its
     * getModuleActionType result. v2_famousLectures is the only v2_ member, and getOriginalType
     * returns it unchanged, so it matches either way.
     */
    public static boolean isPaidModule(eMainItemActionType moduleType){
        if ( moduleType == null ) {
            return false;
        }
        return moduleType == NGBook || moduleType == bigCat || moduleType == amuseLearn ||
        moduleType == enAmuseLearn || moduleType == chAmuseLearn || moduleType == haiMaCourse || moduleType == HaiMaKnight
                || moduleType == loveWithWord || moduleType == oxfordInterestingReadingCourse || moduleType == seriesCourses ||
                moduleType == aiReadTogether || moduleType == Cambridge_PET || moduleType == Cambridge_KET || moduleType == v2_famousLectures;
    }

    /**
     * Adds publicContent and examPaper to the paid set. Null gives false, because isPaidModule
     * returns false and null equals neither constant. v2_stu_publicContent only matches after
     * getOriginalType has turned it into publicContent.
     */
    public static boolean needHideForShelfReviewInst(eMainItemActionType moduleType){
        return isPaidModule(moduleType) || moduleType == publicContent || moduleType == examPaper;
    }

    // 将 v2 及学生端的类型映射为对应的原始类型
    public static eMainItemActionType getOriginalType(eMainItemActionType type) {
        // Null is returned before the switch, because switching on a null enum throws
        // NullPointerException. Every value the switch returns maps back to itself, so applying it
        // twice changes nothing. For example, v2_stu_dubing gives dubing, and dubing gives dubing.
        if (type == null) {
            return null;
        }

        switch (type) {

            // The plain constant is listed beside its v2_ form. Its case returns the same value
            // default would, so it only records the pairing.
            case v2_employeeCount:
            case employeeCount:
                return employeeCount;

            case v2_studentCount:
            case studentCount:
                return studentCount;

            case v2_classesManage:
            case classesManage:
                return classesManage;

            case v2_courseManage:
            case courseManage:
                return courseManage;

            // v2_stu_workShow_new is declared among the plain constants and lacks the v2_stu_
            // naming pattern of its partners, but it still folds onto workShow.
            case v2_workShow:
            case workShow:
            case v2_stu_workShow_new:
                return workShow;

            case v2_prize:
            case prize:
                return prize;

            case v2_followToday:
            case followToday:
                return followToday;

            case v2_followManage:
            case followManage:
                return followManage;

            case v2_cluesManage:
            case cluesManage:
                return cluesManage;

            case v2_renewWarning:
            case renewWarning:
                return renewWarning;

            case v2_dataStatistics:
            case dataStatistics:
                return dataStatistics;

            case v2_liveNow:
            case liveNow:
                return liveNow;

            case v2_offline_start_course:
            case offline_start_course:
                return offline_start_course;

            case v2_lecture_remark:
            case lecture_remark:
                return lecture_remark;

            // Four constants resolve to course. They include v2_course_new and v2_stu_course, the
            // action of the card built by SubassemblyBean.generateStudentCourseSchedule.
            case v2_course:
            case v2_course_new:
            case v2_stu_course:
            case course:
                return course;

            case v2_seriesCourses:
            case seriesCourses:
                return seriesCourses;

            case v2_cloud_space:
            case cloud_space:
                return cloud_space;

            case v2_my_collect:
            case my_collect:
                return my_collect;

            // In this group and the three-way groups after it, the teacher v2_, student v2_stu_
            // and plain forms collapse to one value. For example, v2_stu_classBook gives
            // classBook.
            case v2_classBook:
            case v2_stu_classBook:
            case classBook:
                return classBook;

            case v2_school_common_materail:
            case school_common_materail:
                return school_common_materail;

            case v2_readArea:
            case v2_stu_readArea:
            case readArea:
                return readArea;

            case v2_publicContent:
            case v2_stu_publicContent:
            case publicContent:
                return publicContent;

            case v2_evaluationCenter:
            case v2_stu_evaluationCenter:
            case evaluationCenter:
                return evaluationCenter;

            case v2_examPaper:
            case v2_stu_examPaper:
            case examPaper:
                return examPaper;
            case v2_dubing:
            case v2_stu_dubing:
            case dubing:
                return dubing;

            case v2_listenMusic:
            case v2_stu_listenMusic:
            case listenMusic:
                return listenMusic;
            case v2_realDialogue:
            case v2_stu_realDialogue:
            case realDialogue:
                return realDialogue;
            // The target differs from the v2_ name here: both v2_AiRoom_new and v2_stu_AiRoom_new
            // give AiRoom, the plain constant without the _new suffix.
            case v2_AiRoom_new:
            case v2_stu_AiRoom_new:
            case AiRoom:
                return AiRoom;
            case v2_dictation:
            case v2_stu_dictation:
            case dictation:
                return dictation;

            case v2_contour :
            case v2_stu_contour :
            case contour :
                return contour;
            case v2_palette :
            case v2_stu_palette :
            case palette :
                return palette;
            case v2_metronome :
            case v2_stu_metronome :
            case metronome :
                return metronome;
            // v2_classes has no student form, so only the teacher and plain constants meet here.
            case v2_classes :
            case classes :
                return classes;
            // Homework and clock-in have only a student v2_stu_ form and no teacher v2_ form, so
            // each of these groups has two cases.
            case v2_stu_homework :
            case homework :
                return homework;
            case v2_stu_clockInActivity :
            case clockInActivity :
                return clockInActivity;
            case v2_levelTest:
            case levelTest:
                return levelTest;
            case v2_createWork:
            case createWork:
                return createWork;
            case v2_HaiMaKnight:
            case HaiMaKnight:
                return HaiMaKnight;
            case v2_oxfordInterestingReadingCourse:
            case oxfordInterestingReadingCourse:
                return oxfordInterestingReadingCourse;
            case v2_bigCat:
            case bigCat:
                return bigCat;
            case v2_NGBook:
            case NGBook:
                return NGBook;
            case v2_amuseLearn:
            case amuseLearn:
                return amuseLearn;
            case v2_aiReadTogether:
            case aiReadTogether:
                return aiReadTogether;
            case v2_Cambridge_PET:
            case Cambridge_PET:
                return Cambridge_PET;
            case v2_Cambridge_KET:
            case Cambridge_KET:
                return Cambridge_KET;
            case v2_RAZ:
            case RAZ:
                return RAZ;
            case v2_hulalaBook:
            case hulalaBook:
                return hulalaBook;
            case v2_attainment:
            case attainment:
                return attainment;
            case v2_championBook:
            case championBook:
                return championBook;
            case v2_school_common_course:
            case school_common_course:
                return school_common_course;
            case v2_schoolCourseware:
            case schoolCourseware:
                return schoolCourseware;
            case v2_syncTeachMaterial:
            case syncTeachMaterial:
                return syncTeachMaterial;
            case v2_greatPicture:
            case greatPicture:
                return greatPicture;
            case v2_loveWithWord:
            case loveWithWord:
                return loveWithWord;
            case v2_LoveWordSyncClassroom2C:
            case LoveWordSyncClassroom2C:
                return LoveWordSyncClassroom2C;
            case v2_haiMaCourse:
            case haiMaCourse:
                return haiMaCourse;
            case v2_Mathematical:
            case Mathematical:
                return Mathematical;
            case v2_English:
            case English:
                return English;
            case v2_Mentalarithmetic:
            case Mentalarithmetic:
                return Mentalarithmetic;
            case v2_Chinese:
            case Chinese:
                return Chinese;
            case v2_allContent:
            case allContent:
                return allContent;
            // Only these six action constants have v2_ forms. Other plain action constants, such
            // as actionSellingSkills or actionAISparring, have no case and pass through default.
            case v2_actionCommunityMarking:
            case actionCommunityMarking:
                return actionCommunityMarking;
            case v2_actionMarketingSkills:
            case actionMarketingSkills:
                return actionMarketingSkills;
            case v2_actionCommunicationTechniques:
            case actionCommunicationTechniques:
                return actionCommunicationTechniques;
            case v2_actionStressAndNegative:
            case actionStressAndNegative:
                return actionStressAndNegative;
            case v2_actionTargetManagement:
            case actionTargetManagement:
                return actionTargetManagement;
            case v2_actionThinkingManagement:
            case actionThinkingManagement:
                return actionThinkingManagement;
            case v2_LoveWordSyncClassexercises2C:
            case LoveWordSyncClassexercises2C:
                return LoveWordSyncClassexercises2C;
            case v2_ArtKnowledge:
            case ArtKnowledge:
                return ArtKnowledge;
            case v2_CalligraphyAppreciation:
            case CalligraphyAppreciation:
                return CalligraphyAppreciation;
            case v2_CompanionTraining:
            case CompanionTraining:
                return CompanionTraining;
            case v2_SynchronousWord:
            case SynchronousWord:
                return SynchronousWord;
            case v2_member_my_work:
            case member_my_work:
                return member_my_work;
            case v2_member_prize:
            case member_prize:
                return member_prize;
            case v2_HardPenCalligraphy:
            case HardPenCalligraphy:
                return HardPenCalligraphy;
            case v2_SoftPenCalligraphy:
            case SoftPenCalligraphy:
                return SoftPenCalligraphy;
            case v2_ChineseAndEnglishScripts:
            case ChineseAndEnglishScripts:
                return ChineseAndEnglishScripts;
            case v2_DramaAppreciation:
            case DramaAppreciation:
                return DramaAppreciation;
            case v2_DramaGradingTextbooks:
            case DramaGradingTextbooks:
                return DramaGradingTextbooks;
            case v2_AestheticEduClassroom:
            case AestheticEduClassroom:
                return AestheticEduClassroom;
            // Teacher, student and plain forms of the wrong-question action all resolve to
            // wrongQuestion.
            case v2_wrongQuestion:
            case v2_stu_wrongQuestion:
            case wrongQuestion:
                return wrongQuestion;
            // No case lists memorizeWords itself; it reaches default and comes back unchanged,
            // which is the same result. The big-button student variant folds here too, so it can
            // no longer be told apart after mapping.
            case v2_memorizeWords:
            case v2_stu_memorizeWords:
            case v2_stu_memorizeWords_big:
                return memorizeWords;
            // From here on the plain targets have no case of their own and pass through default
            // unchanged. For example, v2_quick_review gives quick_review, and quick_review then
            // returns as itself.
            case v2_quick_review:
                return quick_review;
            case v2_classroom_tasks:
                return classroom_tasks;
            case v2_courseOrder:
                return courseOrder;
            // The target name drops the stu part: v2_stu_my_course gives my_course, and there is
            // no teacher v2_ form of it.
            case v2_stu_my_course:
                return my_course;
            case v2_stu_class_record:
                return class_record;
            // The record constants map to differently placed plain names: v2_stu_leave_record
            // gives leave_record, just as v2_stu_class_record gives class_record.
            case v2_stu_leave_record:
                return leave_record;
            // Teacher and student reservation forms share the plain courseReserve, which itself
            // falls to default.
            case v2_courseReserve:
            case v2_stu_courseReserve:
                return courseReserve;

            case v2_stu_dramaDubbing:
            case v2_dramaDubbing:
                return dramaDubbing;
            case v2_memorizeLines:
            case v2_stu_memorizeLines:
                return memorizeLines;
            // These v2_ constants have no plain counterpart, so each returns itself. This is why
            // isPaidModule's test for v2_famousLectures matches both before and after mapping.
            case v2_famousLectures:
                return v2_famousLectures;
            case v2_stu_comment_center:
                return v2_stu_comment_center;
            case v2_Cshr:
                return v2_Cshr;
            // The student form folds onto the teacher v2_ form rather than a plain constant, since
            // the piano and drum rooms have no plain constant.
            case v2_ai_piano_room:
            case v2_stu_ai_piano_room:
                return v2_ai_piano_room;
            case v2_ai_drum_room:
            case v2_stu_ai_drum_room:
                return v2_ai_drum_room;
            // The plain constant is listed first here; the order of cases inside a group does not
            // change the result.
            case course_progress:
            case v2_course_progress:
                return course_progress;
            case member_period:
            case v2_member_period:
                return member_period;
            case mySchedule:
            case v2_mySchedule:
                return mySchedule;

            // v2_clockInActivity_new resolves to clockInActivity_new. That is a different value
            // from the clockInActivity that v2_stu_clockInActivity resolves to.
            case v2_assignTask:
            case assignTask:
                return assignTask;
            case v2_checkTask:
            case checkTask:
                return checkTask;
            case v2_clockInActivity_new:
            case clockInActivity_new:
                return clockInActivity_new;
            // Only the v2_ form is listed here. classRollCall itself passes through default with
            // the same value.
            case v2_classRollCall:
                return classRollCall;
            // Any constant without a case, such as mall, messageCenter, areaTitle or the
            // deprecated statistics, is returned exactly as given.
            default:
                return type;

        }
    }
}
