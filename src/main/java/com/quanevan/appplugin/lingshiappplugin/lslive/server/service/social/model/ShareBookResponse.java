/*
 * Response model for a book share. A nested SShareBook holds the shared item's new id, its book
 * type and its content type, each reached through plain getters and setters. share stays null
 * until set, so callers of getShare must handle null.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;

public class ShareBookResponse extends ServiceResponse {
    private SShareBook share;

    public SShareBook getShare() {
        return share;
    }

    public void setShare(SShareBook share) {
        this.share = share;
    }

    public static class SShareBook {
        private String id;// 课程或媒体分享后id
        private eBookType bookType;// 分享文件类型
        private eContentType contentType; // 分享的媒体类型

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public eBookType getBookType() {
            return bookType;
        }

        public void setBookType(eBookType bookType) {
            this.bookType = bookType;
        }

        public eContentType getContentType() {
            return contentType;
        }

        public void setContentType(eContentType contentType) {
            this.contentType = contentType;
        }
    }
}
