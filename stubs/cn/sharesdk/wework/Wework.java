// Stand-in for MobTech ShareSDK (not served from Maven Central): the platform's name.
package cn.sharesdk.wework;

public class Wework {

    public static final String NAME = Wework.class.getSimpleName();
}
