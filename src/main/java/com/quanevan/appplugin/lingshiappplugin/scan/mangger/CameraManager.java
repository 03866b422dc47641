package com.quanevan.appplugin.lingshiappplugin.scan.mangger;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.DisplayMetrics;

/**
 * 扫码的相机。Robolectric 没有相机, 预览画面取自系统属性 scan.frames.image 指定的图片文件 (每次取帧时重新
 * 读取, 文件不存在时没有画面): 相机对准图片, 使图片正好落在扫描框内, 以数码变焦裁剪图片中心。扫描框按屏幕大小居中。
 */
public final class CameraManager {
    // 系统属性: 预览画面图片的路径
    public static final String kFramesImageProperty = "scan.frames.image";
    private static final int kMinZoom = 1;
    private static final int kMaxZoom = 4;

    private final Context context;
    private Rect framingRect;
    private int zoom = kMinZoom;
    private boolean previewing;

    public CameraManager(Context context) {
        this.context = context;
    }

    public synchronized void startPreview() {
        previewing = true;
    }

    public synchronized void stopPreview() {
        previewing = false;
    }

    /**
     * 扫描框: 屏幕短边的5/8, 居中
     */
    public synchronized Rect getFramingRect() {
        if (framingRect == null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            int width = metrics.widthPixels;
            int height = metrics.heightPixels;
            if (width <= 0 || height <= 0) {
                return null;
            }
            int side = Math.min(width, height) * 5 / 8;
            int left = (width - side) / 2;
            int top = (height - side) / 2;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }

    /**
     * 放大或缩小一级
     */
    public synchronized void setZoom(boolean zoomIn) {
        if (zoomIn) {
            zoom = Math.min(kMaxZoom, zoom + 1);
        } else {
            zoom = Math.max(kMinZoom, zoom - 1);
        }
    }

    /**
     * 在最大与最小变焦之间切换
     */
    public synchronized void setMaxOrMinZoom() {
        zoom = zoom == kMinZoom ? kMaxZoom : kMinZoom;
    }

    /**
     * 当前一帧预览画面, 与屏幕同样大小: 图片按比例放进白色画面中间的扫描框; 未预览或没有画面时为null
     */
    public Bitmap getPreviewFrame() {
        int curZoom;
        synchronized (this) {
            if (!previewing) {
                return null;
            }
            curZoom = zoom;
        }
        String path = System.getProperty(kFramesImageProperty);
        if (path == null) {
            return null;
        }
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null) {
            return null;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        Rect box = getFramingRect();
        if (box == null) {
            source.recycle();
            return null;
        }
        // 变焦: 取画面中心的 1/zoom
        int cropW = source.getWidth() / curZoom;
        int cropH = source.getHeight() / curZoom;
        Rect src = new Rect((source.getWidth() - cropW) / 2, (source.getHeight() - cropH) / 2,
                (source.getWidth() + cropW) / 2, (source.getHeight() + cropH) / 2);
        float scale = Math.min(box.width() / (float) cropW, box.height() / (float) cropH);
        float dstW = cropW * scale;
        float dstH = cropH * scale;
        RectF dst = new RectF(box.exactCenterX() - dstW / 2, box.exactCenterY() - dstH / 2,
                box.exactCenterX() + dstW / 2, box.exactCenterY() + dstH / 2);

        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(source, src, dst, new Paint(Paint.FILTER_BITMAP_FLAG));
        source.recycle();
        return frame;
    }
}
