package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

public class FolderSortRequest {
    private String folderId;
    private String sortIndex;

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    public void setSortIndex(String sortIndex) {
        this.sortIndex = sortIndex;
    }
}
