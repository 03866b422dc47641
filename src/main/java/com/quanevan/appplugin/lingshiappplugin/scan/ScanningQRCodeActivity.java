package com.quanevan.appplugin.lingshiappplugin.scan;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.quanevan.appplugin.lingshiappplugin.databinding.ActivityScanningQrCodeBinding;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.scan.mangger.CameraManager;
import com.quanevan.appplugin.lingshiappplugin.scan.utils.CameraConfigurationUtils;

import java.io.IOException;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * 扫描二维码: 相机在预览上显示, 一帧一帧交给识别线程, 用ZXing识别扫描框内 (或整个画面) 的二维码, 识别到后以
 * resultText 返回
 */
public class ScanningQRCodeActivity extends BaseActivity implements SurfaceHolder.Callback {
    public static final String kResultText = "resultText";
    // 识别线程收到一帧预览画面的消息
    private static final int kDecodeFrame = 1;

    private ActivityScanningQrCodeBinding binding;
    private CameraManager cameraManager;
    private boolean hasSurface;
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final MultiFormatReader reader = new MultiFormatReader();

    private final Handler.Callback decodeCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            String text = decodeFrame((byte[]) msg.obj, msg.arg1, msg.arg2);
            if (text != null) {
                mainHandler.post(() -> onScanned(text));
            } else {
                cameraManager.requestPreviewFrame(decodeHandler, kDecodeFrame);
            }
            return true;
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
        SurfaceHolder holder = binding.previewView.getHolder();
        if (hasSurface) {
            startCamera(holder);
        } else {
            // 预览的 Surface 建好后再打开相机
            holder.addCallback(this);
        }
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
        cameraManager.closeDriver();
        if (!hasSurface) {
            binding.previewView.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            startCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    /**
     * 打开相机开始预览, 识别线程等待第一帧; 相机打不开时不识别
     */
    private void startCamera(SurfaceHolder holder) {
        try {
            cameraManager.openDriver(holder);
        } catch (IOException | RuntimeException e) {
            return;
        }
        decodeThread = new HandlerThread("qr_decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper(), decodeCallback);
        cameraManager.startPreview();
        cameraManager.requestPreviewFrame(decodeHandler, kDecodeFrame);
    }

    /**
     * 识别一帧 (YUV), 没有二维码时返回null
     */
    private String decodeFrame(byte[] data, int width, int height) {
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
                cameraManager.buildLuminanceSource(data, width, height, !CameraConfigurationUtils.isFullScanning())));
        try {
            Result result = reader.decodeWithState(bitmap);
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
