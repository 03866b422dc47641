package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.group.content;

import android.view.View;
import android.view.ViewGroup;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eFolderType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eQueryMeidaType;

public interface iGroupContent {
    void addContent(iAsyncCallListener listener);
    View createCellView(ViewGroup parent);
    Class<?> getCellClass();
    String getContentName();
    eFolderType getFolderType();
    eQueryMeidaType getMediaType();
    void onClickContent(SShare share);
    void release();
    void showIndexView(int itemIndex, View convertView, boolean showFlag);
    void updateCellView(int itemIndex, View convertView, SShare share);
}
