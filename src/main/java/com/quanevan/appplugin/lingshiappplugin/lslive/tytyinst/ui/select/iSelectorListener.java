package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select;

import android.view.View;
import android.view.ViewGroup;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Paper;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eSearchType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iArrayDataReceiver;

public interface iSelectorListener<T> {
    void SelectDone(String title);
    void cancelSearch();
    View createCellView(ViewGroup parent);
    Class<?> getCellClass();
    boolean onClickItem(int row, Paper paper);
    void onRequesterData(int page, int pageSize, iArrayDataReceiver<Paper> receiver);
    void search(String searchKey);
    void searchType(eSearchType type);
    String selectTitle();
    void setCellVisible(View cellView, boolean load);
    void updateCellView(int row, View convertView, Paper paper);
}
