/*
 * Loads bitmaps from files, optionally decrypting them first and rounding their corners, and
 * stores results in the given cache under a key built from the path and the rounding flag.
 * loadBitmap decodes on the calling thread. asyncloadBitmap decodes on the shared thread pool and
 * uses a static map, shared by all instances, to merge concurrent requests for the same key, so
 * one decode serves every waiting listener. Decoding goes through loadBitmapInternal, after which
 * decodeBitmap may apply createRoundBitmap.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.cache.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallP2Listener;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thread.ThreadPool;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.LSSize;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.fileEncoder.LSFileEncoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BitmapLoader implements iBitmapLoader {
    private final String TAG = getClass().getSimpleName();
    private iBitmapCache mCacher;
    private boolean mRound;
    private boolean mNeedDecrypt;
    /**
     * Read once when the class is first loaded, so the global pool must already exist before any
     * BitmapLoader is used.
     */
    private static ThreadPool mBitmapThreadpool = Global.var.threadPool;
    /**
     * Maps each key being decoded to the extra requests that arrived while its decode was running;
     * the request that started the decode is not in the list. Every access holds the map's own
     * lock.
     */
    private static final Map<String, ArrayList<LoadBitmapItem>> mPendingDecodeMap = new HashMap<>();

    private static class LoadBitmapItem {
        iAsyncCallP2Listener<Bitmap, eLoadBitmapResult> listener;
        iBitmapConsumer consumer;

        public LoadBitmapItem(iAsyncCallP2Listener<Bitmap, eLoadBitmapResult> aListener, iBitmapConsumer aConsumer) {
            listener = aListener;
            consumer = aConsumer;
        }
    }

    public BitmapLoader(iBitmapCache cacher, boolean needRound, boolean needDecrypt) {
        mCacher = cacher;
        mRound = needRound;
        mNeedDecrypt = needDecrypt;
    }

    public String getKey(String fileName) {
        // For example, "a.png" with rounding gives "a.png_1", so rounded and plain copies of one
        // file are cached separately.
        return String.format("%s_%d", fileName, mRound ? 1 : 0);
    }

    public Bitmap loadBitmap(String fileName) {
        // A null or empty name returns null without touching the cache.
        if (fileName != null && !fileName.isEmpty()) {
            // 先判断是不是在缓存中
            String key = getKey(fileName);
            Bitmap cacheImage = mCacher.getBitmap(key);
            if (cacheImage == null) {
                // 没有在缓存中
                Bitmap bitmap = null;
                bitmap = decodeBitmap(fileName);
                if (bitmap != null) {
                    // A failure to add to the cache is swallowed, so the decoded bitmap is still
                    // returned.
                    try {
                        mCacher.addBitmap(key, bitmap);
                    } catch (IllegalStateException e) {
                    }
                }
                return bitmap;
            } else {
                return cacheImage;
            }
        }
        return null;
    }

    @Override
    public boolean asyncloadBitmap(final String fileName, final iBitmapConsumer consumer, final iAsyncCallP2Listener<Bitmap, eLoadBitmapResult> listener) {
        final String key = getKey(fileName);
        Bitmap cacheImage = mCacher.getBitmap(key);
        // On a hit, the listener is called at once on the caller's thread and false is returned.
        // On a miss, the request either joins a running decode and returns false, or starts one
        // and returns true.
        if (cacheImage == null) {
            synchronized (mPendingDecodeMap) {
                ArrayList<LoadBitmapItem> currentTask = mPendingDecodeMap.get(key);
                if (currentTask != null) {
                    Log.v(TAG, "waiting decode : " + key);
                    currentTask.add(new LoadBitmapItem(listener, consumer));
                    return false;
                } else {
                    Log.v(TAG, "decode image: " + key);
                    // The empty list marks the key as in progress, so later callers for it queue
                    // up instead of decoding again.
                    mPendingDecodeMap.put(key, new ArrayList<LoadBitmapItem>());
                }
            }

            mBitmapThreadpool.execute(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = null;
                    eLoadBitmapResult r = eLoadBitmapResult.canceld;

                    // The decode is skipped only when the starter's consumer and every queued
                    // consumer are invalid. In that case the result stays canceld with a null
                    // bitmap.
                    boolean bContinueDecode = (consumer == null || consumer.isValid());
                    if (!bContinueDecode) {
                        synchronized (mPendingDecodeMap) {
                            ArrayList<LoadBitmapItem> currentTask = mPendingDecodeMap.get(key);
                            for (int i = 0; i < currentTask.size(); i++) {
                                LoadBitmapItem t = currentTask.get(i);
                                //   当前队列中有一个任务仍然有效，继续解码
                                if (t.consumer == null || t.consumer.isValid()) {
                                    bContinueDecode = true;
                                    break;
                                }
                            }
                        }
                    }

                    if (bContinueDecode) {
                        try {
                            bitmap = decodeBitmap(fileName);
                            if (bitmap == null) {
                                Log.v(TAG, "invalidfile when decode image: " + key);
                                r = eLoadBitmapResult.invalidfile;
                            } else {
                                r = eLoadBitmapResult.success;
                                mCacher.addBitmap(key, bitmap);
                            }
                        } catch (OutOfMemoryError e) {
                            Log.v(TAG, "outofmemory when decode image: " + key);
                            r = eLoadBitmapResult.outofmemory;
                        } catch (Exception e) {
                            Log.v(TAG, "Exception when decode image: " + e.getMessage());
                            r = eLoadBitmapResult.exception;
                        }
                    }

                    final eLoadBitmapResult result = r;

                    final Bitmap aBmp = bitmap;
                    // The starting listener is called on the pool thread, before any queued ones.
                    listener.onFinish(aBmp, result);
                    // 开始处理队列中的其它任务
                    ArrayList<LoadBitmapItem> currentTask;
                    synchronized (mPendingDecodeMap) {
                        currentTask = mPendingDecodeMap.get(key);
                        // The entry is removed only after the first listener returns. Requests
                        // queued until then are still served from this result, while later ones
                        // start a fresh decode.
                        mPendingDecodeMap.remove(key);
                    }
                    for (LoadBitmapItem t : currentTask) {
                        // Waiters whose consumer is no longer valid get canceld with no bitmap,
                        // even when the decode succeeded.
                        if (t.consumer == null || t.consumer.isValid()) {
                            t.listener.onFinish(aBmp, result);
                        } else {
                            t.listener.onFinish(null, eLoadBitmapResult.canceld);
                        }
                    }
                    if (currentTask.size() > 0) {
                        Log.v(TAG, String.format("process pending key %s , count %d ", key, currentTask.size()));
                    }
                }
            });
            return true;

        } else {
            listener.onFinish(cacheImage, eLoadBitmapResult.success);
            return false;
        }
    }

    private Bitmap decodeBitmap(String fileName) {
        Bitmap bitmap = loadBitmapInternal(fileName, mNeedDecrypt);
        if (bitmap != null) {
            if (mRound) {
                // The radius is an eighth of the shorter side; for example, 200x120 gives 15.
                // Rounding happens only when the shorter side is at least 16 pixels.
                int r = (Math.min(bitmap.getWidth(), bitmap.getHeight()) >> 3);
                if (r > 1) {
                    bitmap = createRoundBitmap(bitmap, r);
                }
            }
        }
        return bitmap;
    }


    public Bitmap getBitmapInCache(String fileName) {
        return mCacher.getBitmap(getKey(fileName));
    }

    @Override
    public void invalidCache(String fileName) {
        mCacher.invalidBitmap(getKey(fileName));
    }

    @Override
    public LSSize getBitmapSize(String imagePath) {
        Bitmap bmp = getBitmapInCache(imagePath);
        if (bmp != null) {
            // A cached copy may be rounded, but rounding keeps the width and height, so the size
            // still matches the file.
            return new LSSize(bmp.getWidth(), bmp.getHeight());
        }
        // 缓存中找不到，直接加载size
        return loadBitmapSize(imagePath, mNeedDecrypt);
    }

    /**
     * With inJustDecodeBounds, the decoder reads only the header and fills outWidth and outHeight
     * without allocating pixels. An undecodable file leaves both at -1. A null or empty name gives
     * 0x0.
     */
    protected LSSize loadBitmapSize(String fileName, boolean needDecrypt) {
        if (fileName != null && !fileName.isEmpty()) {
            byte[] data = null;
            if (needDecrypt) {
                data = LSFileEncoder.decryptToBytes(fileName);
            }
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inPreferredConfig = Bitmap.Config.RGB_565;
            opts.inJustDecodeBounds = true;
            // When decryption is off or yields no bytes, the path is read as a plain image file.
            if (data == null) {
                BitmapFactory.decodeFile(fileName, opts);
            } else {
                BitmapFactory.decodeByteArray(data, 0, data.length, opts);
            }
            return new LSSize(opts.outWidth, opts.outHeight);
        }
        return new LSSize(0, 0);
    }


    protected Bitmap loadBitmapInternal(String fileName, boolean needDecrypt) {
        if (fileName == null || fileName.equals(""))
            return null;
        byte[] data = null;
        if (needDecrypt) {
            data = LSFileEncoder.decryptToBytes(fileName);
        }
        // The same fallback applies here. On OutOfMemoryError the shared cache is emptied before
        // rethrowing, so callers see the error with the cache's references already dropped.
        try {
            if (data == null) {
                return decodeFile(fileName);
            } else {
                return decodeBytes(data);
            }
        } catch (OutOfMemoryError e) {
            // 内存不够，清空缓存后抛出
            mCacher.clearAll();
            throw e;
        }
    }

    protected Bitmap createRoundBitmap(Bitmap bitmap, float radius) {
        // The output is ARGB_8888, so the corners can be transparent even when the source is
        // RGB_565.
        Bitmap roundConcerBitmap = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvasTemp = new Canvas(roundConcerBitmap);
        Paint paintTemp = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        paintTemp.setAntiAlias(true);
        canvasTemp.drawARGB(0, 0, 0, 0);
        paintTemp.setColor(SkinResourcesUtils.getColor(R.color.text_user_privacy_title));
        // The rounded rectangle acts as a mask: SRC_IN then keeps source pixels only where the
        // mask was drawn, leaving the corners transparent.
        canvasTemp.drawRoundRect(rectF, radius, radius, paintTemp);
        paintTemp.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvasTemp.drawBitmap(bitmap, rect, rect, paintTemp);
        // The source bitmap is recycled here, so callers must use only the returned one.
        bitmap.recycle();
        return roundConcerBitmap;
    }


    public Bitmap decodeBytes(byte[] bytes) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Asks for 2-byte-per-pixel pixels without alpha, though the decoder may still choose
        // another config. Returns null for bytes it cannot decode.
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
    }

    public Bitmap decodeFile(String filepath) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Returns null when the file is missing or is not a decodable image.
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeFile(filepath, opts);
    }
}
