// Stand-in for MobTech ShareSDK (not served from Maven Central): hands out the platforms by name;
// a platform shares by starting its client app. The dev info and the policy answer are taken and
// not kept (no MobTech service is reached).
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;

public class ShareSDK {

    public static void setPlatformDevInfo(String platform, HashMap<String, Object> info) {
    }

    // The user's answer to the privacy policy, as MobSDK takes it.
    public static void submitPolicyGrantResult(boolean granted) {
    }

    // The platform of that name, or null for a name ShareSDK doesn't know.
    public static Platform getPlatform(Context context, String name) {
        String client = Platform.clientPackage(name);
        return client == null ? null : new Platform(context, name, client);
    }
}
