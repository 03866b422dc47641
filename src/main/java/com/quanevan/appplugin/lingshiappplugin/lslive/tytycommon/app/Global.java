/*
 * Holds the app-wide state in static fields and sets it up in two stages.
 * initGlobalWithoutPermission (reached through initGlobal) builds the config objects, managers,
 * settings and service URLs before runtime permissions are granted. initGlobalWithPermission later
 * opens the database, restores the saved user and starts UI, audio and web-view support, and most
 * of these steps run only in the main process. The second stage reads var, setting, common and the
 * managers made by the first, so the first must run before it. After startup, login and
 * clearCurrentUser swap the current user in and out, and the is/can helpers answer feature
 * questions from sAppType and the user's institution config.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.bumptech.glide.request.target.ViewTarget;
import com.google.gson.GsonBuilder;
import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.FileUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.Utils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.Version;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.CommonGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.eIndustryType;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.eLan;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.httpdns.LSHttpDns;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.apicache.RetryPoolMananger;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model.eMainItemActionType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.global.ServiceGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.AiStudyRoomRecordResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.AuthResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SCampusAndSubjectResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SServer;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eMainMode;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eSubjectType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.utils.AutoUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.LiveSkinResourceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.LVIMManager;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.callback.Callback;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel.SubjectModelConfig;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel.SubjectModelUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.LoadingDialog.LoadingDialogCreator;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.BookManager;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.CacheManager;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.LessonManager;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.LessonVersionManager;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.LocalRecordManager;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.downloadedfile.DownloadedFileManager;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.User;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.audioplayer.AudioSharePlayer;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.audioplayer.iAudioSharePlayer;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.devUtil.DeviceUtil;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.imageloader.LSImageLoader;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.KidsDB;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.ForegroundCallbacks;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.ImageUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.MainDataHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.SoundPoolUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.smtt.sdk.QbSdk;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class Global {
    /**
     * Raw flag read only through useUI4(), which also requires the subject config to have the
     * common main UI.
     */
    public static boolean useUI4;
    public static SoundPoolUtil mSoundpoolUtil;
    public static LSImageLoader imageLoader;
    public static ServerConfig serverConfig;

    public static KidsDB db;
    public static KidsConfig config;
    public static Context context;
    public static iAudioSharePlayer audioSharePlayer;
    public static CacheManager fileCacheManager;
    public static AccountManager accountManager;
    public static DownloadedFileManager downloadedFileManager;
    public static BookManager bookManager;
    public static LessonVersionManager lessonVersionManager;
    public static LessonManager lessonManager;
    public static ZipDataConfig zipConfig;
    public static PhotoShowConfig photoShowConfig;

    public static SubjectModelConfig subjectConfig;
    public static ThemeLocalVar sThemeVar;
    public static InstKidsConfig instKidsConfig;
    public static ActivityClass activityClass;

    public static AiStudyRoomRecordResponse globalAiStudyRoomRecordResponse;

    /**
     * Shared CommonGlobal singleton; many values below are copied into common.app so code outside
     * this class sees the same app type, language and device.
     */
    public static CommonGlobal common = CommonGlobal.sInst;
    /**
     * Stays null until initGlobalWithPermission runs in the main process or login builds a user;
     * helpers such as isInstUser dereference it directly, so they need a user first.
     */
    public static User user = null;
    public static GlobalVar var;
    public static ForegroundCallbacks foregroundCallbacks;
    // 当前是否可以申请权限
    public static boolean sIsPermissionAllowd;
    public static boolean sHasDefaultWxAppID;
    /**
     * sAppType is set by setAppConfigByConfig or updateUserServerFromFlutter; every app-type check
     * calls equals on it, so one of those must run first. sConfigInstID is assigned only in the
     * main-process branch of initGlobalWithoutPermission.
     */
    private static String sAppType, sConfigInstID;

    public static KidsSetting setting;

    /**
     * Only static members are used; the class is never instantiated.
     */
    private Global() {
    }

    /**
     * 在获取权限之后初始化global信息
     */
    public static void initGlobalWithPermission(Context context) {
        // var was created in initGlobalWithoutPermission, so that stage must already have run or
        // this throws.
        var.initWithPermision(context);
        var.initThirdPartConfig(context);
        // A device id is generated only when the setting has none, so an id already stored is kept
        // across starts.
        if (TextUtils.isEmpty(setting.deviceId)) {
            setting.deviceId = Utils.deviceId(context);
        }
        // Copies user-facing settings into common.app so shared modules read the same language,
        // font mode, device id and channel.
        common.app.language = setting.language;
        common.app.isComplexFont = setting.isComplexFont;
        common.app.deviceId = setting.deviceId;
        common.app.umeng_channel = var.umeng_channel;
        common.app.mDeviceCategory = DeviceUtil.getDeviceCategory(context);
        if (common.isInMainProcess) {
            // Recovery path: when the previous start failed to open the database, the flag is
            // cleared and saved first, then the cache and database directories are deleted
            // recursively so the database is rebuilt from empty.
            if (setting.lastInitDBFail) {
                setting.lastInitDBFail = false;
                setting.save();
                FileUtils.delFile(new File(var.fileCacheRoot), true);
                FileUtils.delFile(new File(var.dbRoot), true);
            }
            db = new KidsDB(context, var.dbRoot);
            try {
                // On failure the flag is persisted before the throwable is rethrown, so the next
                // start takes the wipe path above; startup still fails this time.
                db.initDB();
            } catch (Throwable ex) {
                setting.lastInitDBFail = true;
                setting.save();
                throw ex;
            }
            // The LessonVersion2 table is dropped on every start where permission requests are
            // allowed.
            if (sIsPermissionAllowd) {
                Global.db.dropTable("LessonVersion2");
            }

            user = new User(context);
            // A profile is restored only when a current user id was saved, which login does; after
            // logout the id is empty and the user stays blank.
            if (!TextUtils.isEmpty(setting.currentUser)) {
                user.profile.load();
                user.profile.initUserPermissionConfig();
                user.adInst.load();
                // Local usage is loaded only for a user the User object reports as available.
                if (user.isUserAvailable()) {
                    user.loadLocalUsage();
                }
                user.localRecordManager = new LocalRecordManager(user.profile.userId, context);
                // common.config is logged in only when the restored profile has a user id; the
                // label joins institution title, nickname and username with hyphens, e.g. "A",
                // "B", "C" gives "A-B-C".
                if (!TextUtils.isEmpty(user.profile.userId)) {
                    String instId = user.profile.instId;
                    String userLabel = String.format("%s-%s-%s", user.adInst.title, user.profile.nickname, user.profile.username);
                    common.config.login(user.profile.userId, user.profile.mobile, user.profile.username, user.profile.token, instId, userLabel);
                }
            }

            // Saved on every main-process start, whether or not a user was restored.
            common.config.save();

            // Cache is initialized before downloadedFileManager, which receives fileCacheManager
            // as a dependency.
            fileCacheManager.initFileCache();
            bookManager.initBookManager(context);
            lessonManager.initManager(context);
            downloadedFileManager.initManager(context, fileCacheManager);

            mSoundpoolUtil = SoundPoolUtil.getInstance(context);
            imageLoader = new LSImageLoader(new Handler(), context.getResources());
            audioSharePlayer = new AudioSharePlayer(context);
            accountManager = new AccountManager(context);

            // Re-applies the saved subject, which also sets the skin resource prefixes used by the
            // refresh header strings below.
            setSubjectConfig(setting.subjectModel);

            setComplexFont(setting.isComplexFont);

            // For this app type the click sound is muted and click_voice is persisted as false on
            // every start.
            if (isAliCatApp()) {
                Global.mSoundpoolUtil.setMute(0);
                Global.setting.click_voice = false;
                Global.setting.save();
            }

            // Sets the header for every SmartRefreshLayout created afterwards; the pull and
            // release strings are fetched through SkinResourcesUtils each time a header is built,
            // so they follow the current subject prefix and font mode.
            SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
                @Override
                public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                    ClassicsHeader.REFRESH_HEADER_PULLING = SkinResourcesUtils.getString(R.string.description_xlsx);
                    ClassicsHeader.REFRESH_HEADER_RELEASE = SkinResourcesUtils.getString(R.string.description_fkysx);
                    return new ClassicsHeader(context).setEnableLastTime(false).setAccentColorId(R.color.ls_color_black).setTextSizeTitle(AutoUtils.getSizePercentHeightPx(8)).setArrowDrawable(null);
                }
            });

            // Footer uses the same accent colour and title size (8 in AutoUtils' percent-of-height
            // units) as the header.
            SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
                @Override
                public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                    return new ClassicsFooter(context).setAccentColorId(R.color.ls_color_black).setTextSizeTitle(AutoUtils.getSizePercentHeightPx(8)).setArrowDrawable(null);
                }
            });

            //开启优化方案
            HashMap<String, Object> map = new HashMap<>();
            // TBS settings are passed before initX5Environment so they apply to the core that call
            // loads.
            map.put("use_speedy_classloader", true);
            map.put("use_dexloader_service", true);
            QbSdk.initTbsSettings(map);
            //预加载x5内核
            QbSdk.initX5Environment(context, new QbSdk.PreInitCallback(){
                @Override
                public void onCoreInitFinished() {

                }

                @Override
                public void onViewInitFinished(boolean b) {
                    //x5内核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。

                }
            });
        }

    }

    /**
     * A null subject is not saved, but is still passed to getConfig and setResPrefix, while the
     * non-string prefix uses setting.subjectModel, i.e. the last saved subject.
     * CommonGlobal.subject is taken from the config that getConfig returned.
     */
    public static void setSubjectConfig(eSubjectType subjectModel) {
        if (subjectModel != null) {
            setting.subjectModel = subjectModel;
            setting.save();
        }
        subjectConfig = SubjectModelUtils.getConfig(subjectModel);
        setResPrefix(subjectModel);
        setNotStringResPrefix(setting.subjectModel);
        CommonGlobal.sInst.subject = subjectConfig.subjectModel.toString();
    }

    /**
     * String.valueOf turns a null subject into the text "null" rather than throwing.
     */
    public static void setResPrefix(eSubjectType subject) {
        SkinResourcesUtils.setResPrefix(String.valueOf(subject));
    }

    public static void setNotStringResPrefix(eSubjectType subject) {
        SkinResourcesUtils.setNotStringResPrefix(String.valueOf(subject));
    }

    /**
     * Both skin utilities get the same flag; setLanguage does not call this, so it must be called
     * separately to change resources.
     */
    public static void setComplexFont(boolean isComplexFont) {
        SkinResourcesUtils.setComplexFont(isComplexFont);
        LiveSkinResourceUtils.setComplexFont(isComplexFont);
    }

    /**
     * Only delegates; the permission-dependent stage is a separate call.
     */
    public static void initGlobal(Context context, String fileCacheRoot,
                                  String dbRoot, InstKidsConfig instKidsConfig) {
        initGlobalWithoutPermission(context, fileCacheRoot, dbRoot, instKidsConfig);
    }

    /**
     * 在获取权限之前初始化必要global信息
     */
    public static void initGlobalWithoutPermission(Context context, String fileCacheRoot,
                                                   String dbRoot, InstKidsConfig instKidsConfig) {
        // Stored first because clearCurrentUser later re-applies this same config.
        Global.instKidsConfig = instKidsConfig;
        serverConfig = new ServerConfig();
        config = new KidsConfig();
        zipConfig = new ZipDataConfig();
        sThemeVar = new ThemeLocalVar(context);

        // Must run before KidsSetting is built: the settings take instKidsConfig.language and
        // config.themeColor, and sAppType must be set before any app-type check.
        setAppConfigByConfig(instKidsConfig);
        setting = new KidsSetting(context, instKidsConfig.language, config.themeColor);

        var = new GlobalVar();
        downloadedFileManager = new DownloadedFileManager();
        activityClass = new ActivityClass();
        lessonManager = new LessonManager();
        lessonVersionManager = new LessonVersionManager();
        bookManager = new BookManager();
        fileCacheManager = new CacheManager();
        // The default zone and its short name are captured before common.initGlobal and
        // initServices run.
        common.mDefaultTimeZone=TimeZone.getDefault();
        String defaultZone=common.mDefaultTimeZone.getDisplayName(false,TimeZone.SHORT);
        Global.context = context;
        common.initGlobal(context, new Handler());
        initServices();

        // The short name is read again afterwards; isDifTimezone is true only when the two short
        // names differ, and an empty name counts as no difference.
        String systemZone=TimeZone.getDefault().getDisplayName(false,TimeZone.SHORT);
        if(TextUtils.isEmpty(systemZone)){
            setting.isDifTimezone=false;
        }else{
            setting.isDifTimezone= !systemZone.equals(defaultZone);
        }

        // Language falls back to eLan.ch when none was stored.
        if (setting.language == null) {
            setting.language = eLan.ch;
        }
        // Forced on at every start, overriding any saved value.
        setting.isWebViewMainModeEnable = true;

        var.initVarWithoutPermision(context, fileCacheRoot, dbRoot, config);
        if (common.isInMainProcess) {
            common.loadingViewCreator = new LoadingDialogCreator();
            var.messageHandler = common.messageHandler;

            // %%s becomes a literal %s that login later fills with the user's institution id. For
            // example, with shareUrl S, appType 7 and no group the template is "S?a=7&ii=%s", and
            // login with inst id 42 gives "S?a=7&ii=42".
            if (!TextUtils.isEmpty(instKidsConfig.institutionGroup)) {
                var.downloadUrlFMT = String.format("%s?a=%s&IG=%s&ii=%%s", serverConfig.shareUrl, instKidsConfig.appType, instKidsConfig.institutionGroup);
            } else {
                var.downloadUrlFMT = String.format("%s?a=%s&ii=%%s", serverConfig.shareUrl, instKidsConfig.appType);
            }


            sConfigInstID = instKidsConfig.institutionCode;
            // Fills the institution code only when the saved config has none, so a code kept from
            // an earlier login wins over the build's code.
            if (common.config.institutionCode == null) {
                common.config.institutionCode = instKidsConfig.institutionCode;
            }

            foregroundCallbacks = ForegroundCallbacks.init();

            // Gives Glide a dedicated view tag id; any exception is swallowed and startup
            // continues.
            try {
                ViewTarget.setTagId(R.id.tag_glide);
            } catch (Exception e) {

            }

            photoShowConfig = new PhotoShowConfig(context);
        }
    }

    /**
     * Copies each build-time field into common.app. eIndustryType.valueOf requires the string to
     * match a constant name exactly.
     */
    public static void setAppConfigByConfig(InstKidsConfig instKidsConfig) {
        if (instKidsConfig != null) {
            sHasDefaultWxAppID = instKidsConfig.hasDefaultWxAppID;
            sAppType = instKidsConfig.appType;
            common.app.appType = instKidsConfig.appType;
            common.app.appInstGroup = instKidsConfig.institutionGroup;
            common.app.appInstCode = instKidsConfig.institutionCode;
            common.app.hostAppInstId = instKidsConfig.hostAppInstId;
            common.app.hostAppInstCode = instKidsConfig.hostAppInstCode;
            common.app.industryType = eIndustryType.valueOf(instKidsConfig.industryType);
            common.app.isAndroidAppStore = instKidsConfig.isAndroidAppStore;
            common.app.smartEduKey = instKidsConfig.smartEduKey;
            common.app.updateByAndroidStore = instKidsConfig.updateByAndroidStore;
            common.app.developerName = instKidsConfig.developerName;
            common.app.livingInstId = instKidsConfig.livingInstId;
            common.app.livingInstCode = instKidsConfig.livingInstCode;
            common.app.appSpecialType = instKidsConfig.appSpecialType;
        } else {
            LSLogUtils.d( "程序异常 instKidsConfig = null");
        }
    }

    private static void initServices() {
        // Network services are started before the URLs are chosen.
        DCPService.initService(context, new Handler());
        RetryPoolMananger.getInstance().init();
        // URLs are reset to the configured website when none was stored or the website changed
        // since the last start, and the user server id goes back to the configured one; with the
        // same website they are reset only if the stored base URL is invalid.
        if (setting.lastConfigWebSite == null || !setting.lastConfigWebSite.equals(serverConfig.website)) {
            ServiceGlobal.resetUrls(serverConfig.website);
            common.config.serverIdUser = serverConfig.serverId;
        } else {
            if( !ServiceGlobal.urls.isBaseUrlValid() ){
                ServiceGlobal.resetUrls(serverConfig.website);
                common.config.serverIdUser = serverConfig.serverId;
            }
        }
        // Stored so the next start can detect a changed website.
        setting.lastConfigWebSite = serverConfig.website;
        setting.save();
        // HttpDns is initialized after any reset, so it receives the server currently in
        // ServiceGlobal.urls.
        LSHttpDns.init(context, ServiceGlobal.urls.getServer(), "center.service.example");
    }

    /**
     * Reads a string entry from the application's manifest meta-data; returns "" when the package
     * lookup fails.
     */
    private static String getMetaDataFromApp(String name) {
        try {
            ApplicationInfo appInfo;
            appInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            return appInfo.metaData.getString(name);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void initLogo(final String logoPath, final int resId) {
        // A resource id of 0 means no logo, so nothing is written.
        if (resId == 0) {
            return;
        }
        // Runs on var.threadPool; any existing file is deleted, the resource is decoded and saved
        // as PNG, and the bitmap is recycled after saving. A null decode is only logged.
        Global.var.threadPool.execute( () -> {
                File file = new File(logoPath);
                if (file.exists()) {
                    file.delete();
                }
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
                ImageUtils.saveBitmap(file, bitmap, Bitmap.CompressFormat.PNG);
                if (bitmap != null) {
                    bitmap.recycle();
                } else {
                    LSLogUtils.d( "保存logo失败");
                }
        });
    }

    /**
     * Builds a pretty-printed JSON object from whichever of instCode, userId and username are
     * available; with no user it returns "{}".
     */
    public static String getCrashLogInfo() {
        Map<String, String> map = new HashMap<>();
        if (user != null) {
            if (user.adInst != null) {
                map.put("instCode", user.adInst.code);
            }
            if (user.profile != null) {
                map.put("userId", user.profile.userId);
                map.put("username", user.profile.username);
            }
        }
        return new GsonBuilder().setPrettyPrinting().create().toJson(map);
    }

    /**
     * False when the institution has no extended config.
     */
    public static boolean canShareOutside() {
        return user.adInst.instExtendConfig != null && user.adInst.instExtendConfig.hasAllowSharingOutside;
    }

    public static boolean canShareApp() {
        return user.adInst.instExtendConfig != null && user.adInst.instExtendConfig.hasControlShareApp;
    }

    /**
     * Super admins always see the entry; members see it only when outside sharing is allowed; all
     * other users when either sharing flag is set.
     */
    public static boolean isShowShareApp() {
        if (user.amISuperAdmin()) {
            return true;
        }
        if(user.amIMember()){//如果是成员，只要能可以分享外部就显示分享app的入口。
            return canShareOutside();
        }
        return canShareOutside() || canShareApp();
    }

    /**
     * These flags are read straight from the institution's extended config, with no fallback when
     * it is absent.
     */
    public static boolean canExpiredStudentLogin() {
        return user.adInst.instExtendConfig.hasOverdueLogin;
    }

    public static boolean hideActiveCodePurchaseEntrance() {
        return user.adInst.instExtendConfig.forbidCodePurchaseEntrance;
    }

    /**
     * Requires both the institution flag and the member role.
     */
    public static boolean canStudentLeaveIndependently() {
        return user.adInst.instExtendConfig.hasLeaveIndependently && user.amIMember();
    }

    /**
     * The config is a comma-separated role list; returns true when the current role's string
     * exactly equals an entry. For "a,b" with role b it returns true, while " b" would not match
     * because entries are not trimmed. An empty or null list returns false.
     */
    public static boolean canModifyClassPeriodRole() {
        String config=user.adInst.instExtendConfig.disallowModifyClassPeriodRole;
        if(!TextUtils.isEmpty(config)){
            String roles[] = config.split(",");
            for(String role : roles) {
                if (role.equals(user.profile.role.toString())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the closeWatermelonSpread flag unchanged.
     */
    public static boolean isStudentHasWatermelonSpread() {
        return user.adInst.instExtendConfig.closeWatermelonSpread;
    }

    public static void updateUserServer(AuthResponse data) {
        // The startup server is switched only when the response carries a server with a domain.
        // Token, user id and institution code are always overwritten and then saved.
        if (data.server != null && data.server.domain != null) {
            ServiceGlobal.updateStartupServer(data.server.domain, false);
            common.config.serverIdUser = data.server.id;
        }
        common.config.token = data.token;
        common.config.userId = data.user.userId;
        common.config.institutionCode = data.user.instId;
        common.config.save();
    }
    /**
     * 从flutter切换到原生
     */
    public static void updateUserServerFromFlutter(SServer server,String token,String appType, String appVerStr, String umeng_channel) {
        // Same server rule as updateUserServer. The app type is updated in both sAppType and
        // common.app, so later app-type checks follow the value passed in here.
        if (server != null && server.domain != null) {
            ServiceGlobal.updateStartupServer(server.domain, false);
            common.config.serverIdUser = server.id;
        }
        sAppType = appType;
        common.app.appType = appType;
        ServiceGlobal.common.app.umeng_channel = umeng_channel;
        // The version is applied only for a non-empty string; one Version object becomes the app,
        // server and option version.
        if (!appVerStr.isEmpty()) {
            var.appVersion = new Version(appVerStr);
            var.serverVersion = var.appVersion;
            var.versionOption = var.appVersion;
            common.app.TYTY_AppVersion = var.appVersion.versionStr;
            common.app.appVersionInt = var.appVersion.versionInt;
        }
        common.config.token = token;
        common.config.save();
    }

    public static boolean isLoginNeedInstInfo() {
        // True unless the app type is one of the three checked.
        return !isKLXTApp() && !isTytyUSA() && !isAliCatApp();
    }

    /**
     * 如果登录，则初始化 user信息、LessonManger、 下载路径
     */
    public static void login(AuthResponse data, SCampusAndSubjectResponse campusSubject) {
        // Requires downloadUrlFMT, which is built only in the main-process branch of
        // initGlobalWithoutPermission.
        var.downloadUrl = String.format(var.downloadUrlFMT, data.user.instId);
        user = new User(context, data, campusSubject);

        user.localRecordManager = new LocalRecordManager(data.user.userId, context);
        lessonManager.userLogined(data.user.userId);

        // Saving the user id lets initGlobalWithPermission restore this user on the next start.
        setting.currentUser = data.user.userId;
        setting.save();
    }

    public static void clearCurrentUser( boolean resetInstConfig ) {
        // No-op when no user was ever created.
        if (user == null) {
            return;
        }
        user.profile.clear();
        user.adInst.clear();
        user.classId = null;
        setting.currentUser = "";
        // Single-institution apps keep the last background image across logouts.
        if (!isSingleInstApp()) {
            setting.lastBgImgUrl = "";
        }
        setting.adminToken = "";
        setting.lastMainMode = eMainMode.manage;
        setting.save();
        var.customConfig = null;
        var.userCache.userLogout();
        common.logout();
        lessonManager.userLogout();

        // IM logout is attempted only when logged in; both callbacks ignore the result, so this
        // method does not wait for it.
        if( LVIMManager.getInstance().isLogin() ){
            LVIMManager.getInstance().logout(new Callback() {
                @Override
                public void onSuccess(Object... args) {

                }

                @Override
                public void onError(int errCode, String errInfo) {

                }
            });
        }

        // Re-applies the build-time institution config to common.app, replacing values such as an
        // app type set by updateUserServerFromFlutter.
        if(resetInstConfig){
            setAppConfigByConfig(instKidsConfig);
        }
        // Runs after the per-user state is cleared, resetting the startup server that
        // updateUserServer may have switched.
        ServiceGlobal.resetUserStartupServer();
    }

    public static boolean isTytyUSA() {
        // App-type checks compare sAppType with fixed codes; they need setAppConfigByConfig or
        // updateUserServerFromFlutter to have set it.
        return sAppType.equals("11");
    }

    public static boolean isAliCatApp() {
        return sAppType.equals("17");
    }

    @Deprecated
    public static boolean noSupportUpdateInApp() {
        // True for that app type or when updates go through the store.
        return isAliCatApp() || Global.updateByAndroidStore();
    }


    /**
     * 是否通过应用商店更新
     */
    public static boolean updateByAndroidStore() {
        return Global.common.app.updateByAndroidStore;
    }

    public static boolean noUpdateRedDot() {
        return isAliCatApp();
    }

    public static boolean isHideWXShare() {
        return isAliCatApp() || isHideShare();
    }

    public static boolean isKLXTApp() {
        return sAppType.equals("6");
    }

    public static boolean isTytyApp() {
        return sAppType.equals("7");
    }

    public static boolean isTytyAppAndUser() {
        // True only for this app type when the user has no institution id.
        return sAppType.equals("7") && !isInstUser();
    }

    public static boolean isInstUser() {
        // An institution user has a non-empty institution id other than "0" and "10".
        return !TextUtils.isEmpty(user.profile.instId) && !"0".equals(user.profile.instId) && !"10".equals(user.profile.instId);
    }

    public static boolean isSingleInstApp() {
        return sAppType.equals("4");
    }

    public static boolean isInst() {
        // Institution mode means a code is set and is not "0".
        return common.config.institutionCode != null && !common.config.institutionCode.equals("0");
    }

    public static String getConfigInstID() {
        return sConfigInstID;
    }

    public static String getAppType() {
        return sAppType;
    }

    public static boolean isTestInst() {
        // The app group is checked first; otherwise the user's institution id is compared with a
        // fixed value, and a missing user or id gives false.
        if (Global.common.app.appInstGroup != null && Global.common.app.appInstGroup.equals("abc123")) {
            return true;
        }
        if (user != null && user.profile != null && Global.user.profile.instId != null) {
            return Global.user.profile.instId.equals("101");
        }
        return false;
    }

    public static void setLanguage(eLan language, boolean isComplexFont) {
        // Updates the persisted settings and common.app together.
        setting.language = language;
        setting.isComplexFont = isComplexFont;
        setting.save();
        common.app.language = language;
        common.app.isComplexFont = isComplexFont;
    }

    //部分手机不支持mp3音频，直接使用wav
    public static boolean needConvertWav;

    public static boolean isNeedConvertAudio2Wav() {
        // Checks run in order: this app type always converts, the listed manufacturers (matched
        // lower-cased, by substring) never convert, and all other devices use needConvertWav.
        if (Global.isAliCatApp()) {
            return true;
        }
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        if (manufacturer.contains("huawei") || manufacturer.contains("google") || manufacturer.contains("vivo") || manufacturer.contains("samsung") || manufacturer.contains("youxuepai")) {
            return false;
        }
        return needConvertWav;
    }

    public static boolean useNewUI() {
        // Same result as showUseNewUI.
        return subjectConfig.hasCommonMainUI();
    }

    public static boolean useUI4() {
        // Requires both the useUI4 flag and a subject config with the common main UI.
        return useUI4 && showUseNewUI();
    }

    public static boolean showUseNewUI() {
        return subjectConfig.hasCommonMainUI();
    }

    public static boolean hasWordExercise() {
        // Follows whether the memorize-words item is shown on the main page.
        return MainDataHelper.showItemInMainPage(eMainItemActionType.memorizeWords);
    }

    public static boolean isPortraitApp(){
        // Returns false when common is null instead of throwing.
        if( common == null ){
            return false;
        }
        return common.globalConfig.isPortraitApp;
    }

    public static boolean isHideShare() {
        // Always false, so isHideWXShare depends only on the app type.
        return false;
    }

    public static boolean isForeignTeachingInst(){
        // A null code gives false; otherwise the code must exactly equal one of four fixed codes.
        if( Global.user.adInst.code != null ){
            String code = Global.user.adInst.code;
            return code.equals("wjgl") || code.equals("lswj") || code.equals("wjgl01") || code.equals("wjglgt");
        }
        return false;
    }

}
