package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.ShareUrlArgu;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.ShareUrlResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.UpdateShareCount;

import java.util.ArrayList;

/**
 * Default iShare that holds the share content and per-channel switches, all of which start
 * enabled.
 */
public class ShareBase implements iShare {
    protected ArrayList<iCustomShare> mCustomShares = new ArrayList<>();
    protected String mImageUrl;
    protected String mImagePath;
    protected String mTitle;
    protected String mShareUrl;
    protected String mForeignShareUrl;
    protected String mFilePath;
    protected String mMessage;
    protected eContentType mContentType;
    protected WxMiniProgram mWxMiniProgram;  // 微信分享小程序
    protected UpdateShareCount mUpdateShareCount = null;

    // 分享控制
    protected boolean isShareQQ = true;
    protected boolean isShareQQZone = true;
    protected boolean isShareWeChat = true;
    protected boolean isShareWeChatFriend = true;
    protected boolean isShareWeChatCollect = true;
    protected boolean isShareWeWork = true;
    protected boolean isShareThirdParty = true;
    protected String mDirectShare;// 根据value 直接分享到某个目标

    public void addCustomShare(iCustomShare iShare) {
        // && binds tighter than ||, so copy-link and save-image entries are kept only when sharing
        // from the app or when Global.canShareOutside() allows it. Any other entry is always
        // accepted.
        if (fromShareApp() || Global.canShareOutside() || !(iShare instanceof CopyLinkToClipBoard) && !(iShare instanceof SaveImageToLocale)) {
            // contains uses equals, so only the same or an equal entry is skipped. Two separate
            // CopyLinkToClipBoard objects are both added.
            if (!mCustomShares.contains(iShare)) {
                mCustomShares.add(iShare);
            }
        }
    }

    @Override
    public String getTile() {
        return mTitle;
    }

    @Override
    public String getImagePath() {
        return mImagePath;
    }

    @Override
    public String getImageUrl() {
        return mImageUrl;
    }

    @Override
    public String getUrl() {
        return mShareUrl;
    }

    @Override
    public void setUrl(String url) {
        this.mShareUrl = url;
    }

    @Override
    public String getForeignUrl() {
        return mForeignShareUrl;
    }

    @Override
    public String getFilePath() {
        return mFilePath;
    }

    @Override
    public String getMessage() {
        return mMessage;
    }

    @Override
    public eContentType getContentType() {
        return mContentType;
    }

    @Override
    public ArrayList<iCustomShare> getCustomShare() {
        // Returns the live list, so changes made by the caller alter this share.
        return mCustomShares;
    }

    @Override
    public void initCustomShare() {

    }

    @Override
    public UpdateShareCount getUpdateShareCount() {
        return mUpdateShareCount;
    }

    @Override
    public boolean isShareThirtyParty() {
        return isShareThirdParty;
    }

    public void setShareThirdParty(boolean shareThirdParty) {
        isShareThirdParty = shareThirdParty;
    }

    @Override
    public boolean isShareWeCollect() {
        return isShareWeChatCollect;
    }

    @Override
    public boolean isShareWeFriend() {
        return isShareWeChatFriend;
    }

    @Override
    public boolean isShareQQ() {
        return isShareQQ;
    }

    @Override
    public boolean isShareQQZone() {
        return isShareQQZone;
    }

    @Override
    public boolean isShareWeChat() {
        return isShareWeChat;
    }

    @Override
    public boolean isShareWeWork() {
        return isShareWeWork;
    }

    public void setShareQQ(boolean shareQQ) {
        isShareQQ = shareQQ;
    }

    public void setShareQQZone(boolean shareQQZone) {
        isShareQQZone = shareQQZone;
    }

    public void setShareWeChat(boolean shareWeChat) {
        isShareWeChat = shareWeChat;
    }

    public void setShareWeChatCollect(boolean shareWeChatCollect) {
        isShareWeChatCollect = shareWeChatCollect;
    }

    public void setShareWeChatFriend(boolean shareWeChatFriend) {
        isShareWeChatFriend = shareWeChatFriend;
    }

    public void setShareWeWork(boolean shareWeWork) {
        isShareWeWork = shareWeWork;
    }

    @Override
    public boolean canShareOut() {
        return true;
    }

    /**
     * @return 当前分享是否从 APP 分享
     */
    @Override
    public boolean fromShareApp() {
        return false;
    }

    @Override
    public boolean allowDark() {
        return true;
    }

    @Override
    public String getDisableShareDesc() {
        return null;
    }

    @Override
    public void addParam(String key, String value) {
        if (!TextUtils.isEmpty(mShareUrl)) {
            if (mShareUrl.contains("?")) {
                mShareUrl = String.format("%s&%s=%s", mShareUrl, key, value);
            } else {
                mShareUrl = String.format("%s?%s=%s", mShareUrl, key, value);
            }
        }

        if (!TextUtils.isEmpty(mForeignShareUrl)) {
            if (mForeignShareUrl.contains("?")) {
                mForeignShareUrl = String.format("%s&%s=%s", mForeignShareUrl, key, value);
            } else {
                mForeignShareUrl = String.format("%s?%s=%s", mForeignShareUrl, key, value);
            }
        }
    }

    @Override
    public WxMiniProgram getWxMiniProgram() {
        return mWxMiniProgram;
    }

    @Override
    public void getShareUrl(Activity activity, String action, iGetShareUrl listener) {
        // No request is made, and success is reported at once.
        listener.onFinish(true);
    }

    protected void initCustomShare(Activity activity, ShareUrlArgu argu, iAsyncCallListener listener) {
        DCPService.mediaService.getShareUrl(argu, new onServiceListener<ShareUrlResponse>() {
            @Override
            public void onFinish(ShareUrlResponse response, Exception e) {
                if (ServiceUtils.checkRequestServiceResponse(activity, response, e)) {
                    // Replaces mShareUrl with the server's URL, which drops any parameters added
                    // earlier with addParam. On failure the old URL stays. listener must be
                    // non-null.
                    mShareUrl = response.shareUrl;
                    listener.onFinish(true);
                } else {
                    listener.onFinish(false);
                }
            }
        });
    }

    public ShareBase addUserId() {
        // Chainable; adds the user id as "u". Global.user.profile must be set.
        String userId = Global.user.profile.userId;
        addParam("u", userId);
        return this;
    }

    public ShareBase addAppType() {
        // Chainable; adds the app type as "at".
        String key = Global.getAppType();
        addParam("at", key);
        return this;
    }

    // 获取直接分享到某个目标值
    @Override
    public String getDirectShare() {
        return mDirectShare;
    }

    /**
     * 微信分享小程序
     */
    public static class WxMiniProgram {
        public String mTitle;
        public String mImageUrl;
        public String mImagePath;
        public Bitmap mImageData;
        public String mUrl;
        public String mWxUserName;
        public String mWxPah;
        public int miniprogramType;

        // 小程序的跳转分享
        public WxMiniProgram(String url, String wxUserName, String wxPath) {
            mUrl = url;
            mWxUserName = wxUserName;
            mWxPah = wxPath;
        }

        public void setTitle(String title) {
            mTitle = title;
        }

        public void setImagePath(String mImagePath) {
            this.mImagePath = mImagePath;
        }

        public void setImageUrl(String mImageUrl) {
            this.mImageUrl = mImageUrl;
        }

        public void setImageData(Bitmap mImageData) {
            this.mImageData = mImageData;
        }

        public void setMiniprogramType(int miniprogramType) {
            this.miniprogramType = miniprogramType;
        }
    }
}
