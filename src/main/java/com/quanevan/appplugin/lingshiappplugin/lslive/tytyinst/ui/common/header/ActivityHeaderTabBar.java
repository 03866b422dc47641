/*
 * Builds the title area of an activity header on top of ActivityHeaderBaseBar, choosing a layout
 * from the title data given to the constructor. Two or more strings inflate a TabMenuTop tab
 * strip. One string becomes either a left-aligned HeaderTextview or the base bar's centre or plain
 * title, and a non-empty SpannableString becomes a HeaderTextview. The refresh and getter methods
 * then act on whichever view was built, mMenu for tabs and titleView for a text title. A cover
 * layout can be inflated into its own stub, and showCoverTitle swaps it with the normal title,
 * back and right-side views.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.header;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.customView.TabMenuTop;

/**
 * tab bar
 *
 */
public class ActivityHeaderTabBar extends ActivityHeaderBaseBar {
    /**
     * Non-null only when inflateTitle took the multi-title branch.
     */
    private TabMenuTop mMenu;
    /**
     * Kept for showCoverTitle: once inflated, setting a ViewStub's visibility is passed on to the
     * view it inflated.
     */
    private ViewStub titleStub;

    private boolean fixRightBtn;
    /**
     * Set only by the single-title landscape branch and the spannable branch of inflateTitle.
     */
    HeaderTextview titleView;
    /**
     * Defaults to the app's orientation; two constructors override it, which lets a portrait-style
     * bar be used in a landscape app.
     */
    private boolean isPortStyle = Global.isPortraitApp();

    public ActivityHeaderTabBar(String... titles) {
        super();
        this.mTitle = titles;
    }

    public ActivityHeaderTabBar(int colorId, String... titles) {
        super();
        this.mTitle = titles;
        this.mTextColorId = colorId;
        // mChangedTextColor tells inflateTitle to apply mTextColorId instead of the default
        // selected-title color.
        this.mChangedTextColor = true;
    }

    public ActivityHeaderTabBar(boolean isCenterTitle, String title) {
        super();
        this.isCenterTitle = isCenterTitle;
        this.mTitle = new String[]{title};
    }

    public ActivityHeaderTabBar(boolean isCenterTitle, boolean isPortStyle, String... titles) {
        super(isPortStyle);
        this.isPortStyle = isPortStyle;
        this.isCenterTitle = isCenterTitle;
        this.mTitle = titles;
    }

    public ActivityHeaderTabBar(SpannableString spannableTitle) {
        super();
        isPortStyle = Global.isPortraitApp();
        this.spannableTitle = spannableTitle;
    }

    public ActivityHeaderTabBar(boolean isPortStyle, SpannableString spannableTitle) {
        super(isPortStyle);
        this.isPortStyle = isPortStyle;
        this.spannableTitle = spannableTitle;
    }

    /**
     * Java prefers fixed arity, so (true, "a") resolves to the (boolean, String) constructor and
     * sets isCenterTitle. This constructor is reached only with zero titles or two or more.
     */
    public ActivityHeaderTabBar(boolean fixRightBtn, String... titles) {
        super();
        this.mTitle = titles;
        this.fixRightBtn = fixRightBtn;
    }


    //刷新
    public void refreshTitle(int index, String title) {
        // Tab mode renames the tab at index. Otherwise the text title is replaced and index is
        // ignored, and a title shown through mCenterTitleTv or mTitleBar is not updated.
        if (mMenu != null) {
            TextView tabMenuAtIndex = (TextView) mMenu.getTabMenuAtIndex(index);
            tabMenuAtIndex.setText(title);
        } else if (titleView != null) {
            titleView.setText(title);
        }
    }

    //刷新
    public void refreshSpannableTitle(CharSequence sp) {
        if (titleView != null) {
            titleView.setText(sp);
        }
    }

    public void refreshTitleSize(int index, int width) {
        // The width value is applied as a text size in pixels, and the tab may wrap to two lines.
        TextView tabView = (TextView) mMenu.getTabMenuAtIndex(index);
        tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, width);
        tabView.setMaxLines(2);
    }

    public void setMargin(int left, int right) {
        if (mTitleView != null) {
            // Assumes the title view's parent uses AutoLinearLayout.LayoutParams.
            AutoLinearLayout.LayoutParams lp = (AutoLinearLayout.LayoutParams) mTitleView.getLayoutParams();
            if (lp != null) {
                lp.leftMargin = left;
                lp.rightMargin = right;
                mTitleView.setLayoutParams(lp);
            }
        }
    }

    @Override
    public void inflate(View content) {
        super.inflate(content);
    }
    private AutoRelativeLayout baseContainer;

    public AutoRelativeLayout getBaseContainer() {
        return baseContainer;
    }

    @Override
    protected void inflateTitle() {
        baseContainer = (AutoRelativeLayout) findView(R.id.header_base_container);
        // The header container is cleared to transparent so the activity background shows through.
        baseContainer.setBackgroundColor(Color.TRANSPARENT);
        // Branch order for example: {"A","B"} gives tabs. {"A"} in a landscape app and style gives
        // a HeaderTextview, and in portrait the base bar's title. A null or empty array with a
        // non-empty spannable gives the spannable title, and anything else builds nothing.
        if (mTitle != null && mTitle.length > 1) {
            titleStub = (ViewStub) findView(R.id.header_base_title_stub);
            titleStub.setLayoutResource(R.layout.tab_top_activity);
            titleStub.inflate();
            mTitleView = (View) findView(R.id.tab_header_top);
            mMenu = (TabMenuTop) mTitleView;
            mMenu.setFixRightBtn(fixRightBtn);
            mMenu.setIsPortStyle(isPortStyle);
            if (!mChangedTextColor)
                mMenu.addTitles(mTitle);
            else
                mMenu.addTitles(mTextColorId, mTitle);

        } else if (mTitle != null && mTitle.length == 1) {
            // Only when neither the app nor this bar is in portrait style.
            if (!Global.isPortraitApp() && !isPortStyle) {
                titleStub = (ViewStub) findView(R.id.header_base_title_stub);
                titleStub.setLayoutResource(R.layout.header_base_textview);
                titleStub.inflate();
                mTitleView = (View) findView(R.id.header_base_title_tv);
                titleView = (HeaderTextview) mTitleView;
                titleView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                // The branch condition already excludes portrait, so the left padding always comes
                // from R.dimen.title_margin_left.
                titleView.setPadding(Global.isPortraitApp() ? Global.var.scale.padding().scaleX(20) : UIUtils.getDimensonX(mTitleView.getContext(), R.dimen.title_margin_left), 0, Global.var.scale.padding().scaleX(30), 0);
                // The default selected-title color is set first and then replaced when a custom
                // color was given.
                titleView.setTextColor(SkinResourcesUtils.getColor(R.color.tab_top_title_color_selected));
                if (this.mChangedTextColor) {
                    titleView.setTextColor(SkinResourcesUtils.getColor(mTextColorId));
                }
                titleView.setText(mTitle[0]);
                // Long titles are cut in the middle with an ellipsis.
                titleView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
            } else {
                // mCenterTitleTv and mTitleBar belong to the base bar and are only shown here; no
                // stub is inflated.
                if (isCenterTitle) {
                    mCenterTitleTv.setText(mTitle[0]);
                    mCenterTitleTv.setVisibility(View.VISIBLE);
                } else {
                    mTitleBar.setText(mTitle[0]);
                    mTitleBar.setVisibility(View.VISIBLE);
                }
            }

        } else if (!TextUtils.isEmpty(spannableTitle)) {
            titleStub = (ViewStub) findView(R.id.header_base_title_stub);
            titleStub.setLayoutResource(R.layout.header_base_textview);
            titleStub.inflate();
            mTitleView = (View) findView(R.id.header_base_title_tv);
            titleView = (HeaderTextview) mTitleView;
            titleView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            // Landscape adds a scaled 10 px bottom padding; portrait adds none.
            int paddingBottom = Global.isPortraitApp() ? 0 : Global.var.scale.padding().scaleX(10);
            titleView.setPadding(Global.var.scale.padding().scaleX(30), 0, Global.var.scale.padding().scaleX(30), paddingBottom);
            titleView.setText(spannableTitle);
            titleView.setTextColor(SkinResourcesUtils.getColor(R.color.tab_top_title_color_selected));
            titleView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        }
    }

    private boolean isCenterTitle;

    private SpannableString spannableTitle;

    /**
     * Counts string titles only; mTitle stays null when a spannable constructor was used.
     */
    public int getTitleSize() {
        return mTitle.length;
    }

    public String getTitle(int index) {
        return mTitle[index];
    }

    private String mTitle[];

    public TabMenuTop getTabMenu() {
        return mMenu;
    }

    /**
     * In text-title mode index is ignored and the single title view is returned; null when neither
     * view was built.
     */
    public View getMenu(int index) {
        if (mMenu == null) {
            if (titleView != null) {
                return titleView;
            }
            return null;
        }
        return mMenu.getTabMenuAtIndex(index);
    }

    public void setMenuBackground(Drawable drawable) {
        if (mMenu == null)
            return;
        mMenu.setBackground(drawable);
    }

    private int mTextColorId;
    private boolean mChangedTextColor;

    @Override
    public void showCoverTitle(boolean isShow) {
        // Showing the cover hides the right container, title container, back button and title, and
        // hiding it restores them. Each view is null-checked, and any exception is only printed.
        try {
            if (rlTitleCover != null) {
                rlTitleCover.setVisibility(isShow ? View.VISIBLE : View.GONE);
            }
            if (mRightContainer != null) {
                mRightContainer.setVisibility(isShow ? View.GONE : View.VISIBLE);
            }
            if (mTitleContainer != null) {
                mTitleContainer.setVisibility(isShow ? View.GONE : View.VISIBLE);
            }
            if (mBackBtn != null) {
                mBackBtn.setVisibility(isShow ? View.GONE : View.VISIBLE);
            }
            if (titleStub != null) {
                titleStub.setVisibility(isShow ? View.GONE : View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View addCoverTitleView(Context context, int coverView) {
        // coverView is a layout resource id. It is inflated once into the tab stub and starts
        // hidden until showCoverTitle(true) is called.
        ViewStub viewStub = (ViewStub) findView(R.id.header_base_tab_stub);
        viewStub.setLayoutResource(coverView);
        rlTitleCover = viewStub.inflate();
        rlTitleCover.setVisibility(View.GONE);
        return rlTitleCover;
    }
}
