/*
 * Forwards every callback from one TRTCCloudListener to a runtime list of listeners that other
 * code adds and removes, then writes a debug log line for most events. Each override copies
 * mRegister into mRegisterHolder and iterates the copy, so a listener may call addTXLiveListener,
 * remove or clear during dispatch without breaking the loop. The toast helpers show a message on
 * the top activity and use mToastMsgCache to hold back repeats. The cached variants remove each
 * message again after 8 s through the shared message handler. onError limits logging of code 2105
 * to once per 5 s, while listeners still receive every error.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.livertc;

import android.os.Bundle;
import android.widget.Toast;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.tencent.trtc.TRTCStatistics;

import java.util.ArrayList;
import java.util.List;

/**
 * TrtcRoom监听通知器
 */
public class TrtcListenerNotifier extends TRTCCloudListener {
    /**
     * Prefix for the lines written through logConsole and for some of the dLive calls.
     */
    private static final String TAG = "TXLiveListener:";

    /**
     * Listeners that receive forwarded callbacks, in the order they were added. No duplicate check
     * is made, so a listener added twice is called twice per event. Null entries are kept but
     * skipped during dispatch.
     */
    private final List<TRTCCloudListener> mRegister = new ArrayList<>();
    /**
     * Scratch snapshot of mRegister, refilled at the start of every dispatch. It is a single
     * shared field, so one dispatch must finish before another begins; a nested dispatch would
     * clear the list the outer loop is walking.
     */
    private final List<TRTCCloudListener> mRegisterHolder = new ArrayList<>();
    /**
     * Messages toasted recently. contains and remove compare with equals, and each remove drops
     * only one matching entry.
     */
    private final List<String> mToastMsgCache = new ArrayList<>();
    /**
     * Time of the last logged 2105 onError, in ms; 0 means none yet, so the first 2105 is always
     * logged.
     */
    private long mPreLogErrorTime = 0;

    private void alertSmtCache(final String msg) {
        alertSmtCache(msg, "");
    }

    // 防止重复弹出
    private void alertSmtCache(final String msg, final String reject) {
        // If either the message itself or the reject message is still cached, nothing is shown and
        // no removal is scheduled, so the existing entry keeps its original expiry.
        if (mToastMsgCache.contains(reject) || mToastMsgCache.contains(msg)) {
            return;
        }

        // When the message is null or there is no top activity, nothing is shown or cached, but
        // control still falls through to schedule the removal.
        if (null != msg && null != Global.common.activityStack.topActivity()) {
            ToastUtils.showToast(Global.common.activityStack.topActivity(), msg, Toast.LENGTH_SHORT);
            mToastMsgCache.add(msg);
        }

        // Runs 8 s later on the shared handler and removes one equal entry. If the message was
        // never added, the call changes nothing.
        Global.var.messageHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mToastMsgCache.remove(msg);
            }
        }, 8 * 1000);
    }

    /**
     * Same suppression rule as the two-argument form, but the toast text carries the code. For
     * example, msg "Failed" with code 1001 shows "Failed(1001)". Only the bare msg is cached, so
     * "Failed" with code 1002 within the next 8 s is suppressed even though the code differs.
     */
    private void alertSmtCache(final String msg, final int errCode, final String reject) {
        if (mToastMsgCache.contains(reject) || mToastMsgCache.contains(msg)) {
            return;
        }

        if (null != msg && null != Global.common.activityStack.topActivity()) {
            mToastMsgCache.add(msg);
            final String showMsg = String.format("%s(%d)", msg, errCode);
            ToastUtils.showToast(Global.common.activityStack.topActivity(), showMsg, Toast.LENGTH_SHORT);
        }

        Global.var.messageHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mToastMsgCache.remove(msg);
            }
        }, 8 * 1000);
    }

    /**
     * Shows the toast without checking the cache, so every call shows it again and adds one more
     * entry. No removal is scheduled, so these entries stay for the life of the notifier and block
     * the same text in alertSmtCache for as long as they remain.
     */
    private void alertSmt(final String msg) {
        if (null != msg && null != Global.common.activityStack.topActivity()) {
            ToastUtils.showToast(Global.common.activityStack.topActivity(), msg, Toast.LENGTH_SHORT);
            mToastMsgCache.add(msg);
        }
    }

    /**
     * Only the reject message is checked, not msg itself, so a repeated msg shows again each time.
     * The added entry is never removed by this method.
     */
    private void alertSmtWithReject(final String msg, final String reject) {
        if (!mToastMsgCache.contains(reject) && null != msg && null != Global.common.activityStack.topActivity()) {
            mToastMsgCache.add(msg);
            ToastUtils.showToast(Global.common.activityStack.topActivity(), msg,Toast.LENGTH_SHORT);
        }
    }

    /**
     * Writes a debug line through LSLogUtils.d with the TAG prefix.
     */
    private void logConsole(String msg) {
        LSLogUtils.d("%s %s", TAG, msg);
    }

    // 注册&清理监听器
    public void addTXLiveListener(TRTCCloudListener listener) {
        // Appends to the end of the list. From the next dispatch on, this listener is called after
        // the ones already registered.
        mRegister.add(listener);
    }

    public void remove(TRTCCloudListener listener) {
        // Removes the first equal occurrence only. If this is called from inside a callback, the
        // listener can still receive the current event, because the loop iterates the snapshot
        // taken before dispatch began.
        mRegister.remove(listener);
    }

    public void clear() {
        // Later dispatches reach no one, but a dispatch already running finishes on its snapshot.
        mRegister.clear();
    }

    // 接口回调
    @Override
    public void onError(int errCode, final String errMsg, Bundle extroInfo) {
        // Listeners get each error, including every repeated 2105, before the logging throttle
        // below is applied.
        mRegisterHolder.clear();
        mRegisterHolder.addAll(mRegister);
        for (TRTCCloudListener listener : mRegisterHolder) {
            if (null != listener) {
                listener.onError(errCode, errMsg, extroInfo);
            }
        }

        // 限制错误码2105的重复日志频率
        if (errCode == 2105) {
            long currentTime = System.currentTimeMillis();
            // mPreLogErrorTime is set only when a 2105 line is written, so 2105 is logged at most
            // once every 5 s while it keeps arriving.
            if (currentTime - mPreLogErrorTime >= 5 * 1000) {
                // Example: a 2105 at 10000 ms is logged and 10000 is stored. One at 13000 has a
                // gap of 3000 and is skipped. One at 15000 has a gap of 5000 and is logged, and
                // the stored time becomes 15000.
                LSLogUtils.dLiveTag("TRTC_ON_ERROR", String.format("code: %s, message: %s", errCode, errMsg));
                mPreLogErrorTime = currentTime;
            }
        } else {
            // Every other code is logged on each occurrence, with no throttle.
            LSLogUtils.dLiveTag("TRTC_ON_ERROR", String.format("code: %s, message: %s", errCode, errMsg));
        }
    }

    @Override
    public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {
        mRegisterHolder.clear();
        mRegisterHolder.addAll(mRegister);
        for (TRTCCloudListener listener : mRegisterHolder) {
            if (null != listener) {
                listener.onWarning(warningCode, warningMsg, extraInfo);
            }
        }

        // Logs the text that TrtcWarningCode maps the code to, not the raw number.
        logConsole(String.format("onWarning: %s", TrtcWarningCode.getWarningMsg(warningCode)));
    }

    @Override
    public void onEnterRoom(long result) {
        mRegisterHolder.clear();
        mRegisterHolder.addAll(mRegister);
        for (TRTCCloudListener listener : mRegisterHolder) {
            if (null != listener) {
                listener.onEnterRoom(result);
            }
        }

        // The result value is passed to listeners unchanged; this method only records it.
        logConsole(String.format("onEnterRoom(long %d)", result));
    }

    @Override
    public void onExitRoom(int reason) {
        mRegisterHolder.clear();
        mRegisterHolder.addAll(mRegister);
        for (TRTCCloudListener listener : mRegisterHolder) {
            if (null != listener) {
                listener.onExitRoom(reason);
            }
        }

        // Records the exit reason after listeners have handled it.
        logConsole(String.format("onExitRoom(int %d)", reason));
    }

    @Override
    public void onRemoteUserEnterRoom(String userId) {
        mRegisterHolder.clear();
        mRegisterHolder.addAll(mRegister);
        for (TRTCCloudListener listener : mRegisterHolder) {
            if (null != listener) {
                listener.onRemoteUserEnterRoom(userId);
            }
        }

        logConsole(String.format("onRemoteUserEnterRoom(String %s)", userId));
    }

    @Override
    public void onRemoteUserLeaveRoom(String userId, int reason) {
        mRegisterHolder.clear();
        mRegisterHolder.addAll(mRegister);
        for (TRTCCloudListener listener : mRegisterHolder) {
            if (null != listener) {
                listener.onRemoteUserLeaveRoom(userId, reason);
            }
        }

        logConsole(String.format("onRemoteUserLeaveRoom(String %s, int %d)", userId, reason));
    }

    @Override
    public void onUserVideoAvailable(String userId, boolean available) {
        mRegisterHolder.clear();
        mRegisterHolder.addAll(mRegister);
        for (TRTCCloudListener listener : mRegisterHolder) {
            if (null != listener) {
                listener.onUserVideoAvailable(userId, available);
            }
        }

        // Uses the live log channel through dLive instead of logConsole, keeping the TAG prefix.
        LSLogUtils.dLive("%s onUserVideoAvailable(String %s, boolean %b)", TAG, userId, available);
    }

    @Override
    public void onUserSubStreamAvailable(String userId, boolean available) {
        mRegisterHolder.clear();
        mRegisterHolder.addAll(mRegister);
        for (TRTCCloudListener listener : mRegisterHolder) {
            if (null != listener) {
                listener.onUserSubStreamAvailable(userId, available);
            }
        }

        LSLogUtils.dLive("%s onUserSubStreamAvailable(String %s, boolean %b)", TAG, userId, available);
    }

    @Override
    public void onUserAudioAvailable(String userId, boolean available) {
        mRegisterHolder.clear();
        mRegisterHolder.addAll(mRegister);
        for (TRTCCloudListener listener : mRegisterHolder) {
            if (null != listener) {
                listener.onUserAudioAvailable(userId, available);
            }
        }

        // Unlike the two video callbacks above, this line carries no TAG prefix.
        LSLogUtils.dLive("onUserAudioAvailable(String %s, boolean %b)", userId, available);
    }

    @Override
    public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
        mRegisterHolder.clear();
        mRegisterHolder.addAll(mRegister);
        for (TRTCCloudListener listener : mRegisterHolder) {
            if (null != listener) {
                listener.onUserVoiceVolume(userVolumes, totalVolume);
            }
        }

        // Writes a line on every volume callback; the list is rendered with its toString.
        logConsole(String.format("onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> %s, int %d)", userVolumes, totalVolume));
    }

    @Override
    public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList) {
        mRegisterHolder.clear();
        mRegisterHolder.addAll(mRegister);
        for (TRTCCloudListener listener : mRegisterHolder) {
            if (null != listener) {
                listener.onNetworkQuality(trtcQuality, arrayList);
            }
        }

        // Logs only when the local quality is at or above TRTC_QUALITY_Poor, so Poor and any
        // higher-valued level are recorded, together with the reported userId.
        if (trtcQuality.quality >= TRTCCloudDef.TRTC_QUALITY_Poor) {
            LSLogUtils.dLive("%s 网络质量差 userId: %s, networkQuality: %d", TAG, trtcQuality.userId, trtcQuality.quality);
        }
    }

    @Override
    public void onStatistics(TRTCStatistics statistics) {
        // Statistics are only forwarded; this method writes no log line.
        mRegisterHolder.clear();
        mRegisterHolder.addAll(mRegister);
        for (TRTCCloudListener listener : mRegisterHolder) {
            if (null != listener) {
                listener.onStatistics(statistics);
            }
        }
    }

    @Override
    public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
        mRegisterHolder.clear();
        mRegisterHolder.addAll(mRegister);
        for (TRTCCloudListener listener : mRegisterHolder) {
            if (null != listener) {
                listener.onFirstVideoFrame(userId, streamType, width, height);
            }
        }

        // Logged once per first frame, after listeners have been told.
        logConsole(String.format("onFirstVideoFrame(String %s, int %d, int %d)", userId, streamType, width));
    }

    @Override
    public void onFirstAudioFrame(String userId) {
        mRegisterHolder.clear();
        mRegisterHolder.addAll(mRegister);
        for (TRTCCloudListener listener : mRegisterHolder) {
            if (null != listener) {
                listener.onFirstAudioFrame(userId);
            }
        }

        logConsole(String.format("onFirstAudioFrame(String %s)", userId));
    }

    @Override
    public void onConnectionLost() {
        mRegisterHolder.clear();
        mRegisterHolder.addAll(mRegister);
        for (TRTCCloudListener listener : mRegisterHolder) {
            if (null != listener) {
                listener.onConnectionLost();
            }
        }

        // Only logs here. No toast is shown for a lost connection; the reconnect callback below is
        // the one that alerts the user.
        logConsole("onConnectionLost");
    }

    @Override
    public void onSetMixTranscodingConfig(int err, String errMsg) {
        mRegisterHolder.clear();
        mRegisterHolder.addAll(mRegister);
        for (TRTCCloudListener listener : mRegisterHolder) {
            if (null != listener) {
                listener.onSetMixTranscodingConfig(err, errMsg);
            }
        }

        logConsole(String.format("onSetMixTranscodingConfig(int %d, String %s)", err, errMsg));
    }

    @Override
    public void onTryToReconnect() {
        mRegisterHolder.clear();
        mRegisterHolder.addAll(mRegister);
        for (TRTCCloudListener listener : mRegisterHolder) {
            if (null != listener) {
                listener.onTryToReconnect();
            }
        }

        logConsole("onTryToReconnect");

        // The text comes from the skin resources and is shown through alertSmt, so each reconnect
        // attempt shows it again. The message also stays in mToastMsgCache, which blocks the same
        // text in the cached helpers.
        alertSmt(SkinResourcesUtils.getString(R.string.message_wb_reconnecting));
    }

    @Override
    public void onConnectionRecovery() {
        mRegisterHolder.clear();
        mRegisterHolder.addAll(mRegister);
        for (TRTCCloudListener listener : mRegisterHolder) {
            if (null != listener) {
                listener.onConnectionRecovery();
            }
        }

        // Recovery shows no toast and removes nothing from mToastMsgCache.
        logConsole("onConnectionRecovery");
    }

    @Override
    public void onSpeedTest(TRTCCloudDef.TRTCSpeedTestResult currentResult, int finishedCount, int totalCount) {
        mRegisterHolder.clear();
        mRegisterHolder.addAll(mRegister);
        for (TRTCCloudListener listener : mRegisterHolder) {
            if (null != listener) {
                listener.onSpeedTest(currentResult, finishedCount, totalCount);
            }
        }

        // The speed-test result is rendered with its toString, along with progress such as 3 of
        // 10.
        logConsole(String.format("onSpeedTest(TRTCCloudDef.TRTCSpeedTestResult %s, int %d, int %d)", currentResult, finishedCount, totalCount));
    }

    @Override
    public void onCameraDidReady() {
        mRegisterHolder.clear();
        mRegisterHolder.addAll(mRegister);
        for (TRTCCloudListener listener : mRegisterHolder) {
            if (null != listener) {
                listener.onCameraDidReady();
            }
        }

        // Like onMicDidReady, this goes to the live log channel with the TAG prefix.
        LSLogUtils.dLive("%s onCameraDidReady", TAG);
    }

    @Override
    public void onMicDidReady() {
        mRegisterHolder.clear();
        mRegisterHolder.addAll(mRegister);
        for (TRTCCloudListener listener : mRegisterHolder) {
            if (null != listener) {
                listener.onMicDidReady();
            }
        }

        LSLogUtils.dLive("%s onMicDidReady", TAG);
    }

    @Override
    public void onAudioRouteChanged(int newRoute, int oldRoute) {
        mRegisterHolder.clear();
        mRegisterHolder.addAll(mRegister);
        for (TRTCCloudListener listener : mRegisterHolder) {
            if (null != listener) {
                listener.onAudioRouteChanged(newRoute, oldRoute);
            }
        }

        // Both the new and the old route codes are logged as plain integers.
        logConsole(String.format("onAudioRouteChanged(int %d, int %d)", newRoute, oldRoute));
    }

    @Override
    public void onRecvCustomCmdMsg(String userId, int cmdID, int seq, byte[] message) {
        mRegisterHolder.clear();
        mRegisterHolder.addAll(mRegister);
        for (TRTCCloudListener listener : mRegisterHolder) {
            if (null != listener) {
                listener.onRecvCustomCmdMsg(userId, cmdID, seq, message);
            }
        }

        // Only the sender, command id and sequence are logged; the payload bytes are passed to
        // listeners but not written out.
        logConsole(String.format("onRecvCustomCmdMsg(String %s, int %d, int %d, byte[] var4)", userId, cmdID, seq));
    }

    @Override
    public void onMissCustomCmdMsg(String userId, int cmdID, int errCode, int missed) {
        mRegisterHolder.clear();
        mRegisterHolder.addAll(mRegister);
        for (TRTCCloudListener listener : mRegisterHolder) {
            if (null != listener) {
                listener.onMissCustomCmdMsg(userId, cmdID, errCode, missed);
            }
        }

        // Records how many messages were reported missed for this command id, along with the error
        // code.
        logConsole(String.format("onMissCustomCmdMsg(String %s, int %d, int %d, int %d)", userId, cmdID, errCode, missed));
    }

    @Override
    public void onRecvSEIMsg(String userId, byte[] message) {
        mRegisterHolder.clear();
        mRegisterHolder.addAll(mRegister);
        for (TRTCCloudListener listener : mRegisterHolder) {
            if (null != listener) {
                listener.onRecvSEIMsg(userId, message);
            }
        }

        // The SEI payload is turned into text with the platform default charset, only for the log
        // line.
        logConsole(String.format("onRecvSEIMsg(String %s, byte[] %s)", userId, new String(message)));
    }

    @Override
    public void onStartPublishCDNStream(int err, String errMsg) {
        mRegisterHolder.clear();
        mRegisterHolder.addAll(mRegister);
        for (TRTCCloudListener listener : mRegisterHolder) {
            if (null != listener) {
                listener.onStartPublishCDNStream(err, errMsg);
            }
        }

        // Both the CDN start result and the CDN stop result are logged after listeners handle
        // them.
        logConsole(String.format("onStartPublishCDNStream(int %d, String %s)", err, errMsg));
    }

    @Override
    public void onStopPublishCDNStream(int err, String errMsg) {
        mRegisterHolder.clear();
        mRegisterHolder.addAll(mRegister);
        for (TRTCCloudListener listener : mRegisterHolder) {
            if (null != listener) {
                listener.onStopPublishCDNStream(err, errMsg);
            }
        }

        logConsole(String.format("onStopPublishCDNStream(int %d, String %s)", err, errMsg));
    }

    @Override
    public void onSwitchRole(int errCode, String errMsg) {
        mRegisterHolder.clear();
        mRegisterHolder.addAll(mRegister);
        for (TRTCCloudListener listener : mRegisterHolder) {
            if (null != listener) {
                listener.onSwitchRole(errCode, errMsg);
            }
        }

        // The role-switch result is forwarded first, then logged with its code and message.
        logConsole(String.format("onSwitchRole(int %d, String %s)", errCode, errMsg));
    }

    /**
     * Builds one bracketed block per element of localArray, then logs them after the CPU, loss and
     * round-trip figures in a single logConsole line.
     */
    private void logTRTCStatistics(TRTCStatistics trtcStatistics) {
        StringBuilder sb = new StringBuilder();
        for (TRTCStatistics.TRTCLocalStatistics item : trtcStatistics.localArray) {
            sb.append(String.format("[width: %d, height: %d, frameRate: %d, videoBitrate: %d, audioSampleRate: audioBitrate: %d, streamType: %d, audioCaptureState: %d]",
                    item.width, item.height, item.frameRate, item.videoBitrate, item.audioSampleRate, item.audioBitrate, item.streamType, item.audioCaptureState));
        }

        logConsole(String.format("TRTCStatistics [appCpu: %d, systemCpu: %d, upLoss: %d, downLoss: %d, rtt: %d, localArray: %s]",
                trtcStatistics.appCpu, trtcStatistics.systemCpu, trtcStatistics.upLoss, trtcStatistics.downLoss, trtcStatistics.rtt, sb));
    }

}
