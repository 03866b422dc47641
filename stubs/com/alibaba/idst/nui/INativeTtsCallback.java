// Stand-in for Alibaba NUI SDK (not served from Maven Central): the TTS callback.
package com.alibaba.idst.nui;

public interface INativeTtsCallback {

    enum TtsEvent {
        TTS_EVENT_START,
        TTS_EVENT_END,
        TTS_EVENT_CANCEL,
        TTS_EVENT_ERROR
    }

    void onTtsEventCallback(TtsEvent event, String task_id, int ret_code);

    void onTtsDataCallback(String info, int info_len, byte[] data);

    void onTtsVolCallback(int vol);
}
