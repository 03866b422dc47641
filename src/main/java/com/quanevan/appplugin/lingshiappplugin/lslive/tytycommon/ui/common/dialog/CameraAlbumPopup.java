/*
 * A full-screen popup, anchored to the bottom of the activity, that offers a camera choice and a
 * gallery choice and reports the pick through onSelectModeListener along with the isVideo flag
 * fixed at construction. The constructor builds the whole window once through initPopup; show and
 * dismiss only toggle it. Each click handler sets dismissByCancel just before calling dismiss().
 * The PopupWindow's dismiss listener then reads that flag, so onCancel fires only when the last
 * click was the cancel button or the backdrop.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.common.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoFrameLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;

public class CameraAlbumPopup {

    private Activity activity;
    private PopupWindow popupWindow;
    private onSelectModeListener onSelectModeListener;

    /**
     * Written by every click handler before dismiss() and read by the dismiss listener. It starts
     * false and keeps its last value until the next click.
     */
    private boolean dismissByCancel = false;
    // true 视频 false图片
    private boolean isVideo;

    /**
     * Each callback runs after the popup has been dismissed. onCamera and onPhotoAlbum receive the
     * isVideo value given to the constructor.
     */
    public interface onSelectModeListener {
        void onCamera(boolean isVideo);

        void onPhotoAlbum(boolean isVideo);

        void onCancel();
    }

    /**
     * The popup is fully built here, so the activity's resources and window must already be
     * usable. Calling show() afterwards needs no further setup.
     */
    public CameraAlbumPopup(Activity activity, boolean isVideo) {
        this.activity = activity;
        this.isVideo = isVideo;
        initPopup();
    }

    public void setOnSelectModeListener(CameraAlbumPopup.onSelectModeListener onSelectModeListener) {
        this.onSelectModeListener = onSelectModeListener;
    }


    /**
     * Inflates with a null root. The later cast of layout_content's params to
     * AutoFrameLayout.LayoutParams requires its parent in popup_camera_album to be an
     * AutoFrameLayout; any other parent throws ClassCastException.
     */
    private void initPopup() {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_camera_album, null);

        ViewGroup layout_content = contentView.findViewById(R.id.layout_content);

        contentView.findViewById(R.id.tv_cancel).setOnClickListener((view) -> {
            dismissByCancel = true;
            dismiss();
        });

        // 点击popup区域外，取消选择
        contentView.findViewById(R.id.fl_root).setOnClickListener((view) -> {
            dismissByCancel = true;
            dismiss();
        });

        // The empty handler still makes the panel clickable, so taps inside it are consumed rather
        // than treated as the outside-area cancel.
        layout_content.setOnClickListener((view) -> {

        });

        SkinResourcesUtils.setText((TextView) contentView.findViewById(R.id.tv_camera), isVideo ? R.string.description_p_she: R.string.description_p_zhao);
        // dismiss() runs the dismiss listener synchronously while dismissByCancel is false, so no
        // onCancel is sent; onCamera follows.
        contentView.findViewById(R.id.tv_camera).setOnClickListener((view) -> {
            dismissByCancel = false;
            dismiss();

            if (onSelectModeListener != null) {
                onSelectModeListener.onCamera(isVideo);
            }
        });

        // Same order as the camera handler: clear the cancel flag, dismiss, then report the
        // gallery choice.
        contentView.findViewById(R.id.tv_gallery).setOnClickListener((view) -> {

            dismissByCancel = false;
            dismiss();

            if (onSelectModeListener != null) {
                onSelectModeListener.onPhotoAlbum(isVideo);
            }
        });

        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        boolean isPad = UIUtils.isPad(activity);
        int widthPixels = displayMetrics.widthPixels;
        // On a tablet the panel takes half the screen width, for example 1600 px giving 800; on
        // other devices it takes the full width.
        int popupWidth = isPad ? widthPixels / 2 : widthPixels;
        // The window itself always fills the screen, which gives the backdrop that fl_root listens
        // on; only layout_content is narrowed.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        AutoFrameLayout.LayoutParams layoutParams = (AutoFrameLayout.LayoutParams) layout_content.getLayoutParams();
        layoutParams.width = popupWidth;
        layoutParams.height = AutoFrameLayout.LayoutParams.WRAP_CONTENT;
        layout_content.setLayoutParams(layoutParams);

        popupWindow.setFocusable(true);
        // Focusable with a fully transparent ColorDrawable, so the window takes key input and the
        // visible backdrop comes from the layout.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setAnimationStyle(R.style.PopupBottomAnimation);
        popupWindow.setOnDismissListener(() -> {

            if (dismissByCancel) {
                if (onSelectModeListener != null) {
                    onSelectModeListener.onCancel();
                }
            }
        });

    }

    /**
     * Applies the same half-width-on-tablet rule as initPopup to the current display metrics.
     */
    private int getPopupWidth() {
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        boolean isPad = UIUtils.isPad(activity);
        int widthPixels = displayMetrics.widthPixels;
        int popupWidth = isPad ? widthPixels / 2 : widthPixels;
        return popupWidth;
    }


    /**
     * Does nothing when the window is missing or already showing. It anchors to
     * android.R.id.content with Gravity.BOTTOM and zero offsets.
     */
    public void show() {
        if (popupWindow != null) {
            if (!popupWindow.isShowing()) {
                View contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
                popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
            }
        }
    }

    /**
     * Guarded by isShowing, so calls on a hidden popup do nothing. A real dismiss triggers the
     * onCancel check.
     */
    public void dismiss() {

        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }

}
