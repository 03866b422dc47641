/*
 * Static helpers for an Android app: MD5 hashing, conversion of time lists and audio durations,
 * input checks, storage-space checks with warning dialogs, and passing objects through an Intent
 * as JSON. The central flow is startup: startUp asks the user service for a StartupResponse, and
 * on success it does the same as updateStartup, saving the raw JSON and pushing settings, subject,
 * server id, time zone and version data into Global, before it reports through an
 * iAsyncCallListener. Home-page configuration comes next: updateCustomConfig and the
 * getMainPageConfig methods fetch a novelty config, call updateCacheKey so that SUBJECT_CACHE_KEY
 * matches the UI version, and pass the response to cacheNoveltyCustomConfig, which either stores
 * it or falls back to a cached copy. State lives in Global and in the static cache-key fields, so
 * updateCacheKey must run before anything reads or writes SUBJECT_CACHE_KEY.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteFullException;
import android.media.MediaPlayer;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.JsonUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.PermissionUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.Version;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.WaitAllFinishHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model.CustomNoveltyConfigResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.global.ServiceGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.CheckActiveCourseResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.DrameCourseBuyResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eAssignType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eLectureType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.AuthResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SCampusAndSubjectResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.StartupReader;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.StartupResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eSubjectType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.logger.Logger;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.MDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.ThemeUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Locale;
import java.util.TimeZone;

public class KidsUtils {

    /**
     * Settings key for the raw startup JSON. It is saved after a successful startup and removed on
     * network or server failure, so a stale copy never outlives a failed startup.
     */
    public static final String H5STARTUP = "h5_startup";
    public static String TAG = KidsUtils.class.getSimpleName();
    /**
     * Settings keys built by updateCacheKey. They stay null until it runs, so the caching code
     * that uses them must come after it.
     */
    public static String SUBJECT_CACHE_KEY;
    public static String START_PAGE_CACHE_KEY;
    public static String START_PAGE_PORT_CACHE_KEY;

    /**
     * Uses the class's simple name, e.g. "KidsUtils" for this class.
     */
    public static String makeLogTag(Class<?> cls) {
        return cls.getSimpleName();
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    public static String getMD5(String str) {
        // Returns the lowercase hex MD5 of the UTF-8 bytes of str, always 32 characters, or null
        // if the digest or encoding is unavailable.
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            md5.reset();
            md5.update(str.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            System.out.println("NoSuchAlgorithmException caught!");
            return null;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }

        byte[] byteArray = md5.digest();
        StringBuffer md5StrBuff = new StringBuffer();
        for (int i = 0; i < byteArray.length; i++) {
            // Integer.toHexString drops leading zeros, so a byte such as 0x0A would give "a".
            // Padding it to "0a" keeps two characters per byte and 32 in total.
            if (Integer.toHexString(0xFF & byteArray[i]).length() == 1)
                md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
            else
                md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
        }
        return md5StrBuff.toString();
    }

    public static String getMd5ByFile(File file) {
        String value = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // The whole file, from offset 0 to its current length, is mapped read-only and fed to
            // the digest in one call, so the file is never copied into a Java byte array.
            MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(byteBuffer);
            // The signum of 1 keeps the value positive, so no minus sign appears. The hex string
            // is zero-padded to 32 characters. Any failure returns null.
            BigInteger bi = new BigInteger(1, md5.digest());
            value = String.format(Locale.US, "%032x", bi);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return value;
    }

    //////////////////////////////////////////////////////////////////////////////////////////////

    public static <T> T get(SparseArray<T> arr, int index) {
        // A null array yields null, as does an index that is not below the array's size.
        if (arr == null) {
            return null;
        }

        if (index < arr.size()) {
            return arr.get(index);
        }

        return null;
    }

    /**
     * Parses a list of second values, such as "[1.5,0.5,2]", into millisecond ints. Brackets and
     * braces are removed first, so the list may be wrapped in either kind.
     */
    public static int[] timesStringToArray(String range) {
        if (TextUtils.isEmpty(range)) {
            return null;
        }
        if (range.contains("[")) {
            range = range.replace("[", "");
        }
        if (range.contains("]")) {
            range = range.replace("]", "");
        }
        if (range.contains("{")) {
            range = range.replace("{", "");
        }
        if (range.contains("}")) {
            range = range.replace("}", "");
        }
        // Trailing empty pieces are dropped by split, so "1,2," gives two entries. An empty piece
        // in the middle fails parseFloat and the whole method returns null.
        String[] strArrays = range.split(",");
        int[] ranges = new int[strArrays.length];
        // The clamp keeps the result non-decreasing. For "1.5,0.5,2" the values 1500, 500, 2000
        // become 1500, 1500, 2000. Since lastRange starts at 0, a negative first value becomes 0.
        int lastRange = 0;
        try {
            for (int i = 0; i < ranges.length; i++) {
                ranges[i] = (int) (Float.parseFloat(strArrays[i]) * 1000);
                if (ranges[i] < lastRange) {
                    ranges[i] = lastRange;
                    continue;
                }
                lastRange = ranges[i];
            }
        } catch (Exception e) {
            return null;
        }
        return ranges;
    }

    /**
     * The inverse of timesStringToArray: milliseconds become seconds with three decimals, joined
     * by commas, e.g. {1500, 2000} gives "1.500,2.000". Locale.US keeps the decimal point a dot so
     * the result can be parsed back. An empty array gives "" and null gives null.
     */
    public static String timesArrayToString(int[] times) {
        if (times != null) {
            StringBuilder stringBuilder = new StringBuilder();
            if (times.length >= 1) {
                stringBuilder.append(String.format(Locale.US, "%.3f", times[0] * 0.001));
            }
            for (int i = 1; i < times.length; ++i) {
                stringBuilder.append(',');
                stringBuilder.append(String.format(Locale.US, "%.3f", times[i] * 0.001));
            }
            return stringBuilder.toString();
        }
        return null;
    }

    /**
     * Swallows every exception from the throwing variant and then returns 1, whereas an empty URL
     * yields 0 from that variant.
     */
    public static int getAudioDuration(String strUrl) {
        try {
            return getAudioDurationThrowExcepiton(strUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1;
    }

    /**
     * Measures duration in milliseconds with a MediaPlayer, preferring the locally downloaded copy
     * of the URL and falling back to the URL itself.
     */
    public static int getAudioDurationThrowExcepiton(String strUrl) throws Exception {
        int duration = 0;
        if (TextUtils.isEmpty(strUrl)) {
            return duration;
        }
        String strpathname = Global.downloadedFileManager.getLocalFilePath(strUrl);//取得本地文件路径
        if (TextUtils.isEmpty(strpathname)) {
            strpathname = strUrl;
        }
        // prepare() is synchronous, so this blocks the calling thread until the source is opened.
        // The finally block releases the player even when setDataSource or prepare throws.
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(strpathname);
            mediaPlayer.prepare();
            duration = mediaPlayer.getDuration();
        } finally {
            mediaPlayer.release();
        }
        // Only durations above 1 ms are cached, keyed by the original URL and not the local path,
        // so failed or zero results are never stored.
        if (duration > 1) {
            Global.var.audioDurationCache.put(strUrl, duration);
        }
        return duration;
    }

    //手机号
    public static boolean isMobileNO(String mobiles) {
        // The default pattern accepts exactly 11 digits that start with 1 followed by a digit from
        // 1 to 9. The US variant accepts any 10 digits, or 11 digits starting with 1. matches()
        // must cover the whole string.
        String patten = "[1][1-9]\\d{9}";

        if (Global.isTytyUSA()) {
            patten = "\\d{10}|[1]\\d{10}";
        }

        if (TextUtils.isEmpty(mobiles)) return false;
        return mobiles.matches(patten);
    }

    // 是否是主线程
    public static boolean isMainThread() {
        // Depends on Global.var.mainThreadId holding the id of the main thread. Until it does, the
        // comparison is against whatever value that field has.
        long mainThreadId = Global.var.mainThreadId;
        long curThreadId = Thread.currentThread().getId();
        return mainThreadId == curThreadId;
    }

    /**
     * 1. 启动获取应用配置（appversion serverversion appversionOption）
     * 2. 登录
     */
    public static void startUpAndLogin(final BaseActivity activity, final AuthResponse loginRsp, final SCampusAndSubjectResponse campusAndSubjectResponse, final iAsyncCallListener listener) {
        // The user's server comes from the login response before the startup request is sent.
        // Global.login runs only after a successful startup, and the listener is called with the
        // startup result in every case.
        Global.updateUserServer(loginRsp);

        startUp(activity, true, true, new iAsyncCallListener() {
            @Override
            public void onFinish(boolean success) {
                // success，网络启动验证成功
                if (success) {
                    Global.login(loginRsp, campusAndSubjectResponse);
                }

                listener.onFinish(success);
            }
        });
    }

    public static void startUp(final BaseActivity activity, final boolean showDialog, final iAsyncCallListener listener) {
        // Same as the four-argument form with mainAndLoginShowDialog set to false.
        KidsUtils.startUp(activity, showDialog, false, listener);
    }

    public static void startUp(final BaseActivity activity, final boolean showDialog, final boolean mainAndLoginShowDialog, final iAsyncCallListener listener) {
        DCPService.userService.startUp(new onServiceListener<StartupResponse>() {
            @Override
            public void onFinish(StartupResponse resp, Exception error) {

                // Network or transport error: toast, drop the cached startup JSON, and report
                // failure.
                if (error != null) {
                    ToastUtils.makeText(activity, SkinResourcesUtils.getString(R.string.message_tst_current_network_not_steady), Toast.LENGTH_LONG).show();
                    Global.setting.removeByKey(H5STARTUP);
                    listener.onFinish(false);
                    return;
                }

                if (resp.isSucess()) {
                    Global.setting.saveByKey(H5STARTUP, resp.json);

                    StartupReader startupReader = new StartupReader(resp);
                    // Global config
                    ServiceGlobal.initFromStartup(startupReader, false);
                    Global.var.thirdPartConfig.initFromStartup(startupReader);
                    Global.var.thirdPartConfig.initFromStartup(resp.ossUploadUrls, resp.cdnDownloadUrls, resp.logConfig);
                    Global.var.liveTaskMaxUserId = resp.liveTaskMaxUserId;
                    Global.var.assessType = resp.assessType;
                    Global.var.isLiving = resp.isLiving;
                    //如果有设置sSubjectTypeForTest，覆盖startup中的值
                    if (sSubjectTypeForTest != null) {
                        Global.setSubjectConfig(sSubjectTypeForTest);
                        sSubjectTypeForTest = null;
                    } else {
                        Global.setSubjectConfig(resp.subject);
                    }

                    Global.common.config.useNewHomepage = resp.useNewHomepage;
                    if (!TextUtils.isEmpty(resp.serverId)) {
                        // The first time a server id arrives, the database binds rows that have a
                        // null server id to it. Later ids only replace the stored value.
                        if (TextUtils.isEmpty(Global.common.config.serverIdUser)) {
                            // 之前没有值，执行把过期badge绑定到现有的这个服务器
                            Global.db.updateNullServerId(resp.serverId);
                        }
                        Global.common.config.serverIdUser = resp.serverId;
                    }

                    // A missing time zone defaults to "GMT+08". Setting the JVM default changes
                    // every later TimeZone and date formatting in the process.
                    Global.common.config.timeZone = TextUtils.isEmpty(resp.timeZone) ? "GMT+08" : resp.timeZone;
                    TimeZone.setDefault(TimeZone.getTimeZone(Global.common.config.timeZone));

                    // The config is saved before the version fields are set; those go only into
                    // Global.var.
                    Global.common.config.save();

                    Version serverVer = new Version(startupReader.appVersion);
                    Version versionOption = new Version(resp.appVersionOption);
                    Version realVersion = new Version(resp.androidInsideRealVersion);
                    //android apk 真实内部版本号
                    Global.var.androidInsideRealVersion = realVersion;
                    // app option version
                    Global.var.versionOption = versionOption;
                    // app server version
                    Global.var.serverVersion = serverVer;

                    // The three Version.Compare checks only log when the server-side versions
                    // exceed the real APK version. No update is started here.
                    if (versionOption.Compare(realVersion) > 0) {
                        Global.common.alilog.logMessage("update_logic_check", "versionOption大于androidInsideRealVersion，需要进行检查版本号");
                    }

                    if (serverVer.Compare(realVersion) > 0) {
                        Global.common.alilog.logMessage("update_logic_check", "serverVersion大于androidInsideRealVersion，需要进行检查版本号");
                    }

                    // The description of whichever version is higher wins. On a tie between option
                    // and server version, appVersionDesc is used.
                    if (versionOption.Compare(serverVer) > 0) {
                        Global.var.serverVersionDesc = resp.appVersionOptionDesc;
                    } else {
                        Global.var.serverVersionDesc = resp.appVersionDesc;
                    }

                    Log.i("startup", String.format("appversion: %s server version: %s apptype : {%s}", Global.var.appVersion.versionStr, startupReader.appVersion, Global.getAppType()));
                    Logger.d("startUp", String.format("appVersion: %s, appVersionOption: %s, androidInsideRealVersion: %s, mainAndLoginShowDialog: %s", startupReader.appVersion, resp.appVersionOption, resp.androidInsideRealVersion, mainAndLoginShowDialog));
                    listener.onFinish(true);

                } else {
                    // Offline mode still reports success so startup can go on with local data. The
                    // cached startup JSON is kept in this case.
                    if (resp.isOfflineMode()) {
                        String msg = SkinResourcesUtils.getString(R.string.message_tst_current_network_not_available_and_goes_offline);
                        ToastUtils.makeText(activity, msg, Toast.LENGTH_LONG).show();
                        listener.onFinish(true);  // 此时必须继续执行下一步
                    } else {
                        // Any other server failure clears the cached startup JSON and reports
                        // false.
                        Global.setting.removeByKey(H5STARTUP);
                        String msg = SkinResourcesUtils.getString(R.string.message_tst_connect_server_fail_check_network_restart);
                        ToastUtils.makeText(activity, msg, Toast.LENGTH_LONG).show();
                        listener.onFinish(false);
                    }
                }
            }
        });
    }

    /**
     * Applies an already-fetched startup response with the same steps as the success branch of
     * startUp, but without toasts or a listener. Null or unsuccessful responses are ignored. The
     * two bodies must be kept in step by hand.
     */
    public static void updateStartup(StartupResponse resp) {
        if (resp == null || !resp.isSucess()) {
            return;
        }

        Global.setting.saveByKey(H5STARTUP, resp.json);

        StartupReader startupReader = new StartupReader(resp);
        // Global config
        ServiceGlobal.initFromStartup(startupReader, false);
        Global.var.thirdPartConfig.initFromStartup(startupReader);
        Global.var.thirdPartConfig.initFromStartup(resp.ossUploadUrls, resp.cdnDownloadUrls, resp.logConfig);
        Global.var.liveTaskMaxUserId = resp.liveTaskMaxUserId;
        Global.var.assessType = resp.assessType;
        Global.var.isLiving = resp.isLiving;
        //如果有设置sSubjectTypeForTest，覆盖startup中的值
        if (sSubjectTypeForTest != null) {
            Global.setSubjectConfig(sSubjectTypeForTest);
            sSubjectTypeForTest = null;
        } else {
            Global.setSubjectConfig(resp.subject);
        }

        Global.common.config.useNewHomepage = resp.useNewHomepage;
        if (!TextUtils.isEmpty(resp.serverId)) {
            if (TextUtils.isEmpty(Global.common.config.serverIdUser)) {
                // 之前没有值，执行把过期badge绑定到现有的这个服务器
                Global.db.updateNullServerId(resp.serverId);
            }
            Global.common.config.serverIdUser = resp.serverId;
        }

        Global.common.config.timeZone = TextUtils.isEmpty(resp.timeZone) ? "GMT+08" : resp.timeZone;
        TimeZone.setDefault(TimeZone.getTimeZone(Global.common.config.timeZone));

        Global.common.config.save();

        Version serverVer = new Version(startupReader.appVersion);
        Version versionOption = new Version(resp.appVersionOption);
        Version realVersion = new Version(resp.androidInsideRealVersion);
        //android apk 真实内部版本号
        Global.var.androidInsideRealVersion = realVersion;
        // app option version
        Global.var.versionOption = versionOption;
        // app server version
        Global.var.serverVersion = serverVer;

        if (versionOption.Compare(realVersion) > 0) {
            Global.common.alilog.logMessage("update_logic_check", "versionOption大于androidInsideRealVersion，需要进行检查版本号");
        }

        if (serverVer.Compare(realVersion) > 0) {
            Global.common.alilog.logMessage("update_logic_check", "serverVersion大于androidInsideRealVersion，需要进行检查版本号");
        }

        if (versionOption.Compare(serverVer) > 0) {
            Global.var.serverVersionDesc = resp.appVersionOptionDesc;
        } else {
            Global.var.serverVersionDesc = resp.appVersionDesc;
        }

        Log.i("startup", String.format("appversion: %s server version: %s apptype : {%s}", Global.var.appVersion.versionStr, startupReader.appVersion, Global.getAppType()));
        Logger.d("startUp", String.format("appVersion: %s, appVersionOption: %s, androidInsideRealVersion: %s, mainAndLoginShowDialog: %s", startupReader.appVersion, resp.appVersionOption, resp.androidInsideRealVersion, false));
    }

    public static void checkUpdateAndLoadThemes(Context context) {
        // Themes are checked only when isTytyAppAndUser is false. The chained ThemeUtils call
        // turns off falling back to the previous theme on failure, applies the current page theme,
        // then checks for a pending theme, and its result is only logged.
        if (!Global.isTytyAppAndUser()) {
            ThemeUtils.getInstance()
                    .setCanLoadPreIfFailed(false)
                    .setCurrentPageTheme()
                    // 寻找后台是否有待更新主题，若有则进行更新
                    .checkThemeSilence(context, new iAsyncCallListener() {
                        @Override
                        public void onFinish(boolean success) {
                            Log.i("ThemeApply", "onFinish: " + success);
                        }
                    });
        }
    }

    /**
     * Suffixes that separate cache keys by UI generation, so a config saved for one UI version is
     * never read as another.
     */
    private static final String VERSION_2_SUB = "_";
    private static final String VERSION_3_SUB = "_new_";
    private static final String VERSION_4_SUB = "_new_v4_";

    //按当前UI版本更新缓存key
    public static void updateCacheKey() {
        // useUI4 is checked before useNewUI, so when both hold the V4 suffix wins.
        if (Global.useUI4()) {
            SUBJECT_CACHE_KEY = getSubjectCacheKey(VERSION_4_SUB);
        } else if (Global.useNewUI()) {
            SUBJECT_CACHE_KEY = getSubjectCacheKey(VERSION_3_SUB);
        } else {
            SUBJECT_CACHE_KEY = getSubjectCacheKey(VERSION_2_SUB);
        }
        // Example: with no subject model and institution code "X1" in V4 mode, SUBJECT_CACHE_KEY
        // is "default_new_v4_X1" and START_PAGE_CACHE_KEY is "default_new_v4_X1_startPage".
        START_PAGE_CACHE_KEY = SUBJECT_CACHE_KEY + "_startPage";
        START_PAGE_PORT_CACHE_KEY = SUBJECT_CACHE_KEY + "_startPage_port";
    }

    public static String getSubjectCacheKey(String versionSub) {
        // A null subject model falls back to "default", so the key is still built before a subject
        // is set.
        return (Global.setting.subjectModel == null ? "default" : Global.setting.subjectModel.toString()) + versionSub + Global.common.config.institutionCode;
    }

    public static void checkActiveCourse(iAsyncCallListener checkActiveCourseListener) {
        // Only the isWaterMelonStyle subject calls the service. The profile is updated and saved
        // only when the response passes checkServiceResponse, and the listener always gets true,
        // so a failed check never blocks the caller.
        if (Global.subjectConfig.isWaterMelonStyle()) {
            DCPService.activeCodeService.checkActiveCourse(new onServiceListener<CheckActiveCourseResponse>() {
                @Override
                public void onFinish(CheckActiveCourseResponse response, Exception error) {
                    if (ServiceUtils.checkServiceResponse(response, error, "")) {
                        Global.user.profile.updateActiveCourseInfo(response);
                        Global.user.profile.save();
                    }
                    checkActiveCourseListener.onFinish(true);
                }
            });
        } else {
            checkActiveCourseListener.onFinish(true);
        }
    }

    public static void updateCustomConfig(final BaseActivity activity, final iAsyncCallListener listener) {
        // All three configs are cleared first. Whatever cacheNoveltyCustomConfig sets, from the
        // network or from cache, is then the only config present.
        Global.var.customConfig = null;
        Global.var.customNoveltyConfig = null;
        Global.var.customNoveltyConfig_V4 = null;

        WaitAllFinishHelper mWaitAllHelper = new WaitAllFinishHelper("WaitAll_UpdateCustomConfig");
        // The V4 waiter is created inside the callback before the first waiter is finished, so at
        // every moment at least one entry is pending. A false result from checkStudentHideModeType
        // is only logged and does not stop the config fetch.
        final iAsyncCallListener wait_checkStudentHideModeType = mWaitAllHelper.newWaitingObj("wait_checkStudentHideModeType");

        ModuleEmptyDataChecker.getInstance().checkStudentHideModeType((success, result) -> {

            if (!success) LSLogUtils.d("checkStudentHideModeType 初始化未完成");

            getMainPageConfig_V4(activity, mWaitAllHelper.newWaitingObj("wait_getMainPageConfig_V4"));
            wait_checkStudentHideModeType.onFinish(true);
        });

        // The final listener is attached last and gets the combined success that
        // WaitAllFinishHelper passes on.
        mWaitAllHelper.setOnFinishListener((success) -> listener.onFinish(success));
    }

    public static void getMainPageConfig_V3(final BaseActivity activity, final iAsyncCallListener finishListener) {
        // The loading view is shown before the request and dismissed inside the cache callback,
        // which runs for both success and failure.
        activity.showLoadingView();
        DCPService.appPagesService.getNoveltyCustomConfig(Global.user.profile.role.toString(), (resp, error) -> {
            // updateCacheKey runs before caching because cacheNoveltyCustomConfig saves under
            // SUBJECT_CACHE_KEY.
            updateCacheKey();
            cacheNoveltyCustomConfig(CUSTOM_CONFIG_TYPE_V3, new iAsyncCallListener() {
                @Override
                public void onFinish(boolean success) {
                    activity.dismissLoadingView();
                    MainDataHelper.initSubModule(null);

                    if (finishListener != null) {
                        finishListener.onFinish(success);
                    }
                }
            }, resp, error);
        });
    }

    public static void getMainPageConfig_V4(final BaseActivity activity, final iAsyncCallListener finishListener) {

        // The English drama purchase query runs alongside the config request and is not awaited.
        // Any failed response sets isBugDrameCourse to false.
        if (Global.subjectConfig.isShowEnglishDrama() ) {
            DCPService.achievementsService.getActivationDeadlineByPaymentType(Global.user.profile.userId, "englishDrama", new onServiceListener<DrameCourseBuyResponse>() {
                @Override
                public void onFinish(DrameCourseBuyResponse resp, Exception error) {
                    if (resp != null && resp.isSucess()) {
                        Global.var.isBugDrameCourse = resp.isActive;
                    } else {
                        Global.var.isBugDrameCourse = false;
                    }
                }
            });
        }

        activity.showLoadingView();
        DCPService.appPagesService.getNoveltyCustomConfig_V4(Global.user.profile.role.toString(), (resp, error) -> {
            if (resp != null && resp.isSucess()) {
                // Global.useUI4 is set from the response before updateCacheKey, and the V4 or V3
                // branch is then chosen by the same flag. Only the V3 branch calls
                // MainDataHelper.initSubModule.
                Global.useUI4 = resp.useUI4();

                if (resp.useUI4()) {
                    updateCacheKey();
                    cacheNoveltyCustomConfig(CUSTOM_CONFIG_TYPE_V4, new iAsyncCallListener() {
                        @Override
                        public void onFinish(boolean success) {
                            activity.dismissLoadingView();
                            if (finishListener != null) {
                                finishListener.onFinish(success);
                            }
                        }
                    }, resp, error);
                } else {
                    updateCacheKey();
                    cacheNoveltyCustomConfig(CUSTOM_CONFIG_TYPE_V3, new iAsyncCallListener() {
                        @Override
                        public void onFinish(boolean success) {
                            activity.dismissLoadingView();
                            MainDataHelper.initSubModule(null);

                            if (finishListener != null) {
                                finishListener.onFinish(success);
                            }
                        }
                    }, resp, error);
                }
            } else {
                LSLogUtils.dAli("getMainPageConfig_V4 "+" resp == null");
                // A failed or missing V4 response forces the old UI and retries with the V3
                // request, which shows and dismisses its own loading view.
                Global.useUI4 = false;
                getMainPageConfig_V3(activity, finishListener);
            }
        });
    }

    /**
     * Applies a config response without a network call or loading view. A failed or null response
     * still goes through V3 caching, which then takes the cache-reading branch of
     * cacheNoveltyCustomConfig.
     */
    public static void updateHomePageData(CustomNoveltyConfigResponse resp) {
        if (resp != null && resp.isSucess()) {
            Global.useUI4 = resp.useUI4();

            if (resp.useUI4()) {
                updateCacheKey();
                cacheNoveltyCustomConfig(CUSTOM_CONFIG_TYPE_V4, (b) -> {
                }, resp, null);
            } else {
                updateCacheKey();
                cacheNoveltyCustomConfig(CUSTOM_CONFIG_TYPE_V3, (b) -> {
                    MainDataHelper.initSubModule(null);
                }, resp, null);
            }
        } else {
            LSLogUtils.dAli("getMainPageConfig_V4 "+" resp == null");
            Global.useUI4 = false;
            updateCacheKey();
            cacheNoveltyCustomConfig(CUSTOM_CONFIG_TYPE_V3, (b) -> {
                MainDataHelper.initSubModule(null);
            }, resp, null);
        }
    }

    /**
     * Unlike the callback in getMainPageConfig_V4, a failed response leaves isBugDrameCourse
     * unchanged.
     */
    public static void initDrameCourseBuyResponse(DrameCourseBuyResponse resp) {
        if (resp != null && resp.isSucess()) {
            Global.var.isBugDrameCourse = resp.isActive;
        }
    }

    /**
     * Reads the stream as UTF-8 text line by line and appends "\n" after each line, so the result
     * always ends with a newline when there is any content, and "\r\n" endings become "\n". An
     * IOException returns what was read so far. The stream is not closed here and stays the
     * caller's to close.
     */
    public static String getString(InputStream is) {

        InputStreamReader isr = null;
        try {
            isr = new InputStreamReader(is, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        BufferedReader br = new BufferedReader(isr);
        String line = "";
        StringBuffer buf = new StringBuffer("");
        try {
            while ((line = br.readLine()) != null) {
                buf.append(line);
                buf.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buf.toString();
    }

    private static final int CUSTOM_CONFIG_TYPE_V3 = 3;
    private static final int CUSTOM_CONFIG_TYPE_V4 = 4;
    /**
     * Settings key of the comma-separated list of every SUBJECT_CACHE_KEY that has held a saved
     * config.
     */
    public static final String CACHED_KEYS = "cached_keys";

    /**
     * MainDataHelper is cleared before either branch. A response counts as usable only when
     * template.areas is non-empty. It is then saved as JSON under SUBJECT_CACHE_KEY and kept in
     * the V3 or V4 global chosen by configType, and any other configType only saves it.
     */
    public static void cacheNoveltyCustomConfig(int configType, final iAsyncCallListener listener, CustomNoveltyConfigResponse resp, Exception error) {
        MainDataHelper.clearAll();

        if (resp != null && resp.template != null && resp.template.areas != null && !resp.template.areas.isEmpty()) {
            Global.setting.saveByKey(SUBJECT_CACHE_KEY, JsonUtils.objToJson(resp));
            updateChchedKeys();

            if (configType == CUSTOM_CONFIG_TYPE_V3) {
                Global.var.customNoveltyConfig = resp;
            } else if (configType == CUSTOM_CONFIG_TYPE_V4) {
                Global.var.customNoveltyConfig_V4 = resp;
            }

        } else {//从cache读取
            LSLogUtils.dTagAli("customNoveltyConfig", JsonUtils.objToJson(resp));

            String cacheKey = getSubjectCacheKey(VERSION_4_SUB);
            try {
                if (!TextUtils.isEmpty(Global.setting.getStringValueByKey(cacheKey))) {
                    Global.var.customNoveltyConfig_V4 = JsonUtils.jsonToObj(Global.setting.getStringValueByKey(cacheKey), CustomNoveltyConfigResponse.class);
                    if (Global.var.customNoveltyConfig_V4 != null && Global.var.customNoveltyConfig_V4.template != null) {
                        // The institution name in the cached template is refreshed from the
                        // current user's adInst title, since a cached copy may hold an older one.
                        Global.var.customNoveltyConfig_V4.template.setInstName(Global.user.adInst.title);
                    }
                    Global.useUI4 = true;
                } else {

                    cacheKey = getSubjectCacheKey(VERSION_3_SUB);
                    if (!TextUtils.isEmpty(Global.setting.getStringValueByKey(cacheKey))) {
                        Global.var.customNoveltyConfig = JsonUtils.jsonToObj(Global.setting.getStringValueByKey(cacheKey), CustomNoveltyConfigResponse.class);
                        if (Global.var.customNoveltyConfig != null && Global.var.customNoveltyConfig.template != null) {
                            Global.var.customNoveltyConfig.template.setInstName(Global.user.adInst.title);
                        }

                        Global.useUI4 = false;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The listener always gets true, whether data came from the network, from the cache or
        // from neither.
        if (listener != null) {
            listener.onFinish(true);
        }

    }

    /**
     * Adds SUBJECT_CACHE_KEY to the list only when it is not already there. Example: "a_new_X"
     * plus the key "b_new_v4_X" gives "a_new_X,b_new_v4_X", and a second call with "b_new_v4_X"
     * changes nothing.
     */
    public static void updateChchedKeys() {
        StringBuilder keys = new StringBuilder();
        String cached_keys = Global.setting.getStringValueByKey(CACHED_KEYS);
        if (!TextUtils.isEmpty(cached_keys)) {
            LSLogUtils.d("Key cached : " + cached_keys);
            if (!Arrays.asList(cached_keys.split(",")).contains(SUBJECT_CACHE_KEY)) {
                keys.append(cached_keys).append(",").append(SUBJECT_CACHE_KEY);

                Global.setting.saveByKey(CACHED_KEYS, keys.toString());
                LSLogUtils.d("Key new : " + SUBJECT_CACHE_KEY);
            }
        } else {
            keys.append(SUBJECT_CACHE_KEY);
            Global.setting.saveByKey(CACHED_KEYS, keys.toString());
            LSLogUtils.d("Key new : " + SUBJECT_CACHE_KEY);
        }
    }

    public static long getAvailableBytes(String path) {
        try {
            File file = new File(path);

            // A missing directory is created first so that StatFs is given an existing path.
            if (!file.exists()) {
                file.mkdirs();
            }

            StatFs statFs = new StatFs(file.getPath());

            long blockSize = statFs.getBlockSizeLong();
            long availableBlocks = statFs.getAvailableBlocksLong();

            // Free bytes are available blocks times block size, e.g. 1000 blocks of 4096 bytes
            // give 4,096,000. Any exception returns -1, which callers must handle.
            return availableBlocks * blockSize;
        } catch (Exception e) {
            //不抛出异常，而是记录，方便排查问题
            LSLogUtils.dAli("获取可用空间时出错：" + e.getMessage()+"，文件目录："+path);
            return -1;
        }
    }

    public static void showToast(final Context context, final String text, final int duration) {

        // Toasts must be shown on the main thread. From any other thread the toast is posted to
        // the main handler and shows later.
        if (isMainThread()) {
            ToastUtils.makeText(context, text, duration).show();
        } else {
            // 不是在主线程，切换到主线程显示
            Global.var.mainthreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.makeText(context, text, duration).show();
                }
            });
        }
    }

    public static void checkStorageCapacity(BaseActivity baseActivity) {
        PermissionUtils.inst.checkReadWriteStoragePermissions(baseActivity, new iAsyncCallListener() {
            @Override
            public void onFinish(boolean success) {
                if (success) {
                    long nCacheAvailableBytes = KidsUtils.getAvailableBytes(Global.var.cacheRoot);
                    // 30 MiB is 31,457,280 bytes. A -1 from getAvailableBytes is also below this,
                    // so a failed measurement shows the dialog too. Without storage permission
                    // nothing happens.
                    long nMinimumStorage = 30 * 1024 * 1024;//至少30M
                    LSLogUtils.d("checkStorageCapacity cacheRoot " + Global.var.cacheRoot + "  可用空间 " + nCacheAvailableBytes);
                    if (nCacheAvailableBytes < nMinimumStorage) {

                        final MDialog dialog = new MDialog(baseActivity);
                        dialog.setTitle(SkinResourcesUtils.getString(R.string.title_cckjbz));
                        dialog.setMessage(SkinResourcesUtils.getString(R.string.message_dig_check_storage_lack_release_space_restart));
                        dialog.addYesAction(SkinResourcesUtils.getString(R.string.button_wzdl_le), new MDialog.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        dialog.show();
                    }
                }
            }
        });
    }

    public static void runOnCheckDatabaseStorageCapacity(BaseActivity activity, final iAsyncCallListener listener) {

        PermissionUtils.inst.checkReadWriteStoragePermissions(activity, new iAsyncCallListener() {
            @Override
            public void onFinish(boolean success) {
                if (success) {

                    long nCacheAvailableBytes = KidsUtils.getAvailableBytes(Global.var.dbRoot);
                    // Here, unlike checkStorageCapacity, a failed measurement counts as unlimited
                    // space, so the listener goes on.
                    if (-1 == nCacheAvailableBytes) { //获取可用空间失败时，认为存储正常
                        LSLogUtils.d("checkDatabaseStorageCapacity dbRoot " + Global.var.dbRoot + "  可用空间 -1 ，设置为 Long.MAX_VALUE");
                        nCacheAvailableBytes = Long.MAX_VALUE;
                    } else {
                        LSLogUtils.d("checkDatabaseStorageCapacity dbRoot " + Global.var.dbRoot + "  可用空间 " + nCacheAvailableBytes);
                    }
                    // The limit is strictly more than 100 MiB (104,857,600 bytes). The listener
                    // runs inside the try, so an SQLiteFullException thrown by the work it does
                    // shows the storage dialog instead of propagating.
                    if (nCacheAvailableBytes > 100 * 1024 * 1024) {// above 100M
                        try {
                            listener.onFinish(true);
                        } catch (SQLiteFullException e) {
                            e.printStackTrace();
                            showStorageFullDialog(activity);
                        }
                    } else {
                        // Too little space reports false before the dialog. Missing permission
                        // reports false with no dialog.
                        listener.onFinish(false);
                        showStorageFullDialog(activity);
                    }
                } else {
                    listener.onFinish(false);
                }
            }
        });
    }

    public static void showStorageFullDialog(BaseActivity activity) {
        // Nothing is shown when the activity is not in the foreground. runOnUiThread lets this be
        // called from any thread.
        if (!activity.isForegroud()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final MDialog dialog = new MDialog(activity);
                dialog.setTitle(SkinResourcesUtils.getString(R.string.title_cckjbz));
                dialog.setMessage(SkinResourcesUtils.getString(R.string.message_dig_check_storage_lack_release_space_restart));
                dialog.addYesAction(SkinResourcesUtils.getString(R.string.button_wzdl_le), new MDialog.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * Set to force a subject type on the next startUp or updateStartup, which apply it once and
     * reset it to null.
     */
    public static eSubjectType sSubjectTypeForTest = null;

    /**
     * 获取复杂环境下网站的名字
     */
    public static String getWebsiteName(String domain) {
        // Maps a fixed set of base URLs to short labels by exact string match, so the scheme and
        // trailing slash must match. Any other value is returned unchanged.
        if (domain.equals("https://s2.app.example/")) {
            return "240";
        } else if (domain.equals("https://gs.app.example/")) {
            return "gs";
        } else if (domain.equals("https://192.168.10.167/")) {
            return "167";
        } else if (domain.equals("https://school.partner.example/")) {
            return "4";
        } else if (domain.equals("https://203.0.113.45/")) {
            return "45";
        } else if (domain.equals("https://203.0.113.161/")) {
            return "161";
        }
        return domain;
    }

    /**
     * 清除所有资源
     */
    public static void closeApp() {
        // All activities are finished first. Resetting the book and lesson version checks then
        // makes a later start check versions again.
        Global.common.activityStack.finishAllActivities();

        Global.bookManager.resetVersionCheck();
        Global.lessonManager.resetVersionCheck();
    }

    public static String getFlagLectureType(eLectureType eLectureType, eAssignType assignType) {
        // A null lecture type gives an empty label. For public_course the label depends on
        // assignType, and any type not listed falls to the default label.
        if (eLectureType == null) {
            return "";
        }
        switch (eLectureType) {
            case one_to_one_live:
                return SkinResourcesUtils.getString(R.string.description_online_one_to_one);
            case one_to_many_live:
                return SkinResourcesUtils.getString(R.string.title_online_one_to_many);
            case public_course:
                if (assignType == eAssignType.inst) {
                    return SkinResourcesUtils.getString(R.string.button_live_school);
                }
                return SkinResourcesUtils.getString(R.string.description_xsbj);
            case live:
                return SkinResourcesUtils.getString(R.string.description_xsbj);
            case foreign_teacher_offline:
                return SkinResourcesUtils.getString(R.string.title_dual_teacher);
            default:
                return SkinResourcesUtils.getString(R.string.description_x_xia);
        }
    }

    /**
     * 从action中取出bean
     */
    public static <T> T resultFromIntent(Intent action, Class<T> tClass) {
        // The extra name defaults to the class name, matching resultToIntent's default only when
        // the stored object's runtime class is exactly tClass.
        return resultFromIntent(action, tClass, tClass.getName());
    }

    public static <T> T resultFromIntent(Intent action, Class<T> tClass, String name) {
        if (action != null) {
            String json = action.getStringExtra(name);
            if (json != null) {
                // The extra holds JSON written by Gson, so tClass must be a type Gson can build
                // from it. A missing extra or a null Intent gives null.
                return new Gson().fromJson(json, tClass);
            }
        }
        return null;
    }


    public static void resultToIntent(Intent action, Object object) {
        // The extra name is the runtime class name of the object, which can be a subclass of the
        // type the reader asks for.
        resultToIntent(action, object, object.getClass().getName());
    }

    public static void resultToIntent(Intent action, Object object, String name) {
        // A null object adds no extra, so a reader using the same name then gets null.
        if (object != null) {
            action.putExtra(name, new Gson().toJson(object));
        }
    }

    public static boolean showLevelTest(String url) {
        // All three must hold: the institution and the subject both have a level test, and the URL
        // is non-empty.
        return Global.user.adInst.hasLevelTest && Global.subjectConfig.hasLevelTest && !TextUtils.isEmpty(url);
    }

    public static String getInput(EditText editText) {
        if (editText.getText() == null) {
            return null;
        } else {
            return editText.getText().toString();
        }
    }

    public static boolean isNumeric(String str) {
        // Scans from the last character to the first. An empty string returns true, and
        // Character.isDigit also accepts non-ASCII Unicode digits.
        for (int i = str.length(); --i >= 0; ) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 建议用法
     * try {
     * checkNotNull(无论是参数还是返回值) = 非空判断();
     * } catch (NullPointerException e) {
     * e.printStackTrace();
     * }
     * 使用这种方式，可以保证即使程序真的为空，也不会崩 --- 并且log能够明确告知是哪一行的判断
     */
    public static <T> T checkNotNull(T t) {
        // Throws only in debuggable builds. Otherwise a null is returned as is and the caller must
        // still handle it.
        if (null == t && Global.var.isApkDebuggable) {
            //生成一个空指针
            throw new NullPointerException();
        }
        return t;
    }
}
