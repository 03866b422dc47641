package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.RefreshRecyclerView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.customView.CustomPullDownButton;

/**
 * Builds the header and content list of a right-side subview.
 */
public interface iRightBaseViewListener {
    TextView addAbListHeader(String text, float textSize);
    TextView addAbListHeader(String text, String subText, float textSize);
    TextView addAbListHeader(String text, float textSize, int leftMarginDemen, int rightMarginDemen);
    TextView addAbListHeader(String text, String subText, float textSize, int leftMarginDemen, int rightMarginDemen);
    CustomPullDownButton addAbListPullDownHeader(String text, float textSize);
    CustomPullDownButton addAbListPullDownHeader(String text, float textSize, int margin, int padding);
    ViewStub addBottomResourceId(int layoutId);
    void addHeaderResourceId(int layoutId);
    View getAbListView(iRightBaseViewListener.eContentStyle style);
    ViewGroup getContainer();
    <T> RefreshRecyclerView<T> getRecyclerView(iRightBaseViewListener.eContentStyle style,int... divider_color);

    enum eContentStyle {
        ePullToRefreshGrid,
        ePullToRefreshList,
        eSimpleGrid,
        eSimpleList
    }
}
