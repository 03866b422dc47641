/*
 * Builds the text title of an activity header on top of ActivityHeaderBaseBar. The constructors
 * only store the title, the centring flag and the portrait flag; inflateTitle later inflates the
 * title layout through a ViewStub and styles it. The isPortStyle flag picks one of two paths. The
 * portrait path passes the text to the base-class helpers, which use mTitleBar or mCenterTitleTv.
 * The landscape path styles header_base_title_tv itself and keeps it in titleView. The setters
 * branch on the same flag, and baseContainer and titleView stay null until inflateTitle has run.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.header;

import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.utils.AutoUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;

public class ActivityHeaderTextBar extends ActivityHeaderBaseBar {

    private String mTitleStr;
    private SpannableString spannableTitle;
    /**
     * When true and no spannable title exists, the portrait path shows the title through
     * addCenterTitle instead of addTitleText.
     */
    private boolean centerTitle;
    private View baseContainer;
    /**
     * Chooses the layout path in inflateTitle and every branching setter. It starts as
     * Global.isPortraitApp(), but the three- and four-argument constructors replace it with their
     * isPortrait argument.
     */
    private boolean isPortStyle;

    /**
     * Assigned only in the landscape branch of inflateTitle, so it is null on the portrait path
     * and before inflation.
     */
    HeaderTextview titleView;

    public ActivityHeaderTextBar() {
        isPortStyle = Global.isPortraitApp();
    }

    public ActivityHeaderTextBar(SpannableString title) {
        isPortStyle = Global.isPortraitApp();
        this.spannableTitle = title;
    }

    public ActivityHeaderTextBar(String title) {
        isPortStyle = Global.isPortraitApp();
        this.mTitleStr = title;
    }

    public ActivityHeaderTextBar(String title, boolean centerTitle) {
        isPortStyle = Global.isPortraitApp();
        this.mTitleStr = title;
        this.centerTitle = centerTitle;
    }

    public ActivityHeaderTextBar(String mTitleStr, boolean isModify, boolean isPortrait) {
        super(isPortrait);
        isPortStyle = Global.isPortraitApp();
        this.mTitleStr = mTitleStr;
        // isModify is stored as the centring flag, and the isPortrait assignment below overrides
        // the value read from Global, so the caller's flag decides the path.
        this.centerTitle = isModify;
        this.isPortStyle = isPortrait;
    }

    public ActivityHeaderTextBar(String mTitleStr, boolean isModify, boolean isPortrait, boolean isCurve) {
        super(isPortrait,isCurve);
        isPortStyle = Global.isPortraitApp();
        this.mTitleStr = mTitleStr;
        this.centerTitle = isModify;
        this.isPortStyle = isPortrait;
    }

    public ActivityHeaderTextBar(int stringId) {
        // The string is resolved once, when the object is built, and stays fixed unless resetTitle
        // is called.
        this(SkinResourcesUtils.getString(stringId));
    }

    public ActivityHeaderTextBar(int stringId, boolean centerTitle) {
        this(SkinResourcesUtils.getString(stringId), centerTitle);
    }

    @Override
    protected void inflateTitle() {
        baseContainer = (View) findView(R.id.header_base_container);
        ViewStub viewStub = (ViewStub) findView(R.id.header_base_title_stub);
        // The layout must be set before inflate(), because a ViewStub can only be inflated once
        // and replaces itself with the inflated view.
        viewStub.setLayoutResource(R.layout.header_base_textview);
        viewStub.inflate();

        if (isPortStyle) {
            // Priority is the spannable title first, then a centred plain title, then a
            // left-aligned plain title.
            if (spannableTitle != null)
                addTitleText(spannableTitle);
            else if (centerTitle) {
                addCenterTitle(mTitleStr);
            } else {
                addTitleText(mTitleStr);
            }

        } else {
            mTitleView = (View) findView(R.id.header_base_title_tv);
            titleView = (HeaderTextview) mTitleView;
            titleView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

            // The left inset comes from the title_margin_left dimension scaled for the screen,
            // while the right value of 30 is raw pixels.
            titleView.setPadding(UIUtils.getDimensonX(mTitleView.getContext(), R.dimen.title_margin_left), 0, 30, 0);
            titleView.setTextColor(SkinResourcesUtils.getColor(R.color.tab_top_title_color_selected));
            // A spannable title, when present, takes priority over the plain string.
            titleView.setText(spannableTitle == null ? mTitleStr : spannableTitle);
            titleView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        }
    }

    public void setBackgroundColor(int resourceId) {
        // baseContainer is set only in inflateTitle, so calling this earlier throws a
        // NullPointerException.
        baseContainer.setBackgroundColor(SkinResourcesUtils.getColor(resourceId));
    }

    /**
     * 设置标题padding
     */
    public void setTitleViewPadding(int left, int top, int right, int bottom) {
        // Portrait headers never set titleView, so on that path this returns without effect.
        if (titleView == null) {
            return;
        }
        // AutoUtils scales horizontal values by screen width and vertical values by screen height,
        // so the arguments are not raw pixels.
        titleView.setPadding(AutoUtils.getPosPercentWidthPx(left), AutoUtils.getPosPercentHeightPx(top),
                AutoUtils.getPosPercentWidthPx(right), AutoUtils.getPosPercentHeightPx(bottom));
    }

    /**
     * 设置标题字号
     */
    public void setTitleTextSize(int titleSize) {
        if (isPortStyle) {
            if (mTitleBar != null) {
                // fitFontSize returns a size in pixels, hence COMPLEX_UNIT_PX.
                mTitleBar.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils.fitFontSize(mTitleBar.getContext(), titleSize));
            }
        } else {
            if (titleView != null) {
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils.fitFontSize(titleView.getContext(), titleSize));
            }
        }
    }

    /**
     * 设置标题滚动
     */
    public void setTitleScroll() {
        if (isPortStyle) {
            // There is no null check, so call this only after inflateTitle has created mTitleBar
            // or titleView.
            mTitleBar.setHorizontallyScrolling(true);
            mTitleBar.setMovementMethod(ScrollingMovementMethod.getInstance());
            mTitleBar.setFocusable(true);
        } else {
            // A wrapped width lets the text grow past its parent and scroll; setTitleMatchScroll
            // differs only in using MATCH_PARENT.
            AutoLinearLayout.LayoutParams layoutParams = new AutoLinearLayout.LayoutParams(AutoLinearLayout.LayoutParams.WRAP_CONTENT, AutoLinearLayout.LayoutParams.MATCH_PARENT);
            titleView.setLayoutParams(layoutParams);
            titleView.setGravity(Gravity.CENTER_VERTICAL);
            titleView.setHorizontallyScrolling(true);
            titleView.setMovementMethod(ScrollingMovementMethod.getInstance());
            titleView.setFocusable(true);
            titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        }
    }

    /**
     * 设置标题滚动
     */
    public void setTitleMatchScroll() {
        if (isPortStyle) {
            mTitleBar.setHorizontallyScrolling(true);
            mTitleBar.setMovementMethod(ScrollingMovementMethod.getInstance());
            mTitleBar.setFocusable(true);
        } else {
            AutoLinearLayout.LayoutParams layoutParams = new AutoLinearLayout.LayoutParams(AutoLinearLayout.LayoutParams.MATCH_PARENT, AutoLinearLayout.LayoutParams.MATCH_PARENT);
            titleView.setLayoutParams(layoutParams);
            titleView.setGravity(Gravity.CENTER_VERTICAL);
            titleView.setHorizontallyScrolling(true);
            titleView.setMovementMethod(ScrollingMovementMethod.getInstance());
            titleView.setFocusable(true);
            titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        }
    }

    /**
     * 设置标题字体颜色
     */
    public void setmTitleColor(int color) {
        if (isPortStyle) {
            // Centred portrait titles live in mCenterTitleTv, not mTitleBar.
            if (centerTitle)
                mCenterTitleTv.setTextColor(color);
            else {
                mTitleBar.setTextColor(color);
            }
        } else {
            titleView.setTextColor(color);
        }
    }

    /**
     * 重新设置Title
     */
    public void resetTitle(String title) {
        // Storing the text means a later inflateTitle shows it.
        this.mTitleStr = title;
        if (isPortStyle) {
            // This follows the same priority as inflateTitle. Otherwise the plain text goes to
            // mTitleBar, replacing any spannable title.
            if (centerTitle && spannableTitle == null)
                addCenterTitle(title);
            else {
                mTitleBar.setText(title);
            }
        } else {
            ((HeaderTextview) mTitleView).setText(title);
        }
    }

    /**
     * 设置Title样式
     */
    public void setEllipsize(TextUtils.TruncateAt title) {
        if (mTitleView != null)
            ((HeaderTextview) mTitleView).setEllipsize(title);
    }


    /**
     * title居中
     */
    public void setGravityCenter() {
        // This replaces all padding, including the left inset from inflateTitle, leaving only a
        // right padding of 100 scaled along X.
        if (mTitleView != null)
            mTitleView.setPadding(0, 0, Global.var.scale.padding().scaleX(100), 0);
    }

    public void setEllipsizeEnd() {
        if (mTitleView != null)
            ((HeaderTextview) mTitleView).setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * 设置返回按钮是否可见
     */
    public void setBackBtnVisible(boolean isShow) {
        mBackBtn.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setTitleViewVisible(boolean visible) {
        if (mTitleView == null) {
            return;
        }
        mTitleView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setTitleViewCenter() {
        if (titleView != null) {
            // Unlike setGravityCenter, the 100 here is raw pixels on the left, and it applies only
            // on the landscape path.
            titleView.setPadding(100, 0, 0, 0);
        }
    }

    @Override
    public TextView getTitleView() {
        // Returns null on the landscape path before inflateTitle has run.
        if (isPortStyle) {
            return this.mTitleBar;
        } else {
            return titleView;
        }
    }

    public TextView getCenterTitleView(){
        return mCenterTitleTv;
    }
}
