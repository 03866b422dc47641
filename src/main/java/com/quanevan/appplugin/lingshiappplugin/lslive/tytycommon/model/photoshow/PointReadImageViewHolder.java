/*
 * Builds and recycles ImageSelectedSwitch objects for point-read areas. getNewSwitch hands back
 * the most recently returned switch from a LIFO cache when one exists, otherwise it creates fresh
 * views from the weakly held context. removeSwitch puts a switch back in the cache and clearAll
 * empties it.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.photoshow;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SPagePointRead;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.CustomImageView;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

public class PointReadImageViewHolder {

    private final int POINT_READ_RADIUS = 8;
    private LinkedList<ImageSelectedSwitch> mCachedImageSwith = new LinkedList<ImageSelectedSwitch>();
    /**
     * Weak so the holder does not keep the context alive. Once it is collected, getNewSwitch
     * returns null unless the cache has a switch.
     */
    private WeakReference<Context> mContext;

    private boolean mConsumeClick;

    public PointReadImageViewHolder(Context context, boolean consumeClick) {
        mContext = new WeakReference<Context>(context);
        mConsumeClick = consumeClick;
    }

    public PointReadImageViewHolder(Context context) {
        this(context, false);
    }

    public ImageSelectedSwitch getNewSwitch(SPagePointRead pr, boolean needCover) {

        // A cached switch is returned as is: pr and needCover are not consulted, so it keeps
        // whatever cover view it was built with.
        if (!mCachedImageSwith.isEmpty()) {
            return mCachedImageSwith.pop();
        }

        Context context = mContext.get();
        if (context != null) {
            ImageView imageView;
            // With consumeClick set a plain ImageView is used, otherwise a CustomImageView.
            if (mConsumeClick) {
                imageView = new ImageView(context);
            } else {
                imageView = new CustomImageView(context);
            }

            TextView textView = new TextView(context);
            textView.setWidth(0);
            textView.setHeight(0);
            textView.setTextColor(mContext.get().getResources().getColor(R.color.white));
            textView.setGravity(Gravity.CENTER);

            ImageView coverView = null;
            if (needCover) {
                coverView = new ImageView(context);
            }

            ImageView vedioView = new ImageView(context);

            return new ImageSelectedSwitch(coverView, textView, imageView, vedioView,
                    R.drawable.bg_point_read_no_video_p, R.drawable.bg_point_read_no_video_n,
                    R.drawable.bg_point_read_has_video_p, R.drawable.bg_point_read_has_video_n,
                    POINT_READ_RADIUS);
        }
        return null;
    }


    public void removeSwitch(ImageSelectedSwitch imageSelectedSwitch) {
        // The contains check keeps a switch from being cached twice, which would let two later
        // getNewSwitch calls pop the same instance.
        if (imageSelectedSwitch != null && !mCachedImageSwith.contains(imageSelectedSwitch))
            mCachedImageSwith.push(imageSelectedSwitch);
    }

    public void clearAll() {
        mCachedImageSwith.clear();
    }
}
