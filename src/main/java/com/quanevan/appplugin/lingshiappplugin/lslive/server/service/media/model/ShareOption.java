package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eShareGroupType;

// The "ShareOption" body of a ShareMedia request.
public class ShareOption {

    public enum eShareType {
        all,
        group,
        product_category
    }

    public String categoryId;
    public eContentType contentType;
    public String destId;
    public String index;
    public String mediaId;
    public eShareGroupType shareGroupType;
    public eShareType shareType;

    // A share to a group or person only, into the sharer's own folder (not published to the reading area).
    public static ShareOption createShareOptionNotToReadingArea(String mediaId, eShareType shareType, eContentType contentType, String destId) {
        ShareOption option = new ShareOption();
        option.mediaId = mediaId;
        option.shareType = shareType;
        option.contentType = contentType;
        option.destId = destId;
        option.index = "0";
        option.shareGroupType = eShareGroupType.myFolder;
        return option;
    }

    // A share of the content into the school's store, visible to the whole institution.
    public static ShareOption createOptionShare2SchoolStore(String mediaId, eContentType contentType) {
        ShareOption option = new ShareOption();
        option.mediaId = mediaId;
        option.shareType = eShareType.all;
        option.contentType = contentType;
        option.index = "0";
        option.shareGroupType = eShareGroupType.schoolFolder;
        return option;
    }
}
