package com.quanevan.appplugin.lingshiappplugin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.util.ArrayList;

/**
 * The camera Robolectric leaves to the host: one back camera with digital zoom ({@link Lens}, named in
 * robolectric.properties) that, while it previews, hands its preview callback NV21 frames of what it sees:
 * the picture named by the system property {@code scan.frames.image} held up in the middle of its view
 * (a white view when none is named), magnified by its zoom. A preview surface is made when its
 * SurfaceView is attached to a window, as the window does ({@link Surface}).
 */
public final class CameraDevices {
    public static final String FRAMES_IMAGE = "scan.frames.image";
    /** The picture's height at zoom 1, as a part of the view's height. */
    private static final float PICTURE_HEIGHT = 0.4f;
    private static final long FRAME_MS = 100;

    private CameraDevices() {
    }

    public static void install() {
        ShadowCamera.clearCameraInfo();
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
    }

    @Implements(Camera.class)
    public static class Lens extends ShadowCamera {
        private volatile Thread feed;
        private String seen;
        private byte[] frame;

        @Override
        @Implementation
        protected Camera.Parameters getParameters() {
            Camera.Parameters parameters = super.getParameters();
            if (parameters.get("zoom-supported") == null) {
                parameters.set("zoom-supported", "true");
                parameters.set("zoom-ratios", "100,150,200,300");
                parameters.set("max-zoom", "3");
                parameters.set("zoom", "0");
            }
            return parameters;
        }

        @Override
        @Implementation
        protected void startPreview() {
            super.startPreview();
            Thread thread = new Thread(() -> {
                while (feed == Thread.currentThread()) {
                    invokePreviewCallback(view(getParameters()));
                    try {
                        Thread.sleep(FRAME_MS);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }, "camera preview");
            thread.setDaemon(true);
            feed = thread;
            thread.start();
        }

        @Override
        @Implementation
        protected void stopPreview() {
            feed = null;
            super.stopPreview();
        }

        @Override
        @Implementation
        protected void release() {
            feed = null;
            super.release();
        }

        /** What the lens sees now, as an NV21 frame of the preview size (made again when the picture or zoom change). */
        private byte[] view(Camera.Parameters parameters) {
            int w = parameters.getPreviewSize().width;
            int h = parameters.getPreviewSize().height;
            float zoom = parameters.getZoomRatios().get(parameters.getZoom()) / 100f;
            String path = System.getProperty(FRAMES_IMAGE);
            String now = path + ":" + (path == null ? 0 : new File(path).lastModified()) + ":" + zoom + ":" + w + "x" + h;
            if (!now.equals(seen)) {
                Bitmap scene = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(scene);
                canvas.drawColor(Color.WHITE);
                Bitmap picture = path == null ? null : BitmapFactory.decodeFile(path);
                if (picture != null) {
                    float ph = h * PICTURE_HEIGHT * zoom;
                    float pw = ph * picture.getWidth() / picture.getHeight();
                    canvas.drawBitmap(picture, null, new RectF((w - pw) / 2, (h - ph) / 2, (w + pw) / 2, (h + ph) / 2), new Paint(Paint.FILTER_BITMAP_FLAG));
                }
                frame = nv21(scene);
                seen = now;
            }
            return frame.clone();
        }

        /** Y for every pixel, then V and U for every 2x2 block (BT.601). */
        private static byte[] nv21(Bitmap scene) {
            int w = scene.getWidth();
            int h = scene.getHeight();
            int[] argb = new int[w * h];
            scene.getPixels(argb, 0, w, 0, 0, w, h);
            byte[] yuv = new byte[w * h * 3 / 2];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int c = argb[y * w + x];
                    int r = Color.red(c), g = Color.green(c), b = Color.blue(c);
                    yuv[y * w + x] = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                    if (y % 2 == 0 && x % 2 == 0) {
                        int at = w * h + y / 2 * w + x;
                        yuv[at] = (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                        yuv[at + 1] = (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                    }
                }
            }
            return yuv;
        }
    }

    @Implements(SurfaceView.class)
    public static class Surface extends ShadowSurfaceView {
        @Override
        @Implementation
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            for (SurfaceHolder.Callback callback : new ArrayList<>(getFakeSurfaceHolder().getCallbacks())) {
                callback.surfaceCreated(getFakeSurfaceHolder());
            }
        }
    }
}
