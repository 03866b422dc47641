/*
 * Shows a full-screen reward popup over an activity. The constructor inflates the layout and picks
 * the message text and confirm-button image from the first-time and day-limit flags. It then
 * either posts a Lottie animation that plays once and then loops its second half, revealing the
 * dialog, or dismisses when showDialog is false. Message 93 goes to Global.var.messageHandler with
 * false at the end of setup and with true when the confirm button is pressed. Callers construct it
 * and then call show(); the animation work is already queued by construction.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoConstraintLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.SpannableStringHelper;

public class RewardPopupwindow extends PopupWindow {
    private int mScreenWidth;
    private int mScreenHeight;
    private View mParentView;
    private RelativeLayout mMainView;
    private AutoConstraintLayout mDialogView;
    private TextView mRewardInfoViw;
    private ImageView mConfirmCFB;
    /**
     * Set on the first end of the one-shot animation, so the switch to the looping segment happens
     * only once.
     */
    private boolean hasLoopStarted = false;
    private Activity mActivity;
    /**
     * Null when the five-argument constructor is used.
     */
    private eContentType mContentType;

    /**
     * When true, selects the text with a highlighted count of 10 and the kxsx button image, and
     * plays a sound shortly after the dialog appears.
     */
    private boolean mIsFirstTime;
    /**
     * Only consulted when mIsFirstTime is false; picks the daily-limit message over the regular
     * one.
     */
    private boolean mExceedDayLimit;
    private boolean mShowStar;
    /**
     * False makes the popup dismiss during construction instead of animating.
     */
    private boolean mShowDialog;


    /**
     * All flags must be assigned before addContentView, because initView reads them while building
     * the view.
     */
    public RewardPopupwindow(Activity activity, eContentType contentType, boolean isFirstTime, boolean showDialog, boolean showStar, boolean exceedDayLimit) {
        mIsFirstTime = isFirstTime;
        mExceedDayLimit = exceedDayLimit;
        mShowStar = showStar;
        mShowDialog = showDialog;
        mActivity = activity;
        mContentType = contentType;
        addContentView();
    }

    /**
     * Delegates with a null content type.
     */
    public RewardPopupwindow(Activity activity, boolean isFirstTime, boolean showDialog, boolean showStar, boolean exceedDayLimit) {
        this(activity, null, isFirstTime, showDialog, showStar, exceedDayLimit);
    }

    /**
     * Searches only the inflated popup content, not the activity layout. It is valid only after
     * addContentView has set mParentView.
     */
    private View findViewById(int id) {
        return mParentView.findViewById(id);
    }

    private void addContentView() {
        // Inflated with a null parent, so the root's own layout params are ignored and the popup's
        // MATCH_PARENT size governs.
        mParentView = mActivity.getLayoutInflater().inflate(R.layout.activity_reward, null);
        setContentView(mParentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.initView();
    }

    private void initView() {

        mMainView = (RelativeLayout) findViewById(R.id.reward_view_main);
        mDialogView = (AutoConstraintLayout) findViewById(R.id.reward_view_dialog);
        mRewardInfoViw = (TextView) findViewById(R.id.reward_info_tv);
        mConfirmCFB = (ImageView) findViewById(R.id.reward_view_confirm);

        mConfirmCFB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then sends message 93 with true, the counterpart to the false
                // sent at the end of initView.
                RewardPopupwindow.this.dismiss();
                Global.var.messageHandler.sendMessage(93, true);
            }
        });

        if (mIsFirstTime) {
            String description = SkinResourcesUtils.getString(R.string.description_gxnhddxhh_s);
            String star = "";
            // The same value, 10, is formatted into the description and then passed as the
            // substring to decorate. The red highlight therefore lands on the inserted number.
            description = String.format(description, Integer.valueOf(10));
            star = String.valueOf(10);
            SpannableString info = SpannableStringHelper.decorateColorSubString(description, star, SkinResourcesUtils.getColor(R.color.ls_color_red));
            mRewardInfoViw.setText(info);
            SkinResourcesUtils.setImageResource(mConfirmCFB, R.drawable.ls_reward_kxsx);
        } else {
            if (mExceedDayLimit) {
                mRewardInfoViw.setText(SkinResourcesUtils.getString(R.string.description_jrhhydsx));
            } else {
                mRewardInfoViw.setText(SkinResourcesUtils.getString(R.string.description_bzpnyjhdghh));
            }
            SkinResourcesUtils.setImageResource(mConfirmCFB, R.drawable.ls_reward_comfrom);
        }

        // Queues the animation, or dismisses, before message 93 with false is sent.
        cancelFlowerView();
        Global.var.messageHandler.sendMessage(93, false);
    }

    public void show() {
        // Gravity 0 at offset 0,0 with MATCH_PARENT size covers the whole window.
        // The activity's decor view supplies the window token.
        showAtLocation(mActivity.getWindow().getDecorView(), 0, 0, 0);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * When mShowDialog is true, posts a task that finds the Lottie view, plays it once, chains the
     * looping phase and makes the dialog visible. Otherwise it dismisses the popup.
     */
    private void cancelFlowerView() {
        if (mShowDialog) {
            // Posting defers the lookup and animation to a later pass of the handler's queue
            // instead of running them inside the constructor.
            Global.var.mainthreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    LottieAnimationView lottieView = (LottieAnimationView) findViewById(R.id.lottieView);
                    // A repeat count of 0 plays the full animation exactly once, so onAnimationEnd
                    // fires and can start the loop.
                    lottieView.setRepeatCount(0);
                    lottieView.addAnimatorListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            if (!hasLoopStarted) {
                                hasLoopStarted = true;
                                // After the first full play, progress is clamped to 0.5–1 and
                                // repeated without end: the first half acts as an intro and only
                                // the second half loops.
                                lottieView.setMinAndMaxProgress(0.5f, 1f);
                                lottieView.setRepeatCount(LottieDrawable.INFINITE);
                                lottieView.playAnimation();
                            }
                        }
                    });
                    lottieView.playAnimation();
                    // The dialog is revealed in the same task that starts the animation.
                    mDialogView.setVisibility(View.VISIBLE);
                    if (mIsFirstTime) {
                        // For first-time rewards the sound starts 40 ms after the animation and
                        // dialog appear.
                        Global.var.mainthreadHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Global.mSoundpoolUtil.playSxx();
                            }
                        }, 40);
                    }
                }
            });
        } else {
            dismiss();
        }
    }
}
