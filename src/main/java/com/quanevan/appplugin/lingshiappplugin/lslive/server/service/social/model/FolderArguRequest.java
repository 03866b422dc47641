package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

public class FolderArguRequest {
    private FolderArgu folderArgu;

    public void setFolderArgu(FolderArgu folderArgu) {
        this.folderArgu = folderArgu;
    }
}
