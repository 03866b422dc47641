package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.share;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eAgcType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eBookType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eCategoryType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eShareGroupType;

/**
 * One content item to share: id, title and type, plus where it goes.
 */
public class ShareParamter {
    public String mContentId;
    public String mContentTitle;
    public eContentType mContentType;
    public eAgcType mAgcType;
    public eShareGroupType mShareGroupType;
    public eCategoryType categoryType;
    public String snapshotUrl;
    public boolean mSingleLesson;   // shared as one lesson (see ShareBook.shareAsLesson)
    public eBookType mBookType;

    public ShareParamter() {
    }

    public ShareParamter(String contentId, String contentTitle, eContentType contentType) {
        mContentId = contentId;
        mContentTitle = contentTitle;
        mContentType = contentType;
    }

    public ShareParamter(String contentId, String contentTitle, eContentType contentType, eAgcType agcType) {
        this(contentId, contentTitle, contentType);
        mAgcType = agcType;
    }

    public ShareParamter(String contentId, String contentTitle, eContentType contentType, eAgcType agcType, eShareGroupType shareGroupType) {
        this(contentId, contentTitle, contentType, agcType);
        mShareGroupType = shareGroupType;
    }

    /**
     * The content id is the one the share record resolves to (see SShare.toPaper).
     */
    public ShareParamter(SShare share) {
        this(share.toPaper().contentId, share.title, share.contentType, share.agcType);
    }
}
