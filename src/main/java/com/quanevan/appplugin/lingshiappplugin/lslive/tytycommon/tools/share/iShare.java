package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.share;

import android.app.Activity;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.UpdateShareCount;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.share.ShareBase.WxMiniProgram;

import java.util.ArrayList;

/**
 * Content to share and which channels may take it.
 */
public interface iShare {
    String getTile();

    String getImagePath();

    String getImageUrl();

    String getUrl();

    void setUrl(String url);

    String getForeignUrl();

    String getFilePath();

    String getMessage();

    eContentType getContentType();

    ArrayList<iCustomShare> getCustomShare();

    void initCustomShare();

    UpdateShareCount getUpdateShareCount();

    boolean isShareThirtyParty();

    boolean isShareWeCollect();

    boolean isShareWeFriend();

    boolean isShareQQ();

    boolean isShareQQZone();

    boolean isShareWeChat();

    boolean isShareWeWork();

    boolean canShareOut();

    boolean fromShareApp();

    boolean allowDark();

    String getDisableShareDesc();

    void addParam(String key, String value);

    WxMiniProgram getWxMiniProgram();

    void getShareUrl(Activity activity, String action, iGetShareUrl listener);

    String getDirectShare();

}
