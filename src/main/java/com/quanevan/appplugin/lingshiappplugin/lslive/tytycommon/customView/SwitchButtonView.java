/*
 * Builds a two-state toggle out of two equal-width buttons created in code, one for the Teach
 * state and one for the Mange state. A caller sets drawables and colors with initDrawable and
 * initColor, then calls initView to create and wire the buttons and initText to label them. A
 * click or a switchMode call goes through switchUI, which restyles both buttons, stores the new
 * state in currentStatus and resizes their text. Only after that does changeStatus report the
 * state to the registered OnSwitchListener.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;

/*-----------------------------
例：切换教室模式 | 管理模式
------------------------------*/
public class SwitchButtonView extends LinearLayout {
    public static final int Teach = 0;
    public static final int Mange = 1;

    /**
     * Defaults to 0, which equals Teach, so a new view already counts as Teach and a first Teach
     * click or switchMode(Teach) does nothing.
     */
    private int currentStatus;
    private Button mTeachTx;
    private Button mManageTx;

    private Context context;
    private OnSwitchListener onSwitchListener;

    private Drawable checkDrawable;
    /**
     * Set as the background of whichever button is not selected each time switchUI runs.
     */
    private Drawable normalDrawable;

    /**
     * Text colors for the selected and unselected button, read only inside switchUI, so changes
     * show on its next call.
     */
    private int checkColor;
    private int normalColor;
    /**
     * When true, switchUI makes the selected label bold and the other normal; when false, the
     * typefaces are left as they are.
     */
    private boolean isNeedTypeFace;

    public SwitchButtonView(Context context) {
        this(context, null);
    }

    public SwitchButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void initDrawable(Drawable checked, Drawable normal) {
        checkDrawable = checked;
        normalDrawable = normal;
    }

    public void initColor(int check, int normal, boolean isTypeFace) {
        checkColor = check;
        normalColor = normal;
        isNeedTypeFace = isTypeFace;
    }

    public Button getTeachTx() {
        return mTeachTx;
    }

    public Button getMangeTx() {
        return mManageTx;
    }

    /**
     * Must run before initText, switchUI, switchMode or changeLanguage, since those use the two
     * buttons created here; margin is an unscaled value applied through the global scale to all
     * four sides of each button.
     */
    public void initView(int margin) {
        mManageTx = new Button(context);
        mTeachTx = new Button(context);
        mTeachTx.setPadding(0, 0, 0, 0);
        mManageTx.setPadding(0, 0, 0, 0);
        LayoutParams button_layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        button_layoutParams.setMargins(Global.var.scale.margin().scaleX(margin), Global.var.scale.margin().scaleY(margin), Global.var.scale.margin().scaleX(margin), Global.var.scale.margin().scaleY(margin));
        // Zero width with weight 1 makes both buttons split the row equally; both buttons share
        // this one params object.
        button_layoutParams.width = 0;
        button_layoutParams.weight = 1;
        button_layoutParams.height = LayoutParams.MATCH_PARENT;
        mTeachTx.setLayoutParams(button_layoutParams);
        mTeachTx.setGravity(Gravity.CENTER);
        mManageTx.setLayoutParams(button_layoutParams);
        mManageTx.setGravity(Gravity.CENTER);
        // The selected button gets the t2 font dimension and the other gets t3, so with the
        // initial Teach state the Teach button starts with t2.
        mTeachTx.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.fitFontSize(context, currentStatus == Teach ? R.dimen.font_text_t2 : R.dimen.font_text_t3));
        mManageTx.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.fitFontSize(context, currentStatus == Mange ? R.dimen.font_text_t2 : R.dimen.font_text_t3));
        mManageTx.setIncludeFontPadding(false);
        mTeachTx.setIncludeFontPadding(false);
        // Replaces the zero padding set above, leaving only a scaled bottom padding of 6.
        mManageTx.setPadding(0, 0, 0, Global.var.scale.padding().scaleY(6));
        mTeachTx.setPadding(0, 0, 0, Global.var.scale.padding().scaleY(6));

        // Manage is added before Teach, so it is the first child of this layout.
        addView(mManageTx);
        addView(mTeachTx);

        initListener();
    }

    public void initText(String teachCourse, String mangeCourse) {
        mTeachTx.setText(teachCourse);
        mManageTx.setText(mangeCourse);
    }

    public void changeLanguage() {
        mTeachTx.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.fitFontSize(context, currentStatus == Teach ? R.dimen.font_text_t2 : R.dimen.font_text_t3));
        mManageTx.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.fitFontSize(context, currentStatus == Mange ? R.dimen.font_text_t2 : R.dimen.font_text_t3));
    }

    private void initListener() {
        mManageTx.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the already selected button does nothing, so the listener fires only on
                // a real change.
                if (currentStatus == Mange) {
                    return;
                }
                // The UI is switched first so that getCurrentStatus already returns the new value
                // when the listener runs.
                switchUI(Mange);
                changeStatus(Mange);
            }
        });

        mTeachTx.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentStatus == Teach) {
                    return;
                }
                switchUI(Teach);
                changeStatus(Teach);
            }
        });
    }

    public int getCurrentStatus() {
        return currentStatus;
    }

    public void setOnSwitchListener(OnSwitchListener onSwitchListener) {
        this.onSwitchListener = onSwitchListener;
    }

    /**
     * Takes the same path as a click and notifies the listener on a change; any status other than
     * Teach or Mange is ignored.
     */
    public void switchMode(int status) {
        if (status == Teach) {
            if (currentStatus != Teach) {
                switchUI(Teach);
                changeStatus(Teach);
            }
        } else if (status == Mange) {
            if (currentStatus != Mange) {
                switchUI(Mange);
                changeStatus(Mange);
            }
        }
    }

    /**
     * Unlike switchMode, this does not compare with the current state and does not notify the
     * listener, so calling switchUI(Teach) after initView paints the initial state silently; a
     * value other than Teach or Mange skips all styling but is still stored.
     */
    public void switchUI(int currentStatus) {
        if (currentStatus == Teach) {
            SkinResourcesUtils.setLayerBackground(mTeachTx, Global.var.scale.size().scaleX(42), Global.var.scale.size().scaleY(6));
            SkinResourcesUtils.setTextColor(mTeachTx, checkColor);
            SkinResourcesUtils.setTextColor(mManageTx, normalColor);
            // A zero radius and zero color clear the shadow on the selected label, while the
            // unselected label gets a radius-10 half-alpha black shadow.
            mTeachTx.setShadowLayer(0.0f, 1.0f, 1.0f, 0);
            mManageTx.setShadowLayer(10.0f, 1.0f, 1.0f, SkinResourcesUtils.getColor(R.color.ls_color_half_alpha_black));
            mManageTx.setBackground(normalDrawable);

            if (isNeedTypeFace) {
                mTeachTx.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mManageTx.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        } else if (currentStatus == Mange) {
            SkinResourcesUtils.setLayerBackground(mManageTx, Global.var.scale.size().scaleX(42), Global.var.scale.size().scaleY(6));
            SkinResourcesUtils.setTextColor(mManageTx, checkColor);
            SkinResourcesUtils.setTextColor(mTeachTx, normalColor);
            mManageTx.setShadowLayer(0.0f, 1.0f, 1.0f, 0);
            mTeachTx.setShadowLayer(10.0f, 1.0f, 1.0f, SkinResourcesUtils.getColor(R.color.ls_color_half_alpha_black));
            mTeachTx.setBackground(normalDrawable);

            if (isNeedTypeFace) {
                mManageTx.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mTeachTx.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
        // Stored after the styling so that changeLanguage below picks the t2 size for the new
        // selection.
        this.currentStatus = currentStatus;
        changeLanguage();
    }

    private void changeStatus(int status) {
        if (onSwitchListener != null) {
            onSwitchListener.onSwitchChange(status);
        }
    }

    public interface OnSwitchListener {
        void onSwitchChange(int currentStatus);
    }
}
