package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.group.content;

import android.view.View;
import android.view.ViewGroup;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eFolderType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eQueryMeidaType;

/**
 * One kind of class material (lessons or exam papers) shown in a class.
 */
public interface iGroupContent {
    void addContent(iAsyncCallListener listener);
    View createCellView(ViewGroup parent);
    Class<?> getCellClass();
    String getContentName();
    /** The folder type for sorting; contents without folders have none. */
    default eFolderType getFolderType() {
        return null;
    }
    eQueryMeidaType getMediaType();
    void onClickContent(SShare share);
    void release();
    /** Shows the sort index on a cell; contents that cannot be sorted show none. */
    default void showIndexView(int itemIndex, View convertView, boolean showFlag) {
    }
    void updateCellView(int itemIndex, View convertView, SShare share);
}
