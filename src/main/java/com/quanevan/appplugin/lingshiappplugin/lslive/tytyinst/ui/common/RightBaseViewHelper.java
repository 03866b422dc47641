/*
 * Builds a screen panel by filling the ViewStub slots of a supplied root view: a top header, a
 * second header, a list header, the main list, grid or recycler content, a generic container and
 * two bottom areas. Each slot is filled by setting the stub's layout (from an id or a ResView) and
 * inflating it. Inflating removes the stub from the hierarchy, so each slot can be filled only
 * once per root view. The list header is created on first use and cached. The search and clear
 * buttons are captured while the content view is built. release() drops the activity, root and
 * header references.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.pulltorefresh.PullToRefreshAdapterViewBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.pulltorefresh.PullToRefreshBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.pulltorefresh.PullToRefreshGridView;
import com.quanevan.appplugin.lingshiappplugin.lslive.pulltorefresh.PullToRefreshListView;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.utils.AutoUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.SearchButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.ResView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.RefreshRecyclerView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.customView.CustomPullDownButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RightBaseViewHelper implements iRightBaseViewListener {
    /**
     * Span count that setDialogRecyclerView forces on a grid layout manager.
     */
    public static final int GRID_DIALOG_COUNT = 5;
    public static final int LIST_PADDING = 20;
    /**
     * Unscaled vertical gap and padding for dialog grids; setDialogRecyclerView passes it through
     * the global scaler.
     */
    public static final int SPACE_DIALOG_V = 32;
    /**
     * Unscaled horizontal gap and padding for dialog grids, scaled the same way.
     */
    public static final int SPACE_H = 26;
    private View mRootView;
    private BaseHeaderView mAbListHeader;
    private SmartRefreshLayout mSmartRefresh;
    private BaseActivity mActivity;
    private SearchButton mSearchBtn;
    private ColorFiltButton mClearBtn;
    /**
     * Starts from the app-wide orientation; the three-argument constructor can override it for
     * this panel only. It decides the grid column count and the list divider styling in
     * getAbListView.
     */
    private boolean isPortrait = Global.isPortraitApp();

    /**
     * The root view must contain every stub id that the later slot methods look up.
     */
    public RightBaseViewHelper(BaseActivity activity, View rootView) {
        this.mActivity = activity;
        this.mRootView = rootView;
    }

    public RightBaseViewHelper(BaseActivity activity, View rootView, boolean isPortrait) {
        this.mActivity = activity;
        this.mRootView = rootView;
        this.isPortrait = isPortrait;
    }

    // 添加Header
    public void addHeaderResourceId(int headerId) {
        // The layout must be set before inflate(), because inflate() builds whatever resource the
        // stub holds at that moment.
        ViewStub stub = (ViewStub) mRootView.findViewById(R.id.header_fbr);
        stub.setLayoutResource(headerId);
        stub.inflate();
    }

    public void addOtherHeaderResourceId(int headerId) {
        ViewStub stub = (ViewStub) mRootView.findViewById(R.id.other_header_stub);
        stub.setLayoutResource(headerId);
        stub.inflate();
    }

    // 添加Header
    public void setHeaderResView(ResView resView) {
        // The ResView supplies the layout id and then binds itself to the view that inflate()
        // returns.
        ViewStub stub = (ViewStub) mRootView.findViewById(R.id.header_fbr);
        stub.setLayoutResource(resView.getResId());
        resView.inflate(stub.inflate());
    }

    public void setHeaderResView(ResView resView, int height) {
        ViewStub stub = (ViewStub) mRootView.findViewById(R.id.header_fbr);
        // The stub's layout params are given to the inflated view when it replaces the stub, so
        // the height takes effect from the first layout pass. The height is then written again on
        // the inflated view's own params.
        stub.setBackground(null);
        stub.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        stub.setLayoutResource(resView.getResId());
        View view = stub.inflate();
        view.getLayoutParams().height = height;
        resView.inflate(view);
    }

    public void setOtherHeaderResView(ResView resView) {
        ViewStub stub = (ViewStub) mRootView.findViewById(R.id.other_header_stub);
        stub.setLayoutResource(resView.getResId());
        resView.inflate(stub.inflate());
    }

    /**
     * Creates the list header first if needed, so margins can be set before any title is added.
     */
    public void setAbsListHeaderMargin(int leftRightMargin, int topMargin, int headerHeight) {
        checkAbsListHeaderNull();
        mAbListHeader.setHeaderMarginAndHeight(leftRightMargin, topMargin, headerHeight);
    }

    public void setAbsListHeaderBackground(int background) {
        checkAbsListHeaderNull();
        mAbListHeader.setHeaderBackground(background);
    }

    /**
     * Creates the list header on first use. The stub is only looked up while mAbListHeader is
     * null, so repeat calls do not touch the consumed stub. If header_ablist is missing from the
     * inflated layout, the field stays null.
     */
    public void checkAbsListHeaderNull() {
        if (mAbListHeader == null) {
            ViewStub stub = (ViewStub) mRootView.findViewById(R.id.list_header_fbr);
            stub.inflate();
            mAbListHeader = mRootView.findViewById(R.id.header_ablist);
        }
    }

    /**
     * Same as the four-argument form with zero left padding and zero right margin.
     */
    public TextView addAbListHeader(String title, float textSizeInSW720dp) {
        return addAbListHeader(title, textSizeInSW720dp, 0, 0);
    }

    public CustomPullDownButton addAbListPullDownHeader(String title, float textSizeInSW720dp) {
        return addAbListPullDownHeader(title, textSizeInSW720dp, 0, 0);
    }

    public TextView addAbListHeader(String title, String backTitle, float textSizeInSW720dp) {
        return addAbListHeader(title, backTitle, textSizeInSW720dp, 0, 0);
    }

    /**
     * Uses the same lazy creation as checkAbsListHeaderNull. It returns null instead of throwing
     * when the header view could not be found after inflation.
     */
    public TextView addAbListHeader(String title, float textSizeInSW720dp, int titleLeftPaddingInSW720dp, int titleRigthMarginInSW720dp) {
        if (mAbListHeader == null) {
            ViewStub stub = (ViewStub) mRootView.findViewById(R.id.list_header_fbr);
            stub.inflate();
            mAbListHeader = mRootView.findViewById(R.id.header_ablist);
        }
        return mAbListHeader != null ? mAbListHeader.addTitle(title, textSizeInSW720dp, titleLeftPaddingInSW720dp, titleRigthMarginInSW720dp) : null;
    }

    /**
     * Adds a pull-down button in place of a plain title. The two int arguments are passed through
     * to the header unchanged.
     */
    public CustomPullDownButton addAbListPullDownHeader(String title, float textSizeInSW720dp, int appLogoLeftMarginInSW720dp, int appLogoRightMarginInSW720dp) {
        if (mAbListHeader == null) {
            ViewStub stub = (ViewStub) mRootView.findViewById(R.id.list_header_fbr);
            stub.inflate();
            mAbListHeader = mRootView.findViewById(R.id.header_ablist);
        }
        return mAbListHeader != null ? mAbListHeader.addPullDownButton(title, textSizeInSW720dp, appLogoLeftMarginInSW720dp, appLogoRightMarginInSW720dp) : null;
    }

    /**
     * Variant that also passes a back title to the header.
     */
    public TextView addAbListHeader(String title, String backTitle, float textSizeInSW720dp, int titleLeftPaddingInSW720dp, int titleRigthMarginInSW720dp) {
        if (mAbListHeader == null) {
            ViewStub stub = (ViewStub) mRootView.findViewById(R.id.list_header_fbr);
            stub.inflate();
            mAbListHeader = mRootView.findViewById(R.id.header_ablist);
        }
        return mAbListHeader != null ? mAbListHeader.addTitle(title, backTitle, textSizeInSW720dp, titleLeftPaddingInSW720dp, titleRigthMarginInSW720dp) : null;
    }

    /**
     * Fills the list header slot with the ResView's layout at a fixed height. mAbListHeader is not
     * set here, so use either this or the title-based header methods on a root view, not both,
     * since both consume list_header_fbr.
     */
    public void addAbListHeader(ResView resView, int height) {
        ViewStub stub = (ViewStub) mRootView.findViewById(R.id.list_header_fbr);
        stub.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        stub.setLayoutResource(resView.getResId());
        resView.inflate(stub.inflate());
    }

    /**
     * Null until one of the lazy header methods has created the header.
     */
    public BaseHeaderView getAblistHeader() {
        return mAbListHeader;
    }

    /**
     * Returns the clickable title view that the header builds with the given listener, or null if
     * the header view could not be found.
     */
    public View addClickabelAbListHeader(String title, float textSizeInSW720dp, int titleLeftPaddingInSW720dp, int titleRigthMarginInSW720dp, View.OnClickListener listener) {
        if (mAbListHeader == null) {
            ViewStub stub = (ViewStub) mRootView.findViewById(R.id.list_header_fbr);
            stub.inflate();
            mAbListHeader = mRootView.findViewById(R.id.header_ablist);
        }
        return mAbListHeader != null ? mAbListHeader.addClickableTitle(title, textSizeInSW720dp, titleLeftPaddingInSW720dp, titleRigthMarginInSW720dp, listener) : null;
    }

    public View addClickabelImgHeader(String title, float textSizeInSW720dp, int titleLeftPaddingInSW720dp, int titleRigthMarginInSW720dp, View.OnClickListener listener) {
        if (mAbListHeader == null) {
            ViewStub stub = (ViewStub) mRootView.findViewById(R.id.list_header_fbr);
            stub.inflate();
            mAbListHeader = mRootView.findViewById(R.id.header_ablist);
        }
        return mAbListHeader != null ? mAbListHeader.addClickableImgTitle(title, textSizeInSW720dp, titleLeftPaddingInSW720dp, titleRigthMarginInSW720dp, listener) : null;
    }

    /**
     * Returns null if no view with the refresh_rv id has been inflated yet, for example before
     * getRecyclerView.
     */
    public ViewGroup getListContainer() {
        return mRootView.findViewById(R.id.refresh_rv);
    }

    /**
     * Static styling for a recycler shown in a dialog. A grid manager gets 5 columns, and any
     * other manager keeps its own. The gaps come from scaling 26 and 32. Turning off
     * clip-to-padding lets items scroll under the scaled padding, and the outside-overlay
     * scrollbar sits in that padding.
     */
    public static void setDialogRecyclerView(RefreshRecyclerView refreshRecyclerView) {
        if (refreshRecyclerView.getRv().getLayoutManager() instanceof GridLayoutManager) {
            ((GridLayoutManager) refreshRecyclerView.getRv().getLayoutManager()).setSpanCount(GRID_DIALOG_COUNT);
        }
        refreshRecyclerView.setGridDividerHeight(Global.var.scale.size().scaleY(SPACE_H), Global.var.scale.size().scaleY(SPACE_DIALOG_V));
        refreshRecyclerView.setClipToPadding(false);
        refreshRecyclerView.getRv().setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        refreshRecyclerView.setPadding(Global.var.scale.padding().scaleY(SPACE_H), Global.var.scale.padding().scaleY(SPACE_DIALOG_V),
                Global.var.scale.padding().scaleY(SPACE_H), Global.var.scale.padding().scaleY(SPACE_DIALOG_V));
    }

    /**
     * Grid styles inflate the grid stub, and all other styles inflate the list stub. Only one call
     * per root view is possible.
     */
    public PullToRefreshAdapterViewBase getAbListView(eContentStyle style) {
        if (style == eContentStyle.ePullToRefreshGrid || style == eContentStyle.eSimpleGrid) {
            ViewStub stub = (ViewStub) mRootView.findViewById(R.id.gridview_stub);
            stub.inflate();

            PullToRefreshGridView gv = (PullToRefreshGridView) mRootView.findViewById(R.id.gridview_fbr);
            if (style == eContentStyle.eSimpleGrid) {
                // eSimpleGrid turns off pull-to-refresh, while ePullToRefreshGrid keeps the mode
                // set in the layout.
                gv.setMode(PullToRefreshBase.Mode.DISABLED);
            }
            int divHeight = mActivity.getResources().getDimensionPixelOffset(R.dimen.list_cell_divider_height);
            if (isPortrait) {
                gv.getRefreshableView().setNumColumns(3);
                // The gap uses integer division, so a divider of 5px gives a base of 2 before
                // scaling. Portrait sets only the horizontal spacing.
                gv.getRefreshableView().setHorizontalSpacing(Global.var.scale.size().scaleY(divHeight / 2));
            } else {
                // In landscape the column count stays as the layout defines it, and both spacings
                // are set.
                gv.getRefreshableView().setVerticalSpacing(Global.var.scale.size().scaleY(divHeight));
                gv.getRefreshableView().setHorizontalSpacing(Global.var.scale.size().scaleY(divHeight / 2));
            }

            gv.getRefreshableView().setSelector(new ColorDrawable(Color.TRANSPARENT));
            // The search button belongs to the grid layout. It is hidden but still skinned, so a
            // caller of getSearchBtn can show it styled.
            mSearchBtn = (SearchButton) mRootView.findViewById(R.id.gridview_search_btn);
            mSearchBtn.setVisibility(View.GONE);
            SkinResourcesUtils.setBackground(mSearchBtn, R.drawable.ls_new_style_search_btn);

            return gv;
        } else {
            ViewStub stub = (ViewStub) mRootView.findViewById(R.id.listview_stub);
            stub.inflate();

            PullToRefreshListView lv = (PullToRefreshListView) mRootView.findViewById(R.id.listview_fbr);
            // Portrait lists get a visible line color, and landscape lists get a transparent
            // divider.
            ColorDrawable dividerDrawable = new ColorDrawable(SkinResourcesUtils.getColor(isPortrait ? R.color.ls_new_color_line : R.color.ls_transparent));
            lv.getRefreshableView().setDivider(dividerDrawable);
            // The portrait and landscape divider dimens are converted to a screen-height-relative
            // pixel size before use.
            int dividerHeight = AutoUtils.getSizePercentHeightPx(mActivity.getResources().getDimensionPixelOffset(isPortrait ? R.dimen.list_cell_divider_height_port : R.dimen.list_cell_divider_height));
            lv.setDividerHeight(dividerHeight);
            if (isPortrait) {
                lv.getRefreshableView().setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
                lv.getRefreshableView().setSelector(new ColorDrawable(0));
                // An empty footer view is appended to portrait lists.
                View blankFooter = new View(mActivity);
                lv.getRefreshableView().addFooterView(blankFooter);
            } else {
                lv.getRefreshableView().setSelector(new ColorDrawable(0));
            }
            // Both the list path here and getRecyclerView capture the clear button. The grid path
            // does not.
            mClearBtn = mRootView.findViewById(R.id.clear_all_btn);
            return lv;
        }
    }

    /**
     * Without a recyclerview_stub, the grid or list stub is reused with the common recycler
     * layout, which must contain refresh_rv. Only the first spanCount value is read. For example,
     * getRecyclerView(eSimpleGrid) gives 4 columns with refresh and load-more disabled.
     */
    public <T> RefreshRecyclerView<T> getRecyclerView(eContentStyle style, int... spanCount) {
        ViewStub stub = mRootView.findViewById(R.id.recyclerview_stub);
        if (stub == null) {
            stub = addRv(style);
        }
        stub.inflate();
        // The horizontal gap is half the divider (integer division) and the vertical gap is the
        // full divider, both scaled.
        int divHeight = mActivity.getResources().getDimensionPixelOffset(R.dimen.list_cell_divider_height);
        RefreshRecyclerView<T> lv = mRootView.findViewById(R.id.refresh_rv);
        if (style == eContentStyle.ePullToRefreshGrid || style == eContentStyle.eSimpleGrid) {
            int count;
            // 默认是四格
            if (spanCount.length > 0)
                count = spanCount[0];
            else
                count = 4;
            GridLayoutManager manager = new GridLayoutManager(mActivity, count);
            lv.getRv().setLayoutManager(manager);
            lv.setGridDividerHeight(Global.var.scale.size().scaleY(divHeight / 2), Global.var.scale.size().scaleY(divHeight));
        } else {
            // Non-grid styles keep the recycler's existing layout manager and get only a divider
            // height.
            lv.setDividerHeight(Global.var.scale.size().scaleY(divHeight));
        }
        if (style == eContentStyle.eSimpleGrid) {
            lv.setEnableLoadMore(false);
            lv.setEnableRefresh(false);
        }
        mClearBtn = mRootView.findViewById(R.id.clear_all_btn);
        return lv;
    }

    /**
     * Only prepares the stub; getRecyclerView inflates it right after. It picks the same stub
     * getAbListView would use for the style, so the two content methods cannot both be used on one
     * root view.
     */
    private ViewStub addRv(eContentStyle style) {
        ViewStub stub;
        if (style == eContentStyle.ePullToRefreshGrid || style == eContentStyle.eSimpleGrid) {
            stub = mRootView.findViewById(R.id.gridview_stub);
        } else {
            stub = mRootView.findViewById(R.id.listview_stub);
        }
        stub.setLayoutResource(R.layout.common_refresh_rv);
        return stub;
    }

    /**
     * Does nothing when no recycler has been inflated. Each side is scaled by the global padding
     * scaler before it is applied.
     */
    public void setRightListParentPadding(int left, int top, int right, int bottom) {
        RefreshRecyclerView refresh = mRootView.findViewById(R.id.refresh_rv);
        if (refresh == null) return;
        refresh.setPadding(Global.var.scale.padding().scaleY(left), Global.var.scale.padding().scaleY(top),
                Global.var.scale.padding().scaleY(right), Global.var.scale.padding().scaleY(bottom));
    }

    /**
     * Inflates the container stub with the layout declared in XML. The result is looked up by
     * frame_container, which that layout must define.
     */
    public ViewGroup getContainer() {
        ViewStub stub = (ViewStub) mRootView.findViewById(R.id.container_stub);
        stub.inflate();
        return (ViewGroup) mRootView.findViewById(R.id.frame_container);
    }

    /**
     * Unlike getContainer, this returns the consumed stub itself, not the inflated view.
     */
    public ViewStub setContainer(int resId) {
        ViewStub stub = mRootView.findViewById(R.id.container_stub);
        stub.setLayoutResource(resId);
        stub.inflate();
        return stub;
    }

    // 添加Bottom
    public ViewStub addBottomResourceId(int headerId) {
        ViewStub stub = (ViewStub) mRootView.findViewById(R.id.bottom_layout_fbr);
        stub.setLayoutResource(headerId);
        stub.inflate();
        return stub;
    }

    public void setBottomResView(ResView resView) {
        ViewStub stub = (ViewStub) mRootView.findViewById(R.id.bottom_layout_fbr);
        stub.setLayoutResource(resView.getResId());
        resView.inflate(stub.inflate());
    }

    public void setFloatBottomResView(ResView resView) {
        // Uses the same bottom_layout slot as the two suspended-bottom methods, so only one of
        // these three can be used per root view.
        ViewStub stub = (ViewStub) mRootView.findViewById(R.id.bottom_layout);
        stub.setLayoutResource(resView.getResId());
        resView.inflate(stub.inflate());
    }

    // 冻结Bottom
    public ViewStub addSuspendBottomResourceId(int headerId) {
        ViewStub stub = (ViewStub) mRootView.findViewById(R.id.bottom_layout);
        stub.setLayoutResource(headerId);
        stub.inflate();
        return stub;
    }

    public void setSuspendBottomResView(ResView resView) {
        ViewStub stub = (ViewStub) mRootView.findViewById(R.id.bottom_layout);
        stub.setLayoutResource(resView.getResId());
        resView.inflate(stub.inflate());
    }

    /**
     * Set only by the grid path of getAbListView; null otherwise.
     */
    public SearchButton getSearchBtn() {
        return mSearchBtn;
    }

    /**
     * Null until getAbListView's list path or getRecyclerView has run.
     */
    public ColorFiltButton getClearAllBtn() {
        return mClearBtn;
    }

    /**
     * After this call, every slot method dereferences a null root and throws. The cached buttons
     * are left as they are.
     */
    public void release() {
        mAbListHeader = null;
        mActivity = null;
        mRootView = null;
    }

    public SmartRefreshLayout getSmartRefreshView() {
        return mSmartRefresh;
    }
}
