/*
 * An activity whose header holds a row of tabs, with a content container below it. Each
 * header-building method installs a new ActivityHeaderTabBar, or a layout, through setHeaderView.
 * It then calls initTitle, which creates mContentContainer and a new TabSubviewManager bound to
 * it. One of these methods must run before addTab, select, storeSubview or the listener setters,
 * because those use mHeader, mSubviewManager or mContentContainer. addTab links the next header
 * menu item to a subview, in call order. release tears the manager down and drops the header
 * reference.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.header;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.TabSubviewManager;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.UIResSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.UISubviewBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.ViewBaseActivity;

/**
 * 上面为显示一列 tab 的 header, 下面为内容容器的界面
 */
public class HeaderTopMenuActivity extends ViewBaseActivity {
    private TabSubviewManager mSubviewManager;
    private ActivityHeaderTabBar mHeader;
    /**
     * Counts addTab calls. Each call takes the header menu at this index and then increments it,
     * so the first addTab uses menu 0 and the second uses menu 1.
     */
    private int mIncreaseIndex;

    /**
     * The container from initContainer. Tab subviews and stored subviews are created inside it.
     */
    protected ViewGroup mContentContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 初始化页面 header, 这个可以单独使用, 把各个 tab 内容添加在 header 中
     * @param tabs
     */
    public void addTitle(String... tabs) {
        // The assignment inside the call keeps mHeader pointing at the bar that was just
        // installed.
        setHeaderView(mHeader = new ActivityHeaderTabBar(tabs));
        initTitle();
    }

    /**
     * 当 header 显示的文字大小是固定的时候, 可以使用此方法
     * @param tabs
     */
    public void addTitleFix(String... tabs) {
        setHeaderView(mHeader = new ActivityHeaderTabBar(true, tabs));
        initTitle();
    }

    /**
     * The single title becomes a one-element tab array, giving a header with one tab. The new
     * container is returned so the caller can fill it.
     */
    public ViewGroup setText(String title) {
        setHeaderView(mHeader = new ActivityHeaderTabBar(new String[]{title}));
        initTitle();
        return mContentContainer;
    }

    /**
     * Passing true for noBackground makes initTitle use initContainerWithoutMargin instead of
     * initContainer.
     */
    public ViewGroup addTitle(boolean noBackground, String... tabs) {
        setHeaderView(mHeader = new ActivityHeaderTabBar(tabs));
        initTitle(noBackground);
        return mContentContainer;
    }

    public ViewGroup setText(CharSequence text) {
        // The CharSequence is converted with SpannableString.valueOf, so it reaches the spannable
        // constructor of the tab bar.
        setHeaderView(mHeader = new ActivityHeaderTabBar(SpannableString.valueOf(text)));
        initTitle();
        return mContentContainer;
    }
    public ViewGroup setText(SpannableString spannable) {
        setHeaderView(mHeader = new ActivityHeaderTabBar(spannable));
        initTitle();
        return mContentContainer;
    }

    /**
     * 设置 tab 及其对应的 position
     * @param position
     * @param tabs
     */
    public void addTitle(int position, String... tabs) {
        setHeaderView(mHeader = new ActivityHeaderTabBar(position, tabs));
        initTitle();
    }

    public void addTitle(int selectedPosition, int titleSizeRes, String... tabs) {
        setHeaderView(mHeader = new ActivityHeaderTabBar(selectedPosition, tabs));
        refreshTabTitleSize(titleSizeRes);
        initTitle();
    }

    /**
     * 添加自定义的 布局 在 header 里面
     * @param layoutId
     */
    public void addTitleLayout(int layoutId){
        // Only a layout id is installed here and mHeader is not assigned, so header-tab methods
        // still act on whatever bar was set before.
        setHeaderView(layoutId);
        initTitle();
    }

    public void refreshTabTitle(int position, String title) {
        // Positions past the last tab are ignored. With two tabs, position 2 does nothing.
        if (position < mHeader.getTitleSize()) {
            mHeader.refreshTitle(position, title);
        }
    }

    public void refreshSpannableTitle(CharSequence text) {
        mHeader.refreshSpannableTitle(text);
    }

    public void refreshTabTitleSize(int idRes) {
        // Before any header exists this returns silently.
        if (mHeader != null) {
            for (int i = 0; i < mHeader.getTitleSize(); i ++) {
                mHeader.refreshTitleSize(i, idRes);
            }
        }
    }

    /**
     * A fresh TabSubviewManager is built each time, bound to the newly created container.
     */
    private void initTitle() {
        mContentContainer = initContainer();
        mSubviewManager = new TabSubviewManager(mContentContainer);
    }

    public void initTitle(boolean removeBackground) {
        mContentContainer = removeBackground ? initContainerWithoutMargin() : initContainer();
        mSubviewManager = new TabSubviewManager(mContentContainer);
    }

    public TabSubviewManager getTabManager() {
        return mSubviewManager;
    }

    public View addTopButton(int iconId) {
        return mHeader.addButton(iconId);
    }

    public View addTopButton(int iconId, int showSizeId) {
        return mHeader.addButton(iconId, showSizeId);
    }

    @Deprecated
    public void setItemVisibleListener(TabSubviewManager.itemShowListener listener) {
        mSubviewManager.setItemShowListener(listener);
    }

    public void setShowItemListener(TabSubviewManager.showItemListener listener) {
        mSubviewManager.setShowItemListener(listener);
    }

    public void addTab(UIResSubview subview) {
        // Tabs are added at wrap-content size, using the header menu chosen by mIncreaseIndex.
        mSubviewManager.addSubview(mHeader.getMenu(mIncreaseIndex ++), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, subview);
    }

    /**
     * 添加自定义的 tab 按钮
     * @param btn
     * @param leftDrawableId
     * @param topDrawableId
     * @param rightDrawableId
     * @param bottomDrawableId
     * @param subview
     */
    public void addCustomTab(View btn, int leftDrawableId, int topDrawableId, int rightDrawableId, int bottomDrawableId, UISubviewBase subview) {
        mSubviewManager.addSubview(btn, null, leftDrawableId, topDrawableId,
                rightDrawableId, bottomDrawableId, subview, null);
    }

    /**
     * 不显示, 等点击的时候再显示
     * @param subview
     */
    public void storeSubview(UISubviewBase subview) {
        // The subview is created in the container but not registered with the tab manager, so no
        // tab button is tied to it.
        subview.createInContainer(mContentContainer);
    }

    public void selectBtn(int index) {
        // Changes only the manager's selection. The header's tab menu is left as it is.
        mSubviewManager.setSelected(index);
    }

    public void select(int index) {
        // Headers without a tab menu make this a no-op. Otherwise the header default and the shown
        // subview both move to index.
        if (mHeader.getTabMenu() != null) {
            mHeader.getTabMenu().setDefaultSelectIndex(index);
            mSubviewManager.setSelected(index);
        }
    }

    public ActivityHeaderTabBar getHeader() {
        return mHeader;
    }

    public void setTitleBar(String text) {
        if (mHeader == null) {
            return;
        }
        mHeader.addTitleText(text);
    }

    public void setBackground(Drawable drawable) {
        mHeader.setMenuBackground(drawable);
    }

    /**
     * After this, mHeader and mSubviewManager are null, so calls such as addTab or addTopButton
     * would throw NullPointerException.
     */
    public void release() {
        if (mSubviewManager != null) {
            mSubviewManager.onDestroy();
            mSubviewManager = null;
        }
        if (mHeader != null) {
            mHeader = null;
        }
    }
}
