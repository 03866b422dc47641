package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;
import java.util.List;

/**
 * Told of several shares picked at once.
 */
public interface iSelectSharesListener {
    void onSelectShares(List<SShare> shares, iAsyncCallListener listener);
}
