/*
 * Loads images into view wrappers from drawable resources, local files or remote URLs, and reports
 * the outcome through finish listeners. Remote URLs are fetched through
 * Global.downloadedFileManager, and the resulting file is decoded by the bitmap holder that an
 * iBitmapCreator produces. Paths ending in .mp4, and URLs ending in .gif, are handed to Glide
 * instead when the target is a plain ImageView. Each load first registers its view by key through
 * startLoadView, which invalidates any earlier view with the same key; decoding paths release it
 * through finishLoadView once the result is delivered. Results coming from other threads are
 * posted to the main thread through Global.var.mainthreadHandler.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.imageloader;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.FileUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallP2Listener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader.eDownloadQuene;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader.iLoadingFinishListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.downloadedfile.LoadFileResult;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.LSSize;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.cache.bitmap.ResBitmapHolder;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.cache.bitmap.eLoadBitmapResult;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.cache.bitmap.iBitmapHolder;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.imageloader.bitmapcreator.iBitmapCreator;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.KidsUtils;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ImageLoaderImp {
    /**
     * Created and started in the constructor. displayWithGlide asks it whether a GIF URL failed
     * before, and records URLs whose GIF load failed so later calls load them without asGif.
     */
    private FailedUrlCacheUtil failedUrlCacheUtil;
    private Handler mMainThreadHandler;
    private Resources mResources;

    public ImageLoaderImp(Handler handler, Resources resources) {
        mMainThreadHandler = handler;
        mResources = resources;
        loadFailedUrls();
    }

    private void loadFailedUrls() {
        failedUrlCacheUtil = new FailedUrlCacheUtil();
        failedUrlCacheUtil.execute();
    }

    /**
     * A cached bitmap is shown at once. Otherwise decodeSync chooses between decoding on the
     * calling thread and decoding on Global.var.threadPool; in the pool case, setting the bitmap
     * and finishLoadView are posted back to the main thread. A null result leaves the current
     * image but still releases the view's registration.
     */
    void displayResImage(final iILView ilView, int resId, boolean decodeSync) {
        startLoadView(ilView);

        final iBitmapHolder bitmapHolder = ResBitmapHolder.createResBitmap(resId);
        Bitmap bmp = bitmapHolder.getBitmapInCache();

        if (bmp == null) {
            if (!decodeSync) {
                Global.var.threadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap tempBmp = bitmapHolder.getBitmap();
                        Global.var.mainthreadHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (tempBmp != null) {
                                    ilView.setImageBitmap(tempBmp);
                                }
                                finishLoadView(ilView);
                            }
                        });
                    }
                });
                // Returning here keeps the synchronous tail below from running finishLoadView
                // before the background decode has delivered.
                return;
            }
            else {
                bmp = bitmapHolder.getBitmap();
            }
        }

        if (bmp != null) {
            ilView.setImageBitmap(bmp);
        }
        finishLoadView(ilView);
    }


    /**
     * The shorter overloads all end in the full version with forceReload false and no fileKey; a
     * resource id becomes a default bitmap holder, and a Drawable becomes a default drawable.
     */
    public void displayImage(String url, iILView ilView, int resId, iBitmapCreator bitmapCreator, boolean decodeInMainThread, boolean checkModify, iFinishLoadImageListener finishLoadImageListener) {
        displayImage(url, ilView, ResBitmapHolder.createResBitmap(resId), null, bitmapCreator, decodeInMainThread, checkModify, finishLoadImageListener);
    }

    public void displayImage(String url, iILView ilView, Drawable drawable, iBitmapCreator bitmapCreator, boolean decodeInMainThread, boolean checkModify, iFinishLoadImageListener finishLoadImageListener) {
        displayImage(url, ilView, null, drawable, bitmapCreator, decodeInMainThread, checkModify, finishLoadImageListener);
    }

    public void displayImage(String url, iILView ilView, iBitmapHolder defaultBitmapHodler, Drawable defaultDrawble, iBitmapCreator bitmapCreator, boolean decodeInMainThread, boolean checkModify, iFinishLoadImageListener finishLoadImageListener) {
        displayImage(url, ilView, defaultBitmapHodler, defaultDrawble, bitmapCreator, decodeInMainThread, checkModify, finishLoadImageListener, false, null);
    }

    public final String TAG = getClass().getSimpleName();

    /**
     * Paths are tried in this order: a blank URL shows the default and reports onFinish(false); an
     * mp4 or gif URL in a real ImageView goes to Glide; anything else is downloaded and decoded.
     * With checkModify, a locally cached copy is shown first as a preview, then the file is
     * checked again and decoded with its cache invalidated.
     */
    public void displayImage(String sourceUrl, final iILView ilView, iBitmapHolder defaultBitmapHodler, Drawable defaultDrawable, final iBitmapCreator bitmapCreator, final boolean decodeInMainThread, final boolean checkModify, iFinishLoadImageListener finishLoadImageListener, boolean forceReload, String fileKey) {
        startLoadView(ilView);

        // A null listener is replaced by a no-op one so the paths below need no null checks; the
        // Glide branches still receive the original listener, which may be null.
        final iFinishLoadImageListener finishLoadImageListenerNew = (finishLoadImageListener != null) ? finishLoadImageListener : new FakeFinishLoadImageListener();
        // A null, empty or whitespace-only URL never reaches the downloader. The default holder
        // wins over the default drawable, and if neither is given the view keeps whatever it
        // shows.
        if (sourceUrl == null || sourceUrl.trim().isEmpty()) {
            Log.v(TAG, "display empty ");
            if (defaultBitmapHodler != null) { //Set default image
                ilView.setImageBitmap(defaultBitmapHodler.getBitmap());
                finishLoadImageListenerNew.showDefaultImage();
            } else if (defaultDrawable != null) {
                ilView.setImageDrawable(defaultDrawable);
                finishLoadImageListenerNew.showDefaultImage();
            }

            finishLoadView(ilView);

            finishLoadImageListenerNew.onFinish(false);
            return;
        }

        if (checkMp4(sourceUrl) && ilView instanceof ILImageView) {
            ILImageView ilImageView = (ILImageView) ilView;
            ImageView realView = ilImageView.getView();
            if (realView != null) {
                //glideDisplay
                displayWithGlide(sourceUrl, realView, defaultBitmapHodler, defaultDrawable, finishLoadImageListener);
                return;
            }
        }

        final String srcUrl = sourceUrl;

        //动态gif用Glide展示
        if (srcUrl.endsWith(".gif") && ilView instanceof ILImageView) {
            ILImageView ilImageView = (ILImageView) ilView;
            ImageView realView = ilImageView.getView();
            if (realView != null) {
                //glideDisplay
                displayWithGlide(sourceUrl, realView, defaultBitmapHodler, defaultDrawable, finishLoadImageListener);
                return;
            }
        }

        // The creator's expected size feeds the resize query added below.
        LSSize size = bitmapCreator.expectSize();

        if (Global.common.urlHelper.canUseOssProcess(sourceUrl)) {
            sourceUrl = String.format("%s?x-oss-process=image/resize,w_%d,h_%d", sourceUrl, size.width, size.height);
        }

        final String url = sourceUrl;
        if (checkModify) {
            //如果强制刷新，先显示本地缓存的图片，当文件加载完成再刷新
            LoadFileResult remoteFedInfo = Global.downloadedFileManager.getLocalFileResult(url);
            if (remoteFedInfo != null) {
                displayCachedLocalImageInternal(url, remoteFedInfo.targetFile, ilView, bitmapCreator, decodeInMainThread, remoteFedInfo.isEncrypted, false, false, new iFinishLoadImageListener() {
                    @Override
                    public void onFinish(boolean succeedLoad) {

                    }
                });
            }
        }

        // On success, the file is decoded with fromFile true and forceReload equal to checkModify,
        // so a file that was checked again replaces any bitmap the preview cached. On failure, the
        // view is released and onFinish(false) is delivered on the main thread.
        if (!Global.downloadedFileManager.loadFile(sourceUrl, checkModify, forceReload, eDownloadQuene.normal, null, null, new iLoadingFinishListener<LoadFileResult>() {
            @Override
            public void onFinish(boolean succeed, LoadFileResult loadFileResult) {
                if (succeed) {
                    displayCachedLocalImageInternal(url, loadFileResult.targetFile, ilView, bitmapCreator, decodeInMainThread, loadFileResult.isEncrypted, true, checkModify, finishLoadImageListenerNew);
                    return;
                }

                finishLoadView(ilView);
                if (KidsUtils.isMainThread()) {
                    finishLoadImageListenerNew.onFinish(false);
                } else {
                    Global.var.mainthreadHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            finishLoadImageListenerNew.onFinish(false);
                        }
                    });
                }
            }
        }, fileKey)) {

            // When loadFile returns false, the default image is set here, and showDefaultImage is
            // reported before the image is applied.
            if (defaultBitmapHodler != null) { //Set default image
                finishLoadImageListenerNew.showDefaultImage();
                ilView.setImageBitmap(defaultBitmapHodler.getBitmap());
            } else if (defaultDrawable != null) {
                finishLoadImageListenerNew.showDefaultImage();
                ilView.setImageDrawable(defaultDrawable);
            }
        }
    }

    /**
     * Main-looper handler used to post the plain Glide retry after a GIF load fails.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Relative or malformed URLs make new URL throw, which yields false; for example
     * "/sdcard/a.mp4" has no protocol and returns false.
     */
    private boolean checkMp4(String url) {
        try {
            URL url1 = new URL(url);
            String path = url1.getPath();
            return path.toLowerCase().endsWith(".mp4");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Glide is given an Activity: the view's context is used directly, or one ContextThemeWrapper
     * layer is unwrapped. Deeper wrappers or non-Activity contexts end with onFinish(false) and
     * nothing loaded. onFinish(true) is called right after the request starts on the UI thread,
     * before Glide has finished loading.
     */
    private void displayWithGlide(String url, ImageView imageView, iBitmapHolder
            defaultBitmapHodler, Drawable defaultDrawable, iFinishLoadImageListener finishLoadImageListenerNew) {
        // mp4 播放 , gif 播放
        try {
            Activity fActivity = null;
            if (imageView.getContext() instanceof Activity) {
                fActivity = (Activity) imageView.getContext();
            } else if (imageView.getContext() instanceof ContextThemeWrapper) {
                ContextThemeWrapper themeWrapper = (ContextThemeWrapper) imageView.getContext();
                if (themeWrapper.getBaseContext() instanceof Activity) {
                    fActivity = (Activity) themeWrapper.getBaseContext();
                }
            }
            if (fActivity != null) {
                final Activity activity = fActivity;
                activity.runOnUiThread(() -> {
                    // GIF URLs already recorded as failed skip asGif and take the generic load
                    // below, just as mp4 URLs do.
                    if (url.endsWith(".gif") && !failedUrlCacheUtil.isFailGif(url)) {
                        RequestBuilder<GifDrawable> load = Glide.with(activity).asGif().load(url);
                        // Original size combined with DownsampleStrategy.NONE keeps the animation
                        // at its source dimensions.
                        RequestBuilder<GifDrawable> gifDrawableRequestBuilder = load.override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                        gifDrawableRequestBuilder.listener(new RequestListener<GifDrawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                                e.printStackTrace();
                                // Only a failure of the primary request triggers the fallback: a
                                // plain load into the same view is posted, and the URL is recorded
                                // so later calls skip asGif. Returning true tells Glide the
                                // failure was handled, so it does not call the target's own
                                // failure handling.
                                if (isFirstResource) {
                                    handler.post(() -> {
                                        Glide.with(activity).load(url).into(imageView);
                                        failedUrlCacheUtil.saveFailedUrls(url);
                                    });
                                }
                                return true;
                            }

                            @Override
                            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        }).downsample(DownsampleStrategy.NONE).into(imageView);
                    } else {
                        Glide.with(activity).load(url).into(imageView);
                    }
                    if (finishLoadImageListenerNew != null) {
                        finishLoadImageListenerNew.onFinish(true);
                    }
                });
            } else {
                if (finishLoadImageListenerNew != null) {
                    finishLoadImageListenerNew.onFinish(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (finishLoadImageListenerNew != null) {
                finishLoadImageListenerNew.onFinish(false);
            }
        }
    }

    /**
     * Maps a view key to the single wrapper currently loading for it. Every access synchronizes on
     * the map itself, because it is reached from background threads as well as the main thread.
     */
    private Map<String, iILView> mLoadingViewMap = new HashMap<>();

    /**
     * A late finish from an older request whose key has since been taken by a newer wrapper leaves
     * the newer entry in place.
     */
    public void finishLoadView(iILView ilView) {
        synchronized (mLoadingViewMap) {
            // Removes the entry only when this instance is still the one stored under the key.
            if (mLoadingViewMap.get(ilView.getKey()) == ilView) {
                mLoadingViewMap.remove(ilView.getKey());
            }
        }
    }

    /**
     * Calling again with the same instance does nothing. A different instance already under the
     * key is invalidated, so its pending result can be recognised as stale, and is then replaced.
     * Every call also sweeps out wrappers whose isValid() is false, so loads that never finished
     * do not pile up.
     */
    public void startLoadView(iILView ilView) {

        synchronized (mLoadingViewMap) {
            // 可能在队列中已经存在过了
            iILView oldView = mLoadingViewMap.get(ilView.getKey());
            if (oldView == ilView) {
                return;
            }

            if (oldView != null) {
                oldView.invalid();
            }
            //把当前的view加入进去

            mLoadingViewMap.put(ilView.getKey(), ilView);

            // 把无效的view去掉
            ArrayList<String> keys = new ArrayList<>();
            for (iILView validView : mLoadingViewMap.values()) {
                if (!validView.isValid()) {
                    keys.add(validView.getKey());
                }
            }

            for (String key : keys) {
                mLoadingViewMap.remove(key);
            }
        }
    }

    /**
     * Delivers a bitmap, or a failure when it is null, on the main thread: inline if already
     * there, posted otherwise. fromFile decides whether the view's registration is released; the
     * checkModify preview passes false so the download's result can still reach the view. The
     * listener gets true only when a bitmap was set.
     */
    private void displayBitmap(final Bitmap bitmap, final iILView ilView, final String srcUrl, final boolean fromFile, final iFinishLoadImageListener finishLoadImageListenerNew) {
        boolean inMainThread = KidsUtils.isMainThread();
        if (bitmap != null) {
            final Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (bitmap != null) {
                        ilView.setImageBitmap(bitmap);
                    }
                    if (fromFile) {
                        finishLoadView(ilView);
                    }
                    finishLoadImageListenerNew.onFinish(bitmap != null);
                }
            };

            if (inMainThread) {
                runnable.run();
            } else {
                Global.var.mainthreadHandler.post(runnable);
            }
        } else {
            if (fromFile) {
                finishLoadView(ilView);
            }

            if (inMainThread) {
                finishLoadImageListenerNew.onFinish(false);
            } else {
                Global.var.mainthreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        finishLoadImageListenerNew.onFinish(false);
                    }
                });
            }
        }

    }

    /**
     * Entry point for a file that was already downloaded: registers the view, then decodes with
     * fromFile true and no forced reload.
     */
    public void displayCachedLocalImage(final String srcUrl, final String fileLocal, final iILView ilView, final iBitmapCreator bitmapCreator, final boolean decodeInMainThread, final boolean encryptFedInfo, final iFinishLoadImageListener finishLoadImageListenerNew) {
        startLoadView(ilView);
        displayCachedLocalImageInternal(srcUrl, fileLocal, ilView, bitmapCreator, decodeInMainThread, encryptFedInfo, true, false, finishLoadImageListenerNew);
    }

    /**
     * srcUrl is used as a file path here: nothing is downloaded and no resize query is added.
     */
    public void displayLocalImage(final String srcUrl, final iILView ilView, final iBitmapCreator bitmapCreator, final boolean decodeInMainThread, final boolean encryptFedInfo, final iFinishLoadImageListener finishLoadImageListenerNew) {
        startLoadView(ilView);
        displayLocalImageInternal(srcUrl, ilView, bitmapCreator, decodeInMainThread, encryptFedInfo, false, finishLoadImageListenerNew);
    }

    /**
     * Shared by the download callback and the checkModify preview. forceReload drops the holder's
     * cached bitmap so the file is decoded again; otherwise a cached bitmap is shown without
     * decoding.
     */
    private void displayCachedLocalImageInternal(final String srcUrl, final String fileLocal, final iILView ilView, final iBitmapCreator bitmapCreator, final boolean decodeInMainThread, final boolean encryptFedInfo, final boolean fromFile, boolean forceReload, final iFinishLoadImageListener finishLoadImageListenerNew) {

        final iBitmapHolder bitmapHolder = bitmapCreator.createBitmap(fileLocal, encryptFedInfo);
        if (forceReload) {
            bitmapHolder.invalidCache();
        } else {
            Bitmap bitmap = bitmapHolder.getBitmapInCache();
            if (bitmap != null) {
                displayBitmap(bitmap, ilView, srcUrl, fromFile, finishLoadImageListenerNew);
                return;
            }
        }

        iAsyncCallP2Listener<Bitmap, eLoadBitmapResult> decodeFinishListener = new iAsyncCallP2Listener<Bitmap, eLoadBitmapResult>() {
            @Override
            public void onFinish(final Bitmap bitmap, eLoadBitmapResult result) {

                // Out-of-memory failures keep the file. In non-debug builds, an invalidfile result
                // for a known URL removes the download record and deletes the local file, so the
                // same broken file is not found locally again; debug builds only log.
                if (bitmap == null && result != eLoadBitmapResult.outofmemory) {
                    if (Global.var.isDebugable) {
                        File targetFile = new File(fileLocal);
                        if (srcUrl != null) {
                            Log.i(TAG, String.format("bitmap null targetFile: %s : url: %s", targetFile.getName(), srcUrl));
                        } else {
                            Log.i(TAG, String.format("bitmap null targetFile: %s", targetFile.getName()));
                        }

                    } else { //remove such file
                        if (result == eLoadBitmapResult.invalidfile && srcUrl != null) {
                            Global.downloadedFileManager.removeFile(srcUrl);
                            FileUtils.delFile(fileLocal);
                        }
                    }
                }

                displayBitmap(bitmap, ilView, srcUrl, fromFile, finishLoadImageListenerNew);
            }
        };

        // Decoding is synchronous only on the main thread with decodeInMainThread set. Every other
        // case, including any call from a non-main thread whatever the flag, goes through
        // asyncGetBitmap.
        if (KidsUtils.isMainThread() && decodeInMainThread) {
            Log.v(TAG, String.format("decode in Main thread : %d decodeInMainThread: %b", Thread.currentThread().getId(), decodeInMainThread));
            Bitmap bitmap = bitmapHolder.getBitmap(); // block until get bitmap
            decodeFinishListener.onFinish(bitmap, bitmapHolder.getSyncLoadResult());
            return;
        }

        Log.v(TAG, String.format("decode in other thread : %d decodeInMainThread: %b", Thread.currentThread().getId(), decodeInMainThread));

        // The return value only changes which message is logged; displaying the result is left to
        // decodeFinishListener.
        if (bitmapHolder.asyncGetBitmap(ilView, decodeFinishListener)) {
            //开始异步解码
            if (srcUrl != null) {
                Log.v(TAG, String.format("decode image : %s", srcUrl));
            }
        } else {
            if (srcUrl != null) {
                Log.v(TAG, String.format("waiting decode : %s", srcUrl));
            }

        }
    }

    /**
     * Here the rule is reversed compared with the cached-file path: decoding is async only on the
     * main thread with decodeInMainThread false. Off the main thread it always decodes
     * synchronously on the caller's thread. fromFile is always true, and invalid files are never
     * deleted here.
     */
    private void displayLocalImageInternal(final String fileLocal, final iILView ilView, final iBitmapCreator bitmapCreator, final boolean decodeInMainThread, final boolean encryptFedInfo, boolean forceReload, final iFinishLoadImageListener finishLoadImageListenerNew) {

        final iBitmapHolder bitmapHolder = bitmapCreator.createBitmap(fileLocal, encryptFedInfo);
        if (forceReload) {
            bitmapHolder.invalidCache();
        } else {
            Bitmap bitmap = bitmapHolder.getBitmapInCache();
            if (bitmap != null) {
                displayBitmap(bitmap, ilView, fileLocal, true, finishLoadImageListenerNew);
                return;
            }
        }

        iAsyncCallP2Listener<Bitmap, eLoadBitmapResult> decodeFinishListener = new iAsyncCallP2Listener<Bitmap, eLoadBitmapResult>() {
            @Override
            public void onFinish(final Bitmap bitmap, eLoadBitmapResult result) {
                displayBitmap(bitmap, ilView, fileLocal, true, finishLoadImageListenerNew);
            }
        };

        if (KidsUtils.isMainThread() && !decodeInMainThread) {
            bitmapHolder.asyncGetBitmap(ilView, decodeFinishListener);
        } else {
            Bitmap bitmap = bitmapHolder.getBitmap(); // block until get bitmap
            decodeFinishListener.onFinish(bitmap, bitmapHolder.getSyncLoadResult());
        }
    }
}
