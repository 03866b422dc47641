package com.quanevan.appplugin.lingshiappplugin.scan.mangger;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

/**
 * 扫码的相机: 用 android.hardware.Camera 打开后置相机, 在 SurfaceView 上预览, 按请求每次交出一帧预览画面
 * (YUV)。扫描框按屏幕大小居中, 识别时按预览画面的大小换算后裁剪。
 */
public final class CameraManager {

    private final Context context;
    private Camera camera;
    private Rect framingRect;
    private boolean previewing;
    // 等待一帧预览画面的 handler 与消息, 交出一帧后清空
    private Handler previewHandler;
    private int previewMessage;

    private final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            Handler handler;
            synchronized (CameraManager.this) {
                handler = previewHandler;
                previewHandler = null;
            }
            if (handler != null) {
                Camera.Size size = camera.getParameters().getPreviewSize();
                handler.obtainMessage(previewMessage, size.width, size.height, data).sendToTarget();
            }
        }
    };

    public CameraManager(Context context) {
        this.context = context;
    }

    /**
     * 打开后置相机, 预览显示在 holder 上
     */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
        }
        camera.setPreviewDisplay(holder);
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
        previewHandler = null;
    }

    /**
     * 下一帧预览画面以消息 message 交给 handler: arg1 宽, arg2 高, obj 画面 (YUV)
     */
    public synchronized void requestPreviewFrame(Handler handler, int message) {
        if (camera != null && previewing) {
            previewHandler = handler;
            previewMessage = message;
            camera.setOneShotPreviewCallback(previewCallback);
        }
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
            // Centred, but high enough that ViewfinderView's hint (its baseline two text sizes under the frame) stays on a low screen.
            int top = Math.max(0, Math.min((height - side) / 2, height - side - 120));
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }

    /**
     * 一帧预览画面的亮度; 只取扫描框 (按预览画面大小换算) 内时 crop 为 true
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height, boolean crop) {
        Rect rect = getFramingRect();
        if (!crop || rect == null) {
            return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int left = rect.left * width / metrics.widthPixels;
        int top = rect.top * height / metrics.heightPixels;
        int right = Math.min(width, rect.right * width / metrics.widthPixels);
        int bottom = Math.min(height, rect.bottom * height / metrics.heightPixels);
        return new PlanarYUVLuminanceSource(data, width, height, left, top, right - left, bottom - top, false);
    }

    /**
     * 放大或缩小一级
     */
    public synchronized void setZoom(boolean zoomIn) {
        Camera.Parameters parameters = zoomParameters();
        if (parameters != null) {
            int zoom = parameters.getZoom() + (zoomIn ? 1 : -1);
            parameters.setZoom(Math.max(0, Math.min(parameters.getMaxZoom(), zoom)));
            camera.setParameters(parameters);
        }
    }

    /**
     * 在最大与最小变焦之间切换
     */
    public synchronized void setMaxOrMinZoom() {
        Camera.Parameters parameters = zoomParameters();
        if (parameters != null) {
            parameters.setZoom(parameters.getZoom() == 0 ? parameters.getMaxZoom() : 0);
            camera.setParameters(parameters);
        }
    }

    /**
     * 相机的参数, 相机未打开或不支持变焦时为null
     */
    private Camera.Parameters zoomParameters() {
        if (camera == null) {
            return null;
        }
        Camera.Parameters parameters = camera.getParameters();
        return parameters.isZoomSupported() ? parameters : null;
    }
}
