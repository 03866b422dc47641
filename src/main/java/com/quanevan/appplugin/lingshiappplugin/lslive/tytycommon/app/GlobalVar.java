/*
 * Holds process-wide runtime settings: cache folder paths, display-derived image size limits,
 * caches, thread handles, version data and third-party managers. initVarWithoutPermision must run
 * first because it computes every folder path and records the context. initWithPermision then
 * creates those folders and starts the orientation listener. initThirdPartConfig sets up version
 * and third-party data. configLogger uses the saved context and loggerFolder. Several steps read
 * or write through the global Global.var, so that field must point at the right instance during
 * setup.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.webkit.WebView;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.FileUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.Version;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.message.MessageHandler;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model.CustomNoveltyConfigResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model.eAreaType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.global.ServiceGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SAssignment;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SGroupInfo;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.config.AutoLayoutConifg;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.scaler.UIScale;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.utils.ScreenUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.logger.AndroidLogAdapter;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.logger.CsvFormatStrategy;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.logger.DiskLogAdapter;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.logger.Logger;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.logger.PrettyFormatStrategy;
import com.quanevan.appplugin.lingshiappplugin.lslive.thread.AppThreadPool;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.DefaultVideoPlayer;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.LSSize;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.cache.bitmap.BitmapCache;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.cache.service.SGroupCache;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.cache.service.SUserCache;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iVideoPlayer;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.photoshow.OrientationEventHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.thirdpart.ThirdPartConfig;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.thirdpart.ThirdPartManager;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.user.MyCustomConfig;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.CheckUtil;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.TimeUtil;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.webview.cache.WebViewFileCache;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GlobalVar {
    public String                loggerFolder;
    public String                oldLoggerFolder;
    public PrettyFormatStrategy  loggerStrategy;
    public String                cacheRoot;

    public String                dbRoot;
    public String                oldDBRoot;
    public String                lessonCacheRoot;
    public String                lessonPlayerCacheRoot;
    public String                oldLessonPlayerCacheRoot;
    public String                fileCacheRoot;
    public String                oldFileCacheRoot;

    public String                localRecordRoot;
    public String                oldLocalRecordRoot;
    public String                oldCacheRoot;

    public String                tempFolder;
    public String                cameraFolder;

    public String                listenMusicCatchRoot;

    public String                logoPath;

    /**
     * Set by initVarWithoutPermision from the screen's aspect ratio, not from its physical size.
     */
    public boolean               isPad;

    /**
     * Diagonal in inches, computed from the pixel size and the x/y dpi in initVarWithoutPermision.
     */
    public double                screenInches;

    /**
     * 用户课程图片小尺寸最大
     */
    public LSSize                maxCoverSize;

    /**
     * 图片展示最大尺寸
     */
    public LSSize                maxPhotoShowSize;

    /**
     * 课程大尺寸最大
     */
    public LSSize                maxLessonSize;

    /**
     * 用户头像小尺寸最大
     */
    public LSSize                maxAvatarSize;

    /**
     * 用户上传头像最大尺寸
     */
    public LSSize                maxUploadUserPhotoSize;

    /**
     * Created and started only in initWithPermision, so it stays null until that call.
     */
    public OrientationEventHelper orientationEventHelper;

    public MyCustomConfig customConfig;

    public CustomNoveltyConfigResponse customNoveltyConfig;

    public CustomNoveltyConfigResponse customNoveltyConfig_V4;

    public CustomNoveltyConfigResponse getMainCustomConfig() {
        // With UI4 this returns the V4 config. Otherwise both remaining branches return
        // customNoveltyConfig, so unlike getCustomNoveltyConfig this never returns null just
        // because the old UI is in use.
        if (Global.useUI4()) {
            return customNoveltyConfig_V4;
        } else if (Global.useNewUI()) {
            return customNoveltyConfig;
        } else {
            return customNoveltyConfig;
        }
    }

    public CustomNoveltyConfigResponse getCustomNoveltyConfig() {
        // Returns null when neither UI4 nor the new UI is active, so callers must handle a missing
        // config.
        if (Global.useUI4()) {
            return customNoveltyConfig_V4;
        } else if (Global.useNewUI()) {
            return customNoveltyConfig;
        } else {
            return null;
        }
    }

    public Handler                   mainthreadHandler;
    /**
     * Set to the id of the thread that calls initVarWithoutPermision, which makes it the main
     * thread id only if that method runs on the main thread.
     */
    public long                      mainThreadId;

    public AppThreadPool             threadPool;

    public MessageHandler            messageHandler;

    public iVideoPlayer              videoPlayer;

    public Version                   appVersion;
    public Version                   versionOption;
    public Version                   serverVersion;
    public String                    serverVersionDesc = "";
    public Version                   androidInsideRealVersion;

    public int                       versionCheckInterval = 3600000;
    public boolean                   isDebugable       = false;
    public boolean                   isApkDebuggable   = false;
    public UIScale                   scale             = UIScale.inst();

    public boolean                   isBugDrameCourse;
    public int                       assessType;
    public List<SAssignment>         mWeeklyAssignment;
    public boolean                   supportLive       = true;
    public boolean                   supportVideoPlay  = true;
    public boolean                   isSimulator       = false;

    // 公共数据
    public BitmapCache               bitmapCache;
    public SUserCache                userCache;
    public SGroupCache               groupCache;
    public String                    httpCacheLocalFolder;

    // 用户是否在直播中
    public int                       isLiving;
    /**
     * Reset to -1 by initVarWithoutPermision, which also clears classInfo to null.
     */
    public int                       classCount;
    public SGroupInfo                classInfo;

    public int                       liveTaskMaxUserId;

    /**
     * Built when the object is constructed, but given its folder only in initWithPermision.
     */
    public WebViewFileCache          webviewFileCache = new WebViewFileCache();

    public Map<String, Integer> audioDurationCache;

    private Context mContext;
    public String   umeng_channel;

    public String                    weChatProgQRCodeImageUrl;
    public String                    downloadUrl;
    public String                    downloadUrlFMT;
    
    public String                    webviewCacheFolder;
    
    public LSPackageInfo             packageInfo;

    public ThirdPartConfig           thirdPartConfig;
    public ThirdPartManager          thirdPartManager;
    
    public int  logoRes;

    /**
     * Every path used here is computed in initVarWithoutPermision; called without it first, each
     * path would still be null. The folders are created before webviewFileCache.init, so the cache
     * receives an existing directory.
     */
    public void initWithPermision(Context context) {
        FileUtils.createFileDir(dbRoot);
        FileUtils.createFileDir(lessonCacheRoot);
        FileUtils.createFileDir(localRecordRoot);
        FileUtils.createFileDir(lessonPlayerCacheRoot);
        FileUtils.createFileDir(fileCacheRoot);
        FileUtils.createFileDir(tempFolder);
        FileUtils.createFileDir(cameraFolder);
        FileUtils.createFileDir(listenMusicCatchRoot);
        FileUtils.createFileDir(httpCacheLocalFolder);
        FileUtils.createFileDir(webviewCacheFolder);

        orientationEventHelper = new OrientationEventHelper();
        orientationEventHelper.startListener(context);

        webviewFileCache.init(webviewCacheFolder);
    }

    public void initThirdPartConfig(Context context) {
        umeng_channel = "UMENG";
        packageInfo = new LSPackageInfo(context);
        // The app version comes from the package version name. The server version and version
        // option start equal to it and can be replaced later.
        appVersion = new Version(packageInfo.getVersionName());

        this.serverVersion = appVersion;
        this.versionOption = appVersion;
        Global.common.app.TYTY_AppVersion = appVersion.versionStr;
        Global.common.app.appVersionInt = appVersion.versionInt;

        supportLive = CheckUtil.supportLive();
        supportVideoPlay = CheckUtil.supportVideoPlay();

        isSimulator = CheckUtil.isSimulator(context);

        thirdPartConfig = new ThirdPartConfig(context);
        thirdPartManager = new ThirdPartManager(thirdPartConfig);
        // The manager is reached through Global.var, so Global.var must already refer to an object
        // whose thirdPartManager is set.
        Global.var.thirdPartManager.updateConfig(context, true);
    }

    public LSSize getScreenSize() {
        // Returns a new LSSize on each call, read from the UIScale singleton.
        return new LSSize(UIScale.inst().getScreenWidth(), UIScale.inst().getScreenHeight());
    }

    /**
     * Every folder path is a direct concatenation with cacheRoot or oldCacheRoot and ends with a
     * separator, so both roots must already end with one. For example, a root of "/x/" gives the
     * db path "/x/db/". loggerFolder is not assigned in this method.
     */
    public void initVarWithoutPermision(Context context,String cacheRoot,String oldCacheRoot,KidsConfig co) {
        mContext= context;
        this.oldCacheRoot = oldCacheRoot;
        this.cacheRoot = cacheRoot;
        dbRoot = this.cacheRoot + "db" + File.separator;
        oldDBRoot = this.oldCacheRoot + "db" + File.separator;
        lessonCacheRoot = this.cacheRoot + "lessons" + File.separator;
        localRecordRoot = this.cacheRoot + "localrecord" + File.separator;
        oldLocalRecordRoot = this.oldCacheRoot + "localrecord" + File.separator;
        lessonPlayerCacheRoot = this.cacheRoot + "lessonplayer" + File.separator;
        oldLessonPlayerCacheRoot = this.oldCacheRoot + "lessonplayer" + File.separator;
        oldFileCacheRoot = this.oldCacheRoot + "downloadfile" + File.separator;
        fileCacheRoot = this.cacheRoot + "downloadfile" + File.separator;
        // Today's date is added once at init, so each launch uses a per-day temp folder that stays
        // fixed for the rest of the process.
        tempFolder = this.cacheRoot + "temp" + File.separator
                + TimeUtil.getTodayDate() + File.separator;
        cameraFolder = this.cacheRoot + "camera" + File.separator;
        listenMusicCatchRoot = this.cacheRoot + "listenMusics" + File.separator;
        // Read through Global.var instead of this, so it picks up the oldCacheRoot assigned above
        // only when Global.var refers to this object.
        oldLoggerFolder =
                Global.var.oldCacheRoot + "thirdparty" + File.separatorChar + "logger";
        httpCacheLocalFolder = this.cacheRoot + "httpCache" + File.separator;
        webviewCacheFolder = this.cacheRoot + "webviewcache" + File.separator;

        bitmapCache = new BitmapCache();
        bitmapCache.initCache(context);

        ServiceGlobal.setHttpCacheLocalPath(httpCacheLocalFolder);

        AutoLayoutConifg.getInstance().init(context);

        int[] size = ScreenUtils.getScreenSize(context, true);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Taking the longer side as width and the shorter as height makes the later values
        // independent of orientation.
        int width = Math.max(size[0], size[1]);
        int height = Math.min(size[0], size[1]);
        // Pixels divided by dpi gives inches per side, and Pythagoras gives the diagonal. For
        // example, 1920x1080 at 400 dpi on both axes gives 4.8 and 2.7 inches, for a diagonal of
        // about 5.51 inches.
        double dia = Math.sqrt(Math.pow(width / metrics.xdpi, 2) + Math.pow(height / metrics.ydpi, 2));

        screenInches = dia;

        // 高密度屏幕按 dpi 等比放大封面尺寸
        if (400 > metrics.densityDpi) {
            maxCoverSize = new LSSize(360, 360);
        } else {
            // Integer math. For example, 480 dpi gives 480*360/400 = 432, and any density below
            // 400 keeps 360.
            int coverSide = metrics.densityDpi * 360 / 400;
            maxCoverSize = new LSSize(coverSide, coverSide);
        }

        maxPhotoShowSize = new LSSize(2048, 2048);
        // Lesson and avatar limits share the same LSSize object as the cover limit, so changing
        // one of them changes all three.
        maxLessonSize = maxAvatarSize = maxCoverSize;

        maxUploadUserPhotoSize = new LSSize(400, 400);

        // This branch overrides all five limits, and the lesson limit gets its own 300x300 object
        // instead of sharing the cover's.
        if(Global.isAliCatApp()){
            maxCoverSize=new LSSize(180,180);
            maxLessonSize=new LSSize(300,300);
            maxAvatarSize=maxCoverSize;
            maxPhotoShowSize=new LSSize(1024,1024);
            maxUploadUserPhotoSize=new LSSize(400,400);
        }

        // 宽高比不大于1.6视为平板
        if ((float) width / height <= 1.6f) {
            isPad = true;
        } else {
            isPad = false;
        }

        threadPool = AppThreadPool.getInstance();

        videoPlayer = new DefaultVideoPlayer();

        userCache = new SUserCache();

        mainThreadId = Thread.currentThread().getId();

        groupCache = new SGroupCache();

        // A Handler created without a Looper binds to the calling thread's Looper, so this call
        // needs a thread that has one.
        mainthreadHandler = new Handler();// 与主线程相关联的handler

        isApkDebuggable = isApkDebugable(context);

        // Comes from KidsConfig's isDebug, and when true it also turns on WebView content
        // debugging for the whole process.
        isDebugable = co.isDebug;

        if (co.isDebug) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        classCount = -1;
        classInfo = null;

        audioDurationCache = new HashMap<>();


        // Uses the cacheRoot parameter, which is the same value as the field assigned above.
        logoPath = cacheRoot + "logo.png";

        Log.e("TAGSSS","loggerFolder:"+loggerFolder);
        Log.e("TAGSSS","oldLoggerFolder:"+oldLoggerFolder);

    }



    private static boolean isApkDebugable(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            // Tests the debuggable bit of the application flags; any exception while reading it
            // gives false.
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
        }
        return false;
    }

    public boolean isDramaArea(eAreaType type) {
        // Counts the student, teacher and manage drama area types as drama areas; every other type
        // returns false.
        return type == eAreaType.stu_dramaArea || type == eAreaType.tea_dramaArea || type == eAreaType.manage_dramaArea;
    }

    public boolean isCustomArea(eAreaType type) {
        return type == eAreaType.manage_customArea || type == eAreaType.tea_customArea || type == eAreaType.stu_customArea;
    }

    /**
     * 配置logger
     */
    public void configLogger() {
        // Console output omits the method stack and thread info and is tagged "DEBUG_ONLY".
        loggerStrategy = PrettyFormatStrategy.newBuilder()
                .methodCount(0)
                .showThreadInfo(false)
                .tag("DEBUG_ONLY")
                .build();

        // 只有可调试的包才打印到控制台
        if (isApkDebugable(mContext)) {
            Logger.addLogAdapter(new AndroidLogAdapter(loggerStrategy));
        }

        // 日志保留天数
        int storeDays = Global.isAliCatApp() ? 3 : 15;
        // Writes to loggerFolder and uses mContext, both of which must already be set when this
        // method runs.
        CsvFormatStrategy diskLogStrategy = CsvFormatStrategy.newBuilder()
                .path(loggerFolder)
                .tag("")
                .context(mContext)
                .storeDays(storeDays)
                .build();

        // Overriding isLoggable to true sends every priority and tag to the disk log, while
        // console output exists only for debuggable packages.
        Logger.addLogAdapter(new DiskLogAdapter(diskLogStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return true;
            }
        });
        LSLogUtils.d("设置log路径成功configLogger：");
    }

}
