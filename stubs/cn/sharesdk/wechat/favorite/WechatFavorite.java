// Stand-in for MobTech ShareSDK (not served from Maven Central): the platform's name.
package cn.sharesdk.wechat.favorite;

public class WechatFavorite {

    public static final String NAME = WechatFavorite.class.getSimpleName();
}
