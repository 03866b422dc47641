package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview.iGroupContent;

/**
 * A folder (or courseware group) picked as a whole.
 */
public interface iSelectFolderListener {
    boolean onSelectFolderShare(SShare share, iGroupContent groupContent, iAsyncCallListener listener);
}
