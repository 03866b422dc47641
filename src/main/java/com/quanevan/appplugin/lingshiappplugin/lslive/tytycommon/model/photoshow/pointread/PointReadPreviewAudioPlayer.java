/*
 * Plays point-read items as slices of one audio file. Each item's start and end are scaled by 1000
 * into player positions; the player seeks to the start, plays, and pauses itself just before the
 * end. seekAndPlayToItem sets the current page, item and slice bounds. The AudioPlayer then
 * reports positions to onUpdateStatus, and updateStatus pauses once the position comes within
 * kPagingAHeadTimeMS of the slice end. State changes go to an iPhotoShowAudioPlayerListener and
 * are mirrored onto registered iSwitch objects. Many iPointReadPlayer methods for continuous page
 * playback have empty bodies or return 0 or false here.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.photoshow.pointread;

import android.text.TextUtils;
import android.widget.CheckBox;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.iswitch.iSwitch;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SPagePointRead;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SPointReadItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.audioplayer.AudioPlayer;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.audioplayer.iPlayItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.audioplayer.iPlayerMultiStatusListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.audioplayer.iPlayerStatusListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.ePlayerStatus;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.fakelistener.FakePhotoShowAudioPlayerListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.photoshow.ePhotoShowPlayMode;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.photoshow.iPhotoShowAudioPlayerListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.KidsUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PointReadPreviewAudioPlayer implements iPointReadPlayer, iPlayerStatusListener {

    static final String TAG = KidsUtils.makeLogTag(PointReadPreviewAudioPlayer.class);
    /**
     * Passed to AudioPlayer and also used by isPageItemAudioValid as the shortest slice counted as
     * playable.
     */
    static final int kMinimumAudioLength = 100;
    static final int kPagingAHeadTimeMS = 80;
    private AudioPlayer player;

    private int mCurPageIndex = 0;
    private int mCurItemIndex = 0;

    /**
     * Wall-clock time of the first pause since the last play or seek. While nonzero,
     * onUpdateStatus drops every callback, so no end check runs until play or a seek clears it.
     */
    private long pauseStart = 0;

    private List<iSwitch> mStatusSwitchList = new ArrayList<>();
    private iSwitch statusSwitch;

    private boolean mEnableSwitch = true;

    /**
     * Lets onFinishPlayItem fire onAudioFinishAll once per run; play and pause(true) clear it.
     */
    private boolean mPlayFinished = false;

    private List<SPagePointRead> mPointReads;
    /**
     * Slice bounds of the current item, reset to 0 when seekAndPlayToItem finds no item.
     */
    private int mCurPlayStartMs = 0;
    private int mCurPlayEndMs = 0;
    private iPhotoShowAudioPlayerListener photoShowAudioPlayerListener;

    public boolean mIsNeedAgain = true;

    public PointReadPreviewAudioPlayer(String audioPath, List<SPagePointRead> pointReads) {
        mPointReads = pointReads;
        // Registers this object as the player's status listener, so onUpdateStatus and
        // onFinishPlayItem are driven by the player.
        player = new AudioPlayer(audioPath, this, kMinimumAudioLength);
        playerChanging = false;
    }

    @Override
    public void playPageItem(int index, int itemIndex) {
        if (getPointReadItem(index, itemIndex) != null) {
            seekAndPlayToItem(index, itemIndex, true);
        }
    }

    @Override
    public boolean isPageItemAudioValid(int index, int itemIndex) {
        SPointReadItem item = getPointReadItem(index, itemIndex);
        // Example: start 1.00 and end 1.05 give 50, which is not above 100, so the item counts as
        // invalid.
        if (item != null && (item.end - item.start) * 1000f > kMinimumAudioLength) {
            return true;
        }
        return false;
    }

    public SPointReadItem getPointReadItem(int index, int itemIndex) {
        // A negative index, a missing list or an index past the end yields null instead of
        // throwing; callers treat null as no such item.
        if (index < 0 || itemIndex < 0 || mPointReads == null || index >= mPointReads.size())
            return null;
        SPagePointRead pr = mPointReads.get(index);
        if (pr.getItems() == null || itemIndex >= pr.getItems().size()) return null;
        return pr.getItems().get(itemIndex);
    }

    @Override
    public boolean isPageAudioValid(int index) {
        // A page is valid only when it has at least one item and the player has a non-empty audio
        // path.
        if (mPointReads == null || index >= mPointReads.size()) {
            return false;
        }
        SPagePointRead pageInfo = mPointReads.get(index);
        if (pageInfo == null || pageInfo.getItems() == null || pageInfo.getItems().size() == 0) {
            return false;
        }
        if (player != null) {
            String path = player.audioPath();
            if (!TextUtils.isEmpty(path)) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean hasAudio() {
        return true;
    }

    @Override
    public void setStatusSwitch(iSwitch statusSwitch) {
        this.statusSwitch = statusSwitch;
    }

    @Override
    public void addStatusSwitch(iSwitch statusSwitch) {
        if (!mStatusSwitchList.contains(statusSwitch))
            mStatusSwitchList.add(statusSwitch);
    }

    @Override
    public boolean isPlaying() {
        return player.getStatus() == ePlayerStatus.Playing;
    }


    @Override
    public void playAtTime() {

    }

    /**
     * Read and written under this object's monitor; while true, onUpdateStatus ignores callbacks.
     */
    private boolean playerChanging;

    public void setPlayerChanging(boolean changing) {
        synchronized (this) {
            playerChanging = changing;
        }
    }

    public boolean isPlayerChanging() {
        synchronized (this) {
            return playerChanging;
        }
    }

    @Override
    public void setPhotoShowAudioPlayerListener(iPhotoShowAudioPlayerListener listener) {
        // Null is replaced by a fake listener so the rest of the class can call the listener
        // without null checks.
        if (listener == null) {
            photoShowAudioPlayerListener = new FakePhotoShowAudioPlayerListener();
        } else {
            photoShowAudioPlayerListener = listener;
        }
    }

    @Override
    public void changeMode(ePhotoShowPlayMode photoShowPlayMode) {

    }

    @Override
    public void onUpdateStatus(int time, ePlayerStatus status, iPlayItem playItem) {
        // Callbacks during an index change or while paused are ignored. Exceptions from
        // updateStatus are printed and not passed back to the player.
        if (isPlayerChanging() || pauseStart > 0) return;
        try {
            updateStatus(time, status);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateStatus(int time, ePlayerStatus status) {

        if (!mPlayFinished && status != ePlayerStatus.Stop) {
            // Reported on every position callback with the page index, while item start and stop
            // events report the item index.
            photoShowAudioPlayerListener.onAudioPlayAtIndex(mCurPageIndex);
            // 提前kPagingAHeadTimeMS毫秒在当前点读条目的结尾暂停
            int time1 = mCurPlayEndMs;
            // Example: an item ending at 5200 pauses on a report of 5130, since 5130 + 80 = 5210
            // exceeds 5200. A report of 5100 gives 5180, and playback goes on.
            int time2 = (kPagingAHeadTimeMS + time);
            if (time1 < time2) {
                pause(false);
                mIsNeedAgain = true;
                photoShowAudioPlayerListener.onAudioStopAtIndex(mCurItemIndex);
                setStatusSwitch(false);
            }
        }
    }

    @Override
    public int getCurrentItemIndex() {
        return mCurItemIndex;
    }

    @Override
    public void setCurItemIndex(int index) {
        mCurItemIndex = index;
    }

    @Override
    public String onFinishPlayItem() {
        // Later end callbacks only turn the switches off again.
        if (!mPlayFinished) {
            photoShowAudioPlayerListener.onAudioFinishAll();
            mPlayFinished = true;
        }
        setStatusSwitch(false);
        return null;
    }

    @Override
    public void onPauseByOtherPlayer() {
        setStatusSwitch(false);
    }

    public boolean seekAndPlayToItem(int pageIndex, int itemIndex, boolean startPlay) {
        SPointReadItem pointReadItem = getPointReadItem(pageIndex, itemIndex);
        if (pointReadItem != null) {
            // 设置playerChanging, 更新索引, 关闭playerChanging, 然后seek并播放或暂停
            setPlayerChanging(true);

            mCurPageIndex = pageIndex;
            mCurItemIndex = itemIndex;

            // Clearing the pause time lets position callbacks through again, so the end check
            // works for the new item.
            pauseStart = 0;

            setPlayerChanging(false);

            mCurPlayStartMs = (int) (pointReadItem.start * 1000f);
            mCurPlayEndMs = (int) (pointReadItem.end * 1000f);

            // Seeks before play or pause, so both start from the item's beginning; pause(false)
            // leaves that position in place.
            player.seek(mCurPlayStartMs);

            if (startPlay) {
                play();
                photoShowAudioPlayerListener.onAudioStartAtIndex(mCurItemIndex);
            } else {
                pause(false);
            }
            return true;

        } else {
            // With no item, the bounds are zeroed and false is returned without touching the
            // player or the listener.
            mCurPlayStartMs = 0;
            mCurPlayEndMs = 0;
        }
        return false;
    }

    @Override
    public boolean seekToPage(int pageIndex) {
        // Keeps the current item index on the new page. If that page has fewer items, the seek
        // fails and returns false.
        return seekAndPlayToItem(pageIndex, mCurItemIndex, false);
    }

    @Override
    public boolean seekToPageItem(int pageIndex, int itemIndex) {
        return seekAndPlayToItem(pageIndex, itemIndex, false);
    }

    @Override
    public void playPage(int pageIndex) {
        seekAndPlayToItem(pageIndex, mCurItemIndex, true);
    }

    @Override
    public void play() {
        setPlayerChanging(true);

        pauseStart = 0;
        mPlayFinished = false;
        setPlayerChanging(false);


        player.play();
        setStatusSwitch(true);
    }

    @Override
    public void pause(boolean seek) {
        if (pauseStart == 0)
            pauseStart = new Date().getTime();
        if (seek) {
            // With seek true, the player rewinds to the current item's start and the finished flag
            // is cleared so a later finish is reported again.
            player.seek(mCurPlayStartMs);
            mPlayFinished = false;
        }
        player.pause();
        setStatusSwitch(false);
    }

    @Override
    public void stop() {
        photoShowAudioPlayerListener.onAudioStopAtIndex(mCurItemIndex);
        player.stop();
        setStatusSwitch(false);
    }

    @Override
    public void toggle() {
        // While playing this stops rather than pauses; otherwise play resumes from the player's
        // current position.
        if (isPlaying()) {
            stop();
        } else {
            play();
        }
    }


    @Override
    public void playInCurrentPageTime(int num) {
        //点读没有
    }

    @Override
    public void seekToInCurrentPageTime(int num) {
        //点读没有
    }

    @Override
    public void seekToTimeInCurrentPage(int num) {
        //点读没有
    }

    @Override
    public void seekTime(int num) {
//点读没有
    }

    @Override
    public void setOnlyPlayAudio(boolean flag) {
//点读没有
    }

    @Override
    public boolean isOnlyPlayAudio() {
//点读没有
        return false;
    }

    @Override
    public void setSpeed(float speed) {
//点读没有
    }

    @Override
    public boolean isAutoPlay() {
//点读没有
        return false;
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
//点读没有
    }

    @Override
    public void setCheckBtn(CheckBox checkBox) {
//点读没有
    }

    @Override
    public int getPhotoCount() {
//点读没有
        return 0;
    }

    @Override
    public int getPointReadRecordCount() {
//点读没有
        return 0;
    }


    /**
     * 把statusSwitch和mStatusSwitchList中的开关设为开或关，mEnableSwitch为false时不做改变
     *
     * @param on : true为开，false为关
     */
    public void setStatusSwitch(boolean on) {
        if (statusSwitch != null && mEnableSwitch)
            statusSwitch.setOn(on);
        for (iSwitch item : mStatusSwitchList) {
            if (item != null && mEnableSwitch) {
                item.setOn(on);
            }
        }
    }

    @Override
    public void playBySeekTimeAtPage(int seekTime) {
//点读没有
    }

    @Override
    public boolean isNeedPlayAgainCurrent() {
        return mIsNeedAgain;
    }


    @Override
    public boolean isPausing() {
        return player != null && player.getStatus() == ePlayerStatus.Pause;
    }

    @Override
    public boolean isStopping() {
        return player != null && player.getStatus() == ePlayerStatus.Stop;
    }

    @Override
    public int getCurrentPageIndex() {
        return mCurPageIndex;
    }

    @Override
    public int getPageTimeLength(int index) {
        //点读没有
        return 0;
    }

    @Override
    public int getThisPageTime() {
        // getPageTimeLength returns 0 here, so this is always 0.
        int time = getPageTimeLength(mCurPageIndex);
        return time;
    }

    @Override
    public int timeInCurrentPage() {
//点读没有
        return 0;
    }

    @Override
    public int playingCurrentFileDuration() {
        if (player != null) {
            return player.getDuration();
        }
        return 0;
    }

    @Override
    public void enableSwitch(boolean enable) {
        // When false, setStatusSwitch leaves every switch unchanged.
        mEnableSwitch = enable;
    }

    @Override
    public void release() {
        photoShowAudioPlayerListener = null;
    }

    @Override
    public boolean canPlayInvalidAudio() {
        return false;
    }

    @Override
    public void setFakePlayerMultiStatusListener(iPlayerMultiStatusListener listener) {

    }

    @Override
    public void setPlayerStatusListener(iPlayerStatusListener listener) {

    }

    @Override
    public void setPlayerMultiStatusListener(iPlayerMultiStatusListener listener) {

    }
}
