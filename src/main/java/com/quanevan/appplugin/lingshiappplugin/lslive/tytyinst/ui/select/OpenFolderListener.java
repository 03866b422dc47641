package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Paper;

public interface OpenFolderListener {
    void openFolder(Paper data);
}
