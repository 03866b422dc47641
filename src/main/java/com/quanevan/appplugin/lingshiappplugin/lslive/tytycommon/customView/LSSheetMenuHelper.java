/*
 * Builds and shows an anchored popup list (LSSheetMenu) through a fluent Builder that collects
 * menu items, sizes, flags and listeners. Each Builder show or init call copies the builder's
 * current state into a new LSSheetMenuHelper. Its initSheetMenu turns the item list into titles,
 * plus switch flags in switch style, and configures a fresh LSSheetMenu. The helper then either
 * shows the menu at once in a chosen position or wires the anchor view's click to show it later.
 * Item clicks map the list position back to the shared MenuItem list, run that item's listener
 * with the anchor view, and update the text and arrow when the anchor is a
 * SheetMenuControllerView. The builder must be bound to an activity and an anchor view before any
 * show or init call.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a snapshot of Builder settings. Instances are created only through Builder, which keeps
 * the latest one in sheetMenuHelper.
 */
public class LSSheetMenuHelper {

    /**
     * The constructor overwrites the initializers of these five fields, so the Builder's defaults
     * are the ones in effect. For example, style ends up null unless Builder.setStyle was called,
     * which makes initSheetMenu take the plain, non-switch path.
     */
    private boolean hasChangeWindowAlpha = false;
    private boolean showCheckMark = true;
    private LSSheetMenu.Style style = LSSheetMenu.Style.normal;
    private int selectItemIndex = -1;
    private float bottomArrowOffsetPercent = 0.5f;

    private Activity activity;
    private View view;

    private String title;
    private int width;
    private int height;
    private int margin;
    private boolean isShowFram, isAlwaysShow, showTriangle;
    private LSSheetMenu.PopwindowGravity popwindowGravity;
    private LSSheetMenu.PopwindowTextGravity popwindowTextGravity;
    private View.OnClickListener cancelListener;
    private boolean changeable, showMenuAnyway;

    /**
     * This is the same list object as Builder.mMenuItems, not a copy, so addItem here and
     * Builder.clearMenuItem change both. The item click handlers index it by list position, which
     * must line up with the titles initSheetMenu copied out of it.
     */
    private List<MenuItem> mMenuItems;
    private LSSheetMenu.iMenuUpdateCell mUpdateMenuCell;
    private boolean isRememberIndex;
    private int textPadding;

    private SheetMenuBaseAdapter adapter;
    private PopupWindow.OnDismissListener dismissListener;

    /**
     * Passed to LSSheetMenu only when greater than zero; zero, the Builder default, leaves the
     * menu's own container height.
     */
    private int mContainerHeight;

    /**
     * Set by the regist and show methods other than showOnTop, and null until one of them has run.
     * getMenu returns null before then, and getDataList, notifyPopListDataSetChange and
     * getSwitchStatus need that call to have happened first.
     */
    private LSSheetMenu sheetMenu;

    public LSSheetMenu getMenu() {
        return sheetMenu;
    }

    /**
     * Copies the Builder's fields at the moment a show or init method is called. Later Builder
     * setters do not reach this helper, except through the shared mMenuItems list.
     */
    private LSSheetMenuHelper(Builder builder) {
        activity = builder.activity;
        view = builder.view;
        title = builder.title;
        width = builder.width;
        height = builder.height;
        margin = builder.margin;
        style = builder.style;
        isShowFram = builder.isShowFram;
        isAlwaysShow = builder.isAlwaysShow;
        showTriangle = builder.showTriangle;
        showCheckMark = builder.showCheckMark;
        popwindowGravity = builder.popwindowGravity;
        popwindowTextGravity = builder.popwindowTextGravity;
        cancelListener = builder.cancelListener;
        preSpinnerViewClickListener = builder.preSpinnerViewClickListener;
        changeable = builder.changeable;
        showMenuAnyway = builder.showMenuAnyway;
        mMenuItems = builder.mMenuItems;
        mUpdateMenuCell = builder.iMenuUpdateCell;
        selectItemIndex = builder.selectItemIndex;
        isRememberIndex = builder.isRememberIndex;
        textPadding = builder.textPadding;
        adapter = builder.adapter;
        dismissListener = builder.dismissListener;
        hasChangeWindowAlpha = builder.hasChangeWindowAlpha;
        mContainerHeight = builder.mContainerHeight;
        bottomArrowOffsetPercent = builder.bottomArrowOffsetPercent;
    }

    /**
     * Shows the menu above the anchor, using width or the anchor's current width when width is 0
     * (width 0 with a 320 px anchor gives 320). The menu lives only in a local variable, so the
     * sheetMenu field stays null and neither getMenu nor Builder.dismiss reaches it.
     */
    private void showOnTop() {
        final LSSheetMenu sheetMenu = initSheetMenu(activity);
        sheetMenu.showTop(view, width == 0 ? view.getWidth() : width);

        // Unlike the other handlers, this one plays no sound and changes no anchor text. It only
        // runs the clicked item's listener with the anchor view, so every item shown this way
        // needs a non-null listener.
        sheetMenu.setItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mMenuItems.get(position).listener.onClick(LSSheetMenuHelper.this.view);
            }
        });
    }

    private void registBottomItemClick() {
        registBottomItemClick(false, null);
    }

    /**
     * Builds a fresh menu, replacing any earlier one in sheetMenu, and routes every click through
     * the given shared listener. It then shows the menu at once: showType 1 above the anchor, 0
     * below it. Any other value shows nothing, although the listener is still set.
     */
    private void registShowItemsClick(int showType, final int fixedHeight, final AdapterView.OnItemClickListener listener) {
        sheetMenu = initSheetMenu(activity);
        sheetMenu.setItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With a null listener, clicks do nothing at all, not even the sound.
                if (listener != null) {
                    Global.mSoundpoolUtil.play();
                    listener.onItemClick(parent, view, position, id);
                }
            }
        });

        switch (showType) {
            case 1:
                sheetMenu.showTopWithHeight(view, width == 0 ? view.getWidth() : width, fixedHeight, margin);
                break;
            case 0:
                sheetMenu.showBelowWithHeight(view, width == 0 ? view.getWidth() : width, fixedHeight, margin);
                break;
        }
    }

    /**
     * Optional hook that the anchor click handlers in registBottomItemClick run first, before the
     * sound and before any menu is shown.
     */
    private Builder.PreSpinnerViewClickListener preSpinnerViewClickListener;

    /**
     * Shows nothing yet: it builds the menu if needed and installs an anchor click handler that
     * shows the menu later through showBottom. A SheetMenuControllerView anchor gets the full
     * handler and has its text set to title now. Any other anchor only gets a handler that runs
     * cancelListener, so it never opens the menu.
     */
    private void registBottomItemClick(final boolean cancel, final AdapterView.OnItemClickListener listener) {

        if (sheetMenu == null) {
            sheetMenu = initSheetMenu(activity);
        }

        if (view instanceof SheetMenuControllerView) {
            final SheetMenuControllerView controller = (SheetMenuControllerView) view;
            sheetMenu.setCSpinnerControllerView(controller);
            controller.setText(title);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (preSpinnerViewClickListener != null) {
                        preSpinnerViewClickListener.preClick();
                    }

                    // The sound plays on every controller tap, whether the tap opens the menu or
                    // resets the controller.
                    Global.mSoundpoolUtil.play();
                    // A shared listener, as stored for items added with addMenuItems, always opens
                    // the menu and takes over item clicks.
                    if (listener != null) {
                        showBottom(cancel, listener);
                    } else {
                        // The menu opens while the controller still shows title, or when
                        // changeable or showMenuAnyway is set; title must be non-null because
                        // equals is called on it. Otherwise, for example after a cancelable item
                        // set the button_q_xiao text, this tap resets the controller to title with
                        // the arrow visible and reports through cancelListener instead of opening.
                        if (title.equals(controller.getText()) || changeable || showMenuAnyway) {
                            showBottom(cancel, null);
                        } else {
                            controller.setArrowHidden(false);
                            controller.setText(title);
                            if (cancelListener != null) {
                                cancelListener.onClick(v);
                            }
                        }
                    }
                }
            });
        } else {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (preSpinnerViewClickListener != null) {
                        preSpinnerViewClickListener.preClick();
                    }
                    if (cancelListener != null) {
                        Global.mSoundpoolUtil.play();
                        cancelListener.onClick(v);
                    }
                }
            });
        }
    }

    /**
     * These three delegate to sheetMenu, so they need a prior call that stored it in the field.
     */
    public String[] getDataList() {
        return sheetMenu.getDataList();
    }

    public void notifyPopListDataSetChange() {
        sheetMenu.notifyDataSetChange();
    }

    public List<Boolean> getSwitchStatus() {
        return sheetMenu.getSwitchStatus();
    }

    /**
     * Shows the menu below the anchor with the list height fixed to fixationHeight and selectItem
     * highlighted, replacing the selectItemIndex that initSheetMenu set. An existing menu is
     * reused, and a controller anchor has its arrow turned up.
     */
    private void showFixationHeightBottomWithSelected(final boolean cancel, int selectItem, final int fixationHeight) {
        if (null == sheetMenu) {
            sheetMenu = initSheetMenu(activity);
        }
        sheetMenu.setSelectIndex(selectItem);
        sheetMenu.showFixationHeightBelow(view, width == 0 ? view.getWidth() : width, margin, fixationHeight);

        if (view instanceof SheetMenuControllerView) {
            ((SheetMenuControllerView) view).setArrowUp(true);
        }
        // Runs the item's listener with the anchor, not the row view, and moves the selection to
        // the clicked row when isRememberIndex is set. A cancelable item hides the controller
        // arrow and shows the button_q_xiao string, followed by the item title when cancel is true
        // (title "A" gives that string plus "A"). Otherwise a changeable controller shows the item
        // title with its arrow visible, and non-controller anchors get no text change.
        sheetMenu.setItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Global.mSoundpoolUtil.play();
                mMenuItems.get(position).listener.onClick(LSSheetMenuHelper.this.view);
                if (isRememberIndex) {
                    sheetMenu.setSelectIndex(position);
                }


                if (mMenuItems.get(position).cancelable && LSSheetMenuHelper.this.view instanceof SheetMenuControllerView) {
                    ((SheetMenuControllerView) LSSheetMenuHelper.this.view).setArrowHidden(true);
                    ((SheetMenuControllerView) LSSheetMenuHelper.this.view).setText(cancel ?
                            SkinResourcesUtils.getString(R.string.button_q_xiao) + mMenuItems.get(position).title :
                            SkinResourcesUtils.getString(R.string.button_q_xiao));
                } else if (changeable && LSSheetMenuHelper.this.view instanceof SheetMenuControllerView) {
                    ((SheetMenuControllerView) LSSheetMenuHelper.this.view).setArrowHidden(false);
                    ((SheetMenuControllerView) LSSheetMenuHelper.this.view).setText(mMenuItems.get(position).title);
                }
            }
        });
    }

    /**
     * Same selection and click handling as showFixationHeightBottomWithSelected, but placed with
     * showFixationHeightBelowOtherWithTop, which receives fixationHeight.
     */
    private void showMaxHeight(final boolean cancel, int selectItem, final int fixationHeight) {
        if (null == sheetMenu) {
            sheetMenu = initSheetMenu(activity);
        }
        sheetMenu.setSelectIndex(selectItem);
        sheetMenu.showFixationHeightBelowOtherWithTop(view, width == 0 ? view.getWidth() : width, margin, fixationHeight);

        if (view instanceof SheetMenuControllerView) {
            ((SheetMenuControllerView) view).setArrowUp(true);
        }
        // Identical to the handler in showFixationHeightBottomWithSelected. A change to the text
        // or arrow rules must be made in all five copies, which also include
        // showBottomWithSelected, showAlwaysBelow and showBottom.
        sheetMenu.setItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Global.mSoundpoolUtil.play();
                mMenuItems.get(position).listener.onClick(LSSheetMenuHelper.this.view);
                if (isRememberIndex) {
                    sheetMenu.setSelectIndex(position);
                }


                if (mMenuItems.get(position).cancelable && LSSheetMenuHelper.this.view instanceof SheetMenuControllerView) {
                    ((SheetMenuControllerView) LSSheetMenuHelper.this.view).setArrowHidden(true);
                    ((SheetMenuControllerView) LSSheetMenuHelper.this.view).setText(cancel ?
                            SkinResourcesUtils.getString(R.string.button_q_xiao) + mMenuItems.get(position).title :
                            SkinResourcesUtils.getString(R.string.button_q_xiao));
                } else if (changeable && LSSheetMenuHelper.this.view instanceof SheetMenuControllerView) {
                    ((SheetMenuControllerView) LSSheetMenuHelper.this.view).setArrowHidden(false);
                    ((SheetMenuControllerView) LSSheetMenuHelper.this.view).setText(mMenuItems.get(position).title);
                }
            }
        });
    }

    /**
     * Shows the menu below the anchor via showBelowOtherWithTop at the given selection. Builder
     * calls it with cancel false from showBelowWithSelect and with cancel true from
     * showBelowWithCenterSelect; the only difference is whether the item title is appended after a
     * cancelable click.
     */
    private void showBottomWithSelected(final boolean cancel, int selectItem) {
        if (null == sheetMenu) {
            sheetMenu = initSheetMenu(activity);
        }
        sheetMenu.setSelectIndex(selectItem);
        sheetMenu.showBelowOtherWithTop(view, width == 0 ? view.getWidth() : width, margin);

        if (view instanceof SheetMenuControllerView) {
            ((SheetMenuControllerView) view).setArrowUp(true);
        }
        sheetMenu.setItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Global.mSoundpoolUtil.play();
                mMenuItems.get(position).listener.onClick(LSSheetMenuHelper.this.view);
                if (isRememberIndex) {
                    sheetMenu.setSelectIndex(position);
                }


                if (mMenuItems.get(position).cancelable && LSSheetMenuHelper.this.view instanceof SheetMenuControllerView) {
                    ((SheetMenuControllerView) LSSheetMenuHelper.this.view).setArrowHidden(true);
                    ((SheetMenuControllerView) LSSheetMenuHelper.this.view).setText(cancel ?
                            SkinResourcesUtils.getString(R.string.button_q_xiao) + mMenuItems.get(position).title :
                            SkinResourcesUtils.getString(R.string.button_q_xiao));
                } else if (changeable && LSSheetMenuHelper.this.view instanceof SheetMenuControllerView) {
                    ((SheetMenuControllerView) LSSheetMenuHelper.this.view).setArrowHidden(false);
                    ((SheetMenuControllerView) LSSheetMenuHelper.this.view).setText(mMenuItems.get(position).title);
                }
            }
        });
    }


    /**
     * Shows the menu below the anchor with a fixation height of 0. It makes no setSelectIndex call
     * of its own, so it keeps the selectItemIndex set in initSheetMenu.
     */
    private void showAlwaysBelow(final boolean cancel) {
        if (null == sheetMenu) {
            sheetMenu = initSheetMenu(activity);
        }
        sheetMenu.showFixationHeightBelow(view, width == 0 ? view.getWidth() : width, margin, 0);

        if (view instanceof SheetMenuControllerView) {
            ((SheetMenuControllerView) view).setArrowUp(true);
        }
        sheetMenu.setItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Global.mSoundpoolUtil.play();
                mMenuItems.get(position).listener.onClick(LSSheetMenuHelper.this.view);
                if (isRememberIndex) {
                    sheetMenu.setSelectIndex(position);
                }


                if (mMenuItems.get(position).cancelable && LSSheetMenuHelper.this.view instanceof SheetMenuControllerView) {
                    ((SheetMenuControllerView) LSSheetMenuHelper.this.view).setArrowHidden(true);
                    ((SheetMenuControllerView) LSSheetMenuHelper.this.view).setText(cancel ?
                            SkinResourcesUtils.getString(R.string.button_q_xiao) + mMenuItems.get(position).title :
                            SkinResourcesUtils.getString(R.string.button_q_xiao));
                } else if (changeable && LSSheetMenuHelper.this.view instanceof SheetMenuControllerView) {
                    ((SheetMenuControllerView) LSSheetMenuHelper.this.view).setArrowHidden(false);
                    ((SheetMenuControllerView) LSSheetMenuHelper.this.view).setText(mMenuItems.get(position).title);
                }
            }
        });
    }

    /**
     * Common below-anchor path used by showBelow, setScalaWidthAndHeight and the anchor clicks set
     * up by registBottomItemClick. It reuses the menu built there, so each anchor tap shows the
     * same LSSheetMenu instance.
     */
    private void showBottom(final boolean cancel, AdapterView.OnItemClickListener listener) {
        if (null == sheetMenu) {
            sheetMenu = initSheetMenu(activity);
        }

        // Passes 0.7 to changeWindowAlpha before showing, and only when changeWindowAlpha(true)
        // was set on the Builder.
        if (hasChangeWindowAlpha) {
            sheetMenu.changeWindowAlpha(0.7f);
        }

        // Only values strictly between 0 and 1 reach the menu. The default 0.5 is applied, while
        // 0, 1 or a negative value leaves LSSheetMenu's own arrow offset.
        if (bottomArrowOffsetPercent > 0 && bottomArrowOffsetPercent < 1) {
            sheetMenu.setBottomArrowOffsetPercent(bottomArrowOffsetPercent);
        }

        sheetMenu.showBelowOtherWithTop(view, width == 0 ? view.getWidth() : width, margin);

        if (view instanceof SheetMenuControllerView) {
            ((SheetMenuControllerView) view).setArrowUp(true);
        }

        // A passed listener replaces item handling entirely: no sound, no index remembering and no
        // anchor text change happen here.
        if (listener != null) {
            sheetMenu.setItemClickListener(listener);
        } else {
            sheetMenu.setItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Global.mSoundpoolUtil.play();
                    mMenuItems.get(position).listener.onClick(LSSheetMenuHelper.this.view);
                    if (isRememberIndex) {
                        sheetMenu.setSelectIndex(position);
                    }


                    if (mMenuItems.get(position).cancelable && LSSheetMenuHelper.this.view instanceof SheetMenuControllerView) {
                        ((SheetMenuControllerView) LSSheetMenuHelper.this.view).setArrowHidden(true);
                        ((SheetMenuControllerView) LSSheetMenuHelper.this.view).setText(cancel ?
                                SkinResourcesUtils.getString(R.string.button_q_xiao) + mMenuItems.get(position).title :
                                SkinResourcesUtils.getString(R.string.button_q_xiao));
                    } else if (changeable && LSSheetMenuHelper.this.view instanceof SheetMenuControllerView) {
                        ((SheetMenuControllerView) LSSheetMenuHelper.this.view).setArrowHidden(false);
                        ((SheetMenuControllerView) LSSheetMenuHelper.this.view).setText(mMenuItems.get(position).title);
                    }
                }
            });
        }
    }

    /**
     * where picks the placement: 0 left, 1 above, 2 right, 3 and 4 left and centered vertically (4
     * adds the extra true argument), anything else below. Unlike the other show methods, this one
     * passes width as stored, so zero is not replaced by the anchor width here.
     */
    private void showDirection(int where) {
        if (null == sheetMenu) {
            sheetMenu = initSheetMenu(activity);
        }
        sheetMenu.setSelectIndex(selectItemIndex);
        switch (where) {
            case 0:
                sheetMenu.showLeft(view, width, margin);
                break;
            case 1:
                sheetMenu.showTop(view, width);
                break;
            case 2:
                sheetMenu.showRight(view, width, margin);
                break;
            case 3:
                sheetMenu.showLeftVerticalOffset(view, width, margin, Gravity.CENTER_VERTICAL);
                break;
            case 4:
                sheetMenu.showLeftVerticalOffset(view, width, margin, Gravity.CENTER_VERTICAL, true);
                break;
            default:
                sheetMenu.showBelowOtherWithTop(view, width, margin);
                break;
        }
        if (view instanceof SheetMenuControllerView) {
            ((SheetMenuControllerView) view).setArrowUp(true);
        }
        // A cancelable item sets the button_q_xiao text either on a controller, also hiding its
        // arrow, or on a plain TextView. This handler ignores isRememberIndex and changeable and
        // never appends the item title.
        sheetMenu.setItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Global.mSoundpoolUtil.play();
                mMenuItems.get(position).listener.onClick(LSSheetMenuHelper.this.view);
                if (mMenuItems.get(position).cancelable) {
                    if (LSSheetMenuHelper.this.view instanceof SheetMenuControllerView) {
                        ((SheetMenuControllerView) LSSheetMenuHelper.this.view).setArrowHidden(true);
                        ((SheetMenuControllerView) LSSheetMenuHelper.this.view).setText(SkinResourcesUtils.getString(R.string.button_q_xiao));
                    } else if (LSSheetMenuHelper.this.view instanceof TextView) {
                        ((TextView) LSSheetMenuHelper.this.view).setText(SkinResourcesUtils.getString(R.string.button_q_xiao));
                    }
                }
            }
        });
    }

    /**
     * Builds a new LSSheetMenu on each call from the current item list and settings. It neither
     * reads nor reuses the sheetMenu field, so each caller decides whether to replace the stored
     * menu.
     */
    private LSSheetMenu initSheetMenu(Activity activity) {
        List<String> demoMenus = new ArrayList<>();

        LSSheetMenu sheetMenu;
        // In switch style, one loop fills all three lists, so index i of each refers to item i of
        // mMenuItems. For example, items A (switch, on) and B (plain) give titles [A, B], styles
        // [true, false] and states [true, false].
        if (LSSheetMenu.Style.switchStyle == style) {
            List<Boolean> mSwitchStyle = new ArrayList<>();
            List<Boolean> switchStatus = new ArrayList<>();
            for (MenuItem menuItem : mMenuItems) {
                demoMenus.add(menuItem.title);
                mSwitchStyle.add(menuItem.isSwitchStyle);
                switchStatus.add(menuItem.switchOn);
            }
            sheetMenu = new LSSheetMenu(activity, demoMenus, mSwitchStyle, switchStatus);
        } else {
            for (MenuItem menuItem : mMenuItems) {
                demoMenus.add(menuItem.title);
            }
            sheetMenu = new LSSheetMenu(activity, demoMenus);
        }

        sheetMenu.setShowFram(isShowFram);
        sheetMenu.setAlwaysShow(isAlwaysShow);
        sheetMenu.setShowTriangle(showTriangle);
        sheetMenu.setIsRememberIndex(isRememberIndex);
        sheetMenu.setAdapter(adapter);
        sheetMenu.setPopwindowGravity(popwindowGravity);
        sheetMenu.setTextPadding(textPadding);
        sheetMenu.setSelectIndex(selectItemIndex);
        sheetMenu.setUpdateMenuCell(mUpdateMenuCell);
        sheetMenu.setStyle(style);
        sheetMenu.setDismissListener(dismissListener);

        if (mContainerHeight > 0) {
            sheetMenu.setContainerHeight(mContainerHeight);
        }

        // location[1] is the anchor's y position within its window in pixels, read once here when
        // the menu is built.
        if (view != null) {//记录弹窗位置的上偏移值
            int[] location = new int[2];
            view.getLocationInWindow(location);
            sheetMenu.setLocationHeight(location[1]);
        }

        return sheetMenu;
    }

    /**
     * Collects settings through chained setters. Every show or init method then constructs a new
     * helper from the current state, acts on it at once and keeps it in sheetMenuHelper, replacing
     * any earlier helper without dismissing its menu.
     */
    public static final class Builder {
        private Activity activity;
        private View view;
        private boolean hasChangeWindowAlpha;

        private String title;
        private int textPadding;
        private int width;
        private int height;
        private int margin;
        /**
         * -1 is passed on as the initial selection unless a show method supplies its own index or
         * initShowBottomNoTriangle sets 0.
         */
        private int selectItemIndex = -1;

        private boolean isShowFram = true;
        private boolean isAlwaysShow;
        private boolean showTriangle = true;
        private boolean showCheckMark = true;
        /**
         * No default here, so the helper's style is null unless setStyle is called.
         */
        private LSSheetMenu.Style style;
        public LSSheetMenu.PopwindowGravity popwindowGravity = LSSheetMenu.PopwindowGravity.Center;
        private LSSheetMenu.PopwindowTextGravity popwindowTextGravity = LSSheetMenu.PopwindowTextGravity.Center;
        private SheetMenuBaseAdapter adapter;
        private PopupWindow.OnDismissListener dismissListener;
        private View.OnClickListener cancelListener;
        private boolean changeable;
        private boolean showMenuAnyway;
        /**
         * Kept only for getTag and not passed to the helper.
         */
        private Object tag;
        private float bottomArrowOffsetPercent = 0.5f;

        /**
         * Shared with every helper built from this Builder; those helpers index it by click
         * position.
         */
        private List<MenuItem> mMenuItems = new ArrayList<>(6);
        private LSSheetMenu.iMenuUpdateCell iMenuUpdateCell;
        public boolean isRememberIndex;

        private LSSheetMenuHelper sheetMenuHelper;

        private Builder.PreSpinnerViewClickListener preSpinnerViewClickListener;
        private int mContainerHeight;
        /**
         * Filled only by addMenuItems and used only by initShowBottomToPoints and inititemsShow.
         */
        private AdapterView.OnItemClickListener onItemClickListener;

        /**
         * Stored as given; showBottom applies it only when it is strictly between 0 and 1.
         */
        public Builder setBottomArrowPercent(float percent) {
            bottomArrowOffsetPercent = percent;
            return this;
        }

        public Builder(){}

        /**
         * Must come before any show or init call. The helper reads the view's width, location and
         * click listener, and uses the activity to build the menu.
         */
        public Builder bind(Activity activity, View view){
            this.activity = activity;
            this.view = view;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTextPadding(int padding) {
            this.textPadding = padding;
            return this;
        }

        public Builder changeWindowAlpha(boolean changeWindowAlpha) {
            hasChangeWindowAlpha = changeWindowAlpha;
            return this;
        }

        public Builder setAdapter(SheetMenuBaseAdapter adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder setDismissListener(PopupWindow.OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public Builder setStyle(LSSheetMenu.Style type) {
            this.style = type;
            return this;
        }

        public Builder setCancelable(View.OnClickListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public Builder setPreClickListener(PreSpinnerViewClickListener preSpinnerViewClickListener) {
            this.preSpinnerViewClickListener = preSpinnerViewClickListener;
            return this;
        }

        public Builder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public Object getTag() {
            return tag;
        }

        public Builder setSelectedItemIndex(int index) {
            selectItemIndex = index;
            return this;
        }

        public Builder setTitleChangeable(boolean changeable) {
            this.changeable = changeable;
            return this;
        }

        public Builder showMenuAnyway(boolean show) {
            showMenuAnyway = show;
            return this;
        }

        public Builder setPopwindowGravity(LSSheetMenu.PopwindowGravity gravity) {
            popwindowGravity = gravity;
            return this;
        }

        public Builder setPopwindowTextGravity(LSSheetMenu.PopwindowTextGravity gravity) {
            popwindowTextGravity = gravity;
            return this;
        }

        public Builder isShowFram(boolean isShowFram) {
            this.isShowFram = isShowFram;
            return this;
        }

        public Builder isAlwaysShow(boolean isAlwaysShow) {
            this.isAlwaysShow = isAlwaysShow;
            return this;
        }

        public Builder showTriangle(boolean showTriangle) {
            this.showTriangle = showTriangle;
            return this;
        }

        public Builder showCheckMark(boolean showCheckMark) {
            this.showCheckMark = showCheckMark;
            return this;
        }

        public Builder isRememberIndex(boolean remember) {
            isRememberIndex = remember;
            return this;
        }

        public Builder addMenuItem(String item, View.OnClickListener clickListener) {
            addMenuItem(item, false, clickListener);
            return this;
        }

        public Builder addMenuItem(int resId, View.OnClickListener clickListener){
            return addMenuItem(SkinResourcesUtils.getString(resId),clickListener);
        }

        /**
         * When clicked, a cancelable item switches a controller anchor to the button_q_xiao text
         * instead of its own title.
         */
        public Builder addMenuItem(String item, boolean cancelable, View.OnClickListener clickListener) {
            mMenuItems.add(new MenuItem(item, cancelable, clickListener));
            return this;
        }

        /**
         * Switch items are always created cancelable. isSwitch and switchOn take effect only in
         * switch style, where initSheetMenu passes them to LSSheetMenu.
         */
        public Builder addMenuItem(String item, boolean isSwitch, boolean switchOn, View.OnClickListener clickListener) {
            mMenuItems.add(new MenuItem(item, isSwitch, switchOn, true, clickListener));
            return this;
        }

        /**
         * Items added here carry a null listener, so they must be shown through
         * initShowBottomToPoints or inititemsShow, which dispatch to onItemClickListener. The
         * per-item handlers of the other show methods call each item's listener directly. A later
         * call replaces the stored listener for all items.
         */
        public Builder addMenuItems(List<String> list, boolean cancelable, AdapterView.OnItemClickListener onItemClickListener) {
            for (int i = 0; i < list.size(); i++) {
                mMenuItems.add(new MenuItem(list.get(i), cancelable, null));
            }
            this.onItemClickListener = onItemClickListener;
            return this;
        }

        @Deprecated
        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        /**
         * Converts width through Global.var.scale.size().scaleX before storing it; setScalaWidthV2
         * and the deprecated setWidth store the value unchanged.
         */
        public Builder setScalaWidth(int width) {
            this.width = Global.var.scale.size().scaleX(width);
            return this;
        }

        public Builder setScalaWidthV2(int width) {
            this.width = width;
            return this;
        }

        /**
         * Zero or a negative value leaves LSSheetMenu's own container height, since initSheetMenu
         * forwards only positive values.
         */
        public Builder setContainerHeight(int height) {
            mContainerHeight = height;
            return this;
        }

        /**
         * Ignores both arguments and behaves like showBelow, showing the menu below the anchor
         * right away with the current width.
         */
        public Builder setScalaWidthAndHeight(int width, int height) {
            showCheckMark(false);
            sheetMenuHelper = new LSSheetMenuHelper(this);
            sheetMenuHelper.showBottom(false, null);
            return this;
        }

        public Builder setMargin(int margin) {
            this.margin = margin;
            return this;
        }

        public Builder setUpdateCell(LSSheetMenu.iMenuUpdateCell updateMenuCell) {
            iMenuUpdateCell = updateMenuCell;
            return this;
        }

        /**
         * The helper created here does not store its menu, so dismiss cannot close a menu shown
         * above.
         */
        public Builder showAbove() {
            sheetMenuHelper = new LSSheetMenuHelper(this);
            sheetMenuHelper.showOnTop();
            return this;
        }

        public Builder showBelow() {
            showCheckMark(false);
            sheetMenuHelper = new LSSheetMenuHelper(this);
            sheetMenuHelper.showBottom(false, null);
            return this;
        }


        public Builder showAlwaysBelow() {
            showCheckMark(false);
            sheetMenuHelper = new LSSheetMenuHelper(this);
            sheetMenuHelper.showAlwaysBelow(false);
            return this;
        }

        /**
         * selectItem becomes the highlighted row for this showing only; the Builder's
         * selectItemIndex is left unchanged.
         */
        public Builder showBelowWithSelect(int selectItem) {
            showCheckMark(true);
            sheetMenuHelper = new LSSheetMenuHelper(this);
            sheetMenuHelper.showBottomWithSelected(false, selectItem);
            return this;
        }

        public Builder showBelowWithCenterSelect(int selectItem) {
            showCheckMark(true);
            sheetMenuHelper = new LSSheetMenuHelper(this);
            sheetMenuHelper.showBottomWithSelected(true, selectItem);
            return this;
        }

        public Builder showFixationHeightBelowWithSelect(int selectItem, int fixationHeight){
            showCheckMark(true);
            sheetMenuHelper = new LSSheetMenuHelper(this);
            sheetMenuHelper.showFixationHeightBottomWithSelected(false, selectItem, fixationHeight);
            return this;
        }

        public Builder showMaxHeight(int selectItem, int fixationHeight) {
            showCheckMark(true);
            sheetMenuHelper = new LSSheetMenuHelper(this);
            sheetMenuHelper.showMaxHeight(false, selectItem, fixationHeight);
            return this;
        }

        /**
         * Shows nothing: it wires the anchor so that each tap opens the menu through showBottom,
         * after the pre-click hook and the sound.
         */
        public Builder initShowBottom() {
            showCheckMark(false);
            sheetMenuHelper = new LSSheetMenuHelper(this);
            sheetMenuHelper.registBottomItemClick();
            return this;
        }

        public Builder initShowBottomToPoints() {
            showCheckMark(false);
            sheetMenuHelper = new LSSheetMenuHelper(this);
            sheetMenuHelper.registBottomItemClick(false, onItemClickListener);
            return this;
        }

        /**
         * selectItemIndex is forced to 0 on the Builder before the helper copies it, and it stays
         * 0 for later calls. isShowFram is set on the helper before registBottomItemClick builds
         * the menu, so initSheetMenu picks it up. The triangle is then switched off on the built
         * menu, overriding the showTriangle value applied in initSheetMenu.
         */
        public Builder initShowBottomNoTriangle() {
            showCheckMark(false);
            selectItemIndex = 0;
            sheetMenuHelper = new LSSheetMenuHelper(this);
            sheetMenuHelper.isShowFram = true;
            sheetMenuHelper.registBottomItemClick();
            sheetMenuHelper.getMenu().setShowTriangle(false);
            return this;
        }

        /**
         * showType 1 shows the menu above the anchor and 0 below it, at once, with fixedHeight.
         * Item clicks go to the listener stored by addMenuItems.
         */
        public Builder inititemsShow(int showType,final int fixedHeight) {
            showCheckMark(false);
            sheetMenuHelper = new LSSheetMenuHelper(this);
            sheetMenuHelper.registShowItemsClick(showType, fixedHeight,onItemClickListener);
            return this;
        }

        /**
         * The four direction methods map to showDirection placements 3, 4, 0 and 2, and all use
         * width as stored.
         */
        public Builder showLeftCenterVertical() {
            sheetMenuHelper = new LSSheetMenuHelper(this);
            sheetMenuHelper.showDirection(3);
            return this;
        }

        public Builder showLeftAdjustArrow() {
            sheetMenuHelper = new LSSheetMenuHelper(this);
            sheetMenuHelper.showDirection(4);
            return this;
        }

        public Builder showLeft() {
            sheetMenuHelper = new LSSheetMenuHelper(this);
            sheetMenuHelper.showDirection(0);
            return this;
        }

        public Builder showRight() {
            sheetMenuHelper = new LSSheetMenuHelper(this);
            sheetMenuHelper.showDirection(2);
            return this;
        }

        /**
         * Returns null until a show or init method has run.
         */
        public LSSheetMenuHelper getSheetMenuHelper() {
            return sheetMenuHelper == null ? null : sheetMenuHelper;
        }

        /**
         * Dismisses only the menu held in the latest helper's field. The menu from showAbove and
         * the menus of replaced helpers are not reached.
         */
        public void dismiss() {
            if (null != sheetMenuHelper && null != sheetMenuHelper.sheetMenu) {
                sheetMenuHelper.sheetMenu.dismiss();
            }
        }

        /**
         * Drops the activity, anchor and helper references while items, listeners and other
         * settings stay. A later show call needs bind again.
         */
        public void release() {
            activity = null;
            view = null;
            sheetMenuHelper = null;
        }

        /**
         * Also empties the item list of any helper already built, since they share it.
         */
        public void clearMenuItem() {
            mMenuItems.clear();
        }

        public interface PreSpinnerViewClickListener {
            void preClick();
        }
    }

    /**
     * One menu row: the title shown in the list, the listener run with the anchor view on click,
     * and the flags that drive anchor text and switch display.
     */
    private static final class MenuItem {

        String title;
        View.OnClickListener listener;
        boolean cancelable;
        boolean isSwitchStyle, switchOn;

        /**
         * The constructors chain from five arguments down to two; flags that are not passed stay
         * false.
         */
        public MenuItem(String title, View.OnClickListener listener) {
            this.title = title;
            this.listener = listener;
        }

        public MenuItem(String title, boolean cancelable, View.OnClickListener listener) {
            this(title, listener);
            this.cancelable = cancelable;
        }

        public MenuItem(String title, boolean isSwitchStyle, boolean switchOn, boolean cancelable, View.OnClickListener listener) {
            this(title, cancelable, listener);
            this.isSwitchStyle = isSwitchStyle;
            this.switchOn = switchOn;
        }
    }

    public static final int LONGER_WIDTH = 180;

    /**
     * Adds to the shared item list. initSheetMenu hands each built LSSheetMenu its own separate
     * title list, so this call does not add to that list.
     */
    public void addItem(String title, View.OnClickListener listener){
        addItem(title,false,listener);
    }

    public void addItem(String title, boolean cancelable, View.OnClickListener listener) {
        mMenuItems.add(new MenuItem(title, cancelable, listener));
    }
}
