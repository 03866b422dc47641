/*
 * Wraps a TXVodPlayer behind iSafePlayer and also serves as its play listener, turning numeric
 * play events into the stored prepared, completion, seek-complete and error callbacks. create
 * configures retries, timeout, a process-wide cache folder, hardware decoding and no audio focus.
 * The constructor turns off auto-play and starts loading the URL at once, so preparation can begin
 * before any listener is set. The flags isStarted, playEnd and seekPause let a seek made while
 * paused or finished end paused again. Some error events call DecoedFailCallBack to switch to
 * another player instead of reaching the error listener.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.audioplayer;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.FileUtils;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXPlayerGlobalSetting;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;

import java.io.IOException;

public class SafeTXVodPlayer implements iSafePlayer, ITXVodPlayListener {
    static final String TAG = "SafeTXVodPlayer";
    /**
     * Event code matched in onPlayEvent to detect a finished seek.
     */
    public static final int VOD_PLAY_EVT_SEEK_COMPLETE    = 2019;  //seek完成

    private TXVodPlayer mTXVodPlayer;
    private OnPreparedListener mOnPreparedListener;
    private OnCompletionListener mOnCompletionListener;
    private OnErrorListener mOnErrorListener;
    private OnSeekCompleteListener mOnSeekCompleteListener;
    private boolean isStarted;
    /**
     * Returned by getSpeed. It stays 0 until setSpeed is called, because the value is not read
     * back from the player.
     */
    private float mSpeed;
    //当播放器由 pause 切换至 seek 时会自动播放，影响 开始 - 暂停 -拖动 的用户体验
    //SeekComplete 后，检查 播放器在 seek 前后状态是否相同，通过开关控制是否在 seek 完成后暂停
    private boolean seekPause = false;
    /**
     * Kept only for the error log line.
     */
    private String mAudioPath;
    /**
     * Set by event 2006 and cleared by event 2004 and by start(). seekTo reads it to decide
     * whether to pause after a seek.
     */
    private boolean playEnd = false;
    private DecoedFailCallBack decoedFailCallBack;
    public interface DecoedFailCallBack {
        void changePlayer();
    }

    public SafeTXVodPlayer(TXVodPlayer txVodPlayer, String path, DecoedFailCallBack decoedFailCallBack) {
        mTXVodPlayer = txVodPlayer;
        mAudioPath = path;
        this.decoedFailCallBack = decoedFailCallBack;
        // The listener is registered before startVodPlay so that no early event is missed. With
        // auto-play off, loading stops once the media is prepared and waits for start().
        mTXVodPlayer.setAutoPlay(false); //不自动播放
        mTXVodPlayer.setVodListener(this);
        Log.i(TAG,"SafeTXVodPlayer");
        mTXVodPlayer.startVodPlay(validateAndFixUrl(path));
    }

    public static iSafePlayer create(Context context, String path, DecoedFailCallBack decoedFailCallBack) throws IOException {
        TXVodPlayer txVodPlayer = new TXVodPlayer(context);
        TXVodPlayConfig playConfig=new TXVodPlayConfig();
        //设置超时
        playConfig.setConnectRetryCount(1);
        playConfig.setConnectRetryInterval(3);
        playConfig.setTimeout(10);

        // The cache lives under the app-specific external files directory, in a "txcache"
        // subfolder.
        String dir = context.getExternalFilesDir(null).getAbsolutePath() + "/txcache";

        // An empty .nomedia file keeps the Android media scanner from indexing cached media.
        if (!FileUtils.isFileExists(dir, ".nomedia")) {
            FileUtils.createFile(dir + "/.nomedia", new byte[0]);
        }

        // This is a global setting, so it applies to every TXVodPlayer in the process, not just
        // this instance.
        TXPlayerGlobalSetting.setCacheFolderPath(dir);
        //设置缓存最大存储容量
        TXPlayerGlobalSetting.setMaxCacheSize(5);


        //开启硬解
        txVodPlayer.enableHardwareDecode(true);

        //自定义配置(主要是超时设置)
        txVodPlayer.setConfig(playConfig);

        // 不请求音频焦点
        txVodPlayer.setRequestAudioFocus(false);


        return new SafeTXVodPlayer(txVodPlayer, path, decoedFailCallBack);
    }


    @Override
    public void release() {
        Log.i(TAG, "TXVodPlayer.release");
        // Stops playback and detaches this listener, then drops all callbacks, so later events
        // cannot reach released callers.
        mTXVodPlayer.stopPlay(true);
        mTXVodPlayer.setVodListener(null); // clean listener
        mOnPreparedListener = null;
        mOnCompletionListener = null;
        mOnErrorListener = null;
        mOnSeekCompleteListener = null;
    }

    @Override
    public void start() {
        Log.i(TAG, "TXVodPlayer.start");

        // Clears any pending pause-after-seek so it cannot pause the playback being resumed.
        // resume() is used because the constructor has already loaded the source.
        seekPause = false;
        playEnd = false;
        isStarted = true;
        mTXVodPlayer.resume();
    }

    @Override
    public void pause() {
        Log.i(TAG, "TXVodPlayer.pause");
        mTXVodPlayer.pause();
    }

    @Override
    public void stop() {
        Log.i(TAG, "TXVodPlayer.stop");
        mTXVodPlayer.stopPlay(false);
    }

    @Override
    public int getCurrentPosition() {
        try {
            float currentPosition = mTXVodPlayer.getCurrentPlaybackTime();
            // Seconds to milliseconds: 12.345 f becomes 12345.
            return (int) (currentPosition * 1000.0f);
        } catch (Exception e) {
            return -1;
        }
    }

    @Override
    public void seekTo(int msec) {
        // Playing means keep playing after the seek. Finished means pause once the seek completes.
        // Paused mid-track after start also pauses once the seek completes.
        if( mTXVodPlayer.isPlaying() ) {
            seekPause = false;
        } else {
            if( playEnd || isStarted ) {
                seekPause = true;
            }
        }

        Log.i(TAG, "TXVodPlayer.seekTo" +msec);
        // Milliseconds to seconds: 60000 becomes 60.0 f.
        mTXVodPlayer.seek(msec / 1000.0f);
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        // Averages the two channels and scales to 0–100: left 0.5 and right 1.0 give 75.
        float v = ((leftVolume + rightVolume) / 2) * 100;
        Log.i(TAG, "TXVodPlayer.setVolume:" +v);
        mTXVodPlayer.setAudioPlayoutVolume((int) v);
    }

    /**
     * Does nothing; the Runnable passed in is never run.
     */
    @Override
    public void safeExcute(Runnable runnable) {

    }

    @Override
    public boolean isPlaying() {
        try {
            return mTXVodPlayer.isPlaying();
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean isStarted() {
        return isStarted;
    }

    @Override
    public void setSpeed(float speed, String SEI_SPEED_PTS) {
        // SEI_SPEED_PTS is ignored.
        mSpeed = speed;
        mTXVodPlayer.setRate(speed);
    }

    @Override
    public float getSpeed() {
        return mSpeed;
    }

    @Override
    public int getDuration() {
        // The float duration in seconds is multiplied by 1000 and truncated: 185.6 becomes 185600.
        return (int) (mTXVodPlayer.getDuration() * 1000L);
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        Log.i(TAG, "setOnPreparedListener");
        mOnPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
    }

    @Override
    public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle bundle) {
        switch (event) {
            case 2004: // 播放开始
                playEnd = false;
                break;
            case 2006: // 播放结束
                playEnd = true;
                if (mOnCompletionListener != null) {
                    mOnCompletionListener.onCompletion(this);
                }
                break;
            case 2013: { // 准备完成
                if (mOnPreparedListener != null) {
                    // isStarted is reset only when a prepared listener exists.
                    isStarted = false;
                    mOnPreparedListener.onPrepared(this);
                }
                break;
            }
            case VOD_PLAY_EVT_SEEK_COMPLETE:{
                Log.i(TAG, "seek complete");

                //拖动进度条后，缓冲完成或者进度设置完成后处理
                //开关控制 SeekComplete 之后播放器的动作
                if(seekPause) {
                    // Cleared before pause() so the pause happens only once per seek.
                    seekPause = false;
                    pause();
                }

                if(mOnSeekCompleteListener != null) mOnSeekCompleteListener.onSeekComplete(this);
                break;
            }
            default:
                break;
        }
        // Negative events are errors. They fall through to the default case above and are handled
        // only here.
        if (event < 0) {
            Log.i(TAG, "onError");
            mTXVodPlayer.stopPlay(true);

            // 这些错误码交由回调切换到其他播放器
            if((event == -6006 || event == -6007 || event == -6004) && decoedFailCallBack != null){
                // For the three listed codes, and only when a callback was supplied, the shared
                // AudioSharePlayer.isTXVodPlayer flag is cleared before changePlayer is called.
                // Every other error goes to the error listener, with the event code passed as both
                // what and extra.
                AudioSharePlayer.isTXVodPlayer=false;
                decoedFailCallBack.changePlayer();
            } else {
                if( mOnErrorListener != null ) {
                    mOnErrorListener.onError(this, event, event);
                }
            }

            LSLogUtils.eAli("SafeTXVodPlayer onError event:" + event+", url: " + mAudioPath + ", msg: " + bundle.getString("EVT_MSG"));
        }
    }

    /**
     * Only repairs "https: //"; unlike the ijk wrapper, whitespace is not encoded.
     */
    private String validateAndFixUrl(String path){
        if( !TextUtils.isEmpty(path) && path.startsWith("http") ){
            return path.replace("https: //","https://");
        }else{
            return path;
        }
    }

    /**
     * Network status updates are ignored.
     */
    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {
    }
}
