/*
 * Base for cells with a cover image, loaded through Global.imageLoader with a placeholder id set
 * per cell. mPhotoUrl remembers the last URL requested, so a repeat updatePhoto with the same URL
 * is skipped. mIsVisable records whether the cell was last marked visible. setCellVisiable forces
 * a reload when a hidden cell becomes visible and shows the placeholder when it is hidden.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.adapter.cell;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Constants;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.CircleImageView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.imageloader.iFinishLoadImageListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.adapter.cellinterface.iCell;

public abstract class ImageCell extends CellBase implements iCell {

    /**
     * Loads target photo when it is set and fall back to cPhoto otherwise.
     */
    public ImageView photo = null;
    public CircleImageView cPhoto = null;

    public String mPhotoUrl = null;
    public boolean mIsVisable = false;

    private int mDefaultImageId;        //默认的图片Id

    public ImageCell(int defaultImageId) {
        super();

        mDefaultImageId = defaultImageId;
    }

    public void setDefaultImageId(int defaultImageId) {
        mDefaultImageId = defaultImageId;
    }

    //细胞的有效性状态: 当细胞 刚刚呈现/刚刚不可见时update图片，其它情况只skip
    @Override
    public void setCellVisiable(boolean isVisiable) {
        if (isVisiable) {
            // Forces a reload only when the cell goes from hidden to visible. A repeated true
            // passes false, so the URL cache applies.
            updatePhoto(mPhotoUrl, !mIsVisable);
        } else {
            Global.imageLoader.displayImage(photo, mDefaultImageId, false);
        }
        mIsVisable = isVisiable;
    }

    public void updatePhoto(String photoUrl) {
        // Forces a reload while the cell is not marked visible, so a cell that has never been made
        // visible always requests its image.
        updatePhoto(photoUrl, !mIsVisable);
    }

    private void updatePhoto(String photoUrl, boolean forceUpdate) {
        // A null or empty URL shows the placeholder and clears the cache, so the next real URL
        // will load.
        if (photoUrl == null || photoUrl.isEmpty()) {
            Global.imageLoader.displayImage(this.photo == null ? this.cPhoto : this.photo, mDefaultImageId, false);
            mPhotoUrl = null;
            return;
        }

        // The same URL without forcing is skipped: binding one URL twice on a visible cell loads
        // it once.
        if (!forceUpdate && this.mPhotoUrl != null && this.mPhotoUrl.equals(photoUrl)) {
            return;
        }

        this.mPhotoUrl = photoUrl;

        if (photoUrl.contains(Constants.ONLY_AUDIO_PLACE_HOLDER)) {//占位图直接用Glide加载
            Glide.with(this.photo == null ? cPhoto.getContext() : photo.getContext()).load(photoUrl).into(this.photo == null ? cPhoto : photo);
            // The cache is cleared after the Glide load, so the same placeholder URL is loaded
            // again on the next update.
            mPhotoUrl = null;
            return;
        }

        Global.imageLoader.displayLesson(photoUrl, this.photo == null ? this.cPhoto : this.photo, false, mDefaultImageId, new iFinishLoadImageListener() {

            @Override
            public void onFinish(boolean success) {
                // A failed load clears the cache so that the same URL is retried on the next
                // update.
                if (!success) mPhotoUrl = null;
            }
        });
    }
}
