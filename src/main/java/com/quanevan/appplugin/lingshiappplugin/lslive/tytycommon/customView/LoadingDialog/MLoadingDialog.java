/*
 * A loading dialog that plays a 21-frame dots animation and can hide itself after a time limit.
 * show starts the animation and, when setMaxShowTime gave a positive number of seconds, schedules
 * a Timer task that calls dismiss. dismiss cancels that timer and, if the dialog is showing, stops
 * and drops the animation, so the next show builds a new one. By default the window behind is not
 * dimmed.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.LoadingDialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.loadingdialog.iLoadingView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ThemeDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.AnimationsContainer;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 描述：加载框
 */
public class MLoadingDialog extends ThemeDialog implements iLoadingView {

    private ImageView ivLoading;
    private int layoutId = R.layout.dialog_loading;
    private DialogInterface.OnDismissListener onDismissListener;
    private AnimationsContainer.FramesSequenceAnimation mAnimation;
    public static final int DEFAULT_SHOW_DELAY_TIME = 1 * 1000;
    /**
     * Seconds; 0 or below means no automatic dismiss. Example: 3 schedules dismiss after 3000 ms.
     */
    private int mMaxShowTime;
    private Timer mTimer;
    private boolean mNeedShow = true;
    private boolean mBeTransparent = true;

    /**
     * 显式因该在主线程
     */
    public MLoadingDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    public MLoadingDialog(Context context, int layoutId) {
        super(context, R.style.CustomDialog);
        this.layoutId = layoutId;
    }


    public MLoadingDialog(Context context, boolean beTransparent) {
        super(context, R.style.CustomDialog);
        mBeTransparent = beTransparent;
    }

    public MLoadingDialog(Context context, boolean beTransparent, int layoutId) {
        super(context, R.style.CustomDialog);
        mBeTransparent = beTransparent;
        this.layoutId = layoutId;
    }

    public void setMaxShowTime(int time) {
        mMaxShowTime = time;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setDefaultXmlThemeChangeable(true);
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        setCanceledOnTouchOutside(false);


        if (mBeTransparent) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            // Applied only when mBeTransparent is set, which it is by default, so the screen
            // behind stays undimmed.
            layoutParams.dimAmount = 0.0f; // 0 ~ 1, 0 means transparent
            getWindow().setAttributes(layoutParams);
        }

        // Null when the chosen layout has no iv_loading view; then no animation is made and
        // loadingImgShow and loadingImgDismiss do nothing.
        ivLoading = (ImageView) findViewById(R.id.iv_loading);

        initAnimation();
    }

    private void initAnimation() {
        // Runs from onCreate on the first show and again from each show; it builds an animation
        // only when none exists, which is the case after a dismiss.
        if (mAnimation == null && ivLoading != null) {
            mAnimation = AnimationsContainer.getInstance(getContext(), 0, 24).
                    createFrameSequeceAnimation(ivLoading, mFrames, 24);
        }
    }

    @Override
    public void show() {
        try {
            // super.show runs onCreate the first time, so initAnimation has to follow it for
            // ivLoading to be found.
            super.show();

            initAnimation();

            if (mAnimation != null) {
                mAnimation.start();
            }

            if (mMaxShowTime > 0) {

                // A timer left from an earlier show is cancelled so that only the latest time
                // limit applies.
                if (mTimer != null) {
                    mTimer.cancel();
                    mTimer = null;
                }

                mTimer = new Timer();
                TimerTask timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        // Runs on the Timer's own background thread, not on the thread that called
                        // show.
                        dismiss();
                        mTimer = null;
                    }
                };

                mTimer.schedule(timerTask, mMaxShowTime * 1000);   // mMaxShowTime秒后，隐藏
            }
        } catch (Throwable e) {
            // Any failure in showing or scheduling is printed and not passed on.
            e.printStackTrace();
        }

    }

    @Override
    public void loadingImgShow() {
        if (ivLoading != null) {
            ivLoading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadingImgDismiss() {
        if (ivLoading != null) {
            ivLoading.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setCanCancelable(boolean cancelable) {
        setCancelable(cancelable);
    }

    @Override
    public void dismiss() {
        mNeedShow = false;

        // Cancelled first so that a pending time limit cannot fire after this dismiss.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        // If the dialog is not showing, the animation is neither stopped nor released.
        if (isShowing()) {
            try {
                super.dismiss();

                if (mAnimation != null) {
                    mAnimation.stop();
                    mAnimation = null;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;

        // A null listener leaves any listener set earlier on the dialog in place.
        if (onDismissListener != null) {
            setOnDismissListener(onDismissListener);
        }
    }

    /**
     * Played in order from dots 00 to 20.
     */
    private int[] mFrames = {
            R.drawable.loading_dots_00,
            R.drawable.loading_dots_01,
            R.drawable.loading_dots_02,
            R.drawable.loading_dots_03,

            R.drawable.loading_dots_04,
            R.drawable.loading_dots_05,
            R.drawable.loading_dots_06,
            R.drawable.loading_dots_07,

            R.drawable.loading_dots_08,
            R.drawable.loading_dots_09,
            R.drawable.loading_dots_10,
            R.drawable.loading_dots_11,

            R.drawable.loading_dots_12,
            R.drawable.loading_dots_13,
            R.drawable.loading_dots_14,
            R.drawable.loading_dots_15,

            R.drawable.loading_dots_16,
            R.drawable.loading_dots_17,
            R.drawable.loading_dots_18,
            R.drawable.loading_dots_19,

            R.drawable.loading_dots_20
    };
}
