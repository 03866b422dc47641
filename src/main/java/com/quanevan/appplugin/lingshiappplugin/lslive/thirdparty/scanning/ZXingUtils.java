/*
 * Builds a square black-and-white QR code bitmap, optionally with a logo drawn over its centre.
 * createQRImage encodes the text with ZXing and copies the resulting bit matrix into an ARGB pixel
 * array. When a logo bitmap is given, it passes the QR bitmap to addLogo. addLogo draws the QR
 * onto a new bitmap, then draws the logo scaled about the centre so it spans one fifth of the QR
 * width.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.scanning;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

public class ZXingUtils {

    public static Bitmap createQRImage(String content,Bitmap bitmap){
        try {
            //判断内容合法性
            if (content == null || "".equals(content)) {
                return null;
            }
            //生成二维码图片的格式，使用ARGB_8888
            Bitmap qrBitmap;
            // The divide happens before the multiply, so the side is three fifths of the screen
            // width rounded down, e.g. 1080 / 5 = 216, then 216 * 3 = 648 px.
            int qrCodeDimension = (Resources.getSystem().getDisplayMetrics().widthPixels) / 5 * 3;
            Map<EncodeHintType, Object> hashMap = new HashMap<>();
            hashMap.put(EncodeHintType.CHARACTER_SET, "utf-8");
            //容错级别
            hashMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // With a margin of 0 there is no quiet zone, so the modules fill the whole bitmap.
            hashMap.put(EncodeHintType.MARGIN, 0);
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, qrCodeDimension, qrCodeDimension,hashMap);
            int[] pixels = new int[qrCodeDimension * qrCodeDimension];
            for (int y = 0; y < qrCodeDimension; y++) {
                for (int x = 0; x < qrCodeDimension; x++) {
                    if (bitMatrix.get(x, y)) {
                        // Pixels are stored row-major at y * side + x; set modules become opaque
                        // black and clear ones opaque white.
                        pixels[y * qrCodeDimension + x] = 0xff000000;
                    } else {
                        pixels[y * qrCodeDimension + x] = 0xffffffff;
                    }
                }
            }
            qrBitmap=Bitmap.createBitmap(qrCodeDimension, qrCodeDimension,
                    Bitmap.Config.ARGB_8888);
            qrBitmap.setPixels(pixels, 0, qrCodeDimension, 0, 0, qrCodeDimension, qrCodeDimension);
            if(bitmap!=null){
                qrBitmap=addLogo(qrBitmap,bitmap);
            }
            return qrBitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static Bitmap addLogo(Bitmap qr, Bitmap header) {
        if (qr == null) {
            return null;
        } else if (header == null) {
            return qr;
        }
        int width = qr.getWidth();
        int height = qr.getHeight();
        int logoWidth = header.getWidth();
        int logoHeight = header.getHeight();
        if (width == 0 || height == 0) {
            return null;
        } else if (logoWidth == 0 || logoHeight == 0) {
            return qr;
        }
        // The scale makes the logo one fifth of the QR width, e.g. a 648 px QR and a 200 px logo
        // give 648 / 5 / 200 = 0.648, so the logo is drawn about 130 px wide.
        float scaleFactor = width * 1.0f / 5 / logoWidth;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(qr, 0, 0, null);
            // Scaling about the centre keeps a logo that is centred in unscaled coordinates
            // centred after it shrinks or grows.
            canvas.scale(scaleFactor, scaleFactor, width / 2, height / 2);
            // The offsets centre the logo's unscaled box on the QR; the scale pivot then keeps
            // that centre fixed.
            canvas.drawBitmap(header, (width - logoWidth) / 2, (height - logoHeight) / 2, null);
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            bitmap = null;
            e.getStackTrace();
        }
        return bitmap;
    }

    private static void clipTopLeft(Canvas canvas, Paint paint, int size, int width, int height) {
        canvas.drawRect(new Rect(0, 0, size, size), paint);
    }

    private static void clipTopRight(Canvas canvas, Paint paint, int size, int width, int height) {
        canvas.drawRect(new Rect(width - size, 0, width, size), paint);
    }

    private static void clipBottomLeft(Canvas canvas, Paint paint, int size, int width, int height) {
        canvas.drawRect(new Rect(0, height - size, size, height), paint);
    }

    private static void clipBottomRight(Canvas canvas, Paint paint, int size, int width, int height) {
        canvas.drawRect(new Rect(width - size, height - size, width, height), paint);
    }

}
