/*
 * Turns text into an MP3 file through the Alibaba NUI native TTS engine and reports each request's
 * outcome through a listener. process records the listener and voice, and initializes the engine
 * again when a new non-empty token arrives; startTTs then queues the synthesis on a single
 * background thread. The engine's event callback opens a per-task output file on start, the data
 * callback appends audio bytes to it, and the end, cancel or error events close it and report the
 * path or an error. The file stream, current path and task id are fields shared by these callbacks
 * and are reset at each start and finish.
 */
package com.quanevan.appplugin.lingshiappplugin.tts;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.idst.nui.Constants;
import com.alibaba.idst.nui.INativeTtsCallback;
import com.alibaba.idst.nui.NativeNui;
import com.quanevan.appplugin.lingshiappplugin.common.FolderHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.FileUtils;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class AliTTsManage {
    private String token;
    /**
     * Set only after initialize returns 0 for the current token; cleared when the token changes or
     * on destroy, so the next process call initializes again.
     */
    private boolean isInitSuccess;

    private final NativeNui nativeNui = new NativeNui(Constants.ModeType.MODE_TTS);
    private static final String DEFAULT_TASK_PRIORITY = "1";
    private String mFontName = "xiaoyun";   // default voice is xiaoyun
    private final String mEncodeType = "mp3";
    private OutputStream mSynthesisAudioFile;
    private String mSynthesisAudioFilePath = "";
    private String curTaskId = "";
    private TTsCallBackListener mListener;
    /**
     * A single thread, so startTts calls run one after another off the caller's thread; startTTs
     * recreates it if destroy shut it down.
     */
    private ExecutorService threadExecutor = Executors.newSingleThreadExecutor();
    private final Context mContext;

    AliTTsManage(Context context) {
        this.mContext = context;
    }

    /**
     * The listener gets 0 with a file path on success and -1 with a message otherwise. With an
     * empty token no initialization happens here, and synthesis starts with whatever engine state
     * already exists.
     */
    void process(String msg, String token,String mFontName,TTsCallBackListener iWxTtsCallBack) {
        this.mListener = iWxTtsCallBack;
        this.mFontName = mFontName;
        // Cleared so that an end event with no start event for this request reports failure
        // instead of the previous file.
        mSynthesisAudioFilePath = "";
        if (TextUtils.isEmpty(token)){
            startTTs(msg);
        }else {
            // For example, a first call with token "A" initializes, a second call with "A" reuses
            // the engine, and a call with "B" forces initialize again.
            if (this.token == null || !this.token.equals(token)) {
                isInitSuccess = false;
                this.token = token;
            }
            if (isInitSuccess) {
                startTTs(msg);
            } else {
                int i = initialize();
                if (i == 0) {
                    isInitSuccess = true;
                    startTTs(msg);
                } else {
                    mListener.onTTsCallBackFinish(-1, "", "初始化失败");
                }
            }
        }
    }

    /**
     * Registers the callbacks and a ticket built from the current token, then sets the voice, a
     * 16000 Hz sample rate, MP3 encoding and subtitles. Returns the engine's code; on a nonzero
     * code the parameters are not set.
     */
    private int initialize() {
        int code = nativeNui.tts_initialize(new INativeTtsCallback() {
            @Override
            public void onTtsEventCallback(INativeTtsCallback.TtsEvent event, String task_id, int ret_code) {
                if (event == INativeTtsCallback.TtsEvent.TTS_EVENT_START) {
                    // A new task closes any stream left open from a previous task before it opens
                    // a file for this one.
                    curTaskId = task_id;
                    try {
                        if (mSynthesisAudioFile != null) {
                            mSynthesisAudioFile.close();
                            mSynthesisAudioFile = null;
                        }
                        if (!curTaskId.isEmpty()) {
                            FileUtils.createFileDir(ttsPath());
                            // ttsPath returns a new random name on each call, so the audio file
                            // name is a fresh path followed by the task id and the extension.
                            mSynthesisAudioFilePath = ttsPath() + "_tts_task_id_" + curTaskId + "." + mEncodeType;
                            // Opened in append mode; bytes from onTtsDataCallback are written here
                            // until an end, cancel or error event closes the stream.
                            mSynthesisAudioFile = new FileOutputStream(mSynthesisAudioFilePath, true);
                        }
                    } catch (Exception e) {
                        mListener.onTTsCallBackFinish(-1, "", "开始转语音失败" + e.getMessage());
                    }

                } else if (event == INativeTtsCallback.TtsEvent.TTS_EVENT_ERROR) {
                    try {
                        if (mSynthesisAudioFile != null) {
                            mSynthesisAudioFile.close();
                            mSynthesisAudioFile = null;
                        }
                        curTaskId = "";
                        mSynthesisAudioFilePath = "";
                    } catch (Exception e) {

                    }
                    // The error text is read from the engine after cleanup, and the listener gets
                    // -1 with that text appended.
                    String error = nativeNui.getparamTts("error_msg");
                    mListener.onTTsCallBackFinish(-1, "", "转语音结束失败" + error);
                } else if (event == INativeTtsCallback.TtsEvent.TTS_EVENT_END || event == INativeTtsCallback.TtsEvent.TTS_EVENT_CANCEL) {
                    try {
                        if (mSynthesisAudioFile != null) {
                            mSynthesisAudioFile.close();
                            mSynthesisAudioFile = null;
                        }
                        curTaskId = "";
                        // Success needs the path set by the start event; an empty path means no
                        // file was opened for this request.
                        if (!TextUtils.isEmpty(mSynthesisAudioFilePath)) {
                            mListener.onTTsCallBackFinish(0, mSynthesisAudioFilePath, "");
                        } else {
                            mListener.onTTsCallBackFinish(-1, "", "转语音结束失败异常");
                        }
                    } catch (Exception e) {
                        mListener.onTTsCallBackFinish(-1, "", "转语音结束失败" + e.getMessage());
                    }
                }
            }

            @Override
            public void onTtsDataCallback(String info, int infoLen, byte[] bytes) {
                // Empty chunks are skipped, and each non-empty chunk is appended to the open task
                // file.
                if (bytes.length > 0) {
                    try {
                        mSynthesisAudioFile.write(bytes);
                    } catch (Exception e) {
                        mListener.onTTsCallBackFinish(-1, "", "读写异常" + e.getMessage());
                    }
                }
            }

            @Override
            public void onTtsVolCallback(int volume) {
            }
        }, genTicket(), Constants.LogLevel.LOG_LEVEL_VERBOSE, true);
        if (code != 0) {
            return code;
        }
        nativeNui.setparamTts("font_name", mFontName);
        nativeNui.setparamTts("sample_rate", "16000");
        nativeNui.setparamTts("encode_type", mEncodeType);
        nativeNui.setparamTts("enable_subtitle", "1");
        return code;
    }

    void startTTs(String msg) {
        if (TextUtils.isEmpty(msg)) {
            mListener.onTTsCallBackFinish(-1, "", "转化文字不能为空");
            return;
        }
        // Applied again before each run because process may have changed the voice since
        // initialize set it.
        nativeNui.setparamTts("font_name", mFontName);
        // Captured locally so the background task reports to this request's listener even if a
        // later process call replaces the field.
        final TTsCallBackListener mListener=this.mListener;
        if (threadExecutor.isShutdown()) {
            threadExecutor = Executors.newSingleThreadExecutor();
        }
        threadExecutor.execute(() -> {
            // Runs on the executor thread; a nonzero return is reported at once, while success is
            // reported later by the event callback.
            int ret = nativeNui.startTts(DEFAULT_TASK_PRIORITY, "", msg);
            if (ret != 0) {
                if (mListener != null) {
                    mListener.onTTsCallBackFinish(-1, "", "启动合成失败：" + ret);
                }
            }
        });
    }

    /**
     * Builds the JSON ticket passed to tts_initialize, with a random device id, the current token
     * and a fresh temporary debug directory; if building fails it reports the error and returns an
     * empty string.
     */
    private String genTicket() {
        try {
            String device_id = String.valueOf(UUID.randomUUID());
            JSONObject req = new JSONObject();
            req.put("device_id", device_id);
            req.put("app_key", "YOUR_APP_KEY");
            req.put("token", token);
            req.put("url", "wss://nls-gateway.cn-shanghai.aliyuncs.com:443/ws/v1");
            req.put("save_wav", true);
            // 运行时临时音频文件保存目录
            req.put("debug_path", ttsPath());
            req.put("mode_type", "2");
            return req.toString();
        } catch (Exception e) {
            mListener.onTTsCallBackFinish(-1, "", "初始化genTicket异常");
        }
        return "";
    }

    /**
     * Shuts down the executor and releases the engine; a later process call initializes again and
     * startTTs recreates the executor.
     */
    public void destroy() {
        threadExecutor.shutdown();
        nativeNui.tts_release();
        isInitSuccess = false;
    }

    /**
     * Appends a new random UUID to the plugin temp folder, so repeated calls give different paths.
     */
    private String ttsPath() {
        return FolderHelper.tempFolder + UUID.randomUUID();
    }

    public interface TTsCallBackListener {
        void onTTsCallBackFinish(int resultCode, String filePath, String errorMsg);
    }
}
