/*
 * Plays an on-demand video inside the live screen and publishes its picture and sound into a
 * TRTCCloud session. The constructor builds a looping TXVodPlayer and wires the close button, seek
 * bar and play/pause toggle from the activity's layout. Player events then update the time label,
 * seek bar and loading spinner. setTRTCCloud and setLivingVodPlayerListener must be called before
 * startPlay. Both startPlay and stopPlay notify the listener, and stopPlay passes a flag that says
 * whether the user closed the video.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.player;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.TimeUtil;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;

/**
 * 直播点播播放器
 */

public class LivingVodPlayer {

    private View mContainer;
    private ProgressBar mProgressBar;
    private TXVodPlayer mVodPlayer;
    private TXCloudVideoView mVideoView;
    private SeekBar mSeekBar;
    private TextView tvMediaTime;

    private TRTCCloud mTRTCCloud;

    /**
     * Must be set before startPlay or stopPlay run, since both call it without a null check.
     */
    private LivingVodPlayer.ILivingVodPlayerListener mListener;

    public LivingVodPlayer(BaseActivity activity) {
        mVodPlayer = new TXVodPlayer(activity);

        init(activity);
    }

    private void init(BaseActivity activity) {
        mVodPlayer.setRenderMode(1);
        mVodPlayer.setLoop(true);

        mContainer = activity.findViewById(R.id.include_living_vod_player_view);
        ColorFiltImageView ivCloseVideo = activity.findViewById(R.id.iv_close_video);
        mVideoView = activity.findViewById(R.id.tx_cloud_video_view);
        ToggleButton tbPlayerSwitch = activity.findViewById(R.id.tb_player_switch);
        tvMediaTime = activity.findViewById(R.id.tv_media_time);
        mSeekBar = activity.findViewById(R.id.seek_bar_player);
        mProgressBar = activity.findViewById(R.id.progress_bar_living_vod_player);

        // The close button counts as a user stop; release passes false instead.
        ivCloseVideo.setOnClickListener(v -> stopPlay(true));

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Dragging pauses playback, and the seek only happens when the thumb is released.
                pause();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seek bar units match the player's time values: the maximum comes from
                // getDuration and the progress from getCurrentPlaybackTime, both truncated to int.
                mVodPlayer.seek(seekBar.getProgress());
                // Resumes only if tbPlayerSwitch is in the playing state.
                if (tbPlayerSwitch.isChecked()) {
                    resume();
                }
            }
        });

        // The seek handler checks this toggle's state, so if the toggle is unchecked the video
        // stays paused after a seek.
        tbPlayerSwitch.setOnCheckedChangeListener((view, checked) -> {
            if (checked) {
                resume();
            } else {
                pause();
            }
        });

        mVodPlayer.setVodListener(new ITXVodPlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer txVodPlayer, int i, Bundle bundle) {
                handlePlayEvent(txVodPlayer, i);
            }

            @Override
            public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

            }
        });
    }

    private void handlePlayEvent(TXVodPlayer txVodPlayer, int event) {
        switch (event) {

            case 2006:         //通知播放结束
                txVodPlayer.stopPlay(true);
                break;
            case 2013:         //点播准备完成
                setMediaTime(txVodPlayer.getCurrentPlaybackTime(), txVodPlayer.getDuration());
                // Sets the seek bar range once the video is ready; for example, a duration of
                // 125.7 gives a maximum of 125.
                mSeekBar.setMax((int) txVodPlayer.getDuration());
                break;
            case 2014:         //加载结束
                mProgressBar.setVisibility(View.GONE);
                break;
            case 2007:         //开始加载
                mProgressBar.setVisibility(View.VISIBLE);
                break;
            case 2005:         //通知播放进度
                setMediaTime(txVodPlayer.getCurrentPlaybackTime(), txVodPlayer.getDuration());
                // Progress events refresh both the label and the thumb, truncating the time the
                // same way as the maximum.
                mSeekBar.setProgress((int) txVodPlayer.getCurrentPlaybackTime());
                break;
        }
    }

    private void setMediaTime(float currentPlaybackTime, float duration) {
        // Both values are truncated before formatting, so 65.9 of 125.7 is shown as
        // formatSecondTime(65)/formatSecondTime(125).
        String mediaTime = String.format("%s/%s", TimeUtil.formatSecondTime((int) currentPlaybackTime), TimeUtil.formatSecondTime((int) duration));
        tvMediaTime.setText(mediaTime);
    }

    public void setTRTCCloud(TRTCCloud TRTCCloud) {
        mTRTCCloud = TRTCCloud;
    }

    public void setLivingVodPlayerListener(LivingVodPlayer.ILivingVodPlayerListener listener) {
        mListener = listener;
    }

    public void startPlay(String videoUrl) {
        // Without a TRTCCloud nothing happens: the container stays hidden and the listener is not
        // called.
        if (mTRTCCloud == null) {
            return;
        }

        mContainer.setVisibility(View.VISIBLE);
        // The player is attached to TRTC before video and audio are published, and both happen
        // before the URL starts playing; stopPlay undoes these steps after stopping playback.
        mVodPlayer.attachTRTC(mTRTCCloud);
        mVodPlayer.setPlayerView(mVideoView);
        mVodPlayer.publishVideo();
        mVodPlayer.publishAudio();
        mVodPlayer.startVodPlay(videoUrl);

        mListener.onStart();

    }

    public void stopPlay(boolean userStop) {
        // Does not check whether startPlay ran first, and calls onStop either way.
        mContainer.setVisibility(View.GONE);
        mVodPlayer.stopPlay(true);
        mVodPlayer.unpublishVideo();
        mVodPlayer.unpublishAudio();
        mVodPlayer.detachTRTC();

        mListener.onStop(userStop);
    }

    public void pause() {
        mVodPlayer.pause();
    }

    public void resume() {
        mVodPlayer.resume();
    }

    public void release() {
        if (mVodPlayer == null) {
            return;
        }
        // The listener still receives onStop(false) during release. Nulling mVodPlayer makes a
        // second release return early, but no other method is guarded, so none may be called
        // afterwards.
        stopPlay(false);
        mVideoView.onDestroy();
        mVodPlayer = null;
    }

    public interface ILivingVodPlayerListener {

        void onStart();

        void onStop(boolean userStop);
    }
}
