/*
 * Drives one playback engine (an iSafePlayer built as SafeTXVodPlayer or SafeIjkPlayer, chosen by
 * the static isTXVodPlayer flag) for one iPlayItem at a time. play() either resumes the current
 * item through startAudio or rebuilds the engine through initAudio. initAudio's prepared listener
 * then applies the speed, mute and seek requests stored while the engine was not ready. State is
 * kept as currentStatus (what the engine is doing) against targetStatus (what callers asked for),
 * and start() acts only when the engine is prepared and the target is Playing. During playback a
 * HandlerTimer and an AlarmTimer push positions to the item through onUpdateStatus, and
 * stopUpdateStatus tears them down.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.audioplayer;

import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.HandlerTimer;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.timer.AlarmTimer;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.ePlayerStatus;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.KidsUtils;

public class AudioSharePlayer implements iAudioSharePlayer {

    static final String TAG = KidsUtils.makeLogTag(AudioSharePlayer.class);

    /**
     * Static, so it picks the engine type for every later initAudio call on every instance.
     */
    public static boolean isTXVodPlayer = true;

    /**
     * Sentinel meaning no seek is waiting for preparation.
     */
    private static final int STATE_IDLE = -1;


    private iSafePlayer mPlayer;

    private Context context;

    private iPlayerStatusListener mPlayerStatusListener;

    /**
     * Set to the requested time when a seek starts while not Playing, and set to -1 while Playing.
     * onSeekCompleteImp compares against it and clears it when it matches.
     */
    private int mSeekTarget = -1;
    /**
     * Position to seek to once onPrepared fires. play() sets it from timeToStart, seekTo sets it
     * when the engine is not ready, and any seek on a prepared engine resets it.
     */
    private int mSeekWhenPrepared = STATE_IDLE;

    private iPlayItem currentPlayItem;    //当前播放的iPlayItem

    /**
     * True for the duration of play(), so completion and timer callbacks ignore events from an
     * engine being replaced; read and written only under the instance lock.
     */
    private boolean itemChanging = false;
    private volatile boolean isPrepared = false; //念课和念书播放时初次播放，播放器准备完成置为true，其余时间置为false

    /**
     * Set only by a natural completion, and cleared by startAudio and stop().
     */
    private boolean isComplete = false;
    /**
     * Deferred mute and unmute requests, kept mutually exclusive by mute() and unMute() and
     * applied in onPrepared.
     */
    private boolean mMuteWhenPrepared;
    private boolean mUnMuteWhenPrepared;
    /**
     * True only while setSpeed changes the engine speed, so completion and timer reports are
     * skipped during that call.
     */
    private boolean isUserStop = false;
    /**
     * Captured in onPrepared; until then duration() returns the previous item's value or 0.
     */
    private int mDuration = 0;

    public AudioSharePlayer(Context context) {
        this.context = context;
    }

    public void setCurrentPlayItem(iPlayItem item) {
        this.currentPlayItem = item;
    }

    public void setPlayerStatusListener(iPlayerStatusListener PlayerStatusListener) {
        this.mPlayerStatusListener = PlayerStatusListener;
    }

    public void initAudio(iPlayItem path) {
        Log.v(TAG, "initAudio path= " + path.audioPath());
        try {
            // The old engine is stopped and released before replacement, and currentStatus is set
            // to Stop so a later start() calls the new engine's start again.
            if (mPlayer != null) {
                currentStatus = ePlayerStatus.Stop;
                mPlayer.stop();
                mPlayer.release();
                mPlayer = null;
            }
            // Clearing the prepared flag makes seekTo, mute, unMute and pauseAudio store their
            // requests instead of touching the new engine.
            setPreparedStatus(false);

            if (isTXVodPlayer) {
                // On decode failure the engine is rebuilt for the same item by calling initAudio
                // again, which releases the failed engine first.
                mPlayer = SafeTXVodPlayer.create(context, path.audioPath(), new SafeTXVodPlayer.DecoedFailCallBack() {
                    @Override
                    public void changePlayer() {
                        initAudio(path);
                    }
                });
            } else {
                mPlayer = SafeIjkPlayer.create(path.audioPath());
            }


            mPlayer.setOnCompletionListener(new iSafePlayer.OnCompletionListener() {
                @Override
                public void onCompletion(iSafePlayer player) {
                    // Completion is reported only for a real end of playback: not while an item is
                    // changing, not during a speed change, and only if the engine was Playing.
                    if (!getItemChanging()) {
                        if (currentPlayItem != null && currentStatus == ePlayerStatus.Playing && !isUserStop) {
                            currentStatus = ePlayerStatus.Stop;
                            targetStatus = ePlayerStatus.Stop;
                            isComplete = true;
                            // Reports mDuration as the position so the item sees itself at its
                            // end.
                            currentPlayItem.onUpdateStatus(mDuration, ePlayerStatus.Stop, currentPlayItem);
                            currentPlayItem.onFinishPlayItem();
                            Log.i(TAG, "--onCompletion--" + mDuration);
                        }
                    }
                }
            });

            mPlayer.setOnPreparedListener(new iSafePlayer.OnPreparedListener() {
                @Override
                public void onPrepared(iSafePlayer player) {
                    Log.i(TAG, "--onPrepared--");
                    mDuration = mPlayer.getDuration();
                    // Rebinds currentPlayItem to the item this engine was built for, so the steps
                    // below act on it.
                    currentPlayItem = path;
                    if (mPlayerStatusListener != null) {
                        mPlayerStatusListener.onPrepared(player);
                    }
                    startUpdateStatus();
                    setPreparedStatus(true);
                    // Copied before any call because a seek on the now-prepared engine resets
                    // mSeekWhenPrepared.
                    int seekToPosition = mSeekWhenPrepared;  //记录下mSeekWhenPrepared
                    if (mPlayer != null) {
                        if (mPlayer.getSpeed() != currentPlayItem.getSpeed()) {// 设置播放器预加载的时候的速度
                            AudioSharePlayer.this.setSpeed(currentPlayItem.getSpeed(), currentPlayItem.audioPath());
                        }
                        if (mMuteWhenPrepared) {
                            AudioSharePlayer.this.mute();
                        } else if (mUnMuteWhenPrepared) {
                            AudioSharePlayer.this.unMute();
                        }

                        // Example: play() on a fresh engine with timeToStart 5000 stores 5000, so
                        // it seeks to 5000 here and starts in the callback. With -1 it starts at
                        // once. With 0 it seeks to 0, and if the position is already within 100 ms
                        // of 0 it just starts.
                        if (seekToPosition != STATE_IDLE) {
                            AudioSharePlayer.this.seekTo(seekToPosition, new iAsyncCallListener() {
                                @Override
                                public void onFinish(boolean success) {
                                    AudioSharePlayer.this.start();
                                    currentPlayItem.onUpdateStatus(mPlayer.getCurrentPosition(), currentStatus, currentPlayItem);
                                }
                            });
                        } else {
                            AudioSharePlayer.this.start();
                            currentPlayItem.onUpdateStatus(mPlayer.getCurrentPosition(), currentStatus, currentPlayItem);
                        }
                    }
                }
            });

            mPlayer.setOnErrorListener(new iSafePlayer.OnErrorListener() {
                @Override
                public boolean onError(iSafePlayer player, int frameworkErr, int implErr) {
                    // Errors are reported to path, the item this engine was created for, even if
                    // currentPlayItem has since changed.
                    currentStatus = ePlayerStatus.Stop;
                    targetStatus = ePlayerStatus.Stop;
                    path.onUpdateStatus(mDuration, ePlayerStatus.Stop, path);
                    path.onFinishPlayItem();
                    path.onError(frameworkErr, implErr);
                    return false;// 告诉player执行自己的异常处理逻辑
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // an error is swallowed once the player turned out to be empty
            if (checkPlayerIsEmpty()) {
                return;
            }
        }
    }


    public void setPreparedStatus(boolean isPrepared) {
        this.isPrepared = isPrepared;
    }

    /**
     * 启动口语或者念课播放
     */
    private void startAudio(iPlayItem path) {
        // Resumes the current item on its existing engine. It applies the item's speed, then seeks
        // or starts.
        currentPlayItem = path;
        isComplete = false;
        if (mPlayer != null) {
            setSpeed(currentPlayItem.getSpeed(), currentPlayItem.audioPath());
            // Seeks only when more than 100 ms away from timeToStart. For example, a position of
            // 4950 with a target of 5000 differs by 50, so start() runs directly. The seek path
            // also ends in start().
            if (Math.abs(mPlayer.getCurrentPosition() - currentPlayItem.timeToStart()) > 100) {
                seekTo(currentPlayItem.timeToStart(), null);
            } else {
                start();
            }
        }
    }


    public void start() {
        // After pauseAudio sets the target to Pause, this does nothing until play() sets the
        // target back to Playing.
        if (isInPlaybackState() && targetStatus == ePlayerStatus.Playing) {
            if (currentStatus != targetStatus) {
                mPlayer.start();
                currentStatus = ePlayerStatus.Playing;
                startUpdateStatus();
            }
        }
    }

    private boolean isInPlaybackState() {
        return (mPlayer != null && isPrepared);
    }

    /**
     * 停止口语或者念课播放
     */
    private void stopAudio() {
        // The engine is only paused, so it stays prepared and a later play() of the same item can
        // resume it through startAudio. currentStatus ends as Stop while targetStatus is left at
        // Pause.
        if (mPlayer != null) {
            pauseAudio();
        }
        currentStatus = ePlayerStatus.Stop;
        stopUpdateStatus();
    }

    /**
     * Seeks a prepared engine and resumes or reports through onSeekCompleteImp. An unprepared
     * engine instead has the time stored for onPrepared.
     */
    private void seekTo(final int time, final iAsyncCallListener listener) {
        if (isInPlaybackState()) {
            if (currentStatus == ePlayerStatus.Playing) {
                mSeekTarget = -1;
            } else {
                mSeekTarget = time;
            }

            Log.v(TAG, String.format("seekTo %d, time： %d", mSeekTarget, time));
            mSeekWhenPrepared = STATE_IDLE;
            // Jumps of 100 ms or less are skipped and treated as already done.
            if (Math.abs(mPlayer.getCurrentPosition() - time) > 100) {

                mPlayer.seekTo(time);
                // A playing engine, or a paused one that has started, reports seek completion
                // through its listener. Otherwise completion is handled right away.
                if (mPlayer.isPlaying()) {
                    mPlayer.setOnSeekCompleteListener(new iSafePlayer.OnSeekCompleteListener() {
                        @Override
                        public void onSeekComplete(iSafePlayer iSafePlayer) {
                            onSeekCompleteImp(time, listener);
                        }
                    });
                } else {
                    if (currentStatus == ePlayerStatus.Pause && mPlayer.isStarted()) {
                        mPlayer.setOnSeekCompleteListener(new iSafePlayer.OnSeekCompleteListener() {
                            @Override
                            public void onSeekComplete(iSafePlayer iSafePlayer) {
                                onSeekCompleteImp(time, listener);
                            }
                        });
                    } else {
                        onSeekCompleteImp(time, listener);
                    }
                }
            } else {
                mSeekWhenPrepared = -1;
                mSeekTarget = -1;
                start();
                if (currentPlayItem != null)
                    currentPlayItem.onUpdateStatus(mPlayer.getCurrentPosition(), currentStatus, currentPlayItem);
                if (listener != null)
                    listener.onFinish(true);
            }
        } else {
            // The listener is told success immediately although the seek only happens after
            // preparation.
            mSeekWhenPrepared = time;
            mSeekTarget = -1;
            if (listener != null)
                listener.onFinish(true);
        }
    }

    private void onSeekCompleteImp(int time, iAsyncCallListener listener) {
        // Clears mSeekTarget only if it still holds this seek's time, so a later seek's target is
        // not cleared by an earlier one's completion.
        if (mSeekTarget == time) {
            mSeekTarget = -1;
        }
        // start() resumes only when the target is Playing, so a seek made while paused stays
        // paused.
        start();
        if (currentPlayItem != null)
            currentPlayItem.onUpdateStatus(mPlayer.getCurrentPosition(), currentStatus, currentPlayItem);
        if (listener != null)
            listener.onFinish(true);
    }

    private void pauseAudio() {
        if (isInPlaybackState()) {
            currentStatus = ePlayerStatus.Pause;
            targetStatus = ePlayerStatus.Pause;
            mPlayer.pause();
        } else {
            // Recording Pause as the target makes the start() in onPrepared do nothing, so a pause
            // before preparation holds.
            targetStatus = ePlayerStatus.Pause;
        }
    }

    @Override
    public boolean isStopping() {
        // The null check guards against the field being read before its initializer runs, since it
        // is declared below.
        return currentStatus != null && currentStatus == ePlayerStatus.Stop;
    }

    @Override
    public boolean isPausing() {
        return currentStatus != null && currentStatus == ePlayerStatus.Pause;
    }

    public boolean checkPlayerIsEmpty(){
        if(mPlayer == null){
            setItemChanging(false);
            stopAudio();
            return true;
        }
        return false;
    }

    private HandlerTimer mHandlerTimer;

    /**
     * The HandlerTimer is dropped, while the AlarmTimer is cancelled and unsubscribed but its
     * reference is kept.
     */
    void stopUpdateStatus() {
        if(mHandlerTimer != null) {
            mHandlerTimer.cancel();
            mHandlerTimer = null;
        }
        if(mAlarmTimer != null){
            mAlarmTimer.cancel();
            if(runnable != null && mAlarmTimer.getObservable() != null){
                mAlarmTimer.getObservable().removeObserver(runnable);
            }
        }
    }

    private AlarmTimer mAlarmTimer;
    /**
     * Kept in a field so the same instance can be removed from each AlarmTimer's observable. Its
     * guards match the HandlerTimer task.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (!getItemChanging()) {
                if (currentPlayItem != null && currentStatus != ePlayerStatus.Stop && !isUserStop) {

                    int cp = mPlayer.getCurrentPosition();
                    Log.i(TAG, "mAlarmTimer--currentStatus--" + currentStatus.toString()
                            + "==totalTime--" + duration() + "==currentPosition==" + cp
                            + "--updateStatusInterval--" + currentPlayItem.updateStatusInterval());
                    currentPlayItem.onUpdateStatus(cp, currentStatus, currentPlayItem);
                }
            }
        }
    };

    void startUpdateStatus() {
        // With a positive interval, it schedules a HandlerTimer task after that interval and
        // subscribes a fresh AlarmTimer to runnable. With zero or less, it sends one immediate
        // position update.
        if (currentPlayItem != null) {
            if (currentPlayItem.updateStatusInterval() > 0) {
                if (mHandlerTimer != null) {
                    mHandlerTimer.cancel();
                }
                mHandlerTimer = new HandlerTimer();
                mHandlerTimer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!getItemChanging()) {
                            if (currentPlayItem != null && currentStatus != ePlayerStatus.Stop && !isUserStop) {
                                int cp = mPlayer.getCurrentPosition();
                                Log.i(TAG, "mHandlerTimer --currentStatus--" + currentStatus.toString()
                                        + "==totalTime--" + duration() + "==currentPosition==" + cp
                                        + "--updateStatusInterval--" + currentPlayItem.updateStatusInterval());
                                currentPlayItem.onUpdateStatus(cp, currentStatus, currentPlayItem);
                            }
                        }
                    }
                }, currentPlayItem.updateStatusInterval());

                // The previous alarm timer is cancelled and unsubscribed first, so only one timer
                // feeds runnable.
                if(mAlarmTimer != null) {
                    mAlarmTimer.cancel();
                    if(runnable != null && mAlarmTimer.getObservable() != null){
                        mAlarmTimer.getObservable().removeObserver(runnable);
                    }
                }
                mAlarmTimer = new AlarmTimer();
                mAlarmTimer.start(context);
                mAlarmTimer.getObservable().addObserver(runnable);

            } else {
                currentPlayItem.onUpdateStatus(mPlayer.getCurrentPosition(), currentStatus, currentPlayItem);
            }
        }
    }


    /**
     * Volatile because engine callbacks and timer tasks read these alongside caller threads.
     */
    private volatile ePlayerStatus currentStatus = ePlayerStatus.Stop;
    private volatile ePlayerStatus targetStatus = ePlayerStatus.Stop;


    @Override
    public boolean isComplete() {
        return isComplete;
    }

    public void setItemChanging(boolean itemChanging) {
        // Synchronizing on the instance makes every read and write of itemChanging go through this
        // lock.
        synchronized (AudioSharePlayer.this) {
            this.itemChanging = itemChanging;
        }
    }

    boolean getItemChanging() {
        synchronized (AudioSharePlayer.this) {
            return this.itemChanging;
        }
    }

    @Override
    public void release() {
        // Drops the item and listener and stops the timers but leaves the engine running. stop()
        // is what releases the engine.
        currentPlayItem = null;
        mPlayerStatusListener = null;
        stopUpdateStatus();
    }

    @Override
    public boolean isSimplePlayer(iPlayItem item) {
        // Compares by identity, not equality.
        return (currentPlayItem == item);
    }

    @Override
    public void play(iPlayItem item) {
        Log.v(TAG, String.format("play : %s, at time: %d", item.audioPath(), item.timeToStart()));
        setItemChanging(true);  //在没有任何操作后setItemChanging置为false
        try {
            // The outgoing item is told its current position as Paused and that another player
            // took over.
            if (currentPlayItem != null && item != currentPlayItem) {
                if (mPlayer != null) {
                    currentPlayItem.onUpdateStatus(mPlayer.getCurrentPosition(), ePlayerStatus.Pause, currentPlayItem);
                    currentPlayItem.onPauseByOtherPlayer();
                }
            }
            targetStatus = ePlayerStatus.Playing;
            // An existing engine is reused only for the identical item. Otherwise the start time
            // is stored and a new engine is built.
            if (mPlayer != null && currentPlayItem == item) {
                startAudio(item);
            } else {
                if (item != null)
                    mSeekWhenPrepared = item.timeToStart();
                initAudio(item);
            }
        } finally {
            // Runs after initAudio returns, so callbacks arriving later are no longer suppressed.
            setItemChanging(false);
        }
    }

    @Override
    public void resetSeekWhenPrepared() {
        mSeekWhenPrepared = -1;
    }

    @Override
    public void pause(iPlayItem item) {
        // Calls for items other than the current one are ignored. The same holds for stop(item).
        if (currentPlayItem != null && currentPlayItem == item) {
            pauseAudio();
        }
    }

    @Override
    public void stop(iPlayItem item) {
        if (currentPlayItem != null && currentPlayItem == item) {
            stopAudio();
        }
    }

    @Override
    public void seek(iPlayItem item) {
        // Both overloads seek to the item's timeToStart regardless of which item is current.
        seekTo(item.timeToStart(), null);
    }

    @Override
    public void seek(iPlayItem item, iAsyncCallListener listener) {
        seekTo(item.timeToStart(), listener);
    }

    @Override
    public void seekTo(int time) {
        // Goes straight to the engine without the prepared check, status updates or seek
        // bookkeeping of the private seekTo.
        mPlayer.seekTo(time);
    }

    @Override
    public void stop() {
        // Full reset: it clears deferred requests and flags and notifies the current item, then
        // sends message 193 through the global handler and releases the engine. currentPlayItem is
        // kept, so a later play() of it rebuilds the engine because mPlayer is null.
        isComplete = false;
        isPrepared = false;
        mSeekTarget = -1;
        mMuteWhenPrepared = false;
        mUnMuteWhenPrepared = false;
        currentStatus = ePlayerStatus.Stop;
        if(currentPlayItem != null) {
            currentPlayItem.onPauseByOtherPlayer();
            currentPlayItem.stopAudioService();
        }
        Global.var.messageHandler.sendMessage(193);
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
        stopUpdateStatus();
    }

    @Override
    public void mute() {
        // Mutes immediately when prepared; otherwise it records the request and cancels any
        // pending unmute.
        if (isInPlaybackState()) {
            mPlayer.setVolume(0f, 0f);
            mMuteWhenPrepared = false;
        } else {
            mMuteWhenPrepared = true;
            mUnMuteWhenPrepared = false;
        }
    }

    @Override
    public void unMute() {
        // Scales the engine volume to the music stream ratio. For example, a current volume of 5
        // with a maximum of 15 gives 0.333. A silent stream gives 0.1, and with no AudioManager
        // the volume is set to full.
        if (isInPlaybackState()) {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                int curr = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                if (curr == 0) {
                    mPlayer.setVolume(0.1f, 0.1f);
                } else {
                    float valume = curr * 1.0f / max;
                    mPlayer.setVolume(valume, valume);
                }
            } else {
                mPlayer.setVolume(1.0f, 1.0f);
                mUnMuteWhenPrepared = false;
            }
        } else {
            mUnMuteWhenPrepared = true;
            mMuteWhenPrepared = false;
        }
    }

    @Override
    public int duration() {
        // Returns the value captured at preparation, not a live engine query.
        return mDuration;
    }

    @Override
    public int getCurrentPosition() {
        // Dereferences the engine directly, so it requires an engine to exist.
        return mPlayer.getCurrentPosition();
    }

    @Override
    public void setSpeed(float speed, String url) {
        // Applies only to a prepared engine. isUserStop is raised around the change so completion
        // and timer reports are skipped meanwhile.
        if (isInPlaybackState()) {
            isUserStop = true;
            if (mPlayer.getSpeed() != speed) {
                mPlayer.setSpeed(speed, url);
            }
            isUserStop = false;
        }
    }
}
