/*
 * An abstract right-side subview that shows a header bar containing a tab menu and swaps the
 * content container between one subview per tab. initView builds the header, takes its TabMenu,
 * wraps the container in a TabSubviewManager, lets the subclass register tabs in onAddTab, and
 * then attachTabs links each menu item to its subview and selects the starting index. The header
 * helpers add controls either to the HeaderMenuBar or to a HeaderTitleBar that is created on first
 * use. Overloads that take a UISubviewBase also pass the new control to the manager's
 * bindViewToSubview.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.TabSubviewManager;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.UIResSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.UISubviewBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.utils.AutoUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.SheetMenuControllerView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.TabMenu;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.customView.CustomPullDownButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.header.HeaderBtnBar;

import java.util.ArrayList;
import java.util.List;

public abstract class HeaderTabSubview extends RightBaseSubview {

    /**
     * Holds title and subview pairs in the order addTab was called. Each addTab also appends one
     * TabMenu item, so index i here matches menu item i.
     */
    private List<TabItem> mTabs = new ArrayList<>();
    /**
     * Only attachTabs reads this value. For it to choose the first subview shown, preSelectIndex
     * must run from onAddTab or earlier.
     */
    private int mFirstShowIndex = 0;
    private ViewStub mBottomView;
    protected TabMenu mTabMenu;
    protected HeaderMenuBar mHeaderMenuBar;
    private HeaderTitleBar mHeaderTitleBar;
    protected TabSubviewManager mTabSubvieewManager;
    protected ViewGroup mContainer;
    /**
     * Header height handed to setHeaderResView. Zero makes initHeader use the overload without a
     * height.
     */
    private int mHeaderMenuBarNewHeight = 0;
    /**
     * Optional callback run after a tab is chosen by touch. Null is allowed and is checked before
     * each call.
     */
    private iSwitchMenuClickListener mSwitchMenuListener;


    public HeaderTabSubview(BaseActivity activity) {
        super(activity);
    }

    public HeaderTabSubview(BaseActivity activity, boolean hasHeader) {
        super(activity, hasHeader);
    }


    public HeaderTabSubview(BaseActivity activity, int layoutId) {
        super(activity, layoutId);
    }

    public HeaderTabSubview(BaseActivity activity, int layoutId, boolean hasHeader) {
        super(activity, layoutId, hasHeader);
    }


    /**
     * The padding goes to the content container, not the header. Before initView assigns
     * mContainer, the call does nothing.
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        if (null != mContainer)
            mContainer.setPadding(left, top, right, bottom);
    }

    public void setBackground(int colorInt) {
        if (null != mContainer)
            mContainer.setBackgroundColor(colorInt);
    }

    /**
     * mTabMenu is first assigned in initView, so calling this earlier throws a
     * NullPointerException.
     */
    public void setTabMenuPadding(int left, int top, int right, int bottom) {
        mTabMenu.setPadding(left, top, right, bottom);
    }

    /**
     * Only stored here. It takes effect the next time initHeader builds the header and does not
     * resize a header that already exists.
     */
    public void resetHeaderHeight(int headerHeight) {
        mHeaderMenuBarNewHeight = headerHeight;
    }

    /**
     * In dialog mode the height is AutoUtils' scaled pixel size for 76. Otherwise it is 0, which
     * selects the default header height in initHeader.
     */
    public void resetHeaderHeight() {
        int height = 0;
        if (mIsDialog) {
            height = AutoUtils.getSizePercentHeightPx(76);
        }
        resetHeaderHeight(height);
    }

    @Override
    protected View onCreateView(ViewGroup container) {
        return super.onCreateView(container);
    }

    /**
     * The order of these calls matters. The header must exist before its tab menu is read, the
     * manager needs the container, and onAddTab must fill mTabs and the menu before attachTabs
     * binds them.
     */
    @Override
    protected void initView() {
        super.initView();
        resetHeaderHeight();
        initHeader();
        mTabMenu = mHeaderMenuBar.getTabMenu();
        mContainer = getContainer();
        mTabSubvieewManager = new TabSubviewManager(mContainer);
        onAddTab();
        attachTabs();
    }

    /**
     * A subclass that overrides this must still assign mHeaderMenuBar, because initView reads its
     * tab menu right after this call.
     */
    protected void initHeader() {
        mHeaderMenuBar = new HeaderMenuBar();
        if (mHeaderMenuBarNewHeight != 0) {
            setHeaderResView(mHeaderMenuBar, mHeaderMenuBarNewHeight);
        } else {
            setHeaderResView(mHeaderMenuBar);
        }
    }


    /**
     * Gives the menu bar a white background and clears the padding on both bars. The title bar is
     * left alone if it has not been created.
     */
    private void setLayoutBackgroundWhite() {
        mHeaderMenuBar.setLayoutBackground(R.color.white);
        setHeaderMenuBarPadding(0, 0, 0, 0);
        setOtherHeaderPadding(0, 0, 0, 0);
    }

    public void setHeaderMenuBarPadding(int left, int top, int right, int bottom) {
        mHeaderMenuBar.setPadding(left, top, right, bottom);
    }


    /**
     * The title bar exists only after addOtherHeaderBtn or addOtherSpinnerButton has run. Until
     * then this returns without doing anything.
     */
    public void setOtherHeaderPadding(int left, int top, int right, int bottom) {
        if (mHeaderTitleBar == null) return;
        mHeaderTitleBar.setPadding(left, top, right, bottom);
    }


    /**
     * The first call creates and installs the second header bar. Later calls reuse it, so buttons
     * collect on the same bar in the order they are added.
     */
    public ColorFiltButton addOtherHeaderBtn(int strId) {
        if (mHeaderTitleBar == null) {
            mHeaderTitleBar = new HeaderTitleBar();
            setOtherHeaderResView(mHeaderTitleBar);
        }
        return mHeaderTitleBar.addLongerBtn(SkinResourcesUtils.getString(strId));
    }


    /**
     * Forwards to the manager, which initView creates. Calling this before initView throws a
     * NullPointerException.
     */
    protected void setShowItemListener(TabSubviewManager.showItemListener onSubviewListener) {
        mTabSubvieewManager.setShowItemListener(onSubviewListener);
    }

    protected void setItemShowListener(TabSubviewManager.itemShowListener itemShowListener) {
        mTabSubvieewManager.setItemShowListener(itemShowListener);
    }

    protected ColorFiltImageView addTopButton(int resId) {
        return mHeaderMenuBar.addButton(resId);
    }

    protected ColorFiltImageView addButtonRes(int resId, int resId01) {
        return mHeaderMenuBar.addButtonRes(resId, resId01);
    }

    protected ColorFiltImageView addTopButton(int resId01, int resId02) {
        return mHeaderMenuBar.addButton(resId01, resId02);
    }

    /**
     * Adds the button through the single-resource overload, then gives it and the subview to the
     * manager so the manager can link the control to that subview. The other subview-taking add
     * methods follow the same pattern.
     */
    protected ColorFiltImageView addTopButton(UISubviewBase subviewBase, int resId) {
        ColorFiltImageView filtImageView = addTopButton(resId);
        mTabSubvieewManager.bindViewToSubview(subviewBase, filtImageView);
        return filtImageView;
    }

    protected ColorFiltImageView addTopButton(UISubviewBase subviewBase, int resId01, int resId02) {
        ColorFiltImageView filtImageView = addTopButton(resId01, resId02);
        mTabSubvieewManager.bindViewToSubview(subviewBase, filtImageView);
        return filtImageView;
    }


    protected TextView addLongButton(int strId) {
        return mHeaderMenuBar.addLongerButton(SkinResourcesUtils.getString(strId));
    }

    protected TextView addLongButton(int strId, int backResId) {
        return mHeaderMenuBar.addLongerButton(SkinResourcesUtils.getString(strId), backResId);
    }

    /**
     * In dialog mode, the search string id gets a dialog search icon button instead of a text
     * button. Every other case gets a themed text button from the host activity.
     */
    protected ColorFiltButton addLongBtn(int strId) {
        if (mIsDialog && strId == R.string.button_s_suo) {
            return mHeaderMenuBar.addImageBtn(R.drawable.icon_search_dialog_portrait);
        }
        return mHeaderMenuBar.addLongerBtnWithTheme(mHostActivity, SkinResourcesUtils.getString(strId));
    }


    protected ColorFiltButton addSecondaryLongerBtn(String name, int strId) {
        return mHeaderMenuBar.addSecondaryLongerBtn(name, strId);
    }

    protected CustomPullDownButton addPullDownBtn(int strId) {
        return mHeaderMenuBar.addPullDownBtn(mHostActivity, SkinResourcesUtils.getString(strId));
    }

    protected ColorFiltButton addLongBtn(int strId, int backResId) {
        return mHeaderMenuBar.addLongerBtnWithTheme(mHostActivity, SkinResourcesUtils.getString(strId), backResId);
    }

    protected ColorFiltButton addLongBtn(int strId, boolean changeColorRes) {
        return mHeaderMenuBar.addLongerBtnWithTheme(mHostActivity, SkinResourcesUtils.getString(strId), changeColorRes);
    }

    protected ColorFiltButton addLongBtn(String title, int colorLevel) {
        return mHeaderMenuBar.addLongerBtn(title, colorLevel);
    }


    protected TextView addLongButton(UISubviewBase subviewBase, int strId, int backResId) {
        TextView longBtn = addLongButton(strId, backResId);
        mTabSubvieewManager.bindViewToSubview(subviewBase, longBtn);
        return longBtn;
    }


    protected ColorFiltButton addLongBtn(UISubviewBase subviewBase, int strId, int backResId) {
        ColorFiltButton longBtn = addLongBtn(strId, backResId);
        mTabSubvieewManager.bindViewToSubview(subviewBase, longBtn);
        return longBtn;
    }


    protected ColorFiltButton addLongBtn(UISubviewBase subviewBase, int strId) {
        ColorFiltButton longBtn = addLongBtn(strId);
        mTabSubvieewManager.bindViewToSubview(subviewBase, longBtn);
        return longBtn;
    }

    protected TextView addLongButton(UISubviewBase subviewBase, int strId) {
        TextView longBtn = addLongButton(strId);
        mTabSubvieewManager.bindViewToSubview(subviewBase, longBtn);
        return longBtn;
    }

    protected ColorFiltButton addLongBtn(UISubviewBase subviewBase, String title, int colorLevel) {
        ColorFiltButton longBtn = addLongBtn(title, colorLevel);
        mTabSubvieewManager.bindViewToSubview(subviewBase, longBtn);
        return longBtn;
    }


    protected ColorFiltButton addImageBtn(int resId) {
        return mHeaderMenuBar.addImageBtn(mHostActivity, resId);
    }

    protected ColorFiltButton addImageBtn(int resId01, int resId02) {
        return mHeaderMenuBar.addImageBtn(mHostActivity, resId01, resId02);
    }

    protected ColorFiltButton addImageBtn(int resId, int width, int height, int startMargin, int topMargin, int endMargin, int bottomMargin) {
        return mHeaderMenuBar.addImageBtn(resId, width, height, startMargin, topMargin, endMargin, bottomMargin);
    }


    /**
     * br, bs, reponse and type are passed to the header bar unchanged. Their meaning comes from
     * HeaderMenuBar.addImageBtn.
     */
    protected ColorFiltButton addImageBtn(UISubviewBase subviewBase, int resId, int br, int bs, int width, int height, int reponse, int type) {
        ColorFiltButton imageBtn = mHeaderMenuBar.addImageBtn(resId, br, bs, width, height, reponse, type);
        mTabSubvieewManager.bindViewToSubview(subviewBase, imageBtn);
        return imageBtn;
    }

    protected ColorFiltButton addImageBtnCenter(int resId) {
        return mHeaderMenuBar.addImageBtnCenter(mHostActivity, resId);
    }


    protected View addBtnWithLeftImage(UISubviewBase subviewBase, String text, Drawable drawable) {
        View v = mHeaderMenuBar.addBtnWithLeftImage(text, drawable);
        mTabSubvieewManager.bindViewToSubview(subviewBase, v);
        return v;
    }

    protected LinearLayout addSwitchView(String title, boolean initStatus, HeaderBtnBar.SwitchButtonChangeStatusListener listener) {
        return mHeaderMenuBar.addSwitchView(title, initStatus, listener);
    }

    protected LinearLayout addSwitchView2(String title, boolean initStatus, HeaderBtnBar.SwitchButtonChangeStatusListener listener) {
        return mHeaderMenuBar.addSwitchView2(title, initStatus, listener);
    }

    protected boolean resetSwitchViewStatus(boolean currentCheckStatus) {
        return mHeaderMenuBar.resetSwitchViewStatus(currentCheckStatus);
    }

    protected boolean resetSwitchViewStatus2(boolean currentCheckStatus) {
        return mHeaderMenuBar.resetSwitchViewStatus2(currentCheckStatus);
    }

    protected SheetMenuControllerView addSpinnerButton(UISubviewBase subviewBase) {
        SheetMenuControllerView spinnerButton = addSpinnerButton();
        mTabSubvieewManager.bindViewToSubview(subviewBase, spinnerButton);
        return spinnerButton;
    }

    protected SheetMenuControllerView addSpinnerButton(UISubviewBase subviewBase, int strId) {
        SheetMenuControllerView spinnerButton = addSpinnerButton(strId);
        mTabSubvieewManager.bindViewToSubview(subviewBase, spinnerButton);
        return spinnerButton;
    }

    protected SheetMenuControllerView addOtherSpinnerButton(UISubviewBase subviewBase, int strId) {
        SheetMenuControllerView spinnerButton = addOtherSpinnerButton(strId);
        mTabSubvieewManager.bindViewToSubview(subviewBase, spinnerButton);
        return spinnerButton;
    }

    /**
     * mIsDialog chooses between the header bar's dialog spinner and its regular spinner.
     */
    protected SheetMenuControllerView addSpinnerButton() {
        return mIsDialog ? mHeaderMenuBar.addSpinnerButtonDialog() : mHeaderMenuBar.addSpinnerButton();
    }

    protected SheetMenuControllerView addSpinnerButton(int strId) {
        return mHeaderMenuBar.addSpinnerButton(strId);
    }

    /**
     * Creates the title bar on first use, the same way addOtherHeaderBtn does, so both methods add
     * to one shared bar.
     */
    protected SheetMenuControllerView addOtherSpinnerButton(int strId) {
        if (mHeaderTitleBar == null) {
            mHeaderTitleBar = new HeaderTitleBar();
            setOtherHeaderResView(mHeaderTitleBar);
        }
        return mHeaderTitleBar.addSpinnerButton(strId);
    }

    protected TextView addTextView() {
        return mHeaderMenuBar.addTextView();
    }

    protected ColorFiltImageView getLeftButton() {
        return mHeaderMenuBar.getmLeftButton();
    }

    /**
     * The title is resolved through SkinResourcesUtils at the time of the call, so the stored
     * title is the string from that moment.
     */
    protected void addTab(int titleStringId, UIResSubview subview) {
        addTab(SkinResourcesUtils.getString(titleStringId), subview, false);
    }

    protected void addTab(String title, UIResSubview subview) {
        addTab(title, subview, false);
    }

    /**
     * Uses the defaults: width 160, no count badge, and a count of -1.
     */
    protected void addTab(String title, UIResSubview subview, boolean isFirstHasLeftMargin) {
        addTab(title, subview, isFirstHasLeftMargin, 160, false, -1);
    }

    protected void addTab(String title, UIResSubview subview, int width) {
        addTab(title, subview, false, width, false, -1);
    }

    protected void addTab(String title, UIResSubview subview, int width, boolean showCount, int countNum) {
        addTab(title, subview, false, width, showCount, countNum);
    }

    /**
     * In a portrait app whose tab menu is not in indicator mode, every call reapplies the portrait
     * sub-tab style. The left-margin flag applies the dialog style. The title goes into mTabs and
     * the menu together, which keeps the two lists parallel. The last menu argument is -1, where
     * the seven-argument overload passes resId.
     */
    protected void addTab(String title, UIResSubview subview, boolean isFirstHasLeftMargin, int width, boolean showCount, int countNum) {
        if (Global.isPortraitApp() && !mTabMenu.isIndicatorMode()) {
            mTabMenu.setSubTabPortStyle();
        }
        if (isFirstHasLeftMargin)
            mTabMenu.setSubTabDialogStyle();
        mTabs.add(new TabItem(title, subview));
        mTabMenu.addItem(title, width, showCount, countNum, -1);
    }

    /**
     * Same as the six-argument overload, except that resId goes to the menu item instead of -1.
     */
    protected void addTab(String title, UIResSubview subview, boolean isFirstHasLeftMargin, int width, boolean showCount, int countNum, int resId) {
        if (Global.isPortraitApp() && !mTabMenu.isIndicatorMode()) {
            mTabMenu.setSubTabPortStyle();
        }
        if (isFirstHasLeftMargin)
            mTabMenu.setSubTabDialogStyle();
        mTabs.add(new TabItem(title, subview));
        mTabMenu.addItem(title, width, showCount, countNum, resId);
    }

    /**
     * Assumes the container's layout params are MarginLayoutParams; any other type throws
     * ClassCastException. Setting the params back makes the new margins apply on the next layout.
     */
    public void setContainerHMargin(int margin) {
        ViewGroup.MarginLayoutParams o = (ViewGroup.MarginLayoutParams) mContainer.getLayoutParams();
        o.leftMargin = margin;
        o.rightMargin = margin;
        mContainer.setLayoutParams(o);
    }

    /**
     * Sets the index in two places: mFirstShowIndex for attachTabs and the menu's default
     * selection.
     */
    protected void preSelectIndex(int index) {
        mFirstShowIndex = index;
        mTabMenu.setDefaultSelectIndex(index);
    }

    protected TabMenu getTabMenu() {
        return mTabMenu;
    }

    /**
     * Scans the whole list without stopping, so with duplicate titles the last match wins. For
     * example, titles [A, B, A] with name A gives 2. A missing title gives -1.
     */
    public int getIndexByTitle(String name) {
        int index = -1;
        for (int i = 0; i < mTabs.size(); i++) {
            if (TextUtils.equals(name, mTabs.get(i).title)) {
                index = i;
            }
        }
        return index;
    }

    /**
     * Subclasses call addTab here. initView runs it after the manager exists and before
     * attachTabs.
     */
    public abstract void onAddTab();

    protected void resetBackground(Drawable drawable) {
        mContainer.setBackground(drawable);
    }

    protected void resetBackgroundColor(int colorRes) {
        mContainer.setBackgroundColor(colorRes);
    }

    private void selectDefaultTo(int index) {
        mTabMenu.setDefaultSelectIndex(index);
    }

    /**
     * With no tabs this returns at once and nothing is selected. Otherwise each menu item i is
     * registered with the i-th subview at wrap-content size.
     */
    protected void attachTabs() {
        if (mTabs == null || mTabs.size() == 0) return;
        for (int i = 0; i < mTabs.size(); i++) {
            final TabItem item = mTabs.get(i);
            final int finalI = i;

            mTabSubvieewManager.addSubview(mTabMenu.getTabMenuAtIndex(i),
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, item.subview);

            // This touch listener stands in for plain click handling. Because it returns true for
            // every event, the tab view keeps the whole gesture and acts only on finger-up.
            mTabMenu.getTabMenuAtIndex(i).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // switch tabs only when the finger is lifted
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // The sound plays before the tab changes, on every finger-up, including on
                        // the tab that is already selected.
                        Global.mSoundpoolUtil.play();//播放声音
                        // The touch listener takes the events that would normally produce a click,
                        // so callOnClick is used to run whatever click listener the tab view has.
                        // The menu selection follows it.
                        mTabMenu.getTabMenuAtIndex(finalI).callOnClick();
                        mTabMenu.select(finalI);
                        if (null != mSwitchMenuListener) {
                            mSwitchMenuListener.onClick(v, finalI);
                        }
                    }
                    return true;
                }
            });

        }

        // In a portrait app, a single tab hides the menu, leaving only that tab's content.
        if (mTabs.size() == 1 && Global.isPortraitApp()) {
            mTabMenu.setVisibility(View.GONE);
        }

        // Shows the starting tab in both the manager and the menu. For example, preSelectIndex(2)
        // in onAddTab shows the third subview here.
        setSelected(mFirstShowIndex);
    }

    /**
     * Updates the manager first, then the menu. The index is not range-checked here.
     */
    public void setSelected(int index) {
        mTabSubvieewManager.setSelected(index);
        mTabMenu.select(index);
    }

    public UISubviewBase getSelectSubView() {
        return mTabSubvieewManager.getSelectedSubView();
    }

    /**
     * Reads the index from the menu, not from the manager.
     */
    public int getCurrentMenuIndex() {
        return mTabMenu.getmSelectIndex();
    }

    /**
     * Counts the menu's titles rather than mTabs.
     */
    public int getTitleSize() {
        return mTabMenu.getTabTitles().size();
    }

    public void setSwitchOnClickListener(iSwitchMenuClickListener switchMenuListener) {
        mSwitchMenuListener = switchMenuListener;
    }

    /**
     * Each tab's subview is torn down before the base class destroys this view.
     */
    @Override
    public void onDestoryView() {
        if (mTabs != null) {
            for (TabItem item : mTabs) {
                item.subview.onDestoryView();
            }
        }
        super.onDestoryView();
    }

    /**
     * Null-safe helper for destroying a subview that is not held in mTabs.
     */
    protected void checkDestroyView(UISubviewBase subviewBase) {
        if (subviewBase != null) {
            subviewBase.onDestoryView();
        }
    }

    /**
     * The generic return type is inferred from the caller's assignment and is not checked here.
     */
    public <T extends View> T addCustomView(int viewId) {
        return mHeaderMenuBar.addCustomView(viewId);
    }

    /**
     * The cast is unchecked. If the caller expects the wrong view type, a ClassCastException is
     * thrown at the caller's assignment.
     */
    public <T extends View> T addCustomViewAndBind(UISubviewBase subviewBase, int viewId) {
        View inflate = mHeaderMenuBar.addCustomView(viewId);
        mTabSubvieewManager.bindViewToSubview(subviewBase, inflate);
        return (T) inflate;
    }

    public void setLayoutBackground(int colorInt) {
        mHeaderMenuBar.setLayoutBackground(colorInt);
    }

    /**
     * Receives the tab view that was touched and its position in mTabs.
     */
    public interface iSwitchMenuClickListener {
        void onClick(View view, int index);
    }

    /**
     * Deliberately empty; this subview does nothing extra when shown as a tab.
     */
    @Override
    public void onShowTab(boolean isAlive) {
    }

    /**
     * One registered tab. The title is what getIndexByTitle matches against, and the subview is
     * what onDestoryView destroys.
     */
    private class TabItem {

        String title;

        UIResSubview subview;

        public TabItem(String title, UIResSubview subview) {
            this.title = title;
            this.subview = subview;
        }
    }
}
