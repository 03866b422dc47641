package com.quanevan.appplugin.lingshiappplugin.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩
 */
public class ImageCompress {
    // 压缩后的最长边
    private static final int kMaxSide = 1920;
    private static final int kQuality = 80;

    /**
     * 按宽高缩放到最长边不超过kMaxSide后存为JPEG, 成功返回targetFilePath, 失败返回null
     */
    public static String compressImageFileByHW(String orgFilePath, String targetFilePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(orgFilePath, options);
        int side = Math.max(options.outWidth, options.outHeight);
        if (side <= 0) {
            return null;
        }
        int sampleSize = 1;
        while (side / (sampleSize * 2) >= kMaxSide) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(orgFilePath, options);
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        float scale = Math.min(1f, (float) kMaxSide / Math.max(w, h));
        Bitmap target = bitmap;
        if (scale < 1f) {
            target = Bitmap.createScaledBitmap(bitmap, Math.round(w * scale), Math.round(h * scale), true);
        }
        try (FileOutputStream out = new FileOutputStream(targetFilePath)) {
            target.compress(Bitmap.CompressFormat.JPEG, kQuality, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (target != bitmap) {
                target.recycle();
            }
            bitmap.recycle();
        }
        return targetFilePath;
    }
}
