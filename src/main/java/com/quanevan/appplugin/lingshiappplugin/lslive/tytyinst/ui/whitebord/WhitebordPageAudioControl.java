/*
 * Drives the audio for a whiteboard picture book page by page and mirrors it on a
 * WhiteBoardSeekbar whose range is set to one page's length. In SINGLE mode one audio file spans
 * every page and blockPoint holds each page's end time in it; in MULTIPLE mode each page has its
 * own entry in the audio list and blockPoint holds per-page durations, with a CountDownTimer
 * driving progress for pages whose entry is null. play starts a session, playAtPageAudio switches
 * page, clickPlayBtn toggles and playBySeekTimeAtPage handles seeks, all moving the shared
 * playerStatus between Playing, Pause and Stop. updatePagesProgress and setBgmPosition read that
 * status to decide what to draw and whether to leave the player paused.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.whitebord;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.logger.Logger;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.audio.AudioInfo;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.ePlayerStatus;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.KidsUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.TimeUtil;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.customView.WhiteBoardSeekbar;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.livertc.TrtcHelper;
import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.trtc.TRTCCloud;

import java.io.File;

public class WhitebordPageAudioControl extends WhitebordPageContorl {
    private static final String TAG = "WBPageAudioControl";
    /**
     * Set only between initTimer and stopTimer and used only for MULTIPLE pages without audio; it
     * ticks every 100 ms.
     */
    private CountDownTimer timer;
    public TrtcHelper trtcHelper;
    public WhiteBoardSeekbar whiteBoardSeekbar;
    AudioInfo.AudioType audioType;

    /**
     * Values from AudioInfo.getTimes(): end offsets within the one file for SINGLE, per-page
     * durations for MULTIPLE; this class never writes its entries.
     */
    private int[] blockPoint;

    /**
     * Page end times on the whole-book timeline, read by getCurrentPageNum. The three-argument
     * play turns MULTIPLE durations into prefix sums, e.g. {3000, 5000, 4000} becomes {3000, 8000,
     * 12000}; for SINGLE it is a plain copy, since blockPoint is already cumulative there.
     */
    private int[] totalPoint;

    private TRTCCloud.BGMNotify listener;

    private AudioPlayerPageExChangeListener pageExChangeListener;

    public interface AudioPlayerPageExChangeListener {
        void onPlayedPage(int val);
    }

    private ePlayerStatus playerStatus;

    int currentPage = 0;
    private AudioInfo audioInfo;

    /**
     * Set by setBgmPosition while Playing so that progress callbacks still reporting the pre-seek
     * position are dropped; the flag clears on the first callback more than 50 ms (MULTIPLE) or
     * 100 ms (SINGLE) after this time, and that callback is dropped too.
     */
    private long startFilterTime;

    private boolean isNeedFilter = false;
    /**
     * While true, upDataSeekBar leaves the bar alone so callbacks don't move the thumb under the
     * user's finger; the time label still updates.
     */
    private boolean isTouchedBar = false;

    public void setTouchedBar(boolean touchedBar) {
        isTouchedBar = touchedBar;
    }

    /**
     * Last time shown in the label; starting at -1000 lets the first unforced update at 0 pass the
     * 1000 ms threshold in updatePlayTime.
     */
    private int prePlayTime = -1000;

    /**
     * Starts a fresh session at page 0 and keeps both callbacks for later use. The bar is sized
     * for page 0 before playback starts, so getTimes() must be non-empty or blockPoint[0] throws.
     */
    public void play(AudioInfo audioInfo, TRTCCloud.BGMNotify listener, AudioPlayerPageExChangeListener pageExChangeListener) {
        currentPage = 0;
        this.pageExChangeListener = pageExChangeListener;
        audioType = audioInfo.getAudioType();
        blockPoint = audioInfo.getTimes();
        totalPoint = blockPoint.clone();
        if (audioType == AudioInfo.AudioType.MULTIPLE) {
            for (int i = 0; i < blockPoint.length; i++) {
                if (i > 0) {
                    // Running sum; index 0 keeps its own duration.
                    totalPoint[i] = totalPoint[i - 1] + blockPoint[i];
                }
            }
        }
        this.audioInfo = audioInfo;
        this.listener = listener;
        whiteBoardSeekbar.setTotalTime(TimeUtil.formatRoundTime(getCurrentPageLength()));
        whiteBoardSeekbar.setSeekbar(0, getCurrentPageLength());
        whiteBoardSeekbar.setStartTime("00:00");
        // Logging only; the duration lookup and file check do not affect playback.
        if (!TextUtils.isEmpty(audioInfo.getAudioUrl()))
            Logger.d("audioInfo:" + (audioInfo) + ", duration" + KidsUtils.getAudioDuration(audioInfo.getAudioUrl()) + ", file exists：" + (new File(audioInfo.getAudioUrl()).exists()));
        else
            Logger.d("audioInfo:" + (audioInfo));
        // A type other than SINGLE or MULTIPLE only prepares the seekbar.
        if (audioInfo.getAudioType() == AudioInfo.AudioType.SINGLE) {
            playSingleBGM();
        } else {
            if (audioInfo.getAudioType() == AudioInfo.AudioType.MULTIPLE) {
                playMultipleBGM();
            }
        }
    }

    /**
     * Targets a given page without touching the stored listeners and leaves totalPoint as a plain
     * copy of blockPoint. Only SINGLE starts playback, with playSingleBGM's onStart seeking to
     * this page's start; for MULTIPLE the bar is sized but nothing plays until clickPlayBtn or
     * playAtPageAudio.
     */
    public void play(AudioInfo audioInfo, int page) {
        currentPage = page;
        audioType = audioInfo.getAudioType();
        blockPoint = audioInfo.getTimes();
        totalPoint = blockPoint.clone();
        this.audioInfo = audioInfo;
        whiteBoardSeekbar.setTotalTime(TimeUtil.formatRoundTime(getCurrentPageLength()));
        whiteBoardSeekbar.setSeekbar(0, getCurrentPageLength());
        whiteBoardSeekbar.setStartTime("00:00");
        if (!TextUtils.isEmpty(audioInfo.getAudioUrl()))
            Logger.d("audioInfo:" + (audioInfo) + ", duration" + KidsUtils.getAudioDuration(audioInfo.getAudioUrl()) + ", file exists：" + (new File(audioInfo.getAudioUrl()).exists()));
        else
            Logger.d("audioInfo:" + (audioInfo));
        if (audioType == AudioInfo.AudioType.SINGLE) {
            playSingleBGM();
            // Status is Playing here, so the bar goes to 0 with a throttled label.
            updatePagesProgress(0);
        }
    }

    /**
     * Plays the current page's own audio entry. Progress callbacks give page-local milliseconds
     * straight to the seekbar, while the listener gets book-wide progress from
     * getMultipleTotalProgress against audioInfo.getTotalTime(). Any running timer is cancelled
     * first so a previous page's timer cannot keep ticking.
     */
    private void playMultipleBGM() {
        stopTimer();
        if (audioInfo == null) {
            return;
        }
        if (audioInfo.getAudioList().get(currentPage) == null) {
            // No audio for this page: drive the progress with a timer instead
            initTimer(getCurrentPageLength());
            startTimer();
            return;
        }
        playerStatus = ePlayerStatus.Playing;
        trtcHelper.playBGM(audioInfo.getAudioList().get(currentPage), new TXAudioEffectManager.TXMusicPlayObserver() {
            @Override
            public void onStart(int id, int errCode) {
                Logger.d("onBGMStart: " + errCode);
                if (null != listener) {
                    listener.onBGMStart(errCode);
                }
                // A start error of -1 ends the page: with status Stop, updatePagesProgress ignores
                // the value and fills the bar.
                if (errCode == -1) {
                    playerStatus = ePlayerStatus.Stop;
                    updatePagesProgress(errCode);
                }
            }

            @Override
            public void onPlayProgress(int id, long progressMS, long durationMS) {
                Logger.d("onBGMProgress: " + progressMS);
                if (null != listener) {
                    listener.onBGMProgress(getMultipleTotalProgress(currentPage, progressMS), audioInfo.getTotalTime());
                }
                if (!isNeedFilter)
                    updatePagesProgress((int)  progressMS);
                else{
                    if (System.currentTimeMillis() - startFilterTime > 50) {
                        isNeedFilter = false;
                    }
                    Log.e(TAG, "onBGMProgress: 过滤一帧，防止seekbar滑动闪烁" );
                }
            }

            @Override
            public void onComplete(int id, int errCode) {
                Logger.d("onBGMComplete: " + errCode);
                if (null != listener) {
                    listener.onBGMComplete(errCode);
                }
                // Stop makes the bar show full, which clickPlayBtn later reads as a request to
                // replay.
                playerStatus = ePlayerStatus.Stop;
                updatePagesProgress(0);
            }
        });
    }


    /**
     * For SINGLE the page length is the gap between neighbouring entries of blockPoint, e.g. {3000,
     * 8000, 12000} gives 5000 for page 1; for MULTIPLE it is the page's own entry. A negative page
     * is clamped to 0 and written back to currentPage, and a page past the end yields 0. blockPoint
     * must not be empty.
     */
    private int getCurrentPageLength() {
        int length = 0;
        if (currentPage <= 0) {
            currentPage = 0;
            length = blockPoint[0];
        } else if (currentPage <= blockPoint.length - 1) {
            length = audioType == AudioInfo.AudioType.MULTIPLE ? blockPoint[currentPage]
                    : blockPoint[currentPage] - blockPoint[currentPage - 1];
        }
        return length;
    }

    /**
     * Builds, but does not start, a timer for totalTimer ms. It may cover only the rest of a page,
     * so the bar is fed blockPoint[currentPage] - millisUntilFinished, the page-local position:
     * page length 4000 resumed at 1500 gives totalTimer 2500, and with 1000 ms left the bar shows
     * 3000. The listener instead gets the time elapsed since this timer was built, offset by
     * earlier pages.
     */
    private void initTimer(long totalTimer) {
        stopTimer();
        timer = new CountDownTimer(totalTimer, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                long millisPlayed = totalTimer - millisUntilFinished;
                Log.e(TAG, "totalTimer:" + totalTimer + "millisUntilFinished:" + millisUntilFinished);
                if (null != listener) {
                    listener.onBGMProgress(getMultipleTotalProgress(currentPage, millisPlayed), audioInfo.getTotalTime());
                }
                updatePagesProgress((int) (blockPoint[currentPage] - millisUntilFinished));
            }

            // Mirrors the audio onComplete path: completion code 0, status Stop, bar shown full.
            @Override
            public void onFinish() {
                if (null != listener) {
                    listener.onBGMComplete(0);
                }
                playerStatus = ePlayerStatus.Stop;
                updatePagesProgress(0);
            }
        };
    }

    /**
     * Needs initTimer first, since stopTimer nulls the field. TRTC music is stopped so only the
     * timer advances the page, and cancel before start keeps a restarted timer from running twice;
     * the countdown restarts from the full duration given to initTimer.
     */
    private void startTimer() {
        if (timer != null) {
            trtcHelper.stopBGM();
            timer.cancel();
            timer.start();
            playerStatus = ePlayerStatus.Playing;
        }
    }

    /**
     * A CountDownTimer cannot resume, so a new one is built for the time left, taking the bar
     * position as how far the page got, e.g. 4000 with progress 1500 gives 2500 ms.
     */
    private void resumeTimer() {
        Log.e(TAG, "blockPoint[currentPage]: " + blockPoint[currentPage] + "whiteBoardSeekbar.getCurrentProgress():" + whiteBoardSeekbar.getCurrentProgress());
        initTimer(blockPoint[currentPage] - whiteBoardSeekbar.getCurrentProgress());
        startTimer();
    }

    /**
     * Nulling the field makes startTimer a no-op until initTimer runs again.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Page-local progress becomes overall progress by adding the durations of all earlier pages,
     * e.g. page 2 with blockPoint {3000, 5000, 4000} and 1500 ms played gives 9500.
     */
    private long getMultipleTotalProgress(int page, long progress) {
        long preTotal = 0;
        for (int i = 0; i < page; i++) {
            preTotal += blockPoint[i];
        }
        return preTotal + (int) progress;
    }

    /**
     * Starts the one shared file from its beginning; onStart then seeks to the current page's
     * start offset and updatePages keeps playback inside that page.
     */
    private void playSingleBGM() {
        if (audioInfo == null) {
            return;
        }
        playerStatus = ePlayerStatus.Playing;
        trtcHelper.playBGM(audioInfo.getAudioUrl(), new TXAudioEffectManager.TXMusicPlayObserver() {
            @Override
            public void onStart(int id, int errCode) {
                Logger.d("onBGMStart: " + errCode);
                if (null != listener) {
                    listener.onBGMStart(errCode);
                }
                // Runs while status is Playing, so the seek also arms the progress filter.
                setBgmPosition(getCurrentPageTime(currentPage));
                if (errCode == -1) {
                    playerStatus = ePlayerStatus.Stop;
                    updatePagesProgress(errCode);
                }
            }

            @Override
            public void onPlayProgress(int id, long progressMS, long durationMS) {
                if (null != listener) {
                    // Unlike MULTIPLE, the listener receives the file's own position and duration.
                    listener.onBGMProgress(progressMS, durationMS);
                }
                Logger.d("onBGMProgress: " + progressMS + "currentPage:" + currentPage + "getcurrentPageNum" + getCurrentPageNum((int) progressMS) + " isNeedFilter:" + isNeedFilter);
                if (!isNeedFilter)
                    updatePages((int) progressMS);
                else{
                    if (System.currentTimeMillis() - startFilterTime > 100) {
                        isNeedFilter = false;
                    }
                    Log.e(TAG, "onBGMProgress: 过滤一帧，防止seekbar滑动闪烁" );
                }
            }

            @Override
            public void onComplete(int id, int errCode) {
                Logger.d("onBGMComplete: " + errCode);
                if (null != listener) {
                    listener.onBGMComplete(errCode);
                }
                playerStatus = ePlayerStatus.Stop;
                // With status Stop the error code is ignored and the bar is shown full.
                updatePagesProgress(errCode);
            }
        });
    }


    /**
     * Takes a position in the whole file. If it has crossed into another page, playback pauses and
     * rewinds to the current page's start rather than turning the page; otherwise the bar shows
     * the offset into the page. With {3000, 8000, 12000} on page 1, 5000 shows 2000, while 8500
     * maps to page 2 and rewinds to 3000. Other types are ignored.
     */
    public void updatePages(int progressTime) {
        if (audioType == AudioInfo.AudioType.SINGLE) {
            if (currentPage != getCurrentPageNum(progressTime)) {
                pauseBGM();
                setBgmPosition(getCurrentPageTime(currentPage));
            } else {
                updatePagesProgress(progressTime - getCurrentPageTime(currentPage));
            }
        }
    }

    /**
     * Toggles by playerStatus; while it is still null nothing happens.
     */
    public void clickPlayBtn() {
        if (playerStatus == ePlayerStatus.Playing) {
            pauseBGM();
        } else if (playerStatus == ePlayerStatus.Pause) {
            // Timer pages lost their timer on pause, so a new one is built from the bar position.
            if (audioType == AudioInfo.AudioType.MULTIPLE && audioInfo.getAudioList().get(currentPage) == null) {
                resumeTimer();
            } else {
                trtcHelper.resumeBGM();
            }
            playerStatus = ePlayerStatus.Playing;
            whiteBoardSeekbar.getmPlayBtn().setImageResource(R.drawable.icon_textbook_voice_diabled);
        } else if (playerStatus == ePlayerStatus.Stop) {
                // Set before the branches below so setBgmPosition treats the following seek as
                // live playback instead of loading and pausing it.
                playerStatus = ePlayerStatus.Playing;
                // A full bar means the page finished: MULTIPLE replays the page's audio from the
                // start, while SINGLE asks the listener to return to page 0 when elsewhere and
                // restarts the file.
                if (whiteBoardSeekbar.getCurrentProgress() == whiteBoardSeekbar.getMax()) {
                    if (audioType == AudioInfo.AudioType.MULTIPLE) {
                        playMultipleBGM();
                    } else {
                        if (pageExChangeListener != null && currentPage != 0) {
                            pageExChangeListener.onPlayedPage(0);
                        }
                        if (audioType == AudioInfo.AudioType.SINGLE) {
                            playSingleBGM();
                        } else {
                            playMultipleBGM();
                        }
                    }
                } else if (whiteBoardSeekbar.getCurrentProgress() == 0 && audioType == AudioInfo.AudioType.MULTIPLE) {
                    // A stopped MULTIPLE page at 0, as playAtPageAudio leaves it, starts its audio
                    // or timer from the beginning.
                    playMultipleBGM();
                } else {
                    // Otherwise playback continues from the dragged position within the page.
                    playBySeekTimeAtPage(whiteBoardSeekbar.getCurrentProgress());
                }
                whiteBoardSeekbar.getmPlayBtn().setImageResource(R.drawable.icon_textbook_voice_diabled);
        }
    }

    /**
     * Does nothing unless something plays, which includes before play and after onDestory clears
     * audioType. Timer pages lose their timer; resumeTimer rebuilds it from the bar.
     */
    public void pauseBGM() {
        if (audioInfo == null || audioType == null || trtcHelper == null || playerStatus == ePlayerStatus.Pause || playerStatus == ePlayerStatus.Stop) {
            return;
        }
        if (audioType == AudioInfo.AudioType.MULTIPLE && audioInfo.getAudioList().get(currentPage) == null) {
            stopTimer();
        } else {
            trtcHelper.pauseBGM();
        }
        playerStatus = ePlayerStatus.Pause;
        whiteBoardSeekbar.getmPlayBtn().setImageResource(R.drawable.icon_textbook_voice);
    }

    /**
     * Unforced updates repaint the label only when the time moved at least 1000 ms since the last
     * one, e.g. 2400 after 1500 is skipped but 2500 is shown.
     */
    private void updatePlayTime(int progress, boolean force) {
        if (Math.abs(progress - prePlayTime) < 1000 && !force) return;
        prePlayTime = progress;
        whiteBoardSeekbar.setStartTime(TimeUtil.formatRoundTime(progress));
    }


    /**
     * Renders one value by status: Playing moves the bar with a throttled label, Stop ignores the
     * value and shows bar and label at the page end, Pause shows the value with a forced label.
     * With no status yet it does nothing.
     */
    public void updatePagesProgress(int progress) {
        Log.e(TAG, "updatePagesProgress: " + progress + playerStatus);
        if (playerStatus == ePlayerStatus.Playing) {
            upDataSeekBar(progress);
            updatePlayTime(progress, false);
            whiteBoardSeekbar.getmPlayBtn().setImageResource(R.drawable.icon_textbook_voice_diabled);
        } else if (playerStatus == ePlayerStatus.Stop) {
            upDataSeekBar(whiteBoardSeekbar.getSeekbar().getMax());
            updatePlayTime(whiteBoardSeekbar.getSeekbar().getMax(), true);
            whiteBoardSeekbar.getmPlayBtn().setImageResource(R.drawable.icon_textbook_voice);
        } else if (playerStatus == ePlayerStatus.Pause) {
            upDataSeekBar(progress);
            updatePlayTime(progress, true);
            whiteBoardSeekbar.getmPlayBtn().setImageResource(R.drawable.icon_textbook_voice);
        }
    }

    private void upDataSeekBar(int progress) {
        if (isTouchedBar) {
            return;
        }
        whiteBoardSeekbar.getSeekbar().setProgress(progress);
    }

    /**
     * Takes a page-local position. The end of the bar stops the page; SINGLE seeks to the page
     * start plus the offset in the shared file, and MULTIPLE seeks in the page's own file or, for
     * a timer page, builds a timer for the rest and starts it only when Playing. The label is set
     * directly, bypassing the throttle, and currentPage is returned unchanged.
     */
    public int playBySeekTimeAtPage(int progress) {
        Log.e(TAG, "playBySeekTimeAtPage: " + progress + "getMax" + whiteBoardSeekbar.getMax());
        if (progress == whiteBoardSeekbar.getMax()) {
            playerStatus = ePlayerStatus.Stop;
            updatePagesProgress(progress);
            trtcHelper.pauseBGM();
            stopTimer();
        } else if (audioType == AudioInfo.AudioType.SINGLE) {
            setBgmPosition(getCurrentPageTime(currentPage) + progress);
        } else if (audioType == AudioInfo.AudioType.MULTIPLE) {
            if (audioInfo.getAudioList().get(currentPage) != null) {
                setBgmPosition(progress);
            } else {
                initTimer(blockPoint[currentPage] - progress);
                if (playerStatus == ePlayerStatus.Playing) {
                    startTimer();
                }
            }
        }
        whiteBoardSeekbar.setStartTime(TimeUtil.formatRoundTime(progress));
        return currentPage;
    }

    /**
     * Counts page ends strictly below the position, so a position exactly on a boundary stays on
     * the earlier page: with {3000, 8000, 12000}, 8000 gives 1 and 8001 gives 2.
     */
    private int getCurrentPageNum(int progress) {
        int page = 0;
        for (int element : totalPoint) {
            if (progress > element) {
                page++;
            }
        }
        return page;
    }

    /**
     * Switches to a page and leaves it ready but not playing; pages for which getCurrentPageTime
     * returns -1 are ignored.
     */
    public void playAtPageAudio(int pageNum) {
        if (audioType == AudioInfo.AudioType.SINGLE) {
            pauseBGM();
            if (getCurrentPageTime(pageNum) == -1) {
                return;
            }
            currentPage = pageNum;
            // After pauseBGM the status is Pause or Stop, so setBgmPosition leaves the file paused
            // at the page start with status Pause, and updatePagesProgress(0) draws an empty bar.
            setBgmPosition(getCurrentPageTime(pageNum));
            updatePagesProgress(0);
            whiteBoardSeekbar.setTotalTime(TimeUtil.formatRoundTime(getCurrentPageLength()));
            whiteBoardSeekbar.setSeekbar(0, getCurrentPageLength());
        } else if (audioType == AudioInfo.AudioType.MULTIPLE) {
            if (getCurrentPageTime(pageNum) == -1) {
                return;
            }
            // setBgmPosition(0) may start the new page's audio or timer when stopped, so the timer
            // is cancelled again and status forced to Stop; clickPlayBtn then sees progress 0 and
            // starts the page fresh.
            currentPage = pageNum;
            stopTimer();
            trtcHelper.pauseBGM();
            setBgmPosition(0);
            stopTimer();
            playerStatus = ePlayerStatus.Stop;
            int length = getCurrentPageLength();
            whiteBoardSeekbar.setTotalTime(TimeUtil.formatRoundTime(length));
            whiteBoardSeekbar.setSeekbar(0, length);
            // A page of zero length hides the bar.
            if (length > 0)
                whiteBoardSeekbar.setVisibility(View.VISIBLE);
            else
                whiteBoardSeekbar.setVisibility(View.GONE);
            upDataSeekBar(0);
            updatePlayTime(0, true);
            whiteBoardSeekbar.getmPlayBtn().setImageResource(R.drawable.icon_textbook_voice);
        }
    }

    public boolean isAudioPlaying() {
        return playerStatus == ePlayerStatus.Playing;
    }

    /**
     * When stopped there is nothing to seek in, so the current audio is started first and status
     * put back to Stop; the block below then pauses it at the new time and marks it Pause. A seek
     * while Playing keeps playing.
     */
    private void setBgmPosition(int time) {
        Log.e(TAG, "setBgmPosition: " + time + playerStatus);
        if (playerStatus == ePlayerStatus.Stop) {
            if (audioType == AudioInfo.AudioType.SINGLE) {
                playSingleBGM();
            } else if (audioType == AudioInfo.AudioType.MULTIPLE) {
                playMultipleBGM();
            }
            playerStatus = ePlayerStatus.Stop;
        }
        trtcHelper.setBGMPosition(time);
        if (playerStatus == ePlayerStatus.Stop || playerStatus == ePlayerStatus.Pause) {
            trtcHelper.pauseBGM();
            playerStatus = ePlayerStatus.Pause;
        }else{
            // Skip the next progress callback so the seekbar doesn't jump back
            isNeedFilter = true;
            startFilterTime = System.currentTimeMillis();
        }
    }

    /**
     * Start of a page in the SINGLE file: 0 for page 0, otherwise the previous page's end, e.g.
     * {3000, 8000, 12000} gives 8000 for page 2 and -1 for page 3 or a negative page. In MULTIPLE
     * mode this class uses only the -1 check.
     */
    public int getCurrentPageTime(int pageNum) {
        if (pageNum == 0) {
            return 0;
        }
        if (pageNum < 0 || pageNum > blockPoint.length - 1) {
            return -1;
        }

        Log.e(TAG, pageNum + "getCurrentPageTime: " + blockPoint[pageNum - 1]);
        return blockPoint[pageNum - 1];
    }

    private boolean isShow;

    /**
     * Stores the flag and applies it only when the seekbar is present.
     */
    public void isShowWhiteBoardSeekBar(boolean flag) {
        isShow = flag;
        if (whiteBoardSeekbar != null)
            whiteBoardSeekbar.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    /**
     * Changes only the button icon; playerStatus is left as it is.
     */
    public void setPlayBtnStatus(ePlayerStatus status) {
        if (status == null || whiteBoardSeekbar == null) {
            return;
        }
        switch (status) {
            case Playing:
                whiteBoardSeekbar.getmPlayBtn().setImageResource(R.drawable.icon_textbook_voice_diabled);
                break;
            case Pause:
            case Stop:
                whiteBoardSeekbar.getmPlayBtn().setImageResource(R.drawable.icon_textbook_voice);
                break;
            default:
                break;
        }
    }

    /**
     * Leaving page mode tears down playback after the base class records the mode.
     */
    @Override
    public void setPageMode(boolean pageMode) {
        super.setPageMode(pageMode);
        if (pageMode == false) {
            // 退出绘本模式，控制重置资源
            onDestory();
        }
    }

    /**
     * Any exception from stopping the music, including an unset trtcHelper, is swallowed so the
     * timer and UI are still reset. Clearing audioType makes pauseBGM, updatePages and
     * playAtPageAudio no-ops until the next play.
     */
    private void onDestory() {
        try {
            trtcHelper.stopBGM();
        } catch (Exception e) {

        }
        stopTimer();
        if (audioType != null) {
            audioType = null;
        }
        playerStatus = ePlayerStatus.Stop;
        reset();
    }

    /**
     * Hides the bar and rewinds it to 0 while keeping its current maximum; playback state is left
     * as it is.
     */
    public void reset() {
        isShow = false;
        if (null != whiteBoardSeekbar) {
            whiteBoardSeekbar.setSeekbar(0, whiteBoardSeekbar.getMax());
            whiteBoardSeekbar.setStartTime("00:00");
            whiteBoardSeekbar.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }
}
