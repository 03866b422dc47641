package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.photoshow.pointread;

import android.widget.CheckBox;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.iswitch.iSwitch;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.audioplayer.iPlayerMultiStatusListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.audioplayer.iPlayerStatusListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.photoshow.ePhotoShowPlayMode;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.photoshow.iPhotoShowAudioPlayerListener;

/**
 * Plays the point-read items of a book's pages: by page, by item, or by time within a page.
 */
public interface iPointReadPlayer {

    void playPageItem(int index, int itemIndex);

    boolean isPageItemAudioValid(int index, int itemIndex);

    boolean isPageAudioValid(int index);

    boolean hasAudio();

    void setStatusSwitch(iSwitch statusSwitch);

    void addStatusSwitch(iSwitch statusSwitch);

    boolean isPlaying();

    void playAtTime();

    void setPhotoShowAudioPlayerListener(iPhotoShowAudioPlayerListener listener);

    void changeMode(ePhotoShowPlayMode photoShowPlayMode);

    int getCurrentItemIndex();

    void setCurItemIndex(int index);

    boolean seekToPage(int pageIndex);

    boolean seekToPageItem(int pageIndex, int itemIndex);

    void playPage(int pageIndex);

    void play();

    void pause(boolean seek);

    void stop();

    void toggle();

    void playInCurrentPageTime(int num);

    void seekToInCurrentPageTime(int num);

    void seekToTimeInCurrentPage(int num);

    void seekTime(int num);

    void setOnlyPlayAudio(boolean flag);

    boolean isOnlyPlayAudio();

    void setSpeed(float speed);

    boolean isAutoPlay();

    void setAutoPlay(boolean autoPlay);

    void setCheckBtn(CheckBox checkBox);

    int getPhotoCount();

    int getPointReadRecordCount();

    void playBySeekTimeAtPage(int seekTime);

    boolean isNeedPlayAgainCurrent();

    boolean isPausing();

    boolean isStopping();

    int getCurrentPageIndex();

    int getPageTimeLength(int index);

    int getThisPageTime();

    int timeInCurrentPage();

    int playingCurrentFileDuration();

    void enableSwitch(boolean enable);

    void release();

    boolean canPlayInvalidAudio();

    void setFakePlayerMultiStatusListener(iPlayerMultiStatusListener listener);

    void setPlayerStatusListener(iPlayerStatusListener listener);

    void setPlayerMultiStatusListener(iPlayerMultiStatusListener listener);
}
