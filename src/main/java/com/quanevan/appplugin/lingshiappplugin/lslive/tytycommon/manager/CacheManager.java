/*
 * Tracks downloaded asset files in a least-recently-used list with a running byte total, and
 * evicts the oldest entries once the total passes Global.config.maxCacheSize. assertDownloaded and
 * useAsset only queue rows under a lock. A background pass started by initFileCache loads the
 * stored rows and then schedules startCheck every 15 seconds. Each check drains the queue,
 * measures the files, saves the rows and evicts from the front of the list, telling each listener
 * which entry was removed. clearCache and startCheck take turns through the mProcessInMain and
 * mProcessInThread flags guarded by mLock, so a wipe never overlaps a check.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.FileUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thread.LSScheduledPool;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table.CacheRow;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table.eCacheAssetType;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

public class CacheManager {
    private static final String TAG = "CacheManager";
    /**
     * Fixed base instant for access_time, so stored times are seconds since this point rather than
     * since the Unix epoch.
     */
    private static final long sTimeStart = new Date(114, 1, 1).getTime();

    /**
     * Set by clearCache while it owns the cache; startCheck skips its run while this is true.
     */
    private boolean mProcessInMain;
    /**
     * True while threadFileCache or startCheck is working; clearCache waits until it drops.
     */
    private boolean mProcessInThread;

    /**
     * Every listener is told of each eviction through onCacheRemove and is asked to wipe itself by
     * clearCache.
     */
    ArrayList<CacheListener> mListeners = new ArrayList<>();

    /**
     * Runs on the shared pool so the database load and the later scheduling stay off the caller's
     * thread.
     */
    public void initFileCache() {
        Global.var.threadPool.execute(this::threadFileCache);
    }

    public void addCacheListener(iFileCacheListener listener) {
        // clearAll is the only mode the enum offers, so every listener is registered the same way.
        CacheListener cacheListener = new CacheListener(listener, eClearMode.clearAll);

        mListeners.add(cacheListener);
    }

    /**
     * Only queues the row; its size is measured from local_addr at the next check, and serverId is
     * fixed at "0" to match the key format.
     */
    public void assertDownloaded(eCacheAssetType asset_type, String type_id, String local_addr) {
        CacheRow row  = new CacheRow();

        row.serverId = "0";
        row.asset_type = asset_type;
        row.type_id = type_id;
        row.local_addr = local_addr;
        row.access_time = getCurrentTime();

        synchronized (mNewDownloadAsset) {
            mNewDownloadAsset.add(row);
        }
    }

    /**
     * An entry that is not yet in the map is ignored. A known one has its access time refreshed
     * and is requeued, so the next check moves it to the tail of the LRU list.
     */
    public void useAsset(eCacheAssetType asset_type, String type_id) {
        CacheRow row;
        synchronized (mDownLoadAssetMap) {
            row = mDownLoadAssetMap.get(getNewRowKey(asset_type, type_id));
        }
        if (row != null) {
            row.access_time = getCurrentTime();
            synchronized (mNewDownloadAsset) {
                mNewDownloadAsset.add(row);
            }
        }
    }

    public void removeAsset(eCacheAssetType asset_type, String type_id) {
    }

    private static String getNewRowKey(eCacheAssetType asset_type, String type_id) {
        return getRowKey(asset_type, type_id);
    }
    private static String getRowKey(eCacheAssetType asset_type, String type_id) {
        // The key is "0_" + asset type + "_" + type_id; for type_id "42" it ends in "_42". The
        // same format is used for map lookups, inserts and removals.
        return String.format("%s_%s_%s", "0", asset_type, type_id);
    }

    private void threadFileCache() {
        synchronized (mLock) {
            mProcessInThread = true;
        }

        // Rows are added to the LRU list in the order queryAll returns them, so that order decides
        // which rows are evicted first.
        ArrayList<CacheRow> newRowlist = CacheRow.queryAll();
        // The total is rebuilt from the stored row sizes only; files on disk are not measured
        // here.
        mTotalSize = 0;
        if (newRowlist != null) {
            for (CacheRow newRow : newRowlist) {
                loadNewRow(newRow);
            }
        }

        synchronized (mLock) {
            mProcessInThread = false;
        }

        // Periodic checks start only once the initial load is done: first after 15 seconds, then
        // 15 seconds after each run ends.
        LSScheduledPool.getInstance().scheduleWithFixedDelay(this::startCheck, 15, 15, TimeUnit.SECONDS);
    }

    private void loadNewRow(CacheRow row) {
        String rowKey = getRowKey(row.asset_type, row.type_id);

        synchronized (mDownLoadAssetMap) {
            // The first stored row for a key wins, and later duplicates are skipped so their sizes
            // are not counted twice.
            if (!mDownLoadAssetMap.containsKey(rowKey)) {
                mTotalSize += row.size;
                mTotalDownloadAsset.add(row);
                mDownLoadAssetMap.put(rowKey, row);
            }
        }
    }

    /**
     * Pending rows from assertDownloaded and useAsset, drained by checkCacheProcess.
     */
    private final LinkedList<CacheRow> mNewDownloadAsset = new LinkedList<>();
    /**
     * LRU order: the head is the least recently used and is evicted first, and touched rows are
     * appended at the tail.
     */
    private final LinkedList<CacheRow> mTotalDownloadAsset = new LinkedList<>();
    /**
     * Key-to-row index over the same rows as mTotalDownloadAsset, used to find an existing entry
     * when a row is touched.
     */
    private final HashMap<String, CacheRow> mDownLoadAssetMap = new HashMap<>();

    /**
     * Sum of the size of every row in mTotalDownloadAsset, kept in step on insert, resize and
     * eviction.
     */
    private long mTotalSize;

    /**
     * The flag is claimed only when clearCache has not already set mProcessInMain; otherwise the
     * check is skipped. The flag is reset in the catch too; otherwise clearCache would
     * spin forever.
     */
    public void startCheck() {
        try {
            synchronized (mLock) {
                if (mProcessInMain)
                    return;
                mProcessInThread = true;
            }

            checkCacheProcess();

            synchronized (mLock) {
                mProcessInThread = false;
            }
        }
        catch (Exception ex) {
            synchronized (mLock) {
                mProcessInThread = false;
            }

            ex.printStackTrace();
            LSLogUtils.d(TAG, ex.getMessage());
        }
    }

    public void checkCacheProcess() {
        LinkedList<CacheRow> myNewDownloadAsset;
        synchronized (mNewDownloadAsset) {
            if (mNewDownloadAsset.size() == 0)
                return;
            // Copy and clear under the lock, so producers are not blocked while files are measured
            // and rows are saved.
            myNewDownloadAsset = new LinkedList<>(mNewDownloadAsset);
            mNewDownloadAsset.clear();
        }

        for (CacheRow newRow : myNewDownloadAsset) {
            long file_size = FileUtils.getFileSize(new File(newRow.local_addr));

            CacheRow oldRow;
            String newRowKey = getRowKey(newRow.asset_type, newRow.type_id);
            synchronized (mDownLoadAssetMap) {
                oldRow = mDownLoadAssetMap.get(newRowKey);
            }
            if (oldRow != null) {
                // The row is removed and appended again, which moves it to the tail as the most
                // recently used.
                mTotalDownloadAsset.remove(oldRow);
                // Only the change in size is applied; for example, an old size of 10 and a new
                // file of 14 add 4 to the total.
                mTotalSize += file_size - oldRow.size;
                oldRow.size = file_size;
                oldRow.access_time = newRow.access_time;
                oldRow.local_addr = newRow.local_addr;

                oldRow.saveToDB();
                mTotalDownloadAsset.add(oldRow);
            }
            else {
                newRow.size = file_size;
                mTotalSize += file_size;
                mTotalDownloadAsset.add(newRow);
                synchronized (mDownLoadAssetMap) {
                    mDownLoadAssetMap.put(getRowKey(newRow.asset_type, newRow.type_id), newRow);
                }

                newRow.saveToDB();
            }
        }

        // Eviction polls from the head. Every row in this batch has just been appended at the
        // tail, and the loop stops once no more rows remain than the batch held, so those rows are
        // never evicted. For example, with max 100, a total of 120 and a head row of 30, one
        // eviction leaves 90.
        while (mTotalSize > Global.config.maxCacheSize
                && mTotalDownloadAsset.size() > myNewDownloadAsset.size()) {
            CacheRow row = mTotalDownloadAsset.pollFirst();
            synchronized (mDownLoadAssetMap) {
                mDownLoadAssetMap.remove(getRowKey(row.asset_type, row.type_id));
            }
            mTotalSize -= row.size;

            CacheRow.deleteAssetInDB(row.type_id, row.asset_type);

            for (CacheListener listener : mListeners) {
                // Each listener is guarded on its own, so one that throws does not stop the others
                // or the eviction loop.
                try {
                    listener.fileCacheListener.onCacheRemove(row.asset_type, row.type_id);
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                    LSLogUtils.logicError(String.format("Error when call onCacheRemove(%s, %s)", row.asset_type.toString(), row.type_id), ex.getMessage());
                }
            }
        }
    }

    public long totalCacheSize() {
        return mTotalSize;
    }

    public void clearCache() {
        // Polls every 100 ms. It claims mProcessInMain under the lock, but backs off and retries
        // while a background pass holds mProcessInThread.
        for(;;) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
                LSLogUtils.d(TAG, ex.getMessage());
            }
            synchronized (mLock) {
                mProcessInMain = true;      // 获取子线程锁
                if (mProcessInThread) {
                    mProcessInMain = false;
                    continue;
                }
            }
            break;
        }
        // Listeners clear their own data before this manager's tables and lists are emptied.
        // mTotalSize is reset along with them.
        for (CacheListener listener : mListeners) {
            try {
                listener.fileCacheListener.clearCache();
            }
            catch (Exception ex) {
                ex.printStackTrace();
                LSLogUtils.d(TAG, ex.getMessage());
            }
        }
        try {
            clearAllCache();
        }
        catch (Exception ex) {
            ex.printStackTrace();
            LSLogUtils.d(TAG, ex.getMessage());
        }
        synchronized (mLock) {
            mProcessInMain = false;
        }
    }

    private void clearAllCache() {
        // The database rows are deleted first, then the three in-memory collections, each under
        // its own lock.
        CacheRow.deleteAll();
        synchronized (mNewDownloadAsset) {
            mNewDownloadAsset.clear();
        }
        synchronized (mTotalDownloadAsset) {
            mTotalDownloadAsset.clear();
        }
        synchronized (mDownLoadAssetMap) {
            mDownLoadAssetMap.clear();
        }
        mTotalSize = 0;
    }

    @Deprecated
    private void clearCache(eCacheAssetType mode) {
        // Removes one asset type from the database, the LRU list, the pending queue and the map.
        // Only the map removal lowers mTotalSize, so the running total is adjusted just once per
        // row.
        CacheRow.deleteAssetInDB(mode);

        removeCacheInList(mTotalDownloadAsset, mode);

        synchronized (mNewDownloadAsset) {
            removeCacheInList(mNewDownloadAsset, mode);
        }

        synchronized (mDownLoadAssetMap) {
            removeCacheInMap(mDownLoadAssetMap, mode);
        }
    }

    @Deprecated
    private void removeCacheInList(LinkedList<CacheRow> list, eCacheAssetType mode) {
        // Matches are collected first, then removed, because removing inside a for-each loop over
        // a LinkedList throws ConcurrentModificationException.
        ArrayList<CacheRow> removeRows = new ArrayList<>();
        for (CacheRow row : list) {
            if (row.asset_type == mode)
                removeRows.add(row);
        }
        for (CacheRow row : removeRows) {
            list.remove(row);
        }
    }

    @Deprecated
    private void removeCacheInMap(HashMap<String, CacheRow> map, eCacheAssetType mode) {
        ArrayList<String> removeIds = new ArrayList<>();
        for (CacheRow row : map.values()) {
            if (row.asset_type == mode) {
                removeIds.add(getRowKey(mode, row.type_id));
                mTotalSize -= row.size;
            }
        }
        for (String key : removeIds) {
            map.remove(key);
        }
    }

    private static long getCurrentTime() {
        // Integer division drops the milliseconds; 2500 ms past sTimeStart gives 2.
        return (new Date().getTime() - sTimeStart) / 1000;
    }

    private enum eClearMode {
        clearAll,
    }

    private static class CacheListener {
        iFileCacheListener fileCacheListener;
        eClearMode clearMode;

        CacheListener(iFileCacheListener listener, eClearMode mode) {
            fileCacheListener = listener;
            clearMode = mode;
        }
    }

    /**
     * Guards mProcessInMain and mProcessInThread only; the collections use their own locks.
     */
    private final Object mLock = new Object();
}
