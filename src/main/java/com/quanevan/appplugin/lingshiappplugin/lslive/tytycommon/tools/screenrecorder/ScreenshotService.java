package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.screenrecorder;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Surface;

import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.ScreenshotUtils;

import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * Started-only service that takes one screenshot per start through MediaProjection, passes it to
 * ScreenshotUtils.uploadBitmapToAli, then stops itself.
 */
public class ScreenshotService extends Service {
    public final static String RESULT_CODE = "result_code";
    public final static String RESULT_DATA = "result_data";
    public final static int REQUEST_CODE_SCREENSHOT = 200;

    private MediaProjection mMediaProjection;
    private VirtualDisplay mDisplay;
    private ImageReader imageReader;

    /**
     * 启动截屏Service
     */
    public static void start(Context context, int resultCode, Intent resultData) {
        // resultCode and resultData must be the pair returned by the user's screen-capture
        // consent, because onStartCommand turns them into a MediaProjection.
        Intent intent = new Intent(context, ScreenshotService.class);
        intent.putExtra(RESULT_CODE, resultCode);
        intent.putExtra(RESULT_DATA, resultData);
        context.startService(intent);
    }

    /**
     * 停止截屏Service
     */
    public static void stop(Context context) {
        Intent intent = new Intent(context, ScreenshotService.class);
        context.stopService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; use start and stop.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final Intent data = intent.getParcelableExtra(RESULT_DATA);
        final int resultCode = intent.getIntExtra(RESULT_CODE, -1);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        int screenDensity = displayMetrics.densityDpi;

        // 获取mediaProjection
        MediaProjectionManager projectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        // Throws if the intent has no RESULT_DATA, before any reader or virtual display is
        // created.
        mMediaProjection = projectionManager.getMediaProjection(resultCode, Objects.requireNonNull(data));

        // 用于接收数据
        imageReader = ImageReader.newInstance(screenWidth, screenHeight, 0x01, 2);

        Surface surface = imageReader.getSurface();

        mDisplay = mMediaProjection.createVirtualDisplay("screenshot",
                screenWidth, screenHeight, screenDensity, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, surface, null, null);

        // Posted on the main looper. The one-second delay gives the mirrored display time to
        // deliver a frame, since acquireLatestImage returns null when none is queued.
        new Handler(Looper.myLooper()).postDelayed(() -> {
            Bitmap bitmap = takeScreenshot();

            ScreenshotUtils.uploadBitmapToAli(this, bitmap);

            // Runs after the upload call whether or not a bitmap was produced.
            stopSelf();
        }, 1000);

        return super.onStartCommand(intent, flags, startId);
    }

    private Bitmap takeScreenshot() {
        Bitmap bitmap = null;
        try {
            Image image = imageReader.acquireLatestImage();
            int width = image.getWidth();
            int height = image.getHeight();
            final Image.Plane[] planes = image.getPlanes();
            final ByteBuffer buffer = planes[0].getBuffer();

            //每个像素的间距
            int pixelStride = planes[0].getPixelStride();
            //总的间距
            int rowStride = planes[0].getRowStride();
            // Rows can be wider than the image. Example: rowStride 4352, pixelStride 4 and width
            // 1080 give a rowPadding of 32 bytes, so the first bitmap is 1088 wide and is then
            // cropped back to 1080.
            int rowPadding = rowStride - pixelStride * width;
            bitmap = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);
            bitmap.copyPixelsFromBuffer(buffer);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height);
            image.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Teardown always runs, so the reader, projection and display serve one capture only.
            // The next start recreates them.
            if (imageReader != null) {
                imageReader.close();
            }
            if (mMediaProjection != null) {
                mMediaProjection.stop();
            }
            if (mDisplay != null) {
                mDisplay.release();
            }
        }
        return bitmap;
    }
}
