/*
 * Shows an empty grid under a title bar so that only the given no-data message and its default
 * icon appear. Every data request gets a null list, and the cell methods build no cells, so the
 * no-data setup made in initView is all the grid has to show.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.books;

import android.view.View;
import android.view.ViewGroup;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Paper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iArrayDataReceiver;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iPageDataRequester;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.iAdapterItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.DefaultItemCreateAdapter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.RefreshRecyclerView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.HeaderTitleBar;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.RightBaseSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.iRightBaseViewListener;

public class NoDataSubview extends RightBaseSubview implements iPageDataRequester<Paper>, iAdapterItem<Paper> {


    /**
     * Public so callers can reach the grid; it stays null until initView creates it.
     */
    public RefreshRecyclerView<Paper> mGridView;
    private String title;
    private String noDataString;


    public NoDataSubview(BaseActivity context, String title, String noDataString) {
        super(context);
        this.title = title;
        this.noDataString = noDataString;
    }


    @Override
    protected void initView() {
        super.initView();
        setHeaderResView(new HeaderTitleBar(title));

        mGridView = getRecyclerView(iRightBaseViewListener.eContentStyle.ePullToRefreshGrid);
        mGridView.bind(this, new DefaultItemCreateAdapter(this));
        // Set before nextPage, so it is already configured when the first request returns no rows.
        mGridView.setNoDataMessage(R.drawable.ls_default_teaching_material_icon,
                noDataString, "", new String[0]);
        mGridView.nextPage();
    }


    @Override
    public void onRequesterData(int page, int pageSize, iArrayDataReceiver<Paper> receiver) {
        // Every page gets a null list, never any rows.
        receiver.receiveArray(null, null);
    }

    @Override
    public Class<?> getCellClass() {
        // No cell class or view is given, since no item is ever bound.
        return null;
    }

    @Override
    public void setCellVisible(View cellView, boolean visible) {

    }

    @Override
    public View createCellView(ViewGroup parent) {
        return null;
    }

    @Override
    public void updateCellView(int position, View cellView, Paper data) {

    }

}
