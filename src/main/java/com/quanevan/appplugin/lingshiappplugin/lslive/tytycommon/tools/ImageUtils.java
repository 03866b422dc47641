package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.LSSize;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    /**
     * Size to scale nowSize to so it is no larger than expectSize. With sourceAspect the source
     * aspect ratio is kept (fit inside); otherwise the expected box itself is used.
     */
    public static LSSize calcImageSize(LSSize nowSize, LSSize expectSize, boolean sourceAspect) {
        if (nowSize.width <= expectSize.width && nowSize.height <= expectSize.height) {
            return nowSize;
        }
        if (!sourceAspect) {
            return new LSSize(Math.min(nowSize.width, expectSize.width), Math.min(nowSize.height, expectSize.height));
        }
        double scale = Math.min((double) expectSize.width / nowSize.width, (double) expectSize.height / nowSize.height);
        return new LSSize(Math.max(1, (int) (nowSize.width * scale)), Math.max(1, (int) (nowSize.height * scale)));
    }

    public static void setButtonBg(View button, int drawableRes) {
        button.setBackground(SkinResourcesUtils.getDrawable(drawableRes));
    }

    /**
     * The width x height piece of src at (x, y), clipped to the bitmap.
     */
    public static Bitmap createSubBitmapWithSize(Bitmap src, int width, int height, int x, int y) {
        int left = Math.max(0, Math.min(x, src.getWidth() - 1));
        int top = Math.max(0, Math.min(y, src.getHeight() - 1));
        int w = Math.max(1, Math.min(width, src.getWidth() - left));
        int h = Math.max(1, Math.min(height, src.getHeight() - top));
        return Bitmap.createBitmap(src, left, top, w, h);
    }

    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float radius) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * Plays an animated gif resource in the image view.
     */
    public static void setGifToImageview(ImageView imageView, int gifRes) {
        Glide.with(imageView.getContext()).asGif().load(gifRes).into(imageView);
    }

    /**
     * Writes bitmap to file at full quality; false when there is no bitmap or the write fails.
     */
    public static boolean saveBitmap(File file, Bitmap bitmap, Bitmap.CompressFormat format) {
        if (bitmap == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The full-width band of bitmap starting at top, height tall (clipped to the bitmap).
     */
    public static Bitmap cropBitmap(Bitmap bitmap, int top, int height) {
        int y = Math.max(0, Math.min(top, bitmap.getHeight() - 1));
        int h = Math.max(1, Math.min(height, bitmap.getHeight() - y));
        return Bitmap.createBitmap(bitmap, 0, y, bitmap.getWidth(), h);
    }
}
