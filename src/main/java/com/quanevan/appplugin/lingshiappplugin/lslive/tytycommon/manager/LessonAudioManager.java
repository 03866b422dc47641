/*
 * Keeps, per audio type and server id, the lesson audio row (URL, breakpoint times, modify date)
 * in a memory map backed by the database, and makes sure the audio file is downloaded.
 * prepareLessonAudio reuses a row whose file is already downloaded. Otherwise it fetches show or
 * story details from the media caches, builds a new row, saves it and hands its URL to
 * Global.downloadedFileManager. preloadLatestShowForLesson asks the service for a lesson's latest
 * public show, records it with Global.lessonManager and downloads its audio. As an iCacheListener
 * it wipes both the map and the table when the cache is cleared.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager;

import android.content.Context;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallP1Listener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader.eDownloadQuene;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader.iLoadingFinishListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.progress.iGroupProgressListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.global.ServiceGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ServiceParam;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SShow;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SShowDetails;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SShowItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SStoryFull;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eFileType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.downloadedfile.LoadFileResult;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table.LessonAudioRow;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table.eLessonAudioType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.DateUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LessonAudioManager implements iCacheListener {

    public void initManager(Context context) {
        // Must be called before preloadLatestShowForLesson, which passes this context to the
        // response check.
        mContext = context;
    }

    private String getMapKey(eLessonAudioType type, String serverId) {
        // Key is the type name, an underscore, then the server id; a null server id becomes the
        // text "null".
        return String.format("%s_%s", type.toString(), serverId);
    }

    /**
     * Memory copy of rows read from or written to the database; getAudio fills it lazily.
     */
    private Map<String, LessonAudioRow> mStoryMap = new HashMap<>();

    public LessonAudioRow getAudio(eLessonAudioType type, String serverId) {
        String key = getMapKey(type, serverId);
        LessonAudioRow row = key != null ? mStoryMap.get(key) : null;
        if (row == null) {
            // Only found rows are cached, so a miss goes back to the database on each call.
            row = LessonAudioRow.queryAudio(type, serverId);
            if (row != null) {
                mStoryMap.put(key, row);
            }
        }
        return row;
    }

    public void updateAudio(eLessonAudioType type, String serverId, String url, String times) {
        String key = getMapKey(type, serverId);
        LessonAudioRow row = key != null ? mStoryMap.get(key) : null;
        if (row == null) {
            row = LessonAudioRow.queryAudio(type, serverId);
            if (row != null) {
                mStoryMap.put(key, row);
            }
        }
        // If the row exists neither in memory nor in the database, the update is dropped and
        // nothing is created.
        if (row != null) {
            row.audio_url = url;
            row.audio_times = times;
            row.saveToDB();
        }
    }

    public void prepareLessonAudio(ServiceParam param,
                                   eLessonAudioType type, String serverId, String modifydate, iGroupProgressListener progressListener, iLoadingFinishListener<LessonAudioRow> finishListener) {
        LessonAudioRow audioRow = getAudio(type, serverId);
        if (audioRow != null) {
            // A stored row whose modify date is earlier than the caller's has its URL cleared
            // before the downloaded check. This is done on the cached row in memory and is not
            // saved.
            if (audioRow.modifydate != null && modifydate != null) {
                if (DateUtils.dateTime.isEarlier(audioRow.modifydate, modifydate)) {
                    audioRow.audio_url = "";
                }
            }
        }
        // If there is no row or its file is not downloaded, the details are fetched and saved
        // again. Otherwise the existing row is returned at once, on the caller's thread.
        if (audioRow == null
                || !Global.downloadedFileManager.isFileDownloaded(audioRow.audio_url)) {
            downloadAudio(param, type, serverId, progressListener, finishListener);
        } else {
            finishListener.onFinish(true, audioRow);
        }
    }

    public void downloadAudio(ServiceParam param,
                              eLessonAudioType type, String serverId, iGroupProgressListener progressListener, iLoadingFinishListener<LessonAudioRow> finishListener) {
        if (type == eLessonAudioType.EduShow) {
            downloadShow(param, serverId, progressListener, finishListener);
        } else {
            downloadStory(param, serverId, progressListener, finishListener);
        }
    }

    public void preloadLatestShowForLesson(ServiceParam param, String lessonId, eContentType contentType, iGroupProgressListener progressListener, iLoadingFinishListener<SShow> finishListener) {
        DCPService.mediaService.getLatestPublicShow(param, lessonId, contentType, (res, error) -> {
            if (ServiceUtils.checkServiceResponse(mContext, res, error, null, false, false)) {
                if (res.showDetails != null) {
                    Global.lessonManager.updateLatestShowOfLesson(lessonId, res.showDetails.id);
                    // AgcShow content skips the audio download and reports success straight away
                    // with the show.
                    if (res.showDetails.contentType != eContentType.AgcShow) {
                        downloadShow(res.showDetails, progressListener, (result, row) -> {
                            // The result of the audio download is passed through, but the listener
                            // gets the show, not the audio row, and is posted to the main thread.
                            Global.var.mainthreadHandler.post(() -> finishListener.onFinish(result, res.showDetails != null ? new SShow(res.showDetails) : null));
                        });
                    } else {
                        Global.var.mainthreadHandler.post(() -> finishListener.onFinish(true, res.showDetails != null ? new SShow(res.showDetails) : null));
                    }
                } else {
                    Global.var.mainthreadHandler.post(() -> finishListener.onFinish(true, res.showDetails != null ? new SShow(res.showDetails) : null));
                }
            } else {
                // The failure path calls the listener without posting it to the main thread. A
                // "show does not exist" response also clears the lesson's recorded latest show.
                finishListener.onFinish(false, null);
                if (res != null && res.isShowNotExist())
                    Global.lessonManager.updateLatestShowOfLesson(lessonId, null);
            }
        });
    }

    public void downloadShow(ServiceParam param,
                             String serverId, iGroupProgressListener progressListener,
                             iLoadingFinishListener<LessonAudioRow> finishListener) {
        ServiceGlobal.showCahe.getShow(param, serverId, SkinResourcesUtils.getString(R.string.message_tst_get_courseshow),
                null, new iAsyncCallP1Listener<SShowDetails>() {
                    @Override
                    public void onFinish(SShowDetails response) {
                        if (response != null) {
                            downloadShow(response, progressListener, finishListener);
                        } else {
                            finishListener.onFinish(false, null);
                        }
                    }
                });
    }

    private void downloadShow(SShowDetails response, iGroupProgressListener progressListener, iLoadingFinishListener<LessonAudioRow> finishListener) {
        SShowItem item = null;
        List<SShowItem> items = response != null ? response.items : null;
        if (items != null) {
            for (SShowItem cur : items) {
                // The first item with story-audio type supplies the URL and breakpoints; if there
                // is none, the call reports failure.
                if (cur.assetType == eFileType.EduStoryAudio) {
                    item = cur;
                    break;
                }
            }
        }
        if (item != null) {
            LessonAudioRow row = new LessonAudioRow();
            row.audio_url = item.content;
            // The row is keyed by the show's own id from the response.
            row.audioserverId = response.id;
            row.audiotype = eLessonAudioType.EduShow;
            row.audio_times = item.breakpoints;
            row.modifydate = response.date;
            row.lessonId = response.lessonId;

            downloadAudio(row, progressListener, finishListener);
        } else {
            finishListener.onFinish(false, null);
        }
    }

    public void downloadStory(ServiceParam param,
                              String serverId, iGroupProgressListener progressListener, iLoadingFinishListener<LessonAudioRow> finishListener) {
        ServiceGlobal.storyNewCache.getStory(param, serverId,
                SkinResourcesUtils.getString(R.string.message_tst_get_record), null, new iAsyncCallP1Listener<SStoryFull>() {
                    @Override
                    public void onFinish(SStoryFull response) {
                        if (response != null) {
                            LessonAudioRow row = new LessonAudioRow();
                            row.audio_url = response.recordUrl;
                            // The row is keyed by the requested serverId, not by an id taken from
                            // the response.
                            row.audioserverId = serverId;
                            row.audiotype = eLessonAudioType.EduStory;
                            row.audio_times = response.configs;
                            row.modifydate = response.date;
                            row.lessonId = response.lessonId;

                            downloadAudio(row, progressListener, finishListener);
                        } else {
                            finishListener.onFinish(false, null);
                        }
                    }
                });
    }

    /**
     * Deletes from memory and from the database. A null serverId leaves the database untouched.
     */
    public void removeStory(eLessonAudioType type, String serverId) {
        String key = getMapKey(type, serverId);
        LessonAudioRow row = serverId != null ? mStoryMap.get(key) : null;
        if (row != null) {
            mStoryMap.remove(key);
        }
        if (serverId != null) {
            LessonAudioRow.deleteAudio(type, serverId);
        }
    }

    private void downloadAudio(LessonAudioRow row, iGroupProgressListener progressListener, iLoadingFinishListener<LessonAudioRow> finishListener) {
        // The row goes into the map and the database before the download starts, so it stays
        // stored even if the load fails.
        String key = getMapKey(row.audiotype, row.audioserverId);
        mStoryMap.put(key, row);
        row.saveToDB();
        Global.downloadedFileManager.loadFile(
                row.audio_url, eDownloadQuene.priority, null, progressListener,
                new iLoadingFinishListener<LoadFileResult>() {
                    @Override
                    public void onFinish(boolean isLoaded, LoadFileResult data) {
                        // Reports the loader's success flag and always passes the row, even when
                        // loading failed.
                        finishListener.onFinish(isLoaded, row);
                    }
                }
        );
    }

    @Override
    public void clearCache() {
        // The table is cleared before the memory map.
        LessonAudioRow.deleteAll();
        mStoryMap.clear();
    }

    private Context mContext;
}
