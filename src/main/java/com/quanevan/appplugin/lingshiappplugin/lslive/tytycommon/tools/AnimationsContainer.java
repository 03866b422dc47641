/*
 * Plays frame-by-frame animations on an ImageView by posting a self-rescheduling Runnable to a
 * Handler, which swaps the view's bitmap every 1000/fps milliseconds. One shared container,
 * obtained through getInstance, holds a weak Context and a bitmap cache keyed by frame name. Every
 * FramesSequenceAnimation it creates reads and fills that cache. Frames come either as asset paths
 * decoded from the AssetManager or as drawable resource ids, which are turned into names and
 * decoded from resources. Callers create an animation, may set a repeat count and stop listener,
 * then call start; stop only raises a flag that the next tick acts on.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.ImageView;

import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class AnimationsContainer {
    /**
     * Overwritten by every getInstance call through setResId, and only createProgressDialogAnim
     * reads it.
     */
    public int FPS = 16;  // animation frames per second

    // single instance procedures
    private static AnimationsContainer mInstance;
    /**
     * Held weakly because the container lives in a static field; once the Context is collected,
     * the decoding helpers return null and running animations end at their next tick.
     */
    private WeakReference<Context> mContext;

    /**
     * Maps a frame name to its decoded bitmap and is shared by all animations of this container,
     * so animations using the same frame names reuse one bitmap; only release removes entries.
     */
    private Map<String, Bitmap> bitmapMap = new HashMap<>();

    public void attach(Context mContext) {
        this.mContext = new WeakReference<>(mContext);
    }

    private int resId;

    /**
     * Creates the single instance lazily without synchronization and, on every call, replaces its
     * Context, resId and FPS, so the last caller's values apply to all later users.
     */
    public static AnimationsContainer getInstance(Context context, int resId, int fps) {
        if (mInstance == null) {
            mInstance = new AnimationsContainer();
        }

        mInstance.attach(context);
        mInstance.setResId(resId, fps);
        return mInstance;
    }
    // end

    public void setResId(int resId, int fps) {
        this.resId = resId;
        this.FPS = fps;
    }

    public FramesSequenceAnimation createProgressDialogAnim(ImageView imageView, String[] frames) {
        return new FramesSequenceAnimation(imageView, frames, FPS);
    }

    public FramesSequenceAnimation createFrameSequeceAnimation(ImageView imageView, int[] resIds, int fps) {
        return new FramesSequenceAnimation(imageView, resIds, fps);
    }

    /**
     * Animation controller class
     */
    public class FramesSequenceAnimation {
        private String[] mFrames; // animation frame data
        private int mIndex; // current frame
        private boolean mShouldRun; // true if the animation should continue running. Used to stop the animation
        private boolean mIsRunning; // true if the animation currently running. prevents starting the animation twice
        private WeakReference<ImageView> mWeakReferenceImageView; // weak reference to the target ImageView
        private Handler mHandler;
        private int mDelayMillis;
        private OnAnimationStoppedListener mOnAnimationStoppedListener;
        private Bitmap mBitmap = null;
        private BitmapFactory.Options mBitmapOptions;
        private int repeatCount = -1;
        private int mCount;
        private boolean mDecodeFromAssets;

        /**
         * Resource ids become full resource names so frames can be looked up by name; if the
         * Context is already gone, the constructor returns before init and leaves the animation's
         * fields unset.
         */
        public FramesSequenceAnimation(ImageView imageView, int[] frames, int fps) {
            Context mContext2 = mContext.get();
            if (mContext2 == null) {
                return;
            }
            String[] frames2 = new String[frames.length];
            for (int i = 0; i < frames.length; i++) {
                frames2[i] = mContext2.getResources().getResourceName(frames[i]);
            }
            init(imageView, frames2, fps, false);
        }

        public FramesSequenceAnimation(ImageView imageView, String[] frames, int fps) {
            init(imageView, frames, fps, true);
        }

        public void init(ImageView imageView, String[] frames, int fps, boolean fromAssets) {
            // The no-argument Handler binds to the Looper of the thread building the animation, so
            // ticks run on that thread and it must have a Looper.
            mHandler = new Handler();
            mDecodeFromAssets = fromAssets;
            mFrames = frames;
            mIndex = -1;
            mWeakReferenceImageView = new WeakReference<ImageView>(imageView);
            mShouldRun = false;
            mIsRunning = false;
            // Integer division: 16 fps gives 62 ms per frame, an fps of 0 throws
            // ArithmeticException, and an fps above 1000 gives 0, posting ticks back to back.
            mDelayMillis = 1000 / fps;
            // Shows frame 0 at once so the view has an image before start; that image's size and
            // config also seed mBitmap below.
            if (mDecodeFromAssets) {
                Drawable drawable = pathToDrawable(mFrames[0], null);
                imageView.setImageDrawable(drawable);
            } else {
                Drawable drawable = getDrawableFromRes(mFrames[0]);
                imageView.setImageDrawable(drawable);
            }
            // The cast assumes the first frame was loaded as a BitmapDrawable.
            BitmapDrawable bitmapDrawable = (BitmapDrawable) imageView.getDrawable();
            Bitmap bitmap = bitmapDrawable.getBitmap();
            if (bitmap != null) {
                mBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
                mBitmapOptions = new BitmapFactory.Options();
                int inSampleSize = 1;
                // A sample size of 1 decodes asset frames at full size; if the first frame had no
                // bitmap, mBitmapOptions stays null and decodeStream uses its defaults.
                mBitmapOptions.inSampleSize = inSampleSize;
            }
        }

        /**
         * With 3 frames and repeatCount 0, the index goes 0, 1, 2; reaching the last index makes
         * mCount 1 > 0, so frame 2 is still returned but the next tick stops. A repeat count of n
         * therefore plays n+1 passes, and -1 never stops.
         */
        private String getNext() {
            mIndex++;
            if (mIndex == mFrames.length - 1) {
                mCount++;
            }
            if (mIndex >= mFrames.length) {
                mIndex = 0;
            }
            if (repeatCount != -1 && mCount > repeatCount) {
                mShouldRun = false;
            }
            return mFrames[mIndex];
        }

        /**
         * Calling start while a loop is still running only raises mShouldRun again, so a stop
         * followed by start before the next tick keeps the same loop instead of posting a second
         * one.
         */
        public synchronized void start() {
            mShouldRun = true;
            if (mIsRunning) {
                return;
            }
            mIsRunning = true;

            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    Context mContext2 = mContext.get();
                    ImageView imageView = mWeakReferenceImageView.get();
                    // Any of these ends the loop: the Runnable is not posted again, view state is
                    // reset, and the listener fires once.
                    if (mContext2 == null || !mShouldRun || imageView == null) {
                        onStop();
                        if (mOnAnimationStoppedListener != null) {
                            mOnAnimationStoppedListener.AnimationStopped();
                        }
                        return;
                    }

                    mIsRunning = true;
                    // Posting the next tick before decoding keeps the spacing between ticks
                    // independent of decode time.
                    mHandler.postDelayed(this, mDelayMillis);

                    // While the view is hidden, the loop keeps ticking but does not advance
                    // frames.
                    if (imageView.isShown()) {
                        String frame = getNext();
                        Bitmap bitmap = null;
                        try {
                            bitmap = bitmapMap.get(frame);
                            if (bitmap == null) {
                                if (mDecodeFromAssets) {
                                    InputStream frameStream = mContext.get().getResources().getAssets().open(frame);
                                    try {
                                        bitmap = BitmapFactory.decodeStream(frameStream, null, mBitmapOptions);
                                    } finally {
                                        frameStream.close();
                                    }
                                } else {
                                    bitmap = getBitmapFromRes(frame);
                                }
                                // A null result is stored too, but a null lookup looks the same as
                                // a miss, so that frame is decoded again on its next visit.
                                bitmapMap.put(frame, bitmap);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (bitmap != null) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                }
            };
            mHandler.post(runnable);
        }

        /**
         * Runs on the handler thread when a tick finds the loop must end; resetting mCount lets
         * the repeat count apply afresh on the next start.
         */
        private void onStop() {
            mIsRunning = false;
            mCount = 0;
            mIndex = 0;
            ImageView imageView = mWeakReferenceImageView.get();
            if (imageView != null) {
                imageView.setImageBitmap(null);
            }
        }

        public boolean ismIsRunning() {
            return mIsRunning;
        }

        /**
         * Only clears the flag; the image is cleared and the listener called at the next tick, up
         * to mDelayMillis later.
         */
        public synchronized void stop() {
            mShouldRun = false;
        }

        /**
         * Clears this view and drops the bitmaps cached for every animation of this container.
         * They are not recycled, as another animation's view may still show one; each is freed
         * once no view holds it.
         */
        public void release() {
            // Does not stop a running loop; any later ticks would decode frames again and refill
            // the cache.
            ImageView imageView = mWeakReferenceImageView.get();
            if (imageView != null) {
                imageView.setImageBitmap(null);
            }
            bitmapMap.clear();
        }

        public void setOnAnimStopListener(OnAnimationStoppedListener animationStoppedListener) {
            mOnAnimationStoppedListener = animationStoppedListener;
        }

        public void setRepeatCount(int count) {
            repeatCount = count;
        }
    }

    public interface OnAnimationStoppedListener {
        public void AnimationStopped();
    }

    /**
     * Returns null if the Context is gone or the asset cannot be opened or decoded; an opened
     * stream is closed in every case.
     */
    public Drawable pathToDrawable(String path, BitmapFactory.Options options) {
        Context mContext2 = mContext.get();
        if (mContext2 == null) {
            return null;
        }
        Drawable drawable = null;
        InputStream inputStream = null;
        try {
            inputStream = mContext2.getResources().getAssets().open(path);
            drawable = Drawable.createFromResourceStream(mContext.get().getResources(), null, inputStream, "src", options);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return drawable;
    }

    public Drawable getDrawableFromRes(String path) {
        Drawable drawable = null;
        Context mContext2 = mContext.get();
        if (mContext2 == null) {
            return null;
        }
        // getIdentifier returns 0 when nothing matches, and it also accepts the full
        // package:type/entry names built by the int[] constructor.
        int id = mContext2.getResources().getIdentifier(path, "drawable", mContext2.getApplicationContext().getPackageName());
        drawable = SkinResourcesUtils.getDrawable(id);

        return drawable;
    }

    public Bitmap getBitmapFromRes(String path) {
        Context mContext2 = mContext.get();
        if (mContext2 == null) {
            return null;
        }
        int id = mContext2.getResources().getIdentifier(path, "drawable", mContext2.getApplicationContext().getPackageName());
        // Decodes with default options, so resource frames do not use mBitmapOptions.
        Bitmap bitmap = BitmapFactory.decodeResource(mContext2.getResources(), id);

        return bitmap;
    }
}
