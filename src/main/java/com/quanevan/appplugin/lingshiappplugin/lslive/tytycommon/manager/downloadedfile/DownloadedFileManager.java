/*
 * Keeps a disk cache of remote files keyed by URL. Each file is recorded as a database row, an
 * entry in an in-memory URL map, and an asset registered with the CacheManager, which marks use
 * and calls back here to evict. initManager must run first: it creates the downloaders, registers
 * this listener and loads the map on a background thread, and loadFile calls made before that
 * finishes are queued and replayed. loadFile returns a valid local copy at once unless asked to
 * check for changes; otherwise it downloads, reusing the target path of a download already running
 * for the same URL, encrypts image files, then saves and registers the result. The URL map, the
 * in-flight map, the pending queue and the loaded flag are read and written only under the lock on
 * this object.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.downloadedfile;

import android.content.Context;
import android.database.sqlite.SQLiteReadOnlyDatabaseException;
import android.text.TextUtils;
import android.util.Log;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.FileUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader.DownloadedItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader.FileDownloader;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader.RemoteFileHeader;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader.eDownloadQuene;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader.iLoadingFinishListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader.iLoadingListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.progress.iGroupProgressListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.tracking.iTimeTracker;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.tracking.iTimeTrackerCreator;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.CacheManager;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.iFileCacheListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.fileEncoder.LSFileEncoder;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table.DownloadedFileRow;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table.eCacheAssetType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.KidsUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class DownloadedFileManager implements iFileCacheListener {
    public String TAG = getClass().getSimpleName();
    private CacheManager mCacheManager;
    private FileDownloader mFileDownloader;
    private FileDownloader mVideoDownloader;
    private Context mContext;
    /**
     * Keyed by remote URL and guarded by this. initFilesMap replaces it with the map loaded from
     * the database, keeping entries added meanwhile.
     */
    private HashMap<String, DownloadedFileItem> mDownLoadFileMap = new HashMap<String, DownloadedFileItem>();
    /**
     * Set once, under the lock, at the end of initFilesMap. While it is false, every loadFile
     * request is queued instead of served.
     */
    private boolean mFilesMapLoaded = false;
    //正在下载的文件数组
    private HashMap<String, String> mDownloadingFileMap = new HashMap<String, String>();
    private Thread mInitFileThread;
    private ArrayList<PendingDownloadItem> mPendingDownloads = new ArrayList<PendingDownloadItem>();//缓存文件MAP初始化前出现的下载请求队列。

    /**
     * Builds the downloaders and registers with the cache manager, then loads the URL map on a
     * background thread. loadFile calls made before that map is loaded are queued and replayed by
     * initFilesMap.
     */
    public void initManager(Context context, CacheManager cacheManager) {
        this.mContext = context;
        this.mFileDownloader = new FileDownloader(this.mContext, "downloadfile");
        this.mVideoDownloader = new FileDownloader(this.mContext, "video");
        this.mCacheManager = cacheManager;
        // Registration lets the cache manager call onCacheRemove, clearCache and totalCacheSize on
        // this object.
        this.mCacheManager.addCacheListener(this);
        // The database read in initFilesMap runs off the calling thread. The thread is not joined,
        // so early callers depend on the pending queue rather than waiting.
        mInitFileThread = new Thread(new Runnable() {
            @Override
            public void run() {
                initFilesMap();
            }
        });
        mInitFileThread.start();
    }

    /**
     * Downloads to a fresh random file in the temp folder without touching the URL map, database
     * or cache manager. Repeated calls therefore download again, and the result is always reported
     * as not encrypted.
     */
    public void loadFileToTemp(final String fileUrl, eDownloadQuene dlQuene, final iGroupProgressListener progressListener, final iLoadingFinishListener<LoadFileResult> finishListener) {
        String ext = FileUtils.getExtensionName(fileUrl);
        // The extension is appended exactly as getExtensionName returns it; shouldEncryptFile
        // compares that value against dotted names such as ".png".
        final String targetFile = Global.var.tempFolder + UUID.randomUUID().toString() + ext;
        mFileDownloader.downloadFile(fileUrl, targetFile, dlQuene, new iLoadingListener<DownloadedItem>() {
            @Override
            public void onFinish(boolean sucess, DownloadedItem resp) {
                finishListener.onFinish(sucess, new LoadFileResult(resp.targetFile, false));
            }

            @Override
            public void onProgress(String url, long bytesDone, long total) {
                if (progressListener != null) {
                    progressListener.onProgress(fileUrl, bytesDone, total);
                }
            }
        });
    }

    public void removeFile(String fileUrl) {
        // Deletes the file, its row, the cache asset and the map entry together. A URL not in the
        // map is ignored, and a running download for it is not cancelled.
        synchronized (this) {
            DownloadedFileItem item = mDownLoadFileMap.get(fileUrl);
            if (item != null) {
                FileUtils.delFile(item.file_local);
                DownloadedFileRow.deleteById(item.id);
                mCacheManager.removeAsset(getCacheType(), item.id);
                mDownLoadFileMap.remove(fileUrl);
            }
        }
    }

    public boolean isFileDownloaded(String fileUrl) {
        // getLocalFileResult has already checked the file and marked it used; the existence check
        // is repeated on the returned path.
        LoadFileResult rslt = getLocalFileResult(fileUrl);
        if (rslt != null) {
            return FileUtils.isFileExists(rslt.targetFile);
        }
        return false;
    }

    public String getLocalFilePath(String fileUrl) {
        LoadFileResult rslt = getLocalFileResult(fileUrl);
        if (rslt != null) {
            return rslt.targetFile;
        }
        return null;
    }

    /**
     * Returns the cached copy only if its file is still on disk, and marks it used in the cache
     * manager. If the file has vanished, the map entry, row and cache asset are dropped so the
     * next load downloads again. An empty URL yields null.
     */
    public LoadFileResult getLocalFileResult(String fileUrl) {
        if (TextUtils.isEmpty(fileUrl)) {
            return null;
        }
        DownloadedFileItem item;
        synchronized (this) {
            if (mDownLoadFileMap == null) {
                return null;
            }
            item = mDownLoadFileMap.get(fileUrl);
        }
        if (item != null) {
            if (item.isFileExist()) {
                mCacheManager.useAsset(this.getCacheType(), item.id);
                return new LoadFileResult(item.file_local, item.isEncrypted);
            }
            synchronized (this) {
                mDownLoadFileMap.remove(fileUrl);
            }
            DownloadedFileRow.deleteById(item.id);
            mCacheManager.removeAsset(this.getCacheType(), item.id);
        }
        return null;
    }

    /**
     * 加载文件。
     * <p>如果本地已经存在文件，则只在<strong>checkModify</strong>为<strong>true</strong>时才检查文件是否有更新。
     * 否则在<strong>finishInMain</strong>为<strong>true</strong>时，在主线程返回本地文件。</p>
     * <p>如果本地没有文件，则下载文件，完成后返回本地文件。</p>
     *
     * @param fileUrl          文件远程地址。
     * @param checkModify      是否需要检查文件是否有更新。
     * @param finishInMain     通知结束接口是否在主线程。
     * @param dlQuene          文件下载队列。
     * @param progressListener 下载进度监听接口。
     * @param finishListener   结束接口。
     * @return 返回本地文件是否存在。
     */
    public boolean loadFile(final String fileUrl,
                            boolean checkModify,
                            boolean finishInMain,
                            eDownloadQuene dlQuene,
                            iTimeTrackerCreator timeTrackerCreator,
                            iGroupProgressListener progressListener,
                            iLoadingFinishListener<LoadFileResult> finishListener) {
        // Passes a null target path, so a download with no local copy goes to a generated path.
        return loadFile(fileUrl, checkModify, finishInMain, dlQuene, null, timeTrackerCreator, progressListener, finishListener);
    }

    public boolean loadFile(final String fileUrl,
                            boolean checkModify,
                            eDownloadQuene dlQuene,
                            iTimeTrackerCreator timeTrackerCreator,
                            iGroupProgressListener progressListener,
                            iLoadingFinishListener<LoadFileResult> finishListener) {
        // Defaults finishInMain to true.
        return loadFile(fileUrl, checkModify, true, dlQuene, timeTrackerCreator, progressListener, finishListener);

    }

    public boolean loadFile(final String fileUrl,
                            eDownloadQuene dlQuene,
                            iTimeTrackerCreator timeTrackerCreator,
                            iGroupProgressListener progressListener,
                            iLoadingFinishListener<LoadFileResult> finishListener) {
        // Never checks for updates, so an existing local copy is returned with no download, and
        // the callback is delivered on the main thread.
        return loadFile(fileUrl, false, true, dlQuene, timeTrackerCreator, progressListener, finishListener);
    }

    public boolean loadFile(final String fileUrl,
                            boolean checkModify,
                            boolean finishInMain,
                            eDownloadQuene dlQuene,
                            iTimeTrackerCreator timeTrackerCreator,
                            iGroupProgressListener progressListener,
                            iLoadingFinishListener<LoadFileResult> finishListener,
                            String targetPath) {
        // Same as the full loadFile, with targetPath moved to the end of the argument list.
        return loadFile(fileUrl, checkModify, finishInMain, dlQuene, targetPath, timeTrackerCreator, progressListener, finishListener);
    }

    public boolean loadFileInTarget(final String fileUrl,
                                    boolean checkModify,
                                    String targetPath,
                                    eDownloadQuene dlQuene,
                                    iTimeTrackerCreator timeTrackerCreator,
                                    iGroupProgressListener progressListener,
                                    iLoadingFinishListener<LoadFileResult> finishListener) {
        // Loads into the caller's path with callbacks on the main thread. The path is ignored when
        // a valid local copy exists or the URL is already downloading.
        return loadFile(fileUrl, checkModify, true, dlQuene, targetPath, timeTrackerCreator, progressListener, finishListener);
    }

    /**
     * 加载文件
     * @param fileUrl  文件远程地址。
     * @param localFile  文件本地地址
     */
    public  boolean  loadFileToLocal(final String fileUrl, final String localFile,final iLoadingFinishListener<String> finishListener){
        // Uses the priority queue with no tracker and no progress listener. finishInMain is false,
        // so the callback runs on whichever thread completes the load.
        return loadFile(fileUrl, false, false, eDownloadQuene.priority, null, null, new iLoadingFinishListener<LoadFileResult>(){
            public void onFinish(boolean sucess, LoadFileResult resp){
                if(sucess){
                    // A null cache path, or one equal to localFile, is reported as failure instead
                    // of being copied onto itself.
                    if(resp.targetFile == null || resp.targetFile.equals(localFile)){
                        sucess = false;
                    }else{
                        // Encrypted cache copies are decrypted into localFile; plain copies are
                        // copied file to file.
                        if(resp.isEncrypted) {
                            byte[] bytes = LSFileEncoder.decryptToBytes(resp.targetFile);
                            FileUtils.createFile(localFile, bytes);
                        }else{
                            try {
                                FileUtils.copyFile(resp.targetFile, localFile);
                            }catch (IOException e){
                                sucess = false;
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // localFile is reported even on failure, so callers must check the flag.
                finishListener.onFinish(sucess, localFile);
            }
        });
    }
    /**
     * 加载文件。
     * <p>如果本地已经存在文件，则只在<strong>checkModify</strong>为<strong>true</strong>时才检查文件是否有更新。
     * 否则在<strong>finishInMain</strong>为<strong>true</strong>时，在主线程返回本地文件。</p>
     * <p>如果本地没有文件，则下载文件，完成后返回本地文件。</p>
     *
     * @param fileUrl          文件远程地址。
     * @param checkModify      是否需要检查文件是否有更新。
     * @param finishInMain     通知结束接口是否在主线程。
     * @param dlQuene          文件下载队列。
     * @param progressListener 下载进度监听接口。
     * @param finishListener   结束接口。
     * @return 返回本地文件是否存在。
     */
    public boolean loadFile(final String fileUrl,
                            boolean checkModify,
                            boolean finishInMain,
                            eDownloadQuene dlQuene,
                            String targetPath,
                            iTimeTrackerCreator timeTrackerCreator,
                            iGroupProgressListener progressListener,
                            final iLoadingFinishListener<LoadFileResult> finishListener) {
        // Wrapping happens before queueing, so queued and immediate requests get the same
        // exception guarding and thread choice.
        final SafeLoadingFileListener safeLoadingFileListener = new SafeLoadingFileListener(finishInMain, progressListener, finishListener);
        synchronized (this) {
            // Before the map has loaded, the request is stored and false is returned. initFilesMap
            // replays it later, and the listener fires then.
            if (!mFilesMapLoaded) {
                //在文件MAP没有初始并缓存前，加入下载队列，进行排队。
                mPendingDownloads.add(new PendingDownloadItem(fileUrl, checkModify, finishInMain, dlQuene, timeTrackerCreator, safeLoadingFileListener));
                return false;
            }
        }
        // A non-null result means the file is on disk and has just been marked used.
        LoadFileResult rslt = getLocalFileResult(fileUrl);
        // Without checkModify, a valid local copy ends the call at once with no download.
        if (!checkModify && rslt != null) {
            //如果本地存在，并且不用严格检查更新，则返回true。
            safeLoadingFileListener.onFinish(true, rslt);
            return true;
        }
        synchronized (this) {
            //检查文件是否正在下载。如果是，直接复用下载路径
            if (mDownloadingFileMap.containsKey(fileUrl)) {
                // The caller's targetPath is dropped here, so both downloads write to the first
                // request's path.
                targetPath = mDownloadingFileMap.get(fileUrl);
            } else {
                // With no valid copy, any file already at a caller-supplied path is deleted, and a
                // null or empty path is replaced by a generated one.
                if (rslt == null) {
                    if (!TextUtils.isEmpty(targetPath)) {
                        FileUtils.delFile(targetPath);
                    }else{
                        targetPath = getDefaultTargetPath(fileUrl);
                    }
                } else {
                    // With checkModify and a valid copy, the download targets the existing cached
                    // file, so an update overwrites it in place.
                    targetPath = rslt.targetFile;
                }
                // This entry is removed when the download finishes, whether or not it succeeded.
                mDownloadingFileMap.put(fileUrl, targetPath);
            }
        }
        // When a creator is given, the tracker measures from here to the download callback,
        // whether or not the download succeeds.
        final iTimeTracker timeTracker = timeTrackerCreator != null ? timeTrackerCreator.newTracker(fileUrl) : null;
        if (timeTracker != null) {
            timeTracker.start();
        }
        mFileDownloader.downloadFile(null, fileUrl, targetPath, checkModify, dlQuene, new iLoadingListener<DownloadedItem>() {
            public void onProgress(String fileUrl, long bytesDone, long total) {
                safeLoadingFileListener.onProgress(fileUrl, bytesDone, total);
            }

            @Override
            public void onFinish(boolean sucess, DownloadedItem resp) {
                if (timeTracker != null) {
                    timeTracker.finish();
                }
                boolean isEncrypted = false;
                // Only image extensions are encrypted, and only when the downloader reports a
                // newly written file. An unchanged file is not encrypted again but is still
                // flagged as encrypted.
                if (sucess && shouldEncryptFile(fileUrl)) {
                    if (resp.isNewFile) {
                        LSFileEncoder.encrypt(resp.targetFile);
                    }
                    isEncrypted = true;
                }
                if (sucess && resp != null) {
                    synchronized (DownloadedFileManager.this) {
                        try{
                            // Each success saves a new row, even when the path is unchanged. The
                            // row it replaces in the map is then deleted and dropped from the
                            // cache manager, but that entry's file is not deleted here.
                            String assertId = String.valueOf((new DownloadedFileRow(fileUrl, resp.targetFile, isEncrypted)).saveToDB());
                            DownloadedFileItem oldItem = mDownLoadFileMap.put(fileUrl, new DownloadedFileItem(assertId, resp.targetFile, isEncrypted));
                            if (oldItem != null) {
                                DownloadedFileRow.deleteById(oldItem.id);
                                mCacheManager.removeAsset(getCacheType(), oldItem.id);
                            }
                            // Clearing the in-flight entry lets the next request for this URL
                            // choose its own path.
                            mDownloadingFileMap.remove(fileUrl);
                            // Registers the new asset by id and path so the cache manager can
                            // later mark it used or evict it through onCacheRemove.
                            mCacheManager.assertDownloaded(getCacheType(), assertId, resp.targetFile);
                        }catch (SQLiteReadOnlyDatabaseException sqliteReadOnlyDBError) {
                            // A read-only database is only logged; the listener below still
                            // receives success with the downloaded path.
                            Log.e("Database", "数据库只读错误", sqliteReadOnlyDBError);
                        }
                    }

                    safeLoadingFileListener.onFinish(sucess, new LoadFileResult(resp.targetFile, isEncrypted));
                } else {
                    synchronized (DownloadedFileManager.this) {
                        // Clearing the in-flight entry on failure lets a retry choose a fresh
                        // target path.
                        mDownloadingFileMap.remove(fileUrl);
                    }
                    safeLoadingFileListener.onFinish(false, null);
                }
            }
        });
        // True only if a valid local copy existed before the download started, which here means
        // checkModify was set.
        return rslt != null;
    }

    private String getDefaultTargetPath(String fileUrl) {
        if (fileUrl != null) {
            // Spreads files over folders named by the URL hash remainder, from -1023 to 1023. A
            // hash of 2050 gives folder "2", and a hash of -5 gives "-5" because Java's remainder
            // keeps the sign.
            String targetFolder = Global.var.fileCacheRoot + String.format("%d", fileUrl.hashCode() % 1024);
            FileUtils.createFileDir(targetFolder);
            // The random name makes each call return a new path, even for the same URL, so old
            // files are removed through their map entries.
            String fileName = UUID.randomUUID().toString();
            return targetFolder + File.separator + fileName + FileUtils.getExtensionName(fileUrl);
        }
        // A null URL yields an empty path, and no folder is created.
        return "";
    }

    public void getHttpHeader(String url, iLoadingFinishListener<RemoteFileHeader> listener){
        mFileDownloader.getHttpHeader(url, listener);
    }

    /**
     * 检查文件远程地址对应的本地文件，是否是加密文件。
     * <p>如果拥有本地文件，返回本地文件的加密状态；否则按扩展名判断。<strong>不会执行下载操作</strong></p>
     *
     * @param fileUrl 文件远程地址。
     * @return 是否是加密文件。
     */
    public boolean isFileEncrypt(String fileUrl) {
        // The lookup has side effects: it marks the asset used and purges an entry whose file is
        // gone.
        LoadFileResult rslt = getLocalFileResult(fileUrl);
        return rslt != null ? rslt.isEncrypted : shouldEncryptFile(fileUrl);
    }

    public static boolean shouldEncryptFile(String fileUrl) {
        // The match ignores case: ".PNG" and ".jpeg" count, while ".gif" or a missing extension
        // does not.
        String ext = FileUtils.getExtensionName(fileUrl);
        String[] imgExtArray = {".png", ".jpg", ".jpeg"};
        if (ext != null) {
            String extTemp = ext.toLowerCase();
            for (int i = 0; i < imgExtArray.length; ++i) {
                if (extTemp.equals(imgExtArray[i])) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 添加下载文件到清单。
     *
     * @param fileUrl akey
     * @param fileAddress 文件路径
     * @param isEncrypted 文件是否被加密
     * @return 文件移动后的路径，失败时返回null。
     */
    public String addDownloadedFile(String fileUrl, String fileAddress, boolean isEncrypted) {
        // Moves rather than copies, so on success the source path no longer exists. Returns null
        // when the URL is null, the source is missing or the rename fails.
        if (fileUrl != null && FileUtils.isFileExists(fileAddress)) {
            String targetPath = getDefaultTargetPath(fileUrl);
            if (renameFile(fileAddress, targetPath)) {
                // The row is saved before the lock is taken. Any previous entry for the URL then
                // has its file, row and cache asset removed.
                String assertId = String.valueOf((new DownloadedFileRow(fileUrl, targetPath, isEncrypted)).saveToDB());
                synchronized (this) {
                    DownloadedFileItem item = mDownLoadFileMap.get(fileUrl);
                    if (item != null) {
                        FileUtils.delFile(item.file_local);
                        DownloadedFileRow.deleteById(item.id);
                        mCacheManager.removeAsset(getCacheType(), item.id);
                    }
                    mDownLoadFileMap.put(fileUrl, new DownloadedFileItem(assertId, targetPath, isEncrypted));
                }
                mCacheManager.assertDownloaded(getCacheType(), assertId, targetPath);
                return targetPath;
            }
        }
        return null;
    }

    /**
     * 标记已下载文件被使用。
     */
    public void useDownloadFile(String fileUrl) {
        synchronized (this) {
            DownloadedFileItem item = mDownLoadFileMap.get(fileUrl);
            if (item != null) {
                // Uses eCacheAssetType.File directly, the same value getCacheType returns.
                mCacheManager.useAsset(eCacheAssetType.File, item.id);
            }
        }
    }

    /**
     * 外部文件的复制入口,
     * @param fileUrl 文件远程地址。
     * @param fileAddress 外部文件路径。
     * @param isEncrypted 文件是否被加密。
     * @return 复制后的路径，失败时返回null。
     */
    public String addDownloadFileExternal(String fileUrl, String fileAddress, boolean isEncrypted){
        // Copies the external file to a new default path and returns that path. The row and map
        // entry record the copy.
        if (fileUrl != null && FileUtils.isFileExists(fileAddress)) {
            // The generated path contains a fresh UUID. This branch returns early only if a file
            // already sits there, and then nothing is copied or recorded.
            String targetPath = getDefaultTargetPath(fileUrl);
            File f = new File(targetPath);
            if(f.exists()){
                return targetPath;
            }
            try {
                FileUtils.copyFile(fileAddress, targetPath);
            }catch (IOException e){
                e.printStackTrace();
                return null;
            }
            // As in addDownloadedFile, a replaced entry's file, row and asset are removed. The
            // external source file stays in place.
            String assertId = String.valueOf((new DownloadedFileRow(fileUrl, targetPath, isEncrypted)).saveToDB());
            synchronized (this) {
                DownloadedFileItem item = mDownLoadFileMap.get(fileUrl);
                if (item != null) {
                    FileUtils.delFile(item.file_local);
                    DownloadedFileRow.deleteById(item.id);
                    mCacheManager.removeAsset(getCacheType(), item.id);
                }
                mDownLoadFileMap.put(fileUrl, new DownloadedFileItem(assertId, targetPath, isEncrypted));
            }
            mCacheManager.assertDownloaded(getCacheType(), assertId, targetPath);
            return targetPath;
        }
        return null;
    }

    @Override
    public void onCacheRemove(eCacheAssetType type, String assertId) {
        // Runs when the cache manager evicts an asset. Other asset types are ignored, and an id
        // with no row does nothing. The row supplies both the file to delete and the URL key to
        // drop.
        if (type == eCacheAssetType.File) {
            DownloadedFileRow row = DownloadedFileRow.queryById(assertId);
            if (row != null) {
                FileUtils.delFile(row.file_local);
                synchronized (this) {
                    mDownLoadFileMap.remove(row.file_url);
                }
                DownloadedFileRow.deleteById(assertId);
            }
        }
    }

    @Override
    public eCacheAssetType getCacheType() {
        return eCacheAssetType.File;
    }

    @Override
    public long totalCacheSize() {
        // Measures the whole cache root folder on disk, so it counts files there whether or not a
        // map entry points at them.
        synchronized (this) {
            File cacheFolder = new File(Global.var.fileCacheRoot);
            return FileUtils.getFileSize(cacheFolder);
        }
    }

    @Override
    public void clearCache() {
        // Queued requests are dropped without their listeners being called. The in-flight map and
        // running downloads are not touched.
        synchronized (this) {
            DownloadedFileRow.deleteAll();
            mPendingDownloads.clear();
            synchronized (this) {
                mDownLoadFileMap.clear();
            }

            FileUtils.delFile(new File(Global.var.fileCacheRoot), true);
        }
    }

    public void initFilesMap() {
        // The database is read before the lock is taken, so other methods are not held up during
        // the read. If several rows share a URL, the last one read wins.
        List dbItemList = DownloadedFileRow.getAll();
        HashMap<String, DownloadedFileItem> fileMap = new HashMap<String, DownloadedFileItem>();
        if (dbItemList != null) {
            for (DownloadedFileRow row : (List<DownloadedFileRow>) dbItemList) {
                // Any nonzero encryption version counts as encrypted.
                DownloadedFileItem item = new DownloadedFileItem(row.id(), row.file_local, row.file_encrypt_version != 0);
                fileMap.put(row.file_url, item);
            }
        }
        synchronized (this) {
            // Entries added while the read ran, such as from addDownloadedFile, override the
            // database ones.
            fileMap.putAll(mDownLoadFileMap);
            mDownLoadFileMap = fileMap;
            mFilesMapLoaded = true;

            //处理缓存列表里面的下载请求。
            for (PendingDownloadItem item : mPendingDownloads) {
                // Replays run under the lock with the loaded flag already set, so they are not
                // queued again. The stored wrapper is passed as both progress and finish listener
                // and gets wrapped once more.
                loadFile(item.fileUrl, item.checkModify, item.finishInMain, item.dlQuene, item.timeTrackerCreator, item.listener, item.listener);
            }
            mPendingDownloads.clear();
        }
    }

    /**
     * 文件重命名
     *
     * @param fileOld 原文件路径。
     * @param fileNew 新文件路径。
     * @return 是否重命名成功。
     */
    public boolean renameFile(String fileOld, String fileNew) {
        File oldFile = new File(fileOld);
        File newFile = new File(fileNew);
        // An existing destination is deleted first so the rename can take its place. The result is
        // renameTo's own success flag.
        if (newFile.exists()) {
            newFile.delete();
        }
        return oldFile.renameTo(newFile);
    }

    /**
     * Guards caller callbacks by printing and swallowing any exception they throw. Progress runs
     * on the reporting thread. The finish call is posted to the main thread handler when
     * finishInMain is set and the caller is off the main thread; otherwise it runs inline.
     */
    private static class SafeLoadingFileListener implements iLoadingListener<LoadFileResult> {
        private iGroupProgressListener mProgressListener;
        private iLoadingFinishListener<LoadFileResult> mFinishListener;
        private boolean mFinishInMain = false;

        /**
         * Leaves both listeners null, so every call does nothing.
         */
        public SafeLoadingFileListener() {

        }

        public SafeLoadingFileListener(boolean finishInMain, iGroupProgressListener progListener, iLoadingFinishListener<LoadFileResult> finishListener) {
            mProgressListener = progListener;
            mFinishListener = finishListener;
            mFinishInMain = finishInMain;
        }

        @Override
        public void onProgress(String fileUrl, long bytesDone, long total) {
            if (mProgressListener != null) {
                try {
                    mProgressListener.onProgress(fileUrl, bytesDone, total);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFinish(final boolean sucess, final LoadFileResult resp) {
            if (mFinishListener != null) {
                Runnable run = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mFinishListener.onFinish(sucess, resp);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                if (mFinishInMain && !KidsUtils.isMainThread()) {
                    Global.var.mainthreadHandler.post(run);
                } else {
                    run.run();
                }
            }
        }
    }
}
