// Stand-in for Aliyun VOD upload SDK (an AAR not served from Maven Central): its string helper.
package com.alibaba.sdk.android.vod.upload.common.utils;

public class StringUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
