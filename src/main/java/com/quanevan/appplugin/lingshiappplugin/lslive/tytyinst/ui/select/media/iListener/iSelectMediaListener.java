package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SMedia;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;

public interface iSelectMediaListener {
    boolean onSelectMedia(SMedia media, iAsyncCallListener asyncCallListener);
    boolean onSelectShareBook(SShare share, iAsyncCallListener asyncCallListener);
    eShowSelectType showSelectType();
}
