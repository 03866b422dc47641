/*
 * Converts a server-side SContentPage into a client page model. Each SPageItem becomes an
 * AgcPageItem that is appended to items and also stored in the field for its file type, so callers
 * can reach it directly. isDownloaded later walks items, fills each media item's content with a
 * local file path from Global.downloadedFileManager, and reports whether every media item is
 * available locally.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.agccontent;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eFileType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SContentPage;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SPageItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

import java.util.ArrayList;

public class AgcContentPage {

    public String pageId;
    public int sortIndex;
    public String pageDuration;

    /**
     * These per-type fields hold the last item of that type on the page. PageText and WritingText
     * both land in text.
     */
    public AgcPageItem text;
    public AgcPageItem photo;
    public AgcPageItem photoMix;
    public AgcPageItem audio;
    public AgcPageItem photoDraw;
    public AgcPageItem PhotoRenderings;

    public ArrayList<AgcPageItem> items = new ArrayList<>();

    /**
     * Leaves every per-type field null and items empty.
     */
    public AgcContentPage(){

    }

    public  AgcContentPage(SContentPage page){
        pageId = page.id;
        sortIndex = page.sortIndex;
        pageDuration = page.pageDuration;
        if(page.items != null){
            for (SPageItem item:page.items
            ) {
                AgcPageItem itemModel = new AgcPageItem(item);
                // Types not listed here get no field of their own but are still appended to items.
                // When a page has two items of one type, the later one replaces the earlier in its
                // field.
                switch (item.fileType){
                    case PageText:
                        text = itemModel;
                        break;
                    case PagePhoto:
                        photo = itemModel;
                        break;
                    case PagePhotoMix:
                        photoMix = itemModel;
                        break;
                    case PageAudio:
                        audio = itemModel;
                        break;
                    case PagePhotoDraw:
                        photoDraw = itemModel;
                        break;
                    case WritingText:
                        text = itemModel;
                        break;
                    case PagePhotoRenderings:
                    PhotoRenderings = itemModel;
                        break;
                }
                items.add(itemModel);
            }
        }
    }

    /**
     * Description: 设置是否有本地文件
     */
    public boolean isDownloaded() {
        // Text items are skipped because their content is inline. For media items, a null content
        // is looked up and cached in the item, so later calls only look up items that are still
        // missing. A page with no items returns true.
        boolean bAllDownload = true;
        for (AgcPageItem item : this.items) {
            if (item.fileType == eFileType.PageText || item.fileType == eFileType.WritingText) // 例外
                continue;
            if (item.content == null) {
                item.content = Global.downloadedFileManager.getLocalFilePath(item.contentUrl);
                if (item.content == null)
                    bAllDownload = false;
            }
        }
        return bAllDownload;
    }
}
