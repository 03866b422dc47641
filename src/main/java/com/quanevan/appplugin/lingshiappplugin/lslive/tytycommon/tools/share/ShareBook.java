package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.share;

import android.app.Activity;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.ShareUrlArgu;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eBookType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eShareUrlType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

import java.util.List;

/**
 * Share of one or more book contents. A single Agc item gets its own title, message, image and
 * server-issued URL.
 */
public class ShareBook extends ShareBase {
    private List<ShareParamter> mParameters;
    /**
     * Read once per instance, so later changes to Global do not change the labels of entries this
     * object adds.
     */
    private boolean isHasFriend = Global.user.adInst.hasFriend;

    private String mSingleAgcSnapshotUrl;   //  单本快照url

    public void setSingleAgcSnapshotUrl(String url) {
        mSingleAgcSnapshotUrl = url;
    }

    public ShareBook(List<ShareParamter> parameters) {
        // Adds no custom entries; use the to* methods for that.
        mParameters = parameters;
    }

    public ShareBook(eContentType contentType, eBookType bookType, List<ShareParamter> parameters, boolean isShareWechatMini) {
        mParameters = parameters;
        // The class entry is always added. The friend entry is added only when
        // Global.subjectConfig.hasShareToOther is set.
        ShareContentToClass shareContentToClass = new ShareContentToClass(SkinResourcesUtils.getString(R.string.description_b_ji_ban), contentType, bookType, mParameters);
        addCustomShare(shareContentToClass);
        if (Global.subjectConfig.hasShareToOther) {
            ShareContentToFriend shareContentToFriends = new ShareContentToFriend(SkinResourcesUtils.getString(isHasFriend ? R.string.description_hyls : R.string.description_l_shi), bookType, mParameters, isHasFriend, true, isShareWechatMini);
            addCustomShare(shareContentToFriends);
        }
    }

    boolean isOnlyAgc() {
        // True only for exactly one parameter whose content type is Agc.
        return mParameters != null && mParameters.size() == 1 && mParameters.get(0).mContentType == eContentType.Agc;
    }

    private String getAgcShareTitle() {
        // The fallback to the base title covers only a null or empty list, which isOnlyAgc already
        // rules out for the callers here.
        return mParameters == null || mParameters.size() == 0 ? super.getTile() : String.format(SkinResourcesUtils.getString(R.string.description_share_product_enq_4s_tea),
                Global.user.adInst.title, Global.user.profile.nickname, SkinResourcesUtils.getString(R.string.message_tst_courseware), mParameters.get(0).mContentTitle);
    }

    @Override
    public String getTile() {
        if (isOnlyAgc()) {
            return getAgcShareTitle();
        } else {
            return super.getTile();
        }
    }

    @Override
    public String getMessage() {
        if (isOnlyAgc()) {
            return getFirstShareParam().mContentTitle;
        } else {
            return super.getMessage();
        }
    }

    @Override
    public String getImageUrl() {
        // Image order: the explicit snapshot URL, then the parameter's snapshotUrl, then the base
        // image URL.
        if (isOnlyAgc()) {
            if (mSingleAgcSnapshotUrl != null) {
                return mSingleAgcSnapshotUrl;
            } else if (mParameters.get(0).snapshotUrl != null) {
                return mParameters.get(0).snapshotUrl;
            }
        }
        return super.getImageUrl();
    }

    // 获取url
    @Override
    public void getShareUrl(Activity activity, String action, iGetShareUrl listener) {
        // Only a single Agc share asks the server for a URL, which then overwrites mShareUrl.
        // listener may be null in this branch but not in the other one.
        if (isOnlyAgc()) {
            ShareParamter parameter = getFirstShareParam();
            if (parameter == null) {
                if (listener != null) {
                    listener.onFinish(true);
                }
                return;
            }

            initCustomShare(activity, new ShareUrlArgu(parameter.mContentId, parameter.mContentType, action, eShareUrlType.content_share), new iAsyncCallListener() {
                @Override
                public void onFinish(boolean succeful) {
                    if (listener != null) {
                        listener.onFinish(succeful);
                    }
                }
            });
        } else {
            listener.onFinish(true);
        }
    }

    public ShareParamter getFirstShareParam() {
        if (mParameters != null && mParameters.size() > 0) {
            return mParameters.get(0);
        } else {
            return null;
        }
    }

    // 是否作为单课分享
    public boolean shareAsLesson() {
        // Requires one parameter, marked as a single lesson, of type slide, audio, video or
        // dubbing_video.
        return mParameters != null && mParameters.size() == 1 && mParameters.get(0).mSingleLesson &&
                (mParameters.get(0).mBookType == eBookType.slide || mParameters.get(0).mBookType == eBookType.audio || mParameters.get(0).mBookType == eBookType.video || mParameters.get(0).mBookType == eBookType.dubbing_video);
    }

    public ShareBook toClass(eContentType contentType, eBookType bookType) {
        ShareContentToClass shareContentToClass = new ShareContentToClass(SkinResourcesUtils.getString(R.string.description_b_ji_ban), contentType, bookType, mParameters);
        addCustomShare(shareContentToClass);
        return this;
    }

    /**
     * 仅仅分享给好友
     *
     * @param bookType    资源类型
     * @param parameters  资源list
     * @param isShowWXMin 是否显示微信小程序
     * @return this
     */
    public ShareBook toOnlyFriends(eBookType bookType, List<ShareParamter> parameters, boolean isShowWXMin) {
        // Unlike toFriends, this uses the given list instead of mParameters. It passes true in
        // place of isHasFriend and false in place of true.
        if (Global.subjectConfig.hasShareToOther) {
            ShareContentToFriend shareContentToFriends = new ShareContentToFriend(SkinResourcesUtils.getString(R.string.description_h_you), bookType, parameters, true, false, isShowWXMin);
            addCustomShare(shareContentToFriends);
        }
        return this;
    }

    public ShareBook toFriends(eBookType bookType, boolean isShowWXMin) {
        // Adds nothing when Global.subjectConfig.hasShareToOther is false, and returns this either
        // way.
        if (Global.subjectConfig.hasShareToOther) {
            ShareContentToFriend shareContentToFriends = new ShareContentToFriend(SkinResourcesUtils.getString(isHasFriend ? R.string.description_hyls : R.string.description_l_shi), bookType, mParameters, isHasFriend, true, isShowWXMin);
            addCustomShare(shareContentToFriends);
        }
        return this;
    }

    public ShareBook toCustomShare(iCustomShare iCustomShare) {
        addCustomShare(iCustomShare);
        return this;
    }

    /**
     * Same as toFriends(bookType, false).
     */
    public ShareBook toFriends(eBookType bookType) {
        if (Global.subjectConfig.hasShareToOther) {
            ShareContentToFriend shareContentToFriends = new ShareContentToFriend(SkinResourcesUtils.getString(isHasFriend ? R.string.description_hyls : R.string.description_l_shi), bookType, mParameters, isHasFriend, true, false);
            addCustomShare(shareContentToFriends);
        }
        return this;
    }

    @Override
    public void initCustomShare() {
    }
}
