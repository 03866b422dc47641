/*
 * Holds one page item on the client: its file type, its id, and either inline text in content or a
 * remote address in contentUrl.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.agccontent;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eFileType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SPageItem;

public class AgcPageItem {
    public  eFileType fileType;
    public String itemId;
    public String content;
    public String contentUrl;


    /**
     * Text types copy the inline content and keep no URL. Other types keep only contentUrl and
     * leave content null until AgcContentPage.isDownloaded fills in a local path. itemId is not
     * copied here.
     */
    public AgcPageItem(SPageItem item){
        fileType = item.fileType;
        if (fileType == eFileType.PageText || fileType == eFileType.WritingText) {
            content = item.content;
            contentUrl = null;
        } else {
            content = null;
            contentUrl = item.contentUrl;
        }
    }

    public AgcPageItem(eFileType fileType, String itemId, String content, String contentUrl) {
        this.fileType = fileType;
        this.itemId = itemId;
        this.content = content;
        this.contentUrl = contentUrl;
    }
}
