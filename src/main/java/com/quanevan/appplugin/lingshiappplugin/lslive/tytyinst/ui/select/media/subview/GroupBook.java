/*
 * Describes the book group of selectable content for a selection screen. It reports the book query
 * type and the title string title_xznr, and it asks for no lock markers. onSelect forwards each
 * share, with its async callback, unchanged to the share listener given at construction. That
 * listener is not checked for null, so it must be set before any selection.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eQueryMeidaType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectShareListener;

public class GroupBook implements iGroupContent {

    iSelectShareListener mSelector;

    public GroupBook(iSelectShareListener selector) {
        this.mSelector = selector;
    }

    @Override
    public eQueryMeidaType getType() {
        return eQueryMeidaType.book;
    }

    @Override
    public String getTitleName() {
        return SkinResourcesUtils.getString(R.string.title_xznr);
    }

    @Override
    public void onSelect(SShare share, iAsyncCallListener asyncCallListener) {
        mSelector.onSelectShare(share, asyncCallListener);
    }

    @Override
    public boolean showLocked() {
        return false;
    }
}
