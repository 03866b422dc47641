/*
 * Drives a screen recording from an Activity by combining the system consent dialog with a bound
 * recording service. startRecord only opens the consent screen. The host activity must pass its
 * result to onActivityResult, which starts and binds ScreenRecorderService. Recording begins
 * inside onServiceConnected, which writes to a new .mp4 file. The helper holds the service
 * reference, the connection and the output path between calls. stopRecord releases all three, and
 * both service callbacks route through it before notifying the caller.
 */
package com.quanevan.appplugin.lingshiappplugin.screen_record;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.projection.MediaProjectionManager;
import android.os.IBinder;
import android.util.Log;

import com.quanevan.appplugin.lingshiappplugin.common.FolderHelper;

import java.io.File;

public class ScreenRecorderHelper {
    /**
     * The host activity must forward results with this request code to onActivityResult, or
     * recording never begins.
     */
    public static final int REQUEST_MEDIA_PROJECTION = 1213;
    private final Activity activity;
    private final static String TAG = "ScreenRecorderHelper"; //使用相同的TAG，方便使用关键字查询
    public interface Callback {
        void onResult(String result);
    }
    /**
     * Both callbacks run after stopRecord has already torn the service down, so a handler can
     * start a new recording straight away.
     */
    private Callback onUserStopCallback;
    private Callback onErrorCallback;

    public ScreenRecorderHelper(Activity activity) {
        this.activity = activity;
    }

    public void setOnUserStopCallback(Callback onUserStopCallback) {
        this.onUserStopCallback = onUserStopCallback;
    }

    public void setOnErrorCallback(Callback onErrorCallback) {
        this.onErrorCallback = onErrorCallback;
    }

    /**
     * Only opens the system consent screen; recording starts later, once the result reaches
     * onActivityResult.
     */
    public void startRecord(){
        Log.d(TAG, "开始录制");
        requestMediaProjection();
    }

    public boolean pauseRecord(){
        Log.d(TAG, "暂停录制");
        // Returns false while no service is bound, for example before consent has been given or
        // after stopRecord.
        if(mScreenRecordService != null)
            return mScreenRecordService.pauseRecord();
        return false;
    }

    public boolean resumeRecord(){
        Log.d(TAG, "恢复录制");
        if(mScreenRecordService != null)
            return mScreenRecordService.resumeRecord();
        return false;
    }

    /**
     * Stops the encoder first so the file is finalized, then unbinds and calls stopSelf. The
     * service is both started and bound, so it is only destroyed once both have happened. Calling
     * this again is harmless because every reference is null-checked and then cleared.
     */
    public String stopRecord(){
        Log.d(TAG, "停止录制");
        if(mScreenRecordService != null)
            mScreenRecordService.stopRecord();
        if(mServiceConnection!=null)
            activity.unbindService(mServiceConnection);
        mServiceConnection = null;
        if(mScreenRecordService!=null)
            mScreenRecordService.stopSelf();
        mScreenRecordService = null; //释放服务引用
        mediaProjectionManager = null;
        // targetFile is not cleared, so this returns the last path (or null if recording never
        // began), which onUserStopListener also relies on.
        return targetFile;
    }

    /**
     * Returns true only for this helper's request code when the user granted capture; a refusal or
     * another code returns false and does nothing else.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data){
        Log.d(TAG, "收到权限:requestCode=" + requestCode + ",resultCode=" + resultCode);
        if (requestCode == REQUEST_MEDIA_PROJECTION) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                startScreenRecordService(resultCode, data);
                return true;
            }
        }
        return false;
    }

    /**
     * True only while a service is bound, started and not paused.
     */
    public boolean isRecording(){
        return mScreenRecordService != null //服务存活
                && mScreenRecordService.isStarted() //已启动
                && mScreenRecordService.isRecording() //录制中
                ;
    }

    private void requestMediaProjection() {
        Log.d(TAG, "开始申请权限");
        // The manager is kept so the service can turn the consent result into a MediaProjection
        // later.
        mediaProjectionManager = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        if(mediaProjectionManager!=null) {
            Intent captureIntent = mediaProjectionManager.createScreenCaptureIntent();
            activity.startActivityForResult(captureIntent, REQUEST_MEDIA_PROJECTION);
        }
    }

    private ScreenRecorderService mScreenRecordService; // 服务实例
    private MediaProjectionManager mediaProjectionManager;
    private ServiceConnection mServiceConnection; // 用于服务通信

    /**
     * Bind first and start later: recording cannot begin until onServiceConnected delivers the
     * service instance.
     */
    private void startScreenRecordService(int resultCode, Intent data) {
        Log.d(TAG, "启动录屏服务,activity=" + activity);
        // 绑定录屏前台服务
        mServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Log.d(TAG, "录屏服务已连接");
                // The direct cast works because the service returns its own in-process
                // RecordBinder.
                ScreenRecorderService.RecordBinder binder = (ScreenRecorderService.RecordBinder) service;
                mScreenRecordService = binder.getRecordService();
                mScreenRecordService.setCallback(new ScreenRecorderService.Callback() {
                    @Override
                    public void onErrorListener(Exception e, int what, int extra) {
                        e.printStackTrace();
                        String message = "发生错误：e=" + e + ",what=" + what + ",extra=" + extra;
                        Log.d(TAG, message);
                        // Stop first so that resources are released before the caller is told
                        // about the error.
                        stopRecord();
                        if(onErrorCallback != null)
                            onErrorCallback.onResult(message);
                    }

                    @Override
                    public void onUserStopListener() {
                        stopRecord();
                        if(onUserStopCallback != null)
                            onUserStopCallback.onResult(targetFile);
                    }
                });
                //初始化录屏
                mScreenRecordService.onGenerateMediaProjection(resultCode, data, mediaProjectionManager);
                startRecordingMediaRecord();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Log.d(TAG, "录屏服务断开");
                // Clearing the reference makes isRecording, pauseRecord and resumeRecord report no
                // active recording.
                mScreenRecordService = null;
            }
        };
        ScreenRecorderService.start(activity, mServiceConnection);
    }

    private String targetFile;
    private void startRecordingMediaRecord() {
        // 初始化录制器
        targetFile = new File(FolderHelper.tempFolder, System.currentTimeMillis() + ".mp4").getAbsolutePath();
        if(mScreenRecordService!=null){
            mScreenRecordService.startRecord(targetFile, activity);
        }
    }

}
