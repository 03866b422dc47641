/*
 * Static image helpers with no shared state. One group registers a file path with the MediaStore:
 * it looks up an existing row and, when none is found, inserts one. Another downloads a bitmap off
 * the UI thread and reports it through a callback. The scaling method crops or fits a bitmap by
 * combining a source rectangle with a destination rectangle. The orientation methods turn an
 * integer into an orientation, compose two orientations through a lookup table, and apply the
 * result with rotation and mirror matrices. The blur downsamples the image, then runs repeated box
 * passes; each pass writes its output transposed, so passes always come in pairs to restore
 * row-major layout.
 */
package com.quanevan.appplugin.lingshiappplugin.utils;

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
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.cache.bitmap.eBitmapOrientation;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BitmapUtils {

    /**
     * CROP fills the requested size exactly by cutting the source's edges to the destination
     * aspect ratio; FIT draws the whole source and shrinks the output in one dimension so the
     * aspect ratio is kept.
     */
    public static enum ScalingLogic {
        CROP, FIT
    }

    /**
     * Receives the decoded bitmap, or null when the URL, the connection or the decoding failed; it
     * is called from onPostExecute, so it runs on the main thread.
     */
    public static interface OnLoadCompleteListener {
        public void onLoadComplete(Bitmap bm);
    }

    /**
     * Looks for a MediaStore row whose DATA column equals the given absolute path; a match gives a
     * URI built from its id, otherwise notifyGallery inserts a new entry, and that result may be
     * null.
     */
    public static Uri getImageContentUri(final Context context, final String imageFile) {
        final Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{imageFile}, null);

        if(cursor != null && cursor.moveToFirst()) {
            // The projection holds only _ID, so this index resolves to column 0.
            final int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            return Uri.withAppendedPath(Uri.parse("content://media/external/images/media"), "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            // The cursor is closed on both branches before returning, so the fallback never leaks
            // it.
            return BitmapUtils.notifyGallery(context, imageFile);
        }
    }

    /**
     * Below Android Q, an existing file is registered in place by inserting a row that carries its
     * path, and a missing file gives null. On Q and above, a new row is created and the file's
     * bytes are copied into it.
     */
    public static Uri notifyGallery(Context context, String imagePath) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (new File(imagePath).exists()) {
                ContentValues values = new ContentValues();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                    return context.getContentResolver().insert(MediaStore.Images.Media.getContentUri("external_primary"), values);
                }
                // The DATA column stores the absolute path, so the insert indexes the file where
                // it is without copying it.
                values.put(MediaStore.MediaColumns.DATA, imagePath);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
            return null;
        }
        Uri uri;
        ContentResolver contentResolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        // Only the file name becomes the display name, and the MIME type is always image/jpeg
        // whatever the file holds.
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, new File(imagePath).getName());
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
        uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // insert may return null; in that case no copy is attempted and null is returned.
        if (uri != null) {
            // Copy the file into the new MediaStore entry; drop the entry if copying fails
            try (
                    InputStream inputStream = new FileInputStream(imagePath);
                    OutputStream outputStream = contentResolver.openOutputStream(uri)
            ) {
                byte[] buffer = new byte[1024];
                int read;
                // read returns -1 at end of file, which ends the copy; each chunk is at most 1024
                // bytes.
                while ((read = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, read);
                }
                // The try-with-resources block closes both streams after this flush, including
                // when an exception is thrown.
                outputStream.flush();
            } catch (IOException e) {
                e.printStackTrace();
                contentResolver.delete(uri, null, null);
                return null;
            }
        }
        // This is the URI of the filled entry, or null when the insert itself returned null.
        return uri;
    }

    /**
     * Opens an HTTP connection in AsyncTask's background step and decodes the whole response
     * stream in one call. Any exception is printed and leaves the result null. As with any
     * AsyncTask, execute is meant to be called from the main thread.
     */
    public static void loadImageUrlToBitmap(final String url, final OnLoadCompleteListener onLoadCompleteListener) {
        AsyncTask<Void, Void, Bitmap> asyncTask = new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                Bitmap bitmap = null;
                try {
                    URL aURL = new URL(url);
                    HttpURLConnection conn = (HttpURLConnection) aURL.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    // decodeStream returns null when the bytes are not a decodable image, which
                    // the listener sees as a failed load.
                    bitmap = BitmapFactory.decodeStream(is);
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return bitmap;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // A null listener is allowed; the decoded bitmap is then simply dropped.
                if (onLoadCompleteListener != null) {
                    onLoadCompleteListener.onLoadComplete(bitmap);
                }
            }
        };
        // With the default serial executor, several calls to this method download one after
        // another rather than in parallel.
        asyncTask.execute();
    }



    /**
     * 获得图片
     */
    public static Bitmap createScaledBitmap(Bitmap src, int dstWidth, int dstHeight, ScalingLogic scalingLogic) {
        // The source rect picks which part of src is drawn and the destination rect sets the
        // output size. For CROP with src 400x200 and dst 100x100, srcRect is (100,0,300,200) and
        // the output is 100x100. For FIT with the same sizes, the full source is drawn into a
        // 100x50 output.
        Rect srcRect = calculateSrcRect(src.getWidth(), src.getHeight(), dstWidth, dstHeight, scalingLogic);
        Rect dstRect = calculateDstRect(src.getWidth(), src.getHeight(), dstWidth, dstHeight, scalingLogic);
        // The output takes its size from dstRect, so a FIT result can be smaller than requested.
        // If rounding makes a side 0, createBitmap throws IllegalArgumentException.
        Bitmap output = Bitmap.createBitmap(dstRect.width(), dstRect.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        // FILTER_BITMAP_FLAG gives filtered sampling when the source rect is stretched or shrunk,
        // rather than nearest-pixel copying.
        canvas.drawBitmap(src, srcRect, dstRect, new Paint(Paint.FILTER_BITMAP_FLAG));
        return output;
    }

    /**
     * 计算缩放
     */
    private static Rect calculateSrcRect(int srcWidth, int srcHeight, int dstWidth, int dstHeight, ScalingLogic scalingLogic) {
        // CROP keeps a centered region of the source that has the destination's aspect ratio.
        if (scalingLogic == ScalingLogic.CROP) {
            final float srcAspect = (float) srcWidth / (float) srcHeight;
            final float dstAspect = (float) dstWidth / (float) dstHeight;
            if (srcAspect > dstAspect) {
                // When the source is relatively wider, full height is kept and the width is cut;
                // with 400x200 into 1:1, the width is 200*1 = 200 and the left edge is (400-200)/2
                // = 100.
                final int srcRectWidth = (int) (srcHeight * dstAspect);
                final int srcRectLeft = (srcWidth - srcRectWidth) / 2;
                return new Rect(srcRectLeft, 0, srcRectLeft + srcRectWidth, srcHeight);
            } else {
                // When the source is taller or has the same aspect, full width is kept; for
                // 200x400 into 1:1, the height is 200 and the top is 100, giving (0,100,200,300).
                final int srcRectHeight = (int) (srcWidth / dstAspect);
                final int scrRectTop = (srcHeight - srcRectHeight) / 2;
                return new Rect(0, scrRectTop, srcWidth, scrRectTop + srcRectHeight);
            }
        } else {
            // FIT always draws the whole source image.
            return new Rect(0, 0, srcWidth, srcHeight);
        }
    }

    /**
     * 计算目标尺寸
     */
    private static Rect calculateDstRect(int srcWidth, int srcHeight, int dstWidth, int dstHeight, ScalingLogic scalingLogic) {
        // For FIT, whichever destination side is the tighter limit stays at full length, and the
        // other side is derived from the source aspect.
        if (scalingLogic == ScalingLogic.FIT) {
            final float srcAspect = (float) srcWidth / (float) srcHeight;
            final float dstAspect = (float) dstWidth / (float) dstHeight;
            if (srcAspect > dstAspect) {
                // A wider source is limited by width; 400x200 into 100x100 gives a height of
                // 100/2.0 = 50.
                return new Rect(0, 0, dstWidth, (int) (dstWidth / srcAspect));
            } else {
                // A taller source is limited by height; 200x400 into 100x100 gives a width of
                // 100*0.5 = 50.
                return new Rect(0, 0, (int) (dstHeight * srcAspect), dstHeight);
            }
        } else {
            // For CROP the output is exactly the requested size, because the cropping was done on
            // the source side.
            return new Rect(0, 0, dstWidth, dstHeight);
        }
    }

    /**
     * 图片旋转
     */
    public static Bitmap rotateBitmap(Bitmap source, float angle)
    {
        // The matrix rotates about the origin, and createBitmap shifts the result so it fits its
        // bounds; 90 and 270 degrees swap width and height. The last argument turns on filtering
        // for non-right angles.
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * 图片翻转
     */
    public static Bitmap mirrorBitmap(Bitmap source, float x, float y)
    {
        // A scale of (-1,1) flips left to right and (1,-1) flips top to bottom; the result keeps
        // the source's dimensions.
        Matrix matrix = new Matrix();
        matrix.postScale(x, y); //(-1, 1)表示图片翻转
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * 设置图片方向
     */
    public static Bitmap orientationBitmap(Bitmap source, eBitmapOrientation orientation)
    {
        // Each orientation becomes a rotation, a flip, or a rotation followed by a flip. Up and
        // any value without a case return the same source object, so callers cannot assume they
        // get a new bitmap. A null orientation throws NullPointerException at the switch.
        switch(orientation)
        {
            case OrientationUpMirrored: return mirrorBitmap(source, -1.0f, 1.0f);
            case OrientationDown: return rotateBitmap(source, 180.0f);
            case OrientationDownMirrored:
            {
                // The two-step cases create an intermediate rotated bitmap and then flip it into a
                // second new bitmap.
                Bitmap temp = rotateBitmap(source, 180.0f);
                return mirrorBitmap(temp, -1.0f, 1.0f);
            }
            case OrientationLeftMirrored:
            {
                Bitmap temp = rotateBitmap(source, 270.0f);
                // For left and right mirrored, the flip after the rotation is vertical (1,-1),
                // whereas the up and down mirrored cases flip horizontally.
                return mirrorBitmap(temp, 1.0f, -1.0f);
            }
            case OrientationRight: return rotateBitmap(source, 90.0f);
            case OrientationRightMirrored:
            {
                Bitmap temp = rotateBitmap(source, 90.0f);
                return mirrorBitmap(temp, 1.0f, -1.0f);
            }
            case OrientationLeft: return rotateBitmap(source, 270.0f);
            case OrientationUp:
            default: return source;
        }
    }

    /**
     * int类型拓展为方向拓展转换
     */
    public static eBitmapOrientation toEBitmapOrientation(int orientationValue)
    {
        // Any value outside 0 to 7, such as -1 or 8, falls through every case and keeps this Up
        // default.
        eBitmapOrientation orientation = eBitmapOrientation.OrientationUp;
        switch(orientationValue)
        {
            // Values 0 to 3 are the plain directions Up, Down, Left and Right, and 4 to 7 are
            // their mirrored forms in the same order.
            case 0: orientation = eBitmapOrientation.OrientationUp; break;
            case 1: orientation = eBitmapOrientation.OrientationDown; break;
            case 2: orientation = eBitmapOrientation.OrientationLeft; break;
            case 3: orientation = eBitmapOrientation.OrientationRight; break;
            case 4: orientation = eBitmapOrientation.OrientationUpMirrored; break;
            case 5: orientation = eBitmapOrientation.OrientationDownMirrored; break;
            case 6: orientation = eBitmapOrientation.OrientationLeftMirrored; break;
            case 7: orientation = eBitmapOrientation.OrientationRightMirrored; break;
        }

        return orientation;
    }

    /**
     * 方向改变
     */
    public static eBitmapOrientation getImageOrientationWithBeforeOrientation(eBitmapOrientation beforeOrientation, eBitmapOrientation orientation)
    {
        // Up as the earlier orientation acts as the identity and returns orientation unchanged.
        // Every other earlier orientation maps all eight values through its own table. A null
        // beforeOrientation throws NullPointerException, while a null orientation under Up is
        // returned as null.
        eBitmapOrientation resultOrientation = orientation;

        switch (beforeOrientation) {
            case OrientationUp:
                break;
            // Down swaps Up with Down and Left with Right and keeps the mirror flag; for example,
            // LeftMirrored becomes RightMirrored.
            case OrientationDown:
                switch (resultOrientation) {
                    case OrientationUp:
                        resultOrientation = eBitmapOrientation.OrientationDown;
                        break;
                    case OrientationDown:
                        resultOrientation = eBitmapOrientation.OrientationUp;
                        break;
                    case OrientationLeft:
                        resultOrientation = eBitmapOrientation.OrientationRight;
                        break;
                    case OrientationRight:
                        resultOrientation = eBitmapOrientation.OrientationLeft;
                        break;
                    case OrientationUpMirrored:
                        resultOrientation = eBitmapOrientation.OrientationDownMirrored;
                        break;
                    case OrientationDownMirrored:
                        resultOrientation = eBitmapOrientation.OrientationUpMirrored;
                        break;
                    case OrientationLeftMirrored:
                        resultOrientation = eBitmapOrientation.OrientationRightMirrored;
                        break;
                    case OrientationRightMirrored:
                        resultOrientation = eBitmapOrientation.OrientationLeftMirrored;
                        break;
                }
                break;
            // After Left, Up becomes Left and Left becomes Down; mirrored inputs follow a separate
            // table, such as UpMirrored becoming RightMirrored.
            case OrientationLeft:
                switch (resultOrientation) {
                    case OrientationUp:
                        resultOrientation = eBitmapOrientation.OrientationLeft;
                        break;
                    case OrientationDown:
                        resultOrientation = eBitmapOrientation.OrientationRight;
                        break;
                    case OrientationLeft:
                        resultOrientation = eBitmapOrientation.OrientationDown;
                        break;
                    case OrientationRight:
                        resultOrientation = eBitmapOrientation.OrientationUp;
                        break;
                    case OrientationUpMirrored:
                        resultOrientation = eBitmapOrientation.OrientationRightMirrored;
                        break;
                    case OrientationDownMirrored:
                        resultOrientation = eBitmapOrientation.OrientationLeftMirrored;
                        break;
                    case OrientationLeftMirrored:
                        resultOrientation = eBitmapOrientation.OrientationDownMirrored;
                        break;
                    case OrientationRightMirrored:
                        resultOrientation = eBitmapOrientation.OrientationUpMirrored;
                        break;
                }
                break;
            // After Right, Up becomes Right and Right becomes Down, and UpMirrored becomes
            // LeftMirrored.
            case OrientationRight:
                switch (resultOrientation) {
                    case OrientationUp:
                        resultOrientation = eBitmapOrientation.OrientationRight;
                        break;
                    case OrientationDown:
                        resultOrientation = eBitmapOrientation.OrientationLeft;
                        break;
                    case OrientationLeft:
                        resultOrientation = eBitmapOrientation.OrientationUp;
                        break;
                    case OrientationRight:
                        resultOrientation = eBitmapOrientation.OrientationDown;
                        break;
                    case OrientationUpMirrored:
                        resultOrientation = eBitmapOrientation.OrientationLeftMirrored;
                        break;
                    case OrientationDownMirrored:
                        resultOrientation = eBitmapOrientation.OrientationRightMirrored;
                        break;
                    case OrientationLeftMirrored:
                        resultOrientation = eBitmapOrientation.OrientationUpMirrored;
                        break;
                    case OrientationRightMirrored:
                        resultOrientation = eBitmapOrientation.OrientationDownMirrored;
                        break;
                }
                break;
            // UpMirrored only toggles the mirror flag and keeps the direction: Left becomes
            // LeftMirrored and LeftMirrored becomes Left.
            case OrientationUpMirrored:
                switch (resultOrientation) {
                    case OrientationUp:
                        resultOrientation = eBitmapOrientation.OrientationUpMirrored;
                        break;
                    case OrientationDown:
                        resultOrientation = eBitmapOrientation.OrientationDownMirrored;
                        break;
                    case OrientationLeft:
                        resultOrientation = eBitmapOrientation.OrientationLeftMirrored;
                        break;
                    case OrientationRight:
                        resultOrientation = eBitmapOrientation.OrientationRightMirrored;
                        break;
                    case OrientationUpMirrored:
                        resultOrientation = eBitmapOrientation.OrientationUp;
                        break;
                    case OrientationDownMirrored:
                        resultOrientation = eBitmapOrientation.OrientationDown;
                        break;
                    case OrientationLeftMirrored:
                        resultOrientation = eBitmapOrientation.OrientationLeft;
                        break;
                    case OrientationRightMirrored:
                        resultOrientation = eBitmapOrientation.OrientationRight;
                        break;
                }
                break;
            // DownMirrored both reverses the direction and toggles the mirror, so Up becomes
            // DownMirrored and UpMirrored becomes Down.
            case OrientationDownMirrored:
                switch (resultOrientation) {
                    case OrientationUp:
                        resultOrientation = eBitmapOrientation.OrientationDownMirrored;
                        break;
                    case OrientationDown:
                        resultOrientation = eBitmapOrientation.OrientationUpMirrored;
                        break;
                    case OrientationLeft:
                        resultOrientation = eBitmapOrientation.OrientationRightMirrored;
                        break;
                    case OrientationRight:
                        resultOrientation = eBitmapOrientation.OrientationLeftMirrored;
                        break;
                    case OrientationUpMirrored:
                        resultOrientation = eBitmapOrientation.OrientationDown;
                        break;
                    case OrientationDownMirrored:
                        resultOrientation = eBitmapOrientation.OrientationUp;
                        break;
                    case OrientationLeftMirrored:
                        resultOrientation = eBitmapOrientation.OrientationRight;
                        break;
                    case OrientationRightMirrored:
                        resultOrientation = eBitmapOrientation.OrientationLeft;
                        break;
                }
                break;
            // After LeftMirrored, Up becomes LeftMirrored and RightMirrored becomes Up, so every
            // result has the opposite mirror flag to its input.
            case OrientationLeftMirrored:
                switch (resultOrientation) {
                    case OrientationUp:
                        resultOrientation = eBitmapOrientation.OrientationLeftMirrored;
                        break;
                    case OrientationDown:
                        resultOrientation = eBitmapOrientation.OrientationRightMirrored;
                        break;
                    case OrientationLeft:
                        resultOrientation = eBitmapOrientation.OrientationDownMirrored;
                        break;
                    case OrientationRight:
                        resultOrientation = eBitmapOrientation.OrientationUpMirrored;
                        break;
                    case OrientationUpMirrored:
                        resultOrientation = eBitmapOrientation.OrientationRight;
                        break;
                    case OrientationDownMirrored:
                        resultOrientation = eBitmapOrientation.OrientationLeft;
                        break;
                    case OrientationLeftMirrored:
                        resultOrientation = eBitmapOrientation.OrientationDown;
                        break;
                    case OrientationRightMirrored:
                        resultOrientation = eBitmapOrientation.OrientationUp;
                        break;
                }
                break;
            // After RightMirrored, Up becomes RightMirrored and LeftMirrored becomes Up, again
            // toggling the mirror flag.
            case OrientationRightMirrored:
                switch (resultOrientation) {
                    case OrientationUp:
                        resultOrientation = eBitmapOrientation.OrientationRightMirrored;
                        break;
                    case OrientationDown:
                        resultOrientation = eBitmapOrientation.OrientationLeftMirrored;
                        break;
                    case OrientationLeft:
                        resultOrientation = eBitmapOrientation.OrientationUpMirrored;
                        break;
                    case OrientationRight:
                        resultOrientation = eBitmapOrientation.OrientationDownMirrored;
                        break;
                    case OrientationUpMirrored:
                        resultOrientation = eBitmapOrientation.OrientationLeft;
                        break;
                    case OrientationDownMirrored:
                        resultOrientation = eBitmapOrientation.OrientationRight;
                        break;
                    case OrientationLeftMirrored:
                        resultOrientation = eBitmapOrientation.OrientationUp;
                        break;
                    case OrientationRightMirrored:
                        resultOrientation = eBitmapOrientation.OrientationDown;
                        break;
                }
                break;
        }
        return resultOrientation;
    }

    /**
     * The default 0.2 scale shrinks, for example, a 1000x500 image to 200x100 before blurring.
     */
    public static Bitmap fastBlurBitmap(Bitmap bitmap)
    {
        return fastBlurBitmap(bitmap, 0.2f);
    }

    /**
     * 高斯模糊
     */
    public static Bitmap fastBlurBitmap(Bitmap image, float scale)
    {
        if (image == null) {
            return null;
        }
        // The returned bitmap keeps the reduced size and is not scaled back. Rounding can give 0,
        // for example 2 * 0.2 = 0.4, and createScaledBitmap then throws IllegalArgumentException.
        // Filtering is off, so the downsample picks the nearest pixels.
        return convertBlur(Bitmap.createScaledBitmap(image, Math.round(image.getWidth() * scale), Math.round(image.getHeight() * scale), false));
    }

    public static Bitmap convertBlur(Bitmap bitmap)
    {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The radius grows by one for every 150 pixels and is at least 1; a width of 200 gives 1
        // and a width of 450 gives 3.
        int horizontalRadius = width > 150 ? width / 150 : 1;
        int verticalRadius = height > 150 ? height / 150 : 1;
        int length = width * height;
        // pixels holds row-major data, while tempPixels receives each horizontal pass in
        // transposed form.
        int[] pixels = new int[length];
        int[] tempPixels = new int[length];
        // The RGB_565 output drops alpha and lowers color precision, whatever the input config
        // was.
        Bitmap blurred = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // Repeated horizontal and vertical box blur passes (each pass writes transposed output)
        for (int k = 0; k < 7; k++)
        {
            // The first call blurs along rows and writes a height-by-width transposed array. The
            // second call swaps the dimensions, so it blurs the original columns and transposes
            // back into pixels. Seven such pairs of box passes together approach a Gaussian
            // falloff.
            blur(pixels, tempPixels, width, height, horizontalRadius);
            blur(tempPixels, pixels, height, width, verticalRadius);
        }
        // These two passes are paired the same way, so pixels ends in the original row-major
        // layout before being copied into blurred.
        blurFractional(pixels, tempPixels, width, height, horizontalRadius);
        blurFractional(tempPixels, pixels, height, width, verticalRadius);
        blurred.setPixels(pixels, 0, width, 0, 0, width, height);
        return blurred;
    }

    /**
     * Runs a sliding box average along each row, using one running sum per ARGB channel. Reads
     * past either end are clamped to the edge pixel. Each result is written to out[y + x*height],
     * which is the transposed position.
     */
    private static void blur(int[] in, int[] out, int width, int height, int radius)
    {
        int widthMinus1 = width - 1;
        int kernelSize = radius * 2 + 1;
        // Channel sums range from 0 to 255*kernelSize, so a table of kernelSize*256 entries covers
        // every sum. With radius 1 the kernel is 3, the table holds 768 entries, and a sum of 600
        // maps to 200.
        int divideLength = kernelSize * 256;
        // Lookup table for dividing a channel sum by the kernel size
        int[] divide = new int[divideLength];
        for (int i = 0; i < divideLength; i++) {
            divide[i] = (i / kernelSize);
        }
        int inIndex = 0;
        for (int y = 0; y < height; y++)
        {
            int alpha = 0;
            int red = 0;
            int green = 0;
            int blue = 0;
            // The first window spans -radius to radius with clamping, so for x = 0 the first pixel
            // is counted radius+1 times.
            for (int k = -radius; k <= radius; k++)
            {
                int pixel = in[(MathUtils.clamp(k, 0, widthMinus1) + inIndex)];
                alpha += (0xFF & pixel >> 24);
                red += (0xFF & pixel >> 16);
                green += (0xFF & pixel >> 8);
                blue += (0xFF & pixel);
            }
            int outIndex = y;
            for (int x = 0; x < width; x++)
            {
                // The current window's average is written before the window slides to x+1.
                out[outIndex] = (divide[alpha] << 24 | divide[red] << 16 | divide[green] << 8 | divide[blue]);
                // The window for x+1 gains pixel x+radius+1 and loses pixel x-radius. Both are
                // clamped, so near the edges the same border pixel is added and removed.
                int right = x + radius + 1;
                if (right > widthMinus1) {
                    right = widthMinus1;
                }
                int left = x - radius;
                if (left < 0) {
                    left = 0;
                }
                int rightPixel = in[(right + inIndex)];
                int leftPixel = in[(left + inIndex)];
                alpha += ((0xFF & rightPixel >> 24) - (0xFF & leftPixel >> 24));
                // Masking before subtracting leaves the channel in its own bit position, and the
                // arithmetic right shift keeps negative differences signed.
                red += ((0xFF0000 & rightPixel) - (0xFF0000 & leftPixel) >> 16);
                green += ((0xFF00 & rightPixel) - (0xFF00 & leftPixel) >> 8);
                blue += ((0xFF & rightPixel) - (0xFF & leftPixel));
                // Stepping by height moves to the next row of the transposed output.
                outIndex += height;
            }
            inIndex += width;
        }
    }

    /**
     * Applies a three-tap filter with weights fraction, 1 and fraction, normalized by scale, along
     * each row and writes the result transposed. For fraction 0.5 and channel values previous 100,
     * current 200 and next 0, the output is (200 + (int)(100*0.5)) * 0.5 = 125.
     */
    private static void blurFractional(int[] in, int[] out, int width, int height, float radius)
    {
        // The fraction comes from the fractional part of radius, so a whole-number radius gives 0
        // and scale 1, and each output equals current.
        float fraction = radius - (int) radius;
        float scale = 1.0F / (2.0F * fraction + 1.0F);
        int inIndex = 0;
        for (int y = 0; y < height; y++)
        {
            // The first pixel of each row has no left neighbor and is copied unfiltered into the
            // transposed slot.
            out[y] = in[inIndex];
            int outIndex = y + height;
            int last = width - 1;
            for (int x = 1; x < last; x++)
            {
                int index = inIndex + x;
                int previous = in[(index - 1)];
                int current = in[index];
                int next = in[(index + 1)];
                out[outIndex] = (int) (((0xFF & current >> 24) + (int) (((0xFF & previous >> 24) + (0xFF & next >> 24)) * fraction)) * scale) << 24
                        | (int) (((0xFF & current >> 16) + (int) (((0xFF & previous >> 16) + (0xFF & next >> 16)) * fraction)) * scale) << 16
                        | (int) (((0xFF & current >> 8) + (int) (((0xFF & previous >> 8) + (0xFF & next >> 8)) * fraction)) * scale) << 8
                        | (int) (((current & 0xFF) + (int) (((previous & 0xFF) + (next & 0xFF)) * fraction)) * scale);
                outIndex += height;
            }
            // The last pixel has no right neighbor and is also copied as is.
            out[outIndex] = in[(inIndex + last)];
            inIndex += width;
        }
    }
}
