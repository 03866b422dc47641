// Stand-in for the score engine's Java API (com.quanevan.music.controller), which is not in this
// repository. It does no engraving: it loads the images and fonts that the views ask for from a
// resource folder in the app's assets (src/main/assets/musicscore/ by default) and turns the engine's
// glyph indices into text.
package com.quanevan.music.controller;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.quanevan.music.api.MusicScoreAPI;
import com.quanevan.music.component.CorrectImageInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class MusicResource
{
    private static AssetManager s_assets;
    private static String s_resourceDir = "musicscore/";
    private static final Map<Integer, Typeface> s_typefaces = new HashMap<Integer, Typeface>();
    private static final Map<Integer, CorrectImageInfo> s_imageInfos = new HashMap<Integer, CorrectImageInfo>();

    // Font file of each FontType, under <resourceDir>Font/.
    private static final String[] FONT_FILES = {"symbol.ttf", "title.ttf", "numbered.ttf"};

    // Where the engine's resources are: an asset folder ending in '/'. Cached fonts and images are dropped.
    public static void init(Context context, String resourceDir)
    {
        s_assets = context.getApplicationContext().getAssets();
        s_resourceDir = resourceDir;
        s_typefaces.clear();
        s_imageInfos.clear();
    }

    public static String getResourceDir()
    {
        return s_resourceDir;
    }

    // The text of a symbol-font glyph: the engine's index is its code point.
    public static String getText(int index)
    {
        return new String(Character.toChars(index));
    }

    // The font of a FontType ordinal, loaded once; null if it can't be loaded and useDefault is false.
    public static Typeface getTypeface(int fontType, boolean useDefault)
    {
        Typeface typeface = s_typefaces.get(fontType);
        if (typeface == null && s_assets != null && fontType >= 0 && fontType < FONT_FILES.length)
        {
            try
            {
                typeface = Typeface.createFromAsset(s_assets, s_resourceDir + "Font/" + FONT_FILES[fontType]);
                s_typefaces.put(fontType, typeface);
            }
            catch (RuntimeException e)
            {
                typeface = null;
            }
        }
        if (typeface == null && useDefault)
        {
            return Typeface.DEFAULT;
        }
        return typeface;
    }

    // An ImageView showing the image at path (a 9-patch if the file carries its chunk); null if it can't be read.
    public static ImageView create9PatchImageView(Context context, String path)
    {
        Bitmap bitmap = loadBitmap(context, path, false);
        if (bitmap == null)
        {
            return null;
        }
        Drawable drawable;
        byte[] chunk = bitmap.getNinePatchChunk();
        if (chunk != null && NinePatch.isNinePatchChunk(chunk))
        {
            drawable = new NinePatchDrawable(context.getResources(), bitmap, chunk, new Rect(), path);
        }
        else
        {
            drawable = new BitmapDrawable(context.getResources(), bitmap);
        }
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageDrawable(drawable);
        return imageView;
    }

    // An ImageView showing the image at path, decoded at the display density when scaleByDensity is
    // true and at its own pixel size otherwise; null if it can't be read.
    public static ImageView createImageView(Context context, String path, boolean scaleByDensity)
    {
        Bitmap bitmap = loadBitmap(context, path, scaleByDensity);
        if (bitmap == null)
        {
            return null;
        }
        ImageView imageView = new ImageView(context);
        imageView.setImageBitmap(bitmap);
        return imageView;
    }

    public static void scaleImageView(ImageView imageView, float scale)
    {
        imageView.setScaleX(scale);
        imageView.setScaleY(scale);
    }

    // The correct-sign image of a type, from <resourceDir>Image/correct_<type>.png; null if missing.
    public static CorrectImageInfo getImageInfo(int type)
    {
        CorrectImageInfo info = s_imageInfos.get(type);
        if (info == null && s_assets != null)
        {
            Bitmap bitmap = decode(s_assets, s_resourceDir + "Image/correct_" + type + ".png", null);
            if (bitmap != null)
            {
                info = new CorrectImageInfo(bitmap);
                s_imageInfos.put(type, info);
            }
        }
        return info;
    }

    private static Bitmap loadBitmap(Context context, String path, boolean scaleByDensity)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = scaleByDensity;
        if (scaleByDensity)
        {
            options.inDensity = DisplayMetrics.DENSITY_DEFAULT;
            options.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;
        }
        return decode(context.getAssets(), path, options);
    }

    private static Bitmap decode(AssetManager assets, String path, BitmapFactory.Options options)
    {
        try (InputStream in = assets.open(path))
        {
            return BitmapFactory.decodeStream(in, null, options);
        }
        catch (IOException e)
        {
            return null;
        }
    }
}
