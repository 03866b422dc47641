package com.quanevan.appplugin.lingshiappplugin.scan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.quanevan.appplugin.lingshiappplugin.databinding.ActivityScanningQrCodeBinding;
import com.quanevan.appplugin.lingshiappplugin.scan.mangger.CameraManager;
import com.quanevan.appplugin.lingshiappplugin.scan.utils.CameraConfigurationUtils;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * 扫描二维码: 不断从相机取帧, 用ZXing识别扫描框内 (或整个画面) 的二维码, 识别到后以 resultText 返回
 */
public class ScanningQRCodeActivity extends Activity {
    public static final String kResultText = "resultText";
    // 两次取帧的间隔
    private static final long kFrameInterval = 200;

    private ActivityScanningQrCodeBinding binding;
    private CameraManager cameraManager;
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final MultiFormatReader reader = new MultiFormatReader();

    private final Runnable decodeRunnable = new Runnable() {
        @Override
        public void run() {
            String text = decodeFrame(cameraManager.getPreviewFrame());
            if (text != null) {
                mainHandler.post(() -> onScanned(text));
            } else if (decodeHandler != null) {
                decodeHandler.postDelayed(this, kFrameInterval);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityScanningQrCodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);

        cameraManager = new CameraManager(this);
        binding.viewfinderView.setCameraManager(cameraManager);
        binding.ivClose.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        cameraManager.startPreview();
        decodeThread = new HandlerThread("qr_decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        decodeHandler.post(decodeRunnable);
    }

    @Override
    protected void onPause() {
        cameraManager.stopPreview();
        if (decodeThread != null) {
            decodeHandler.removeCallbacksAndMessages(null);
            decodeHandler = null;
            decodeThread.quitSafely();
            decodeThread = null;
        }
        super.onPause();
    }

    /**
     * 识别一帧, 没有二维码时返回null
     */
    private String decodeFrame(Bitmap frame) {
        if (frame == null) {
            return null;
        }
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        frame.recycle();

        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        Rect rect = cameraManager.getFramingRect();
        if (!CameraConfigurationUtils.isFullScanning() && rect != null) {
            Rect crop = new Rect(rect);
            if (!crop.intersect(0, 0, width, height)) {
                return null;
            }
            source = source.crop(crop.left, crop.top, crop.width(), crop.height());
        }
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (NotFoundException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    private void onScanned(String text) {
        if (isFinishing()) {
            return;
        }
        Intent data = new Intent();
        data.putExtra(kResultText, text);
        setResult(RESULT_OK, data);
        finish();
    }
}
