/*
 * Builds and positions a pop-up list menu next to an anchor view. Each constructor stores the row
 * titles and precomputes mContainerHeight from the row count. Each show method picks an arrow
 * direction and resolves width 0 to getMinWidth(). It then calls initPopupWindow, which inflates
 * the frame, list and adapter, and places the window with showAtLocation using the anchor's window
 * coordinates. initPopupWindow reads the setters' values only when it builds the window, so
 * configure them before calling a show method. The inner adapter draws each title with backgrounds
 * chosen by row position, selection colours, check marks and optional switch icons.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.CommonGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.eLan;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.utils.AutoUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.LSPopupContainer.eDirection;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义的popwindow
 */
public final class LSSheetMenu {
    /**
     * Computed once, when the class is loaded, from the AutoUtils screen scaling for 70 units; it
     * is the fallback row height used until a list exists to measure.
     */
    public static final int ItemHeight = AutoUtils.getSizePercentHeightPx(70);
    private iMenuUpdateCell mMenuUpdateCell;
    private PopupWindow menu;

    private int mContainerHeight;
    /**
     * Per-row line allowance added to the container height; at 0 it contributes nothing, so 3 rows
     * give 3 * ItemHeight + VIEW_MARGIN.
     */
    public static final int COMMON_LINE = 0;
    /**
     * -1 means no row is selected; the adapter compares this value with each row position.
     */
    private int mSelectIndex = -1;
    private boolean mIsRememberIndex;
    /**
     * When true the container draws its frame with a VIEW_MARGIN inset on the arrow side, and rows
     * use the framed layouts; when false rows use the search-row layout.
     */
    private boolean isShowFram = true;
    private boolean showCheckMark = false;
    private boolean showTriangle = true;
    private int paddingLeft = 0;
    private PopwindowGravity popwindowGravity = PopwindowGravity.Center;
    private PopwindowTextGravity popwindowTextGravity = PopwindowTextGravity.Center;
    public static final int COMMON_SHEET_MARGIN = AutoUtils.getPosPercentWidthPx(5);
    /**
     * Margin reserved for the frame and arrow; it is added once to mContainerHeight and subtracted
     * again where only the rows' height is wanted.
     */
    private final int VIEW_MARGIN = AutoUtils.getPosPercentWidthPx(13);
    private boolean hasChangeWindowAlpha = false;

    /**
     * Lists parallel to mTitles, used only by switchStyle: mSwitchStyles says which rows show a
     * switch icon, and mSwitchStatus whether that icon is on.
     */
    private List<Boolean> mSwitchStyles, mSwitchStatus;

    public List<Boolean> getSwitchStatus() {
        return mSwitchStatus;
    }

    public enum PopwindowGravity {
        Left,
        Right,
        Center
    }

    public enum PopwindowTextGravity {
        Left,
        Right,
        Center
    }

    private ListView mListView;
    private LSPopupContainer mContainer;
    private eDirection mDirection;
    private Style mStyle;

    private Activity mOwnerActivity;
    private int mLocationHeight;

    public enum Style {
        normal,
        itemStyle,
        wordStyle,
        ngStyle,
        opw,
        textStyle,
        taskStyle,
        dialogStyle,
        switchStyle,
    }

    /**
     * Starts as an empty array so count and height arithmetic work even before titles are
     * assigned.
     */
    private String[] mTitles = new String[]{};

    public void setStyle(Style style) {
        this.mStyle = style;
    }

    public void setDialogStyle() {
        mStyle = Style.dialogStyle;
    }

    /**
     * Keeps the activity for inflation, screen size and window alpha, then copies the titles and
     * switch lists through init.
     */
    public LSSheetMenu(Activity activity, List<String> list, List<Boolean> switchStyles, List<Boolean> switchStatus) {
        mOwnerActivity = activity;
        init(list, switchStyles, switchStatus);
    }

    public LSSheetMenu(Activity activity, List<String> list) {
        this(activity, list, null, null);
    }

    /**
     * The varargs array itself is kept as mTitles, and no switch lists are set. Example height: 3
     * titles give 3 * ItemHeight + 0 + VIEW_MARGIN.
     */
    public LSSheetMenu(Activity activity, String... args) {
        mOwnerActivity = activity;
        mTitles = args;
        mContainerHeight = mTitles.length * ItemHeight + mTitles.length * COMMON_LINE + VIEW_MARGIN;
    }

    /**
     * Copies the list into an array so the adapter and click handler can index titles by row
     * position.
     */
    private void init(List<String> list, List<Boolean> switchStyles, List<Boolean> switchStatus) {
        mTitles = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            mTitles[i] = list.get(i);
        }
        mSwitchStyles = switchStyles;
        mSwitchStatus = switchStatus;

        // Total height of all rows plus the frame margin; the show methods compare it with the
        // space left on screen to choose height and side.
        mContainerHeight = list.size() * ItemHeight + list.size() * COMMON_LINE + VIEW_MARGIN;
    }

    /**
     * Turns each string resource id into text through the skin resources, so titles follow the
     * current skin, then shares init with the list constructor.
     */
    public LSSheetMenu(Activity activity, int... args) {
        if (args == null) {
            return;
        }
        List<String> titles = new ArrayList<>();
        for (int i : args) {
            titles.add(SkinResourcesUtils.getString(i));
        }
        mOwnerActivity = activity;
        init(titles, null, null);
    }

    private SheetMenuBaseAdapter sheetMenuAdapter;

    /**
     * A custom adapter set here replaces the built-in SheetMenuAdapter, because initPopupWindow
     * creates one only when this field is null.
     */
    public void setAdapter(SheetMenuBaseAdapter adapter) {
        sheetMenuAdapter = adapter;
    }

    public SheetMenuBaseAdapter getSheetMenuAdapter() {
        return sheetMenuAdapter;
    }

    /**
     * 弹出层选中status
     *
     * @param index
     */
    public void setSelectIndex(int index) {
        // The index is stored first so that a window built later also starts with it.
        mSelectIndex = index;
        if (sheetMenuAdapter != null) {
            // Only the built-in adapter keeps its own selected index; any other adapter is just
            // told to refresh.
            if (sheetMenuAdapter instanceof SheetMenuAdapter) {
                ((SheetMenuAdapter) sheetMenuAdapter).setSelectIndex(mSelectIndex);
            }
            sheetMenuAdapter.notifyDataSetChanged();
        }
    }

    public void setIsRememberIndex(boolean state) {
        mIsRememberIndex = state;
    }

    public void setShowFram(boolean isShowFram) {
        this.isShowFram = isShowFram;
    }

    public void setTextPadding(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public void setLocationHeight(int height) {
        this.mLocationHeight = height;
    }

    public void setShowCheckMark(boolean showCheckMark) {
        this.showCheckMark = showCheckMark;
    }

    public void setShowTriangle(boolean show) {
        this.showTriangle = show;
    }

    public void setPopwindowGravity(PopwindowGravity gravity) {
        this.popwindowGravity = gravity;
    }

    public void setPopwindowTextGravity(PopwindowTextGravity gravity) {
        this.popwindowTextGravity = gravity;
    }

    /**
     * When true, a row click refreshes the rows instead of closing the window.
     */
    private boolean isAlwaysShow = false;

    public void setAlwaysShow(boolean isAlwaysShow) {
        this.isAlwaysShow = isAlwaysShow;
    }

    /**
     * Passing height 0 lets showBelowWithHeight size the window to its content.
     */
    public void showBelow(View anchor, int width, int yOff) {
        showBelowWithHeight(anchor, width, 0, yOff);
    }

    /**
     * 下方居左显示
     *
     * @param anchor
     * @param width
     */
    public void showBelowWithAlignLeft(View anchor,
                                       int width) {
        mDirection = eDirection.eBottom;
        if (width == 0) {
            width = getMinWidth();
        }
        int height = Math.min(0, mContainerHeight);
        menu = initPopupWindow(width, height);
        menu.showAsDropDown(anchor);
    }


    /**
     * 下方居中显示
     *
     * @param anchor
     * @param width
     * @param height
     */
    public void showBelowWithHeight(View anchor,
                                    int width,
                                    int height,
                                    int yOff) {
        // The direction must be set before initPopupWindow, which uses it to put the frame margin
        // on the arrow side.
        mDirection = eDirection.eBottom;
        if (width == 0) {
            width = getMinWidth();
        }
        // A height of 0 stays 0, which means wrap content; a positive height is capped at the full
        // content height.
        height = Math.min(height, mContainerHeight);
        menu = initPopupWindow(width, height);

        int[] location = getLocation(anchor);
        int x = width == 0 ? location[0] : location[0] + (anchor.getWidth() - width) / 2;

        // Example x: an anchor at x=100 with width 200 and a menu 120 wide gives 100 + (200 - 120)
        // / 2 = 140, centring the menu under the anchor.
        menu.showAtLocation(anchor, Gravity.NO_GRAVITY, x, location[1] + anchor.getHeight() + yOff);
    }

    /**
     * 下方居中显示
     *
     * @param anchor
     * @param width
     * @param yOff
     * @param heightPercent
     */
    public void showFixationHeightBelow(View anchor,
                                        int width,
                                        int yOff,
                                        int heightPercent) {
        // The percentage is turned into pixels as a height cap; the window is first built with
        // wrap-content height and then clipped below.
        int height = AutoUtils.getSizePercentHeightPx(heightPercent);
        mDirection = eDirection.eBottom;
        if (width == 0) {
            width = getMinWidth();
        }
        menu = initPopupWindow(width, 0);

        int[] location = getLocation(anchor);

        // Space between the anchor's bottom edge and the bottom of the screen.
        int heightTemp = UIUtils.getScreenLength(mOwnerActivity)[1] - location[1] - anchor.getHeight();
        // With a positive cap smaller than the content, the height becomes the smaller of the cap
        // and the free space. Otherwise it is clipped to the free space only when the content
        // would not fit, and else stays wrap content.
        if (height != 0 && mContainerHeight > height) {
            if (height < heightTemp)
                menu.setHeight(height);
            else
                menu.setHeight(heightTemp);
        } else if (mContainerHeight >= heightTemp)
            menu.setHeight(heightTemp);


        int x = width == 0 ? location[0] : location[0] + (anchor.getWidth() - width) / 2;
        menu.showAtLocation(anchor, Gravity.NO_GRAVITY, x, location[1] + anchor.getHeight() + yOff);
    }

    /**
     * 下方显示其他居上显示
     *
     * @param anchor
     * @param width
     * @param yOff
     * @param heightPercent
     */
    public void showFixationHeightBelowOtherWithTop(View anchor,
                                                    int width,
                                                    int yOff,
                                                    int heightPercent) {
        // The cap never exceeds the content height, so short lists are not padded.
        int height = AutoUtils.getSizePercentHeightPx(heightPercent);
        if (height > mContainerHeight) {
            height = mContainerHeight;
        }
        if (width == 0) {
            width = getMinWidth();
        }
        int[] location = getLocation(anchor);

        // If the menu would run past the screen bottom it opens above the anchor instead, with the
        // same capped height.
        if (location[1] + height + yOff + anchor.getHeight() > UIUtils.getScreenLength(mOwnerActivity)[1]) {
            showTopWithHeight(anchor, width, height, yOff);
        } else {
            mDirection = eDirection.eBottom;
            menu = initPopupWindow(width, height);
            int x = width == 0 ? location[0] : location[0] + (anchor.getWidth() - width) / 2;
            menu.showAtLocation(anchor, Gravity.NO_GRAVITY, x, location[1] + anchor.getHeight() + yOff);
        }
    }

    public void showBelowOtherWithTop(View anchor, int width, int yOff) {
        showBelowOtherWithTop(anchor, width, yOff, mContainerHeight);
    }

    /**
     * 下方显示其他居上显示
     *
     * @param anchor
     * @param width
     * @param yOff
     * @param dropDownHeight
     */
    public void showBelowOtherWithTop(View anchor, int width, int yOff, int dropDownHeight) {
        // With the triangle on, the arrow points at the anchor from above; the eTriangle direction
        // is used when it is off.
        if (showTriangle)
            mDirection = eDirection.eBottom;
        else
            mDirection = eDirection.eTriangle;
        if (width == 0) {
            width = getMinWidth();
        }
        // Built with wrap-content height; dropDownHeight is used only to decide where the window
        // goes.
        menu = initPopupWindow(width, 0);
        // 判断屏幕剩余高度
        int[] location = getLocation(anchor);

        // Example: anchor y=1700, anchor height 80, yOff 0, dropDownHeight 400, screen 1920 gives
        // 2180 > 1920, so there is no room below.
        if (location[1] + anchor.getHeight() + yOff + dropDownHeight > UIUtils.getScreenLength(mOwnerActivity)[1]) {
            // If there is also no room above, the menu is rebuilt as a left-side list clipped to
            // the height from the anchor top to the screen bottom.
            if (location[1] < dropDownHeight + yOff + VIEW_MARGIN) {
                int height = UIUtils.getScreenLength(mOwnerActivity)[1] - location[1];
                showLeftByMaxHeight(anchor, width + Global.var.scale.size().scaleX(20), dropDownHeight, yOff, true, height);
            } else {
                // The container was built for a bottom arrow, so its direction is switched and
                // redrawn before the window opens above at y = anchor top - dropDownHeight - yOff.
                mContainer.setDirection(eDirection.eTop);
                mContainer.invalidate();
                menu.showAtLocation(anchor, Gravity.TOP | Gravity.START, width == 0 ? location[0] : location[0] + (anchor.getWidth() - width) / 2, location[1] - dropDownHeight - yOff);
            }
        } else {
            // Left lines up the left edges, Right the right edges (anchor left + anchor width -
            // menu width), and Center centres the menu on the anchor.
            switch (popwindowGravity) {
                case Left:
                    menu.showAtLocation(anchor, Gravity.NO_GRAVITY, width == 0 ? location[0] : location[0], location[1] + anchor.getHeight() + yOff);
                    break;
                case Right:
                    menu.showAtLocation(anchor, Gravity.NO_GRAVITY, width == 0 ? location[0] : location[0] + (anchor.getWidth() - width), location[1] + anchor.getHeight() + yOff);
                    break;
                case Center:
                    menu.showAtLocation(anchor, Gravity.NO_GRAVITY, width == 0 ? location[0] : location[0] + (anchor.getWidth() - width) / 2, location[1] + anchor.getHeight() + yOff);
                    break;
            }

        }
    }

    public void showTopMargin(View anchor,
                              int width,
                              int yOff) {
        showTopWithHeight(anchor, width, 0, yOff);
    }

    public void showTopWithHeight(View anchor,
                                  int width,
                                  int height, int yOff) {
        mDirection = eDirection.eTop;
        if (width == 0) {
            width = getMinWidth();
        }
        int containerHeight = mContainerHeight;
        // Without the triangle, the frame margin is left out of the height used for placement.
        if (!showTriangle) {
            containerHeight = containerHeight - VIEW_MARGIN;
        }

        // A height of 0 stays 0 and gives a wrap-content window; a positive height is capped at
        // the content height.
        height = Math.min(height, containerHeight);
        menu = initPopupWindow(width, height);

        int[] location = getLocation(anchor);

        // The y position still needs a real height when wrapping. Example: anchor top 800,
        // containerHeight 300, yOff 10 puts the menu top at 490.
        int heightNew = (height == 0 ? containerHeight : height);
        menu.showAtLocation(anchor, Gravity.NO_GRAVITY, width == 0 ? location[0] : location[0] + (anchor.getWidth() - width) / 2, location[1] - heightNew - yOff);
    }

    public void showTop(View anchor, int width) {
        showTopMargin(anchor, width, 0);
    }

    public void showRight(View anchor, int width) {
        if (width == 0) {
            width = getMinWidth();
        }
        mDirection = eDirection.eRight;
        menu = initPopupWindow(width, 0);

        int[] location = getLocation(anchor);
        // The menu opens to the right of the anchor with a scaled gap of 10, top edges aligned.
        menu.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + anchor.getWidth() + Global.var.scale.pos().scaleX(10), location[1]);
    }

    /**
     * 在左侧显示
     *
     * @param anchor
     * @param width
     * @param xOff        margin
     */
    public void showLeft(View anchor, int width, int xOff) {
        if (width == 0) {
            width = getMinWidth();
        }
        mDirection = eDirection.eLeft;
        menu = initPopupWindow(width, 0);

        int[] location = getLocation(anchor);
        // The menu's right edge sits xOff pixels left of the anchor, top edges aligned.
        menu.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] - width - xOff, location[1]);
    }

    /**
     * 在左侧竖直偏移显示
     *
     * @param anchor
     * @param width
     * @param xOff        margin
     * @param yOff
     */
    public void showLeftVerticalOffset(View anchor, int width, int xOff, int yOff) {
        showLeftVerticalOffset(anchor, width, xOff, yOff, false);
    }

    /**
     * 在左侧竖直偏移显示
     *
     * @param anchor
     * @param width
     * @param xOff        margin
     * @param yOff
     * @param verticalPos
     */
    public void showLeftVerticalOffset(View anchor, int width, int xOff, int yOff, boolean verticalPos) {
        if (width == 0) {
            width = getMinWidth();
        }
        mDirection = eDirection.eLeft;
        // verticalPos is passed as isAlpha, which makes the arrow offset track how far the menu at
        // mLocationHeight would run past the screen bottom.
        menu = initPopupWindow(width, 0, verticalPos);

        int[] location = getLocation(anchor);
        menu.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] - width - xOff, location[1] - yOff);
    }

    public void showLeftInCenter(View anchor, int width, int yOff) {
        if (width == 0) {
            width = getMinWidth();
        }
        mDirection = eDirection.eLeft;
        menu = initPopupWindow(width, 0);

        int[] location = getLocation(anchor);
        menu.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] - width, location[1] + yOff);
    }

    /**
     * Here yOff moves the menu horizontally: its right edge sits yOff pixels left of the anchor.
     */
    public void showLeftByMaxHeight(View anchor, int width, int dropDownHeight, int yOff,
                                    boolean isChooseDefaultItem, int height) {
        mDirection = eDirection.eLeft;
        menu = initPopupWindow(width, dropDownHeight);

        int[] location = getLocation(anchor);

        // Half the difference between the anchor height and one row height lines up the first
        // row's centre with the anchor's centre.
        int itemHeight = getMinItemHeight();
        int defaultItemOffset = (anchor.getHeight() - itemHeight) / 2;
        int menuHeight = mContainerHeight - VIEW_MARGIN;
        // Replaces the height given to initPopupWindow: rows only, without the frame margin, and
        // no taller than the given height.
        menu.setHeight(Math.min(menuHeight, height));

        menu.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] - width - yOff, location[1] + (isChooseDefaultItem ? defaultItemOffset : 0));
    }

    /**
     * 右侧显示，默认选择条目有偏移
     */
    public void showRight(View anchor, int width, int yOff) {
        if (width == 0) {
            width = getMinWidth();
        }
        mDirection = eDirection.eRight;
        menu = initPopupWindow(width, 0);

        int[] location = getLocation(anchor);

        int itemHeight = getMinItemHeight();
        // Example: anchor height 100 and a measured row of 60 give an offset of 20, so the first
        // row sits level with the anchor's middle.
        int defaultItemOffset = (anchor.getHeight() - itemHeight) / 2;

        menu.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + anchor.getWidth() + yOff, location[1] + defaultItemOffset);
    }

    /**
     * Places the first row level with the anchor centre by default.
     */
    public void showRight(View anchor,
                          int width,
                          int height,
                          int yOff) {
        showRight(anchor, width, height, yOff, true);
    }

    /**
     * height 0 gives a wrap-content window; when isChooseDefaultItem is false the menu top aligns
     * with the anchor top.
     */
    public void showRight(View anchor, int width, int height, int yOff, boolean isChooseDefaultItem) {
        mDirection = eDirection.eRight;
        if (width == 0) {
            width = getMinWidth();
        }
        menu = initPopupWindow(width, height);

        int[] location = getLocation(anchor);

        int itemHeight = getMinItemHeight();
        int defaultItemOffset = (anchor.getHeight() - itemHeight) / 2;

        menu.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + anchor.getWidth() + yOff, location[1] + (isChooseDefaultItem ? defaultItemOffset : 0));
    }

    public void showRightByViewBottom(View anchor, int width, int yOff) {
        mDirection = eDirection.eRight;
        if (width == 0) {
            width = getMinWidth();
        }
        menu = initPopupWindow(width, 0);

        int[] location = getLocation(anchor);

        int itemHeight = getMinItemHeight();
        int defaultItemOffset = (anchor.getHeight() - itemHeight) / 2;

        // The window's top is set at anchor bottom minus the full content height, plus the
        // row-centring offset, so the menu grows upward from the anchor's bottom edge.
        menu.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + anchor.getWidth() + yOff, location[1] + anchor.getHeight() - mContainerHeight + defaultItemOffset);
    }


    public void showByViewBottom(View anchor, int width, int yOff, float percent) {
        mDirection = eDirection.eCustomBottom;
        // The arrow position is set through a static method on LSPopupContainer before the
        // container is built.
        LSPopupContainer.setArrowPosition(percent);
        if (width == 0) {
            width = getMinWidth();
        }
        menu = initPopupWindow(width, 0);

        int[] location = getLocation(anchor);
        // The menu's right edge lines up with the anchor's right edge, just below it.
        menu.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + anchor.getWidth() - width, location[1] + anchor.getHeight() + yOff);
    }

    /**
     * 弹窗形式的显示
     *
     * @param anchor
     */
    public void showRightByMaxHeightDialog(View anchor, int height) {
        // Uses a fixed scaled width of 214, no offsets, and the first row level with the anchor
        // centre.
        showRightByMaxHeight(anchor, Global.var.scale.size().scaleX(214), 0, 0, true, height);
    }

    public void showRightByMaxHeight(View anchor, int width, int dropDownHeight, int yOff,
                                     boolean isChooseDefaultItem, int height) {
        mDirection = eDirection.eRight;
        if (width == 0) {
            width = getMinWidth();
        }
        menu = initPopupWindow(width, dropDownHeight);

        int[] location = getLocation(anchor);

        int itemHeight = getMinItemHeight();
        int defaultItemOffset = (anchor.getHeight() - itemHeight) / 2;
        // One row slot is the measured row height plus the divider, which is set when the list is
        // built.
        int tempHeight = getMinItemHeight() + mListView.getDividerHeight();
        int defaultHeight = tempHeight * 6;
        // The height cap is never less than six rows. Example: a 60 px row and a 1 px divider give
        // 366, so a cap of 300 becomes 366.
        height = height < defaultHeight ? defaultHeight : height;
        int realHeight = tempHeight * mListView.getAdapter().getCount();
        // Only lists taller than the cap are clipped, to the cap minus the row-centring offset;
        // shorter lists keep wrap-content height, and realHeight stays their full height.
        if (realHeight > height) {
            realHeight = height - defaultItemOffset;
            menu.setHeight(realHeight);
        }

        int[] screeLength = UIUtils.getRealScreenLength(mOwnerActivity);
        // When the menu would pass the real screen bottom, the container gets an arrow distance
        // measured from the screen bottom to the anchor's centre and is switched to its bottom
        // mode.
        if (screeLength[1] - location[1] < realHeight) {
            mContainer.setIndicatorDistance(location[1] + anchor.getHeight() / 2 - screeLength[1]);
            mContainer.setShowBottom(true);
        }
        menu.showAtLocation(anchor, Gravity.TOP | Gravity.LEFT, location[0] + anchor.getWidth() + yOff, location[1] + (isChooseDefaultItem ? defaultItemOffset : 0));
        if (mListView != null) {
            // The scroll is delayed by 500 ms so the list has laid out its rows before it scrolls
            // to the selected index.
            if (mSelectIndex >= 0)
                mListView.postDelayed(() -> {
                    mListView.smoothScrollToPosition(mSelectIndex);
                }, 500L);
        }
    }

    /**
     * The spinner-button dimension is read in pixels and then scaled again through the global size
     * scale.
     */
    public int getMinWidth() {
        return Global.var.scale.size().scaleX(mOwnerActivity.getResources().getDimensionPixelOffset(R.dimen.spinner_button_w));
    }

    /**
     * Once mListView exists, this renders row 0 through the adapter, so the adapter needs at least
     * one item. measure(0, 0) passes unspecified specs, so the row reports its natural height.
     */
    public int getMinItemHeight() {
        if (mListView == null) {
            return ItemHeight;
        }
        View view = mListView.getAdapter().getView(0, null, mListView);
        view.measure(0, 0);
        return view.getMeasuredHeight();
    }

    /**
     * Dismisses the pop-up.
     */
    public void dismiss() {
        // Safe to call at any time; nothing happens before the first show or after the window is
        // closed.
        if (menu != null && menu.isShowing()) {
            menu.dismiss();
        }
    }

    /**
     * Called after the built-in handling of disabled titles and remembered index, and only for
     * enabled rows.
     */
    private AdapterView.OnItemClickListener mItemClickListener;

    public void setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }


    /**
     * When set before a show call, this listener replaces the built-in dismiss handling for that
     * window, including the window-alpha restore.
     */
    private PopupWindow.OnDismissListener onDismissListener;

    public void setDismissListener(PopupWindow.OnDismissListener listener) {
        onDismissListener = listener;
    }

    /**
     * The built-in adapter copies this callback when it is created, so set it before the first
     * show.
     */
    public void setUpdateMenuCell(iMenuUpdateCell iMenuUpdateCell) {
        this.mMenuUpdateCell = iMenuUpdateCell;
    }

    private PopupWindow initPopupWindow(int width, int height) {
        return initPopupWindow(width, height, false);
    }

    /**
     * Each call builds a new PopupWindow, a new container and a new list, and reassigns mContainer
     * and mListView; show methods that touch them after this call work on the new window.
     */
    private PopupWindow initPopupWindow(int width, int height, boolean isAlpha) {
        final PopupWindow popupWindow = new PopupWindow();

        View view = LayoutInflater.from(mOwnerActivity).inflate(R.layout.layout_popupwindow, null);
        popupWindow.setContentView(view);

        if (width == 0) {
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            popupWindow.setWidth(width);
        }

        if (height == 0) {
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            popupWindow.setHeight(height);
        }

        // The transparent background, focus and outside-touch settings let taps outside the menu
        // or the back key close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        if (onDismissListener != null) {
            popupWindow.setOnDismissListener(onDismissListener);
        } else {
            // The listener field is read again when the window closes, so a listener set after
            // showing is still called; with none, the spinner arrow is reset.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (onDismissListener != null) {
                        onDismissListener.onDismiss();
                    } else {
                        if (mCSpinnerControllerView != null) {
                            mCSpinnerControllerView.setArrowUp(false);
                        }
                    }

                    // Puts the activity window back to full opacity if changeWindowAlpha dimmed
                    // it.
                    if (hasChangeWindowAlpha) {
                        changeWindowAlpha(1f);
                    }
                }
            });
        }
        mContainer = view.findViewById(R.id.popup_container);
        // Only values strictly between 0 and 1 are passed on, leaving the container's own default
        // otherwise.
        if (bottomArrowOffsetPercent > 0 && bottomArrowOffsetPercent < 1) {
            mContainer.setBottomArrowOffsetPercent(bottomArrowOffsetPercent);
        }


        // mDirection must already be set here; the frame margin goes on the arrow side.
        if (isShowFram) {
            mContainer.setDirecMargin(mDirection, VIEW_MARGIN);
        }
        // How far a menu placed at mLocationHeight would run past the screen bottom. Example: 1500
        // - 1920 + 600 = 180.
        int offset = mLocationHeight - UIUtils.sScreeHeight + mContainerHeight;
        // This runs before mListView is reassigned below, so on the first show it returns
        // ItemHeight and later it measures the previous window's first row; the arrow then points
        // at the middle of that row.
        if (!isAlpha || offset <= 0)
            mContainer.setIndicatorDistance(getMinItemHeight() / 2);
        else
            mContainer.setIndicatorDistance(offset);
        mListView = view.findViewById(R.id.popupwindow_listview);
        // Text and task styles hide the arrow; dialog style also hides it and removes the
        // dividers, while all other styles get a skinned 1-unit divider.
        if (Style.textStyle == mStyle || Style.taskStyle == mStyle) {
            mContainer.isShowArrow(false);
        }

        if (Style.dialogStyle == mStyle) {
            mContainer.isShowArrow(false);
            mListView.setDivider(null);
        } else {
            Drawable drawable = SkinResourcesUtils.getDrawable(R.drawable.popupwindow_listview_divider_gray);
            mListView.setDivider(drawable);
            mListView.setDividerHeight(Global.var.scale.size().scaleY(1));
        }

        mContainer.isShowFram(isShowFram);

        UIUtils.setViewRound(mListView, 10);

        // The adapter is created once and reused by later shows, taking the style, selection,
        // callback and lists as they are now; later changes reach it only through setSelectIndex
        // and notifyDataSetChange.
        if (sheetMenuAdapter == null) {
            sheetMenuAdapter = new SheetMenuAdapter(mOwnerActivity, mStyle, mSelectIndex, mMenuUpdateCell, isShowFram, mSwitchStyles, mSwitchStatus, mTitles);
        }
        mListView.setAdapter(sheetMenuAdapter);
        mListView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS); //块item的子控件获取焦点
        mListView.setSelector(new ColorDrawable(Color.TRANSPARENT));

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row whose title equals the adapter's disabled title does nothing, leaving the
                // index, the listener and the window as they are.
                if (!TextUtils.isEmpty(sheetMenuAdapter.getNoEnable()) && TextUtils.equals(mTitles[position], sheetMenuAdapter.getNoEnable())) {
                    return;
                }
                // The remembered index is stored for the next window and for the delayed scroll in
                // showRightByMaxHeight.
                if (mIsRememberIndex) {
                    mSelectIndex = position;
                }
                // The click analytics event is sent only when a listener is set, and uses the
                // row's title.
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(parent, view, position, id);
                    CommonGlobal.sInst.volcengLog.trackEvent_LSClick_Content(mOwnerActivity, mTitles[position]);
                }
                // With isAlwaysShow the window stays open and its rows are redrawn; otherwise this
                // window closes and its dismiss listener runs.
                if (isAlwaysShow) {
                    notifyDataSetChange();
                } else {
                    popupWindow.dismiss();
                }
            }
        });

        return popupWindow;
    }

    /**
     * 改变窗口透明度
     *
     * @param alpha
     */
    void changeWindowAlpha(float alpha) {
        // Setting the flag lets the built-in dismiss listener restore opacity to 1 when the menu
        // closes.
        hasChangeWindowAlpha = true;
        WindowManager.LayoutParams lp = mOwnerActivity.getWindow().getAttributes();
        lp.alpha = alpha;
        mOwnerActivity.getWindow().setAttributes(lp);
    }


    public void notifyDataSetChange() {
        if (sheetMenuAdapter != null) {
            sheetMenuAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns null until an adapter exists, which is after setAdapter or the first show call.
     */
    public String[] getDataList() {
        if (sheetMenuAdapter != null)
            return sheetMenuAdapter.getTitles();
        return null;
    }

    public boolean isShowing() {
        return menu != null && menu.isShowing();
    }

    /**
     * Row adapter for the built-in menu; it also reads the outer paddingLeft, showCheckMark and
     * popwindowTextGravity each time it inflates a row.
     */
    private final class SheetMenuAdapter extends SheetMenuBaseAdapter {
        private Activity mActivity;
        private Style mStyle;
        private iMenuUpdateCell mUpdateCell;

        private String[] mTitles;

        /**
         * Skinned row backgrounds picked by position: one for a single row, and top, middle and
         * bottom ones for longer lists.
         */
        private final Drawable kOneItemBg = SkinResourcesUtils.getDrawable(R.drawable.sheet_menu_one_item_bg);
        private final Drawable kTopItemBg = SkinResourcesUtils.getDrawable(R.drawable.sheet_menu_top_item_bg);
        private final Drawable kItemBg = SkinResourcesUtils.getDrawable(R.drawable.sheet_menu_middle_item_bg);
        private final Drawable kBottomItemBg = SkinResourcesUtils.getDrawable(R.drawable.sheet_menu_bottom_item_bg);

        /**
         * Starts from the outer index at creation and changes only through setSelectIndex.
         */
        private int selectIndex;

        public void setSelectIndex(int selectIndex) {
            this.selectIndex = selectIndex;
        }

        private boolean isShowFram;

        private List<Boolean> mSwitchStyles, mSwitchStatus;

        /**
         * Stores its own references to the title array and switch lists, so the outer fields can
         * be replaced without affecting this adapter.
         */
        public SheetMenuAdapter(Activity activity, Style itemStyle, int selectIndex, iMenuUpdateCell updateCell, boolean isShowFram, List<Boolean> switchStyles, List<Boolean> switchStatus, String... titles) {
            this.mActivity = activity;
            this.mStyle = itemStyle;
            this.mUpdateCell = updateCell;
            this.mTitles = titles;
            this.selectIndex = selectIndex;
            this.isShowFram = isShowFram;
            this.mSwitchStyles = switchStyles;
            this.mSwitchStatus = switchStatus;
        }

        public SheetMenuAdapter(Activity activity, Style itemStyle, int selectIndex, iMenuUpdateCell updateCell, boolean isShowFram, String... titles) {
            this(activity, itemStyle, selectIndex, updateCell, isShowFram, null, null, titles);
        }

        @Override
        public String[] getTitles() {
            return mTitles;
        }

        private String noEnableTitle;

        @Override
        public void setNoEnable(String title) {
            noEnableTitle = title;
        }

        @Override
        public String getNoEnable() {
            return noEnableTitle;
        }

        @Override
        public int getCount() {
            return mTitles.length;
        }

        @Override
        public Object getItem(int position) {
            return mTitles[position];
        }

        @Override
        public long getItemId(int position) {
            // Every row gets id 0, so the id passed to click listeners does not tell rows apart.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View view;
            // Padding, gravity, check mark visibility and typeface are set only when a row is
            // inflated; recycled rows keep what they were inflated with.
            if (convertView == null) {
                holder = new ViewHolder();
                // Unframed menus use the search row layout; framed menus use the dialog layout for
                // dialog style and the default layout otherwise.
                if (!isShowFram) {
                    view = LayoutInflater.from(mActivity).inflate(R.layout.layout_item_popupwindow_seach, parent, false);
                } else if (mStyle == Style.dialogStyle) {
                    view = LayoutInflater.from(mActivity).inflate(R.layout.layout_item_popupwindow_dialog, parent, false);
                } else {
                    view = LayoutInflater.from(mActivity).inflate(R.layout.layout_item_popupwindow, parent, false);
                }
                holder.mItemView = (TextView) view.findViewById(R.id.item_popup_tv);
                // A left padding of 0 keeps the layout's own padding.
                if (paddingLeft != 0) {
                    holder.mItemView.setPadding(paddingLeft, 0, 0, 0);
                }
                // With a check mark the text is vertically centred only, leaving room for the
                // mark; otherwise the chosen text gravity applies.
                if (showCheckMark) {
                    holder.mItemView.setGravity(Gravity.CENTER_VERTICAL);
                } else {
                    if (popwindowTextGravity == PopwindowTextGravity.Center) {
                        holder.mItemView.setGravity(Gravity.CENTER);
                    } else if (popwindowTextGravity == PopwindowTextGravity.Right) {
                        holder.mItemView.setGravity(Gravity.CENTER_VERTICAL);
                        holder.mItemView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                    } else if (popwindowTextGravity == PopwindowTextGravity.Left) {
                        holder.mItemView.setGravity(Gravity.CENTER_VERTICAL);
                    }
                }

                // The switch icon is looked up only for switchStyle, so switchBtn is null in other
                // styles and is only touched under the same check below.
                if (Style.switchStyle == mStyle) {
                    holder.switchBtn = view.findViewById(R.id.switch_icon);
                }
                holder.imgPitchOn = view.findViewById(R.id.imgPitchOn);
                holder.imgPitchOn.setVisibility(showCheckMark ? View.VISIBLE : View.GONE);
                holder.mItemView.setTypeface(UIUtils.getTypeface(mActivity));
                holder.mRedDotView = view.findViewById(R.id.sheet_menu_item_read_dot);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }

            // Rows beyond the end of mSwitchStyles, or marked false, hide the icon; marked rows
            // read mSwitchStatus at the same position, so that list must cover them.
            if (Style.switchStyle == mStyle) {
                if (mSwitchStyles != null && !mSwitchStyles.isEmpty() && mSwitchStyles.size() > position && mSwitchStyles.get(position)) {
                    holder.switchBtn.setVisibility(View.VISIBLE);
                    Boolean isSwitch = mSwitchStatus.get(position);
                    SkinResourcesUtils.setBackground(holder.switchBtn, isSwitch ? R.drawable.swich_on_cion : R.drawable.swich_off_cion);
                } else {
                    holder.switchBtn.setVisibility(View.GONE);
                }
            }
            // opw style keeps the layout's text size. Dialog style and Chinese use the t6 size,
            // and other languages use t7.
            if (mStyle != Style.opw) {
                if (mStyle == Style.dialogStyle) {
                    holder.mItemView.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.fitFontSize(mOwnerActivity, R.dimen.font_text_t6));
                } else {
                    if (Global.setting.language == eLan.ch) {
                        holder.mItemView.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.fitFontSize(mOwnerActivity, R.dimen.font_text_t6));
                    } else {
                        holder.mItemView.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.fitFontSize(mOwnerActivity, R.dimen.font_text_t7));
                    }
                }
            }

            holder.mItemView.setText(mTitles[position]);

            // Runs after the title is set, so the callback can change the text or the red-dot view
            // for each row.
            if (mUpdateCell != null) {
                mUpdateCell.updateCell(position, holder.mItemView, holder.mRedDotView);
            }

            // Example with 3 rows: row 0 gets the top background, row 1 the middle one and row 2
            // the bottom one.
            if (mTitles.length == 1) {
                holder.mItemView.setBackground(kOneItemBg);
            } else {
                if (position == 0) {
                    holder.mItemView.setBackground(kTopItemBg);
                } else if (position == mTitles.length - 1) {
                    holder.mItemView.setBackground(kBottomItemBg);
                } else {
                    holder.mItemView.setBackground(kItemBg);
                }
                // In multi-row lists outside opw style this padding replaces the paddingLeft set
                // at inflation; dialog style drops the vertical padding.
                if (mStyle != Style.opw) {
                    int paddingW = AutoUtils.getPosPercentWidthPx(10);
                    int paddingH = AutoUtils.getPosPercentHeightPx(10);
                    if (mStyle == Style.dialogStyle) {
                        holder.mItemView.setPadding(paddingW, 0, paddingW, 0);
                    } else {
                        holder.mItemView.setPadding(paddingW, paddingH, paddingW, paddingH);
                    }
                }
            }
            // The selected row gets a style-specific highlight colour, bold only in dialog style;
            // other rows are reset because recycled views may carry an old highlight.
            if (selectIndex == position) {
                holder.imgPitchOn.setVisibility(showCheckMark ? View.VISIBLE : View.GONE);
                if (mStyle == Style.wordStyle) {
                    holder.mItemView.setTextColor(SkinResourcesUtils.getColor(R.color.ls_color_deep_orange));
                    holder.mItemView.getPaint().setFakeBoldText(false);
                } else if (mStyle == Style.dialogStyle) {
                    holder.mItemView.setTextColor(SkinResourcesUtils.getColor(R.color.ls_color_task_re_upload));
                    holder.mItemView.getPaint().setFakeBoldText(true);
                } else {
                    holder.mItemView.setTextColor(SkinResourcesUtils.getColor(R.color.ls_color_task_re_upload));
                    holder.mItemView.getPaint().setFakeBoldText(false);
                }
            } else {
                holder.mItemView.getPaint().setFakeBoldText(false);
                holder.imgPitchOn.setVisibility(View.GONE);
                if (mStyle == Style.dialogStyle) {
                    holder.mItemView.setTextColor(SkinResourcesUtils.getColor(R.color.ls_color_gray));
                } else {
                    holder.mItemView.setTextColor(SkinResourcesUtils.getColor(R.color.ls_color_black));
                }
            }
            // Runs last, so a disabled title is greyed even when it is the selected row.
            try {
                if (!TextUtils.isEmpty(noEnableTitle) && TextUtils.equals(mTitles[position], noEnableTitle)) {
                    holder.mItemView.setTextColor(SkinResourcesUtils.getColor(R.color.ls_color_light));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return view;
        }

        /**
         * Holds a row's views, kept in the row's tag so recycled rows skip the lookups.
         */
        class ViewHolder {
            TextView mItemView;
            ImageView imgPitchOn;
            ImageView switchBtn;
            TextView mRedDotView;
        }
    }


    /**
     * Coordinates are relative to the anchor's window, matching the window-relative positions
     * passed to showAtLocation.
     */
    private int[] getLocation(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return location;
    }

    /**
     * Gets the row position, the row's text view and its red-dot view each time a row is bound.
     */
    public interface iMenuUpdateCell {
        void updateCell(int position, TextView itemView, TextView textView);
    }

    /**
     * Replaces the computed content height that the show methods use for capping, flipping and
     * placement; call it before showing.
     */
    public void setContainerHeight(int containerHeight) {
        mContainerHeight = containerHeight;
    }

    /**
     * Fraction along the bottom edge where the container puts its arrow.
     */
    private float bottomArrowOffsetPercent = 0.5f;

    public void setBottomArrowOffsetPercent(float percent) {
        bottomArrowOffsetPercent = percent;
    }

    /**
     * Its arrow is set to not-up when the menu closes, but only when no dismiss listener was set.
     */
    private SheetMenuControllerView mCSpinnerControllerView;

    public void setCSpinnerControllerView(SheetMenuControllerView cSpinnerControllerView) {
        this.mCSpinnerControllerView = cSpinnerControllerView;
    }
}
