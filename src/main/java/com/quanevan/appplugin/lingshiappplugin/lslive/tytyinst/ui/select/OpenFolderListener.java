package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Paper;

/**
 * Opens a folder shown in a selector.
 */
public interface OpenFolderListener {
    void openFolder(Paper data);
}
