package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

public class FolderContentArguRequest {
    private FolderContentArgu folderContentArgu;

    public void setFolderContentArgu(FolderContentArgu folderContentArgu) {
        this.folderContentArgu = folderContentArgu;
    }
}
