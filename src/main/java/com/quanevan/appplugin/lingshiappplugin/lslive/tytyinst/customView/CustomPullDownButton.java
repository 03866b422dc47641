package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.customView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.quanevan.appplugin.lingshiappplugin.databinding.CustomPullDownButtonBinding;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;

/**
 * A text with an arrow beside it, used as a drop-down button in list and menu headers.
 */
public class CustomPullDownButton extends LinearLayout {
    private final CustomPullDownButtonBinding mBinding;

    public CustomPullDownButton(Context context) {
        this(context, null);
    }

    public CustomPullDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBinding = CustomPullDownButtonBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setButtonText(String text) {
        mBinding.tvText.setText(text);
    }

    public void setButtonTextColor(int color) {
        mBinding.tvText.setTextColor(color);
    }

    /** Size in pixels. */
    public void setButtonTextSize(float size) {
        mBinding.tvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /** The header-menu look: one line, ellipsized, in the app typeface. */
    public void setButtonStyle() {
        mBinding.tvText.setSingleLine(true);
        mBinding.tvText.setEllipsize(TextUtils.TruncateAt.END);
        mBinding.tvText.setTypeface(UIUtils.typeface);
    }

    public void setButtonEnabled(boolean enabled) {
        setEnabled(enabled);
        mBinding.tvText.setEnabled(enabled);
        mBinding.ivArrow.setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.5f);
    }

    /** The arrow image, turned by rotation degrees. */
    public void setRightArrow(Drawable drawable, int rotation) {
        mBinding.ivArrow.setImageDrawable(drawable);
        mBinding.ivArrow.setRotation(rotation);
    }
}
