/*
 * Pairs tab buttons with subviews that share one container, and switches between them. Each add
 * call builds a TabItem and appends it. Unless the caller gives its own listener, the button's
 * click is wired to this manager. onClick then walks every item: the clicked one is styled as
 * selected, and its subview is created on first use and shown. Every other item is styled as
 * normal and its subview is hidden. Top views bound to a subview are hidden along with it, and
 * their visibility is saved and restored when it is selected again. Colors and background
 * drawables are resolved once per manager, from the first item that supplies them, and all items
 * share them.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.UI;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.utils.AutoUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 管理tab下的subview和对应的btn
 */
public class TabSubviewManager implements View.OnClickListener {
    /**
     * Insertion order is the tab index used by setSelected, getTabIndex and the find methods.
     */
    private ArrayList<TabItem> mTabItems;
    /**
     * A subview's list is created on its first bindViewToSubview; only onDestroy drops entries,
     * and clearTabItems and the remove methods leave them in place.
     */
    private Map<UISubviewBase, List<TopView>> mTopViews;
    private itemShowListener mItemShowListener;
    private itemClickListener mItemClickListener;
    private showItemListener mShowItemListener;
    /**
     * Shared by all items and loaded once by advanceInit from the first positive image id seen;
     * image ids passed by later items are ignored.
     */
    private Drawable normalImg4UiSkinDrawable, selectImg4UiSkinDrawable;
    /**
     * Default text colors, read from the skin at construction. The tab_left pair is used when an
     * item has no color of its own for that state, and the dialog pair when its selected color is
     * DIALOG_STYLE.
     */
    private int tabLeftTitleColor
            = SkinResourcesUtils.getColor(R.color.tab_left_title_color_normal), tabLeftTitleColorSelect
            = SkinResourcesUtils.getColor(R.color.tab_left_title_color_selected), leftDialogTitleColorSelect
            = SkinResourcesUtils.getColor(R.color.tab_left_dialog_title_color_selected), leftDialogTitleColornormal
            = SkinResourcesUtils.getColor(R.color.tab_left_dialog_title_color_normal);
    private ViewGroup mSubviewContainer;

    /**
     * Like the drawables, these are fixed by the first item that passes a color other than
     * NO_BACKGROUND; here NO_BACKGROUND means not resolved yet.
     */
    private int selectedColor4UiSkin;
    private int normalColor4UiSKin;
    /**
     * Means "none given" for color and image arguments. It is negative, so it cannot equal a
     * resource id.
     */
    public static final int NO_BACKGROUND = -2;
    /**
     * Passed as the selected color, it makes the selected tab use the dialog color pair and bold
     * text.
     */
    public static final int DIALOG_STYLE = -3;

    /**
     * One tab: its button, an optional subview, and the styling values as passed. Those values
     * only choose a branch in onClick; the colors and drawables actually shown come from the
     * manager's shared fields.
     */
    public static class TabItem {
        public View btn;
        int normalImg;//未选中背景资源
        int selectedImg;
        int normalColor;//未选中字体颜色
        int selectedColor;//选中字体颜色
        /**
         * When true, the subview is created and told it is shown on selection, but it is kept
         * GONE.
         */
        boolean childView;
        /**
         * Stays null when an empty identity is passed.
         */
        String identity;//唯一标识
        TabButtonBase tabButtonBase;
        public UISubviewBase subview;
        /**
         * Optional indicator, shown while this tab is selected and hidden otherwise; this only
         * happens for items that have a selected image.
         */
        View cursor;

        public TabItem() {
            this.selectedColor = NO_BACKGROUND;
            this.normalColor = NO_BACKGROUND;
        }
    }


    /**
     * A view tied to a subview, plus the visibility it had when last recorded.
     */
    private static class TopView {
        /**
         * Starts false, so a top view that was never recorded is made GONE when its subview is
         * selected. setSelected records the visible top views of subviews not created yet to
         * prevent that.
         */
        boolean tmpVisible;
        View view;

        TopView(View view) {
            this.view = view;
        }
    }

    public ArrayList<TabItem> getTabItems() {
        return mTabItems;
    }

    public TabSubviewManager(ViewGroup subviewContainer) {
        mTabItems = new ArrayList<>();
        mTopViews = new LinkedHashMap<>(3);
        mSubviewContainer = subviewContainer;
        selectedColor4UiSkin = NO_BACKGROUND;
        normalColor4UiSKin = NO_BACKGROUND;

    }

    /**
     * One pass over all items: each item whose button equals v is selected and every other item
     * with a subview is deselected. A v that matches no item deselects them all.
     */
    @Override
    public void onClick(View v) {
        // Fires before any restyling, and only for the first item whose button matches.
        preClick(v);
        for (int i = 0; i < mTabItems.size(); i++) {
            TabItem tabItem = mTabItems.get(i);

            if (tabItem.subview != null) {
                if (tabItem.btn.equals(v)) {
                    // Styling is applied only to items added with a selected image; other items
                    // just have their subview switched.
                    if (tabItem.selectedImg != NO_BACKGROUND) {
                        tabItem.btn.setBackgroundDrawable(selectImg4UiSkinDrawable);
                        if (tabItem.btn instanceof TextView) {
                            if (tabItem.selectedColor == NO_BACKGROUND) {
                                ((TextView) tabItem.btn).setTextColor(tabLeftTitleColorSelect);
                            } else {
                                // Any other explicit selected color shows the shared
                                // selectedColor4UiSkin, so an item passing its own color resource
                                // still shows the color resolved from the first item that passed
                                // one.
                                if (tabItem.selectedColor == DIALOG_STYLE) {
                                    ((TextView) tabItem.btn).setTextColor(leftDialogTitleColorSelect);
                                    ((TextView) tabItem.btn).setTypeface(null, Typeface.BOLD);
                                } else {
                                    ((TextView) tabItem.btn).setTextColor(selectedColor4UiSkin);
                                }
                            }
                        }
                        if (tabItem.cursor != null) {
                            tabItem.cursor.setVisibility(View.VISIBLE);
                        }
                    }
                    // Lazy creation: the subview is built into the container on its first
                    // selection, so a tab that is never selected never creates its subview here.
                    if (!tabItem.subview.isValid()) {
                        tabItem.subview.createInContainer(mSubviewContainer);
                    }
                    // Restores the visibility recorded when this subview was last deselected, or
                    // recorded by setSelected.
                    List<TopView> topViews = mTopViews.get(tabItem.subview);
                    if (topViews != null) {
                        for (TopView topview :
                                topViews) {
                            View view = topview.view;
                            view.setVisibility(topview.tmpVisible ? View.VISIBLE : View.GONE);
                        }
                    }
                    // onShowTab(true) is still called for child views, even though they stay
                    // hidden.
                    tabItem.subview.setVisibility(tabItem.childView ? View.GONE : View.VISIBLE);
                    tabItem.subview.onShowTab(true);
                    if (mItemShowListener != null) {
                        mItemShowListener.showSubview(tabItem.identity, tabItem.subview);
                    }
                    if (mShowItemListener != null) {
                        mShowItemListener.showItem(tabItem.btn, tabItem.subview);
                    }
                    if (tabItem.tabButtonBase != null) {
                        tabItem.tabButtonBase.selectedStatus(true);
                    }
                } else {
                    // Gated on the selected image, like the selected branch, so either both states
                    // are styled or neither is.
                    if (tabItem.selectedImg != NO_BACKGROUND) {
                        tabItem.btn.setBackground(normalImg4UiSkinDrawable);
                        if (tabItem.btn instanceof TextView) {
                            if (tabItem.normalColor == NO_BACKGROUND) {
                                ((TextView) tabItem.btn).setTextColor(tabLeftTitleColor);
                                // Undoes the bold text set when a DIALOG_STYLE tab was selected.
                                if (tabItem.selectedColor == DIALOG_STYLE) {
                                    ((TextView) tabItem.btn).setTypeface(null, Typeface.NORMAL);
                                }
                            } else {
                                if (tabItem.selectedColor == DIALOG_STYLE) {
                                    ((TextView) tabItem.btn).setTextColor(leftDialogTitleColornormal);
                                    ((TextView) tabItem.btn).setTypeface(null, Typeface.NORMAL);
                                } else {
                                    ((TextView) tabItem.btn).setTextColor(normalColor4UiSKin);
                                }
                            }
                        }
                        if (tabItem.cursor != null) {
                            tabItem.cursor.setVisibility(View.GONE);
                        }
                    }
                    List<TopView> topViews = mTopViews.get(tabItem.subview);
                    // Only a created subview that is currently showing records its top views.
                    // Deselecting a tab that is already hidden keeps the flags from its own last
                    // deselection instead of overwriting them with GONE.
                    if (tabItem.subview.isValid() && tabItem.subview.isShowing()) {
                        if (topViews != null) {
                            for (TopView topview :
                                    topViews) {
                                View view = topview.view;
                                //记下没有选中状态时顶部subview的显示
                                topview.tmpVisible = view.getVisibility() == View.VISIBLE;
                                view.setVisibility(View.GONE);
                            }
                        }
                    }
                    // Runs for every unselected item on every click, including subviews that were
                    // never created.
                    tabItem.subview.setVisibility(View.GONE);
                    tabItem.subview.onShowTab(false);
                    if (mShowItemListener != null) {
                        mShowItemListener.hiddenItem(tabItem.btn, tabItem.subview);
                    }
                    if (tabItem.tabButtonBase != null) {
                        tabItem.tabButtonBase.selectedStatus(false);
                    }
                }
            } else {
                // Items without a subview, as added by addTab, are only reported: the clicked one
                // with its identity, every other one with an empty string.
                if (mItemClickListener != null) {
                    mItemClickListener.reClickListener(tabItem.btn, tabItem.btn.equals(v) ? tabItem.identity : "");
                }
            }

        }
    }


    /**
     * Looks up the first item with this button; it does nothing when none matches or no click
     * listener is set.
     */
    private void preClick(View btnClick) {
        for (int i = 0; i < mTabItems.size(); i++) {
            TabItem tabItem = mTabItems.get(i);
            if (tabItem.btn.equals(btnClick)) {
                if (mItemClickListener != null) {
                    mItemClickListener.preClickListener(tabItem.btn, tabItem.identity);
                }
                return;
            }
        }
    }


    /**
     * Called after the selected subview is shown; the identity passed may be null.
     */
    public interface itemShowListener {
        void showSubview(String identity, UISubviewBase subviewBase);
    }

    /**
     * On every click, showItem goes to the selected item and hiddenItem to each deselected item.
     */
    public interface showItemListener {
        void showItem(View btnShow, UISubviewBase subview);

        void hiddenItem(View btnHidden, UISubviewBase subview);
    }

    /**
     * reClickListener serves tabs without a subview; preClickListener runs before any tab switch.
     */
    public interface itemClickListener {
        void reClickListener(View v, String itemIdentity);

        void preClickListener(View v, String identity);
    }


    /**
     * Left and right go through the width conversion, and top and bottom through the height one.
     * Does nothing when there is no container.
     */
    public void resetSubviewContainerPadding(int left, int top, int right, int bottom) {
        if (mSubviewContainer != null) {
            int leftP = AutoUtils.getPosPercentWidthPx(left);
            int topP = AutoUtils.getPosPercentHeightPx(top);
            int rightP = AutoUtils.getPosPercentWidthPx(right);
            int bottomP = AutoUtils.getPosPercentHeightPx(bottom);
            mSubviewContainer.setPadding(leftP, topP, rightP, bottomP);
        }
    }

    /**
     * No images or colors are passed, so the button is never restyled; only the subview is
     * switched.
     */
    public void addSubviewLinkBtn(View tabItemView, UISubviewBase subviewBase) {
        addSubview(tabItemView, NO_BACKGROUND, NO_BACKGROUND, subviewBase);
    }

    /**
     * The image order here is normal first, then selected.
     */
    public void addSubview(View tabItemView, int normalImg4UiSkin, int selectedImg4UiSkin, UISubviewBase subviewBase) {
        addSubview(null, tabItemView, subviewBase, null, false, null, NO_BACKGROUND, NO_BACKGROUND, normalImg4UiSkin,
                selectedImg4UiSkin, null);
    }

    public void addSubview(View tabItemView, int normalImg4UiSkin, int selectedImg4UiSkin, UISubviewBase subviewBase, String identity) {
        addSubview(null, tabItemView, subviewBase, identity, false, null, NO_BACKGROUND, NO_BACKGROUND, normalImg4UiSkin,
                selectedImg4UiSkin, null);
    }



    /**
     * Chains through the overloads below, filling in NO_BACKGROUND first for the selected color
     * and then for the normal color.
     */
    public void addSubview(View tabItemView, View cursor, int normalImg4UiSkin, int selectedImg4UiSkin, UISubviewBase subviewBase, View.OnClickListener listener) {
        addSubview(tabItemView, cursor, NO_BACKGROUND, normalImg4UiSkin, selectedImg4UiSkin, subviewBase, listener);
    }
    public void addSubview(TabButtonBase tabButtonBase, View tabItemView, View cursor, int normalImg4UiSkin, int selectedImg4UiSkin, UISubviewBase subviewBase, View.OnClickListener listener) {
        addSubview(tabButtonBase, tabItemView, cursor, NO_BACKGROUND, normalImg4UiSkin, selectedImg4UiSkin, subviewBase, listener);
    }
    public void addSubview(View tabItemView, View cursor, int normalImg4UiSkin, int selectedImg4UiSkin, UISubviewBase subviewBase, String identity, View.OnClickListener listener) {
        addSubview(null, tabItemView, subviewBase, identity, false, cursor, NO_BACKGROUND, NO_BACKGROUND, normalImg4UiSkin,
                selectedImg4UiSkin, listener);
    }

    /**
     * Colors come selected-then-normal while images come normal-then-selected; swapping them
     * silently changes the styling.
     */
    public void addSubview(View tabItemView, View cursor, int selectedColor4UiSkin, int normalColor4UiSkin, int normalImg4UiSkin, int selectedImg4UiSkin, UISubviewBase subviewBase, View.OnClickListener listener) {
        addSubview(null, tabItemView, subviewBase, null, false, cursor, selectedColor4UiSkin, normalColor4UiSkin, normalImg4UiSkin,
                selectedImg4UiSkin, listener);
    }
    public void addSubview(TabButtonBase tabButtonBase, View tabItemView, View cursor, int selectedColor4UiSkin, int normalColor4UiSkin, int normalImg4UiSkin, int selectedImg4UiSkin, UISubviewBase subviewBase, View.OnClickListener listener) {
        addSubview(tabButtonBase, tabItemView, subviewBase, null, false, cursor, selectedColor4UiSkin, normalColor4UiSkin, normalImg4UiSkin,
                selectedImg4UiSkin, listener);
    }

    public void addSubview(View tabItemView, int selectedColor4UiSkin, int normalColor4UiSkin, int normalImg4UiSkin, int selectedImg4UiSkin, UISubviewBase subviewBase, String identity, View.OnClickListener listener) {
        addSubview(null, tabItemView, subviewBase, identity, false, null, selectedColor4UiSkin, normalColor4UiSkin, normalImg4UiSkin,
                selectedImg4UiSkin, listener);
    }

    public void addSubview(View tabItemView, View cursor, int selectedColor4UiSkin, int normalImg4UiSkin, int selectedImg4UiSkin, UISubviewBase subviewBase, View.OnClickListener listener) {
        addSubview(tabItemView, cursor, selectedColor4UiSkin, NO_BACKGROUND, normalImg4UiSkin, selectedImg4UiSkin, subviewBase, listener);
    }
    public void addSubview(TabButtonBase tabButtonBase, View tabItemView, View cursor, int selectedColor4UiSkin, int normalImg4UiSkin, int selectedImg4UiSkin, UISubviewBase subviewBase, View.OnClickListener listener) {
        addSubview(tabButtonBase, tabItemView, cursor, selectedColor4UiSkin, NO_BACKGROUND, normalImg4UiSkin, selectedImg4UiSkin, subviewBase, listener);
    }


    public void addSubview(View tabItemView, UISubviewBase subviewBase, boolean childView, String identity) {
        addSubview(null, tabItemView, subviewBase, identity, childView, null, NO_BACKGROUND, NO_BACKGROUND, NO_BACKGROUND,
                NO_BACKGROUND, null);
    }

    /**
     * Unlike the three-argument form, this marks the item as a child view, so its subview is never
     * made visible on selection.
     */
    public void addSubview(View tabItemView, UISubviewBase subviewBase) {
        addSubview(null, tabItemView, subviewBase, null, true, null, NO_BACKGROUND, NO_BACKGROUND, NO_BACKGROUND, NO_BACKGROUND, null);
    }

    public void addSubview(View tabItemView, UISubviewBase subviewBase, boolean childView) {
        addSubview(null, tabItemView, subviewBase, null, childView, null, NO_BACKGROUND, NO_BACKGROUND, NO_BACKGROUND, NO_BACKGROUND, null);
    }

    /**
     * Every addSubview overload ends here.
     */
    public void addSubview(TabButtonBase tabButtonBase, View tabItemView, UISubviewBase subviewBase, String identity, boolean childView, View cursor, int selectedColor4UiSkin, int normalColor4UiSkin, int normalImg4UiSkin, int selectedImg4UiSkin, View.OnClickListener listener) {
        TabItem tabItem = new TabItem();
        tabItem.tabButtonBase = tabButtonBase;
        // An empty identity leaves the field null. Since TextUtils.equals(null, null) is true, a
        // lookup with a null identity matches the first item that has none.
        if (!TextUtils.isEmpty(identity)) {
            tabItem.identity = identity;
        }
        tabItem.subview = subviewBase;
        tabItem.normalImg = normalImg4UiSkin;
        tabItem.normalColor = normalColor4UiSkin;
        tabItem.selectedColor = selectedColor4UiSkin;
        tabItem.selectedImg = selectedImg4UiSkin;
        // Must run before the background is set below, because it loads the shared drawable that
        // step uses.
        advanceInit(tabItem);
        tabItem.childView = childView;
        tabItem.btn = tabItemView;
        tabItem.cursor = cursor;
        // A custom listener replaces this manager's, so onClick then runs only if that listener
        // calls it or setSelected.
        if (listener == null) {
            tabItem.btn.setOnClickListener(this);
        } else {
            tabItem.btn.setOnClickListener(listener);
        }
        // The item is stored as the button's tag, so a custom listener can get it back with
        // getTag.
        tabItem.btn.setTag(tabItem);
        if (tabItem.normalImg != NO_BACKGROUND) {
            tabItem.btn.setBackground(normalImg4UiSkinDrawable);
        }
        mTabItems.add(tabItem);
    }

    /**
     * Leaves top-view bindings in place, and the buttons keep their listener and tag.
     */
    public void clearTabItems() {
        mTabItems.clear();
        mSubviewContainer.removeAllViews();
    }

    /**
     * Drops only the first matching item; unlike removeSubviewByIdentity, its subview's view stays
     * in the container.
     */
    public void removeTabSubviewByIdentity(String tabTag) {
        for (int i = 0; i < mTabItems.size(); i++) {
            TabItem tabItem = mTabItems.get(i);
            if (TextUtils.equals(tabItem.identity, tabTag)) {
                mTabItems.remove(tabItem);
                return;
            }
        }
    }

    /**
     * An out-of-range index is ignored. Top views of a showing subview, and the visible ones of a
     * subview not created yet, are snapshotted; all but the showing subview's are hidden first, so
     * onClick can restore just the selected subview's ones.
     */
    public void setSelected(int index) {
        if (index >= 0 && index < mTabItems.size()) {
            if (mTopViews.keySet().size() > 0) {
                for (UISubviewBase key :
                        mTopViews.keySet()) {
                    if (mTopViews.get(key) != null) {
                        List<TopView> tops = mTopViews.get(key);
                        boolean showing = key.isValid() && key.isShowing();
                        for (TopView topView :
                                tops) {
                            boolean visible = topView.view.getVisibility() == View.VISIBLE;
                            // For a subview that is created but hidden, the flag from its last
                            // deselection is kept, while its views are still hidden by the check
                            // below.
                            if (showing || (!key.isValid() && visible)) {
                                //记下没有选中状态时顶部subview的显示
                                topView.tmpVisible = visible;
                            }
                            if (!showing) {
                                topView.view.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
            // Calls onClick directly, so a custom listener on the button is bypassed, while
            // preClick and the other listeners still fire.
            onClick(mTabItems.get(index).btn);
        }
    }

    /**
     * Returns the first index whose identity matches, or -1.
     */
    public int getTabIndex(String temp) {
        for (int j = 0; j < mTabItems.size(); j++) {
            if (TextUtils.equals(mTabItems.get(j).identity, temp)) {
                return j;
            }
        }
        return -1;
    }

    /**
     * Worked out from visibility, not stored: the first item whose subview view is VISIBLE.
     * Returns -1 when there is none, for example before any selection or when the selected tab is
     * a child view.
     */
    public int getSelectedIndex() {
        int selectedIndex = -1;
        for (int i = 0; i < mTabItems.size(); i++) {
            TabItem item = mTabItems.get(i);
            if (item.subview.getView() != null && item.subview.getView().getVisibility() == View.VISIBLE) {
                selectedIndex = i;
                break;
            }
        }
        return selectedIndex;
    }

    /**
     * Uses the same visibility test as getSelectedIndex; returns null when nothing is shown.
     */
    public UISubviewBase getSelectedSubView() {
        for (int i = 0; i < mTabItems.size(); i++) {
            TabItem item = mTabItems.get(i);
            if (item.subview.getView() != null && item.subview.getView().getVisibility() == View.VISIBLE) {
                return item.subview;
            }
        }
        return null;
    }

    public UISubviewBase findSubviewByIdentity(String identity) {
        for (int i = 0; i < mTabItems.size(); i++) {
            TabItem item = mTabItems.get(i);
            if (TextUtils.equals(item.identity, identity)) {
                return item.subview;
            }
        }
        return null;
    }

    /**
     * Also detaches the subview's view from the container; top-view bindings and the subview's own
     * lifecycle are left alone.
     */
    public void removeSubviewByIdentity(String identity) {
        for (int i = 0; i < mTabItems.size(); i++) {
            TabItem item = mTabItems.get(i);
            if (TextUtils.equals(item.identity, identity)) {
                if (item.subview != null) {
                    mSubviewContainer.removeView(item.subview.getView());
                }
                mTabItems.remove(item);
                return;
            }
        }
    }

    /**
     * Null for an index out of range, or when the item at that index has no subview.
     */
    public UISubviewBase findSubviewByIndex(int index) {
        if (index < 0) {
            return null;
        }
        if (index > mTabItems.size() - 1) {
            return null;
        }
        return mTabItems.get(index).subview;
    }

    /**
     * Lets a tab added with addTab gain a subview later. Any old subview is replaced, not
     * detached, and gotoShow selects the tab at once through setSelected.
     */
    public void bindSubviewToExistTabItem(String identity, UISubviewBase subviewBase, boolean gotoShow) {
        for (int i = 0; i < mTabItems.size(); i++) {
            TabItem item = mTabItems.get(i);
            if (TextUtils.equals(item.identity, identity)) {
                item.subview = subviewBase;
                if (gotoShow) {
                    setSelected(i);
                }
                return;
            }
        }
    }

    /**
     * A tab with no subview: clicks on it only reach itemClickListener.
     */
    public void addTab(View tabBtn, String identity) {
        addTabItem(tabBtn, identity, false, null, NO_BACKGROUND, NO_BACKGROUND, NO_BACKGROUND,
                NO_BACKGROUND, null);
    }

    /**
     * Same steps as the main addSubview, but with no subview or TabButtonBase; copyBtn becomes the
     * cursor.
     */
    private void addTabItem(View tabBtn, String identity, boolean childView, View copyBtn, int selectedColor4UiSkin, int normalColor4UiSkin, int normalImg4UiSkin, int selectedImg4UiSkin, View.OnClickListener listener) {
        TabItem tabItem = new TabItem();
        if (!TextUtils.isEmpty(identity)) {
            tabItem.identity = identity;
        }
        tabItem.normalImg = normalImg4UiSkin;
        tabItem.normalColor = normalColor4UiSkin;
        tabItem.selectedColor = selectedColor4UiSkin;
        tabItem.selectedImg = selectedImg4UiSkin;
        tabItem.childView = childView;
        tabItem.btn = tabBtn;
        tabItem.cursor = copyBtn;
        advanceInit(tabItem);
        if (listener == null) {
            tabItem.btn.setOnClickListener(this);
        } else {
            tabItem.btn.setOnClickListener(listener);
        }
        tabItem.btn.setTag(tabItem);
        if (tabItem.normalImg != NO_BACKGROUND) {
            tabItem.btn.setBackground(normalImg4UiSkinDrawable);
        }
        mTabItems.add(tabItem);
    }

    /**
     * Forwards to every non-null subview, whether selected or not.
     */
    public void onResume() {
        for (int i = 0; i < mTabItems.size(); i++) {
            TabItem item = mTabItems.get(i);
            if (item.subview != null) {
                item.subview.onResume();
            }
        }
    }

    public void onPause() {
        for (int i = 0; i < mTabItems.size(); i++) {
            TabItem item = mTabItems.get(i);
            if (item.subview != null) {
                item.subview.onPause();
            }
        }
    }

    public void onStop() {
        for (int i = 0; i < mTabItems.size(); i++) {
            TabItem item = mTabItems.get(i);
            if (item.subview != null) {
                item.subview.onStop();
            }
        }
    }

    /**
     * The subview need not be a tab yet, and binding the same view twice adds two entries for it.
     */
    public void bindViewToSubview(UISubviewBase subviewBase, View view) {
        if (mTopViews.get(subviewBase) == null) {
            mTopViews.put(subviewBase, new ArrayList<TopView>());
        }
        TopView topView = new TopView(view);
        mTopViews.get(subviewBase).add(topView);
    }

    public void setItemShowListener(itemShowListener listener) {
        mItemShowListener = listener;
    }

    public void setShowItemListener(showItemListener listener) {
        mShowItemListener = listener;
    }

    public void setItemClickListener(itemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * Destroys every subview's view and drops all items and top-view bindings; the listeners stay
     * set.
     */
    public void onDestroy() {
        for (TabItem item : mTabItems) {
            if (item.subview != null) {
                item.subview.onDestoryView();
            }
        }
        mTabItems.clear();
        mTopViews.clear();

    }

    public int geTabCount() {
        return mTabItems.size();
    }

    /**
     * Only the first value of each kind sticks, and later items cannot change it. Colors treat
     * NO_BACKGROUND as unset, while images load only for positive ids.
     */
    private void advanceInit(TabItem tabItem) {
        if (tabItem.normalColor != NO_BACKGROUND && this.normalColor4UiSKin == NO_BACKGROUND) {
            // A negative passed value is kept as a raw color; resource ids are positive. Any opaque
            // ARGB color is negative as a Java int, for example 0xFF000000 = -16777216.
            this.normalColor4UiSKin = tabItem.normalColor < 0 ? tabItem.normalColor : SkinResourcesUtils.getColor(tabItem.normalColor);
        }
        if (tabItem.selectedColor != NO_BACKGROUND && this.selectedColor4UiSkin == NO_BACKGROUND) {
            this.selectedColor4UiSkin = tabItem.selectedColor < 0 ? tabItem.selectedColor : SkinResourcesUtils.getColor(tabItem.selectedColor);
        }
        if (tabItem.normalImg > 0 && this.normalImg4UiSkinDrawable == null) {
            this.normalImg4UiSkinDrawable = SkinResourcesUtils.getDrawable(tabItem.normalImg);
        }
        if (tabItem.selectedImg > 0 && this.selectImg4UiSkinDrawable == null) {
            this.selectImg4UiSkinDrawable = SkinResourcesUtils.getDrawable(tabItem.selectedImg);
        }
    }

}
