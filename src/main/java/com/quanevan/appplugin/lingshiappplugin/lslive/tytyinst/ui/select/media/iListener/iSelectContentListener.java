package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener;

import android.content.Intent;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;

/**
 * Told of shared content picked in a selector.
 */
public interface iSelectContentListener {
    boolean canMultiSelect();
    boolean onSelectShare(SShare share, iAsyncCallListener asyncCallListener);
    void resultToIntent(Intent data);
}
