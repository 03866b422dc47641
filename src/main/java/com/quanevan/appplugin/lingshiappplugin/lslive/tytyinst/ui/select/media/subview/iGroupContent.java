package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eQueryMeidaType;

/**
 * One kind of class content (books, lessons, exams) offered for picking.
 */
public interface iGroupContent {
    String getTitleName();
    eQueryMeidaType getType();
    void onSelect(SShare share, iAsyncCallListener asyncCallListener);
    boolean showLocked();
}
