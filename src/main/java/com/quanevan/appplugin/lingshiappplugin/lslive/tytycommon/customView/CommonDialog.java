/*
 * Generic confirm-style dialog: onCreate inflates a shared layout, finds the title, close button,
 * left, right, long and image buttons, a spacer and a content ViewStub, then sizes and styles them
 * for portrait or landscape. Subclasses call the add and set methods after onCreate to fill in
 * content and buttons, and override hooks such as getLayoutResId, isSmallWith, customWidth,
 * getParentWidth and buttonTopSpacing, which onCreate reads once. Style resource ids depend on
 * isPortStyle, which the constructor or with() may change before onCreate recomputes them. After
 * each show, the inflated layout is handed to ProxyClickHandler.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.ProxyClickHandler;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.base.BasePresenter;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.base.BaseView;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoConstraintLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.utils.AutoUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;

public class CommonDialog<V extends BaseView, P extends BasePresenter<V>> extends CommonBaseDialog<V, P> {

    @Override
    protected P createPresenter() {
        return null;
    }
    protected ColorFiltButton mRightCFB, mLeftCFB;
    private View layoutView;
    private ColorFiltButton common_dialog_long_button;
    private View mCloseCFB;
    /**
     * True only for the soft-input theme; such dialogs skip the full-screen window setup in
     * onCreate.
     */
    boolean isSoftInputStyle = false;
    private View.OnClickListener closeListener;

    private View mImageButton;
    private ImageView mBtnImage;
    private TextView mBtnText;
    private View mBlankView;
    private ViewStub mContentLayout;
    protected AutoRelativeLayout mContentParent;
    protected AutoRelativeLayout mContentRoot;
    private AutoLinearLayout mContentButton;
    private TextView mTitleTV;
    private View line;
    private boolean touchOutsideDismiss;

    /**
     * Field initializers run before the constructor body, so these ids start from the app-wide
     * orientation; a later change of isPortStyle reaches them only through initStyleParamValue in
     * onCreate.
     */
    private boolean isPortStyle = Global.isPortraitApp();
    private int CONFIRM_BTN_BACKGROUND = isPortStyle ? R.drawable.qipei_shape_dialog_confirm_btn : R.drawable.new_shape_dialog_confirm_btn;
    private int CANCEL_BTN_TEXT_COLOR = isPortStyle ? R.color.dialog_cancel_btn_text_color_portrait : R.color.ls_new_color_assist;
    private int CONFIRM_BTN_TEXT_COLOR = isPortStyle ? R.color.dialog_confirm_btn_text_color_portrait : R.color.ls_dialog_confirm_color;

    private boolean isBlod = true;

    public CommonDialog(BaseActivity context) {
        super(context, R.style.common_dialog_style);
    }

    public CommonDialog(BaseActivity context, boolean isPortStyle) {
        super(context, R.style.common_dialog_style);
        // Overrides the app-wide orientation for this dialog only.
        this.isPortStyle = isPortStyle;
    }

    /***
     *
     * @param isPortStyle  false 表示横屏的弹框样式  true 表示竖屏的弹框样式
     */
    public CommonDialog<V, P> with(boolean isPortStyle) {
        // Must be set before the dialog is first shown, since onCreate reads it once for button
        // styles, title styling and bottom margins.
        this.isPortStyle = isPortStyle;
        return this;
    }

    public CommonDialog(BaseActivity context, int theme) {
        super(context, theme);
        // Any other theme keeps the full-screen setup.
        if (theme == R.style.common_dialog_soft_input) {
            isSoftInputStyle = true;
        }
    }

    @Override
    public void show() {
        // On the first show, super.show() runs onCreate, so layoutView is already inflated when
        // its views are hooked.
        super.show();
        ProxyClickHandler.getInstance().hookViews(layoutView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setDefaultXmlThemeChangeable(true);
        super.onCreate(savedInstanceState);
        // With a null root, the layout's own root layout attributes are not turned into layout
        // params; the view is kept for the click hook in show().
        layoutView = LayoutInflater.from(mContext).inflate(getLayoutResId(), null);
        setContentView(layoutView);

        if (!isSoftInputStyle) {
            UIUtils.dialogFullScreen(this);
        }
        // Recomputes the style ids now that the constructor and with() have had their chance to
        // change isPortStyle.
        initStyleParamValue();
        mTitleTV = (TextView) findViewById(R.id.common_dialog_title);
        // isBlod is read only here, so setTextBold must be called before onCreate.
        mTitleTV.setTypeface(isBlod ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        mCloseCFB = findViewById(R.id.common_dialog_close);
        line = findViewById(R.id.line);
        common_dialog_long_button = findViewById(R.id.common_dialog_long_button);
        // The caller's close listener runs first, then the dialog is dismissed whatever the
        // listener does.
        mCloseCFB.setOnClickListener(view -> {
            if (closeListener != null) {
                closeListener.onClick(view);
            }
            CommonDialog.this.dismiss();
        });
        mRightCFB = (ColorFiltButton) findViewById(R.id.common_dialog_right_button);
        mLeftCFB = (ColorFiltButton) findViewById(R.id.common_dialog_left_button);
        mImageButton = findViewById(R.id.common_dialog_img_btn);
        mBtnText = findViewById(R.id.tv_btn_text);
        mBtnImage = findViewById(R.id.iv_btn_icon);
        mBlankView = findViewById(R.id.common_dialog_blank);
        mContentLayout = (ViewStub) findViewById(R.id.common_dialog_content);
        mContentParent = (AutoRelativeLayout) findViewById(R.id.comment_dialog_parent);
        mContentRoot = (AutoRelativeLayout) findViewById(R.id.common_dialog_root);
        mContentButton = (AutoLinearLayout) findViewById(R.id.common_dialog_button_content);

        // Both width hooks may apply; if both return true, the customWidth params set second
        // replace the narrow ones.
        if (isSmallWith()) {
            AutoRelativeLayout.LayoutParams layoutParams = new AutoRelativeLayout.LayoutParams(UIUtils.getDimensonX(getActivity(), R.dimen.dialog_common_width), ViewGroup.LayoutParams.WRAP_CONTENT);
            mContentParent.setLayoutParams(layoutParams);
        }

        if (customWidth()) {
            // getParentWidth (740 by default) is passed through the global X scale before use as
            // the pixel width; height stays wrap_content.
            AutoRelativeLayout.LayoutParams layoutParams = new AutoRelativeLayout.LayoutParams(Global.var.scale.size().scaleX(getParentWidth()), ViewGroup.LayoutParams.WRAP_CONTENT);
            mContentParent.setLayoutParams(layoutParams);
        }
        // The top gap from buttonTopSpacing (30 by default) and the bottom 32 are both converted
        // as height percentages to pixels; the call only has effect in landscape style.
        resetBottomButtonMargin(0, AutoUtils.getPosPercentHeightPx(buttonTopSpacing()), 0, AutoUtils.getPosPercentHeightPx(32));

        // Landscape-only title styling: a fitted font size and a top-rounded background.
        if (!isPortStyle) {
            mTitleTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.fitFontSize(mTitleTV.getContext(), R.dimen.font_text_px_28));
            SkinResourcesUtils.setBackgroundResource(mTitleTV, R.drawable.dialog_bg_ls_white_new_top_radius);
        }
        // Clicks on the root dismiss only when setDismissOnTouchOutside(true) was called; the flag
        // is read at click time, so it can change while showing.
        mContentRoot.setOnClickListener(view -> {
            if (touchOutsideDismiss) {
                CommonDialog.this.dismiss();
            }
        });
    }

    public void setTextBold(boolean isBlod) {
        this.isBlod = isBlod;
    }

    public int getLayoutResId() {
        return R.layout.dialog_common_layout;
    }

    private void initStyleParamValue() {//获取样式参数
        // Same expressions as the field initializers, rerun because isPortStyle may have changed
        // since those ran.
        CONFIRM_BTN_BACKGROUND = isPortStyle ? R.drawable.qipei_shape_dialog_confirm_btn : R.drawable.new_shape_dialog_confirm_btn;
        CANCEL_BTN_TEXT_COLOR = isPortStyle ? R.color.dialog_cancel_btn_text_color_portrait : R.color.ls_new_color_assist;
        CONFIRM_BTN_TEXT_COLOR = isPortStyle ? R.color.dialog_confirm_btn_text_color_portrait : R.color.ls_dialog_confirm_color;
    }

    public void resetBottomButtonMargin(int left, int top, int right, int bottom) {
        // Does nothing in portrait style or before onCreate; margins are applied only for
        // AutoConstraintLayout or AutoLinearLayout params, and other param types are ignored.
        if (!isPortStyle &&mContentButton != null) {
            ViewGroup.LayoutParams layoutParams = mContentButton.getLayoutParams();
            if (layoutParams instanceof AutoConstraintLayout.LayoutParams) {
                ((AutoConstraintLayout.LayoutParams) layoutParams).setMargins(left, top, right, bottom);
                mContentButton.setLayoutParams(layoutParams);
            } else if (layoutParams instanceof AutoLinearLayout.LayoutParams) {
                ((AutoLinearLayout.LayoutParams) layoutParams).setMargins(left, top, right, bottom);
                mContentButton.setLayoutParams(layoutParams);
            }
        }
    }


    protected boolean isSmallWith() {
        // Hook: returning true fixes the dialog body to the dialog_common_width dimension.
        return false;
    }

    protected void setCloseVisible(boolean isVisible) {
        // This and the other view setters rely on views found in onCreate and throw
        // NullPointerException if called earlier.
        mCloseCFB.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    protected void setLineVisible(boolean isVisible) {
        line.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setCloseListener(View.OnClickListener closeListener) {
        this.closeListener = closeListener;
    }

    protected void setButtonContentVisible(boolean isVisible) {
        this.mContentButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    protected void setTitle(String title) {
        mTitleTV.setText(title);
    }

    protected void setTitle(SpannableString title) {
        mTitleTV.setText(title);
    }

    protected void setTitleSize(float size) {
        mTitleTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    protected void setTitleBackground(int resid) {
        SkinResourcesUtils.setBackground(mTitleTV, resid);
    }

    protected void setCloseBackground(int resid) {
        SkinResourcesUtils.setBackground(mCloseCFB, resid);
    }

    protected void setDialogBackground(int drawableId) {
        SkinResourcesUtils.setBackground(mContentParent, drawableId);
    }

    protected View setContentLayout(int layoutResId) {
        // A ViewStub inflates only once, so a second call to this or setContentLayoutNotPadding
        // throws; the inflated view gets a scaled 40 of left and right padding.
        mContentLayout.setLayoutResource(layoutResId);

        View v = mContentLayout.inflate();
        int paddingX = Global.var.scale.padding().scaleX(40);
        v.setPadding(paddingX, 0, paddingX, 0);
        return v;
    }

    protected View setContentLayoutNotPadding(int layoutResId) {
        mContentLayout.setLayoutResource(layoutResId);
        View v = mContentLayout.inflate();
        return v;
    }

    protected void addLeftButton(String text, int textColor, View.OnClickListener listener) {
        // textColor is a color value, not a resource id; the button keeps its layout background.
        mLeftCFB.setText(text);
        mLeftCFB.setTextColor(textColor);
        mLeftCFB.setVisibility(View.VISIBLE);
        mLeftCFB.setOnClickListener(listener);
    }

    protected void addLeftMainColorButton(String text, int textColor, View.OnClickListener listener) {
        mLeftCFB.setText(text);
        mLeftCFB.setTextColor(textColor);
        mLeftCFB.setVisibility(View.VISIBLE);
        SkinResourcesUtils.setBackground(mLeftCFB, R.drawable.new_shape_dialog_cancel_btn);
        mLeftCFB.setOnClickListener(listener);
    }

    protected void addOnlySaveButton(String text, View.OnClickListener listener) {
        // Same result as addCancelButton: cancel text color and cancel background on the left
        // button.
        mLeftCFB.setText(text);
        mLeftCFB.setTextColor(SkinResourcesUtils.getColor(CANCEL_BTN_TEXT_COLOR));
        mLeftCFB.setVisibility(View.VISIBLE);
        SkinResourcesUtils.setBackground(mLeftCFB, R.drawable.new_shape_dialog_cancel_btn);
        mLeftCFB.setOnClickListener(listener);
    }

    protected void addOnlyRightButton(String text, View.OnClickListener listener) {
        // Unlike addRightButton, leaves the spacer visibility unchanged.
        mRightCFB.setText(text);
        mRightCFB.setTextColor(SkinResourcesUtils.getColor(CONFIRM_BTN_TEXT_COLOR));
        mRightCFB.setVisibility(View.VISIBLE);
        SkinResourcesUtils.setBackground(mRightCFB, CONFIRM_BTN_BACKGROUND);
        mRightCFB.setOnClickListener(listener);
    }

    protected void addCancelButton(String text, View.OnClickListener listener) {
        mLeftCFB.setText(text);
        mLeftCFB.setTextColor(SkinResourcesUtils.getColor(CANCEL_BTN_TEXT_COLOR));
        mLeftCFB.setVisibility(View.VISIBLE);
        SkinResourcesUtils.setBackground(mLeftCFB, R.drawable.new_shape_dialog_cancel_btn);
        mLeftCFB.setOnClickListener(listener);
    }

    protected void addRightButton(String text, View.OnClickListener listener) {
        mRightCFB.setText(text);
        mRightCFB.setTextColor(SkinResourcesUtils.getColor(CONFIRM_BTN_TEXT_COLOR));
        mRightCFB.setVisibility(View.VISIBLE);
        // The spacer copies the left button's visibility, so the left or cancel button must be
        // added first if a gap between the two is wanted.
        mBlankView.setVisibility(mLeftCFB.getVisibility());
        SkinResourcesUtils.setBackground(mRightCFB, CONFIRM_BTN_BACKGROUND);
        mRightCFB.setOnClickListener(listener);
    }

    protected void addLongButton(String text, View.OnClickListener listener) {
        common_dialog_long_button.setText(text);
        common_dialog_long_button.setTextColor(SkinResourcesUtils.getColor(CONFIRM_BTN_TEXT_COLOR));
        common_dialog_long_button.setVisibility(View.VISIBLE);
        // Same spacer rule as addRightButton.
        mBlankView.setVisibility(mLeftCFB.getVisibility());
        SkinResourcesUtils.setBackground(common_dialog_long_button, CONFIRM_BTN_BACKGROUND);
        common_dialog_long_button.setOnClickListener(listener);
    }


    protected void addOneRightButton(String text, View.OnClickListener listener) {
        mRightCFB.setText(text);
        ViewGroup.LayoutParams layoutParams = mRightCFB.getLayoutParams();
        // Fixed raw pixel width, not scaled like the other sizes here.
        layoutParams.width = 488;
        mRightCFB.setLayoutParams(layoutParams);
        mRightCFB.setTextColor(SkinResourcesUtils.getColor(CONFIRM_BTN_TEXT_COLOR));
        mRightCFB.setVisibility(View.VISIBLE);
        mBlankView.setVisibility(mLeftCFB.getVisibility());
        SkinResourcesUtils.setBackground(mRightCFB, CONFIRM_BTN_BACKGROUND);
        mRightCFB.setOnClickListener(listener);
    }

    protected void addImageButton(String text, int imageId, View.OnClickListener listener) {
        // Image button and single button share one container; this variant shows the icon, while
        // addSingleButton hides it.
        SkinResourcesUtils.setImageResource(mBtnImage, imageId);
        mBtnText.setText(text);
        mBtnText.setTextColor(SkinResourcesUtils.getColor(R.color.white));
        mBtnImage.setVisibility(View.VISIBLE);
        mImageButton.setVisibility(View.VISIBLE);
        mBlankView.setVisibility(mLeftCFB.getVisibility());
        mImageButton.setOnClickListener(listener);
    }

    /**
     * 新增单个按钮文字
     */
    protected void addSingleButton(String text, View.OnClickListener listener) {

        mBtnText.setText(text);
        mBtnImage.setVisibility(View.GONE);
        mBtnText.setTextColor(SkinResourcesUtils.getColor(R.color.white));
        mImageButton.setVisibility(View.VISIBLE);
        mBlankView.setVisibility(mLeftCFB.getVisibility());
        mImageButton.setOnClickListener(listener);
    }

    public void setBtnTextSize(int textSize) {
        // The given size is first fitted by UIUtils; only the left and right buttons are resized,
        // not the long or image button.
        textSize = UIUtils.fitFontSize(textSize);
        if (mLeftCFB != null) {
            mLeftCFB.setSizeToFit(true);
            mLeftCFB.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        if (mRightCFB != null) {
            mRightCFB.setSizeToFit(true);
            mRightCFB.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    protected void setLeftCFBBackground(int resid) {
        SkinResourcesUtils.setBackground(mLeftCFB, resid);
    }

    protected void setRightCFBBackground(int resid) {
        SkinResourcesUtils.setBackground(mRightCFB, resid);
    }

    public void setBtnSpacing(int width) {
        // Replaces the spacer's params with a fixed width and full height; does nothing before
        // onCreate.
        if (mBlankView != null) {
            mBlankView.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }

    public void setCancelGone() {
        // Hides the spacer too, so no gap remains beside the right button.
        if (mLeftCFB != null) {
            mLeftCFB.setVisibility(View.GONE);
        }
        if (mBlankView != null) {
            mBlankView.setVisibility(View.GONE);
        }
    }

    public ColorFiltButton getCancelButton() {
        return mLeftCFB;
    }

    public ColorFiltButton getConfirmButton() {
        return mRightCFB;
    }

    public void setDismissOnTouchOutside(boolean touchOutsideDismiss) {
        // Read on each click of the root view, as wired in onCreate.
        this.touchOutsideDismiss = touchOutsideDismiss;
    }

    public int buttonTopSpacing() {
        // Hook read once in onCreate as the top margin of the button row in landscape style.
        return 30;
    }

    //自定义宽度的父节点 dialog
    public boolean customWidth() {
        // Hook: returning true makes onCreate size the dialog body from getParentWidth.
        return false;
    }

    public int getParentWidth() {
        return 740;
    }

}
