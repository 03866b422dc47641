/*
 * Runs as a foreground service that owns the screen-capture pipeline: a MediaProjection mirrors
 * the screen into a VirtualDisplay, whose surface feeds a MediaRecorder that writes the file. The
 * static start method starts the service and binds to it. The binder then hands the instance to
 * the client, which must call onGenerateMediaProjection before startRecord. The started and
 * recording flags track state for pause, resume and the client's isRecording. Every failure path
 * and the system's projection stop go through stopRecord before the client Callback is notified.
 */
package com.quanevan.appplugin.lingshiappplugin.screen_record;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ServiceInfo;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.screen_record.mode.RecordConfig;

public class ScreenRecorderService extends Service {
    private final static String TAG = "ScreenRecorderService"; //使用相同的TAG，方便使用关键字查询

    public static void start(Activity activity, ServiceConnection mServiceConnection) {
        // Posting to the activity's main looper makes starting and binding happen on the main
        // thread whatever thread the caller is on.
        Handler mainHandler = new Handler(activity.getMainLooper());
        mainHandler.post(() -> {
            //启动服务
            Intent intent = new Intent(activity, ScreenRecorderService.class);
            // From Android 8.0 a background start must use startForegroundService, and
            // onStartCommand then has to call startForeground promptly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Log.d(TAG, "startForegroundService activity=" + activity);
                activity.startForegroundService(intent);
            } else {
                Log.d(TAG, "startService activity=" + activity);
                activity.startService(intent);
            }
            //绑定服务
            activity.bindService(intent, mServiceConnection, BIND_AUTO_CREATE);
        });
    }

    public interface Callback {
        // 用户点击【停止共享】时会回调 stop()
        void onUserStopListener(); //用户主动停止录制
        /** ref: {@link MediaRecorder.OnErrorListener#onError(MediaRecorder, int, int)} */
        void onErrorListener(Exception e, int what, int extra);
    }

    /**
     * A local binder: the client must run in the same process to cast it and call the service
     * directly.
     */
    public class RecordBinder extends Binder {
        //将服务的实例暴露出去
        public ScreenRecorderService getRecordService(){
            return ScreenRecorderService.this;
        }
    }

    @Override
    public Binder onBind(Intent intent) {
        Log.d(TAG, "onBind");
        // A new binder is returned on each bind, but every one resolves to this same service
        // instance.
        return new RecordBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand");

        // If the system recreates the service, the intent is null and there is no projection grant.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }

        // Android 8.0+ 需显示通知
        Notification notification = createNotification();

        // Android 10+ 需指定前台服务类型
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Declaring the media projection type marks this foreground service as the one holding
            // screen capture, which Android 10 and later expects.
            startForeground(1480,
                    notification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
        } else {
            startForeground(1480, notification);
        }

        // A non-null intent was handled above, so restarts that carry no intent stop again
        // straight away.
        return START_STICKY; //重启服务
    }

    private Notification createNotification() {
        // 1. 创建通知渠道（Android 8.0+ 必须）
        String channelId = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? createNotificationChannel() : "default_channel";
        // A logo resource of 0 means none was configured, and the system default app icon is used
        // instead.
        int logRes = Global.var.logoRes;
        Log.d(TAG, "createNotification logRes=" + logRes);
        // 2. 构建前台服务通知
        return new NotificationCompat.Builder(this, channelId)
                .setContentTitle("屏幕录制中")
                .setSmallIcon(logRes==0 ? android.R.mipmap.sym_def_app_icon : logRes)
                .build();
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private String createNotificationChannel() {
        String channelId = "recording_channel";
        String channelName = "Screen Recording";
        NotificationChannel channel = new NotificationChannel(
                channelId,
                channelName,
                NotificationManager.IMPORTANCE_DEFAULT
        );
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.createNotificationChannel(channel);
        }
        return channelId;
    }

    private MediaProjection mediaProjection;

    /**
     * Registered in startRecord, so onStop fires when the projection ends from outside, for
     * example when the user stops sharing.
     */
    private final MediaProjection.Callback mediaProjectionCallback = new MediaProjection.Callback() {
        @Override
        public void onStop() {
            super.onStop();
            Log.d(TAG, "ScreenRecorderService：onStop");
            // stopRecord unregisters this callback before calling mediaProjection.stop, so a stop
            // started by this code does not come back here.
            stopRecord();
            if (callback != null) {
                callback.onUserStopListener();
            }
        }

        @Override
        public void onCapturedContentResize(int width, int height) {
            super.onCapturedContentResize(width, height);
            Log.d(TAG, "ScreenRecorderService：onCapturedContentResize(" + width + "," + height + ")");
        }

        @Override
        public void onCapturedContentVisibilityChanged(boolean isVisible) {
            super.onCapturedContentVisibilityChanged(isVisible);
            Log.d(TAG, "ScreenRecorderService：onCapturedContentVisibilityChanged(" + isVisible + ")");
        }
    };
    private VirtualDisplay virtualDisplay;
    private MediaRecorder mediaRecorder;
    private MediaProjectionManager mediaProjectionManager;

    /**
     * Must run before startRecord. If the manager is null, no projection is created and
     * startRecord records without a virtual display.
     */
    public void onGenerateMediaProjection(int resultCode, Intent data, MediaProjectionManager mediaProjectionManager) {
        this.mediaProjectionManager = mediaProjectionManager;
        if (mediaProjectionManager != null) {
            mediaProjection = mediaProjectionManager.getMediaProjection(resultCode, data);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    public void startRecord(String targetFile,
                            Activity activity
    ) {
        Log.d(TAG, "ScreenRecorderService：startRecord");
        // The helper derives the recorder, size and dpi from the activity and output path; a null
        // config is treated as unrecordable.
        RecordConfig recordConfig = RecordConfigUtil.createMediaRecorder(activity, targetFile);
        // Stops and reports what = -1 and extra = -1, values that mark errors raised by this class
        // rather than by MediaRecorder.
        if (recordConfig == null) {
            stopRecord();
            if (callback != null) {
                callback.onErrorListener(new IllegalStateException("无法创建合适的录制参数"), -1, -1);
            }
            return;
        }
        mediaRecorder = recordConfig.getMediaRecorder();
        if (mediaRecorder != null) {
            // Runtime encoder errors release everything before the client is told, passing on
            // MediaRecorder's own what and extra codes.
            mediaRecorder.setOnErrorListener((mr, what, extra) -> {
                stopRecord();
                if (callback != null) {
                    callback.onErrorListener(new IllegalStateException("发生错误：" + what + " " + extra), what, extra);
                }
            });
        }
        try {
            if (mediaProjection != null) {
                mediaProjection.registerCallback(mediaProjectionCallback, null);
                // The virtual display renders a mirror of the screen straight into the recorder's
                // input surface, at the size and density from the config.
                virtualDisplay = mediaProjection.createVirtualDisplay(
                        // 虚拟屏名称
                        "ScreenRecorder",
                        // Width and height should match the intended resolution of the encoder
                        recordConfig.getWidth(),
                        recordConfig.getHeight(),
                        recordConfig.getDpi(),
                        DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                        mediaRecorder != null ? mediaRecorder.getSurface() : null,
                        new VirtualDisplay.Callback() {
                            @Override
                            public void onPaused() {
                                super.onPaused();
                                Log.d(TAG, "ScreenRecorderService：onPaused");
                            }

                            @Override
                            public void onResumed() {
                                super.onResumed();
                                Log.d(TAG, "ScreenRecorderService：onResumed");
                            }

                            @Override
                            public void onStopped() {
                                super.onStopped();
                                Log.d(TAG, "ScreenRecorderService：onStopped");
                            }
                        },
                        null
                );
            }
            if (mediaRecorder != null) {
                // The recorder starts only after its surface is attached to the display, so that
                // frames have a source.
                mediaRecorder.start();
            }
            // These flags are set once no exception occurred, including when the projection was
            // null.
            started = true;
            recording = true;
        } catch (Exception e) {
            // A failure here is only reported; the helper's error handler then calls stopRecord,
            // which releases whatever was created.
            if (callback != null) {
                callback.onErrorListener(e, -1, -1);
            }
        }
    }

    /**
     * Returns true even when nothing was paused, for example when already paused or not started.
     * False means the pause call threw.
     */
    public boolean pauseRecord() {
        Log.d(TAG, "ScreenRecorderService：pauseRecord");
        try {
            if (started && recording && mediaRecorder != null) {
                mediaRecorder.pause();
                recording = false;
            }
            return true;
        } catch (Exception e) {
            if (callback != null) {
                callback.onErrorListener(e, -1, -1);
            }
            return false;
        }
    }

    /**
     * MediaRecorder.resume exists only from API 24.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public boolean resumeRecord() {
        Log.d(TAG, "ScreenRecorderService：resumeRecord");
        try {
            if (started && !recording && mediaRecorder != null) {
                mediaRecorder.resume();
                recording = true;
            }
            return true;
        } catch (Exception e) {
            if (callback != null) {
                callback.onErrorListener(e, -1, -1);
            }
            return false;
        }
    }

    /**
     * Each resource is set to null after release, so repeated calls are no-ops; the helper's error
     * path calls this a second time.
     */
    public void stopRecord() {
        Log.d(TAG, "ScreenRecorderService：stopRecord");
        try {
            // MediaRecorder 先 stop 后 release
            if (mediaRecorder != null) {
                try {
                    // MediaRecorder.stop throws if no valid data has been recorded yet; the
                    // recorder is still released below.
                    mediaRecorder.stop();
                } catch (Exception e) {
                    // stop 失败时忽略，继续释放
                }
                mediaRecorder.reset();
                mediaRecorder.release();
                mediaRecorder = null;
            }

            // VirtualDisplay 不能 stop
            if (virtualDisplay != null) {
                virtualDisplay.release();
                virtualDisplay = null;
            }

            // MediaProjection 先 unregisterCallback 再 stop 再置为 null
            if (mediaProjection != null) {
                // Unregistering before stop keeps mediaProjectionCallback.onStop from calling back
                // into this method and reporting a user stop.
                mediaProjection.unregisterCallback(mediaProjectionCallback);
                mediaProjection.stop();
                mediaProjection = null;
            }

            // 修改状态
            started = false;
            // Cleared here so pause and resume do nothing until a new startRecord.
            recording = false;
            mediaProjectionManager = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set by the helper when it connects; every notification is null-checked, so a missing
     * callback only drops reports.
     */
    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * started means a recording session exists; recording is false while paused.
     */
    private boolean started = false;
    private boolean recording = false;

    public boolean isStarted() {
        return started;
    }

    public boolean isRecording() {
        return recording;
    }
}
