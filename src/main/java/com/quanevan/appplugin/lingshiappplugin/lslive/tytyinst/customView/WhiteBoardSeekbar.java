package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.quanevan.appplugin.lingshiappplugin.databinding.LayoutWhiteBoardSeekbarBinding;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;

/**
 * The whiteboard page audio bar: play button, seek bar, played time and total time.
 */
public class WhiteBoardSeekbar extends LinearLayout {
    private final LayoutWhiteBoardSeekbarBinding mBinding;

    public WhiteBoardSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBinding = LayoutWhiteBoardSeekbarBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setSeekbar(int progress, int max) {
        mBinding.seekBar.setMax(max);
        mBinding.seekBar.setProgress(progress);
    }

    public void setStartTime(String time) {
        mBinding.startTimeTv.setText(time);
    }

    public void setTotalTime(String time) {
        mBinding.totalTimeTv.setText(time);
    }

    public int getCurrentProgress() {
        return mBinding.seekBar.getProgress();
    }

    public int getMax() {
        return mBinding.seekBar.getMax();
    }

    public SeekBar getSeekbar() {
        return mBinding.seekBar;
    }

    public ColorFiltImageView getmPlayBtn() {
        return mBinding.playBtn;
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        mBinding.seekBar.setOnSeekBarChangeListener(listener);
    }
}
