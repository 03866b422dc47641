package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView;

import android.view.ViewGroup;

/**
 * Builds and fills the "no data" view of a RefreshRecyclerView.
 */
public interface IEmptyRv {
    void prepareNoDataView(ViewGroup container);

    ViewGroup getEmptyView();

    void setNoDataMessage(int imgRes, String headRes, String contentRes, String... stressStr);

    void setImgAndContent(int imgRes, String headRes, String... stressStr);
}
