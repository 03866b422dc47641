// Stand-in for iFlytek MSC speech evaluation (com.iflytek.cloud, an SDK from iFlytek's own site,
// not served from Maven Central; its cloud service is not reached).
package com.iflytek.cloud;

import android.os.Bundle;

public interface EvaluatorListener {

    void onResult(EvaluatorResult result, boolean isLast);

    void onError(SpeechError error);

    void onBeginOfSpeech();

    void onEndOfSpeech();

    void onVolumeChanged(int volume, byte[] data);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
