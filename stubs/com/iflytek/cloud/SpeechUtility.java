// Stand-in for iFlytek MSC speech evaluation (com.iflytek.cloud, an SDK from iFlytek's own site,
// not served from Maven Central; its cloud service is not reached): keeps the init parameters
// ("appid=...").
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    private static SpeechUtility utility;
    private final String params;

    private SpeechUtility(String params) {
        this.params = params;
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility(params);
        return utility;
    }
}
