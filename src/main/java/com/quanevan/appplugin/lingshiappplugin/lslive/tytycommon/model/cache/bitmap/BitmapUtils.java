/*
 * Static bitmap helpers with no shared state. They register an image file with the Android media
 * store and return its content Uri, download a bitmap from a URL off the main thread, scale by
 * crop or fit, rotate and mirror by an orientation enum, compose two orientations, and run a fast
 * approximate blur. getImageContentUri falls back to notifyGallery when the path has no media row
 * yet. The blur path runs fastBlurBitmap, which downsamples, then convertBlur, which repeats pairs
 * of box-filter passes. Each pass reads rows and writes its result transposed, so two passes in a
 * row blur both axes and restore row-major order.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.cache.bitmap;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.math.MathUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * bitmap缩放、旋转、文件存储
 */
public class BitmapUtils {

    /**
     * Callback for loadImageUrlToBitmap; it runs on the main thread and receives null whenever the
     * download or decode failed.
     */
    public interface OnLoadCompleteListener {
        void onLoadComplete(Bitmap bitmap);
    }

    public enum ScalingLogic {
        CROP, FIT
    }

    /**
     * Looks up a media row whose DATA column equals filePath and turns its _ID into a content Uri;
     * if none is found the file is registered through notifyGallery. The cursor is closed on both
     * branches before returning.
     */
    public static Uri getImageContentUri(Context context, String filePath) {
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            // The id is appended as decimal text, so row id 42 yields a Uri ending in /42.
            return Uri.withAppendedPath(Uri.parse("content://media/external/images/media"), "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            return notifyGallery(context, filePath);
        }
    }

    /**
     * On Android 10 (Q) and above, the file's bytes are copied into a newly inserted MediaStore
     * image entry named after the file. On older versions a row is inserted only if the file
     * exists. Returns null when the insert fails, the copy throws, or the file is missing.
     */
    public static Uri notifyGallery(Context context, String filePath) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = context.getContentResolver();

            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, new File(filePath).getName());
            // Every inserted row is labelled image/jpeg regardless of the file's contents.
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

            Uri insertUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (insertUri != null) {
                // try-with-resources closes both streams even when the copy throws, before the
                // catch block runs.
                try (InputStream inputStream = new FileInputStream(filePath);
                     OutputStream os = resolver.openOutputStream(insertUri)) {
                    byte[] buffer = new byte[1024];
                    int byteCount;
                    // Copies in 1 KB chunks until read reports end of stream.
                    while ((byteCount = inputStream.read(buffer)) > 0) {
                        os.write(buffer, 0, byteCount);
                    }
                    os.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                    // Removes the partly written entry so a failed copy leaves no empty image in
                    // the media store; null tells the caller it failed.
                    resolver.delete(insertUri, null, null);
                    insertUri = null;
                }
            }
            return insertUri;
        } else {
            if (new File(filePath).exists()) {
                ContentValues values = new ContentValues();
                Uri uri = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                    Uri external_primary = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
                    uri = context.getContentResolver().insert(external_primary, values);
                } else {
                    // On this path the row points at the existing file path and no bytes are
                    // copied.
                    values.put(MediaStore.Images.Media.DATA, filePath);
                    uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                }
                return uri;
            }
            return null;
        }
    }

    /**
     * 加载图片URL转bitmap
     */
    public static void loadImageUrlToBitmap(String url, OnLoadCompleteListener onLoadCompleteListener) {
        // doInBackground runs on a worker thread and onPostExecute on the main thread; with plain
        // execute() tasks share the AsyncTask serial executor, so several calls download one after
        // another.
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                try {
                    URL url2 = new URL(url);
                    HttpURLConnection conn = (HttpURLConnection) url2.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    // Any exception, including a bad URL, a network error or an HTTP error status
                    // surfacing from getInputStream, is caught below and becomes a null result;
                    // decodeStream also yields null for data it cannot decode.
                    InputStream is = conn.getInputStream();
                    Bitmap bitmap = BitmapFactory.decodeStream(is);
                    is.close();
                    return bitmap;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Bitmap result) {
                // A null listener simply discards the result.
                if (onLoadCompleteListener != null) {
                    onLoadCompleteListener.onLoadComplete(result);
                }
            }
        }.execute();
    }

    //图片缩放
    public static Bitmap createScaledBitmap(Bitmap bitmap, int dstWidth, int dstHeight, ScalingLogic scalingLogic) {
        // The output size is the destination rect from calculateDstRect, and the drawn part of the
        // source is the rect from calculateSrcRect. For a 400x200 source and a 100x100 target,
        // CROP draws source columns 100..300 into a 100x100 bitmap, while FIT draws the whole
        // source into a 100x50 bitmap.
        Rect srcRect = calculateSrcRect(bitmap.getWidth(), bitmap.getHeight(), dstWidth, dstHeight, scalingLogic);
        Rect dstRect = calculateDstRect(bitmap.getWidth(), bitmap.getHeight(), dstWidth, dstHeight, scalingLogic);
        Bitmap scaleBitmap = Bitmap.createBitmap(dstRect.width(), dstRect.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(scaleBitmap);
        // FILTER_BITMAP_FLAG enables bilinear filtering, so scaling is smoothed rather than
        // nearest-neighbour.
        canvas.drawBitmap(bitmap, srcRect, dstRect, new Paint(Paint.FILTER_BITMAP_FLAG));
        return scaleBitmap;
    }

    /**
     * For CROP returns the largest centred region of the source with the target's aspect ratio;
     * for FIT returns the whole source.
     */
    private static Rect calculateSrcRect(int srcWidth, int srcHeight, int dstWidth, int dstHeight, ScalingLogic scalingLogic) {
        if (scalingLogic == ScalingLogic.CROP) {
            final float srcAspect = (float) srcWidth / (float) srcHeight;
            final float dstAspect = (float) dstWidth / (float) dstHeight;
            // Source wider than target: keep full height and trim equally from left and right,
            // e.g. 400x200 to 100x100 gives width 200 starting at x 100.
            if (srcAspect > dstAspect) {
                final int srcRectWidth = (int) (srcHeight * dstAspect);
                final int srcRectLeft = (srcWidth - srcRectWidth) / 2;
                return new Rect(srcRectLeft, 0, srcRectLeft + srcRectWidth, srcHeight);
            } else {
                // Source taller or equal: keep full width and trim top and bottom, e.g. 200x400 to
                // 100x100 gives height 200 starting at y 100.
                final int srcRectHeight = (int) (srcWidth / dstAspect);
                final int scrRectTop = (srcHeight - srcRectHeight) / 2;
                return new Rect(0, scrRectTop, srcWidth, scrRectTop + srcRectHeight);
            }
        } else {
            return new Rect(0, 0, srcWidth, srcHeight);
        }
    }

    /**
     * For FIT shrinks one side of the target so the source aspect ratio is kept and the result
     * fits inside dstWidth x dstHeight; CROP uses the full target.
     */
    private static Rect calculateDstRect(int srcWidth, int srcHeight, int dstWidth, int dstHeight, ScalingLogic scalingLogic) {
        if (scalingLogic == ScalingLogic.FIT) {
            final float srcAspect = (float) srcWidth / (float) srcHeight;
            final float dstAspect = (float) dstWidth / (float) dstHeight;
            if (srcAspect > dstAspect) {
                // Source relatively wider: full target width with reduced height, e.g. 400x200
                // into 100x100 gives 100x50, truncated by the int cast.
                return new Rect(0, 0, dstWidth, (int) (dstWidth / srcAspect));
            } else {
                // Source relatively taller: full target height with reduced width, e.g. 200x400
                // into 100x100 gives 50x100.
                return new Rect(0, 0, (int) (dstHeight * srcAspect), dstHeight);
            }
        } else {
            return new Rect(0, 0, dstWidth, dstHeight);
        }
    }

    /**
     * 旋转Bitmap
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        // Returns a new bitmap whose width and height are swapped for 90 or 270 degrees; the final
        // true filters the transformed pixels.
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 通过矩阵对图片进行镜像操作
     */
    public static Bitmap mirrorBitmap(Bitmap bitmap, float x, float y) {
        // A factor of -1 on x flips left to right and -1 on y flips top to bottom; createBitmap
        // shifts the result back into positive coordinates, so the size is unchanged.
        Matrix matrix = new Matrix();
        matrix.postScale(x, y);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Rotates first and then mirrors the rotated result, so the flip axis is relative to the
     * already rotated image. Left and Right mirrored flip vertically after rotating, while
     * UpMirrored and DownMirrored flip horizontally. OrientationUp matches no case and returns the
     * input object itself, and a null orientation makes the switch throw NullPointerException.
     */
    public static Bitmap orientationBitmap(Bitmap bitmap, eBitmapOrientation orientation) {
        Bitmap result = bitmap;
        switch (orientation) {
            case OrientationDown:
                result = rotateBitmap(bitmap, 180);
                break;
            case OrientationLeft:
                result = rotateBitmap(bitmap, 270);
                break;
            case OrientationRight:
                result = rotateBitmap(bitmap, 90);
                break;
            case OrientationUpMirrored:
                result = mirrorBitmap(bitmap, -1, 1);
                break;
            case OrientationDownMirrored:
                result = rotateBitmap(bitmap, 180);
                result = mirrorBitmap(result, -1, 1);
                break;
            case OrientationLeftMirrored:
                result = rotateBitmap(bitmap, 270);
                result = mirrorBitmap(result, 1, -1);
                break;
            case OrientationRightMirrored:
                result = rotateBitmap(bitmap, 90);
                result = mirrorBitmap(result, 1, -1);
                break;
        }
        return result;
    }

    /**
     * Maps codes 1 to 7 onto orientations in the order shown, e.g. 5 gives
     * OrientationDownMirrored; 0 and any other value, negatives included, give OrientationUp.
     */
    public static eBitmapOrientation toEBitmapOrientation(int value) {
        eBitmapOrientation orientation = eBitmapOrientation.OrientationUp;
        switch (value) {
            case 0:
                break;
            case 1:
                orientation = eBitmapOrientation.OrientationDown;
                break;
            case 2:
                orientation = eBitmapOrientation.OrientationLeft;
                break;
            case 3:
                orientation = eBitmapOrientation.OrientationRight;
                break;
            case 4:
                orientation = eBitmapOrientation.OrientationUpMirrored;
                break;
            case 5:
                orientation = eBitmapOrientation.OrientationDownMirrored;
                break;
            case 6:
                orientation = eBitmapOrientation.OrientationLeftMirrored;
                break;
            case 7:
                orientation = eBitmapOrientation.OrientationRightMirrored;
                break;
        }
        return orientation;
    }

    //根据图片朝向求得最新的朝向
    public static eBitmapOrientation getImageOrientationWithBeforeOrientation(eBitmapOrientation before, eBitmapOrientation after) {
        // Merges an existing orientation (before) and a further one (after) into one equivalent
        // orientation, counting Left as 270 degrees and Right as 90 as orientationBitmap does. A
        // before of OrientationUp leaves after unchanged. Example: Left then Left gives Down,
        // since 540 degrees is 180, and Right then Left gives Up. A mirrored before with a
        // mirrored after always gives an unmirrored result; with an unmirrored after it gives a
        // mirrored one.
        eBitmapOrientation newOrientation = after;
        switch (before) {
            case OrientationUp:
                break;
            case OrientationDown:
                // Down turns each after by a further 180 degrees, e.g. Left becomes Right and
                // LeftMirrored becomes RightMirrored.
                switch (after) {
                    case OrientationUp:
                        newOrientation = eBitmapOrientation.OrientationDown;
                        break;
                    case OrientationDown:
                        newOrientation = eBitmapOrientation.OrientationUp;
                        break;
                    case OrientationLeft:
                        newOrientation = eBitmapOrientation.OrientationRight;
                        break;
                    case OrientationRight:
                        newOrientation = eBitmapOrientation.OrientationLeft;
                        break;
                    case OrientationUpMirrored:
                        newOrientation = eBitmapOrientation.OrientationDownMirrored;
                        break;
                    case OrientationDownMirrored:
                        newOrientation = eBitmapOrientation.OrientationUpMirrored;
                        break;
                    case OrientationLeftMirrored:
                        newOrientation = eBitmapOrientation.OrientationRightMirrored;
                        break;
                    case OrientationRightMirrored:
                        newOrientation = eBitmapOrientation.OrientationLeftMirrored;
                        break;
                    // Falls back to before for any constant not listed above; the other inner
                    // switches do the same.
                    default:
                        newOrientation = before;
                        break;
                }
                break;
            case OrientationLeft:
                switch (after) {
                    case OrientationUp:
                        newOrientation = eBitmapOrientation.OrientationLeft;
                        break;
                    case OrientationDown:
                        newOrientation = eBitmapOrientation.OrientationRight;
                        break;
                    case OrientationLeft:
                        newOrientation = eBitmapOrientation.OrientationDown;
                        break;
                    case OrientationRight:
                        newOrientation = eBitmapOrientation.OrientationUp;
                        break;
                    case OrientationUpMirrored:
                        newOrientation = eBitmapOrientation.OrientationRightMirrored;
                        break;
                    case OrientationDownMirrored:
                        newOrientation = eBitmapOrientation.OrientationLeftMirrored;
                        break;
                    case OrientationLeftMirrored:
                        newOrientation = eBitmapOrientation.OrientationDownMirrored;
                        break;
                    case OrientationRightMirrored:
                        newOrientation = eBitmapOrientation.OrientationUpMirrored;
                        break;
                    default:
                        newOrientation = before;
                        break;
                }
                break;
            case OrientationRight:
                switch (after) {
                    case OrientationUp:
                        newOrientation = eBitmapOrientation.OrientationRight;
                        break;
                    case OrientationDown:
                        newOrientation = eBitmapOrientation.OrientationLeft;
                        break;
                    case OrientationLeft:
                        newOrientation = eBitmapOrientation.OrientationUp;
                        break;
                    case OrientationRight:
                        newOrientation = eBitmapOrientation.OrientationDown;
                        break;
                    case OrientationUpMirrored:
                        newOrientation = eBitmapOrientation.OrientationLeftMirrored;
                        break;
                    case OrientationDownMirrored:
                        newOrientation = eBitmapOrientation.OrientationRightMirrored;
                        break;
                    case OrientationLeftMirrored:
                        newOrientation = eBitmapOrientation.OrientationUpMirrored;
                        break;
                    case OrientationRightMirrored:
                        newOrientation = eBitmapOrientation.OrientationDownMirrored;
                        break;
                    default:
                        newOrientation = before;
                        break;
                }
                break;
            case OrientationUpMirrored:
                // UpMirrored only toggles mirroring, e.g. Left becomes LeftMirrored and
                // LeftMirrored becomes Left.
                switch (after) {
                    case OrientationUp:
                        newOrientation = eBitmapOrientation.OrientationUpMirrored;
                        break;
                    case OrientationDown:
                        newOrientation = eBitmapOrientation.OrientationDownMirrored;
                        break;
                    case OrientationLeft:
                        newOrientation = eBitmapOrientation.OrientationLeftMirrored;
                        break;
                    case OrientationRight:
                        newOrientation = eBitmapOrientation.OrientationRightMirrored;
                        break;
                    case OrientationUpMirrored:
                        newOrientation = eBitmapOrientation.OrientationUp;
                        break;
                    case OrientationDownMirrored:
                        newOrientation = eBitmapOrientation.OrientationDown;
                        break;
                    case OrientationLeftMirrored:
                        newOrientation = eBitmapOrientation.OrientationLeft;
                        break;
                    case OrientationRightMirrored:
                        newOrientation = eBitmapOrientation.OrientationRight;
                        break;
                    default:
                        newOrientation = before;
                        break;
                }
                break;
            case OrientationDownMirrored:
                switch (after) {
                    case OrientationUp:
                        newOrientation = eBitmapOrientation.OrientationDownMirrored;
                        break;
                    case OrientationDown:
                        newOrientation = eBitmapOrientation.OrientationUpMirrored;
                        break;
                    case OrientationLeft:
                        newOrientation = eBitmapOrientation.OrientationRightMirrored;
                        break;
                    case OrientationRight:
                        newOrientation = eBitmapOrientation.OrientationLeftMirrored;
                        break;
                    case OrientationUpMirrored:
                        newOrientation = eBitmapOrientation.OrientationDown;
                        break;
                    case OrientationDownMirrored:
                        newOrientation = eBitmapOrientation.OrientationUp;
                        break;
                    case OrientationLeftMirrored:
                        newOrientation = eBitmapOrientation.OrientationRight;
                        break;
                    case OrientationRightMirrored:
                        newOrientation = eBitmapOrientation.OrientationLeft;
                        break;
                    default:
                        newOrientation = before;
                        break;
                }
                break;
            case OrientationLeftMirrored:
                switch (after) {
                    case OrientationUp:
                        newOrientation = eBitmapOrientation.OrientationLeftMirrored;
                        break;
                    case OrientationDown:
                        newOrientation = eBitmapOrientation.OrientationRightMirrored;
                        break;
                    case OrientationLeft:
                        newOrientation = eBitmapOrientation.OrientationDownMirrored;
                        break;
                    case OrientationRight:
                        newOrientation = eBitmapOrientation.OrientationUpMirrored;
                        break;
                    case OrientationUpMirrored:
                        newOrientation = eBitmapOrientation.OrientationRight;
                        break;
                    case OrientationDownMirrored:
                        newOrientation = eBitmapOrientation.OrientationLeft;
                        break;
                    case OrientationLeftMirrored:
                        newOrientation = eBitmapOrientation.OrientationDown;
                        break;
                    case OrientationRightMirrored:
                        newOrientation = eBitmapOrientation.OrientationUp;
                        break;
                    default:
                        newOrientation = before;
                        break;
                }
                break;
            case OrientationRightMirrored:
                switch (after) {
                    case OrientationUp:
                        newOrientation = eBitmapOrientation.OrientationRightMirrored;
                        break;
                    case OrientationDown:
                        newOrientation = eBitmapOrientation.OrientationLeftMirrored;
                        break;
                    case OrientationLeft:
                        newOrientation = eBitmapOrientation.OrientationUpMirrored;
                        break;
                    case OrientationRight:
                        newOrientation = eBitmapOrientation.OrientationDownMirrored;
                        break;
                    case OrientationUpMirrored:
                        newOrientation = eBitmapOrientation.OrientationLeft;
                        break;
                    case OrientationDownMirrored:
                        newOrientation = eBitmapOrientation.OrientationRight;
                        break;
                    case OrientationLeftMirrored:
                        newOrientation = eBitmapOrientation.OrientationUp;
                        break;
                    case OrientationRightMirrored:
                        newOrientation = eBitmapOrientation.OrientationDown;
                        break;
                    default:
                        newOrientation = before;
                        break;
                }
                break;
        }
        return newOrientation;
    }

    /**
     * The default scale 0.2 blurs at one fifth of each dimension, e.g. a 1000x500 input is blurred
     * and returned at 200x100.
     */
    public static Bitmap fastBlurBitmap(Bitmap sentBitmap) {
        return fastBlurBitmap(sentBitmap, 0.2f);
    }

    public static Bitmap fastBlurBitmap(Bitmap sentBitmap, float scale) {
        // Null input returns null rather than throwing.
        if (null == sentBitmap)
            return null;
        // Filter false picks the nearest pixels, which is cheap since the blur smooths afterwards.
        // A side that rounds to 0, e.g. width 2 at scale 0.2, makes createScaledBitmap throw
        // IllegalArgumentException.
        final Bitmap bitmap = Bitmap.createScaledBitmap(sentBitmap, Math.round(sentBitmap.getWidth() * scale)
                , Math.round(sentBitmap.getHeight() * scale), false);

        return convertBlur(bitmap);
    }

    /**
     * 对图片做多次盒式模糊，返回RGB_565格式的新bitmap
     *
     * @param bitmap The source bitmap.
     */
    public static Bitmap convertBlur(Bitmap bitmap) {
        // Radius per axis is the dimension divided by 150 with integer division, at least 1:
        // 200x100 uses 1 on both axes, 600x300 uses 4 horizontally and 2 vertically. The input is
        // not modified; a new RGB_565 bitmap of the same size is returned, so alpha is dropped.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        final int w = width;
        final int h = height;

        int radiusWidth = 1;
        int radiusHeight = 1;
        if (width > 150) {
            radiusWidth = width / 150;
        }

        if (height > 150) {
            radiusHeight = height / 150;
        }

        // Two full-size buffers alternate as source and destination; pix holds the image in row
        // order after each pass pair.
        int[] pix = new int[w * h];
        int[] vmp = new int[w * h];
        Bitmap barmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        // getPixels fills pix row-major with packed ARGB ints, one int per pixel.
        bitmap.getPixels(pix, 0, width, 0, 0, width, height);

        // Each iteration blurs rows from pix into vmp stored transposed, then runs the same
        // routine on vmp with the sizes swapped, which blurs columns and transposes back. Seven
        // repeated box passes give a smoother, more Gaussian-like falloff than one.
        for (int i = 0; i < 7; i++) {
            blur(pix, vmp, width, height, radiusWidth);    // blurred once
            blur(vmp, pix, h, w, radiusHeight);    // again to get a square blur
        }

        // Same transposing pair, so pix ends in row order; the radii passed are whole numbers, so
        // the fractional weight is 0 and each channel is reproduced as is.
        blurFractional(pix, vmp, width, height, radiusWidth);
        blurFractional(vmp, pix, h, w, radiusHeight);

        barmap.setPixels(pix, 0, width, 0, 0, width, height);
        return barmap;
    }

    /**
     * Box-blurs each row of in over a window of 2*radius+1 pixels and writes that row as a column
     * of out, at index j*height+i for row i and column j. Each byte channel keeps a running sum,
     * so the cost per pixel does not depend on the radius.
     */
    private static void blur(final int[] in, final int[] out, int width, int height, int radius) {
        int widthMinus1 = width - 1;
        int r = radius * 2 + 1;
        int idx = 0;

        // Lookup table replacing division: divide[s] is s/r, and size 256*r covers the largest sum
        // 255*r; with radius 1, r is 3 and a sum of 600 maps to 200.
        int[] divide = new int[256 * r];
        for (int i = 0; i < 256 * r; i++) {
            divide[i] = i / r;
        }

        for (int i = 0; i < height; i++) {
            // set starting values and prepare data for next pixelxList
            int sumX = 0;
            int sumY = 0;
            int sumZ = 0;
            int sumW = 0;
            int outIdx = i;

            // Primes the window for the first pixel with indices clamped to the row, so radius 1
            // reads in[0], in[0], in[1].
            for (int j = -radius; j <= radius; j++) {
                int tmp = in[MathUtils.clamp(j, 0, widthMinus1) + idx];
                // The >> is arithmetic, so & 0xFF drops the sign-extended bits when the top byte
                // is 128 or more.
                sumX += (tmp >> 24) & 0xFF; // x
                sumY += (tmp >> 16) & 0xFF; // y
                sumZ += (tmp >> 8) & 0xFF; // z
                sumW += tmp & 0xFF; // w
            }

            // calculate pixelxList until the row is ended
            for (int j = 0; j < width; j++) {
                // modify current pixelxList
                out[outIdx] = divide[sumX] << 24
                        | divide[sumY] << 16
                        | divide[sumZ] << 8
                        | divide[sumW];
                // Stepping by height moves to the next column position in the transposed output.
                outIdx += height;

                // Slides the window: the pixel at j+radius+1 enters and the one at j-radius
                // leaves, both clamped, so edge pixels are counted repeatedly as in the priming
                // loop.
                int next = j + radius + 1;
                if (next > widthMinus1) {
                    next = widthMinus1;
                }
                int prev = j - radius;
                if (prev < 0) {
                    prev = 0;
                }

                int tp = in[next + idx];
                int tm = in[prev + idx];
                // Sub & Add
                sumX += ((tp >> 24) & 0xFF) - ((tm >> 24) & 0xFF); // x
                // Masking before subtracting and then shifting keeps the middle-byte differences
                // exact; the top byte shifts before masking because of sign extension.
                sumY += ((tp & 0xFF0000) - (tm & 0xFF0000)) >> 16; // y
                sumZ += ((tp & 0xFF00) - (tm & 0xFF00)) >> 8; // z
                sumW += (tp & 0xFF) - (tm & 0xFF); // w
            }
            // idx moves to the start of the next input row.
            idx += width;
        }
    }

    // fills a blank line
    private static void blurFractional(final int[] in, final int[] out, int width, int height, float radius) {
        // Only the fractional part of radius is used: each neighbour gets that weight and the
        // centre 1, normalised by f. For radius 1.5, the weight and f are 0.5, so left 100, centre
        // 200, right 100 give (200*0.5+200)*0.5 = 150.
        radius -= (int) radius;
        float f = 1.0f / (1 + 2 * radius);
        int inIndex = 0;

        for (int y = 0; y < height; y++) {
            int outIndex = y;

            // The first and last pixels of each row are copied unchanged; output is written
            // transposed like blur, stepping by height.
            out[outIndex] = in[inIndex];

            outIndex += height;
            for (int x = 1; x < width - 1; x++) {
                int i = inIndex + x;
                int left = in[i - 1];
                int center = in[i];
                int right = in[i + 1];

                int rl = (left >> 24) & 0xFF;
                int rc = (center >> 24) & 0xFF;
                int rr = (right >> 24) & 0xFF;
                int al = (int) ((rl + rr) * radius + rc);

                rl = (left >> 16) & 0xFF;
                rc = (center >> 16) & 0xFF;
                rr = (right >> 16) & 0xFF;
                int rd = (int) ((rl + rr) * radius + rc);

                rl = (left >> 8) & 0xFF;
                rc = (center >> 8) & 0xFF;
                rr = (right >> 8) & 0xFF;
                int rf = (int) ((rl + rr) * radius + rc);

                rl = left & 0xFF;
                rc = center & 0xFF;
                rr = right & 0xFF;
                int rh = (int) ((rl + rr) * radius + rc);

                // Each channel is truncated after scaling by f, so results round down.
                out[outIndex] = (((int) (al * f)) << 24)
                        | (((int) (rd * f)) << 16)
                        | (((int) (rf * f)) << 8)
                        | ((int) (rh * f));

                outIndex += height;
            }
            out[outIndex] = in[inIndex + width - 1];
            inIndex += width;
        }
    }
}
