/*
 * Builds the developer-info maps ShareSDK needs for the WeChat family and WeWork, then registers
 * them with ShareSDK.setPlatformDevInfo. setWeixinAppId registers one appId under three WeChat
 * platforms, each with its own Id and SortId, and setWeWorkParams registers a single WeWork entry.
 * Both builders go through addToMap, so null arguments are left out of the map.
 */
package com.quanevan.appplugin.lingshiappplugin.share;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.wework.Wework;

import java.util.HashMap;

public class ShareSDKUtils {
    /**
     * Every value is a String and Enable is always "true", while a null argument simply leaves its
     * key out.
     */
    public static HashMap<String, Object> createWeChatMap(String id, String sortId, String appId, String bypassApproval) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        addToMap(map, "Id",id);
        addToMap(map, "SortId", sortId);
        addToMap(map, "AppId",appId);
        addToMap(map, "BypassApproval", bypassApproval);
        addToMap(map, "Enable", "true");
        return map;
    }

    /**
     * Id is fixed at "8" and SortId at "1", so only the four credentials vary, each dropped when
     * null.
     */
    private static HashMap<String, Object> createWeWorkMap(String appKey, String appSecret, String agentId, String schema) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        addToMap(map, "Id", "8");
        addToMap(map, "SortId", "1");
        addToMap(map, "AppKey", appKey);
        addToMap(map, "AppSecret", appSecret);
        addToMap(map, "AgentId", agentId );
        addToMap(map, "Schema", schema);
        addToMap(map, "Enable", "true");
        return map;
    }

    private static void addToMap(HashMap<String, Object> map, String key, String value) {
        // Skipping nulls means a missing parameter yields an absent key rather than a key mapped
        // to null.
        if (value != null) {
            map.put(key, value);
        }
    }

    public static void setWeixinAppId(String appId) {
        // The same appId goes to all three, for example Wechat gets Id 4 and SortId 1, Moments 5
        // and 2, Favorite 6 and 3, each with BypassApproval "false".
        ShareSDK.setPlatformDevInfo(Wechat.NAME, ShareSDKUtils.createWeChatMap("4", "1", appId, "false"));
        ShareSDK.setPlatformDevInfo(WechatMoments.NAME, ShareSDKUtils.createWeChatMap("5", "2", appId, "false"));
        ShareSDK.setPlatformDevInfo(WechatFavorite.NAME, ShareSDKUtils.createWeChatMap("6", "3", appId, "false"));
    }

    public static void setWeWorkParams(String appKey, String appSecret, String agentId, String schema) {
        ShareSDK.setPlatformDevInfo(Wework.NAME, ShareSDKUtils.createWeWorkMap(appKey, appSecret, agentId, schema));
    }
}
