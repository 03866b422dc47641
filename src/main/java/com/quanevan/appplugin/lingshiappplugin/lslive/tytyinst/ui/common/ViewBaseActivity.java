/*
 * A generic MVP base activity that sets a layout and lets subclasses fill its placeholder
 * ViewStubs on demand. It has a header stub, an optional header above the content, and a content
 * area. The content stub can hold a pull-to-refresh grid, a pull-to-refresh list or a frame
 * container with a hidden no-data view, and a separate stub holds a RefreshRecyclerView. Each fill
 * method finds its stub, sets the layout resource, inflates it, then styles the result with sizes
 * scaled through Global.var.scale or AutoUtils. A ViewStub can be inflated only once, so each stub
 * should be filled by one call per activity.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseMVPActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.base.BasePresenter;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.base.BaseView;
import com.quanevan.appplugin.lingshiappplugin.lslive.pulltorefresh.PullToRefreshGridView;
import com.quanevan.appplugin.lingshiappplugin.lslive.pulltorefresh.PullToRefreshListView;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoFrameLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.utils.AutoUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.RefreshRecyclerView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.header.ActivityHeaderBaseBar;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.header.iActivityHeaderViewListener;

/**
 * Implements the header listener so that header bars given to setHeaderView report back to this
 * activity. The presenter types are left to subclasses, which override createPresenter when they
 * need one.
 */
public class ViewBaseActivity<V extends BaseView,P extends BasePresenter<V>> extends BaseMVPActivity<V,P> implements iActivityHeaderViewListener {

    /**
     * Static final, so Global.isPortraitApp() is read once when the class loads. getListView uses
     * it only in portrait, where it is 0.
     */
    public static final int LIST_PADDING = Global.isPortraitApp() ? 0 : 11;
    // 对应 parent containner里两个封装好的vs，headview一般是tab header
    private ViewStub mHeaderStub;
    public ViewStub mAbsListStub; // content区, 子类可以直接使用
    private ViewStub mAbsListHeaderStub; // content区上方的header,子类可以直接使用
    /**
     * A stub separate from the content stub, used only by getRefreshRecyclerView.
     */
    private ViewStub recyclerViewStub;

    /**
     * Set lazily by checkAbsListHeaderNull; null until a header margin or background is first
     * requested.
     */
    private BaseHeaderView mAbsListHeader;
    /**
     * The no-data view added by the initContainer methods; it starts GONE and stays so until a
     * subclass shows it.
     */
    private View mNoDataContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A subclass may override getLayoutId, but its layout must still contain the ids that the
        // fill methods look up.
        int layoutId = getLayoutId();
        setContentView(layoutId);
    }


    protected int getLayoutId() {
        return R.layout.activity_base_view;
    }

    protected void setBackground(int resId) {
        setThemeBackground(R.id.base_view_parentview, resId);
    }

    /**
     * colorId is a color resource id resolved through SkinResourcesUtils, not an ARGB value.
     */
    public void setBackgroundColor(int colorId) {
        findViewById(R.id.base_view_parentview).setBackgroundColor(SkinResourcesUtils.getColor(colorId));
    }

    public void setHeaderView(int headerResId) {
        mHeaderStub = (ViewStub) findViewById(R.id.base_view_header_stub);
        mHeaderStub.setLayoutResource(headerResId);
        mHeaderStub.inflate();
    }

    /**
     * ViewStub.inflate hands its own layout params to the inflated view, so the header fills the
     * width and is height pixels tall. The params type assumes the stub sits in a LinearLayout.
     */
    public void setHeaderView(int headerResId, int height) {
        mHeaderStub = (ViewStub) findViewById(R.id.base_view_header_stub);
        mHeaderStub.setLayoutResource(headerResId);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        mHeaderStub.setLayoutParams(layoutParams);
        mHeaderStub.inflate();
    }

    public void setHeaderView(ActivityHeaderBaseBar headerBar) {
        // The header resource is inflated first, then the listener is set, and only then is the
        // bar bound to the parent view, which by then contains the inflated header.
        setHeaderView(headerBar.getResId());
        headerBar.setViewListener(this);
        headerBar.inflate(findViewById(R.id.base_view_parentview));
    }

    public void setAbsListHeaderMargin(int left, int top, int right) {
        checkAbsListHeaderNull();
        mAbsListHeader.setHeaderMarginAndHeight(left, top, right);
    }

    public void setAbsListHeaderBackground(int backgroundResId) {
        checkAbsListHeaderNull();
        mAbsListHeader.setHeaderBackground(backgroundResId);
    }

    public void checkAbsListHeaderNull() {
        // mAbsListHeaderStub doubles as the "already inflated" flag: the first call inflates and
        // caches the header, and later calls skip straight to the cached view.
        if (mAbsListHeaderStub == null) {
            mAbsListHeaderStub = (ViewStub) findView(R.id.base_view_abslist_header_stub);
            mAbsListHeaderStub.inflate();
            mAbsListHeader = (BaseHeaderView) findView(R.id.header_ablist);
        }
    }

    public PullToRefreshGridView getGridView() {
        mAbsListStub = (ViewStub) findView(R.id.base_view_conteiner_stub);
        mAbsListStub.setLayoutResource(R.layout.brf_pulltorefresh_gridview);
        mAbsListStub.inflate();
        PullToRefreshGridView gv = (PullToRefreshGridView) findView(R.id.gridview_fbr);
        // Vertical spacing is the scaled divider, and horizontal spacing is half of it, halved
        // before scaling with integer division (9 px gives 4 px, then scaled).
        int divider = getResources().getDimensionPixelOffset(R.dimen.list_cell_divider_height);
        gv.getRefreshableView().setSelector(new ColorDrawable(Color.TRANSPARENT));
        gv.getRefreshableView().setVerticalSpacing(Global.var.scale.size().scaleY(divider));
        gv.getRefreshableView().setHorizontalSpacing(Global.var.scale.size().scaleY(divider / 2));
        // Portrait forces 3 columns; otherwise the column count comes from the grid layout.
        if (Global.isPortraitApp()) {
            gv.getRefreshableView().setNumColumns(3);
        }
        return gv;
    }

    public AutoRelativeLayout getRightListContainer() {
        return (AutoRelativeLayout) findView(R.id.right_list_container);
    }

    public void setContentBackGround(View v, int resId) {
        SkinResourcesUtils.setBackground(v, resId);
    }

    public PullToRefreshListView getListView() {
        mAbsListStub = (ViewStub) findView(R.id.base_view_conteiner_stub);
        mAbsListStub.setLayoutResource(R.layout.brf_pulltorefresh_listview);
        mAbsListStub.inflate();

        PullToRefreshListView lv = (PullToRefreshListView) findView(R.id.listview_fbr);
        // A transparent divider leaves gaps that show the background instead of drawing lines.
        ColorDrawable mDivider = new ColorDrawable(SkinResourcesUtils.getColor(R.color.ls_transparent));
        lv.getRefreshableView().setDivider(mDivider);
        int dividerHeight = Global.isPortraitApp() ? getActivity().getResources().getDimensionPixelOffset
                (R.dimen.list_cell_divider_height_port) :
                getActivity().getResources().getDimensionPixelOffset(R.dimen.list_cell_divider_height);
        // The portrait or landscape divider dimension is converted by AutoUtils into a
        // screen-relative height.
        int height = AutoUtils.getSizePercentHeightPx(dividerHeight);
        lv.setDividerHeight(height);
        if (Global.isPortraitApp()) {
            // An empty footer lets the ListView draw one more divider after the last row, leaving
            // a gap at the bottom.
            lv.getRefreshableView().addFooterView(new View(this));
        }

        lv.getRefreshableView().setSelector(new ColorDrawable(Color.TRANSPARENT));
        if (Global.isPortraitApp()) {
            // In portrait LIST_PADDING is 0, so this resets any side padding on the list parent.
            setListParentPadding(LIST_PADDING, 0, LIST_PADDING, 0);
        }

        return lv;
    }

    public RefreshRecyclerView getRefreshRecyclerView() {
        return getRefreshRecyclerView(iRightBaseViewListener.eContentStyle.ePullToRefreshList);
    }

    /**
     * eStyle chooses between a linear list and a 4-column grid. ePullToRefreshList and eSimpleList
     * get plain dividers, and every other style replaces the layout manager with a
     * GridLayoutManager.
     */
    public <DATA> RefreshRecyclerView<DATA> getRefreshRecyclerView(iRightBaseViewListener.eContentStyle eStyle) {
        recyclerViewStub = (ViewStub) findView(R.id.recyclerview_stub);
        recyclerViewStub.inflate();
        RefreshRecyclerView refreshView = (RefreshRecyclerView) findView(R.id.refresh_rv);
        int dividerHeight = Global.var.scale.size().scaleY(getResources().getDimensionPixelOffset(Global.isPortraitApp() ? R.dimen.list_cell_divider_height_port : R.dimen.list_cell_divider_height));
        // The horizontal grid gap is half the dimension, halved before scaling (10 px gives 5,
        // then scaled), while the vertical gap uses the full scaled value.
        int divider = Global.var.scale.size().scaleY(getResources().getDimensionPixelOffset(Global.isPortraitApp() ? R.dimen.list_cell_divider_height_port : R.dimen.list_cell_divider_height) / 2);
        if (eStyle == iRightBaseViewListener.eContentStyle.ePullToRefreshList || eStyle == iRightBaseViewListener.eContentStyle.eSimpleList) {
            refreshView.setDividerHeight(dividerHeight);
        } else {
            refreshView.getRv().setLayoutManager(new GridLayoutManager(getActivity(), 4));
            refreshView.setGridDividerHeight(divider, dividerHeight);
        }
        return refreshView;
    }

    public void setListParentPadding(int left, int top, int right, int bottom) {
        AutoRelativeLayout container = (AutoRelativeLayout) findViewById(R.id.right_list_parent);
        // All four sides, left and right included, are scaled with scaleY.
        container.setPadding(Global.var.scale.padding().scaleY(left), Global.var.scale.padding().scaleY(top), Global.var.scale.padding().scaleY(right), Global.var.scale.padding().scaleY(bottom));
    }

    public FrameLayout initContainer() {
        mAbsListStub = (ViewStub) findView(R.id.base_view_conteiner_stub);
        mAbsListStub.setLayoutResource(R.layout.layout_frame_contaner);
        mAbsListStub.inflate();
        AutoFrameLayout container = (AutoFrameLayout) findView(R.id.frame_container);
        // Inflating with attachToRoot false gives the no-data view its layout params from the
        // container. addView then attaches it, and it stays hidden until needed.
        mNoDataContainer = this.getLayoutInflater().inflate(R.layout.layout_nodata_tv, container, false);
        container.addView(mNoDataContainer);
        mNoDataContainer.setVisibility(View.GONE);
        return container;
    }

    public FrameLayout initContainerWithoutMargin() {
        mAbsListStub = (ViewStub) findView(R.id.base_view_conteiner_stub);
        mAbsListStub.setLayoutResource(R.layout.layout_frame_contaner);
        // These params wholly replace the stub's own params, so any margins from XML are dropped.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(0, 0, 0, 0);
        // Height 0 with weight 1 makes the container take the remaining height of the LinearLayout
        // parent, overriding the MATCH_PARENT passed above.
        params.height = 0;
        params.weight = 1;
        mAbsListStub.setLayoutParams(params);
        mAbsListStub.inflate();
        AutoFrameLayout container = (AutoFrameLayout) findView(R.id.frame_container);
        mNoDataContainer = this.getLayoutInflater().inflate(R.layout.layout_nodata_tv, container, false);
        container.addView(mNoDataContainer);
        mNoDataContainer.setVisibility(View.GONE);
        return container;
    }

    /**
     * Called through iActivityHeaderViewListener by the header bar; closes the activity.
     */
    @Override
    public void backPressed() {
        this.finish();
    }

    @Override
    protected P createPresenter() {
        return null;
    }
}
