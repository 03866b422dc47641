/*
 * Takes screenshots in two ways and uploads a finished bitmap. captureScreen draws the activity's
 * decor view into a new bitmap. doScreenshot records a room id and IM user id in static fields and
 * asks the system for screen-capture permission. uploadBitmapToAli saves a bitmap as PNG in the
 * cache and uploads it shortly after, logging the room and user ids stored by the last
 * doScreenshot call; if none was made, the room id is -1.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.projection.MediaProjectionManager;
import android.view.View;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.FileUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.LiveSkinResourceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thread.LSScheduledPool;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.screenrecorder.ScreenshotService;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * <p>
 * 屏幕截图
 * </p>
 */

public class ScreenshotUtils {

    public static int mRoomId = -1;
    public static String mTxImUserId;

    /**
     * The view must already be laid out; a zero width or height makes createBitmap throw.
     * ARGB_8888 uses 4 bytes per pixel, so 1080×1920 needs about 8.3 MB.
     */
    public static Bitmap captureScreen(Activity activity) {
        View cv = activity.getWindow().getDecorView();
        cv.setDrawingCacheEnabled(true);
        Bitmap bmp = Bitmap.createBitmap(cv.getWidth(), cv.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        cv.draw(canvas);
        return bmp;
    }

    public static void doScreenshot(Activity activity, int roomId, String txImUserId) {
        mRoomId = roomId;
        mTxImUserId = txImUserId;
        MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        // The result comes back through the activity's onActivityResult with
        // ScreenshotService.REQUEST_CODE_SCREENSHOT, so the activity has to handle that code.
        activity.startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), ScreenshotService.REQUEST_CODE_SCREENSHOT);
    }

    public static void uploadBitmapToAli(Context ctx, Bitmap bitmap) {
        // A null bitmap does nothing.
        if (null != bitmap) {
            File cacheDir = FileUtils.getExternalCacheDirectory(ctx, "LS_LOG_PIC");
            // The file is named after the current time in milliseconds and saved at quality 100.
            String filePath = cacheDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".png";
            FileUtils.saveFile(bitmap, filePath, 100);
            // The upload runs 500 ms later; a success or failure tag is logged with the stored
            // ids, and only success shows a toast.
            LSScheduledPool.schedule(() -> {
                DCPService.sUploadService.uploadImage(filePath, null, (success, picUrl) -> {
                    String tag = success ? "LS_SEEK_HELP SUCCESS" : "LS_SEEK_HELP ERROR";
                    LSLogUtils.dLiveTag(tag, String.format("RoomId: %s, txImUserId: %s, picUrl: %s", mRoomId, mTxImUserId, picUrl));
                    if (success) {
                        ToastUtils.toastShort(ctx, LiveSkinResourceUtils.getString(R.string.message_tst_commit_success));
                    }
                });
            }, 500, TimeUnit.MILLISECONDS);
        }
    }
}
