/*
 * Builds a reusable activity header on top of ResView. inflate first locates the right-hand button
 * row, the title text and the back button, then initTitle caches the outer container and hands off
 * to the subclass's inflateTitle. After that, the add* methods create buttons, icons, labels,
 * spinners or inflated layouts, size them through AutoUtils or the Global.var.scale scalers from
 * dimensions resolved against mContainer's resources, and append them to mRightContainer or to the
 * lazily found title container. Most of them end with resetTitlePadding, which acts only when
 * force-centering is on. inflate must run before any add* call, since they read mContainer or
 * mRightContainer.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.header;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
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
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.AntiShakeUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.eLan;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.utils.AutoUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFilterTextView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.SearchButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.SheetMenuControllerView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.drawable.DrawableFactory;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.ResView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.HeaderBaseBar;

/**
 * Subclasses supply inflateTitle, which runs from initTitle during inflate, after mContainer has
 * been looked up. The header views are public or protected fields, so callers and subclasses may
 * touch them directly as well as through the helpers.
 */
public abstract class ActivityHeaderBaseBar extends ResView {
    /**
     * Outer header view, found by id in checkHeaderNull. It is the source of the Context and
     * Resources used by most add* methods and by getDimeson, so it must be non-null before those
     * run.
     */
    private View mContainer;
    /**
     * Row that receives nearly every dynamically added control; removeBtn and showCoverTitle also
     * act on it. Assigned in inflate.
     */
    public LinearLayout mRightContainer;
    /**
     * Title view owned by the subclass. Nothing in this class assigns it; getMarginRight and
     * showCoverTitle read it.
     */
    protected View mTitleView;
    /**
     * Filled lazily by whichever method first needs it (getTitleContainer, resetTitlePadding,
     * setTitleContainerPadding or the addTitle* methods), always from the same view id.
     */
    public ViewGroup mTitleContainer;  // title容器
    public ColorFiltImageView mBackBtn;
    /**
     * View inflated from the header's ViewStub by addCoverTitleView. It stays null until then, and
     * showCoverTitle checks for that.
     */
    public View rlTitleCover;
    /**
     * Receives backPressed when the back button is clicked. A null listener makes the click do
     * nothing.
     */
    private iActivityHeaderViewListener mListener;
    protected TextView mTitleBar;
    /**
     * When true, each add that calls resetTitlePadding clears the title container's right padding.
     * The default false leaves that padding untouched.
     */
    private boolean mForceCenter = false;
    /**
     * No code in this class assigns this view, so addCenterTitle only updates it if a subclass
     * sets it.
     */
    protected TextView mCenterTitleTv;

    /**
     * Chooses between fixed portrait paddings and dimension-based landscape paddings and minimum
     * widths in the longer-button helpers.
     */
    private boolean isPortStyle;

    /**
     * Uses the standard header layout and takes the portrait flag from the global app setting.
     */
    public ActivityHeaderBaseBar() {
        super(R.layout.activityview_header_base);
        isPortStyle = Global.isPortraitApp();
    }

    /**
     * Uses the standard header layout. The portrait style comes from the argument rather than the
     * global setting.
     */
    public ActivityHeaderBaseBar(boolean isPortStyle) {
        super(R.layout.activityview_header_base);
        Global.isPortraitApp();
        this.isPortStyle = isPortStyle;
    }

    /**
     * isDialog picks the dialog variant of the header layout. The portrait style comes from the
     * argument, as in the one-flag constructor.
     */
    public ActivityHeaderBaseBar(boolean isPortStyle, boolean isDialog) {
        super(isDialog ? R.layout.activityview_header_base_dialog : R.layout.activityview_header_base);
        Global.isPortraitApp();
        this.isPortStyle = isPortStyle;
    }

    public void setViewListener(iActivityHeaderViewListener listener) {
        mListener = listener;
    }

    public void setForceCenter(boolean forceCenter) {
        this.mForceCenter = forceCenter;
    }

    /**
     * The order matters. The right container and title bar are bound first. initBackBtn then wires
     * the click handler. initTitle comes last, so the subclass's inflateTitle runs after
     * mContainer is cached.
     */
    public void inflate(View view) {
        super.inflate(view);
        mRightContainer = (LinearLayout) findView(R.id.header_base_right_container);
        mTitleBar = (TextView) findView(R.id.header_base_title_bar);
        initBackBtn();
        initTitle();

    }

    /**
     * The click handler reads mListener at click time, so setViewListener can be called before or
     * after inflate.
     */
    private void initBackBtn() {
        mBackBtn = (ColorFiltImageView) findView(R.id.header_base_btn);
        mBackBtn.setOnClickListener(v -> {
            // Clicks that the anti-shake check rejects are dropped before the listener is reached.
            // This guards against repeated backPressed calls from quick taps.
            if (AntiShakeUtils.isInvalidClick(v)) return;
            if (mListener != null) {
                mListener.backPressed();
            }
        });
    }

    /**
     * INVISIBLE keeps the button's space in the row, so the title does not shift. Compare
     * goneBackBtn, which collapses it.
     */
    public void hideBackBtn(boolean hide) {
        if (mBackBtn == null) return;
        mBackBtn.setVisibility(hide ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * GONE removes the button from layout, so the neighbouring title moves into its space. The
     * call does nothing before inflate, while mBackBtn is null.
     */
    public void goneBackBtn(boolean gone) {
        if (mBackBtn == null) {
            return;
        }
        mBackBtn.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    /**
     * 设置返回按钮图片
     *
     * @param res 图片资源id
     */
    public void setBackSrcImage(int res) {
        // Ignored until inflate has bound the back button. The image goes through the skin helper
        // so it follows skin changes.
        if (mBackBtn != null) {
            SkinResourcesUtils.setImageResource(mBackBtn, res);
        }
    }

    public LinearLayout getRightContainer() {
        return mRightContainer;
    }

    /**
     * 获取title容器
     */
    public ViewGroup getTitleContainer() {
        // Looks the view up on first call only and reuses the cached result afterwards. The first
        // call must come after inflate.
        if (mTitleContainer == null)
            mTitleContainer = (ViewGroup) findView(R.id.header_base_title_container);
        return mTitleContainer;
    }

    protected abstract void inflateTitle();

    protected void checkHeaderNull() {
        // Idempotent: it only looks up the container when it has not been cached. Both initTitle
        // and setContainBackgroundColor rely on it.
        if (mContainer == null)
            mContainer = (View) findView(R.id.header_base_container);
    }

    public void setContainBackground(Drawable color) {
        // Silently does nothing if mContainer was never found. setContainBackgroundColor, by
        // contrast, looks it up first.
        if (mContainer != null) {
            mContainer.setBackground(color);
        }
    }

    public void setContainBackgroundRes(int drawableId) {
        if (mContainer != null)
            mContainer.setBackgroundResource(drawableId);
    }

    /**
     * Runs checkHeaderNull first, so it also works when called before initTitle. It still requires
     * the container id to exist in the inflated layout.
     */
    public void setContainBackgroundColor(int color) {
        checkHeaderNull();
        mContainer.setBackgroundColor(color);
    }

    /**
     * Caches mContainer before calling inflateTitle, so subclass code inside inflateTitle can
     * already use mContainer.
     */
    public void initTitle() {
        checkHeaderNull();
        inflateTitle();
    }

    private void resetTitlePadding() {
        // With mForceCenter false this is a no-op. Every add* caller can therefore call it
        // unconditionally.
        if (!mForceCenter) return;
        if (mTitleContainer == null)
            mTitleContainer = (ViewGroup) findView(R.id.header_base_title_container);
        // Left, top and bottom paddings are read back and kept. Only the right padding is forced
        // to 0. For example, (24,8,24,8) becomes (24,8,0,8).
        int l = mTitleContainer.getPaddingLeft();
        int t = mTitleContainer.getPaddingTop();
        int b = mTitleContainer.getPaddingBottom();
        mTitleContainer.setPadding(l, t, 0, b);
    }

    public void setTitleContainerPadding(int l, int t, int r, int b) {
        if (mTitleContainer == null) {
            mTitleContainer = (ViewGroup) findView(R.id.header_base_title_container);
        }
        // Horizontal values go through the width-based position converter and vertical values
        // through the height-based one. The arguments are design units, not pixels.
        mTitleContainer.setPadding(AutoUtils.getPosPercentWidthPx(l), AutoUtils.getPosPercentHeightPx(t), AutoUtils.getPosPercentWidthPx(r), AutoUtils.getPosPercentHeightPx(b));
    }

    /**
     * 白色按钮
     *
     * @param resource 资源id
     */
    public ColorFiltImageView addButton(int resource) {
        // mContainer supplies the Context, so this fails if called before inflate.
        ColorFiltImageView imageView = new ColorFiltImageView(mContainer.getContext());
        // A resource of 0 or less leaves the image empty; the caller can set it later through the
        // returned view.
        if (resource > 0) {
            SkinResourcesUtils.setImageResource(imageView, resource);
        }
        // Width and height come from the big-circular-button dimensions, converted through
        // AutoUtils.
        AutoLinearLayout.LayoutParams params = new AutoLinearLayout.LayoutParams(
                AutoUtils.getSizePercentWidthPx(getDimeson(R.dimen.button_circular_big_w)), AutoUtils.getSizePercentHeightPx(getDimeson(R.dimen.button_circular_big_h)));
        // The left margin and top margin come from the screen-edge and top-margin dimensions,
        // passed through the margin scaler. The right and bottom margins are 0.
        params.setMargins(Global.var.scale.margin().scaleX(getDimeson(R.dimen.button_screen_left_right_margin)), Global.var.scale.margin().scaleY(getDimeson(R.dimen.button_top_margin_top)), 0, 0);
        imageView.setLayoutParams(params);
        mRightContainer.addView(imageView);
        resetTitlePadding();
        return imageView;
    }
    /**
     * 白色按钮
     *
     * @param resource 资源id
     * @param padding  上下左右 padding
     */
    public ColorFiltImageView addButtonRes(int resource, int padding) {
        // Delegates with the same padding on all four sides. For example, padding 10 gives
        // (10,10,10,10).
        return addButtonRes(resource, padding, padding, padding, padding);
    }
    /**
     * 白色按钮
     *
     * @param resource 资源id
     * @param l        左 padding
     * @param t        上 padding
     * @param r        右 padding
     * @param b        下 padding
     */
    public ColorFiltImageView addButtonRes(int resource, int l, int t, int r, int b) {
        // Unlike addButton, the image is set even for resource 0 or less. A white-transparent
        // button background is also applied.
        ColorFiltImageView imageView = new ColorFiltImageView(mContainer.getContext());
        SkinResourcesUtils.setImageResource(imageView, resource);
        AutoLinearLayout.LayoutParams params = new AutoLinearLayout.LayoutParams(
                AutoUtils.getSizePercentWidthPx(getDimeson(R.dimen.button_circular_big_w)), AutoUtils.getSizePercentHeightPx(getDimeson(R.dimen.button_circular_big_h)));
        // The top margin here uses the size scaler, not the margin scaler that addButton uses.
        params.setMargins(Global.var.scale.margin().scaleX(getDimeson(R.dimen.button_screen_left_right_margin)), Global.var.scale.size().scaleY(getDimeson(R.dimen.button_top_margin_top)), 0, 0);
        SkinResourcesUtils.setBackground(imageView, R.drawable.bg_button_common_white_transparent);
        imageView.setLayoutParams(params);
        // The padding values are raw pixels; they are not scaled.
        imageView.setPadding(l, t, r, b);
        mRightContainer.addView(imageView);
        resetTitlePadding();
        return imageView;
    }

    /**
     * 白色图标
     *
     * @param resource 资源id
     */
    public ColorFiltImageView addRes(int resource) {
        // Uses the smaller list-circle-button size, a fixed px_36 left margin, and vertical
        // centring in the row.
        ColorFiltImageView imageView = new ColorFiltImageView(mContainer.getContext());
        SkinResourcesUtils.setImageResource(imageView, resource);
        AutoLinearLayout.LayoutParams params = new AutoLinearLayout.LayoutParams(
                AutoUtils.getSizePercentWidthPx(getDimeson(R.dimen.list_circle_button_w)), AutoUtils.getSizePercentHeightPx(getDimeson(R.dimen.list_circle_button_h)));
        params.setMargins(Global.var.scale.margin().scaleX(getDimeson(R.dimen.px_36)), 0, 0, 0);
        params.gravity = Gravity.CENTER_VERTICAL;
        imageView.setLayoutParams(params);
        mRightContainer.addView(imageView);
        resetTitlePadding();
        return imageView;
    }

    /**
     * margineLeft and margineTop are dimension resource ids. Each is resolved with getDimeson and
     * then scaled, so a plain pixel count here would be treated as a resource id.
     */
    public ColorFiltImageView addRes(int resource, int margineLeft, int margineTop) {
        ColorFiltImageView imageView = new ColorFiltImageView(mContainer.getContext());
        SkinResourcesUtils.setImageResource(imageView, resource);
        AutoLinearLayout.LayoutParams params = new AutoLinearLayout.LayoutParams(
                AutoUtils.getSizePercentWidthPx(getDimeson(R.dimen.list_circle_button_w)), AutoUtils.getSizePercentHeightPx(getDimeson(R.dimen.list_circle_button_h)));
        params.setMargins(Global.var.scale.size().scaleY(getDimeson(margineLeft))
                , Global.var.scale.size().scaleY(getDimeson(margineTop))
                , 0, 0);
        imageView.setLayoutParams(params);
        mRightContainer.addView(imageView);
        resetTitlePadding();
        return imageView;
    }

    /**
     * 白色按钮(title上)
     *
     * @param resource 资源id
     */
    public ColorFiltImageView addTitleImageButton(int resource) {
        // Same as addButton, except the button goes into the title container with the small
        // circular size. Only a left margin is set.
        if (mTitleContainer == null)
            mTitleContainer = (ViewGroup) findView(R.id.header_base_title_container);
        ColorFiltImageView imageView = new ColorFiltImageView(mContainer.getContext());
        if (resource > 0) {
            SkinResourcesUtils.setImageResource(imageView, resource);
        }
        AutoLinearLayout.LayoutParams params = new AutoLinearLayout.LayoutParams(
                AutoUtils.getSizePercentWidthPx(getDimeson(R.dimen.button_circular_small_w)), AutoUtils.getSizePercentHeightPx(getDimeson(R.dimen.button_circular_small_h)));
        params.setMargins(Global.var.scale.margin().scaleX(getDimeson(R.dimen.button_screen_left_right_margin)), 0, 0, 0);
        imageView.setLayoutParams(params);
        mTitleContainer.addView(imageView);
        resetTitlePadding();
        return imageView;
    }


    /**
     * 白色按钮(title上)
     *
     * @param resource 资源id
     */
    public ColorFiltImageView addTitleImageButton(int resource, int width) {
        // The size is a fixed 44 design units in both directions. width becomes the right margin
        // through the margin scaler, and the width argument does not change the button's size.
        if (mTitleContainer == null)
            mTitleContainer = (ViewGroup) findView(R.id.header_base_title_container);
        ColorFiltImageView imageView = new ColorFiltImageView(mContainer.getContext());
        if (resource > 0) {
            SkinResourcesUtils.setImageResource(imageView, resource);
        }
        AutoLinearLayout.LayoutParams params = new AutoLinearLayout.LayoutParams(
                AutoUtils.getSizePercentWidthPx(44), AutoUtils.getSizePercentHeightPx(44));
        params.setMargins(Global.var.scale.margin().scaleX(getDimeson(R.dimen.button_screen_left_right_margin)), 0, Global.var.scale.margin().scaleX(width), 0);
        imageView.setLayoutParams(params);
        mTitleContainer.addView(imageView);
        resetTitlePadding();
        return imageView;
    }

    /**
     * 白色按钮
     *
     * @param resource 资源id
     */
    public ColorFiltImageView addButtonWithWidth(int resource, int width) {
        // width sets the button's width through the size scaler. The height still comes from the
        // big-circular-button dimension.
        ColorFiltImageView imageView = new ColorFiltImageView(mContainer.getContext());
        if (resource > 0) {
            SkinResourcesUtils.setImageResource(imageView, resource);
        }
        AutoLinearLayout.LayoutParams params = new AutoLinearLayout.LayoutParams(
                Global.var.scale.size().scaleX(width), AutoUtils.getSizePercentHeightPx(getDimeson(R.dimen.button_circular_big_h)));
        // The top margin comes from the header bottom-margin dimension and the right margin from
        // the circle-padding dimension. The left margin is 0.
        params.setMargins(0, AutoUtils.getPosPercentHeightPx(getDimeson(R.dimen.header_view_margin_bottom)),
                AutoUtils.getPosPercentWidthPx(getDimeson(R.dimen.button_circle_padding)), 0);
        imageView.setLayoutParams(params);
        mRightContainer.addView(imageView);
        resetTitlePadding();
        return imageView;
    }

    /**
     * 白色按钮
     *
     * @param resource 资源id
     */
    public ColorFiltImageView addButton(int resource, int width) {
        // The size is the big circular button, passed through Global.var.scale. width is the right
        // margin, not a size.
        ColorFiltImageView imageView = new ColorFiltImageView(mContainer.getContext());
        if (resource > 0) {
            SkinResourcesUtils.setImageResource(imageView, resource);
        }
        AutoLinearLayout.LayoutParams params = new AutoLinearLayout.LayoutParams(
                Global.var.scale.size().scaleX(getDimeson(R.dimen.button_circular_big_w)), Global.var.scale.size().scaleY(getDimeson(R.dimen.button_circular_big_h)));
        params.setMargins(0, Global.var.scale.margin().scaleY(getDimeson(R.dimen.header_view_margin_bottom)), Global.var.scale.margin().scaleX(width), 0);
        imageView.setLayoutParams(params);
        mRightContainer.addView(imageView);
        resetTitlePadding();
        return imageView;
    }

    /**
     * A positive resource is handed to setCancelSearch rather than set as an image. The layout is
     * the same as addButton(resource, width).
     */
    public SearchButton addSearchBtn(int resource, int width) {
        SearchButton imageView = new SearchButton(mContainer.getContext());
        if (resource > 0) {
            imageView.setCancelSearch(resource);
        }
        AutoLinearLayout.LayoutParams params = new AutoLinearLayout.LayoutParams(
                Global.var.scale.size().scaleX(getDimeson(R.dimen.button_circular_big_w)), Global.var.scale.size().scaleY(getDimeson(R.dimen.button_circular_big_h)));
        params.setMargins(0, Global.var.scale.margin().scaleY(getDimeson(R.dimen.header_view_margin_bottom)), Global.var.scale.margin().scaleX(width), 0);
        imageView.setLayoutParams(params);
        mRightContainer.addView(imageView);
        resetTitlePadding();
        return imageView;
    }

    /**
     * Same layout as addButton(resource, width), but with a plain ImageView. The right margin is
     * fixed to the circle-padding dimension.
     */
    public ImageView addTopButton(int resource) {
        ImageView imageView = new ImageView(mContainer.getContext());
        if (resource > 0) {
            SkinResourcesUtils.setImageResource(imageView, resource);
        }
        AutoLinearLayout.LayoutParams params = new AutoLinearLayout.LayoutParams(
                Global.var.scale.size().scaleX(getDimeson(R.dimen.button_circular_big_w)), Global.var.scale.size().scaleY(getDimeson(R.dimen.button_circular_big_h)));
        params.setMargins(0, Global.var.scale.margin().scaleY(getDimeson(R.dimen.header_view_margin_bottom)), Global.var.scale.margin().scaleX(getDimeson(R.dimen.button_circle_padding)), 0);
        imageView.setLayoutParams(params);
        mRightContainer.addView(imageView);
        resetTitlePadding();
        return imageView;
    }

    /**
     * 长按钮
     *
     * @param text       文字
     * @param pressBg   点击背景资源
     * @param textColor 文字颜色
     */
    public ColorFiltButton addLongerBtn(String text, int width, int pressBg, int textColor) {
        // Text and padding are set before the background. The skin background then draws behind
        // the padded text.
        ColorFiltButton tv = new ColorFiltButton(mRightContainer.getContext());
        tv.setGravity(Gravity.CENTER);
        // Zero means "use the default": textColor 0 falls back to the top-right button text
        // colour, and pressBg 0 falls back to the white-transparent background.
        int text_color = textColor == 0 ? R.color.ls_top_right_button_text_color : textColor;
        tv.setTextColor(SkinResourcesUtils.getColor(text_color));
        tv.setText(text);
        tv.setMaxLines(1);
        // Only the landscape style gets a minimum width. Portrait buttons wrap their text.
        if (!isPortStyle)
            tv.setMinWidth(UIUtils.getDimensonX(mRightContainer.getContext(), R.dimen.button_top_rect_minWith));
        // Portrait uses 20 design units on each side through the padding scaler. Landscape uses
        // the left and right padding dimensions converted by UIUtils.
        int p_l_r = isPortStyle ? Global.var.scale.padding().scaleX(20) : UIUtils.getDimensonX(mRightContainer.getContext(), R.dimen.button_top_rect_padding_left);
        int p_r_r = isPortStyle ? Global.var.scale.padding().scaleX(20) : UIUtils.getDimensonX(mRightContainer.getContext(), R.dimen.button_top_rect_padding_right);
        tv.setPadding(p_l_r, 0, p_r_r, 0);
        int bg = pressBg == 0 ? R.drawable.bg_button_common_white_transparent : pressBg;
        SkinResourcesUtils.setBackground(tv, bg);
        tv.setTypeface(UIUtils.typeface);
        // Chinese language settings use the top-button font dimension; every other language uses
        // the smaller mini-font dimension. The font scaler then converts the result to pixels.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, Global.var.scale.font().scaleY(getDimeson(Global.setting.language == eLan.ch ? R.dimen.text_top_button_font : R.dimen.text_button_name_mini_font)));
        // Shared rectangular params: wrap width, top-rect height, screen-edge left margin,
        // centred.
        LinearLayout.LayoutParams params = getRectLayoutParams();
        tv.setLayoutParams(params);
        mRightContainer.addView(tv);
        resetTitlePadding();
        return tv;
    }

    /**
     * 黑色边框长按钮
     *
     * @param text 文字
     */
    public ColorFiltButton addBlackFrameLongerBtn(String text) {
        ColorFiltButton tv = new ColorFiltButton(mRightContainer.getContext());
        tv.setGravity(Gravity.CENTER);
        // Turns on the view's click-alpha option and sets black text on a black-frame background.
        // The padding is a fixed 28 design units on both sides.
        tv.setClickAlpha20(true);
        tv.setTextColor(SkinResourcesUtils.getColor(R.color.ls_color_black));
        tv.setText(text);
        tv.setMaxLines(1);
        if (!isPortStyle)
            tv.setMinWidth(UIUtils.getDimensonX(mRightContainer.getContext(), R.dimen.button_top_rect_minWith));
        tv.setPadding(Global.var.scale.padding().scaleX(28), 0, Global.var.scale.padding().scaleX(28), 0);
        SkinResourcesUtils.setBackground(tv, R.drawable.bg_button_black_frame);
        tv.setTypeface(UIUtils.typeface);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, Global.var.scale.font().scaleY(getDimeson(Global.setting.language == eLan.ch ? R.dimen.text_top_button_font : R.dimen.text_button_name_mini_font)));
        LinearLayout.LayoutParams params = getRectLayoutParams();
        tv.setLayoutParams(params);
        mRightContainer.addView(tv);
        resetTitlePadding();
        return tv;
    }

    /**
     * 按钮
     *
     * @param text 文字
     */
    public ColorFiltButton addLongerBtn2(String text, int width, int pressBg) {
        // Text is right-aligned and vertically centred. The fixed width comes from the width
        // argument, which UIUtils.getDimensonX treats as a dimension resource id.
        ColorFiltButton tv = new ColorFiltButton(mRightContainer.getContext());
        tv.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        tv.setTextColor(SkinResourcesUtils.getColor(R.color.ls_top_right_button_text_color));
        tv.setText(text);
        tv.setMaxLines(1);
        tv.setWidth(UIUtils.getDimensonX(mRightContainer.getContext(), width));
        // Only right padding is applied, so the text keeps a 24-unit gap from the button's right
        // edge.
        tv.setPadding(0, 0, Global.var.scale.padding().scaleX(24), 0);
        int bg = pressBg == 0 ? R.drawable.bg_button_common_white_transparent : pressBg;
        SkinResourcesUtils.setBackground(tv, bg);
        tv.setTypeface(UIUtils.typeface);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, Global.var.scale.font().scaleY(getDimeson(Global.setting.language == eLan.ch ? R.dimen.text_top_button_font : R.dimen.text_button_name_mini_font)));
        LinearLayout.LayoutParams params = getRectLayoutParams();
        tv.setLayoutParams(params);
        mRightContainer.addView(tv);
        resetTitlePadding();
        return tv;
    }

    /**
     * The clock drawable is placed at the end of the text. backgroundColor is a drawable id
     * despite its name; 0 falls back to the white-transparent background.
     */
    public TextView addTimeTextButton(String text, int backgroundColor) {
        TextView tv = new TextView(mRightContainer.getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setMaxLines(1);
        if (!isPortStyle)
            tv.setMinWidth(UIUtils.getDimensonX(mRightContainer.getContext(), R.dimen.button_top_time_minWith));
        tv.setPadding(UIUtils.getDimensonX(mRightContainer.getContext(), R.dimen.constructure_middle_h), 0, UIUtils.getDimensonX(mRightContainer.getContext(), R.dimen.constructure_middle_h), 0);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, Global.var.scale.font().scaleY(getDimeson(Global.setting.language == eLan.ch ? R.dimen.text_top_button_font : R.dimen.text_button_name_mini_font)));
        LinearLayout.LayoutParams params = getRectLayoutParams();
        tv.setLayoutParams(params);
        tv.setTextColor(SkinResourcesUtils.getColor(R.color.ls_top_right_button_text_color));
        tv.setCompoundDrawablesWithIntrinsicBounds(null, null, SkinResourcesUtils.getDrawable(R.drawable.clock_in_time_down), null);
        int bg = backgroundColor == 0 ? R.drawable.bg_button_common_white_transparent : backgroundColor;
        SkinResourcesUtils.setBackground(tv, bg);
        mRightContainer.addView(tv);
        return tv;
    }

    /**
     * 按钮(title上)
     */
    public ColorFiltButton addTitleLongerBtn(String text) {
        // Defaults the right margin to 32 design units.
        return addTitleLongerBtn(text, 32);
    }

    /**
     * 按钮(title上)
     */
    public ColorFiltButton addTitleLongerBtn(String text, int width) {
        // Defaults bgColor to 0. The delegate then applies no background.
        return addTitleLongerBtn(text, width, 0);
    }

    /**
     * 按钮(title上)
     *
     * @param text     文字
     * @param width   margin right 宽度
     */
    public ColorFiltButton addTitleLongerBtn(String text, int width, int bgColor) {
        // width > 0 sets the title button's right margin. Because that margin already reserves
        // space, the title padding reset is skipped in that case. With width 0 or less,
        // resetTitlePadding runs.
        if (mTitleContainer == null)
            mTitleContainer = (ViewGroup) findView(R.id.header_base_title_container);
        ColorFiltButton tv = new ColorFiltButton(mTitleContainer.getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(SkinResourcesUtils.getColor(R.color.ls_new_color_theme));
        tv.setText(text);
        tv.setMaxLines(1);
        tv.setPadding(Global.var.scale.padding().scaleX(40), 0, Global.var.scale.padding().scaleX(0), 0);
        tv.setTypeface(UIUtils.typeface);
        // Clears any default button background, so only the theme-coloured text shows.
        tv.setBackground(null);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, Global.var.scale.font().scaleY(getDimeson(R.dimen.font_size_t2)));
        LinearLayout.LayoutParams params = getTitleLayoutParams();
        if (width > 0)
            params.rightMargin = AutoUtils.getPosPercentWidthPx(width);
        tv.setLayoutParams(params);
        mTitleContainer.addView(tv);
        if (width <= 0) resetTitlePadding();
        return tv;
    }

    public TextView addTitleLongerText(String text, int width) {
        if (mTitleContainer == null)
            mTitleContainer = (ViewGroup) findView(R.id.header_base_title_container);
        // Same placement rules as addTitleLongerBtn, but uses a text view with 20-unit padding on
        // both sides and the theme colour.
        ColorFilterTextView tv = new ColorFilterTextView(mTitleContainer.getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(SkinResourcesUtils.getColor(R.color.ls_color_theme));
        tv.setText(text);
        tv.setMaxLines(1);
        tv.setPadding(Global.var.scale.padding().scaleX(20), 0, Global.var.scale.padding().scaleX(20), 0);
        tv.setTypeface(UIUtils.typeface);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, Global.var.scale.font().scaleY(getDimeson(R.dimen.font_size_t2)));
        LinearLayout.LayoutParams params = getTitleLayoutParams();
        if (width > 0)
            params.rightMargin = AutoUtils.getPosPercentWidthPx(width);
        tv.setLayoutParams(params);
        mTitleContainer.addView(tv);
        if (width <= 0) resetTitlePadding();
        return tv;
    }

    /**
     * 按钮(title上)
     */
    public ColorFiltButton addTitleLongerBtn(String text, int bgColor, int topMargin, int leftMargin) {
        // Text is white on a solid round background, with a minimum width of 150 design units. The
        // view is built from mRightContainer's context but added to the title container.
        if (mTitleContainer == null)
            mTitleContainer = (ViewGroup) findView(R.id.header_base_title_container);
        ColorFiltButton tv = new ColorFiltButton(mRightContainer.getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(SkinResourcesUtils.getColor(R.color.ls_color_white));
        tv.setText(text);
        tv.setMaxLines(1);
        tv.setMinWidth(AutoUtils.getSizePercentWidthPx(150));
        tv.setPadding(Global.var.scale.padding().scaleX(20), 0, Global.var.scale.padding().scaleX(20), 0);
        // A bgColor of 0 is replaced with the solid-round drawable before it is applied.
        if (bgColor == 0) {
            bgColor = R.drawable.ls_qp_bg_btn_solid_round;
        }
        SkinResourcesUtils.setBackground(tv, bgColor);
        tv.setTypeface(UIUtils.typeface);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, Global.var.scale.font().scaleY(getDimeson(R.dimen.font_size_t2)));
        LinearLayout.LayoutParams params = getTitleLayoutParams();
        // topMargin and leftMargin are written as raw pixels and override the margins from
        // getTitleLayoutParams. No title padding reset happens here.
        params.topMargin = topMargin;
        params.leftMargin = leftMargin;
        tv.setLayoutParams(params);
        mTitleContainer.addView(tv);
        return tv;
    }

    /**
     * 移除按钮
     */
    public void removeBtn(View view) {
        // A null view is ignored. Removal only affects mRightContainer, so views added to the
        // title container are not removed here.
        if (view == null) return;
        mRightContainer.removeView(view);
        resetTitlePadding();
    }

    /**
     * 带点长按钮
     */
    public View addLongerBtnWithDots(String text) {
        // The text is taken from the inflated layout's button, and the inflated root is what gets
        // added and returned. Passing a null parent means the root's layout_* attributes are not
        // applied as LayoutParams.
        View view = LayoutInflater.from(mRightContainer.getContext()).inflate(R.layout.layout_longer_btn_with_dots, null, false);
        ColorFiltButton tv = (ColorFiltButton) view.findViewById(R.id.longer_btn);
        tv.setText(text);
        tv.setTypeface(UIUtils.typeface);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, Global.var.scale.font().scaleY(getDimeson(Global.setting.language == eLan.ch ? R.dimen.text_top_button_font : R.dimen.text_button_name_mini_font)));
        mRightContainer.addView(view);

        return view;
    }

    /**
     * 带图标的按钮
     */
    public View addLongerBtnImgWithDots(String text, int width, int bg, int resId) {
        // width 0 keeps the layout's own width. Any other value is scaled by the size scaler. The
        // height is always 72 design units.
        View view = LayoutInflater.from(mRightContainer.getContext()).inflate(R.layout.layout_longer_btn_img_with_dots, null, false);
        AutoRelativeLayout detailContainer = (AutoRelativeLayout) view.findViewById(R.id.detail_container);
        if (width != 0)
            detailContainer.getLayoutParams().width = Global.var.scale.size().scaleX(width);
        detailContainer.getLayoutParams().height = Global.var.scale.size().scaleY(72);
        int bg_res = bg == 0 ? R.drawable.bg_button_common_white_transparent : bg;
        SkinResourcesUtils.setBackground(detailContainer, bg_res);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_icon);
        // A resId of 0 hides the icon completely (GONE), so the text takes its space.
        if (resId != 0) {
            imageView.setVisibility(View.VISIBLE);
            SkinResourcesUtils.setImageResource(imageView, resId);
        } else {
            imageView.setVisibility(View.GONE);
        }
        TextView tv = (TextView) view.findViewById(R.id.longer_btn);
        tv.setText(text);
        tv.setMaxLines(1);
        tv.setTypeface(UIUtils.typeface);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, Global.var.scale.font().scaleY(getDimeson(Global.setting.language == eLan.ch ? R.dimen.text_top_button_font : R.dimen.text_button_name_mini_font)));
        mRightContainer.addView(view);
        return view;
    }

    /**
     * 带图标的按钮
     */
    public View addLongerBtnImg(String text, int resId) {
        // Same as addLongerBtnImgWithDots, but uses the layout's background and width and does not
        // cap the text to one line.
        View view = LayoutInflater.from(mRightContainer.getContext()).inflate(R.layout.layout_longer_btn_with_img, null, false);
        AutoRelativeLayout layout = (AutoRelativeLayout) view.findViewById(R.id.detail_container);
        layout.getLayoutParams().height = Global.var.scale.size().scaleY(72);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_icon);
        if (resId != 0) {
            imageView.setVisibility(View.VISIBLE);
            SkinResourcesUtils.setImageResource(imageView, resId);
        } else {
            imageView.setVisibility(View.GONE);
        }
        TextView tv = (TextView) view.findViewById(R.id.longer_btn);
        tv.setText(text);
        tv.setTypeface(UIUtils.typeface);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, Global.var.scale.font().scaleY(getDimeson(Global.setting.language == eLan.ch ? R.dimen.text_top_button_font : R.dimen.text_button_name_mini_font)));
        mRightContainer.addView(view);
        return view;
    }

    /**
     * 长按钮
     *
     * @param text      文字
     * @param width    上边距
     * @param resource 背景资源
     */
    public ColorFiltButton addLongerImageBtn(String text, int width, int resource) {
        // The text is white with 10-unit side padding. resource 0 falls back to the
        // white-transparent background.
        ColorFiltButton tv = new ColorFiltButton(mRightContainer.getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(SkinResourcesUtils.getColor(R.color.ls_color_white));
        tv.setText(text);
        tv.setMaxLines(1);
        tv.setPadding(Global.var.scale.padding().scaleX(10), 0, Global.var.scale.padding().scaleX(10), 0);
        int res = resource == 0 ? R.drawable.bg_button_common_white_transparent : resource;
        SkinResourcesUtils.setBackground(tv, res);
        tv.setTypeface(UIUtils.typeface);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, Global.var.scale.font().scaleY(getDimeson(Global.setting.language == eLan.ch ? R.dimen.text_top_button_font : R.dimen.text_button_name_mini_font)));
        // width is passed in the top-margin slot. For example, width 20 gives topMargin =
        // margin().scaleY(20), with the default left margin, right and bottom 0, wrap width and
        // top-rect height.
        LinearLayout.LayoutParams params = getRectLayoutParams(0, 0, 0, width, 0, 0);
        tv.setLayoutParams(params);
        mRightContainer.addView(tv);
        resetTitlePadding();
        return tv;
    }

    /**
     * Passes explicit default background and colour ids, so no zero fallback is needed in the
     * four-argument overload.
     */
    public ColorFiltButton addLongerBtn(String text, int width) {
        return addLongerBtn(text, width, R.drawable.bg_button_common_white_transparent, R.color.ls_top_right_button_text_color);
    }


    /**
     * Uses the white-transparent drawable as the background.
     */
    public TextView addTimeTextButton(String text) {
        return addTimeTextButton(text, R.drawable.bg_button_common_white_transparent);
    }

    /**
     * 白色按钮
     */
    public ColorFiltButton addImageBtnDialog(int resource) {
        // The layout params come from HeaderBaseBar's static helper. If the right container is
        // missing, the view is created and returned but not attached.
        ColorFiltButton view = new ColorFiltButton(mContainer.getContext());
        view.setBackground(SkinResourcesUtils.getDrawable(resource));
        view.setLayoutParams(HeaderBaseBar.getImageLayoutParams());
        if (mRightContainer != null)
            mRightContainer.addView(view);
        return view;
    }

    /**
     * 白色按钮
     */
    public ColorFiltButton addImageBtn(int resource, int width, int height, int l, int t, int r, int b) {
        // All sizes and margins are design units, scaled horizontally for x values and vertically
        // for y values. The resource becomes the background, not an image.
        ColorFiltButton view = new ColorFiltButton(mContainer.getContext());
        view.setBackground(SkinResourcesUtils.getDrawable(resource));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Global.var.scale.size().scaleX(width), Global.var.scale.size().scaleY(height));
        params.setMargins(Global.var.scale.margin().scaleX(l), Global.var.scale.margin().scaleY(t), Global.var.scale.margin().scaleX(r), Global.var.scale.margin().scaleY(b));
        params.gravity = Gravity.CENTER;
        view.setLayoutParams(params);
        if (mRightContainer != null)
            mRightContainer.addView(view);
        return view;
    }

    /**
     * 白色按钮
     */
    public ColorFiltButton addImageBtnCenter(int resource) {
        ColorFiltButton view = new ColorFiltButton(mContainer.getContext());
        view.setBackground(SkinResourcesUtils.getDrawable(resource));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Global.var.scale.size().scaleX(getDimeson(R.dimen.button_circular_small_w)), Global.var.scale.size().scaleY(getDimeson(R.dimen.button_circular_small_h)));
        // The left margin is 10 design units when AutoUtils.isAdjust() is true and 20 otherwise.
        params.setMargins(AutoUtils.isAdjust() ? Global.var.scale.margin().scaleX(10) : Global.var.scale.margin().scaleX(20), 0, 0, 0);
        params.gravity = Gravity.CENTER;
        view.setLayoutParams(params);
        if (mRightContainer != null)
            mRightContainer.addView(view);
        return view;
    }

    /**
     * Resolves the text through the skin resource helper, then uses the default background and
     * colour.
     */
    public ColorFiltButton addLongerBtn(int textID) {
        return addLongerBtn(SkinResourcesUtils.getString(textID), 0);
    }

    /**
     * 白色按钮
     *
     * @param resource 资源id
     */
    public ImageView addTopButton(int resource, int width) {
        // Same as addButton(resource, width), but returns a plain ImageView without colour-filter
        // behaviour.
        ImageView imageView = new ImageView(mContainer.getContext());
        if (resource > 0) {
            SkinResourcesUtils.setImageResource(imageView, resource);
        }
        AutoLinearLayout.LayoutParams params = new AutoLinearLayout.LayoutParams(
                Global.var.scale.size().scaleX(getDimeson(R.dimen.button_circular_big_w)), Global.var.scale.size().scaleY(getDimeson(R.dimen.button_circular_big_h)));
        params.setMargins(0, Global.var.scale.margin().scaleY(getDimeson(R.dimen.header_view_margin_bottom)), Global.var.scale.margin().scaleX(width), 0);
        imageView.setLayoutParams(params);
        mRightContainer.addView(imageView);
        resetTitlePadding();
        return imageView;
    }

    /**
     * spinner 矩形按钮
     */
    public SheetMenuControllerView addSpinnerRectView(boolean isHideArrow) {
        // The spinner wraps its content horizontally at the top-rect height, has 8 units of left
        // padding and sits on the white-transparent background.
        SheetMenuControllerView sheetMenuControllerView = new SheetMenuControllerView(mContainer.getContext());
        sheetMenuControllerView.setPadding(Global.var.scale.padding().scaleX(8), 0, 0, 0);
        AutoLinearLayout.LayoutParams params = new AutoLinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, AutoUtils.getSizePercentHeightPx(getDimeson(R.dimen.button_top_rect_h)));
        params.setMargins(Global.var.scale.margin().scaleX(getDimeson(R.dimen.button_screen_left_right_margin)), 0, 0, 0);
        params.gravity = Gravity.CENTER;
        sheetMenuControllerView.setLayoutParams(params);
        int bg = R.drawable.bg_button_common_white_transparent;
        SkinResourcesUtils.setBackground(sheetMenuControllerView, bg);
        sheetMenuControllerView.setArrowHidden(isHideArrow);
        mRightContainer.addView(sheetMenuControllerView);
        resetTitlePadding();
        return sheetMenuControllerView;
    }

    /**
     * spinner 矩形按钮
     */
    public SheetMenuControllerView addSpinnerRectViewDialog(boolean isHideArrow) {
        // Dialog variant: it fills the row height and is vertically centred. No margins or padding
        // are set.
        SheetMenuControllerView sheetMenuControllerView = new SheetMenuControllerView(mContainer.getContext());
        AutoLinearLayout.LayoutParams params = new AutoLinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        sheetMenuControllerView.setLayoutParams(params);
        int bg = R.drawable.bg_button_common_white_transparent;
        SkinResourcesUtils.setBackground(sheetMenuControllerView, bg);
        sheetMenuControllerView.setArrowHidden(isHideArrow);
        mRightContainer.addView(sheetMenuControllerView);
        resetTitlePadding();
        return sheetMenuControllerView;
    }

    /**
     * spinner 矩形按钮
     */
    public SheetMenuControllerView addSpinnerRectView(boolean isHideArrow, int l, int t, int r, int b) {
        // Delegates with the white-transparent background.
        return addSpinnerRectView(isHideArrow, l, t, r, b, R.drawable.bg_button_common_white_transparent);
    }

    /**
     * spinner 矩形按钮
     */
    public SheetMenuControllerView addSpinnerRectView(boolean isHideArrow, int l, int t, int r, int b, int drawable) {
        // The padding values are raw pixels. A drawable of -1 means "leave the background unset",
        // so the spinner keeps its default.
        SheetMenuControllerView sheetMenuControllerView = new SheetMenuControllerView(mContainer.getContext());
        sheetMenuControllerView.setPadding(l, t, r, b);
        AutoLinearLayout.LayoutParams params = new AutoLinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, AutoUtils.getSizePercentHeightPx(getDimeson(R.dimen.button_top_rect_h)));
        params.setMargins(Global.var.scale.margin().scaleX(getDimeson(R.dimen.button_screen_left_right_margin)), 0, 0, 0);
        params.gravity = Gravity.CENTER;
        sheetMenuControllerView.setLayoutParams(params);
        if (drawable != -1)
            SkinResourcesUtils.setBackground(sheetMenuControllerView, drawable);
        sheetMenuControllerView.setArrowHidden(isHideArrow);
        mRightContainer.addView(sheetMenuControllerView);
        resetTitlePadding();
        return sheetMenuControllerView;
    }

    /**
     * spinner 矩形按钮
     */
    public SheetMenuControllerView addSpinnerRectView2(boolean isHideArrow, int leftMargin, int topMargin, int drawable) {
        // The margins are raw pixels. The spinner is aligned right and top within its row slot. A
        // drawable of -1 skips the background.
        SheetMenuControllerView sheetMenuControllerView = new SheetMenuControllerView(mContainer.getContext());
        AutoLinearLayout.LayoutParams params = new AutoLinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, AutoUtils.getSizePercentHeightPx(getDimeson(R.dimen.button_top_rect_h)));
        params.setMargins(leftMargin, topMargin, 0, 0);
        params.gravity = Gravity.RIGHT | Gravity.TOP;
        sheetMenuControllerView.setLayoutParams(params);
        if (drawable != -1)
            SkinResourcesUtils.setBackground(sheetMenuControllerView, drawable);
        sheetMenuControllerView.setArrowHidden(isHideArrow);
        mRightContainer.addView(sheetMenuControllerView);
        resetTitlePadding();
        return sheetMenuControllerView;
    }

    /**
     * spinner 矩形按钮
     */
    public SheetMenuControllerView addSpinnerRectView(boolean isHideArrow, int width) {
        SheetMenuControllerView sheetMenuControllerView = new SheetMenuControllerView(mContainer.getContext());
        // width is a dimension resource id. A value of 0 short-circuits to WRAP_CONTENT without
        // resolving anything. A resource resolving to 0 or less also gives WRAP_CONTENT.
        AutoLinearLayout.LayoutParams params = new AutoLinearLayout.LayoutParams(
                (width == 0 || getDimeson(width) <= 0) ? ViewGroup.LayoutParams.WRAP_CONTENT : AutoUtils.getSizePercentWidthPx(getDimeson(width)),
                AutoUtils.getSizePercentHeightPx(getDimeson(R.dimen.button_top_rect_h)));
        params.setMargins(Global.var.scale.margin().scaleX(getDimeson(R.dimen.button_screen_left_right_margin)), 0, 0, 0);
        params.gravity = Gravity.CENTER;
        sheetMenuControllerView.setLayoutParams(params);
        int bg = R.drawable.bg_button_common_white_transparent;
        SkinResourcesUtils.setBackground(sheetMenuControllerView, bg);
        sheetMenuControllerView.setArrowHidden(isHideArrow);
        mRightContainer.addView(sheetMenuControllerView);
        resetTitlePadding();
        return sheetMenuControllerView;
    }

    /**
     * spinner 矩形按钮(title上)
     */
    public SheetMenuControllerView addTitleSpinnerRectView(boolean isHideArrow) {
        // The spinner goes into the title container at the 54-height rect size, on a rounded solid
        // background.
        if (mTitleContainer == null)
            mTitleContainer = (ViewGroup) findView(R.id.header_base_title_container);
        SheetMenuControllerView sheetMenuControllerView = new SheetMenuControllerView(mTitleContainer.getContext());
        AutoLinearLayout.LayoutParams params = new AutoLinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, AutoUtils.getSizePercentHeightPx(getDimeson(R.dimen.button_top_rect_h54)));
        params.setMargins(Global.var.scale.margin().scaleX(getDimeson(R.dimen.button_screen_left_right_margin)), 0, 0, 0);
        params.gravity = Gravity.CENTER;
        sheetMenuControllerView.setLayoutParams(params);
        SkinResourcesUtils.setBackground(sheetMenuControllerView, R.drawable.ls_qp_shape_solid_radius_10);
        sheetMenuControllerView.setArrowHidden(isHideArrow);
        mTitleContainer.addView(sheetMenuControllerView);
        resetTitlePadding();
        return sheetMenuControllerView;
    }

    /**
     * Resolves a dimension resource id to whole pixels using mContainer's resources. This is why
     * every caller needs inflate to have run.
     */
    private int getDimeson(int resId) {
        return mContainer.getResources().getDimensionPixelOffset(resId);
    }

    /**
     * Requires a subclass to have set mTitleView and given it LinearLayout params. Otherwise the
     * cast or the dereference fails.
     */
    public float getMarginRight() {
        return ((LinearLayout.LayoutParams) mTitleView.getLayoutParams()).rightMargin;
    }

    /**
     * The width is wrap-content. The height is the top-rect dimension converted by AutoUtils. Only
     * the left margin is non-zero. The block is centred in the row.
     */
    private LinearLayout.LayoutParams getRectLayoutParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(Global.var.scale.margin().scaleX(getDimeson(R.dimen.button_screen_left_right_margin)), 0, 0, 0);
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = AutoUtils.getSizePercentHeightPx(getDimeson(R.dimen.button_top_rect_h));
        params.gravity = Gravity.CENTER;
        return params;
    }

    /**
     * Each zero argument selects a default. l falls back to the screen-edge margin dimension and t
     * to the same dimension scaled horizontally. r and b fall back to 0. width falls back to
     * wrap-content and height to the top-rect dimension. Non-zero values are design units passed
     * through the matching scaler.
     */
    private LinearLayout.LayoutParams getRectLayoutParams(int width, int height, int l, int t, int r, int b) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(l != 0 ? Global.var.scale.margin().scaleX(l) : Global.var.scale.margin().scaleX(getDimeson(R.dimen.button_screen_left_right_margin)),
                t != 0 ? Global.var.scale.margin().scaleY(t) : Global.var.scale.margin().scaleX(getDimeson(R.dimen.button_screen_left_right_margin))
                , r != 0 ? Global.var.scale.margin().scaleX(r) : 0,
                b != 0 ? Global.var.scale.margin().scaleY(b) : 0);
        params.width = width != 0 ? Global.var.scale.size().scaleX(width) : ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = Global.var.scale.size().scaleY(height == 0 ? getDimeson(R.dimen.button_top_rect_h) : height);
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        return params;
    }

    /**
     * width is the left margin in design units. The top margin comes from the button top-margin
     * dimension. The block is top-aligned and horizontally centred.
     */
    public LinearLayout.LayoutParams getLeftMarginParams(int width) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(Global.var.scale.margin().scaleX(width), Global.var.scale.margin().scaleY(getDimeson(R.dimen.button_top_margin_top)), 0, 0);
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = AutoUtils.getSizePercentHeightPx(getDimeson(R.dimen.button_top_rect_h));
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        return params;
    }

    /**
     * Title-row params: screen-edge left margin, a fixed height of 50 design units, centred.
     * Callers may then overwrite rightMargin or topMargin.
     */
    private LinearLayout.LayoutParams getTitleLayoutParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(Global.var.scale.margin().scaleX(getDimeson(R.dimen.button_screen_left_right_margin)), 0, 0, 0);
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = AutoUtils.getSizePercentHeightPx(50);
        params.gravity = Gravity.CENTER;
        return params;
    }

    /**
     * White text on a themed background scaled to 45 height units. The fixed width is 180 design
     * units. The left margin is 0 and the right margin is the circle-padding dimension.
     */
    public ColorFilterTextView addTopTextView(String text) {
        ColorFilterTextView view = new ColorFilterTextView(mRightContainer.getContext());
        view.setTextColor(SkinResourcesUtils.getColor(R.color.ls_color_white));
        SkinResourcesUtils.setBackgroundTheme(view, Global.var.scale.size().scaleY(45));
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(AutoUtils.getPosPercentWidthPx(00), Global.var.scale.margin().scaleY(getDimeson(R.dimen.button_top_margin_top)), Global.var.scale.margin().scaleX(getDimeson(R.dimen.button_circle_padding)), 0);
        params.width = Global.var.scale.size().scaleX(180);
        params.height = AutoUtils.getSizePercentHeightPx(getDimeson(R.dimen.button_top_rect_h));

        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        view.setLayoutParams(params);
        mRightContainer.addView(view);
        return view;
    }

    /**
     * Theme-coloured plain text, vertically centred, with the shared rect params. No background is
     * set.
     */
    public ColorFilterTextView addTextView(String text) {
        ColorFilterTextView view = new ColorFilterTextView(mRightContainer.getContext());
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, Global.var.scale.font().scaleY(getDimeson(R.dimen.text_top_button_font)));
        view.setTextColor(SkinResourcesUtils.getColor(R.color.ls_color_theme));
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setText(text);
        view.setLayoutParams(getRectLayoutParams());
        mRightContainer.addView(view);
        resetTitlePadding();
        return view;
    }

    public ColorFiltImageView addButton(int resource, int width, int height) {
        // Defaults the bottom margin to 5. That value is raw pixels, not scaled.
        return addButton(resource, width, height, 5);
    }

    public ColorFiltImageView addButton(int resource, int width, int height, int bottom) {
        ColorFiltImageView imageView = new ColorFiltImageView(mContainer.getContext());
        if (resource > 0) {
            SkinResourcesUtils.setImageResource(imageView, resource);
        }
        // width and height are design units scaled by the size scaler. The right margin is a fixed
        // 30 units, and the bottom margin is used unscaled.
        AutoLinearLayout.LayoutParams params = new AutoLinearLayout.LayoutParams(
                Global.var.scale.size().scaleX(width), Global.var.scale.size().scaleY(height));
        params.setMargins(0, 0, Global.var.scale.margin().scaleX(30), bottom);
        params.gravity = Gravity.CENTER_VERTICAL;
        imageView.setLayoutParams(params);
        mRightContainer.addView(imageView);
        resetTitlePadding();
        return imageView;
    }

    /**
     * 主题底纹
     *
     * @param text 文字
     */
    public ColorFilterTextView addTextViewRectThemBg(String text) {
        ColorFilterTextView textView = new ColorFilterTextView(mRightContainer.getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Global.var.scale.font().scaleY(getDimeson(Global.setting.language == eLan.ch ? R.dimen.text_top_button_font : R.dimen.text_button_name_mini_font)));
        textView.setTextColor(SkinResourcesUtils.getColor(R.color.ls_top_right_button_text_color));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setText(text);
        // The padding is 40 raw pixels on each side; it is not scaled.
        int padding = 40;
        textView.setPadding(padding, 0, padding, 0);
        int bg = R.drawable.bg_button_common_white_transparent;
        SkinResourcesUtils.setBackground(textView, bg);
        textView.setLayoutParams(getRectLayoutParams());
        mRightContainer.addView(textView);
        resetTitlePadding();
        return textView;
    }

    /**
     * 按钮
     *
     * @param text              文字
     * @param backgroundDrawbel 背景圆角半径
     */
    public ColorFilterTextView addTextViewRectThemBg(String text, int backgroundDrawbel) {
        // backgroundDrawbel is used as the corner radius for all four corners of a theme-coloured
        // rounded rectangle. The minimum width is 125 design units and the padding is a raw 20
        // pixels.
        ColorFilterTextView textView = new ColorFilterTextView(mRightContainer.getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Global.var.scale.font().scaleY(getDimeson(R.dimen.text_top_button_font)));
        textView.setTextColor(SkinResourcesUtils.getColor(R.color.ls_color_white));
        textView.setGravity(Gravity.CENTER);
        textView.setMinWidth(AutoUtils.getSizePercentWidthPx(125));
        textView.setText(text);
        int padding = 20;
        textView.setPadding(padding, 0, padding, 0);
        Drawable drawable = DrawableFactory.createArcRectangleDrawable(R.color.ls_color_theme, backgroundDrawbel, backgroundDrawbel, backgroundDrawbel, backgroundDrawbel);
        textView.setBackground(drawable);
        // Passing 0 gives a wrap-content width, the bottom-rect height, and raw 15 px right and 10
        // px bottom margins.
        textView.setLayoutParams(getLayoutParamsSmall(0));
        mRightContainer.addView(textView);
        resetTitlePadding();
        return textView;
    }

    // 小按钮布局参数
    private LinearLayout.LayoutParams getLayoutParamsSmall(int width) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-zero width is taken as pixels, unlike most helpers that scale design units. The
        // margins are raw pixels too.
        params.width = width == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : width;
        params.height = AutoUtils.getSizePercentHeightPx(getDimeson(R.dimen.button_bottom_rect_h));
        params.gravity = Gravity.CENTER;
        params.rightMargin = 15;
        params.bottomMargin=10;
        return params;
    }

    /**
     * 按钮  带多张图片
     *
     * @param drawableStart  开始
     * @param drawableTop    顶部
     * @param drawableEnd    结束
     * @param drawableBottom 底部
     */
    @SuppressLint("ResourceType")
    public TextView addTextViewWithDrawable(int drawableStart, int drawableTop, int drawableEnd, int drawableBottom) {
        // The params start at MATCH_PARENT but are immediately narrowed to wrap-content width and
        // the big-circular height, top-aligned.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = AutoUtils.getSizePercentHeightPx(getDimeson(R.dimen.button_circular_big_h));
        params.gravity = Gravity.TOP;
        params.setMargins(Global.var.scale.margin().scaleX(getDimeson(R.dimen.button_circle_padding)), Global.var.scale.margin().scaleX(getDimeson(R.dimen.button_top_margin_top)), 0, 0);
        TextView pmBtn = new TextView(mRightContainer.getContext());
        pmBtn.setGravity(Gravity.CENTER);
        pmBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.fitFontSize(getDimeson(R.dimen.text_top_button_font)));
        SkinResourcesUtils.setTextColor(pmBtn, R.color.ls_color_black);
        pmBtn.setPadding(Global.var.scale.padding().scaleX(10), 0, Global.var.scale.padding().scaleX(14), 0);
        pmBtn.setBackground(SkinResourcesUtils.getDrawable(R.drawable.bg_button_common_white_transparent));
        // Each id is resolved through the skin helper into start, top, end and bottom compound
        // drawables. These are relative, so start and end follow layout direction.
        pmBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(SkinResourcesUtils.getDrawable(drawableStart), SkinResourcesUtils.getDrawable(drawableTop), SkinResourcesUtils.getDrawable(drawableEnd), SkinResourcesUtils.getDrawable(drawableBottom));
        pmBtn.setCompoundDrawablePadding(Global.var.scale.padding().scaleX(10));
        pmBtn.setLayoutParams(params);
        mRightContainer.addView(pmBtn);
        return pmBtn;
    }

    /**
     * view
     */
    public View addView(View view) {
        // The caller's view is re-parented into the right container with full row height. Any
        // LayoutParams it already had are replaced.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.TOP;
        params.setMargins(Global.var.scale.margin().scaleX(getDimeson(R.dimen.button_circle_padding)), Global.var.scale.margin().scaleX(getDimeson(R.dimen.button_top_margin_top)), 0, 0);
        view.setLayoutParams(params);
        mRightContainer.addView(view);
        return view;
    }

    /**
     * view
     */
    public View addView(int resource) {
        // Inflates with a null parent, so only the params set here apply. The height matches the
        // row and there is a circle-padding left margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.TOP;
        params.setMargins(Global.var.scale.margin().scaleX(getDimeson(R.dimen.button_circle_padding)), 0, 0, 0);
        LayoutInflater inflater = LayoutInflater.from(mRightContainer.getContext());
        View view = inflater.inflate(resource, null);
        view.setLayoutParams(params);
        mRightContainer.addView(view);
        return view;
    }

    /**
     * view
     */
    public View addView(int resource, int width) {
        // The width argument becomes the view's height, scaled horizontally. The view is
        // vertically centred in the row.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Global.var.scale.size().scaleX(width));
        params.gravity = Gravity.CENTER_VERTICAL;
        params.setMargins(Global.var.scale.margin().scaleX(getDimeson(R.dimen.button_circle_padding)), 0, 0, 0);
        LayoutInflater inflater = LayoutInflater.from(mRightContainer.getContext());
        View view = inflater.inflate(resource, null);
        view.setLayoutParams(params);
        mRightContainer.addView(view);
        return view;
    }

    /**
     * Also makes the title visible, since it may start hidden. Returns null if the title bar was
     * not found.
     */
    public TextView addTitleText(String text) {
        if (mTitleBar != null) {
            mTitleBar.setText(text);
            mTitleBar.setVisibility(View.VISIBLE);
        }
        return mTitleBar;
    }

    /**
     * Hides the left title bar so that only the centred title shows. The return is null when
     * mCenterTitleTv is unset.
     */
    public TextView addCenterTitle(String text) {
        if (mCenterTitleTv != null) {
            mCenterTitleTv.setText(text);
            mCenterTitleTv.setVisibility(View.VISIBLE);
        }
        if (mTitleBar != null) {
            mTitleBar.setVisibility(View.GONE);
        }
        return mCenterTitleTv;
    }

    /**
     * SpannableString overload; the styled text is kept as given.
     */
    public TextView addTitleText(SpannableString text) {
        if (mTitleBar != null) {
            mTitleBar.setText(text);
            mTitleBar.setVisibility(View.VISIBLE);
        }
        return mTitleBar;
    }

    /**
     * Affects only the outer container, not this ResView as a whole. It does nothing before
     * mContainer is cached.
     */
    public void setVisibility(int Visibility) {
        if (mContainer != null) mContainer.setVisibility(Visibility);
    }

    /**
     * 图标，无小圆点
     */
    public ColorFiltImageView addResNoRedDot(int iconRes) {
        // Returns the inner image view, while addResRedDot returns the inflated root; callers get
        // different handles from the two.
        LayoutInflater layoutInflater = LayoutInflater.from(mRightContainer.getContext());
        View inflate = layoutInflater.inflate(R.layout.layout_longer_icon_with, null, false);
        ColorFiltImageView longer_btn = (ColorFiltImageView) inflate.findViewById(R.id.longer_btn);
        SkinResourcesUtils.setImageResource(longer_btn, iconRes);
        mRightContainer.addView(inflate);
        return longer_btn;
    }

    /**
     * 图标，后面有小圆点
     */
    public View addResRedDot(int iconRes) {
        // Returns the root so the caller can reach both the icon and the dot view inside the
        // layout.
        LayoutInflater layoutInflater = LayoutInflater.from(mRightContainer.getContext());
        View inflate = layoutInflater.inflate(R.layout.layout_longer_icon_with_dots, null, false);
        SkinResourcesUtils.setImageResource((ColorFiltImageView) inflate.findViewById(R.id.longer_btn), iconRes);
        mRightContainer.addView(inflate);
        return inflate;
    }

    /**
     * 标题遮盖视图显隐
     *
     * @param isVisible 是否显示遮盖视图
     */
    public void showCoverTitle(boolean isVisible) {
        // Cover and normal header are mutually exclusive. Showing the cover sets the right row,
        // title container, back button and title view to GONE, and hiding it restores them to
        // VISIBLE. Exceptions are printed and swallowed.
        try {
            if (rlTitleCover != null) {
                rlTitleCover.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            }

            if (mRightContainer != null) {
                mRightContainer.setVisibility(isVisible ? View.GONE : View.VISIBLE);
            }
            if (mTitleContainer != null) {
                mTitleContainer.setVisibility(isVisible ? View.GONE : View.VISIBLE);
            }
            if (mBackBtn != null) {
                mBackBtn.setVisibility(isVisible ? View.GONE : View.VISIBLE);
            }
            if (mTitleView != null) {
                mTitleView.setVisibility(isVisible ? View.GONE : View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public View addCoverTitleView(Context context, int layoutId) {
        // A ViewStub can inflate only once, so this is called at most once per header. The cover
        // starts hidden until showCoverTitle(true). The context parameter is not read.
        ViewStub viewStub = (ViewStub) findView(R.id.header_base_tab_stub);
        viewStub.setLayoutResource(layoutId);
        rlTitleCover = viewStub.inflate();
        rlTitleCover.setVisibility(View.GONE);
        return rlTitleCover;
    }

    /**
     * Returns whatever the subclass assigned, which may be null.
     */
    public View getTitleView() {
        return mTitleView;
    }
}
