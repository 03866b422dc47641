// Stand-in for MobTech ShareSDK (not served from Maven Central): the platform's name.
package cn.sharesdk.wechat.friends;

public class Wechat {

    public static final String NAME = Wechat.class.getSimpleName();
}
