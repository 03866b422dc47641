package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.group.content;

import android.view.View;
import android.view.ViewGroup;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SGroupInfo;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eFolderType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eQueryMeidaType;

/**
 * The contents of a folder of class material.
 */
public interface iGroupFolderContent {
    void addContent(String grouName, iAsyncCallListener listener);
    View createCellView(ViewGroup parent);
    Class<?> getCellClass();
    String getConttentName();
    eFolderType getFolderType();
    SGroupInfo getGroupInfo();
    eQueryMeidaType getMediaType();
    void onClickContent(SShare data);
    void release();
    void showIndexView(int position, View view, boolean isShow);
    void updateCellView(int position, View cell, SShare data);
}
