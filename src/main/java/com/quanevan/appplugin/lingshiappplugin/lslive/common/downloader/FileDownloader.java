/*
 * Downloads remote files to local paths and merges repeated requests for the same URL key into one
 * download. The first request creates a DLParameter entry in mDownloadMap, fetches the remote
 * header on sGetSizeThreadPool, and then runs a FileDownloadRunable on the priority or the normal
 * pool. When the header or download step fails, it moves urlDownloadRetryIndex to the next
 * candidate URL and retries, doubling the timeout on each download retry. A finished file is
 * checked by length (URLs with a query) or by base64 MD5 against the header. When mDownloadMap
 * becomes empty, checkAllFinish fires the registered finish callbacks once and clears them; mLock
 * guards the counters and callbacks.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader;

import android.content.Context;

import com.alibaba.sdk.android.oss.common.utils.BinaryUtil;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.FileUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.CommonGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallP1Listener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.log.model.LogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.progress.iProgressListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.thread.AppThreadPool;
import com.quanevan.appplugin.lingshiappplugin.lslive.thread.HighThreadPool;
import com.quanevan.appplugin.lingshiappplugin.lslive.thread.ThreadPool;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FileDownloader {
	
	/**
	 * Starting value of DLParameter.timeout. With retryCont at 0, a failing download is tried with
	 * 10000, 20000, 40000 and 80000 before it gives up.
	 */
	private static final int kInitTimeout = 10000;
	private static final int kTimeoutFactor = 2;
	/**
	 * Both phases test `retryCont++ < kRetryCount`, so each allows three retries after its first
	 * attempt. The length and MD5 checks also reject a file only while retryCont is below this.
	 */
	private static final int kRetryCount = 3;
	private static final int kHttpError_Incorrect_URL = -1002;
    private static final int kHttpError_Timeout = -1001;
    private static final int kHttpError_Incorrect_Size = -1011;
    /**
     * Files whose header size is at least this value take URLs from orginalUrlDownloadList (query
     * stripped). Smaller files take them from urlDownloadList.
     */
    private static final int kMaxFileSizeOfOss = 70000000;
    private static final int kMaxDownloadThreadCount = 1 + Runtime.getRuntime().availableProcessors();
    
    private iProgressListener mWholeProgressListener;
    private ArrayList<iLoadingFinishListener<Object>> mFinishCallbacks = new ArrayList<>();
    private Object mLock = new Object();
    /**
     * Starts at 1 rather than 0, so the whole-progress listener never receives a zero total before
     * any header size has been added.
     */
    private long mTotalBtyes = 1;
    private long mTotalDwonloadBytes = 0;
    private int mDownloadSucess = 0;
    private int mDownloadFail = 0;
    private int mTotalDownload = 0;
    private String mEventParam;
    /**
     * Holds the downloads in flight, keyed by the exact URL string given. An entry leaves on
     * success, on final failure or on cancel. checkAllFinish treats an empty map as everything
     * being finished.
     */
    private Map<String, DLParameter> mDownloadMap = new HashMap<String, DLParameter>();

    public static ThreadPool sPriorityThreadPool = HighThreadPool.getInstance();

    public static ThreadPool sThreadPool = AppThreadPool.getInstance();
    public static ThreadPool sGetSizeThreadPool = AppThreadPool.getInstance();

	public FileDownloader(Context context, String eventParam)
	{
		mEventParam = eventParam;
	}
    public FileDownloader(Context context, String select, String eventParam)
    {
        mEventParam = eventParam;
    }
    public FileDownloader(String eventParam)
    {
        mEventParam = eventParam;
    }
	
	/**
	 * Calls checkAllFinish straight away, so a callback added while nothing is in flight fires at
	 * once.
	 */
	public void addAllFinishCallback(iLoadingFinishListener<Object> finishCb)
	{
		if (finishCb != null)
		{
			synchronized (mLock)
			{
				mFinishCallbacks.add(finishCb);
			}
		}
		
		checkAllFinish();
	}
	
	public void setWholeProgressListener(iProgressListener progressCb)
	{
		mWholeProgressListener = progressCb;
	}
	
	/**
	 * mDownloadFail is never reset, so the success flag passed to callbacks is false once any
	 * download of this instance has failed.
	 */
	public void checkAllFinish()
	{
		boolean finish = false;
		synchronized (mDownloadMap)
		{
			finish = mDownloadMap.size() == 0;
		}
		
		// The map size is read under its own lock, and mLock is taken afterwards rather than
		// nested. A download added in between does not stop the callbacks from firing.
		synchronized (mLock)
    	{
			if (mFinishCallbacks.size() > 0 && finish)
			{
				for (iLoadingFinishListener<Object> item : mFinishCallbacks)
				{
					item.onFinish(mDownloadFail == 0, null);
				}
				mFinishCallbacks.clear();
			}
    	}
	}
	
	public boolean isDownloading(String urlKey)
	{
		synchronized (mDownloadMap) {
            return mDownloadMap.containsKey(urlKey);
		}
	}
	
	public void downloadFile(String urlKey, String target, eDownloadQuene quene, iLoadingListener<DownloadedItem> cb)
	{
        downloadFile(null, urlKey, target, false, quene, cb);
	}
	
	public void downloadFile(DownloadWaiter waiter, String urlKey, String target, eDownloadQuene quene, iLoadingListener<DownloadedItem> cb)
	{
        downloadFile(waiter, urlKey, target, false, quene, cb);
	}
	
	// 获取文件大小
	public void getHttpHeader(String url, final iLoadingFinishListener<RemoteFileHeader> cb)
	{
		sGetSizeThreadPool.execute(new GetHttpHeaderRunable(url, cb));
	}

	/**
	 * Invalid input (null or empty key, null target, or a scheme other than http/https) is
	 * reported synchronously through loadingCb, which must therefore be non-null.
	 */
	public void downloadFile(
        final DownloadWaiter waiter,
        final String urlKey,
        final String target,
        final boolean bHanle403,
        eDownloadQuene eDlQuene,
        final iLoadingListener<DownloadedItem> loadingCb)
	{
        if (urlKey == null || urlKey.isEmpty() || target == null) {
            loadingCb.onFinish(false, null);
            return;
        }
		if (!urlKey.startsWith("http://") && !urlKey.startsWith("https://")) {
			loadingCb.onFinish(false, null);
			return;
		}

        synchronized (mDownloadMap) {
        	final DLParameter dlp = mDownloadMap.get(urlKey);
        	// 确保目标目录存在
            File dirFile = new File(target).getParentFile();
        	// target must have a parent path. Without one, getParentFile yields null and this call
        	// throws.
        	if (!dirFile.exists())
        	{
        		dirFile.mkdirs();
        	}
        	
        	if (dlp == null) {
        		mTotalDownload += 1;
        		
        	    final DLParameter newParam = new DLParameter();
        	    if (waiter != null) {
					waiter.startDownloadFile(urlKey);
				}
        	    newParam.dlCallback = new DLCallbackList(waiter);
        	    newParam.dlCallback.append(new DLCallback(loadingCb));
        		newParam.target = target;
        		newParam.retryCont = 0;
                newParam.timeout = kInitTimeout;
                newParam.urlKey = urlKey;

                newParam.urlDownloadRetryIndex = 0;
                final int question = urlKey.indexOf('?');
                if (question > 0 && question < urlKey.length()) {
                    newParam.orgUrl = urlKey.substring(0, question);
                    newParam.urlWithParam = true;
                } else {
                    newParam.urlWithParam = false;
                    newParam.orgUrl = urlKey;
                }

                // URLs containing this splash prefix use only themselves as candidates instead of
                // the CDN list from urlHelper.
                if (!urlKey.contains("https://res.vendor.example/appdown/splash/common/splash_")) { // 启动页资源不切换CDN
                    newParam.urlDownloadList = CommonGlobal.sInst.urlHelper.swapToCDNList(urlKey);
                    newParam.orginalUrlDownloadList = CommonGlobal.sInst.urlHelper.swapToCDNList(newParam.orgUrl);
                } else {
                    List<String> downloadList = new ArrayList<>();
                    downloadList.add(urlKey);
                    newParam.urlDownloadList = downloadList;

                    ArrayList<String> orginalUrlDownloadList = new ArrayList<>();
                    orginalUrlDownloadList.add(newParam.orgUrl);
                    newParam.orginalUrlDownloadList = orginalUrlDownloadList;
                }

        		mDownloadMap.put(urlKey, newParam);
        		getFileSize(newParam, bHanle403, eDlQuene);
			} else {
        		// A repeat request for a key already in flight starts no new download. With a
        		// different target, a DLCopyCallback goes to the front of the list; with the same
        		// target, a DLCallback flagged true is appended.
        		if (!target.equals(dlp.target)) {
        			DLCopyCallback copyCallback = new DLCopyCallback(target, loadingCb);
                    dlp.dlCallback.insertTop(copyCallback);
				} else {
	        	    DLCallback dlCallback = new DLCallback(loadingCb, true);
	        	    dlp.dlCallback.append(dlCallback);
				}
			}
		}
	}

	/**
	 * Static form that touches no instance state. A failed header is reported to listener as null.
	 */
	public static void getFileSize(final String fileUrl, final iAsyncCallP1Listener<RemoteFileHeader> listener) {
        Runnable getHttpHeaderRunable = new GetHttpHeaderRunable(fileUrl, new iLoadingListener<RemoteFileHeader>() {
            @Override
            public void onFinish(boolean success, RemoteFileHeader remoteFileHeader) {
                if (success) {
                    listener.onFinish(remoteFileHeader);
                } else {
                    listener.onFinish(null);
                }
            }

            @Override
            public void onProgress(String logId, long max, long progress) {

            }
        });
        sGetSizeThreadPool.execute(getHttpHeaderRunable);
    }

	/**
	 * Picks the candidate URL at urlDownloadRetryIndex and wraps past the end. With two URLs and
	 * two failures, the index is 2 and resets to 0.
	 */
	private void getFileSize(final DLParameter dlp, final boolean bHanle403, final eDownloadQuene dlQuene)
	{
        // 记录开始下载时间
        dlp.startTime = CommonGlobal.sInst.serviceDate.getServiceDateToMillis();

        // 大文件使用原始地址列表，其余使用下载地址列表
        String urlFinal;
        int index = dlp.urlDownloadRetryIndex;
        if (dlp.fileSize >= kMaxFileSizeOfOss) {
            if (index >= dlp.orginalUrlDownloadList.size()) {
                dlp.urlDownloadRetryIndex = 0;
                index = 0;
            }
            urlFinal = dlp.orginalUrlDownloadList.get(index);
        } else {
            if (index >= dlp.urlDownloadList.size()) {
                dlp.urlDownloadRetryIndex = 0;
                index = 0;
            }
            urlFinal = dlp.urlDownloadList.get(index);
        }
		sGetSizeThreadPool.execute(new GetHttpHeaderRunable(urlFinal, new iLoadingFinishListener<RemoteFileHeader>() {

			@Override
			public void onFinish(boolean success, final RemoteFileHeader remoteFileHeader) {
				if (success) {
					dlp.fileSize = remoteFileHeader.fileSize;
                    dlp.md5_64 = remoteFileHeader.md5_64;
					synchronized (mLock) {
						mTotalBtyes += remoteFileHeader.fileSize;
					}

					dlp.dlCallback.onProgress(dlp.urlKey, 0, dlp.fileSize);

					// With bHanle403 set, an unchanged local target (see isFileModified) skips the
					// download. The entry is removed and callbacks get success with the existing
					// target.
					if (bHanle403 && isFileModified(remoteFileHeader.lastModified, dlp.target) == false) {
						cancelDownload(dlp);
						dlp.dlCallback.onFinish(true, dlp.urlKey, dlp.target, false);
						return;
					}

					downloadFile(dlp, dlQuene);
				} else {
                    if (remoteFileHeader != null && remoteFileHeader.lastException != null) {
                        LogUtils.logDownloadFail(dlp.urlKey, dlp.startTime, true, remoteFileHeader.lastException, dlp.retryCont);
                    }

                    // 切换到下一个下载地址
                    setOssUrl(dlp);

                    // After four header failures, the counter and timeout are reset and the
                    // download is tried anyway with whatever fileSize and md5_64 the entry already
                    // holds.
                    if (dlp.retryCont++ < kRetryCount) {
						// re get file size
						getFileSize(dlp, bHanle403, dlQuene);
					} else {
						dlp.retryCont = 0;
						dlp.timeout = kInitTimeout;
						downloadFile(dlp, dlQuene);
					}
				}
			}
		}));
	}

	private void downloadFile(final DLParameter dlp, final eDownloadQuene dlQuene)
	{
        // 记录开始下载时间
        dlp.startTime = CommonGlobal.sInst.serviceDate.getServiceDateToMillis();

		FileDownloadRunable downloader = new FileDownloadRunable(dlp, new iDownloadFileListener<Throwable>() {
			
			@Override
			public void onProgress(long downloaded, long total) {
				dlp.dlCallback.onProgress(dlp.urlKey, downloaded, total);
			}
			
			@Override
			public void onFinish(boolean success, Throwable exception) {
                // 文件长度/MD5校验
                boolean wrongMd5 = false;
                if (success) {
                    if (dlp.urlWithParam) { // 带参数的url只校验长度
                        // A length mismatch deletes the file and forces a retry only while retries
                        // remain. On the last attempt the mismatched file is accepted as success.
                        if (new File(dlp.target).length() != dlp.fileSize && dlp.retryCont < kRetryCount) {
                            FileUtils.delFile(dlp.target);
                            success = false;
                        }
                    } else if (dlp.md5_64 != null) {
                        try {
                            String targetMd5 = BinaryUtil.calculateBase64Md5(dlp.target);
                            wrongMd5 = !dlp.md5_64.equals(targetMd5);
                            if (wrongMd5 && dlp.retryCont < kRetryCount) {
                                FileUtils.delFile(dlp.target);
                                success = false;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

				if (success)
				{
					onFinishDownload(dlp, true);
					dlp.dlCallback.onFinish(success, dlp.urlKey, dlp.target, true);
					checkAllFinish();

                    int length = (int) (dlp.downloadedByte + 512) / 1024;

				} else {
                    if (!wrongMd5) {
                        LogUtils.logDownloadFail(dlp.urlKey, dlp.startTime, false, exception, dlp.retryCont);
                    } else {
                        LogUtils.logDownloadWrongMd5(dlp.urlKey);
                    }

                    // 切换到下一个下载地址
                    setOssUrl(dlp);

                    // 远程文件不存在时不再重试
                    boolean download = true;
                    // A FileNotFoundException is treated as the remote file not existing, so no
                    // retry is made.
                    if (!wrongMd5 && exception != null && exception instanceof FileNotFoundException) {
                        download = false;
                    }
                    // 带参数的url下载失败时删除临时文件
                    if (dlp.urlWithParam) {
                        FileUtils.delFile(dlp.tempDlFile);
                    }
					// The post-increment means retries run with retryCont 0, 1 and 2, and each
					// doubles the timeout before the new runnable is queued.
					if (download && dlp.retryCont++ < kRetryCount) {
						dlp.timeout = kTimeoutFactor * dlp.timeout;
						downloadFile(dlp, dlQuene);
					} else {
                        int length = (int) (dlp.downloadedByte + 512) / 1024;
						onFinishDownload(dlp, false);
						// Final failure reports a null target path to every callback, after the
						// entry has been removed from the map.
						dlp.dlCallback.onFinish(false, dlp.urlKey, null, true);
						checkAllFinish();
					}
				}
			}

			@Override
			public void onDownloadByte(long downloaded_file_byte) {
				onUpdateTotalProgress(downloaded_file_byte);
			}
		});
		
		if (dlQuene == eDownloadQuene.priority) {
			sPriorityThreadPool.execute(downloader);
		} else {
			sThreadPool.execute(downloader);
		}
	}

	/**
	 * Receives byte increments from the runnable and reports the running sum against the total of
	 * the header sizes. The listener is called while mLock is held.
	 */
	public void onUpdateTotalProgress(long length)
	{
		synchronized (mLock) {
			mTotalDwonloadBytes += length;
			if (mWholeProgressListener != null)
			{
				mWholeProgressListener.onProgress(mTotalDwonloadBytes, mTotalBtyes);
			}
		}
	}

	/**
	 * Takes mLock and then the map lock, in that order. This is the one place where the two locks
	 * are nested.
	 */
	public void onFinishDownload(DLParameter dlp, boolean success)
	{
		synchronized (mLock) {
			if (success) {
				mDownloadSucess ++;
			} else {
				mDownloadFail ++;
			}
			synchronized (mDownloadMap) {
				mDownloadMap.remove(dlp.urlKey);
			}
		}
	}
	
	/**
	 * Removes the entry but keeps its callbacks, which the caller then notifies itself, as in the
	 * bHanle403 path.
	 */
	public void cancelDownload(DLParameter dlp)
	{
		synchronized (mDownloadMap) {
			mDownloadMap.remove(dlp.urlKey);
		}
		checkAllFinish();
	}

    /**
     * Clears the entry's callbacks before removing it, so later results of the running download
     * reach no caller.
     */
    public void cancelDownload(String urlKey)
    {
        synchronized (mDownloadMap) {
        	DLParameter params = mDownloadMap.get(urlKey);
        	if (params != null) {
                params.dlCallback.clearCallback();
                mDownloadMap.remove(urlKey);
			}
        }
        checkAllFinish();
    }

    /**
     * Deletes the files ending in ".filepart" among the paths FileUtils.allFilesInDir gathers
     * under dirPath.
     */
    public static void delDownloadTempFile(String dirPath)
    {
        final Set<String> filePaths = new HashSet<String>();
        final File lib = new File(dirPath);
        FileUtils.allFilesInDir(filePaths, lib);

        for (String filePath : filePaths) {
            if (filePath.endsWith(".filepart")) {
                FileUtils.delFile(filePath);
            }
        }
    }

	// 本地文件超过20分钟且远程文件更新时才视为已修改
	boolean isFileModified(long remoteLastModified, String target) {
		// A null or missing target counts as modified, so the download proceeds.
		if (target == null || !FileUtils.isFileExists(target)) {
			return true;
		}
		
		long localModified = new File(target).lastModified();
		// 20*60*1000 = 1,200,000. A local file written 10 minutes ago is never treated as
		// modified; one written 30 minutes ago is modified only if the remote time is later.
		if ((new Date().getTime() - localModified) > 20*60*1000) {
			if (remoteLastModified > localModified) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

    /**
     * Only advances the index; getFileSize wraps it to 0 when it runs past the chosen list.
     */
    private void setOssUrl(DLParameter dlp) {
        dlp.urlDownloadRetryIndex++;
    }

}
