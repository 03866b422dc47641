/*
 * Describes one share target (icon resource, label and type key) and assembles lists of them
 * through ShareToBuilder. The four targets are static shared instances whose labels come from
 * SkinResourcesUtils once, when the class is first loaded. The builder appends them in call order,
 * and getShareToList removes them when the user's institution config forbids sharing outside.
 */
package com.quanevan.appplugin.lingshiappplugin.share.ui;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

import java.util.ArrayList;
import java.util.List;

public class LSShareDialogItemModel {
    public int  icon;
    public String text;
    /**
     * Key copied into ShareArgument.platformName when this item is clicked in the share dialog.
     */
    public String shareType;

    static LSShareDialogItemModel WechatModel = new LSShareDialogItemModel(R.drawable.ui25_external_sharing_wechat, SkinResourcesUtils.getString(R.string.button_wechat_contacts), "Wechat");
    static LSShareDialogItemModel WechatMomentModel = new LSShareDialogItemModel(R.drawable.ui25_external_sharing_wechat_moments, SkinResourcesUtils.getString(R.string.button_wechat_moments), "WechatMoments");
    static LSShareDialogItemModel WechatFavoriteModel = new LSShareDialogItemModel(R.drawable.ui25_external_sharing_wechat_favorites, SkinResourcesUtils.getString(R.string.button_wechat_favorites), "WechatFavorite");
    static LSShareDialogItemModel WeworkModel = new LSShareDialogItemModel(R.drawable.ui25_external_sharing_wechat_work, SkinResourcesUtils.getString(R.string.description_company_w_xin), "Wework");

    public LSShareDialogItemModel(int icon, String text, String shareType) {
        this.icon = icon;
        this.text = text;
        this.shareType = shareType;
    }

    public static class ShareToBuilder {

        /**
         * Each builder owns its own list, but the models in it are the shared static instances, so
         * changing a model's fields affects every list.
         */
        List<LSShareDialogItemModel> shareToList = new ArrayList<>();

        public ShareToBuilder addWeChat() {
            shareToList.add(WechatModel);
            return this;
        }

        public ShareToBuilder addWeChatFavorites() {
            shareToList.add(WechatFavoriteModel);
            return this;
        }

        public ShareToBuilder addWeChatMoments() {
            shareToList.add(WechatMomentModel);
            return this;
        }

        public ShareToBuilder addWework() {
            shareToList.add(WeworkModel);
            return this;
        }

        public List<LSShareDialogItemModel> getShareToList() {
            //不允许对外分享时移除外部分享渠道
            if(Global.user.adInst.instExtendConfig!=null && !Global.user.adInst.instExtendConfig.hasAllowSharingOutside){
                shareToList.remove(WechatModel);
                shareToList.remove(WechatFavoriteModel);
                shareToList.remove(WechatMomentModel);
                shareToList.remove(WeworkModel);
            }
            return shareToList;
        }
    }
}
