package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common;

import android.content.Context;
import android.os.Handler;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.AppPagesService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.global.ServiceGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.log.alilog.AliLogService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.live.LiveService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.ActiveCodeService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.LessonService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.MediaService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.ScoreService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.WordService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.AchievementsService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.AgcService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.AnserCardService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.AssignmentService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.CourseService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.CoursewareGroupService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.FolderService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.GroupService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.InstitutionService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.ShareService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.storage.LSUploadService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.UserConversionService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.UserService;

/**
 * The services the app calls, made once by initService from the global set-up.
 */
public class DCPService {
    public static AliLogService aliLogService;
    public static UserService userService;
    public static UserConversionService userConversionService;
    public static InstitutionService institutionService;
    public static AppPagesService appPagesService;
    public static MediaService mediaService;
    public static LessonService lessonService;
    public static ActiveCodeService activeCodeService;
    public static ScoreService scoreService;
    public static WordService wordService;
    public static LiveService liveService;
    public static CourseService courseService;
    public static ShareService shareService;
    public static CoursewareGroupService coursewareService;
    public static FolderService sFolderService;
    public static GroupService groupService;
    public static AchievementsService achievementsService;
    public static AgcService agcService;
    public static AnserCardService answerCardService;
    public static AssignmentService assignmentService;
    public static LSUploadService sUploadService;

    /**
     * The handler is the one every service answers its listeners on.
     */
    public static void initService(Context context, Handler handler) {
        ServiceGlobal.initGlobal(context);
        aliLogService = new AliLogService();
        userService = new UserService(handler);
        userConversionService = new UserConversionService(handler);
        institutionService = new InstitutionService(handler);
        appPagesService = new AppPagesService(handler);
        mediaService = new MediaService(handler);
        lessonService = new LessonService(handler);
        activeCodeService = new ActiveCodeService(handler);
        scoreService = new ScoreService(handler);
        wordService = new WordService(handler);
        liveService = new LiveService(handler);
        courseService = new CourseService(handler);
        shareService = new ShareService(handler);
        coursewareService = new CoursewareGroupService(handler);
        sFolderService = new FolderService(handler);
        groupService = new GroupService(handler);
        achievementsService = new AchievementsService(handler);
        agcService = new AgcService(handler);
        answerCardService = new AnserCardService(handler);
        assignmentService = new AssignmentService(handler);
        sUploadService = new LSUploadService();
    }
}
