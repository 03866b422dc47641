package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

import java.io.File;

public class SharePictureUtils {

    /**
     * Draws the view into a PNG in the temp folder and returns its path (null if it can't be
     * written).
     */
    public static String shotView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File(Global.var.tempFolder, "share_" + System.currentTimeMillis() + ".png");
        file.getParentFile().mkdirs();
        boolean saved = ImageUtils.saveBitmap(file, bitmap, Bitmap.CompressFormat.PNG);
        bitmap.recycle();
        return saved ? file.getAbsolutePath() : null;
    }
}
