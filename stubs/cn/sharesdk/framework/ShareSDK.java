// Stand-in for MobTech ShareSDK (not served from Maven Central): keeps each platform's dev info as
// it was set and hands out the platforms by name; a platform shares by starting its client app.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {

    private static final Map<String, HashMap<String, Object>> devInfos = new HashMap<>();
    private static boolean policyGranted;

    public static synchronized void setPlatformDevInfo(String platform, HashMap<String, Object> info) {
        devInfos.put(platform, new HashMap<>(info));
    }

    // The dev info last set for a platform, or null.
    public static synchronized HashMap<String, Object> getPlatformDevInfo(String platform) {
        HashMap<String, Object> info = devInfos.get(platform);
        return info == null ? null : new HashMap<>(info);
    }

    // The user's answer to the privacy policy, as MobSDK takes it.
    public static synchronized void submitPolicyGrantResult(boolean granted) {
        policyGranted = granted;
    }

    public static synchronized boolean isPolicyGranted() {
        return policyGranted;
    }

    // The platform of that name, or null for a name ShareSDK doesn't know.
    public static Platform getPlatform(Context context, String name) {
        String client = Platform.clientPackage(name);
        return client == null ? null : new Platform(context, name, client);
    }
}
