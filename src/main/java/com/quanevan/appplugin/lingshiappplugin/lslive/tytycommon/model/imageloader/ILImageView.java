/*
 * Applies bitmaps, resource ids or drawables to a weakly held ImageView and can render them in
 * grayscale. A RoundImageView receives the gray flag through setCoverGray. Any other view has its
 * filter cleared and then reapplied when the flag is set. decodeBytes rescales an existing bitmap
 * so that it just covers a target size.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.RoundImageView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.LSSize;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.ViewFilterUtils;

public class ILImageView extends ILViewBase<ImageView> {
    private String mUrl=null;
    /**
     * Grayscale flag; it is false unless the three-argument constructor sets it.
     */
    private boolean mGrayFileter = false;
    public ILImageView(ImageView view,boolean filter,String url) {
        super(view);
        mGrayFileter = filter;
        mUrl = url;
    }
    public ILImageView(ImageView view,String url) {
        super(view);
        mUrl = url;
    }
    public ILImageView(ImageView view) {
        super(view);
    }

    public String getUrl() {
        return mUrl;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        ImageView imageView = getView();
        if(imageView != null) {
            // RoundImageView handles grayscale itself, so no view filter is applied to it.
            if (imageView instanceof RoundImageView) {
                RoundImageView rimageView = (RoundImageView) imageView;
                rimageView.setCoverGray(mGrayFileter);
                imageView.setImageBitmap(bitmap);
            } else {
                imageView.setImageBitmap(bitmap);
                // The filter is cleared first so that a reused view that was gray before does not
                // stay gray when the flag is false.
                ViewFilterUtils.removeFilter(imageView);
                if(mGrayFileter) {
                    ViewFilterUtils.setGrayFilter(imageView);
                }
            }

        }
    }
    /**
     * Returns b unchanged if either its size or the target size has a zero dimension, which avoids
     * dividing by zero.
     */
    public Bitmap decodeBytes(Bitmap b, LSSize size) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;

        int origWidth = b.getWidth();
        int origHeight = b.getHeight();

        opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inSampleSize = 1;

        if (origWidth != 0 && origHeight != 0) {
            if (size.width != 0 && size.height != 0) {
                double scale;

                double sw = (double) origWidth / (double) size.width;
                double sh = (double) origHeight / (double) size.height;

                // The smaller ratio is used so that the result covers the target in both
                // dimensions. For example, 800x600 to 200x200 gives sw 4 and sh 3, so scale is 3
                // and the result is 266x200.
                if (sw > sh) {
                    scale = sh;
                } else {
                    scale = sw;
                }
                if (scale > 1.0) {
                    opt.inSampleSize = (int) scale;
                }

                // A scale below 1 enlarges the bitmap; for example, 100x100 to 200x200 gives scale
                // 0.5 and a 200x200 result.
                b = Bitmap.createScaledBitmap(b, (int) ((double) origWidth / scale), (int) ((double) origHeight / scale), true);
            }
        }

        return b;
    }

    @Override
    public void setImageRes(int resource) {
        ImageView imageView = getView();
        if(imageView != null) {
            // Exceptions from setting the image or the filter are printed and swallowed, so a
            // failed load leaves the view as it was.
            try {
                imageView.setImageResource(resource);
                ViewFilterUtils.removeFilter(imageView);
                if(mGrayFileter) {
                    ViewFilterUtils.setGrayFilter(imageView);
                }
            }catch (Exception ex){
                ex.printStackTrace();
            }

        }
    }


    @Override
    public void setImageDrawable(Drawable d) {
        ImageView imageView = getView();
        if(imageView != null) {
            try {
                imageView.setImageDrawable(d);
                ViewFilterUtils.removeFilter(imageView);
                if(mGrayFileter){
                    ViewFilterUtils.setGrayFilter(imageView);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

}
