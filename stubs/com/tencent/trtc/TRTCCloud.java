// Stand-in for Tencent TRTC SDK (com.tencent.liteav:LiteAVSDK_TRTC: a native media engine and cloud
// rooms that can't run or be reached here). No audio or video flows. Rooms are kept in this
// process: enterRoom checks the parameters (app id, user id, signature, room) and answers
// onEnterRoom with the time it took, or a negative code with onError; exitRoom, switchRole and
// setMixTranscodingConfig answer from the room state and the config given. Local preview and audio
// report the camera and mic ready; SEI messages need a room and at most 1000 bytes; a snapshot
// draws the view the user is shown in. Encoder, QoS, render, mirror and mute settings are not kept.
// Callbacks come on the main thread.
package com.tencent.trtc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class TRTCCloud {

    private static final int ERR_ENTER_ROOM_PARAM_NULL = -3316;
    private static final int ERR_NOT_IN_ROOM = -3301;
    private static final int ERR_MIX_PARAM_INVALID = -3321;
    private static final int MAX_SEI_BYTES = 1000;

    public interface BGMNotify {
        void onBGMStart(int errCode);

        void onBGMProgress(long progress, long duration);

        void onBGMComplete(int errCode);
    }

    private static TRTCCloud sharedInstance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TXAudioEffectManager audioEffectManager = new TXAudioEffectManager();
    private final TXDeviceManager deviceManager = new TXDeviceManager();
    private final Map<String, TXCloudVideoView> remoteViews = new HashMap<>();
    private TRTCCloudListener listener;
    private TRTCCloudDef.TRTCParams roomParams;
    private TXCloudVideoView localView;

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (sharedInstance == null) {
            sharedInstance = new TRTCCloud();
        }
        return sharedInstance;
    }

    public static synchronized void destroySharedInstance() {
        if (sharedInstance != null) {
            sharedInstance.listener = null;
            sharedInstance.handler.removeCallbacksAndMessages(null);
            sharedInstance = null;
        }
    }

    public static String getSDKVersion() {
        return "stand-in";
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    private interface Call {
        void on(TRTCCloudListener l);
    }

    private void notify(Call call) {
        handler.post(() -> {
            TRTCCloudListener l = listener;
            if (l != null) {
                call.on(l);
            }
        });
    }

    public TXAudioEffectManager getAudioEffectManager() {
        return audioEffectManager;
    }

    public TXDeviceManager getDeviceManager() {
        return deviceManager;
    }

    public void setDefaultStreamRecvMode(boolean autoRecvAudio, boolean autoRecvVideo) {
    }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        long start = SystemClock.elapsedRealtime();
        String problem = null;
        if (params == null) {
            problem = "params is null";
        } else if (params.sdkAppId <= 0) {
            problem = "sdkAppId is invalid";
        } else if (TextUtils.isEmpty(params.userId)) {
            problem = "userId is empty";
        } else if (TextUtils.isEmpty(params.userSig)) {
            problem = "userSig is empty";
        } else if (params.roomId <= 0) {
            problem = "roomId is invalid";
        }
        if (problem != null) {
            String msg = problem;
            notify(l -> {
                l.onError(ERR_ENTER_ROOM_PARAM_NULL, msg, new Bundle());
                l.onEnterRoom(ERR_ENTER_ROOM_PARAM_NULL);
            });
            return;
        }
        roomParams = params;
        notify(l -> l.onEnterRoom(Math.max(1, SystemClock.elapsedRealtime() - start)));
    }

    public void exitRoom() {
        roomParams = null;
        remoteViews.clear();
        notify(l -> l.onExitRoom(0));
    }

    public void switchRole(int role) {
        if (roomParams == null) {
            notify(l -> l.onSwitchRole(ERR_NOT_IN_ROOM, "not in a room"));
            return;
        }
        notify(l -> l.onSwitchRole(0, ""));
    }

    public void setMixTranscodingConfig(TRTCCloudDef.TRTCTranscodingConfig config) {
        if (config == null) {
            notify(l -> l.onSetMixTranscodingConfig(0, ""));
            return;
        }
        String problem = null;
        if (roomParams == null) {
            problem = "not in a room";
        } else if (config.appId <= 0 || config.bizId <= 0) {
            problem = "appId and bizId must be set";
        } else if (config.videoWidth <= 0 || config.videoHeight <= 0) {
            problem = "output size must be set";
        } else if (config.mixUsers == null || config.mixUsers.isEmpty()) {
            problem = "no user to mix";
        } else {
            for (TRTCCloudDef.TRTCMixUser u : config.mixUsers) {
                if (TextUtils.isEmpty(u.userId) || u.width <= 0 || u.height <= 0
                        || u.x + u.width > config.videoWidth || u.y + u.height > config.videoHeight) {
                    problem = "mix user " + u.userId + " lies outside the canvas";
                    break;
                }
            }
        }
        if (problem != null) {
            String msg = problem;
            int code = roomParams == null ? ERR_NOT_IN_ROOM : ERR_MIX_PARAM_INVALID;
            notify(l -> l.onSetMixTranscodingConfig(code, msg));
            return;
        }
        notify(l -> l.onSetMixTranscodingConfig(0, ""));
    }

    public void setVideoEncoderParam(TRTCCloudDef.TRTCVideoEncParam param) {
    }

    public void setNetworkQosParam(TRTCCloudDef.TRTCNetworkQosParam param) {
    }

    public int enableEncSmallVideoStream(boolean enable, TRTCCloudDef.TRTCVideoEncParam smallVideoEncParam) {
        return 0;
    }

    public void setLocalRenderParams(TRTCCloudDef.TRTCRenderParams params) {
    }

    public void setRemoteRenderParams(String userId, int streamType, TRTCCloudDef.TRTCRenderParams params) {
    }

    public void setVideoEncoderMirror(boolean mirror) {
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        deviceManager.switchCamera(frontCamera);
        localView = view;
        notify(TRTCCloudListener::onCameraDidReady);
    }

    public void stopLocalPreview() {
        localView = null;
    }

    public void startLocalAudio(int quality) {
        notify(TRTCCloudListener::onMicDidReady);
    }

    public void stopLocalAudio() {
    }

    public void muteLocalAudio(boolean mute) {
    }

    public void muteLocalVideo(int streamType, boolean mute) {
    }

    public void muteAllRemoteAudio(boolean mute) {
    }

    public void startRemoteView(String userId, int streamType, TXCloudVideoView view) {
        remoteViews.put(userId + "/" + streamType, view);
    }

    public void stopRemoteView(String userId, int streamType) {
        remoteViews.remove(userId + "/" + streamType);
    }

    public void stopAllRemoteView() {
        remoteViews.clear();
    }

    public boolean sendSEIMsg(byte[] data, int repeatCount) {
        return roomParams != null && data != null && data.length > 0 && data.length <= MAX_SEI_BYTES;
    }

    public void snapshotVideo(String userId, int streamType, TRTCCloudListener.TRTCSnapshotListener listener) {
        TXCloudVideoView view = TextUtils.isEmpty(userId) || (roomParams != null && userId.equals(roomParams.userId))
                ? localView : remoteViews.get(userId + "/" + streamType);
        handler.post(() -> {
            Bitmap bitmap = null;
            if (view != null && view.getWidth() > 0 && view.getHeight() > 0) {
                bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(bitmap));
            }
            listener.onSnapshotComplete(bitmap);
        });
    }

    // Takes {"api": name, "params": {...}}: answers "" or what is wrong with the JSON.
    public String callExperimentalAPI(String jsonStr) {
        try {
            new JSONObject(jsonStr).getString("api");
            return "";
        } catch (Exception e) {
            return "invalid json: " + e.getMessage();
        }
    }
}
