// Stand-in for MobTech ShareSDK (not served from Maven Central): keeps each platform's dev info as
// it was set; nothing is sent anywhere.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {

    private static final Map<String, HashMap<String, Object>> devInfos = new HashMap<>();

    public static synchronized void setPlatformDevInfo(String platform, HashMap<String, Object> info) {
        devInfos.put(platform, new HashMap<>(info));
    }

    // The dev info last set for a platform, or null.
    public static synchronized HashMap<String, Object> getPlatformDevInfo(String platform) {
        HashMap<String, Object> info = devInfos.get(platform);
        return info == null ? null : new HashMap<>(info);
    }
}
