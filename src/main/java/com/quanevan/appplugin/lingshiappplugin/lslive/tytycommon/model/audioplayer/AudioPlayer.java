/*
 * Wraps one audio item's path, start time, speed, mute flag and status, and hands the actual
 * playback to a shared player captured from Global. Each command such as play, pause, stop or seek
 * first updates the local state, notifies the optional callback, and then forwards to the shared
 * player with this object as the item. The shared player reports back through the iPlayItem
 * methods, which relay to the listener. Position reports are dropped while a seek or playAtTime is
 * writing currentTime, and also while setUpdateStatus(false) is in effect.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.audioplayer;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.ePlayerStatus;

public class AudioPlayer implements iAudioPlayer, iPlayItem {

    private String audioPath ;
    private iPlayerStatusListener listener ;
    private iPlayerStatusCallback callback ;
    private ePlayerStatus status = ePlayerStatus.Stop ;

    private int currentTime ;
    private int updateInterval ;
    private float currentSpeed = 1.0f;

    private boolean mIsMute = false ;

    /**
     * Read once when the instance is created, so a later change to Global.audioSharePlayer does
     * not reach this object.
     */
    public iAudioSharePlayer audioSharePlayer = Global.audioSharePlayer;

    public AudioPlayer(){}

    public AudioPlayer(String audioPath, iPlayerStatusListener listener, int updateInterval) {
        this.currentSpeed = 1.0f;
        setAudioPath(audioPath , listener , updateInterval);

    }

    public AudioPlayer(String audioPath, iPlayerStatusListener listener, int updateInterval, float speed) {
        this.currentSpeed = 1.0f;
        setAudioPath(audioPath , listener , updateInterval);
        // Speed is set after setAudioPath, replacing the 1.0 default set above.
        currentSpeed = speed;
    }

    public void setAudioPath(String audioPath, iPlayerStatusListener listener, int updateInterval) {
        this.listener = listener ;
        this.audioPath = audioPath;
        this.updateInterval = updateInterval;
        // The listener is also registered on the shared player, but only when that player is the
        // concrete AudioSharePlayer.
        if(audioSharePlayer instanceof AudioSharePlayer){
        ((AudioSharePlayer) audioSharePlayer).setPlayerStatusListener(listener);
        }
    }

    /**
     * Changes only the path; the listener and update interval stay as they were.
     */
    public void reSetAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }
    @Override
    public void setPlayerStatusCallback(iPlayerStatusCallback callback) {
        this.callback = callback ;
    }
    /**
     * True while this object is writing currentTime, so onUpdateStatus cannot overwrite the
     * requested position with a report from the shared player.
     */
    private boolean updatingTime = false ;
    private void setUpdatingTime(boolean value){
        synchronized (this){ updatingTime = value; }
    }


    /**
     * Second gate on onUpdateStatus; while false, every status report is ignored.
     */
    private boolean mCanUpdateStatus = true;

    public void setUpdateStatus(boolean update) {
        mCanUpdateStatus = update;
    }

    private boolean isUpdatingTime(){
        synchronized (this){ return updatingTime; }
    }

    @Override
    public void play() {
        // Status changes before the callback runs, so getStatus already returns Playing inside
        // onPlayerStart.
        status = ePlayerStatus.Playing ;
        if(callback!=null) {
            callback.onPlayerStart() ;
        }
        if(audioSharePlayer!=null) {
            audioSharePlayer.play(this);
            // This item's own mute flag is applied again after every play, because the player
            // behind it is shared.
            if (mIsMute) {
                audioSharePlayer.mute();
            }else{
                audioSharePlayer.unMute();
            }
        }
    }

    @Override
    public void pause() {
        status = ePlayerStatus.Pause ;
        if(callback!=null) {
            callback.onPlayerPause() ;
        }
        if(audioSharePlayer!=null) {
            audioSharePlayer.pause(this);
        }
    }

    @Override
    public void stop() {
        status = ePlayerStatus.Stop ;
        if(callback != null) {
            callback.onPlayerStop() ;
        }
        if(audioSharePlayer!=null) {
            audioSharePlayer.stop(this);
        }
    }

    @Override
    public void playAtTime(int milliseconds) {
        // The shared player takes the start position from timeToStart(), which returns
        // currentTime. For example, playAtTime(5000) starts at 5000 ms. The finally block clears
        // the flag even if play throws.
        setUpdatingTime(true);
        try {
            currentTime = milliseconds;
            play();
        } finally {
            setUpdatingTime(false) ;
        }
    }

    @Override
    public int getCurrentTime() {
        return currentTime;
    }

    @Override
    public void mute() {
        mIsMute = true;
        if(audioSharePlayer!=null){
            audioSharePlayer.mute();
        }
    }

    @Override
    public void unMute() {
        mIsMute = false;
        if(audioSharePlayer!=null){
            audioSharePlayer.unMute();
        }
    }

    public void initialization(){
        if(audioSharePlayer instanceof AudioSharePlayer){
            ((AudioSharePlayer) audioSharePlayer).setCurrentPlayItem(null);
        }
    }

    // MARK: - iPlayItem

    @Override
    public String audioPath() {
        return audioPath;
    }

    @Override
    public int timeToStart() {
        return currentTime ;
    }
    @Override
    public void seek(int milliseconds) {
        setUpdatingTime(true);
        // The shared player reads the target position back through timeToStart().
        currentTime = milliseconds;
        if(audioSharePlayer!=null) {
            audioSharePlayer.seek(this);
        }
        setUpdatingTime(false);
    }
    @Override
    public void seek(int milliseconds, iAsyncCallListener listener1) {
        setUpdatingTime(true);
        currentTime = milliseconds;
        if(audioSharePlayer!=null)
            audioSharePlayer.seek(this, listener1);
        setUpdatingTime(false);
    }

    @Override
    public int updateStatusInterval() {
        return updateInterval;
    }

    @Override
    public float getSpeed() {
        return currentSpeed;
    }

    @Override
    public void onUpdateStatus(int time, ePlayerStatus status, iPlayItem playItem) {
        // Both gates must be open for a report to change currentTime and status.
        if(!isUpdatingTime() && mCanUpdateStatus) {
            currentTime = time;
            this.status = status;
            if(listener != null) {
                listener.onUpdateStatus(time, status, playItem);
            }
        }
    }

    @Override
    public String onFinishPlayItem() {
        if(callback!=null) {
            callback.onPlayerStop();
        }
        if(listener!=null) {
            // The listener may name the next path. A non-null value becomes this item's path and
            // is returned; null leaves the path unchanged.
            String itemPath = listener.onFinishPlayItem();
            if (itemPath != null) {
                audioPath = itemPath;
            }
            return itemPath;
        }
        // Status becomes Stop here only when there is no listener.
        status = ePlayerStatus.Stop ;
        return null ;
    }

    @Override
    public void onPauseByOtherPlayer() {
        if(callback!=null){
            callback.onPlayerStop();
        }
        if(listener!=null) {
            // The listener first gets a Stop update with a null item, and only then
            // onPauseByOtherPlayer. Status changes only when a listener is set.
            listener.onUpdateStatus(currentTime, ePlayerStatus.Stop, null);
            status = ePlayerStatus.Stop;
            listener.onPauseByOtherPlayer();
        }
    }

    @Override
    public void stopAudioService() {
        if(listener!=null) {
            listener.stopAudioService();
        }
    }

    @Override
    public ePlayerStatus getStatus() {
        return status;
    }

    @Override
    public int getDuration() {
        if(audioSharePlayer!=null) {
            return audioSharePlayer.duration();
        }
        // Without a shared player the duration is reported as 0.
        return 0;
    }


    @Override
    public void setSpeed(float value, String tempo) {
        currentSpeed = value;
        audioSharePlayer.setSpeed(value, tempo);
    }

    @Override
    public boolean isComplete() {
        return audioSharePlayer.isComplete() ;
    }

    public boolean isSimplePlayer() {
        return audioSharePlayer.isSimplePlayer(this);
    }

    @Override
    public void release() {
        // stop() runs first so the callback and the shared player are notified while the listener
        // is still set.
        stop();
        listener = null ;
        audioSharePlayer.release();
    }

    @Override
    public void onPrepared(iSafePlayer player) {
        if(listener!=null) {
            listener.onPrepared(player) ;
        }
    }

    public void resetSeekWhenPrepared() {
        if(audioSharePlayer instanceof AudioSharePlayer) {
            // The reset goes through the interface method, but only when the player is an
            // AudioSharePlayer.
            audioSharePlayer.resetSeekWhenPrepared();
        }
    }


    public int getCurrentPosition(){
        // Asks the shared player for its live position, whereas getCurrentTime returns the cached
        // value.
        int currentPosion = 0;
        if(audioSharePlayer!=null) {
            currentPosion = audioSharePlayer.getCurrentPosition();
        }
        return currentPosion;
    }

    @Override
    public void onError(int what, int extra) {
        if(listener!=null) {
            listener.onError(what, extra);
        }
    }

    public void setTimeToStart(int timeToStart) {
        // Changes only the cached start time, without setting the flag or calling the shared
        // player; it applies at the next play or seek.
        currentTime = timeToStart;
    }
}
