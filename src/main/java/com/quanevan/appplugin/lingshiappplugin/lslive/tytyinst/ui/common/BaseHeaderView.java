/*
 * Builds a horizontal list header one column at a time: each add method appends a child, so the
 * order of calls gives the left-to-right order. Text columns and the pull-down button get zero
 * width plus a weight, so the row's width is split by weight. Margins passed to the add methods
 * are scaled through Global.var.scale.margin().scaleX, and text colors and sizes come from skin
 * resources and UIUtils.fitFontSize. The clickable variants inflate a shared item layout and
 * attach the caller's click listener, and most methods return the new view for later updates.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.SpannableStringHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.customView.CustomPullDownButton;

public class BaseHeaderView extends AutoLinearLayout {
    public BaseHeaderView(Context context) {
        this(context, null);
    }

    public BaseHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    public void setHeaderBackground(int resId) {
        setBackground(SkinResourcesUtils.getDrawable(resId));
    }

    /**
     * Replaces this view's own layout params with full width and the given height. Unlike the add
     * methods, these margins and the height are used as given, with no scaling.
     */
    public void setHeaderMarginAndHeight(int leftMargin, int rightMargin, int height) {
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        lp.leftMargin = leftMargin;
        lp.rightMargin = rightMargin;
        setLayoutParams(lp);
    }

    /**
     * Shorthand with zero margins. The created TextView is not returned, so callers that need it
     * should use the four-argument overload.
     */
    public void addTitle(String title, float weight) {
        addTitle(title, weight, 0, 0);
    }

    public TextView addTitle(String title, float weight, int marginLeft, int marginRight) {
        // Zero width with a weight shares out the row's width: titles with weights 1 and 2 get one
        // third and two thirds of the width left after margins.
        LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        lp.weight = weight;

        lp.leftMargin = Global.var.scale.margin().scaleX(marginLeft);
        lp.rightMargin = Global.var.scale.margin().scaleX(marginRight);

        TextView textView = new TextView(getContext());
        textView.setText(title);
        textView.setTextColor(SkinResourcesUtils.getColor(R.color.list_header_text_color));
        textView.setLayoutParams(lp);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // Long titles wrap to at most two lines and are then cut with an ellipsis. The other text
        // overloads allow only one line.
        textView.setMaxLines(2);
        textView.setGravity(Gravity.CENTER);
        int fontSizeResId = R.dimen.text_list_header_font;

        // fitFontSize turns the dimension resource into a pixel size, so the unit is set to
        // COMPLEX_UNIT_PX to keep it from being scaled a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.fitFontSize(getContext(), fontSizeResId));
        textView.setTypeface(UIUtils.typeface);

        addView(textView);

        return textView;
    }

    /**
     * Follows the same weight and scaled-margin rules as addTitle, but adds a CustomPullDownButton
     * and returns it so the caller can attach its behavior.
     */
    public CustomPullDownButton addPullDownButton(String title, float weight, int marginLeft, int marginRight) {
        LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        lp.weight = weight;
        lp.leftMargin = Global.var.scale.margin().scaleX(marginLeft);
        lp.rightMargin = Global.var.scale.margin().scaleX(marginRight);
        CustomPullDownButton textView = new CustomPullDownButton(getContext());
        textView.setButtonText(title);
        textView.setButtonTextColor(SkinResourcesUtils.getColor(R.color.list_header_text_color));
        textView.setLayoutParams(lp);
        textView.setGravity(Gravity.CENTER);
        textView.setButtonTextSize(UIUtils.fitFontSize(getContext(), R.dimen.text_list_header_font));
        addView(textView);

        return textView;

    }

    /**
     * The textSize argument goes to UIUtils.fitFontSize, where the other overloads pass a
     * dimension resource id, so callers supply a value of that kind.
     */
    public TextView addTitle(String title, float weight, int marginLeft, int marginRight, int textSize) {
        LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        lp.weight = weight;

        lp.leftMargin = Global.var.scale.margin().scaleX(marginLeft);
        lp.rightMargin = Global.var.scale.margin().scaleX(marginRight);

        TextView textView = new TextView(getContext());
        textView.setText(title);
        textView.setTextColor(SkinResourcesUtils.getColor(R.color.list_header_text_color));
        textView.setLayoutParams(lp);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxLines(1);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.fitFontSize(getContext(), textSize));
        textView.setTypeface(UIUtils.typeface);
        addView(textView);
        return textView;
    }

    public TextView addTitle(String rawString, String partString, float weight, int marginLeft, int marginRight) {
        LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        lp.weight = weight;

        lp.leftMargin = Global.var.scale.margin().scaleX(marginLeft);
        lp.rightMargin = Global.var.scale.margin().scaleX(marginRight);

        TextView textView = new TextView(getContext());
        textView.setTextColor(SkinResourcesUtils.getColor(R.color.list_header_text_color));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.fitFontSize(getContext(), R.dimen.text_list_header_font));

        // SpannableStringHelper colors partString inside rawString with the stress color, and the
        // rest keeps the header text color.
        textView.setText(SpannableStringHelper.decorateColorSubString(rawString, partString, SkinResourcesUtils.getColor(R.color.text_stress_color)));
        textView.setLayoutParams(lp);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxLines(1);
        textView.setGravity(Gravity.CENTER);
        textView.setTypeface(UIUtils.typeface);
        addView(textView);

        return textView;
    }

    public void addHasPointTitle(String title, int resId, float weight, View.OnClickListener onClickListener) {
        // Inflating with this view as parent but not attaching it makes the XML layout params be
        // built for this container type, which the cast below depends on.
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.list_header_clickable_item, this, false);

        LayoutParams lp = (LayoutParams) layout.getLayoutParams();
        lp.weight = weight;
        layout.setLayoutParams(lp);

        TextView textView = (TextView) layout.findViewById(R.id.list_header_clickable_item_tv);
        ImageView imageView = (ImageView) layout.findViewById(R.id.list_header_clickable_item_img);

        textView.setText(title);
        textView.setTextColor(SkinResourcesUtils.getColor(R.color.list_header_text_color));

        // Portrait builds use the smaller font_text_t7 size, and other builds use the usual header
        // font.
        if (Global.isPortraitApp()) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.fitFontSize(getContext(), R.dimen.font_text_t7));
        } else {
            int fontSizeResId = R.dimen.text_list_header_font;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.fitFontSize(getContext(), fontSizeResId));
        }

        imageView.setImageResource(resId);
        layout.setOnClickListener(onClickListener);
        addView(layout);
    }

    /**
     * Leaves text color and size as set in the item layout, and returns the image view so the
     * caller can change the icon later.
     */
    public ImageView addPointTitle(String title, int resId, float weight, View.OnClickListener onClickListener) {
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.list_header_clickable_item, this, false);

        LayoutParams lp = (LayoutParams) layout.getLayoutParams();
        lp.weight = weight;
        layout.setLayoutParams(lp);

        TextView textView = (TextView) layout.findViewById(R.id.list_header_clickable_item_tv);
        textView.setText(title);
        ImageView imageView = (ImageView) layout.findViewById(R.id.list_header_clickable_item_img);
        imageView.setImageResource(resId);

        layout.setOnClickListener(onClickListener);
        addView(layout);
        return imageView;
    }

    /**
     * Uses the same clickable item layout but with scaled margins and the sub-main color, and
     * returns the whole item rather than the text.
     */
    public View addClickableTitle(String title, float weight, int marginLeft, int marginRight, View.OnClickListener onClickListener) {
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.list_header_clickable_item, this, false);

        LayoutParams lp = (LayoutParams) layout.getLayoutParams();
        lp.weight = weight;

        lp.leftMargin = Global.var.scale.margin().scaleX(marginLeft);
        lp.rightMargin = Global.var.scale.margin().scaleX(marginRight);
        layout.setLayoutParams(lp);

        TextView textView = (TextView) layout.findViewById(R.id.list_header_clickable_item_tv);
        textView.setText(title);
        textView.setTextColor(SkinResourcesUtils.getColor(R.color.ls_new_color_sub_main));

        layout.setOnClickListener(onClickListener);
        addView(layout);
        return layout;
    }

    public View addClickableImgTitle(String title, float weight, int marginLeft, int marginRight, View.OnClickListener onClickListener) {
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.list_header_clickable_img_item, this, false);

        LayoutParams lp = (LayoutParams) layout.getLayoutParams();
        lp.weight = weight;

        // Margins are set to zero whatever marginLeft and marginRight are passed.
        lp.leftMargin = 0;
        lp.rightMargin = 0;
        layout.setLayoutParams(lp);

        TextView textView = (TextView) layout.findViewById(R.id.list_header_clickable_item_tv);
        textView.setText(title);
        textView.setTextColor(SkinResourcesUtils.getColor(R.color.ls_new_color_sub_main));

        layout.setOnClickListener(onClickListener);
        addView(layout);
        return layout;
    }
}
