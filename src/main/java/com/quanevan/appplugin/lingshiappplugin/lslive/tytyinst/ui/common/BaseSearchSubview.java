/*
 * A right-side subview whose list sits in a search variant of the refreshable recycler layout.
 * getRecyclerView inflates that layout into the recyclerview_stub, keeps the search button in a
 * field for subclasses but hides it, and gives the grid style a four-column grid.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common;

import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.GridLayoutManager;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.SearchButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.RefreshRecyclerView;

public class BaseSearchSubview extends RightBaseSubview {

    protected SearchButton mSearchBtn;

    public BaseSearchSubview(BaseActivity context) {
        super(context);
    }
    public BaseSearchSubview(BaseActivity context, int titleResId) {
        super(context, titleResId);
    }


    @Override
    public RefreshRecyclerView getRecyclerView(iRightBaseViewListener.eContentStyle style, int... extraParams) {
        // A ViewStub is replaced by its content when inflated, so this lookup and inflate can only
        // succeed once per view.
        ViewStub stub = (ViewStub) getView().findViewById(R.id.recyclerview_stub);
        stub.setLayoutResource(R.layout.view_stub_refresh_rv_search);
        stub.inflate();

        RefreshRecyclerView rv = (RefreshRecyclerView) getView().findViewById(R.id.refresh_rv);
        mSearchBtn = (SearchButton) getView().findViewById(R.id.base_search_grid_fragment_search_btn);
        mSearchBtn.setVisibility(View.GONE);

        // Only the pull-to-refresh grid style gets a layout manager here; any other style is
        // returned just as it was inflated.
        if (style == iRightBaseViewListener.eContentStyle.ePullToRefreshGrid) {

            rv.getRv().setLayoutManager(new GridLayoutManager(getActivity(), 4));
            // Four columns per row. The vertical divider height comes from the
            // grid_cell_divider_height dimension and the other divider value is 0.
            rv.setGridDividerHeight(0, UIUtils.getDimensonX(getActivity(), R.dimen.grid_cell_divider_height));
        }

        return rv;
    }
}
