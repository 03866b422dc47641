/*
 * Builds a two-button toggle and tracks which side is selected. Callers set drawables and colors
 * with initDrawable and initColor, then call initView to create and wire both buttons, then
 * initText; methods touching mOpen or mOff before initView meet null fields. Tapping the button
 * that is not current either applies at once or, when an OnClickEnSureListener is set, waits for
 * that listener to call onSure. Applying runs switchUI to restyle and record currentStatus, then
 * changeStatus to notify the OnSwitchListener; switchUI can also be called directly to set a state
 * without notifying.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.eLan;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;

public class LiveSwitchButtonView extends LinearLayout {
	private final Context context;
    private Button mOpen;//点亮的按钮
    private Button mOff;//熄灭按钮
    public static final int OPEN = 0;
    public static final int OFF = 1;

    /**
     * Starts at 0, which equals OPEN, so before any switchUI call a tap on the open button is
     * ignored.
     */
    private int currentStatus;//当前开关的状态
    private int checkColor;//选中按钮的字体颜色
    private int normalColor;//未选中按钮的字体颜色
    private Drawable checkDrawable;
    private Drawable normalDrawable;
    private boolean isNeedTypeFace;//两个按钮是否需要设置字体

    private OnSwitchListener onSwitchListener;//切换机监听
    private OnClickEnSureListener onClickEnSureListener;

    public LiveSwitchButtonView(Context context) {
        this(context, null);
    }

    public LiveSwitchButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveSwitchButtonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * Must be set before switchUI, which assigns these as button backgrounds.
     */
    public void initDrawable(Drawable check, Drawable normal) {
        this.checkDrawable = check;
        this.normalDrawable = normal;
    }

    public void initColor(int checkColor, int normalColor, boolean isNeedTypeFace) {
        this.checkColor = checkColor;
        this.normalColor = normalColor;
        this.isNeedTypeFace = isNeedTypeFace;
    }

    public Button getmOpen() {
        return mOpen;
    }

    public Button getmOff() {
        return mOff;
    }

    /**
     * One LayoutParams is shared by both buttons: width 0 with weight 1 splits the width equally,
     * with scaled side margins of 10.
     */
    public void initView(int radius) {
        mOpen = new Button(context);
        mOff = new Button(context);
        mOpen.setPadding(0, 0, 0, 0);
        mOff.setPadding(0, 0, 0, 0);
        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(Global.var.scale.size().scaleX(10), 0, Global.var.scale.size().scaleX(10), 0);
        layoutParams.width = 0;
        layoutParams.weight = 1;
        layoutParams.height = LayoutParams.MATCH_PARENT;
        mOpen.setLayoutParams(layoutParams);
        mOpen.setGravity(Gravity.CENTER);
        mOff.setLayoutParams(layoutParams);
        mOff.setGravity(Gravity.CENTER);
        // For Chinese this picks text_button_normal_font_small, while changeLanguage picks
        // text_content_normal_font for the same case.
        if (Global.setting.language == eLan.ch) {
            mOpen.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.fitFontSize(context, R.dimen.text_button_normal_font_small));
            mOff.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.fitFontSize(context, R.dimen.text_button_normal_font_small));
        } else {
            mOpen.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.fitFontSize(context, R.dimen.text_button_name_mini_font));
            mOff.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.fitFontSize(context, R.dimen.text_button_name_mini_font));
        }
        this.addView(mOpen);
        this.addView(mOff);
        // Listeners are wired only here, so the buttons react to taps only after initView.
        initListener();

    }

    /**
     * Must follow initView, since both buttons are created there.
     */
    public void initText(String leftText, String rightText) {
        mOpen.setText(leftText);
        mOff.setText(rightText);
    }

    public void changeLanguage() {
        if (Global.setting.language == eLan.ch) {
            mOpen.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.fitFontSize(context, R.dimen.text_content_normal_font));
            mOff.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.fitFontSize(context, R.dimen.text_content_normal_font));
        } else {
            mOpen.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.fitFontSize(context, R.dimen.text_button_name_mini_font));
            mOff.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.fitFontSize(context, R.dimen.text_button_name_mini_font));
        }
    }

    private void initListener() {
        mOpen.setOnClickListener(v -> {
            // Tapping the side already selected does nothing and never reaches either listener.
            if (currentStatus == LiveSwitchButtonView.OPEN) return;
            if (onClickEnSureListener != null) {
                // The listener gets the target status and a callback; only onSure applies the
                // change, and onCancel leaves status and styling as they were.
                onClickEnSureListener.onClick(LiveSwitchButtonView.OPEN, new OnSureListener() {
                    @Override
                    public void onSure() {
                        switchUI(LiveSwitchButtonView.OPEN);
                        changeStatus(LiveSwitchButtonView.OPEN);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            } else {
                switchUI(LiveSwitchButtonView.OPEN);
                changeStatus(LiveSwitchButtonView.OPEN);
            }
        });
        mOff.setOnClickListener(v -> {
            if (currentStatus == LiveSwitchButtonView.OFF) return;
            if (onClickEnSureListener != null) {
                onClickEnSureListener.onClick(LiveSwitchButtonView.OFF, new OnSureListener() {
                    @Override
                    public void onSure() {
                        switchUI(LiveSwitchButtonView.OFF);
                        changeStatus(LiveSwitchButtonView.OFF);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            } else {
                switchUI(LiveSwitchButtonView.OFF);
                changeStatus(LiveSwitchButtonView.OFF);
            }
        });
    }

    public int getCurrentStatus() {
        return currentStatus;
    }

    public void setOnSwitchListener(OnSwitchListener onSwitchListener) {
        this.onSwitchListener = onSwitchListener;
    }

    public void setOnClickEnSureListener(OnClickEnSureListener onClickEnSureListener) {
        this.onClickEnSureListener = onClickEnSureListener;
    }

    //切换UI
    public void switchUI(int status) {
        if (status == LiveSwitchButtonView.OFF) {
            mOff.setBackground(checkDrawable);
            mOff.setTextColor(checkColor);
            mOpen.setTextColor(normalColor);
            mOpen.setBackground(normalDrawable);
            if (isNeedTypeFace) {
                mOff.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mOpen.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            currentStatus = status;
        } else if (status == LiveSwitchButtonView.OPEN) {
            mOpen.setBackground(checkDrawable);
            mOpen.setTextColor(checkColor);
            mOff.setTextColor(normalColor);
            mOff.setBackground(normalDrawable);
            if (isNeedTypeFace) {
                mOpen.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mOff.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            currentStatus = status;
        }
    }

    /**
     * Runs after switchUI, so a listener calling getCurrentStatus already sees the new value.
     */
    private void changeStatus(int status) {
        if (onSwitchListener != null) {
            onSwitchListener.onSwitchChange(status);
        }
    }

    public interface OnSwitchListener {
        void onSwitchChange(int status);
    }

    public interface OnClickEnSureListener {
        void onClick(int status, OnSureListener onSureListener);
    }

    public interface OnSureListener {
        void onSure();

        void onCancel();
    }
}
