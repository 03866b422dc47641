/*
 * Builds a header bar from the header_bar_base layout and fills its button row with text buttons,
 * icon buttons, spinners, pull-down buttons, custom layouts and switches. inflate() looks up a
 * content container and the button row. Each add method sizes its view with Global.var.scale or
 * AutoUtils, skins it through SkinResourcesUtils or an ISetSkinListener, and appends it to the
 * row, so children appear in call order. When the row field is null, the view is parked in mBtns
 * instead, and inflate() later drains that list into the row. The add methods read their Context
 * and dimension values from the row, so they expect inflate() to have run first. Two switch styles
 * share the currentCheckStatus flag and ask a SwitchButtonChangeStatusListener through canSwitch
 * before flipping it.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.eLan;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.utils.AutoUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.base.ISetSkinListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.SelectedCircleBtn;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.SheetMenuControllerView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.SoundPoolUtil;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.ResView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.customView.CustomPullDownButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.header.HeaderBtnBar;

import java.util.ArrayList;
import java.util.List;

/**
 * A ResView whose layout id is fixed by the constructor. Every add method returns the view it
 * created, so the caller can add click handling, change text or keep a reference for later
 * updates.
 */
public class HeaderBaseBar extends ResView {

    /**
     * The row that receives every added view. It is null until inflate() finds
     * header_bar_base_btn_container. It is package-private and is also exposed through
     * getContainerLayout().
     */
    LinearLayout mContainerLayout;
    /**
     * The outer content container. Only setLayoutBackground and getContentLayout use it, so its
     * background is the one setLayoutBackground changes.
     */
    private LinearLayout mContentLayout;
    /**
     * Listener for the text switch built by addSwitchView. That method stores it here, and
     * SwitchButton reads it on every click. A later addSwitchView call therefore replaces it for
     * earlier text switches as well.
     */
    HeaderBtnBar.SwitchButtonChangeStatusListener buttonChangeStatusListener;
    /**
     * On/off state shared by both switch variants and by both reset methods. It is the value
     * passed to canSwitch, and a click flips it only when canSwitch reports success.
     */
    boolean currentCheckStatus = false;
    // Views added before the container exists; attached in inflate()
    List<View> mBtns = new ArrayList<>();

    /**
     * Only hands the layout id to ResView. No view exists yet, so both containers stay null until
     * inflate() is called.
     */
    public HeaderBaseBar() {
        super(R.layout.header_bar_base);
    }

    /**
     * Receives the inflated base layout, resolves both containers, and then moves any views queued
     * in mBtns into the button row.
     */
    @Override
    public void inflate(View view) {
        super.inflate(view);
        mContentLayout = (LinearLayout) findView(R.id.header_bar_base_content_container);
        mContainerLayout = (LinearLayout) findView(R.id.header_bar_base_btn_container);
        // Drains the queue in insertion order by attaching the head element and then removing it.
        // For example, views A then B queued before inflation end up in the row as A, B.
        // remove(Object) drops the first equal entry, which is the head that was just attached.
        while (mBtns.size() > 0) {
            View view1 = mBtns.get(0);
            mContainerLayout.addView(view1);
            mBtns.remove(view1);
        }
    }

    /**
     * Resolves the drawable through SkinResourcesUtils and sets it on the content container, not
     * on the button row. It needs inflate() first.
     */
    protected void setLayoutBackground(int resId) {
        mContentLayout.setBackground(SkinResourcesUtils.getDrawable(resId));
    }

    /**
     * Both getters return null until inflate() has run.
     */
    public LinearLayout getContentLayout() {
        return mContentLayout;
    }

    public LinearLayout getContainerLayout() {
        return mContainerLayout;
    }

    /**
     * Uses only the header's layout id. The ResView instance itself is neither inflated nor kept
     * here.
     */
    public void setHeader(ResView header) {
        setHeader(header.getResId());
    }

    public void setHeader(int headerResId) {
        // ViewStub.inflate() replaces the stub with the inflated layout in its parent, so the stub
        // can be inflated only once. This method can therefore set one header per inflated bar.
        ViewStub headerStub = (ViewStub) findView(R.id.header_bar_base_header_container);
        headerStub.setLayoutResource(headerResId);
        headerStub.inflate();
    }

    /**
     * Replaces the row's gravity with CENTER_VERTICAL. It needs inflate() first.
     */
    public void setGravity() {
        mContainerLayout.setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Takes values in design units and converts them: left and right use the width-based AutoUtils
     * position converter, top and bottom the height-based one. The result pads the button row, not
     * the content layout.
     */
    public void setPadding(int left, int top, int right, int bottom) {
        left = AutoUtils.getPosPercentWidthPx(left);
        top = AutoUtils.getPosPercentHeightPx(top);
        right = AutoUtils.getPosPercentWidthPx(right);
        bottom = AutoUtils.getPosPercentHeightPx(bottom);
        mContainerLayout.setPadding(left, top, right, bottom);
    }

    /**
     * Adds a plain text label sized like the big circular buttons. It has the same height and
     * margins, its width wraps the text, and the text sits at the bottom of that height.
     */
    public TextView addTextView() {
        // The MATCH_PARENT values passed to the constructor are overwritten right below; only the
        // later width, height and gravity take effect.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = AutoUtils.getSizePercentHeightPx(getDimeson(R.dimen.button_circular_big_h));
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        // The left margin is the circle padding and the top margin is the button top margin, both
        // scaled on X. These are the same margins addButton uses for its icons.
        layoutParams.setMargins(Global.var.scale.margin().scaleX(getDimeson(R.dimen.button_circle_padding)),
                Global.var.scale.margin().scaleX(getDimeson(R.dimen.button_top_margin_top)), 0, 0);

        TextView textView = new TextView(mContainerLayout.getContext());
        // The size is applied as raw pixels, so whatever fitFontSize returns is not rescaled by
        // the system font setting.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.fitFontSize(getDimeson(R.dimen.font_text_t3)));
        textView.setGravity(Gravity.BOTTOM);
        SkinResourcesUtils.setTextColor(textView, R.color.ls_color_black);
        textView.setLayoutParams(layoutParams);
        // Attaches the label at once when the row exists; otherwise it keeps the label in mBtns
        // for inflate(). The remove call finds nothing here because this label was never queued,
        // and it leaves the list unchanged.
        if (mContainerLayout != null) {
            mContainerLayout.addView(textView);
            mBtns.remove(textView);
        } else {
            mBtns.add(textView);
        }
        return textView;
    }
    /**
     * Like addTextView, but the text is centred and padded, with the common white transparent
     * background and up to four compound drawables given as resource ids.
     */
    public TextView addTextViewWithDrawable(int left, int top, int right, int bottom) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = AutoUtils.getSizePercentHeightPx(getDimeson(R.dimen.button_circular_big_h));
        layoutParams.gravity = Gravity.TOP;
        layoutParams.setMargins(Global.var.scale.margin().scaleX(getDimeson(R.dimen.button_circle_padding)),
                Global.var.scale.margin().scaleX(getDimeson(R.dimen.button_top_margin_top)), 0, 0);

        TextView textView = new TextView(mContainerLayout.getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.fitFontSize(getDimeson(R.dimen.font_text_t3)));
        textView.setGravity(Gravity.CENTER);
        SkinResourcesUtils.setTextColor(textView, R.color.ls_color_black);
        // Horizontal padding of 10 design units on the start side and 14 on the end side, both
        // scaled on X.
        textView.setPadding(Global.var.scale.padding().scaleX(10), 0, Global.var.scale.padding().scaleX(14), 0);
        textView.setBackground(SkinResourcesUtils.getDrawable(R.drawable.bg_button_common_white_transparent));
        // The relative variant treats the first argument as start and the third as end, so in
        // right-to-left layouts left and right swap sides. Each drawable keeps its intrinsic size.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                SkinResourcesUtils.getDrawable(left), SkinResourcesUtils.getDrawable(top),
                SkinResourcesUtils.getDrawable(right), SkinResourcesUtils.getDrawable(bottom));
        // Gap between the text and each compound drawable: 10 design units scaled on X.
        textView.setCompoundDrawablePadding(Global.var.scale.padding().scaleX(10));
        textView.setLayoutParams(layoutParams);
        if (mContainerLayout != null) {
            mContainerLayout.addView(textView);
            mBtns.remove(textView);
        } else {
            mBtns.add(textView);
        }
        return textView;
    }

    /**
     * Adds a round icon button in the big circular size. A left margin of the circle padding
     * separates it from the previous child.
     */
    public ColorFiltImageView addButton(int imageRsId) {
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        param.setMargins(Global.var.scale.margin().scaleX(getDimeson(R.dimen.button_circle_padding)),
                Global.var.scale.margin().scaleX(getDimeson(R.dimen.button_top_margin_top)), 0, 0);
        // Width uses the width-based and height the height-based AutoUtils size helper, both from
        // the big circular dimensions.
        param.width = AutoUtils.getSizePercentWidthPx(getDimeson(R.dimen.button_circular_big_w));
        param.height = AutoUtils.getSizePercentHeightPx(getDimeson(R.dimen.button_circular_big_h));
        param.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        ColorFiltImageView iconBtn = new ColorFiltImageView(mContainerLayout.getContext());
        // The image is set directly first and then again through SkinResourcesUtils with the same
        // id.
        iconBtn.setImageResource(imageRsId);
        SkinResourcesUtils.setImageResource(iconBtn, imageRsId);
        iconBtn.setLayoutParams(param);
        if (mContainerLayout != null) {
            mContainerLayout.addView(iconBtn);
            mBtns.remove(iconBtn);
        } else {
            mBtns.add(iconBtn);
        }
        return iconBtn;
    }
    /**
     * Shortcut that uses one padding value for all four sides.
     */
    public ColorFiltImageView addButtonRes(int imageRsId, int res) {
        return addButtonRes(imageRsId, res, res, res, res);
    }
    /**
     * Icon button with the common white transparent background behind it. The four padding values
     * go to setPadding unscaled, so they are taken as pixels. Unlike addButton, the image is set
     * only through SkinResourcesUtils.
     */
    public ColorFiltImageView addButtonRes(int imageRsId, int left, int top, int right, int bottom) {
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        param.setMargins(Global.var.scale.margin().scaleX(getDimeson(R.dimen.button_circle_padding)),
                Global.var.scale.margin().scaleX(getDimeson(R.dimen.button_top_margin_top)), 0, 0);
        param.width = AutoUtils.getSizePercentWidthPx(getDimeson(R.dimen.button_circular_big_w));
        param.height = AutoUtils.getSizePercentHeightPx(getDimeson(R.dimen.button_circular_big_h));
        param.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        ColorFiltImageView iconBtn = new ColorFiltImageView(mContainerLayout.getContext());
        SkinResourcesUtils.setImageResource(iconBtn, imageRsId);
        SkinResourcesUtils.setBackground(iconBtn, R.drawable.bg_button_common_white_transparent);
        iconBtn.setLayoutParams(param);
        iconBtn.setPadding(left, top, right, bottom);
        if (mContainerLayout != null) {
            mContainerLayout.addView(iconBtn);
            mBtns.remove(iconBtn);
        } else {
            mBtns.add(iconBtn);
        }
        return iconBtn;
    }
    /**
     * Wraps a view built by the caller. Its existing layout params are replaced with wrap-content
     * width, full height, and a left margin of the circle padding scaled on X.
     */
    public View addView(View addView) {
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        param.setMargins(Global.var.scale.margin().scaleX(getDimeson(R.dimen.button_circle_padding)),
                0, 0, 0);
        param.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        addView.setLayoutParams(param);
        // Queues the view first and removes it again after attaching, so it stays in mBtns only
        // when the row is null.
        mBtns.add(addView);
        if (mContainerLayout != null) {
            mContainerLayout.addView(addView);
            mBtns.remove(addView);
        }
        return addView;
    }

    /**
     * Icon button whose width comes from the dimension resource width_id instead of the circular
     * width. As with the top buttons, the spacing is a right margin.
     */
    public ColorFiltImageView addTopBtnByWidth(int imgId, int width_id) {
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Top margin plus a right margin and no left margin, so the gap falls after this button
        // rather than before it.
        param.setMargins(0, Global.var.scale.margin().scaleX(getDimeson(R.dimen.button_top_margin_top)),
                Global.var.scale.margin().scaleX(getDimeson(R.dimen.button_circle_padding)), 0);
        param.width = AutoUtils.getSizePercentWidthPx(getDimeson(width_id));
        param.height = AutoUtils.getSizePercentHeightPx(getDimeson(R.dimen.button_circular_big_h));
        param.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        ColorFiltImageView iconBtn = new ColorFiltImageView(mContainerLayout.getContext());
        iconBtn.setImageResource(imgId);
        SkinResourcesUtils.setImageResource(iconBtn, imgId);
        iconBtn.setLayoutParams(param);
        if (mContainerLayout != null) {
            mContainerLayout.addView(iconBtn);
            mBtns.remove(iconBtn);
        } else {
            mBtns.add(iconBtn);
        }
        return iconBtn;
    }

    /**
     * pre replaces the dimension-based left margin and is a design value scaled on X. For example,
     * pre 20 puts scaleX(20) pixels left of the icon, while the icon keeps the big circular size.
     * The image is set only through SkinResourcesUtils.
     */
    public ColorFiltImageView addButton(int imageRsId, int pre) {
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        param.setMargins(Global.var.scale.margin().scaleX(pre),
                Global.var.scale.margin().scaleX(getDimeson(R.dimen.button_top_margin_top)), 0, 0);
        param.width = AutoUtils.getSizePercentWidthPx(getDimeson(R.dimen.button_circular_big_w));
        param.height = AutoUtils.getSizePercentHeightPx(getDimeson(R.dimen.button_circular_big_h));
        param.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        ColorFiltImageView iconBtn = new ColorFiltImageView(mContainerLayout.getContext());
        SkinResourcesUtils.setImageResource(iconBtn, imageRsId);
        iconBtn.setLayoutParams(param);
        if (mContainerLayout != null) {
            mContainerLayout.addView(iconBtn);
            mBtns.remove(iconBtn);
        } else {
            mBtns.add(iconBtn);
        }
        return iconBtn;
    }

    /**
     * A plain ImageView variant with the same size as addButton, but its spacing is on the right.
     */
    public ImageView addTopButton(int imageRsId) {
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        param.setMargins(0, Global.var.scale.margin().scaleX(getDimeson(R.dimen.button_top_margin_top)),
                Global.var.scale.margin().scaleX(getDimeson(R.dimen.button_circle_padding)), 0);
        param.width = AutoUtils.getSizePercentWidthPx(getDimeson(R.dimen.button_circular_big_w));
        param.height = AutoUtils.getSizePercentHeightPx(getDimeson(R.dimen.button_circular_big_h));
        param.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        ImageView iconBtn = new ImageView(mContainerLayout.getContext());
        iconBtn.setImageResource(imageRsId);
        SkinResourcesUtils.setImageResource(iconBtn, imageRsId);
        iconBtn.setLayoutParams(param);
        if (mContainerLayout != null) {
            mContainerLayout.addView(iconBtn);
            mBtns.remove(iconBtn);
        } else {
            mBtns.add(iconBtn);
        }
        return iconBtn;
    }

    /**
     * Same as addTopButton(int), except that pre, scaled on X, becomes the right margin instead of
     * the circle padding.
     */
    public ImageView addTopButton(int imageRsId, int pre) {
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        param.setMargins(0, Global.var.scale.margin().scaleX(getDimeson(R.dimen.button_top_margin_top)),
                Global.var.scale.margin().scaleX(pre), 0);
        param.width = AutoUtils.getSizePercentWidthPx(getDimeson(R.dimen.button_circular_big_w));
        param.height = AutoUtils.getSizePercentHeightPx(getDimeson(R.dimen.button_circular_big_h));
        param.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        ImageView iconBtn = new ImageView(mContainerLayout.getContext());
        iconBtn.setImageResource(imageRsId);
        SkinResourcesUtils.setImageResource(iconBtn, imageRsId);
        iconBtn.setLayoutParams(param);
        if (mContainerLayout != null) {
            mContainerLayout.addView(iconBtn);
            mBtns.remove(iconBtn);
        } else {
            mBtns.add(iconBtn);
        }
        return iconBtn;
    }

    /**
     * Same layout as addTopButton, but it builds a SelectedCircleBtn.
     */
    public SelectedCircleBtn addTopRightButton(int imageRsId) {
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        param.setMargins(0, Global.var.scale.margin().scaleX(getDimeson(R.dimen.button_top_margin_top)),
                Global.var.scale.margin().scaleX(getDimeson(R.dimen.button_circle_padding)), 0);
        param.width = AutoUtils.getSizePercentWidthPx(getDimeson(R.dimen.button_circular_big_w));
        param.height = AutoUtils.getSizePercentHeightPx(getDimeson(R.dimen.button_circular_big_h));
        param.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        SelectedCircleBtn iconBtn = new SelectedCircleBtn(mContainerLayout.getContext());
        iconBtn.setImageResource(imageRsId);
        SkinResourcesUtils.setImageResource(iconBtn, imageRsId);
        iconBtn.setLayoutParams(param);
        if (mContainerLayout != null) {
            mContainerLayout.addView(iconBtn);
            mBtns.remove(iconBtn);
        } else {
            mBtns.add(iconBtn);
        }
        return iconBtn;
    }
    /**
     * pre, scaled on X, gives the right margin; everything else matches addTopRightButton(int).
     */
    public SelectedCircleBtn addTopRightButton(int imageRsId, int pre) {
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        param.setMargins(0, Global.var.scale.margin().scaleX(getDimeson(R.dimen.button_top_margin_top)),
                Global.var.scale.margin().scaleX(pre), 0);
        param.width = AutoUtils.getSizePercentWidthPx(getDimeson(R.dimen.button_circular_big_w));
        param.height = AutoUtils.getSizePercentHeightPx(getDimeson(R.dimen.button_circular_big_h));
        param.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        SelectedCircleBtn iconBtn = new SelectedCircleBtn(mContainerLayout.getContext());
        iconBtn.setImageResource(imageRsId);
        SkinResourcesUtils.setImageResource(iconBtn, imageRsId);
        iconBtn.setLayoutParams(param);
        if (mContainerLayout != null) {
            mContainerLayout.addView(iconBtn);
            mBtns.remove(iconBtn);
        } else {
            mBtns.add(iconBtn);
        }
        return iconBtn;
    }

    /**
     * Static params of 42 by 42 design units. Both sides use scaleX, so the box stays square.
     * Margins are left 17 and right 24 scaled on X, and bottom 17 scaled on Y. addImageBtn(int)
     * uses these.
     */
    public static  LinearLayout.LayoutParams getImageLayoutParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Global.var.scale.size().scaleX(42),Global.var.scale.size().scaleX(42));
        params.setMargins(Global.var.scale.margin().scaleX(17), 0, Global.var.scale.margin().scaleX(24), Global.var.scale.margin().scaleY(17));
        params.gravity = Gravity.CENTER;
        return params;
    }

    /**
     * Full-height, wrap-width params. The WRAP_CONTENT height from the constructor is overwritten
     * with MATCH_PARENT.
     */
    private LinearLayout.LayoutParams getSpinnerLayoutParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        params.height = LinearLayout.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        return params;
    }

    /**
     * Params from button_top_rect_h for both sides, with width converted by the width-based and
     * height by the height-based AutoUtils size method. When AutoUtils.isAdjust() is true the left
     * margin is 10 design units, otherwise 20. The top margin is the caller's value scaled on Y.
     */
    private  LinearLayout.LayoutParams getImageLayoutParams(int top) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                AutoUtils.getSizePercentWidthPx(getDimeson(R.dimen.button_top_rect_h)),
                AutoUtils.getSizePercentHeightPx(getDimeson(R.dimen.button_top_rect_h)));
        if (AutoUtils.isAdjust()) {
            params.setMargins(Global.var.scale.margin().scaleX(10), Global.var.scale.margin().scaleY(top), 0, 0);
        } else {
            params.setMargins(Global.var.scale.margin().scaleX(20), Global.var.scale.margin().scaleY(top), 0, 0);
        }
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        return params;
    }

    /**
     * Same size and left-margin rule as getImageLayoutParams(int), but with no top margin and
     * centred gravity.
     */
    private LinearLayout.LayoutParams getImageLayoutCenterParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                AutoUtils.getSizePercentWidthPx(getDimeson(R.dimen.button_top_rect_h)),
                AutoUtils.getSizePercentHeightPx(getDimeson(R.dimen.button_top_rect_h)));
        if (AutoUtils.isAdjust()) {
            params.setMargins(Global.var.scale.margin().scaleX(10), 0, 0, 0);
        } else {
            params.setMargins(Global.var.scale.margin().scaleX(20), 0, 0, 0);
        }
        params.gravity = Gravity.CENTER;
        return params;
    }

    /**
     * Shared by the text buttons and two of the spinners: wrap-content width, height of
     * button_top_rect_h, and a left margin of 10 or 20 units depending on AutoUtils.isAdjust().
     */
    private LinearLayout.LayoutParams getRectLayoutParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (AutoUtils.isAdjust()) {
            params.setMargins(Global.var.scale.margin().scaleX(10), 0, 0, 0);
        } else {
            params.setMargins(Global.var.scale.margin().scaleX(20), 0, 0, 0);
        }
        params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        params.height = AutoUtils.getSizePercentHeightPx(getDimeson(R.dimen.button_top_rect_h));
        params.gravity = Gravity.CENTER;
        return params;
    }

    /**
     * Static params with a fixed width of 83 design units scaled on X, full height and no margins.
     */
    public static LinearLayout.LayoutParams getImageLayoutParamsNoMargin() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Global.var.scale.size().scaleX(83), ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        return params;
    }

    /**
     * Single-line text button using the top-right text colour, the common white transparent
     * background and the rect params.
     */
    public TextView addLongerButton(String text) {
        TextView longerBtn = new TextView(mContainerLayout.getContext());
        longerBtn.setGravity(Gravity.CENTER);
        longerBtn.setTextColor(SkinResourcesUtils.getColor(R.color.ls_top_right_button_text_color));
        longerBtn.setText(text);
        longerBtn.setMaxLines(1);
        // The minimum width keeps short labels at least as wide as button_top_rect_minWith;
        // padding comes from the left and right padding dimensions.
        longerBtn.setMinWidth(UIUtils.getDimensonX(mContainerLayout.getContext(), R.dimen.button_top_rect_minWith));
        longerBtn.setPadding(
                UIUtils.getDimensonX(mContainerLayout.getContext(), R.dimen.button_top_rect_padding_left),
                0,
                UIUtils.getDimensonX(mContainerLayout.getContext(), R.dimen.button_top_rect_padding_right),
                0);
        SkinResourcesUtils.setBackground(longerBtn, R.drawable.bg_button_common_white_transparent);
        longerBtn.setTypeface(UIUtils.typeface);
        // Font size is text_top_button_font scaled on Y and applied as pixels.
        longerBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, Global.var.scale.font().scaleY(getDimeson(R.dimen.text_top_button_font)));
        LinearLayout.LayoutParams params = getRectLayoutParams();
        longerBtn.setLayoutParams(params);
        if (mContainerLayout != null) {
            mContainerLayout.addView(longerBtn);
            mBtns.remove(longerBtn);
        } else {
            mBtns.add(longerBtn);
        }
        return longerBtn;
    }


    /**
     * A drawable of 0 selects the default white transparent background; any other id is used as
     * given.
     */
    public TextView addLongerButton(String text,int drawable) {

        TextView longerBtn = new TextView(mContainerLayout.getContext());
        longerBtn.setGravity(Gravity.CENTER);
        longerBtn.setTextColor(SkinResourcesUtils.getColor(R.color.ls_top_right_button_text_color));
        longerBtn.setText(text);
        longerBtn.setMaxLines(1);
        longerBtn.setMinWidth(UIUtils.getDimensonX(mContainerLayout.getContext(), R.dimen.button_top_rect_minWith));
        longerBtn.setPadding(
                UIUtils.getDimensonX(mContainerLayout.getContext(), R.dimen.button_top_rect_padding_left),
                0,
                UIUtils.getDimensonX(mContainerLayout.getContext(), R.dimen.button_top_rect_padding_right),
                0);

        SkinResourcesUtils.setBackground(longerBtn, drawable == 0 ? R.drawable.bg_button_common_white_transparent : drawable);

        longerBtn.setTypeface(UIUtils.typeface);
        longerBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, Global.var.scale.font().scaleY(getDimeson(R.dimen.text_top_button_font)));
        LinearLayout.LayoutParams params = getRectLayoutParams();
        longerBtn.setLayoutParams(params);
        if (mContainerLayout != null) {
            mContainerLayout.addView(longerBtn);
            mBtns.remove(longerBtn);
        } else {
            mBtns.add(longerBtn);
        }
        return longerBtn;
    }

    /**
     * The background comes from drawable2; 0 selects the default white transparent one.
     */
    public TextView addLongerButton(String text,int drawable1, int drawable2) {

        TextView longerBtn = new TextView(mContainerLayout.getContext());
        longerBtn.setGravity(Gravity.CENTER);
        longerBtn.setTextColor(SkinResourcesUtils.getColor(R.color.ls_top_right_button_text_color));
        longerBtn.setText(text);
        longerBtn.setMaxLines(1);
        longerBtn.setMinWidth(UIUtils.getDimensonX(mContainerLayout.getContext(), R.dimen.button_top_rect_minWith));
        longerBtn.setPadding(
                UIUtils.getDimensonX(mContainerLayout.getContext(), R.dimen.button_top_rect_padding_left),
                0,
                UIUtils.getDimensonX(mContainerLayout.getContext(), R.dimen.button_top_rect_padding_right),
                0);
        SkinResourcesUtils.setBackground(longerBtn, drawable2 == 0 ? R.drawable.bg_button_common_white_transparent : drawable2);

        longerBtn.setTypeface(UIUtils.typeface);
        longerBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, Global.var.scale.font().scaleY(getDimeson(R.dimen.text_top_button_font)));
        LinearLayout.LayoutParams params = getRectLayoutParams();
        longerBtn.setLayoutParams(params);
        if (mContainerLayout != null) {
            mContainerLayout.addView(longerBtn);
            mBtns.remove(longerBtn);
        } else {
            mBtns.add(longerBtn);
        }
        return longerBtn;
    }

    /**
     * Button with black text and 10 design units of horizontal padding on each side. A non-zero
     * drawable becomes the background. With 0, the button gets
     * SkinResourcesUtils.setBackgroundTheme with a scaleY(45) value instead.
     */
    public TextView addTipButton(String text,int res ,int drawable) {

        TextView longerBtn = new TextView(mContainerLayout.getContext());
        longerBtn.setGravity(Gravity.CENTER);
        longerBtn.setTextColor(SkinResourcesUtils.getColor(R.color.ls_color_black));
        longerBtn.setText(text);
        longerBtn.setMaxLines(1);
        longerBtn.setPadding(
                Global.var.scale.padding().scaleX(10),
                0,Global.var.scale.padding().scaleX(10), 0);
        if(drawable!=0){
            SkinResourcesUtils.setBackground(longerBtn, drawable);
        }else{
            SkinResourcesUtils.setBackgroundTheme(longerBtn, Global.var.scale.size().scaleY(45));
        }


        longerBtn.setTypeface(UIUtils.typeface);
        longerBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, Global.var.scale.font().scaleY(getDimeson(R.dimen.text_top_button_font)));
        LinearLayout.LayoutParams params = getRectLayoutParams();
        longerBtn.setLayoutParams(params);
        if (mContainerLayout != null) {
            mContainerLayout.addView(longerBtn);
            mBtns.remove(longerBtn);
        } else {
            mBtns.add(longerBtn);
        }
        return longerBtn;
    }

    /**
     * ColorFiltButton version of addLongerButton with the fixed common white transparent
     * background.
     */
    public ColorFiltButton addLongerBtn(String text,int drawable) {
        ColorFiltButton longerBtn = new ColorFiltButton(mContainerLayout.getContext());
        longerBtn.setGravity(Gravity.CENTER);
        longerBtn.setTextColor(SkinResourcesUtils.getColor(R.color.ls_top_right_button_text_color));
        longerBtn.setText(text);
        longerBtn.setMaxLines(1);
        longerBtn.setMinWidth(UIUtils.getDimensonX(mContainerLayout.getContext(), R.dimen.button_top_rect_minWith));
        longerBtn.setPadding(
                UIUtils.getDimensonX(mContainerLayout.getContext(), R.dimen.button_top_rect_padding_left),
                0,
                UIUtils.getDimensonX(mContainerLayout.getContext(), R.dimen.button_top_rect_padding_right),
                0);
        SkinResourcesUtils.setBackground(longerBtn, R.drawable.bg_button_common_white_transparent);

        longerBtn.setTypeface(UIUtils.typeface);
        longerBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, Global.var.scale.font().scaleY(getDimeson(R.dimen.text_top_button_font)));

        LinearLayout.LayoutParams params = getRectLayoutParams();
        longerBtn.setLayoutParams(params);
        if (mContainerLayout != null) {
            mContainerLayout.addView(longerBtn);
            mBtns.remove(longerBtn);
        } else {
            mBtns.add(longerBtn);
        }
        return longerBtn;
    }
    /**
     * Uses default background and text colour with horizontal padding of 12 design units.
     */
    public ColorFiltButton addLongerBtn(String text) {

       return addLongerBtn(text,R.drawable.bg_button_common_white_transparent,R.color.ls_top_right_button_text_color,12);
    }

    /**
     * Horizontal padding of 16 design units.
     */
    public ColorFiltButton addLongerBtn(String text,int drawable,int textcolor) {
        return addLongerBtn(text,drawable,textcolor,16);
    }

    /**
     * drawable and textcolor are resource ids, and each falls back to its default when 0. pre is
     * the horizontal padding in design units on both sides. For example, addLongerBtn(text) passes
     * 12, which gives scaleX(12) pixels left and right.
     */
    public ColorFiltButton addLongerBtn(String text,int drawable,int textcolor,int pre) {
        ColorFiltButton longerBtn = new ColorFiltButton(mContainerLayout.getContext());
        longerBtn.setGravity(Gravity.CENTER);
        longerBtn.setTextColor(SkinResourcesUtils.getColor(textcolor == 0?R.color.ls_top_right_button_text_color:textcolor));
        longerBtn.setText(text);
        longerBtn.setMaxLines(1);
        longerBtn.setMinWidth(UIUtils.getDimensonX(mContainerLayout.getContext(), R.dimen.button_top_rect_minWith));
        longerBtn.setPadding(
                Global.var.scale.padding().scaleX(pre),
                0,
                Global.var.scale.padding().scaleX(pre),
                0);
        SkinResourcesUtils.setBackground(longerBtn, drawable == 0?R.drawable.bg_button_common_white_transparent:drawable);

        longerBtn.setTypeface(UIUtils.typeface);
        longerBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, Global.var.scale.font().scaleY(getDimeson(R.dimen.text_top_button_font)));

        LinearLayout.LayoutParams params = getRectLayoutParams();
        longerBtn.setLayoutParams(params);
        if (mContainerLayout != null) {
            mContainerLayout.addView(longerBtn);
            mBtns.remove(longerBtn);
        } else {
            mBtns.add(longerBtn);
        }
        return longerBtn;
    }

    /**
     * Secondary style with top and bottom margins of 16, a right margin of 0 and the caller's left
     * margin.
     */
    public ColorFiltButton addSecondaryLongerBtn(String name, int left) {
        return addSecondaryLongerBtn(name, left, 16, 0, 16);
    }
    /**
     * Resolves the theme colour here because the long overload passes its colour straight to
     * setTextColor. The height is the dimension id button_circular_c_h, and minWidth 0 selects the
     * 84-unit default.
     */
    public ColorFiltButton addSecondaryLongerBtn(String name, int left, int top, int right, int bottom) {
        return addLongerBtn(name,R.drawable.shape_secondary_btn_bg,
                SkinResourcesUtils.getColor(R.color.ls_color_theme),R.dimen.button_circular_c_h,left, top, right, bottom,0);
    }
    /**
     * Unlike the four-argument overload, colorId must be a resolved colour value, not a resource
     * id, and height must be a dimension resource id. Margins are design units, scaled on X for
     * left and right and on Y for top and bottom.
     */
    public ColorFiltButton addLongerBtn(String name, int resId, int colorId,int height, int left, int top, int right, int bottom,int minWidth) {
        ColorFiltButton longerBtn = new ColorFiltButton(mContainerLayout.getContext());
        longerBtn.setGravity(Gravity.CENTER);
        longerBtn.setTextColor(colorId);
        longerBtn.setText(name);
        longerBtn.setMaxLines(1);
        // 0 selects the default minimum width. For example, minWidth 0 gives scaleX(84) pixels,
        // while minWidth 120 gives scaleX(120).
        longerBtn.setMinWidth(Global.var.scale.size().scaleX(minWidth == 0?84:minWidth));
        longerBtn.setPadding(
                Global.var.scale.padding().scaleX(16),
                0,
                Global.var.scale.padding().scaleX(16),
                0);
        SkinResourcesUtils.setBackground(longerBtn, resId);

        longerBtn.setTypeface(UIUtils.typeface);
        longerBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, Global.var.scale.font().scaleY(getDimeson(R.dimen.font_text_t5)));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(Global.var.scale.margin().scaleX(left), Global.var.scale.margin().scaleY(top), Global.var.scale.margin().scaleX(right), Global.var.scale.margin().scaleY(bottom));
        params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        // The height dimension is read in pixels by getDimeson and then passed through scaleY.
        params.height = Global.var.scale.size().scaleY(getDimeson(height));
        params.gravity = Gravity.CENTER;
        longerBtn.setLayoutParams(params);
        if (mContainerLayout != null) {
            mContainerLayout.addView(longerBtn);
            mBtns.remove(longerBtn);
        } else {
            mBtns.add(longerBtn);
        }
        return longerBtn;
    }

    /**
     * Builds a composite button: a LinearLayout, horizontal by default, holding a 50-unit icon
     * followed by a grey single-line label. The method returns the outer layout.
     */
    public View addBtnWithLeftImage(String text,Drawable image) {

        LinearLayout layout = new LinearLayout(mContainerLayout.getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                AutoUtils.getSizePercentHeightPx(50));
        // A top margin of 23 and a right margin of 10, converted with the AutoUtils position
        // helpers.
        layoutParams.topMargin = AutoUtils.getPosPercentHeightPx(23);
        layoutParams.rightMargin = AutoUtils.getPosPercentWidthPx(10);
        layout.setLayoutParams(layoutParams);
        layout.setGravity(Gravity.CENTER_VERTICAL);

        ImageView imageView = new ImageView(mContainerLayout.getContext());
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
                AutoUtils.getSizePercentWidthPx(50),
                AutoUtils.getSizePercentHeightPx(50));
        // 16 units of left spacing before the icon. The drawable is fitted and centred inside its
        // 50-by-50 box.
        imageParams.leftMargin = AutoUtils.getPosPercentWidthPx(16);
        imageParams.gravity = Gravity.CENTER;
        imageView.setLayoutParams(imageParams);
        imageView.setImageDrawable(image);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        layout.addView(imageView);

        TextView textView = new TextView(mContainerLayout.getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(SkinResourcesUtils.getColor(R.color.ls_color_gray));
        textView.setText(text);
        textView.setMaxLines(1);
        textView.setPadding(
                Global.var.scale.padding().scaleX(4),
                0,
                Global.var.scale.padding().scaleX(10),
                0);
        textView.setTypeface(UIUtils.typeface);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Global.var.scale.font().scaleY(getDimeson(R.dimen.font_text_t4)));
        layout.addView(textView);

        // The whole composite is what gets attached or queued, never its inner views.
        if (mContainerLayout != null) {
            mContainerLayout.addView(layout);
            mBtns.remove(layout);
        } else {
            mBtns.add(layout);
        }
        return layout;
    }

    /**
     * Full-width params 70 units high, with dialog label margins above and below and
     * activity_padding3 on both sides.
     */
    private LinearLayout.LayoutParams getMatchLayoutParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                AutoUtils.getSizePercentHeightPx(70));
        params.topMargin = AutoUtils.getPosPercentHeightPx(getDimeson(R.dimen.dialog_content_label_top_bottom_margin));
        params.leftMargin = AutoUtils.getPosPercentWidthPx(getDimeson(R.dimen.activity_padding3));
        params.rightMargin = AutoUtils.getPosPercentWidthPx(getDimeson(R.dimen.activity_padding3));
        params.bottomMargin = AutoUtils.getPosPercentHeightPx(getDimeson(R.dimen.dialog_content_label_top_bottom_margin));
        params.gravity = Gravity.CENTER;
        return params;
    }

    /**
     * With a null listener this falls back to addLongerBtn(text, drawable), which applies its own
     * fixed background. Otherwise the listener sets the common white transparent background as a
     * theme background.
     */
    public ColorFiltButton addLongerBtnWithTheme(ISetSkinListener setSkinListener, String text,int drawable) {
        if(setSkinListener == null){
            return addLongerBtn(text,drawable);
        }
        ColorFiltButton longerBtn = new ColorFiltButton(mContainerLayout.getContext());
        longerBtn.setGravity(Gravity.CENTER);
        longerBtn.setTextColor(SkinResourcesUtils.getColor(R.color.ls_top_right_button_text_color));
        longerBtn.setText(text);
        longerBtn.setMaxLines(1);
        longerBtn.setMinWidth(UIUtils.getDimensonX(mContainerLayout.getContext(), R.dimen.button_top_rect_minWith));
        longerBtn.setPadding(
                UIUtils.getDimensonX(mContainerLayout.getContext(), R.dimen.button_top_rect_padding_left),
                0,
                UIUtils.getDimensonX(mContainerLayout.getContext(), R.dimen.button_top_rect_padding_right),
                0);
        // The theme background goes through the listener instead of SkinResourcesUtils.
        setSkinListener.setThemeBackground(longerBtn, R.drawable.bg_button_common_white_transparent);
        longerBtn.setTypeface(UIUtils.typeface);
        longerBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, Global.var.scale.font().scaleY(getDimeson(R.dimen.text_top_button_font)));
        LinearLayout.LayoutParams params = getRectLayoutParams();
        longerBtn.setLayoutParams(params);
        if (mContainerLayout != null) {
            mContainerLayout.addView(longerBtn);
            mBtns.remove(longerBtn);
        } else {
            mBtns.add(longerBtn);
        }
        return longerBtn;
    }

    /**
     * Defaults to the non-highlighted style.
     */
    public ColorFiltButton addLongerBtnWithTheme(ISetSkinListener setSkinListener, String text) {
        return addLongerBtnWithTheme(setSkinListener, text, false);
    }

    /**
     * A null listener falls back to addLongerBtn(text), which pads by 12 design units instead of
     * the padding dimensions. setTextField true selects white text on bg_button_common; false
     * keeps the top-right text colour on the white transparent background.
     */
    public ColorFiltButton addLongerBtnWithTheme(ISetSkinListener setSkinListener, String text, boolean setTextField) {
        if(setSkinListener == null){
            return addLongerBtn(text);
        }
        ColorFiltButton longerBtn = new ColorFiltButton(mContainerLayout.getContext());
        longerBtn.setGravity(Gravity.CENTER);
        longerBtn.setTextColor(SkinResourcesUtils.getColor(setTextField?R.color.ls_color_white:R.color.ls_top_right_button_text_color));
        longerBtn.setText(text);
        longerBtn.setMaxLines(1);
        longerBtn.setMinWidth(UIUtils.getDimensonX(mContainerLayout.getContext(), R.dimen.button_top_rect_minWith));
        longerBtn.setPadding(
                UIUtils.getDimensonX(mContainerLayout.getContext(), R.dimen.button_top_rect_padding_left),
                0,
                UIUtils.getDimensonX(mContainerLayout.getContext(), R.dimen.button_top_rect_padding_right),
                0);
        setSkinListener.setThemeBackground(longerBtn,setTextField?R.drawable.bg_button_common:R.drawable.bg_button_common_white_transparent);
        longerBtn.setTypeface(UIUtils.typeface);
        longerBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, Global.var.scale.font().scaleY(getDimeson(R.dimen.text_top_button_font)));
        LinearLayout.LayoutParams params = getRectLayoutParams();
        longerBtn.setLayoutParams(params);
        if (mContainerLayout != null) {
            mContainerLayout.addView(longerBtn);
            mBtns.remove(longerBtn);
        } else {
            mBtns.add(longerBtn);
        }
        return longerBtn;
    }

    /**
     * Uses a default top margin of 10 design units.
     */
    public ColorFiltButton addImageBtn(ISetSkinListener setSkinListener,int id) {
       return addImageBtn(setSkinListener,id,10);
    }

    /**
     * The listener is used without a null check, so it must be non-null here, unlike in
     * addLongerBtnWithTheme. The theme drawable is the button's whole look; it has no text or
     * image of its own.
     */
    public ColorFiltButton addImageBtn(ISetSkinListener setSkinListener,int id,int top) {
        ColorFiltButton view = new ColorFiltButton(mContainerLayout.getContext());
        setSkinListener.setThemeBackground(view,id);
        view.setLayoutParams(getImageLayoutParams(top));
        if (mContainerLayout != null) {
            mContainerLayout.addView(view);
            mBtns.remove(view);
        } else {
            mBtns.add(view);
        }
        return view;
    }

    /**
     * Same as addImageBtn, but with the centred params and no top margin; the listener must be
     * non-null.
     */
    public ColorFiltButton addImageBtnCenter(ISetSkinListener setSkinListener,int id) {
        ColorFiltButton view = new ColorFiltButton(mContainerLayout.getContext());
        setSkinListener.setThemeBackground(view,id);
        view.setLayoutParams(getImageLayoutCenterParams());
        if (mContainerLayout != null) {
            mContainerLayout.addView(view);
            mBtns.remove(view);
        } else {
            mBtns.add(view);
        }
        return view;
    }

    /**
     * Uses the static 42-unit params and a skinned background drawable, with no listener involved.
     */
    public ColorFiltButton addImageBtn(int id) {
        ColorFiltButton view = new ColorFiltButton(mContainerLayout.getContext());
        view.setBackground(SkinResourcesUtils.getDrawable(id));
        view.setLayoutParams(getImageLayoutParams());
        if (mContainerLayout != null) {
            mContainerLayout.addView(view);
            mBtns.remove(view);
        } else {
            mBtns.add(view);
        }
        return view;
    }

    /**
     * Inflates a prepared layout and fills it in. A width of 0 keeps the layout's own width, and
     * any other value is scaled on X; the height is always 72 units scaled on Y. Unlike the other
     * add methods, it always adds to the row directly and never uses mBtns.
     */
    public View addLongerBtnImgWithDots(String name,int width,int backgroundId,int imgId){
        // With a null root the inflated root's layout attributes are not turned into params, so
        // the row's addView supplies default LinearLayout params.
        View layout = LayoutInflater.from(mContainerLayout.getContext()).inflate(R.layout.layout_longer_btn_img_with_dots, null, false);
        AutoRelativeLayout detailContainer =  layout.findViewById(R.id.detail_container);
        if(width != 0){
            detailContainer.getLayoutParams().width = Global.var.scale.size().scaleX(width);
        }
        detailContainer.getLayoutParams().height = Global.var.scale.size().scaleY(72);

        SkinResourcesUtils.setBackground(detailContainer,backgroundId == 0?R.drawable.bg_button_common_white_transparent:backgroundId);
        ImageView iv_icon = layout.findViewById(R.id.iv_icon);
        // An imgId of 0 hides the icon with GONE, so it takes no space; any other id shows it and
        // skins it.
        if(imgId != 0){
            iv_icon.setVisibility(View.VISIBLE);
            SkinResourcesUtils.setImageResource(iv_icon,imgId);
        }else{
            iv_icon.setVisibility(View.GONE);
        }
        TextView tv = layout.findViewById(R.id.longer_btn);
        tv.setText(name);
        tv.setMaxLines(1);
        tv.setTypeface(UIUtils.typeface);
        // With the Chinese language setting the font is text_top_button_font; any other language
        // uses text_button_name_mini_font. Both are scaled on Y and applied as pixels.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, Global.var.scale.font().scaleY(
                getDimeson(Global.setting.language == eLan.ch ? R.dimen.text_top_button_font : R.dimen.text_button_name_mini_font)));
        mContainerLayout.addView(layout);
        return layout;
    }
    /**
     * Default margins: left 0, top 16, right 10, bottom 16.
     */
    public ColorFiltButton addImageBtn(int id,int width,int height) {
        return addImageBtn(id,width,height,0,16,10,16);
    }

    /**
     * Width and height are design units scaled on X and Y respectively. The drawable id becomes
     * the background, and all four margins are scaled the same way.
     */
    public ColorFiltButton addImageBtn(int id,int width,int height,int left,int top,int right,int bottom) {
        ColorFiltButton view = new ColorFiltButton(mContainerLayout.getContext());
        view.setBackground(SkinResourcesUtils.getDrawable(id));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                Global.var.scale.size().scaleX(width),Global.var.scale.size().scaleY(height));
        params.setMargins(Global.var.scale.margin().scaleX(left), Global.var.scale.margin().scaleY(top), Global.var.scale.margin().scaleX(right), Global.var.scale.margin().scaleY(bottom));
        params.gravity = Gravity.CENTER;
        view.setLayoutParams(params);
        if (mContainerLayout != null) {
            mContainerLayout.addView(view);
            mBtns.remove(view);
        } else {
            mBtns.add(view);
        }
        return view;
    }
    /**
     * Pull-down button with white text and the calendar arrow drawable, which is passed to
     * setRightArrow along with 270. No layout params are set, so LinearLayout.addView supplies its
     * default ones.
     */
    public CustomPullDownButton addPullDownBtn(ISetSkinListener setSkinListener,String text) {
        CustomPullDownButton v = new CustomPullDownButton(mContainerLayout.getContext());
        v.setButtonText(text);
        v.setButtonStyle();
        v.setButtonEnabled(true);
        v.setRightArrow(SkinResourcesUtils.getDrawable(R.drawable.ls_task_calendar_arrow_left), 270);
        v.setButtonTextColor(SkinResourcesUtils.getColor(R.color.white));
        if (mContainerLayout != null) {
            mContainerLayout.addView(v);
            mBtns.remove(v);
        } else {
            mBtns.add(v);
        }
        return v;
    }
    /**
     * Spinner styled like a top button: wrap width, height of button_top_rect_h, left padding of 8
     * units, and a left margin from button_screen_left_right_margin. Its params are
     * AutoLinearLayout.LayoutParams.
     */
    public SheetMenuControllerView addSpinnerButton() {
        SheetMenuControllerView view = new SheetMenuControllerView(mContainerLayout.getContext());
        SkinResourcesUtils.setBackground(view, R.drawable.bg_button_common_white_transparent);
        view.setPadding(Global.var.scale.padding().scaleX(8), 0, 0, 0);
        AutoLinearLayout.LayoutParams layoutParams = new AutoLinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, AutoUtils.getSizePercentHeightPx(getDimeson(R.dimen.button_top_rect_h)));
        layoutParams.setMargins(Global.var.scale.margin().scaleX(getDimeson(R.dimen.button_screen_left_right_margin)), 0, 0, 0);
        layoutParams.gravity = Gravity.CENTER;
        view.setLayoutParams(layoutParams);

        if (mContainerLayout != null) {
            mContainerLayout.addView(view);
            mBtns.remove(view);
        } else {
            mBtns.add(view);
        }
        return view;
    }

    /**
     * Dialog variant with full-height, wrap-width params from getSpinnerLayoutParams. The
     * font_text_t6 resource id is passed to setTextSize.
     */
    public SheetMenuControllerView addSpinnerButtonDialog() {
        SheetMenuControllerView spinner = new SheetMenuControllerView(mContainerLayout.getContext());

        spinner.setTextSize(R.dimen.font_text_t6);
        SkinResourcesUtils.setBackground(spinner, R.drawable.bg_button_common_white_transparent);
        spinner.setLayoutParams(getSpinnerLayoutParams());

        if (mContainerLayout != null) {
            mContainerLayout.addView(spinner);
            mBtns.remove(spinner);
        } else {
            mBtns.add(spinner);
        }
        return spinner;
    }

    /**
     * Spinner with the same rect params and background as the text buttons.
     */
    public SheetMenuControllerView addSpinnerButton(int resourceId) {

        SheetMenuControllerView spinner = new SheetMenuControllerView(mContainerLayout.getContext());

        SkinResourcesUtils.setBackground(spinner, R.drawable.bg_button_common_white_transparent);

        spinner.setLayoutParams(getRectLayoutParams());

        if (mContainerLayout != null) {
            mContainerLayout.addView(spinner);
            mBtns.remove(spinner);
        } else {
            mBtns.add(spinner);
        }
        return spinner;
    }


    /**
     * The textSize argument is passed to setTextSize as given.
     */
    public SheetMenuControllerView addSpinnerButton(int resourceId,int textSize) {

        SheetMenuControllerView spinner = new SheetMenuControllerView(mContainerLayout.getContext());

        SkinResourcesUtils.setBackground(spinner, R.drawable.bg_button_common_white_transparent);

        spinner.setLayoutParams(getRectLayoutParams());
        spinner.setTextSize(textSize);

        if (mContainerLayout != null) {
            mContainerLayout.addView(spinner);
            mBtns.remove(spinner);
        } else {
            mBtns.add(spinner);
        }
        return spinner;
    }

    /**
     * Looks up tv_switch_on and tv_switch_off under the row; findViewById returns the first match,
     * so only the first switch of this kind is affected. It returns false when either is missing
     * and leaves currentCheckStatus untouched. On true, the flag and the colours follow the
     * argument without asking the listener.
     */
    public boolean resetSwitchViewStatus(boolean currentCheckStatus) {
        TextView tv_switch_on = mContainerLayout.findViewById(R.id.tv_switch_on);
        TextView tv_switch_off = mContainerLayout.findViewById(R.id.tv_switch_off);
        if (tv_switch_off == null || tv_switch_on == null) {
            return false;
        }
        // The flag is set before repainting, so the next click passes this value to canSwitch.
        this.currentCheckStatus = currentCheckStatus;
        onChangeSwitch(tv_switch_on, tv_switch_off, currentCheckStatus);
        return true;
    }

    /**
     * Builds the two-option text switch. It inflates include_select_lesson_header with no root,
     * attaches only its ll_select_lesson_switch_layout part, and sizes it like the circular
     * buttons. The listener goes into the shared field before initSwitchView wires the clicks.
     */
    public LinearLayout addSwitchView(String title, boolean initStatus, HeaderBtnBar.SwitchButtonChangeStatusListener buttonChangeStatusListener) {
        View view = LayoutInflater.from(mContainerLayout.getContext()).inflate(R.layout.include_select_lesson_header, null);
        LinearLayout switchLayout = view.findViewById(R.id.ll_select_lesson_switch_layout);
        TextView textView = view.findViewById(R.id.switch_title);
        textView.setText(title);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(Global.var.scale.margin().scaleX(getDimeson(R.dimen.button_screen_left_right_margin)), Global.var.scale.margin().scaleY(getDimeson(R.dimen.button_top_margin_top)), 0, 0);
        layoutParams.height = AutoUtils.getSizePercentHeightPx(getDimeson(R.dimen.button_circular_big_h));
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        switchLayout.setLayoutParams(layoutParams);
        // Same queue-then-dequeue pattern as addView(View).
        mBtns.add(switchLayout);
        if (mContainerLayout != null) {
            mContainerLayout.addView(switchLayout);
            mBtns.remove(switchLayout);
        }
        // SwitchButton reads this field rather than the parameter, so it must be set before the
        // first click.
        this.buttonChangeStatusListener = buttonChangeStatusListener;
        initSwitchView(view, initStatus);
        return switchLayout;
    }

    /**
     * Inflates layoutId with no root, gives it wrap width, full height and
     * list_two_label_top_bottom_margin on both sides, and returns it cast to the caller's type.
     * The cast is unchecked, so a wrong T fails with ClassCastException where the caller assigns
     * the result.
     */
    public <T extends View> T addCustomView(int layoutId) {
        View view = LayoutInflater.from(mContainerLayout.getContext()).inflate(layoutId, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(Global.var.scale.margin().scaleX(getDimeson(R.dimen.list_two_label_top_bottom_margin)), 0, Global.var.scale.margin().scaleX(getDimeson(R.dimen.list_two_label_top_bottom_margin)), 0);
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        view.setLayoutParams(layoutParams);
        mBtns.add(view);
        if (mContainerLayout != null) {
            mContainerLayout.addView(view);
            mBtns.remove(view);
        }

        return (T) view;
    }

    /**
     * Sets the shared flag, sizes both option texts by language, paints the starting state, and
     * makes both texts run the same toggle.
     */
    private void initSwitchView(View view, boolean initStatus) {
        currentCheckStatus = initStatus;
        TextView tv_switch_on = view.findViewById(R.id.tv_switch_on);
        // Chinese uses text_content_title_font and other languages font_text_t12, both through
        // fitFontSize and applied as pixels.
        tv_switch_on.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.fitFontSize(mContainerLayout.getContext(),
                Global.setting.language == eLan.ch ? R.dimen.text_content_title_font :  R.dimen.font_text_t12));
        TextView tv_switch_off = view.findViewById(R.id.tv_switch_off);
        tv_switch_off.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.fitFontSize(mContainerLayout.getContext(),Global.setting.language == eLan.ch ? R.dimen.text_content_title_font :  R.dimen.font_text_t12));
        currentCheckStatus = initStatus;
        onChangeSwitch(tv_switch_on, tv_switch_off, initStatus);
        // Either option toggles the switch, so tapping the already selected one flips it too. For
        // example, with initStatus true, a tap on tv_switch_on calls canSwitch(true, ...); on
        // success the flag becomes false and tv_switch_off shows as selected.
        tv_switch_on.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SwitchButton(tv_switch_on, tv_switch_off);
            }
        });
        tv_switch_off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SwitchButton(tv_switch_on, tv_switch_off);
            }
        });
    }

    /**
     * Plays the click sound first, even when no listener is set; without a listener nothing else
     * happens. The flag is flipped only inside onFinish and only on success. onSwitch then
     * receives the new value before the views are repainted.
     */
    private void SwitchButton(TextView tv_switch_on, TextView tv_switch_off) {
        SoundPoolUtil.getInstance(mContainerLayout.getContext()).play();
        if (buttonChangeStatusListener != null) {
            buttonChangeStatusListener.canSwitch(currentCheckStatus, new iAsyncCallListener() {
                @Override
                public void onFinish(boolean suc) {
                    if (suc) {
                        // The flip happens in the callback, so it may run after the click handler
                        // has returned if canSwitch finishes later.
                        currentCheckStatus = !currentCheckStatus;
                        buttonChangeStatusListener.onSwitch(currentCheckStatus);
                        onChangeSwitch(tv_switch_on, tv_switch_off, currentCheckStatus);
                    }
                }
            });

        }
    }

    /**
     * true selects tv_switch_on (selected shape, white text) and unselects tv_switch_off; false
     * does the reverse. The method only paints and never changes currentCheckStatus.
     */
    private void onChangeSwitch(TextView tv_switch_on, TextView tv_switch_off, boolean initStatus) {
        tv_switch_on.setBackground(SkinResourcesUtils.getDrawable(initStatus ? R.drawable.shape_switch_selected : R.drawable.shape_switch_unselected));
        tv_switch_on.setTextColor(SkinResourcesUtils.getColor(initStatus ? R.color.ls_color_white : R.color.ls_new_style_left_button_color));
        tv_switch_off.setBackground(SkinResourcesUtils.getDrawable(initStatus ? R.drawable.shape_switch_unselected : R.drawable.shape_switch_selected));
        tv_switch_off.setTextColor(SkinResourcesUtils.getColor(initStatus ? R.color.ls_new_style_left_button_color : R.color.ls_color_white));
    }

    /**
     * Reads a dimension in pixels through the row's context. getDimensionPixelOffset truncates any
     * fraction, and the call needs inflate() to have set the row.
     */
    public int getDimeson(int id) {
        return mContainerLayout.getContext().getResources().getDimensionPixelOffset(id);
    }
    /**
     * Icon-style switch from switch_layout: a single ColorFiltButton whose selected state picks an
     * on or off background. Unlike addSwitchView, the listener is captured by the click handler
     * rather than stored in the shared field, so several icon switches keep their own listeners.
     */
    public LinearLayout addSwitchView2(String title, boolean initStatus, HeaderBtnBar.SwitchButtonChangeStatusListener buttonChangeStatusListener) {
        View view = LayoutInflater.from(mContainerLayout.getContext()).inflate(R.layout.switch_layout, null);
        LinearLayout switchLayout = view.findViewById(R.id.ll_select_lesson_switch_layout);
        TextView textView = view.findViewById(R.id.switch_title);
        textView.setText(title);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(Global.var.scale.margin().scaleX(getDimeson(R.dimen.button_screen_left_right_margin)), Global.var.scale.margin().scaleY(getDimeson(R.dimen.button_top_margin_top)), 0, 0);
        layoutParams.height = AutoUtils.getSizePercentHeightPx(getDimeson(R.dimen.button_circular_big_h));
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        switchLayout.setLayoutParams(layoutParams);
        mBtns.add(switchLayout);
        if (mContainerLayout != null) {
            mContainerLayout.addView(switchLayout);
            mBtns.remove(switchLayout);
        }
        ColorFiltButton cion = view.findViewById(R.id.switch_icon);
        // The selection state stands for on; switchIconStatus paints it.
        cion.setSelected(initStatus);
        switchIconStatus(cion);
        cion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonChangeStatusListener != null) {
                    // canSwitch receives the shared currentCheckStatus, not the icon state. On
                    // success both the flag and the icon flip, and onSwitch gets the icon's
                    // mIsSelected after the change.
                    buttonChangeStatusListener.canSwitch(currentCheckStatus, new iAsyncCallListener() {
                        @Override
                        public void onFinish(boolean suc) {
                            if (suc) {
                                currentCheckStatus = !currentCheckStatus;
                                cion.setSelected(!cion.mIsSelected);
                                buttonChangeStatusListener.onSwitch(cion.mIsSelected);
                                switchIconStatus(cion);
                            }
                        }
                    });
                }

            }
        });
        return switchLayout;
    }

    /**
     * A selected icon shows swich_on_cion; otherwise it shows swich_off_cion.
     */
    private void switchIconStatus(ColorFiltButton iconBtn) {
        SkinResourcesUtils.setBackground(iconBtn, iconBtn.isSelected() ? R.drawable.swich_on_cion : R.drawable.swich_off_cion);
    }

    /**
     * Finds the first switch_icon under the row and returns false if there is none. Otherwise it
     * sets the icon's selection, repaints it and stores the value in the shared flag, without
     * asking the listener or calling onSwitch.
     */
    public boolean resetSwitchViewStatus2(boolean currentCheckStatus) {
        ColorFiltButton cion = mContainerLayout.findViewById(R.id.switch_icon);
        if (cion == null) {
            return false;
        }
        cion.setSelected(currentCheckStatus);
        switchIconStatus(cion);
        this.currentCheckStatus = currentCheckStatus;
        return true;

    }
}
