/*
 * Handles the Flutter screen-recorder channel by passing each method to a lazily created
 * ScreenRecorderHelper and answering with ScreenRecordResultConst codes. refreshActivity must
 * supply a live activity before any calls arrive, since orientation locking and helper creation
 * read it directly. A start call locks the current orientation and keeps its Result, which is
 * answered in onActivityResult once the capture-permission request with code 1213 returns. The
 * final outcome of a recording, whether it was stopped from Dart, by the user or by an error, goes
 * back to Dart through callResult, which checks the file and sends a JSON ScreenRecordVideo to
 * kScreenRecordFinishMethodName.
 */
package com.quanevan.appplugin.lingshiappplugin.screen_record;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.util.Log;

import com.google.gson.Gson;
import com.quanevan.appplugin.lingshiappplugin.common.BaseInteraction;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.screen_record.mode.ScreenRecordVideo;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * 描述：录屏功能交互实现
 */
public class RecordScreenInteraction extends BaseInteraction {
    private static final String TAG = "RecordScreenInteraction";
    private static final String kChannel = "com.quanevan.plugin.screenrecorder";
    // 录屏授权请求码
    private static final int SCREEN_RECORD_REQUEST_CODE = 1213;

    private WeakReference<Activity> activity;
    private ScreenRecorderHelper helper;
    private MethodChannel.Result startRecordResult;

    public RecordScreenInteraction(Context context) {
        setContext(context);
    }

    public void refreshActivity(WeakReference<Activity> activity) {
        this.activity = activity;
    }

    @Override
    public String getChannel() {
        Log.d(TAG, "getChannel=" + kChannel);
        return kChannel;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        Log.d(TAG, "call.method=" + call.method);
        // Orientation is locked to the current one while recording and unlocked when it ends.
        if ("startScreenRecord".equals(call.method)) {
            lockOrientation();
            startRecord(result);
        } else if ("pauseScreenRecord".equals(call.method)) {
            pauseRecord(result);
        } else if ("resumeScreenRecord".equals(call.method)) {
            resumeRecord(result);
        } else if ("cancelScreenRecord".equals(call.method)) {
            cancelRecord(result);
            unlockOrientation();
        } else if ("isRecording".equals(call.method)) {
            isRecording(result);
        } else if ("stopScreenRecord".equals(call.method)) {
            stopRecord(result);
            unlockOrientation();
        } else {
            result.notImplemented();
        }
    }

    private void lockOrientation() {
        // Maps the current configuration orientation to a fixed portrait or landscape request; a
        // reversed orientation is mapped to the normal one.
        boolean isPortrait = activity.get().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        int orientation = isPortrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        activity.get().setRequestedOrientation(orientation);
    }

    private void unlockOrientation() {
        // -1 is SCREEN_ORIENTATION_UNSPECIFIED, which hands orientation back to the system.
        activity.get().setRequestedOrientation(-1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the screen-capture request is handled. The helper's verdict answers the pending
        // start call with kSuccess or kNotPermission, and a refusal also releases the orientation
        // lock taken at start.
        if (requestCode == SCREEN_RECORD_REQUEST_CODE) {
            boolean isSuccess = getHelper().onActivityResult(requestCode, resultCode, data);
            if (startRecordResult != null) {
                startRecordResult.success(isSuccess ? ScreenRecordResultConst.kSuccess : ScreenRecordResultConst.kNotPermission);
            }
            if (!isSuccess) {
                unlockOrientation();
            }
        }
    }

    private ScreenRecorderHelper getHelper() {
        // The helper is bound to whichever activity is current on first use; a later
        // refreshActivity does not rebuild it.
        if (helper == null) {
            helper = new ScreenRecorderHelper(activity.get());
        }
        return helper;
    }

    private void startRecord(MethodChannel.Result result) {
        // The Result is kept rather than answered here; onActivityResult replies once permission
        // has been decided.
        this.startRecordResult = result;
        // A stop by the user reports the file with kEndOfError, and an error reports no file with
        // kUnkownError; both go through the finish callback.
        getHelper().setOnUserStopCallback(s -> {
            LSLogUtils.eAli("RecordScreenInteraction startRecord.OnUserStopCallback path=" + s);
            callResult(s, ScreenRecordResultConst.kEndOfError);
        });
        getHelper().setOnErrorCallback(s -> {
            LSLogUtils.eAli("RecordScreenInteraction startRecord.OnErrorCallback s=" + s);
            callResult(null, ScreenRecordResultConst.kUnkownError);
        });
        getHelper().startRecord();
    }

    private void pauseRecord(MethodChannel.Result result) {
        boolean isSuccess = getHelper().pauseRecord();
        result.success(isSuccess ? ScreenRecordResultConst.kSuccess : ScreenRecordResultConst.kUnkownError);
    }

    private void resumeRecord(MethodChannel.Result result) {
        // Resuming while a recording is already running is refused with kInvalidIsRecording,
        // without calling the helper.
        if (getHelper().isRecording()) {
            result.success(ScreenRecordResultConst.kInvalidIsRecording);
            return;
        }
        boolean isSuccess = getHelper().resumeRecord();
        result.success(isSuccess ? ScreenRecordResultConst.kSuccess : ScreenRecordResultConst.kUnkownError);
    }

    private void stopRecord(MethodChannel.Result result) {
        // The call is answered with kSuccess at once; the real outcome, which callResult may turn
        // into kUnkownError, follows through the finish callback.
        String path = getHelper().stopRecord();
        result.success(ScreenRecordResultConst.kSuccess);
        callResult(path, ScreenRecordResultConst.kSuccess);
    }

    private void cancelRecord(MethodChannel.Result result) {
        // Cancel stops the recording as stop does, but deletes the file and sends no finish
        // callback.
        String path = getHelper().stopRecord();
        if (path != null) {
            //这个文件应该要删除
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }
        result.success(ScreenRecordResultConst.kSuccess);
    }

    private void isRecording(MethodChannel.Result result) {
        boolean isRecord = getHelper().isRecording();
        Log.d(TAG, "isRecording=" + isRecord);
        result.success(isRecord ? ScreenRecordResultConst.kIsRecording : ScreenRecordResultConst.kIsNotRecording);
    }

    private void callResult(String path, int resultCode) {
        int requestCode = resultCode;
        File file;
        // Files of 100 KB (102400 bytes) or less are deleted and treated as missing. Example: a 50
        // KB file on stop becomes a null path with kUnkownError; after a stop by the user it keeps
        // kEndOfError but still loses its path.
        if (path == null || !(file = new File(path)).exists() || file.length() <= 100 * 1024) {
            //录屏文件不存在或大小过小，视为无效
            if (path != null) {
                new File(path).delete();
            }
            path = null;
            if (requestCode == ScreenRecordResultConst.kSuccess) {
                requestCode = ScreenRecordResultConst.kUnkownError;
            }
        }
        ScreenRecordVideo screenRecordVideo = new ScreenRecordVideo();
        screenRecordVideo.code = requestCode;
        screenRecordVideo.filePath = path;
        Log.d(TAG, "code=" + requestCode + ",path=" + path);
        invokeMethod(ScreenRecordResultConst.kScreenRecordFinishMethodName, new Gson().toJson(screenRecordVideo));
    }
}
