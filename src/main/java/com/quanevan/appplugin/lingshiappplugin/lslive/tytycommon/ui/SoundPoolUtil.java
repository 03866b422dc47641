/*
 * Plays short sound effects from one lazily created instance built on the application context. The
 * constructor loads four raw resources into two SoundPools of two streams each: click and start
 * sounds into one, live flower and answer-fail sounds into the other. Only the click sound follows
 * the mute flag, which is seeded from Global.setting.click_voice. Release frees both pools and
 * clears the shared instance, so the next getInstance rebuilds and reloads everything.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

public class SoundPoolUtil {
    public int mClick_Voice_id;
    public int mStart_id;
    public int mLiveFlower_id;
    public int mLiveAnswerFail_id;

    /**
     * Holds 0 or 1 and is passed straight as both channel volumes in play(), so 1 means audible
     * and 0 plays the click silently.
     */
    private int mute = 1;
    private SoundPool soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
    private SoundPool mMediaSoundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
    private static SoundPoolUtil soundPoolUtil;

    private SoundPoolUtil(Context context) {
        mute = Global.setting.click_voice ? 1 : 0;
        // load returns the sound id at once while decoding continues in the background, so a play
        // call made right after construction may produce no sound.
        mClick_Voice_id = soundPool.load(context, R.raw.djyx, 1);
        mStart_id = soundPool.load(context, R.raw.sxx, 1);
        mLiveFlower_id = mMediaSoundPool.load(context, R.raw.live_flower, 1);
        mLiveAnswerFail_id = mMediaSoundPool.load(context, R.raw.live_answer_fail, 1);
    }

    //单例模式
    public static SoundPoolUtil getInstance(Context context) {
        if (soundPoolUtil == null) {
            // Keeping the application context rather than the caller's context avoids holding on
            // to an Activity for the singleton's lifetime.
            soundPoolUtil = new SoundPoolUtil(context.getApplicationContext());
        }
        return soundPoolUtil;
    }

    //对于参数的说明如下
    //SoundPool.play(int soundID, float leftVolume, float rightVolume, int priority, int loop, float rate)

    //其中，其中soundPool造的参数1是播放的资源，2是左声道音量，3是右声道音量，4是流的优先级，5是是否循环，0为不循环，-1为循环。6是播放的速度，播放速度范围从0.5到2，0.5为一半的速率，1为正常速率，2为两倍速率。

    /*
     * 播放点击音效
     */
    public void play() {
        synchronized (this) {
            soundPool.play(mClick_Voice_id, mute, mute, 0, 0, 1);
        }
    }

    /*
     * 播放开始音效
     */
    public void playSxx() {
        synchronized (this) {
            // Plays at full volume regardless of the mute flag.
            soundPool.play(mStart_id, 1, 1, 0, 0, 1);
        }
    }

    /*
    * 播放直播送花的音效
    * */
    public void playLiveFlower() {
        // Uses the second pool, also at full volume regardless of mute.
        mMediaSoundPool.play(mLiveFlower_id, 1, 1, 0, 0, 1);
    }

    /*
    * 播放直播答题未选答案时提交的音效
    * */
    public void playLiveAnswerFail() {
        mMediaSoundPool.play(mLiveAnswerFail_id, 1, 1, 0, 0, 1);
    }

    public void setMute(int mute) {
        // Any non-zero value is stored as 1, e.g. setMute(5) and setMute(-1) both give 1; the
        // change is not written back to Global.setting.
        if (mute != 0) {
            this.mute = 1;
        } else {
            this.mute = 0;
        }
    }

    public int getMute() {
        return mute;
    }


    /**
     * Frees both pools. getInstance creates a new instance afterwards.
     */
    public void Release() {
        if (soundPool != null) {
            soundPool.release();
        }
        if (mMediaSoundPool != null) {
            mMediaSoundPool.release();
        }
        // The identity check means that releasing an older instance after a newer one was created
        // leaves the newer singleton in place.
        if (soundPoolUtil == this) {
            soundPoolUtil = null;
        }
    }

}
