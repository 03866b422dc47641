/*
 * Drives one image tile that switches between a normal and a selected pair of on/off drawables,
 * with an optional number label, check-box icon and blur overlay. setSelected chooses which pair
 * goes to the ImageSwitch base through setDrawable, and setOn repaints the image and check box on
 * the main thread. The scale pair grows the image and blur view together, then shrinks them back.
 * isAnimationPlay links these steps: startScaleAnimation runs only while it is false and sets it
 * when the grow begins. stopScaleAnimation runs only while it is true and clears it when the
 * shrink ends. resetAnimationPlayTag clears it at once without animating.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.photoshow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.utils.AutoUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.DrawableScaleUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.KidsUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.AnimationUtils;

public class ImageSelectedSwitch extends ImageSwitch {

    // 放大动画的缩放倍数
    public static final float MixScaleSize = 1.15f;

    // 间距
    public static final float MakeUpSize_X = AutoUtils.getSizePercentWidthPx(6.f) * 1f * 2f;
    /**
     * Both static spacings take the AutoUtils value for 6 and double it, computed once when the
     * class loads. The animations divide them by the view's current size to get an extra scale
     * term: a 200 px wide view with MakeUpSize_X of 24 px grows in X to 24/200 + 1.15 = 1.27.
     */
    public static final float MakeUpSize_Y = AutoUtils.getSizePercentHeightPx(6.f) * 1f * 2f;

    /**
     * Resting scale that every shrink and reset returns both views to.
     */
    private final float DefaultScaleSize = 1.f;

    /**
     * Decides which drawable pair setSelected hands to the base and which image the animation
     * start callbacks show.
     */
    private boolean mSelected = false;
    private boolean mNeedBlur;
    /**
     * The normal pair is also passed to the base constructor, so it is the active pair until
     * setSelected(true) swaps it.
     */
    private int mSelectedOnDrawableRes, mSelectedOffDrawableRes;
    private int mNormalOnDrawableRes, mNormalOffDrawableRes;

    private TextView mTextView;
    private ImageView mCheckBox;
    private boolean mChecked = false;
    private ImageView mBlurView;

    private AnimationUtils mAnimationUtils = new AnimationUtils();
    /**
     * True from the start callback of a grow until a shrink ends or a reset happens. It gates both
     * scale methods.
     */
    private boolean isAnimationPlay = false;

    /**
     * Full form. The label always gets the plain number background first. Its radius is changed
     * only when scale is nonzero, passing the base class's scale field and this argument to
     * changeRadios.
     */
    public ImageSelectedSwitch(ImageView checkBox, TextView textView, ImageView view, ImageView blurView, int normalOnDrawableRes, int normalOffDrawableRes, int selectedOnDrawableRes, int selectedOffDrawableRes, int scale) {
        super(view, normalOnDrawableRes, normalOffDrawableRes, scale);
        mSelectedOnDrawableRes = selectedOnDrawableRes;
        mSelectedOffDrawableRes = selectedOffDrawableRes;
        mNormalOnDrawableRes = normalOnDrawableRes;
        mNormalOffDrawableRes = normalOffDrawableRes;
        mTextView = textView;
        mCheckBox = checkBox;
        mBlurView = blurView;

        if (mTextView != null) {
            mTextView.setBackgroundResource(R.drawable.bg_point_read_desc_number);
            if (scale != 0) {
                DrawableScaleUtils.changeRadios(mTextView, this.scale, scale);
            }
        }
    }

    public ImageView getBlurView() {
        return mBlurView;
    }

    public void setBlurView(ImageView blurView) {
        mBlurView = blurView;
    }

    /**
     * This form sets no label, check box or blur view, so they stay null. The label and check-box
     * branches guarded by null checks are then skipped.
     */
    public ImageSelectedSwitch(ImageView view, int normalOnDrawableRes, int normalOffDrawableRes, int selectedOnDrawableRes, int selectedOffDrawableRes) {
        super(view, normalOnDrawableRes, normalOffDrawableRes);
        mSelectedOnDrawableRes = selectedOnDrawableRes;
        mSelectedOffDrawableRes = selectedOffDrawableRes;
        mNormalOnDrawableRes = normalOnDrawableRes;
        mNormalOffDrawableRes = normalOffDrawableRes;
    }

    /**
     * Like the full form, but without a check box or blur view, which stay null.
     */
    public ImageSelectedSwitch(TextView textView, ImageView view, int normalOnDrawableRes, int normalOffDrawableRes, int selectedOnDrawableRes, int selectedOffDrawableRes, int scale) {
        super(view, normalOnDrawableRes, normalOffDrawableRes, scale);
        mSelectedOnDrawableRes = selectedOnDrawableRes;
        mSelectedOffDrawableRes = selectedOffDrawableRes;
        mNormalOnDrawableRes = normalOnDrawableRes;
        mNormalOffDrawableRes = normalOffDrawableRes;
        mTextView = textView;
        if (mTextView != null) {
            mTextView.setBackgroundResource(R.drawable.bg_point_read_desc_number);
            if (scale != 0) {
                DrawableScaleUtils.changeRadios(mTextView, this.scale, scale);
            }
        }
    }

    public ImageView getCheckBox() {
        return mCheckBox;
    }

    public TextView getTextView() {
        return mTextView;
    }

    /**
     * Only records the state; the check-box icon follows it on the next setOn.
     */
    public void setChecked(boolean checked) {
        this.mChecked = checked;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public boolean isSelected() {
        return mSelected;
    }

    /**
     * Swaps both the label background and the drawable pair together, so a selected tile shows the
     * video-number background with the selected drawables. When the base radius is nonzero, the
     * label is passed to changeRadios with scale and radius after the swap.
     */
    public void setSelected(boolean selected) {
        mSelected = selected;

        if (selected) {
            if (mTextView != null) {
                mTextView.setBackgroundResource(R.drawable.bg_point_read_has_video_desc_number);
            }
            setDrawable(mSelectedOnDrawableRes, mSelectedOffDrawableRes);
        } else {
            if (mTextView != null) {
                mTextView.setBackgroundResource(R.drawable.bg_point_read_desc_number);
            }
            setDrawable(mNormalOnDrawableRes, mNormalOffDrawableRes);
        }

        if (radius != 0) {
            DrawableScaleUtils.changeRadios(mTextView, scale, radius);
        }
    }

    /**
     * Only records the choice; it takes effect on the next setOn.
     */
    public void setNeedBlur(boolean needBlur) {
        mNeedBlur = needBlur;
    }

    public boolean isNeedBlur() {
        return mNeedBlur;
    }

    /**
     * mOn is stored before the runnable is built, and the runnable reads the field when it runs,
     * not a copy. If setOn is called twice before a posted run, both runs draw the latest state.
     */
    @Override
    public void setOn(boolean on) {
        mOn = on;

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Without blur, the base on/off drawables are shown and the radius is reapplied
                // when it is nonzero. With blur, the image is cleared to a fully transparent
                // ColorDrawable instead.
                if (!mNeedBlur) {

                    if (mOn) {
                        SkinResourcesUtils.setImageResource(mImageView, mOnDrawableRes);
                    } else {
                        SkinResourcesUtils.setImageResource(mImageView, mOffDrawableRes);
                    }

                    if (radius != 0) {
                        DrawableScaleUtils.changeRadios(mImageView, scale, radius);
                    }

                } else {
                    mImageView.setImageDrawable(new ColorDrawable(0));
                }

                // The send icon shows the checked state and the outlined one the unchecked state;
                // this is skipped when no check box was given.
                if (mCheckBox != null) {
                    if (mChecked) {
                        SkinResourcesUtils.setBackground(mCheckBox, R.drawable.ls_icon_send);
                    } else {
                        SkinResourcesUtils.setBackground(mCheckBox, R.drawable.ls_icon_send_n);
                    }
                }
            }
        };

        // Android views may only be changed on the main thread. Calls from another thread are
        // posted to Global.var.mainthreadHandler and therefore apply later, not before setOn
        // returns.
        if (KidsUtils.isMainThread()) {
            runnable.run();
        } else {
            Global.var.mainthreadHandler.post(runnable);
        }
    }

    /**
     * The label uses GONE rather than INVISIBLE, so a hidden tile's label takes no layout space.
     */
    @Override
    public void setVisibility(boolean visibility) {
        super.setVisibility(visibility);

        if (mTextView != null) {
            mTextView.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }

    public boolean isAnimationPlay() {
        return isAnimationPlay;
    }

    /**
     * Does nothing unless a grow has started. It then drops both views straight back to scale 1
     * and hides the blur view, with no shrink animation.
     */
    public void resetAnimationPlayTag() {
        if (isAnimationPlay) {
            isAnimationPlay = false;

            mImageView.clearAnimation();
            mBlurView.clearAnimation();
            mImageView.setScaleX(DefaultScaleSize);
            mImageView.setScaleY(DefaultScaleSize);
            mBlurView.setScaleX(DefaultScaleSize);
            mBlurView.setScaleY(DefaultScaleSize);
            mBlurView.setVisibility(View.GONE);
        }
    }

    /**
     * Runs only while grown and while the image has a measured size; a width or height of 0 would
     * break the division below. The same size-based term is recomputed, so the 200 px example
     * shrinks in X from 1.27 to 1 over 100 ms, while the blur view goes from 1.15 to 1.
     */
    public void stopScaleAnimation() {
        if (isAnimationPlay && mImageView.getWidth() != 0 && mImageView.getHeight() != 0) {
            float scaleSize_old_X = MakeUpSize_X / mImageView.getWidth();
            float scaleSize_old_Y = MakeUpSize_Y / mImageView.getHeight();
            try {
                ObjectAnimator scale_x = mAnimationUtils.createAnimationF(mImageView, "scaleX", scaleSize_old_X + MixScaleSize, DefaultScaleSize, 100, null);
                ObjectAnimator scale_y = mAnimationUtils.createAnimationF(mImageView, "scaleY", scaleSize_old_Y + MixScaleSize, DefaultScaleSize, 100, null);
                ObjectAnimator blurScale_x = mAnimationUtils.createAnimationF(mBlurView, "scaleX", MixScaleSize, DefaultScaleSize, 100, null);
                ObjectAnimator blurScale_y = mAnimationUtils.createAnimationF(mBlurView, "scaleY", MixScaleSize, DefaultScaleSize, 100, null);

                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        mBlurView.setVisibility(View.GONE);

                        // The flag clears only when the shrink ends, so a startScaleAnimation call
                        // during those 100 ms is ignored.
                        isAnimationPlay = false;
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);

                        // A selected tile shows its selected-on drawable whatever mOn is.
                        // Otherwise the normal on or off drawable is chosen from mOn.
                        int res;
                        if (mSelected) {
                            res = mSelectedOnDrawableRes;
                        } else {
                            if (mOn) {
                                res = mNormalOnDrawableRes;
                            } else {
                                res = mNormalOffDrawableRes;
                            }
                        }
                        SkinResourcesUtils.setImageResource(mImageView, res);
                    }
                });

                animatorSet.playTogether(scale_x, scale_y, blurScale_x, blurScale_y);
                animatorSet.start();
            } catch (Exception e) {
                SkinResourcesUtils.setImageResource(mImageView, R.drawable.bg_point_read_no_video_blod);
            }
        }
    }

    /**
     * Runs only when not already grown and the image has a measured size. The optional listener,
     * which may be null, gets the start and end callbacks after this class's own handling.
     */
    public void startScaleAnimation(final AnimatorListenerAdapter listener) {
        if (!isAnimationPlay && mImageView.getWidth() != 0 && mImageView.getHeight() != 0) {
            float scaleSize_old_X = MakeUpSize_X / mImageView.getWidth();
            float scaleSize_old_Y = MakeUpSize_Y / mImageView.getHeight();

            try {
                ObjectAnimator scale_x = mAnimationUtils.createAnimationF(mImageView, "scaleX", DefaultScaleSize, scaleSize_old_X + MixScaleSize, 100, null);
                ObjectAnimator scale_y = mAnimationUtils.createAnimationF(mImageView, "scaleY", DefaultScaleSize, scaleSize_old_Y + MixScaleSize, 100, null);
                ObjectAnimator blurScale_x = mAnimationUtils.createAnimationF(mBlurView, "scaleX", DefaultScaleSize, MixScaleSize, 100, null);
                ObjectAnimator blurScale_y = mAnimationUtils.createAnimationF(mBlurView, "scaleY", DefaultScaleSize, MixScaleSize, 100, null);

                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);

                        if (listener != null) {
                            listener.onAnimationEnd(animation);
                        }
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);

                        // During the grow, an unselected tile shows the bold no-video drawable
                        // instead of its normal pair, and the blur view is made visible under the
                        // same scaling.
                        int res;
                        if (mSelected) {
                            res = mSelectedOnDrawableRes;
                        } else {
                            res = R.drawable.bg_point_read_no_video_blod;
                        }
                        SkinResourcesUtils.setImageResource(mImageView, res);
                        mBlurView.setVisibility(View.VISIBLE);

                        // The flag is set here in the start callback, not when start() is called.
                        // stopScaleAnimation and resetAnimationPlayTag act only after this point.
                        isAnimationPlay = true;

                        if (listener != null) {
                            listener.onAnimationStart(animation);
                        }
                    }
                });

                animatorSet.playTogether(scale_x, scale_y, blurScale_x, blurScale_y);
                animatorSet.start();
            } catch (Exception e) {
                // If building or starting the animators throws, the image shows its on drawable
                // for the current selection, and the flag stays false so a later call can try
                // again.
                SkinResourcesUtils.setImageResource(mImageView, mSelected ? mSelectedOnDrawableRes : mNormalOnDrawableRes);
            }
        }

    }
}
