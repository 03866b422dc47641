package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

import java.util.List;

/**
 * Moves papers from one folder to another.
 */
public class FolderContentArgu {
    private String fromFolderId;
    private String toFolderId;
    private List<PapersBean> papers;

    public void setFromFolderId(String fromFolderId) {
        this.fromFolderId = fromFolderId;
    }

    public void setToFolderId(String toFolderId) {
        this.toFolderId = toFolderId;
    }

    public void setPapers(List<PapersBean> papers) {
        this.papers = papers;
    }

    public static class PapersBean {
        private String id;
        private String bookType;

        private String contentType;

        public PapersBean(String id, String bookType, String contentType) {
            this.id = id;
            this.bookType = bookType;
            this.contentType = contentType;
        }
    }
}
