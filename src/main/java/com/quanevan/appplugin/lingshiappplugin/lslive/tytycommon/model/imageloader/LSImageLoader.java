/*
 * Gives screens one-call methods for covers, lessons, avatars, general images, local files and
 * drawable resources. Each method wraps the ImageView, or a bitmap listener, in an iILView and
 * forwards to a single ImageLoaderImp. It also picks one of four shared bitmap creators and a
 * default drawable. Remote loads here never ask for main-thread decoding; decodeSync is passed
 * through only for local files and resources.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.imageloader;

import android.content.res.Resources;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.imageloader.bitmapcreator.AvatarBitmapCreator;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.imageloader.bitmapcreator.CoverBitmapCreator;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.imageloader.bitmapcreator.LessonBitmapCreator;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.imageloader.bitmapcreator.ScreenSizeBitmapCreator;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.imageloader.bitmapcreator.iBitmapCreator;

import java.io.File;

public class LSImageLoader {
    /**
     * Each creator is built once and reused for every call, so a given category always decodes
     * through the same creator instance.
     */
    private iBitmapCreator mCoverBitmapCreator = new CoverBitmapCreator();
    private iBitmapCreator mImageBitmapCreator = new ScreenSizeBitmapCreator(true);
    private iBitmapCreator mAvatarBitmapCreator = new AvatarBitmapCreator();
    private iBitmapCreator mLessonBitmapCreator = new LessonBitmapCreator();

    private ImageLoaderImp mImp;

    public LSImageLoader(Handler handler, Resources resources) {
        mImp = new ImageLoaderImp(handler, resources);
    }

    public void displayFolderCove(String url, ImageView imageView) {
        displayCover(url, imageView, false, R.drawable.img_cover_folder_phone, false, null);
    }

    public void displayFolderCove(String url, ImageView imageView, int defaultResId) {
        displayCover(url, imageView, false, defaultResId, false, null);
    }

    public void displayCoursewareGroupCover(String url, ImageView imageView) {
        displayCover(url, imageView, false, R.drawable.img_cover_coursewaregroup_phone, false, null);
    }

    public void displayBookCover(String url, ImageView imageView, boolean bFitCenter) {
        displayCover(url, imageView, bFitCenter, R.drawable.ls_book_default, false, null);
    }

    /**
     * bFitCenter and the URL go into the ILImageView wrapper. The cover creator's expected size
     * sets the resize query used for OSS URLs.
     */
    public void displayCover(String url, ImageView imageView, boolean bFitCenter, int defaultResId,
                             boolean checkModify, iFinishLoadImageListener finishLoadImageListener) {
        iILView ilView = new ILImageView(imageView, bFitCenter, url);
        mImp.displayImage(url, ilView, defaultResId, mCoverBitmapCreator, false, checkModify, finishLoadImageListener);
    }

    public void displayLesson(String srcUrl, ImageView imageView, boolean fitcenter, int defResId, iFinishLoadImageListener listener) {
        iILView ilView = new ILImageView(imageView, fitcenter, srcUrl);
        mImp.displayImage(srcUrl, ilView, defResId, mLessonBitmapCreator, false, false, listener);
    }

    public void displayImage(String url, ImageView imageView) {
        iILView ilView = new ILImageView(imageView, url);
        mImp.displayImage(url, ilView, R.drawable.ls_book_default, mImageBitmapCreator, false, false, null);
    }

    public void displayImage(String url, ImageView imageView, int defResId) {
        iILView ilView = new ILImageView(imageView, url);
        mImp.displayImage(url, ilView, defResId, mImageBitmapCreator, false, false, null);
    }

    /**
     * Passes no default image and no finish listener, so with a blank URL nothing is shown and
     * only the loader's internal no-op listener is told of the failure.
     */
    public void loadImage(String url, iILLoadBitmapListener listener) {
        iILView ilView = new ILLoadBitmap(listener);
        mImp.displayImage(url, ilView, null, null, mImageBitmapCreator, false, false, null);
    }

    public void displayAvatar(String url, ImageView imageView, int defResId, boolean checkModify, iFinishLoadImageListener finishLoadImageListener) {
        iILView ilView = new ILImageView(imageView, url);
        mImp.displayImage(url, ilView, defResId, mAvatarBitmapCreator, false, checkModify, finishLoadImageListener);
    }

    public void displayUserAvatar(String avatarUrl, ImageView imageView) {
        this.displayAvatar(avatarUrl, imageView, R.drawable.ls_head, false, null);
    }

    /**
     * decodeSync true decodes the resource on the calling thread; false decodes it on the shared
     * thread pool.
     */
    public void displayImage(ImageView imageView, int resId, boolean decodeSync) {
        iILView ilView = new ILImageView(imageView);
        mImp.displayResImage(ilView, resId, decodeSync);
    }

    /**
     * Always unencrypted, with a no-op finish listener. decodeSync becomes decodeInMainThread, and
     * the local path decodes synchronously whenever that flag is set or the caller is off the main
     * thread.
     */
    private void displayLocalImage(String strUrl, ImageView imageView, boolean decodeSync, boolean encrypted, iBitmapCreator bitmapCreator) {
        iILView ilView = new ILImageView(imageView, strUrl);
        mImp.displayLocalImage(strUrl, ilView, bitmapCreator, decodeSync, encrypted, new FakeFinishLoadImageListener());
    }

    public void displayLocalImage(String strUrl, ImageView imageView, boolean decodeSync) {
        this.displayLocalImage(strUrl, imageView, decodeSync, false, mImageBitmapCreator);
    }

    public void loadImage(String strUrl, ImageView imageView, int defaultRes) {
        if (TextUtils.isEmpty(strUrl)) {
            return;
        }

        File file = new File(strUrl);
        if (file.exists()) {
            displayLocalImage(strUrl, imageView, true);
        } else {
            displayImage(strUrl, imageView, defaultRes);
        }
    }

    /**
     * Follows the same local path as displayLocalImage, but decodes with the cover creator.
     */
    public void displayLocalCover(String strUrl, ImageView imageView, boolean decodeSync) {
        this.displayLocalImage(strUrl, imageView, decodeSync, false, mCoverBitmapCreator);
    }
}
