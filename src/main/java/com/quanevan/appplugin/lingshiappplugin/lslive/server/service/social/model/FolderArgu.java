package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

/**
 * A folder to create or update.
 */
public class FolderArgu {
    private String id;
    private String title;
    private String parentId;
    private String groupId;
    private String snapshoturl;
    private String folderType;

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setSnapshoturl(String snapshoturl) {
        this.snapshoturl = snapshoturl;
    }

    public void setFolderType(String folderType) {
        this.folderType = folderType;
    }
}
