/*
 * Caches lesson records (LessonDB) in memory, fetches lessons and AGC content from the services,
 * and downloads their media so a Lesson can be opened offline. Lookups go through getLessonDB: the
 * memory map first, then a set of keys known to be absent, then the lesson table. The prepare
 * methods fetch the server copy, start one download per media file, wait on WaitAllFinishHelper
 * counters, then save to the table, cache the record and report through the caller's listener. The
 * class also keeps per-lesson show ids (LessonExtra) and the current user's per-lesson progress
 * flags (UserLessonExtra) in maps mirrored to tables. initManager must run first, and any keyed
 * lookup reads Global.user.profile.userId, so it needs a logged-in user.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.ActivityStack;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.WaitAllFinishHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.CommonGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader.eDownloadQuene;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader.iLoadingFinishListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.progress.iGroupProgressListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.tracking.iTimeTrackerCreator;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ServiceParam;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.AgcAudioItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.LessonResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.MusicScoreInfo;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SLesson;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SSimpleLesson;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SAgcContent;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.LectureLiveContent;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.logger.Logger;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.LoadingDialog.DownProgress;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.downloadedfile.LoadFileResult;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.BVStoryLesson;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.book.Lesson;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.book.LessonDB;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.book.LessonDBItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.iBVStory;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table.LessonExtra;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table.LessonExtraRow;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table.LessonRow;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table.UserLessonExtra;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table.UserLessonExtraRow;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.KidsUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Single manager for lesson caching and per-lesson extras. It takes part in app-wide cache
 * clearing through clearCache, which it implements for iCacheListener.
 */
public class LessonManager implements iCacheListener {

    /**
     * Set only by initManager. It is used for toasts, service-response checks and the external
     * files directory in pptData, so it is null until initManager has run.
     */
    private Context mContext;

    /**
     * Positive cache keyed by getRowKey strings. The values are the live LessonDB objects, so a
     * change made by one caller, such as invalidlesson setting lessonVersion to -1, is seen by
     * every later getLessonDB caller. getLessonMap exposes this map itself.
     */
    private Map<String, LessonDB> mLessonMap = new HashMap<>();
    /**
     * Negative cache of row keys with no lesson-table row, so getLessonDB can answer null without
     * querying again. Keys enter through a failed lookup, removeLesson or clearCache. They leave
     * only when a prepare download succeeds or saveSLesson stores the lesson.
     */
    private Set<String> mLessonNotDownloadSet = new HashSet<>();
    /**
     * Time each row key was last confirmed against the server. needCheckLessonVersion measures the
     * age of this entry to decide whether a ready local copy may be used without asking the
     * server.
     */
    private Map<String, Date> mLessonVersionCheckTime = new HashMap<>();
    /**
     * LessonExtra rows (latest show id per lesson), keyed by lessonId alone and not tied to a
     * user. initManager loads them, and updateLatestShowOfLesson keeps the map and the table in
     * step.
     */
    private Map<String, LessonExtra> mLessonExtraMap = new HashMap<>();
    /**
     * Current user's progress flags keyed by lessonId only. The map is cleared on login, logout
     * and profile load, so entries always belong to whoever loaded it last. It is synchronized
     * because saveMyLessonExtraMapImp can fill it from a pool thread while UI code reads and
     * writes single entries.
     */
    private Map<String, UserLessonExtra> mMyLessonExtraMap = Collections.synchronizedMap(new HashMap<>());

    public final String TAG = getClass().getSimpleName();


    /**
     * Must be called before the other methods. It stores the context, loads every LessonExtra row,
     * and loads the user's extras when a user is already present.
     */
    public void initManager(Context context) {
        mContext = context;

        for (LessonExtra le : LessonExtraRow.queryAll()) {
            // Rows without a lessonId are skipped, because a HashMap would accept null as a key
            // and mix them under one entry.
            if (le.lessonId != null) {
                mLessonExtraMap.put(le.lessonId, le);
            }
        }

        // Only Global.user is checked for null; its profile is dereferenced directly.
        if(Global.user != null){
            userGetProfileLoadCache(Global.user.profile.userId);
        }
    }

    /**
     * Same work as userGetProfileLoadCache. An empty or null userId leaves the map empty until a
     * later load.
     */
    public void userLogined(String userId) {
        //缓存在登录后清空
        mMyLessonExtraMap.clear();
        if(!TextUtils.isEmpty(userId)) {
            saveMyLessonExtraMap(userId);
        }
    }

    /**
     * Drops every cached flag, then refills from the table for this user. On the main thread the
     * refill runs later on the pool (see saveMyLessonExtraMap), so the map may still be empty when
     * this returns.
     */
    public void userGetProfileLoadCache(String userId) {
        mMyLessonExtraMap.clear();
        if(!TextUtils.isEmpty(userId)) {
            saveMyLessonExtraMap(userId);
        }
    }

    /**
     * Table reads are moved off the main thread. Called from any other thread the load runs
     * inline, which is what lets checkLessonExtra reload synchronously inside its pool task.
     */
    private void saveMyLessonExtraMap(final String userId) {
        if(checkMainThread()) {
            Global.var.threadPool.execute(new Runnable() {
                @Override
                public void run() {
                    saveMyLessonExtraMapImp(userId);
                }
            });
        } else {
            saveMyLessonExtraMapImp(userId);
        }
    }

    /**
     * Adds rows without clearing, so callers clear the map first. A row for a lessonId already
     * present replaces it.
     */
    private void saveMyLessonExtraMapImp(String userId) {
        for (UserLessonExtra le : UserLessonExtraRow.queryAll(userId)) {
            if (le.lessonId != null) {
                mMyLessonExtraMap.put(le.lessonId, le);
            }
        }
    }

    /**
     * Joins user and lesson ids with an underscore. For example, "u1" and "L9" give "u1_L9".
     */
    private String getMyLessonExtraKey(String userId, String lessonId) {
        return String.format("%s_%s", userId, lessonId);
    }

    /**
     * Compares the main Looper with this thread's Looper. A pool thread that never prepared a
     * Looper gets null from myLooper and so counts as off the main thread.
     */
    private boolean checkMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }



    /**
     * Only the in-memory flags are dropped; the user's table rows stay and are reloaded on the
     * next login or profile load.
     */
    public void userLogout() {
        mMyLessonExtraMap.clear();
    }

    /**
     * Same as the EduLesson lookup with an explicit version; the version is passed through
     * unchanged.
     */
    @Deprecated
    public Lesson getLesson(String serverId, String id, int version) {
        return getLesson(serverId, id, eContentType.EduLesson, version);
    }

    /**
     * Looks up version 0 of an EduLesson.
     */
    public Lesson getLesson(String serverId, String id) {
        return getLesson(serverId, id, eContentType.EduLesson, 0);
    }

    /**
     * Returns a new Lesson wrapper around the cached LessonDB on every call, or null when
     * getLessonDB finds nothing.
     */
    public Lesson getLesson(String serverId, String id, eContentType contentType, int version) {
        LessonDB ldb = getLessonDB(serverId, id, contentType, version);
        if (ldb == null)
            return null;

        return new Lesson(ldb);
    }

    /**
     * Builds the cache key from the user, server, id, content type and version. For example, user
     * "u1", server "s1", id "L9", type T and version 3 give "u1_s1_L9_" + String.valueOf(T) +
     * "_3". A null serverId becomes the text "null". The key includes the user, so one user's
     * cached lessons are never found under another's key, and the method fails when Global.user is
     * null.
     */
    private String getRowKey(String serverId, String id, eContentType contentType, int lessonVersion) {
        return String.format("%s_%s_%s_%s_%s", Global.user.profile.userId, serverId, id, String.valueOf(contentType), String.valueOf(lessonVersion));
    }

    /**
     * Resolves in this order: memory map, negative set, lesson table for the exact version, then
     * version 0 for types other than EduLesson. Whatever is found is cached under the requested
     * key. For example, an Agc lesson asked for at version 5 but stored only as version 0 is
     * returned and cached under the "..._5" key.
     */
    public LessonDB getLessonDB(String serverId, String id, eContentType contentType, int version) {
        // A null id returns null before any key is built.
        if (id == null)
            return null;

        LessonDB ldb = mLessonMap.get(getRowKey(serverId, id, contentType, version));
        if (ldb != null)
            return ldb;

        // A key recorded as missing is not queried again, so a row written to the table by other
        // code stays invisible here until this key is removed from the set.
        if (mLessonNotDownloadSet.contains(getRowKey(serverId, id, contentType, version)))
            return null;

        ldb = LessonDB.queryLessonById(serverId, id, contentType, version);

        // EduLesson lookups are version-exact; other types accept the version-0 row as a fallback.
        if (contentType != eContentType.EduLesson && ldb == null) {
            ldb = LessonDB.queryLessonById(serverId, id, contentType, 0);
        }

        if (ldb == null) {
            // The miss is remembered under the requested key, not under the version-0 key used for
            // the fallback.
            mLessonNotDownloadSet.add(getRowKey(serverId, id, contentType, version));
            return ldb;
        }

        mLessonMap.put(getRowKey(serverId, id, contentType, version), ldb);

        return ldb;
    }

    /**
     * Opens from the local copy when it is complete and its version was checked recently.
     * Otherwise it fails when offline, checks free storage when a foreground activity exists, and
     * hands off to downloadLesson. onFinishListener is called once on every path shown here.
     */
    public void prepareOpenLesson(final ServiceParam serviceParam, final String lessonId, final int lessonVersion, final boolean includeVideo, final iTimeTrackerCreator timeCreator, final iGroupProgressListener progressListener, final iLoadingFinishListener<Lesson> onFinishListener) {
        final String serverId = serviceParam.serverId;
        final LessonDB lessonDb = getLessonDB(serverId, lessonId, eContentType.EduLesson, lessonVersion);
        boolean databaseReady = false;
        if (lessonDb != null) {
            // A copy counts as ready when isDownloaded is true, or isDownloadedAndVide when the
            // caller also needs the video.
            databaseReady = lessonDb.isDownloaded();
            if (includeVideo)
                databaseReady = lessonDb.isDownloadedAndVide();
        }
        // needCheckLessonVersion returns false when offline, so a ready local copy opens offline
        // even if it was never version-checked. Online, the copy is used only while its check time
        // is younger than versionCheckInterval.
        if (lessonDb != null && databaseReady && !needCheckLessonVersion(getRowKey(serverId, lessonId, eContentType.EduLesson, lessonVersion))) {
            onFinishListener.onFinish(true, new Lesson(lessonDb));
            return;
        }

        // Reached only when the local copy is missing, incomplete or due for a check. Offline, the
        // listener gets false and a long toast asks the user to restore the network.
        if (!Global.common.isOnlineMode()) {
            onFinishListener.onFinish(false, null);
            ToastUtils.makeText(Global.context, SkinResourcesUtils.getString(R.string.message_tst_current_offine_mode_confirm_network_restart), Toast.LENGTH_LONG).show();
            return;
        }

        // The storage check needs a live activity to show its prompt. Without one, the free byte
        // count of the database root is logged and the download starts anyway.
        BaseActivity topActivity = CommonGlobal.sInst.activityStack.topActivity();
        if (topActivity != null && ActivityStack.isActivityActive(topActivity)) {
            KidsUtils.runOnCheckDatabaseStorageCapacity(topActivity, new iAsyncCallListener() {
                @Override
                public void onFinish(boolean enableToDownLoad) {
                    if (enableToDownLoad) {
                        downloadLesson(serviceParam, lessonId, lessonVersion, includeVideo, timeCreator, progressListener, onFinishListener, lessonDb, serverId);
                    } else {
                        onFinishListener.onFinish(false, null);
                    }
                }
            });
        } else {
            LSLogUtils.eAli("prepareOpenLesson-尝试检查手机剩余空间时未获取到Activity，剩余空间为：" + KidsUtils.getAvailableBytes(Global.var.dbRoot));
            downloadLesson(serviceParam, lessonId, lessonVersion, includeVideo, timeCreator, progressListener, onFinishListener, lessonDb, serverId);
        }

    }

    /**
     * Fetches the server copy and, off the callback thread, either reuses a matching local copy or
     * downloads all media into a new LessonDB. helper counts every media download plus the
     * database save. musicscoreHelper counts the score files, and its completion triggers the
     * save. helper's listener therefore runs only after the record has been written, and it caches
     * the record and reports to the caller.
     */
    private void downloadLesson(final ServiceParam serviceParam, final String lessonId, final int lessonVersion, final boolean includeVideo, final iTimeTrackerCreator timeCreator, final iGroupProgressListener progressListener, final iLoadingFinishListener<Lesson> onFinishListener, final LessonDB lessonDb, final String serverId) {
        DCPService.lessonService.getLesson(serviceParam, lessonId, lessonVersion, timeCreator, (response, exception) -> {
               // The lessons list is read only after the response check passes, thanks to
               // short-circuit evaluation. An empty list takes the failure branch below.
               if (ServiceUtils.checkServiceResponse(mContext, response, exception, SkinResourcesUtils.getString(R.string.message_tst_get_course), false, false)
                       && !response.lessons.isEmpty()) {
                    final WaitAllFinishHelper helper = new WaitAllFinishHelper("prepareOpenLesson");
                    final WaitAllFinishHelper musicscoreHelper = new WaitAllFinishHelper("prepareOpenMusicScore");

                    Global.var.threadPool.execute(() -> {
                        // Only the first lesson of the response is used.
                        SLesson sLesson = response.lessons.get(0);
                        // A mismatch between a requested non-zero version and the server's version
                        // is only logged. Work continues with the server's content.
                        if (lessonVersion != 0 && lessonVersion != sLesson.lessonVersion)
                            //check version
                            LSLogUtils.logicError("LessonManger", "get lesson, version is not match, id: %s, request version: %d, response version: %d", lessonId, lessonVersion, sLesson.lessonVersion);

                        // From here on sLesson carries the requested version. The comparison with
                        // the local copy, the cache keys and the version-manager update below all
                        // use it; a request for version 0 is stored as version 0.
                        sLesson.lessonVersion = lessonVersion;

                        Global.lessonVersionManager.updateVersion(lessonId, eContentType.EduLesson, sLesson.lessonVersion);

                        // Reuse path: a local copy of the same version that is fully downloaded
                        // (with video when needed) gets fresh metadata and is returned. Any other
                        // local copy is deleted, both row and files, before the new download
                        // starts.
                        if (lessonDb != null) {
                            boolean needVideo = lessonDb.video != null && includeVideo;
                            boolean databaseReady = lessonDb.isDownloaded();
                            if (needVideo) {
                                databaseReady = lessonDb.isDownloadedAndVide();
                            }
                            if (lessonDb.lessonVersion == sLesson.lessonVersion && databaseReady) {
                                // Evaluation support is switched on only when the server sent at
                                // least one transText.
                                lessonDb.setSupportEvaluate(sLesson.transTexts != null && sLesson.transTexts.size() > 0);
                                updateLesson(serverId, sLesson);
                                // The reuse result is delivered through messageHandler rather than
                                // on this pool thread.
                                Global.var.messageHandler.post(() -> onFinishListener.onFinish(true, new Lesson(lessonDb)));
                                lessonVersionChecked(serverId, lessonId, eContentType.EduLesson, sLesson.lessonVersion);
                                if (lessonVersion != sLesson.lessonVersion) {
                                    lessonVersionChecked(serverId, lessonId, eContentType.EduLesson, sLesson.lessonVersion);
                                }
                                return;
                            } else {
                                // removeLesson also puts the key into the negative set and drops
                                // its check time. The success branch of helper's listener takes
                                // the key out of the set again.
                                removeLesson(serverId, lessonId, sLesson.getContentType(), sLesson.lessonVersion);
                            }
                        }

                        LSLogUtils.d(TAG, String.format("%s -> prepareOpenLesson getLesson onFinish: updateLessonCache", lessonId));
                        // Built from server data only; it is not written to the table until
                        // musicscoreHelper finishes.
                        final LessonDB ldb = new LessonDB(sLesson);

                        if (ldb.audio != null) {
                            // Each waiting object is registered before its download starts, so the
                            // helper counts it even if the download completes at once.
                            final iAsyncCallListener fWaiting1 = helper.newWaitingObj("waitAudio");
                            Global.downloadedFileManager.loadFile(ldb.audio.fileUrl, false, eDownloadQuene.priority, timeCreator, progressListener, new iLoadingFinishListener<LoadFileResult>() {
                                @Override
                                public void onFinish(final boolean success, final LoadFileResult result) {
                                    if (!success) {
                                        LSLogUtils.d("下载失败了   音频有问题 -> 音频地址是  ", ldb.audio.fileUrl);
                                    }
                                    // Audio is converted only when conversion is enabled and the
                                    // lesson has point-read data. The waiter gets the download
                                    // result, and convertAudio's own result is ignored.
                                    if (Global.isNeedConvertAudio2Wav() && sLesson.pointReads != null && sLesson.pointReads.size() > 0) {
                                        // 对音频文件进行转换。
                                        convertAudio(result.targetFile, new iAsyncCallListener() {
                                            @Override
                                            public void onFinish(boolean success2) {
                                                fWaiting1.onFinish(success);
                                            }
                                        });
                                    } else {
                                        fWaiting1.onFinish(success);
                                    }
                                }
                            });
                        }

                        if (ldb.cover != null) {
                            final iAsyncCallListener fWaiting1Cover = helper.newWaitingObj("waitCover");
                            Global.downloadedFileManager.loadFile(ldb.cover.fileUrl, false, eDownloadQuene.priority, timeCreator, progressListener, new iLoadingFinishListener<LoadFileResult>() {
                                @Override
                                public void onFinish(final boolean success, final LoadFileResult result) {
                                    // A cover failure never fails the lesson: the waiter is always
                                    // finished with true.
                                    fWaiting1Cover.onFinish(true);
                                }
                            });
                        }

                        // One waiter per picture. index is copied into a final local so the
                        // failure log can name which picture failed.
                        for (int i = 0; i < ldb.pictures.size(); i++) {
                            final int index = i;
                            final LessonDBItem item = ldb.pictures.get(i);
                            final iAsyncCallListener fWaiting2 = helper.newWaitingObj("waitLesson");
                            Global.downloadedFileManager.loadFile(item.fileUrl, false, eDownloadQuene.priority, timeCreator, progressListener, new iLoadingFinishListener<LoadFileResult>() {
                                @Override
                                public void onFinish(boolean success, LoadFileResult result) {
                                    fWaiting2.onFinish(success);
                                    if (!success) {
                                        LSLogUtils.d("下载失败了   第 " + index + "张图片有问题%s -> 图片地址是  ", item.fileUrl);
                                    }
                                }
                            });
                        }

                        // The main video, and the timeline's background audio that goes with it,
                        // are fetched only when the caller asked for video. Background audio
                        // always reports true.
                        if (ldb.video != null && includeVideo) {
                            final iAsyncCallListener fwaitMovie = helper.newWaitingObj("waitVideo");
                            Global.downloadedFileManager.loadFile(ldb.video.fileUrl, false, eDownloadQuene.priority, timeCreator, progressListener, new iLoadingFinishListener<LoadFileResult>() {
                                @Override
                                public void onFinish(boolean success, LoadFileResult result) {
                                    fwaitMovie.onFinish(success);
                                    if (!success) {
                                        LSLogUtils.d("下载失败了   视频有问题 -> 视频地址是  ", ldb.video.fileUrl);
                                    }
                                }
                            });
                            if (ldb.ugcTimeline != null && !TextUtils.isEmpty(ldb.ugcTimeline.backgroundAudioUrl)) {
                                final iAsyncCallListener fwaitbgAudio = helper.newWaitingObj("waitBgAudio");
                                Global.downloadedFileManager.loadFile(ldb.ugcTimeline.backgroundAudioUrl, false, eDownloadQuene.priority, timeCreator, progressListener, new iLoadingFinishListener<LoadFileResult>() {
                                    @Override
                                    public void onFinish(boolean success, LoadFileResult result) {
                                        fwaitbgAudio.onFinish(true);
                                    }
                                });
                            }
                        }
                        // The lecture archive is unpacked only after its download succeeds, by
                        // pptData on a pool thread, and pptData finishes waitTransFile itself.
                        // This outer check ensures the lectureContent and URL that pptData tests
                        // are non-null. A failed download finishes the waiter with false at once.
                        if (ldb.lectureContent != null && !TextUtils.isEmpty(ldb.lectureContent.txTranscodeCompressFileUrl)) {
                            final iAsyncCallListener waitTransFile = helper.newWaitingObj("waitTransFile");
                            Global.downloadedFileManager.loadFile(ldb.lectureContent.txTranscodeCompressFileUrl, false, eDownloadQuene.priority, timeCreator, progressListener, new iLoadingFinishListener<LoadFileResult>() {
                                @Override
                                public void onFinish(boolean success, LoadFileResult result) {
                                    if (!success) {
                                        LSLogUtils.d("下载失败了   lectureContent有问题 -> lectureContent地址是  ", ldb.lectureContent.txTranscodeCompressFileUrl);
                                    }
                                    if (success) {
                                        //下载完成
                                        Global.var.threadPool.execute(() -> pptData(mContext, ldb, waitTransFile));
                                    } else {
                                        //下载失败
                                        waitTransFile.onFinish(false);
                                    }
                                }
                            });
                        }
                        // Whether or not a score exists, every branch registers at least one
                        // waiting object with musicscoreHelper before its finish listener is set.
                        if (ldb.musicScore != null) {
                            if (!TextUtils.isEmpty(ldb.musicScore.scoreFile)) {
                                final iAsyncCallListener fMusicScoreFile = musicscoreHelper.newWaitingObj("waitMusicScoreFile");
                                Global.downloadedFileManager.loadFile(ldb.musicScore.scoreFile, false, eDownloadQuene.priority, timeCreator, progressListener, new iLoadingFinishListener<LoadFileResult>() {
                                    @Override
                                    public void onFinish(boolean success, LoadFileResult result) {
                                        // The remote score URL is replaced by the local target
                                        // path, so the record saved later points at the downloaded
                                        // file. The waiter always reports true.
                                        ldb.musicScore.scoreFile = result.targetFile;
                                        fMusicScoreFile.onFinish(true);
                                    }
                                });
                            } else {
                                final iAsyncCallListener fMusicScoreNone = musicscoreHelper.newWaitingObj("noWaitMusicScore");
                                fMusicScoreNone.onFinish(true);
                            }
                            // Each accompaniment with a non-empty audio URL is downloaded and its
                            // URL replaced by the local path. Null items and items without audio
                            // are skipped.
                            if (ldb.musicScore.accompaniment != null && ldb.musicScore.accompaniment.size() > 0) {
                                for (int i = 0; i < ldb.musicScore.accompaniment.size(); i++) {
                                    final int index = i;
                                    final MusicScoreInfo.Accompaniment item = ldb.musicScore.accompaniment.get(index);
                                    if (item != null && !TextUtils.isEmpty(item.audio)) {
                                        final iAsyncCallListener fWaiting2 = musicscoreHelper.newWaitingObj("waitMusicScoreAudio");
                                        Global.downloadedFileManager.loadFile(item.audio, false, eDownloadQuene.priority, timeCreator, progressListener, new iLoadingFinishListener<LoadFileResult>() {
                                            @Override
                                            public void onFinish(boolean success, LoadFileResult result) {
                                                item.audio = result.targetFile;
                                                fWaiting2.onFinish(true);
                                            }
                                        });
                                    }
                                }
                            }
                        } else {
                            final iAsyncCallListener fMusicScoreNone = musicscoreHelper.newWaitingObj("noWaitMusicScore");
                            fMusicScoreNone.onFinish(true);
                        }
                        // Registered on helper before the save is scheduled, so helper's final
                        // listener cannot run until fWaitingDb is finished after the save.
                        final iAsyncCallListener fWaitingDb = helper.newWaitingObj("waitSaveToDB");
                        // Runs after all score files are in, ignoring their success flag: the
                        // record is saved with local score paths, the user's lock and related
                        // flags are written, and the DB waiter is finished on the main thread.
                        musicscoreHelper.setOnFinishListener(success -> Global.var.threadPool.execute(() -> {
                                ldb.saveToDB();
                                updateLessonAll(lessonId, sLesson.isLock, sLesson.isRelatedLock, sLesson.hasRelated, sLesson.hasGuideReading);

                                LSLogUtils.d("%s -> prepareOpenLesson getLesson onFinish: updateDb", lessonId);
                                Global.var.mainthreadHandler.post(() -> fWaitingDb.onFinish(true));
                        }));
                        helper.setOnFinishListener(new iAsyncCallListener() {
                            @Override
                            public void onFinish(boolean success) {
                                LSLogUtils.d("%s -> prepareOpenLesson getLesson onFinish: allFinish success=%b", lessonId, success);

                                if (success) {
                                    // Cached and unmarked under the key with
                                    // sLesson.lessonVersion, which equals the requested version
                                    // after the assignment above.
                                    mLessonMap.put(getRowKey(serviceParam.serverId, lessonId, eContentType.EduLesson, sLesson.lessonVersion), ldb);
                                    mLessonNotDownloadSet.remove(getRowKey(serviceParam.serverId, lessonId, eContentType.EduLesson, sLesson.lessonVersion));

                                    // The success result goes through messageHandler, while the
                                    // failure branch below uses mainthreadHandler and also shows a
                                    // toast.
                                    Global.var.messageHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            onFinishListener.onFinish(success, new Lesson(ldb));
                                        }
                                    });
                                    lessonVersionChecked(serverId, lessonId, eContentType.EduLesson, sLesson.lessonVersion);
                                } else {
                                    Global.var.mainthreadHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            onFinishListener.onFinish(success, null);
                                            KidsUtils.showToast(mContext, SkinResourcesUtils.getString(R.string.message_tst_download_course_fail), Toast.LENGTH_SHORT);
                                        }
                                    });
                                }
                            }
                        });
                    });
                } else {
                    // A failed service call or an empty lesson list reports on the service
                    // callback thread and shows the download-failed toast.
                    onFinishListener.onFinish(false, null);
                    KidsUtils.showToast(mContext, SkinResourcesUtils.getString(R.string.message_tst_download_course_fail), Toast.LENGTH_SHORT);
                }
            }
        );
    }

    /**
     * 解压 ZIP 文件到指定目录
     *
     * @param context  应用的上下文, 用于访问 assets 下的资源文件
     * @param zipPath  ZIP 文件在 assets 下的相对路径
     * @param destDir  解压后文件保存的目标路径
     * @throws IOException 如果解压过程中发生 I/O 错误
     */
    private void unzipFromAssets(Context context, String zipPath, String destDir) throws IOException {
        // Copies every entry of an asset ZIP to destDir, using a 4 KB buffer for files and
        // creating directory entries as folders. A file entry's parent folder must already exist,
        // either destDir itself or a directory entry seen earlier, or opening its output stream
        // throws.
        InputStream inputStream = context.getAssets().open(zipPath);
        File destFile = new File(destDir);
        if (!destFile.exists()) {
            destFile.mkdirs(); // 创建目标目录
        }

        ZipInputStream zipIn = new ZipInputStream(inputStream);
        ZipEntry entry;
        while ((entry = zipIn.getNextEntry()) != null) {
            String entryName = entry.getName();
            // 构造文件路径
            File filePath = new File(destDir, entryName);

            if (!entry.isDirectory()) {
                // 写入文件
                byte[] buffer = new byte[4096];
                int read;
                FileOutputStream fos = new FileOutputStream(filePath);
                while ((read = zipIn.read(buffer)) != -1) {
                    fos.write(buffer, 0, read);
                }
                fos.close();
            } else {
                // 如果是目录则创建
                filePath.mkdirs();
            }
            // Closing each entry moves the stream to the start of the next one for getNextEntry.
            zipIn.closeEntry();
        }
        zipIn.close();
    }


    /**
     * 将 assets 目录下的文件复制到内部存储
     *
     * @param context  应用的上下文, 用于访问 assets 下的资源文件
     * @param assetPath 文件在 assets 目录下的路径
     * @param outPath   文件在内部存储中的目标路径
     */
    private void copyAssetFileToStorage(Context context, String assetPath, String outPath) {
        // Copies one asset to outPath with a 1 KB buffer. IOExceptions are printed, not thrown, so
        // the caller cannot tell whether the copy succeeded. Both streams are closed in finally
        // whichever step failed.
        AssetManager assetManager = context.getAssets();
        InputStream in = null;
        FileOutputStream out = null;
        try {
            in = assetManager.open(assetPath); // 打开 assets 下的文件
            File outFile = new File(outPath);
            out = new FileOutputStream(outFile);

            byte[] buffer = new byte[1024]; // 缓冲区
            int bytesRead;
            while ((bytesRead = in.read(buffer)) != -1) {
                out.write(buffer, 0, bytesRead); // 写入内部存储
            }
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close(); // 关闭输入流
                }
                if (out != null) {
                    out.close(); // 关闭输出流
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Turns the downloaded lecture archive into playable files: the local file gets a ".zip"
     * suffix, then unzip extracts it under the app's external files directory in
     * klxt/h5/<txTaskId>. For example, a local file "/x/abc" becomes "/x/abc.zip". callListener is
     * called on each path inside the if, either directly or through the catch.
     */
    private void pptData(Context context, LessonDB ldb, iAsyncCallListener callListener) {
        if(ldb.lectureContent != null && ldb.lectureContent.txTranscodeCompressFileUrl != null)  {
            try {
                String filePath = Global.downloadedFileManager.getLocalFilePath(ldb.lectureContent.txTranscodeCompressFileUrl);
                // An empty local path means the download manager has no file for this URL, so the
                // lecture is reported as failed.
                if (TextUtils.isEmpty(filePath)) { //下载失败
                    callListener.onFinish(false);
                    return;
                }
                File newfile = new File(filePath);
                String newName = newfile.getName() + ".zip";
                // The rename result is not checked. If the rename fails, opening the ".zip" path
                // below throws FileNotFoundException, which is an IOException and so is reported
                // as false by the catch.
                newfile.renameTo(new File(newfile.getParent(), newName));

                String fileZipPath = filePath + ".zip";

                File zipFile = new File(fileZipPath);

                // getExternalFilesDir can return null when shared storage is unavailable.
                // requireNonNull then throws instead of letting a "null" path prefix be built.
                String destDir = Objects.requireNonNull(context.getExternalFilesDir(null)).getAbsolutePath() + File.separator + "klxt" + File.separator + "h5";
                unzip(ldb.lectureContent.txTaskId, new FileInputStream(zipFile), destDir);
                callListener.onFinish(true);

            } catch (IOException e) {
                callListener.onFinish(false);
                // The listener is told of the failure, and the error is only printed.
                e.printStackTrace();
            }
        }
    }

    /**
     * Extracts each entry to destDir/id/entryName, creating parent folders as needed. Entries
     * whose canonical path falls outside destDir are skipped. For example, destDir "/e/klxt/h5",
     * id "T1" and entry "h5/index.html" give "/e/klxt/h5/T1/h5/index.html". A null id becomes a
     * folder named "null".
     */
    private void unzip(String id, FileInputStream fis, String destDir) throws IOException {
        byte[] buffer = new byte[1024];

        // 创建目标目录
        File dir = new File(destDir);
        if (!dir.exists()) {
            dir.mkdirs(); // 创建目录
        }
        // The trailing separator makes the prefix test below exact: a sibling such as
        // "/e/klxt/h5x" does not start with "/e/klxt/h5/" and is rejected.
        String destCanonicalPath = dir.getCanonicalPath() + File.separator;

        ZipInputStream zis = new ZipInputStream(fis);
        try {
        ZipEntry zipEntry = zis.getNextEntry();

        while (zipEntry != null) {
            String fileName = zipEntry.getName();
            String outPath = destDir + File.separator  + id + File.separator + fileName;
            File newFile = new File(outPath);

            // 跳过会写到目标目录之外的条目
            if (!newFile.getCanonicalPath().startsWith(destCanonicalPath)) {
                zis.closeEntry();
                zipEntry = zis.getNextEntry();
                continue;
            }

            if (zipEntry.isDirectory()) {
                // 确保目录存在
                newFile.mkdirs();
            } else {
                // 确保父目录存在
                File parentFile = newFile.getParentFile();
                // Entries may arrive without their directory entries first, so the file's parent
                // folders are created here.
                if (parentFile != null && !parentFile.exists()) {
                    parentFile.mkdirs();
                }

                // 写入文件内容
                FileOutputStream fos = new FileOutputStream(newFile);
                try {
                    int len;
                    while ((len = zis.read(buffer)) > 0) {
                        fos.write(buffer, 0, len); // 写入到 fos
                    }
                } finally {
                    fos.close(); // 关闭流
                }

                if("h5/index.html".equals(fileName)) {
                    // 读取原始内容
                    String content = readFile(outPath);
                    // 替换域名
                    content = content.replace("https://res.qcloudtiw.com", "../..");
                    content = content.replace("http://res.qcloudtiw.com", "../..");
                    content = content.replace("//res.qcloudtiw.com", "../..");
                    content = content.replace("player-beta.js", "player.js");
                    // 写回修改后的内容
                    writeFile(outPath, content);
                }
            }
            zis.closeEntry(); // 关闭当前条目
            zipEntry = zis.getNextEntry(); // 获取下一个条目
        }
        } finally {
            zis.close(); // 关闭流
        }
    }

    /**
     * Reads a text file line by line and ends every line with "\n". CRLF endings therefore become
     * LF, and a file without a final newline gains one. On an IOException the error is printed and
     * whatever was read so far is returned.
     */
    private String readFile(String filePath) {
        StringBuilder content = new StringBuilder();
        try (BufferedReader br = new BufferedReader(new FileReader(filePath))) {
            String line;
            while ((line = br.readLine()) != null) {
                content.append(line).append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return content.toString();
    }

    /**
     * FileWriter truncates the file and writes with the platform default charset (UTF-8 on
     * Android), the same charset FileReader uses in readFile. Errors are printed, not thrown.
     */
    private static void writeFile(String filePath, String content) {
        try (BufferedWriter bw = new BufferedWriter(new FileWriter(filePath))) {
            bw.write(content);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     *    只下载声音
     */
    public void prepareOpenLessonOnlyDownAudio(final ServiceParam serviceParam, final String lessonId, final int lessonVersion,  final iTimeTrackerCreator timeCreator, final iGroupProgressListener progressListener, final iLoadingFinishListener<Lesson> onFinishListener) {

        DCPService.lessonService.getLesson(serviceParam, lessonId, lessonVersion, timeCreator, new onServiceListener<LessonResponse>() {
            @Override
            public void onFinish(LessonResponse response, Exception exception) {
                // This overload of the response check takes only the message; a failure reports
                // false on the callback thread without a toast.
                if (ServiceUtils.checkServiceResponse(mContext, response, exception, SkinResourcesUtils.getString(R.string.message_tst_get_course))
                        && response.lessons.size() > 0) {
                        final SLesson sLesson = response.lessons.get(0);
                        if (lessonVersion != 0 && lessonVersion != sLesson.lessonVersion)
                            //check version
                            LSLogUtils.logicError("LessonManger", "get lesson, version is not match, id: %s, request version: %d, response version: %d", lessonId, lessonVersion, sLesson.lessonVersion);

                        // As in downloadLesson, the requested version replaces the server's
                        // version in the record handed back.
                        sLesson.lessonVersion = lessonVersion;
                        final LessonDB lessonDB = new LessonDB(sLesson);
                        final WaitAllFinishHelper helper = new WaitAllFinishHelper("prepareOpenLesson");

                        //下载声音
                        if (lessonDB.audio != null) {
                                final iAsyncCallListener waitAudio = helper.newWaitingObj("waitAudio");
                                Global.downloadedFileManager.loadFile(lessonDB.audio.fileUrl, false, eDownloadQuene.priority, timeCreator, progressListener, new iLoadingFinishListener<LoadFileResult>() {
                                    @Override
                                    public void onFinish(final boolean success, final LoadFileResult result) {

                                        // Conversion runs only when enabled and the lesson has
                                        // point reads. The waiter reports the download result
                                        // whether or not conversion succeeded.
                                        if (Global.isNeedConvertAudio2Wav() && sLesson.pointReads != null && sLesson.pointReads.size() > 0) {
                                            // 对音频文件进行转换。
                                            convertAudio(result.targetFile, new iAsyncCallListener() {
                                                @Override
                                                public void onFinish(boolean success2) {
                                                    waitAudio.onFinish(success);
                                                }
                                            });
                                        } else {
                                            waitAudio.onFinish(success);
                                        }
                                    }
                                });
                        }

                        helper.setOnFinishListener(new iAsyncCallListener() {
                            @Override
                            public void onFinish(boolean success) {
                                if (success) {

                                    Global.var.messageHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            onFinishListener.onFinish(success, new Lesson(lessonDB));

                                        }
                                    });
                                } else {
                                    Global.var.mainthreadHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            onFinishListener.onFinish(success, null);
                                            KidsUtils.showToast(mContext, SkinResourcesUtils.getString(R.string.message_tst_download_course_fail), Toast.LENGTH_SHORT);
                                        }
                                    });
                                }
                            }
                        });
                } else {
                    onFinishListener.onFinish(false, null);
                }
            }
        });
    }

    /**
     * isOpenLesson selects the full download with a local-cache check, or the audio-only fetch
     * that bypasses all caches.
     */
    public void openLesson(final ServiceParam serviceParam, final String lessonId, final int lessonVersion, boolean isOpenLesson, final boolean includeVideo, final iTimeTrackerCreator timeCreator, final iGroupProgressListener progressListener, final iLoadingFinishListener<Lesson> onFinishListener) {
        if (isOpenLesson) {
            prepareOpenLesson(serviceParam, lessonId, lessonVersion, includeVideo, timeCreator, progressListener, onFinishListener);
        } else {
            prepareOpenLessonOnlyDownAudio(serviceParam, lessonId, lessonVersion, timeCreator, progressListener, onFinishListener);
        }
    }

    /**
     * Returns a Lesson straight from server data with no downloads and no caching. The only side
     * effect is recording the requested version in lessonVersionManager. The listener is called on
     * the service callback thread.
     */
    public void openLesson(final ServiceParam serviceParam, final String lessonId, final int lessonVersion, final iTimeTrackerCreator timeCreator, final iGroupProgressListener progressListener, final iLoadingFinishListener<Lesson> onFinishListener) {
        DCPService.lessonService.getLesson(serviceParam, lessonId, lessonVersion, timeCreator, new onServiceListener<LessonResponse>() {
            @Override
            public void onFinish(LessonResponse response, Exception exception) {
                if (ServiceUtils.checkServiceResponse(mContext, response, exception, SkinResourcesUtils.getString(R.string.message_tst_get_course))
                        && response.lessons.size() > 0) {
                        SLesson sLesson = response.lessons.get(0);
                        sLesson.lessonVersion = lessonVersion;

                        Global.lessonVersionManager.updateVersion(lessonId, eContentType.EduLesson, sLesson.lessonVersion);

                        LessonDB ldb = new LessonDB(sLesson);

                        onFinishListener.onFinish(true, new Lesson(ldb));

                } else {
                    onFinishListener.onFinish(false, null);
                }
            }
        });
    }

    /**
     * Conversion is needed only for a non-null story that supports point reading while the global
     * conversion switch is on. The other two overloads apply the same rule to their own types.
     */
    public static boolean needConvertAudio(BVStoryLesson bvStoryLesson) {
        if (bvStoryLesson == null)
            return false;

        return bvStoryLesson.supportPointRead() && Global.isNeedConvertAudio2Wav();
    }

    public static boolean needConvertAudio(iBVStory story) {
        if (story == null)
            return false;

        return story.supportPointRead() && Global.isNeedConvertAudio2Wav();
    }

    public static boolean needConvertAudio(Lesson lesson) {
        if (lesson == null)
            return false;

        return lesson.supportPointRead() && Global.isNeedConvertAudio2Wav();
    }

    /**
     * Reads the audio duration through KidsUtils on a pool thread, then always reports true from
     * that thread. Callers in this class wait for this callback before finishing their download
     * waiter.
     */
    public void convertAudio(final String sourceFilePath, final iAsyncCallListener onFinishListener) {
        Global.var.threadPool.execute(() -> {
                KidsUtils.getAudioDuration(sourceFilePath);
                onFinishListener.onFinish(true);
        });
    }

    /**
     * AGC counterpart of prepareOpenLesson. Unlike that path, it checks neither online mode nor
     * storage and has no check-time shortcut: the server is asked every time. The local copy is
     * looked up at version 0 and reused only when its version matches and isDownloaded is true;
     * video is not considered. Every caller shown here passes includeVideo false.
     */
    private void prepareOpenAgc(final ServiceParam serviceParam, final String id, final eContentType type, final boolean includeVideo, final iTimeTrackerCreator timeCreator, final iGroupProgressListener progressListener, final iLoadingFinishListener<Lesson> onFinishListener) {
        final String serverId = serviceParam.serverId;
        final LessonDB lessonDb = getLessonDB(serverId, id, type, 0);

        DCPService.agcService.getAgc(serviceParam, type, id, (response, exception) -> {
            // The empty message is passed to the response check, and a null content counts as
            // failure.
            if (ServiceUtils.checkServiceResponse(response, exception, "")&&  response.content != null) {
                SAgcContent sAgc = response.content;
                SLesson sLesson = sAgc.toLesson();

                if (lessonDb != null) {
                    if (lessonDb.lessonVersion == sLesson.lessonVersion && lessonDb.isDownloaded()) {
                        // The reuse result is reported directly on the service callback thread,
                        // not posted to a handler.
                        onFinishListener.onFinish(true, new Lesson(lessonDb));

                        lessonVersionChecked(serverId, id, type, sLesson.lessonVersion);
                        return;
                    } else {
                        // This overload removes the version-0 entry, the same key the lookup above
                        // used.
                        removeLesson(serverId, id, sLesson.getContentType());
                    }
                }

                final LessonDB ldb = new LessonDB(sLesson);
                final WaitAllFinishHelper helper = new WaitAllFinishHelper("prepareOpenLesson");

                if (ldb.agcPageItems != null && ldb.agcPageItems.size() > 0) {
                    for (AgcAudioItem item : ldb.agcPageItems) {
                        if (item != null && !TextUtils.isEmpty(item.audioUrl)) {
                            // Each page-audio waiter is named after its URL; the lesson path uses
                            // fixed names instead.
                            final iAsyncCallListener waitAudio = helper.newWaitingObj(item.audioUrl);
                            Global.downloadedFileManager.loadFile(item.audioUrl, false, eDownloadQuene.priority, timeCreator, progressListener, new iLoadingFinishListener<LoadFileResult>() {
                                @Override
                                public void onFinish(boolean success, LoadFileResult result) {
                                    waitAudio.onFinish(success);
                                }
                            });
                        }
                    }
                }

                if (ldb.cover != null) {
                    final iAsyncCallListener waitCover = helper.newWaitingObj("waitCover");
                    Global.downloadedFileManager.loadFile(ldb.cover.fileUrl, false, eDownloadQuene.priority, timeCreator, progressListener, new iLoadingFinishListener<LoadFileResult>() {
                        @Override
                        public void onFinish(boolean success, LoadFileResult result) {
                            // As on the lesson path, a cover failure never fails the AGC content.
                            waitCover.onFinish(true);
                        }
                    });
                }
                for (int i = 0; i < ldb.pictures.size(); i++) {
                    LessonDBItem item = ldb.pictures.get(i);

                    final iAsyncCallListener waitLesson = helper.newWaitingObj("waitLesson");
                    Global.downloadedFileManager.loadFile(item.fileUrl, false, eDownloadQuene.priority, timeCreator, progressListener, new iLoadingFinishListener<LoadFileResult>() {
                        @Override
                        public void onFinish(boolean success, LoadFileResult result) {
                            waitLesson.onFinish(success);
                        }
                    });
                }

                // Every entry of the videos list is always downloaded, separate from the single
                // main video, which is fetched only when includeVideo is set.
                for (int i = 0; i < ldb.videos.size(); i++) {
                    final LessonDBItem item = ldb.videos.get(i);

                    final iAsyncCallListener waitLesson = helper.newWaitingObj("waitVideos");
                    Global.downloadedFileManager.loadFile(item.fileUrl, false, eDownloadQuene.priority, timeCreator, progressListener, new iLoadingFinishListener<LoadFileResult>() {
                        @Override
                        public void onFinish(boolean success, LoadFileResult result) {
                            waitLesson.onFinish(success);
                        }
                    });
                }

                if (ldb.video != null && includeVideo) {
                    final iAsyncCallListener fwaitMovie = helper.newWaitingObj("waitVideo");
                    Global.downloadedFileManager.loadFile(ldb.video.fileUrl, false, eDownloadQuene.priority, timeCreator, progressListener, new iLoadingFinishListener<LoadFileResult>() {
                        @Override
                        public void onFinish(boolean success, LoadFileResult result) {
                            fwaitMovie.onFinish(success);
                        }
                    });
                }

                if (ldb.audio != null && ldb.audio.fileUrl != null) {
                    final iAsyncCallListener fWaiting1 = helper.newWaitingObj("waitAudio");
                    Global.downloadedFileManager.loadFile(ldb.audio.fileUrl, false, eDownloadQuene.priority, timeCreator, progressListener, new iLoadingFinishListener<LoadFileResult>() {
                        @Override
                        public void onFinish(final boolean success, final LoadFileResult result) {
                            fWaiting1.onFinish(success);
                        }
                    });
                }

                // The record is saved right away, before any media download completes, so a table
                // row exists even when the downloads later fail.
                ldb.saveToDB();

                helper.setOnFinishListener((success) -> {
                    if (success) {
                        // The record is cached under the content type reported by the server, but
                        // the negative-set entry removed is the one for the requested type. The
                        // two keys are the same only when those types match.
                        mLessonMap.put(getRowKey(serverId, id, sAgc.contentType, 0), ldb);
                        mLessonNotDownloadSet.remove(getRowKey(serverId, id, type, 0));

                        // The success result is reported on whatever thread the helper calls back
                        // on, while failure is posted to the main thread with a toast.
                        onFinishListener.onFinish(true, new Lesson(ldb));
                        lessonVersionChecked(serverId, id, type, sLesson.lessonVersion);

                    } else {
                        Global.var.mainthreadHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                onFinishListener.onFinish(false, null);
                                KidsUtils.showToast(mContext, SkinResourcesUtils.getString(R.string.message_tst_download_course_fail), Toast.LENGTH_SHORT);
                            }
                        });
                    }
                });
            } else {
                // A failed service call reports false on the callback thread with no toast.
                onFinishListener.onFinish(false, null);
            }
        });
    }

    /**
     * isPrepareOpen downloads everything except the main video before reporting. Otherwise a
     * Lesson is built straight from the server data without downloads or caching.
     */
    public void openAgc(final ServiceParam serviceParam, final String id, final eContentType type, boolean isPrepareOpen, final iTimeTrackerCreator timeCreator, final iGroupProgressListener progressListener, final iLoadingFinishListener<Lesson> onFinishListener) {
        // 获取资源
        if (isPrepareOpen) {
            // 提前预先下载资源并返回
            prepareOpenAgc(serviceParam, id, type, false, timeCreator, progressListener, onFinishListener);
        } else {
            openAgc(serviceParam, id, type, timeCreator, progressListener, onFinishListener);
        }
    }

    /**
     * Wraps the server content in a Lesson without touching the cache, the table or any files. The
     * listener is called on the service callback thread.
     */
    private void openAgc(final ServiceParam serviceParam, final String id, final eContentType type, final iTimeTrackerCreator timeCreator, final iGroupProgressListener progressListener, final iLoadingFinishListener<Lesson> onFinishListener) {
        DCPService.agcService.getAgc(serviceParam, type, id, (response, exception) -> {
            if (ServiceUtils.checkServiceResponse(response, exception, "") && response.content != null) {
                SAgcContent sAgc = response.content;
                SLesson sLesson = sAgc.toLesson();
                LessonDB ld = new LessonDB(sLesson);

                onFinishListener.onFinish(true, new Lesson(ld));

            } else {
                onFinishListener.onFinish(false, null);
            }
        });
    }

    /**
     * Defaults to version 0 and leaves the video out.
     */
    public void prepareOpenLesson(final ServiceParam serviceParam, final String id, final iTimeTrackerCreator timeCreator, final iGroupProgressListener progressListener, final iLoadingFinishListener<Lesson> onFinishListener) {
        prepareOpenLesson(serviceParam, id, 0, timeCreator, progressListener, onFinishListener);
    }

    /**
     * Leaves the video out; the version is passed through.
     */
    public void prepareOpenLesson(final ServiceParam serviceParam, final String id, final int version, final iTimeTrackerCreator timeCreator, final iGroupProgressListener progressListener, final iLoadingFinishListener<Lesson> onFinishListener) {
        prepareOpenLesson(serviceParam, id, version, false, timeCreator, progressListener, onFinishListener);
    }

    /**
     * Both this and prepareOpenAgcStory pass the same Agc type, so they behave identically.
     */
    public void prepareOpenAgcTask(final ServiceParam serviceParam, final String id, final iTimeTrackerCreator timeCreator, final iGroupProgressListener progressListener, final iLoadingFinishListener<Lesson> onFinishListener) {
        prepareOpenAgc(serviceParam, id, eContentType.Agc, false, timeCreator, progressListener, onFinishListener);
    }

    public void prepareOpenAgcStory(final ServiceParam serviceParam, final String id, final iTimeTrackerCreator timeCreator, final iGroupProgressListener progressListener, final iLoadingFinishListener<Lesson> onFinishListener) {
        prepareOpenAgc(serviceParam, id, eContentType.Agc, false, timeCreator, progressListener, onFinishListener);
    }

    /**
     * Public entry for any content type, always without the main video.
     */
    public void prepareOpenAgc(final ServiceParam serviceParam, final String id, final eContentType type, final iTimeTrackerCreator timeCreator, final iGroupProgressListener progressListener, final iLoadingFinishListener<Lesson> onFinishListener) {
        prepareOpenAgc(serviceParam, id, type, false, timeCreator, progressListener, onFinishListener);
    }

    /**
     * Downloads on the normal queue with no time tracker. A null or empty URL returns without
     * calling onFinishListener.
     */
    public void downloadLessonVideo(final String videoUrl, final iGroupProgressListener progressListener, final iLoadingFinishListener<LoadFileResult> onFinishListener) {
        if (videoUrl == null || videoUrl.equals(""))
            return;

        Global.downloadedFileManager.loadFile(videoUrl, false, eDownloadQuene.normal, null, progressListener, onFinishListener);
    }

    /**
     * Both short overloads remove the version-0 entry.
     */
    public void removeLesson(final ServiceParam serviceParams, final String lessonId, final eContentType type) {
        removeLesson(serviceParams.serverId, lessonId, type, 0);
    }

    public void removeLesson(String serverId, String lessonId, eContentType type) {
        removeLesson(serverId, lessonId, type, 0);
    }

    /**
     * Acts only when getLessonDB finds the lesson, and that lookup may itself load and cache it
     * first. The table row is deleted by server, id and type without the version. The files are
     * deleted, the memory entry is replaced by a negative entry, and the check time is dropped.
     */
    public void removeLesson(String serverId, String lessonId, eContentType type, int lessonVersion) {
        LessonDB lessonDb = getLessonDB(serverId, lessonId, type, lessonVersion);
        if (lessonDb != null) {
            LessonRow.deleteLesson(serverId, lessonId, type);
            lessonDb.deleteFileInLesson();

            mLessonMap.remove(getRowKey(serverId, lessonId, type, lessonVersion));
            mLessonNotDownloadSet.add(getRowKey(serverId, lessonId, type, lessonVersion));
            mLessonVersionCheckTime.remove(getRowKey(serverId, lessonId, type, lessonVersion));
        }
    }

    /**
     * Marks the version-0 copy as stale instead of removing it: files are deleted, and the version
     * becomes -1 in memory and in the table. The check time is dropped, so the next
     * prepareOpenLesson goes to the server. There the stored -1 fails to match the requested
     * version, and the lesson is fetched again.
     */
    public void invalidlesson(String serverId, String lessonId, eContentType type) {
        if (lessonId == null) {
            return;
        }

        // A lesson already known to be absent has nothing to invalidate.
        if (mLessonNotDownloadSet.contains(getRowKey(serverId, lessonId, type, 0)))
            return;

        LessonDB ldb = mLessonMap.get(getRowKey(serverId, lessonId, type, 0));
        if (ldb != null) {
            ldb.lessonVersion = -1;
            ldb.deleteFileInLesson();
        }

        LessonDB.updateLessonVersion(lessonId, -1);

        mLessonVersionCheckTime.remove(getRowKey(serverId, lessonId, type, 0));
    }

    /**
     * Deletes every lesson row, extra row and user extra row, and empties every map except the
     * negative set. Each cached record's key is added to that set.
     */
    @Override
    public void clearCache() {
        LessonRow.deleteAll();
        //do not remove the map file, just add them to Non download list
        for (LessonDB ldb : mLessonMap.values()) {
            // The key is rebuilt from the record's own serverId, lessonId and version with the
            // EduLesson type, whatever type it was cached under.
            mLessonNotDownloadSet.add(getRowKey(ldb.serverId, ldb.lessonId, eContentType.EduLesson, ldb.lessonVersion));
        }

        mLessonMap.clear();

        mLessonExtraMap.clear();
        LessonExtraRow.deleteAll();

        mMyLessonExtraMap.clear();
        UserLessonExtraRow.deleteAll();

        mLessonVersionCheckTime.clear();
        // Version numbers kept by lessonVersionManager are cleared as well.
        Global.lessonVersionManager.clearCache();
    }

    /**
     * Decides whether a ready local copy must be confirmed with the server. Offline never checks;
     * an unknown key or one never checked always does. Otherwise the age is compared with
     * versionCheckInterval. For example, if that interval were 600000 ms, a check 660000 ms ago
     * would give 660000 > 600000, so the copy would be checked again.
     */
    private boolean needCheckLessonVersion(String key) {
        if (!Global.common.isOnlineMode())
            return false;

        Date date = null;
        if (key != null) {
            date = mLessonVersionCheckTime.get(key);
        }

        if (date == null)
            return true;

        Date now = new Date();
        long ms = now.getTime() - date.getTime();
        return ms > Global.var.versionCheckInterval;
    }

    /**
     * Marks the key for this exact version as checked now. A check recorded under one version does
     * not cover another.
     */
    public void lessonVersionChecked(String serverId, String lessonId, eContentType type, int lessonVersion) {
        mLessonVersionCheckTime.put(getRowKey(serverId, lessonId, type, lessonVersion), new Date());
    }

    /**
     * Returns the show id of the lesson's extra row, or null when none exists.
     */
    public String getLastestShowIdInLesson(String lessonId) {
        LessonExtra le = mLessonExtraMap.get(lessonId);
        if (le != null) {
            return le.showId;
        }
        return null;
    }

    public LessonExtra getLessonExtra(String lessonId) {
        return mLessonExtraMap.get(lessonId);
    }

    public UserLessonExtra getMyLessonExtra(String lessonId) {
        return mMyLessonExtraMap.get(lessonId);
    }

    /**
     * Ensures the current user's extras are loaded before the listener runs. On a miss, a pool
     * task reloads the whole map inline, because that thread is not the main thread. The task then
     * reports true whether or not the lesson was found, and reports false only if the reload
     * throws. In that branch the listener runs on the pool thread; on a hit it runs on the
     * caller's thread.
     */
    public void checkLessonExtra(final String lessonId, final iAsyncCallListener listener) {
        final UserLessonExtra extra = mMyLessonExtraMap.get(lessonId);
        if(extra == null) {
            Global.var.threadPool.execute(new Runnable() {
                @Override
                public void run() {
                    //同步刷新缓存
                    try {
                        if (Global.user != null) {
                            userGetProfileLoadCache(Global.user.profile.userId);
                        }
                        if (mMyLessonExtraMap.get(lessonId) != null) {
                            LSLogUtils.dAli("LessonManager-> cache check update success");
                        }
                        listener.onFinish(true);
                    } catch (Exception e) {
                        LSLogUtils.dAli("LessonManager-> cache check update error:" + e.getMessage());
                        listener.onFinish(false);
                    }
                }
            });
        } else {
            listener.onFinish(true);
        }
    }

    /**
     * Sets one flag, creating the entry when missing, so a new entry keeps UserLessonExtra's
     * defaults for every other flag. The full row is then saved on the caller's thread. The other
     * single-flag update methods below follow the same pattern.
     */
    public void updateListenLesson(String lessonId, final boolean isListened) {
        if (lessonId == null) {
            return;
        }

        UserLessonExtra le = mMyLessonExtraMap.get(lessonId);
        if (le != null) {
            le.isListened = isListened;
        } else {
            le = new UserLessonExtra();
            le.lessonId = lessonId;
            le.isListened = isListened;
            mMyLessonExtraMap.put(le.lessonId, le);
        }

        // The whole row is written each time, so every flag in memory for this lesson is
        // persisted, not only the one just changed.
        UserLessonExtraRow.saveToDB(le);
    }

    /**
     * Same create-or-update pattern for the video flag. Unlike the other flag setters, it also
     * sends message 163 with no payload through messageHandler after saving.
     */
    public void updateVideoLesson(String lessonId, final boolean isVideoed) {
        if (lessonId == null) {
            return;
        }
        UserLessonExtra le = mMyLessonExtraMap.get(lessonId);

        if (le != null) {
            le.isVideoed = isVideoed;
        } else {
            le = new UserLessonExtra();
            le.lessonId = lessonId;
            le.isVideoed = isVideoed;
            mMyLessonExtraMap.put(le.lessonId, le);
        }

        UserLessonExtraRow.saveToDB(le);
        Global.var.messageHandler.sendMessage(163, null);

    }

    /**
     * Same create-or-update pattern for the practice flag.
     */
    public void updatePractiseLesson(String lessonId, boolean isPractised) {
        if (lessonId == null) {
            return;
        }

        UserLessonExtra le = mMyLessonExtraMap.get(lessonId);
        if (le != null) {
            le.isPractised = isPractised;
        } else {
            le = new UserLessonExtra();
            le.lessonId = lessonId;
            le.isPractised = isPractised;
            mMyLessonExtraMap.put(le.lessonId, le);
        }

        UserLessonExtraRow.saveToDB(le);
    }

    /**
     * Rejects an empty lessonId as well as null. agcId is written only when non-empty, so an empty
     * value never clears a stored one. When both are written, the row is saved twice.
     */
    public void updatePractiseLesson(String lessonId, String agcId, boolean isPractised) {
        if (TextUtils.isEmpty(lessonId)) {
            return;
        }
        if (!TextUtils.isEmpty(agcId)) {
            updatePractiseAgcIdLesson(lessonId,agcId);
        }
        updatePractiseLesson(lessonId,isPractised);
    }

    /**
     * Stores the AGC id for the lesson, creating the entry if needed. A null agcId is stored as
     * given.
     */
    public void updatePractiseAgcIdLesson(String lessonId, String agcId) {
        if (lessonId == null) {
            return;
        }

        UserLessonExtra le = mMyLessonExtraMap.get(lessonId);
        if (le != null) {
            le.agcId = agcId;
        } else {
            le = new UserLessonExtra();
            le.lessonId = lessonId;
            le.agcId = agcId;
            mMyLessonExtraMap.put(le.lessonId, le);
        }

        UserLessonExtraRow.saveToDB(le);
    }

    /**
     * Writes the four lock and related flags together. downloadLesson calls it from a pool thread
     * after saving a downloaded lesson.
     */
    public void updateLessonAll(String lessonId, boolean isLock, boolean isRelatedLock, boolean hasRelate,boolean hasGuideReading) {
        if (lessonId == null) {
            return;
        }

        UserLessonExtra le = mMyLessonExtraMap.get(lessonId);
        if (le != null) {
            le.isLocked = isLock;
            le.isRelatedLock = isRelatedLock;
            le.hasRelated = hasRelate;
            le.hasGuideReading = hasGuideReading;
        } else {
            le = new UserLessonExtra();
            le.lessonId = lessonId;
            le.isLocked = isLock;
            le.isRelatedLock = isRelatedLock;
            le.hasRelated = hasRelate;
            le.hasGuideReading = hasGuideReading;
            mMyLessonExtraMap.put(le.lessonId, le);
        }

        UserLessonExtraRow.saveToDB(le);
    }

    // key：serverId_lessonId
    public String getKey(String serverId,String lessonId) {
        String sid = TextUtils.isEmpty(serverId) ? Global.common.config.serverIdUser : serverId;
        return sid + "_" + lessonId;
    }

    /**
     * Same create-or-update pattern for the read flag.
     */
    public void updateReadLesson(String lessonId, final boolean isReaded) {
        if (lessonId == null) {
            return;
        }

        UserLessonExtra le = mMyLessonExtraMap.get(lessonId);
        if (le != null) {
            le.isReaded = isReaded;
        } else {
            le = new UserLessonExtra();
            le.lessonId = lessonId;
            le.isReaded = isReaded;
            mMyLessonExtraMap.put(le.lessonId, le);
        }

        UserLessonExtraRow.saveToDB(le);
    }

    /**
     * Same create-or-update pattern for the recorded flag.
     */
    public void updateRecordLesson(String lessonId, final boolean isRecorded) {
        if (lessonId == null) {
            return;
        }
        UserLessonExtra le = mMyLessonExtraMap.get(lessonId);

        if (le != null) {
            le.isRecorded = isRecorded;
        } else {
            le = new UserLessonExtra();
            le.lessonId = lessonId;
            le.isRecorded = isRecorded;
            mMyLessonExtraMap.put(le.lessonId, le);
        }

        UserLessonExtraRow.saveToDB(le);
    }

    /**
     * Same create-or-update pattern for the exercise flag.
     */
    public void updateExamLesson(String lessonId, final boolean isExercised) {
        if (lessonId == null) {
            return;
        }

        UserLessonExtra le = mMyLessonExtraMap.get(lessonId);
        if (le != null) {
            le.isExercised = isExercised;
        } else {
            le = new UserLessonExtra();
            le.lessonId = lessonId;
            le.isExercised = isExercised;
            mMyLessonExtraMap.put(le.lessonId, le);
        }

        UserLessonExtraRow.saveToDB(le);
    }

    /**
     * Same create-or-update pattern for the dubbing flag.
     */
    public void updateDubbingLesson(String lessonId, final boolean isdubbinged) {
        if (lessonId == null) {
            return;
        }

        UserLessonExtra le = mMyLessonExtraMap.get(lessonId);
        if (le != null) {
            le.isdubbinged = isdubbinged;
        } else {
            le = new UserLessonExtra();
            le.lessonId = lessonId;
            le.isdubbinged = isdubbinged;
            mMyLessonExtraMap.put(le.lessonId, le);
        }

        UserLessonExtraRow.saveToDB(le);
    }

    /**
     * Overwrites eight fields in one save, agcId included. Unlike the three-argument
     * updatePractiseLesson, a null or empty agcId replaces the stored value here.
     */
    public void updateScoreOfLesson(String lessonId, final boolean isReaded,  final boolean isRecorded, final boolean isExercised, final boolean isdubbinged, final boolean isPractised,final boolean isReadWorded,final boolean isWordExercised, final String agcId) {
        if (lessonId == null) {
            return;
        }
        UserLessonExtra le = mMyLessonExtraMap.get(lessonId);

        if (le != null) {
            le.isReaded = isReaded;
            le.isRecorded = isRecorded;
            le.isExercised = isExercised;
            le.isdubbinged = isdubbinged;
            le.isPractised = isPractised;
            le.agcId = agcId;
            le.isReadWorded = isReadWorded;
            le.isWordExercised = isWordExercised;
        } else {
            le = new UserLessonExtra();
            le.lessonId = lessonId;
            le.isReaded = isReaded;
            le.isRecorded = isRecorded;
            le.isExercised = isExercised;
            le.isdubbinged = isdubbinged;
            le.isPractised = isPractised;
            le.agcId = agcId;
            le.isReadWorded = isReadWorded;
            le.isWordExercised = isWordExercised;
            mMyLessonExtraMap.put(le.lessonId, le);
        }

        UserLessonExtraRow.saveToDB(le);
    }

    /**
     * A null showId deletes an existing extra from both the map and the table, and does nothing
     * when none exists. Otherwise the show id is stored; a new extra is saved before it is added
     * to the map.
     */
    public void updateLatestShowOfLesson(String lessonId, String showId) {
        if (lessonId == null)
            return;

        LessonExtra le = mLessonExtraMap.get(lessonId);
        if (le != null) {
            if (showId == null) {
                mLessonExtraMap.remove(lessonId);
                LessonExtraRow.delete(lessonId);
                return;
            }

            le.showId = showId;
            LessonExtraRow.saveToDB(le);
        } else {
            if (showId == null)
                return;

            le = new LessonExtra();
            le.lessonId = lessonId;
            le.showId = showId;

            LessonExtraRow.saveToDB(le);
            mLessonExtraMap.put(le.lessonId, le);
        }
    }

    /**
     * Same create-or-update pattern for the word-reading flag.
     */
    public void updateReadWordLesson(String lessonId,final boolean isReadWorded) {
        if (lessonId == null) {
            return;
        }

        UserLessonExtra le = mMyLessonExtraMap.get(lessonId);
        if (le != null) {
            le.isReadWorded = isReadWorded;
        } else {
            le = new UserLessonExtra();
            le.lessonId = lessonId;
            le.isReadWorded = isReadWorded;
            mMyLessonExtraMap.put(le.lessonId, le);
        }

        UserLessonExtraRow.saveToDB(le);
    }

    /**
     * Same create-or-update pattern for the word-exercise flag.
     */
    public void updateWordExerciseLesson(String lessonId,final boolean isWordExercised) {
        if (lessonId == null) {
            return;
        }
        UserLessonExtra le = mMyLessonExtraMap.get(lessonId);
        if (le != null) {
            le.isWordExercised = isWordExercised;
        } else {
            le = new UserLessonExtra();
            le.lessonId = lessonId;
            le.isWordExercised = isWordExercised;
            mMyLessonExtraMap.put(le.lessonId, le);
        }

        UserLessonExtraRow.saveToDB(le);
    }


    /**
     * Forgets every check time, so the next prepareOpenLesson online asks the server even for a
     * ready local copy.
     */
    public void resetVersionCheck() {
        mLessonVersionCheckTime.clear();
    }

    /**
     * Refreshes the metadata of a stored EduLesson at the given version and saves it; a lesson not
     * found is left alone. The six setters run unconditionally, even with null values. Title and
     * durations change only when non-empty, and pictures only when a full SLesson is passed.
     */
    public void updateLesson(String serverId, SSimpleLesson sSimpleLesson) {
        LessonDB ldb = getLessonDB(serverId, sSimpleLesson.lessonId, eContentType.EduLesson, sSimpleLesson.lessonVersion);
        if (ldb == null) return;
        ldb.setVideoId(sSimpleLesson.videoId);
        ldb.setReadPointState(sSimpleLesson.pointRead);
        ldb.setExamUrl(sSimpleLesson.examUrl);
        ldb.setOfficeUrl(sSimpleLesson.officerUrl);
        ldb.setVoiceAssessType(sSimpleLesson.voiceAssess);
        ldb.setLinkUrl(sSimpleLesson.linkUrl);
        if (!TextUtils.isEmpty(sSimpleLesson.title)) {
            ldb.title = sSimpleLesson.title;
        }
        if (!TextUtils.isEmpty(sSimpleLesson.audioSecond)) {
            ldb.audioSecond = sSimpleLesson.audioSecond;
        }
        if (!TextUtils.isEmpty(sSimpleLesson.videoSecond)) {
            ldb.videoSecond = sSimpleLesson.videoSecond;
        }
        if (sSimpleLesson instanceof SLesson) {
            SLesson sLesson = (SLesson)sSimpleLesson;
            ldb.setPictures(sLesson.photoUrls);
        }
        ldb.saveToDB();
    }

    /**
     * Loads the live lecture content. For Agc it downloads the content first through openAgc with
     * isPrepareOpen true and reads the lecture data from the record. Other types fetch it from the
     * course service. downProgress is dereferenced, so it must not be null.
     */
    public void getLectureLiveContent(ServiceParam serviceParam, final String id, eContentType contentType, final DownProgress downProgress, final onServiceListener<LectureLiveContent> onFinish) {
        if (eContentType.Agc == contentType) {
            openAgc(serviceParam, id, contentType, true, null, downProgress.getProgressListener(), (success, lesson) -> {
                if (lesson != null && lesson.getLessonDb() != null) {
                    try {
                        // A lesson without lectureContent throws here. The catch below absorbs it,
                        // and the null lectureContent is then passed to onFinish.
                        if(lesson.getLessonDb().lectureContent.txThumbnailUrls == null){
                            if(lesson.pictures != null){
                                // When the server sent no thumbnails, the lesson's pictures are
                                // used as thumbnails.
                                lesson.getLessonDb().lectureContent.txThumbnailUrls = lesson.pictures;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    onFinish.onFinish(lesson.getLessonDb().lectureContent, null);
                } else {
                    Logger.d("AGC LectureLiveContent 下载失败  id: %s", id);
                    onFinish.onFinish(null, null);
                }
            });
        } else {
            DCPService.courseService.getLiveContent(serviceParam, id, (response, exception) -> {
                if (ServiceUtils.checkServiceResponse(mContext, response, exception, SkinResourcesUtils.getString(R.string.message_tst_get_course), false, false)) {
                    if (response != null && response.papers != null && response.papers.lectureLiveContent != null) {
                        // Success passes the content together with the service exception argument;
                        // the shown failure branches pass null content.
                        onFinish.onFinish(response.papers.lectureLiveContent, exception);
                    } else {
                        Logger.d("UGC LectureLiveContent 下载失败  id：%s", id);
                        onFinish.onFinish(null, null);
                    }
                } else {
                    onFinish.onFinish(null, exception);
                }
            });
        }
    }

    /**
     * Stores server data as a local record without downloading media. An existing record of the
     * same version is only marked checked and left unchanged. Otherwise the old record is removed,
     * and the new one is saved, cached and marked checked.
     */
    public void saveSLesson(ServiceParam serviceParam, String id, eContentType eContentType, SLesson sLesson, int version) {
        // Here eContentType names the parameter, and Agc is read through it as the enum constant.
        // The lookup and the check time in the same-version branch always use the Agc type, while
        // the cache writes below use the passed type.
        LessonDB originalLldb = Global.lessonManager.getLessonDB(serviceParam.serverId, id, eContentType.Agc, version);

        if (originalLldb != null) {
            if (originalLldb.lessonVersion == sLesson.lessonVersion) {
                Global.lessonManager.lessonVersionChecked(serviceParam.serverId, id, eContentType.Agc, sLesson.lessonVersion);
                return;
            }
            Global.lessonManager.removeLesson(serviceParam.serverId, id, sLesson.getContentType());
        }
        final LessonDB ldb = new LessonDB(sLesson);

        ldb.saveToDB();

        mLessonMap.put(getRowKey(serviceParam.serverId, id, eContentType, version), ldb);
        mLessonNotDownloadSet.remove(getRowKey(serviceParam.serverId, id, eContentType, version));

        lessonVersionChecked(serviceParam.serverId, id, eContentType, sLesson.lessonVersion);
    }

    /**
     * Returns the live map, not a copy, so changes made by the caller alter this cache directly.
     */
    public Map<String, LessonDB> getLessonMap() {
        return mLessonMap;
    }
}
