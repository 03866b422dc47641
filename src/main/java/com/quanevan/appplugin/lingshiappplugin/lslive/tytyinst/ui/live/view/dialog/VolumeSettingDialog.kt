/*
 * Full-screen dialog with one seek bar that drives the media and voice-call volumes together. The
 * bar runs 0..100 and is mapped to each stream's own range. On open, the bar is filled from the
 * current media volume. Every move writes both streams, then writes the returned, possibly
 * clamped, value back to the bar. The hardware volume keys are swallowed while the dialog is up.
 * The cartoon flag picks the skin and the bar's drawable.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.view.dialog

import android.os.Bundle
import android.view.KeyEvent
import android.widget.SeekBar
import android.widget.TextView

import com.quanevan.appplugin.lingshiappplugin.R
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.base.BasePresenter
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.base.BaseView
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.base.SkinSetting
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.LiveSkinResourceUtils
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.CommonBaseDialog
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.utils.VolumeHelper

class VolumeSettingDialog(activity: BaseActivity, private val isCartoon: Boolean) :
        CommonBaseDialog<BaseView, BasePresenter<BaseView>>(activity) {

    private lateinit var mCloseBtn: TextView
    private lateinit var mMediaVolumeSeekBar: SeekBar
    private var mCallMax: Int = 0
    private var mMediaMax: Int = 0

    /**
     * Fixed range of the seek bar; both stream ranges are scaled to and from this value.
     */
    private val sVolumeMax = 100

    override fun onCreate(savedInstanceState: Bundle?) {
        if (isCartoon) {
            // Applied before super.onCreate, so the skin setting is already in place when the base
            // dialog sets itself up.
            setSkinSetting(SkinSetting.getLiveSetting())
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_volume_setting)
        UIUtils.dialogFullScreen(this)
        init()

    }

    private fun init() {
        val volumeHelper = VolumeHelper(activity)
        mCloseBtn = findViewById(R.id.tv_close_volume_dialog)
        mMediaVolumeSeekBar = findViewById(R.id.seek_bar_media_volume)
        mCloseBtn.setOnClickListener { dismiss() }
        mMediaVolumeSeekBar.max = sVolumeMax
        mCallMax = volumeHelper.getCallMaxVolume()
        // Both maxima must be read before the next line, because getVolume divides by mMediaMax.
        mMediaMax = volumeHelper.getMediaMaxVolume()
        mMediaVolumeSeekBar.progress = getVolume(volumeHelper)
        mMediaVolumeSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Writing the clamped value back keeps the bar from showing a level below the
                // lowest call volume.
                seekBar?.progress = setVolume(volumeHelper, progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }

        })
        val progressBg = if (isCartoon) {
            R.drawable.cartoon_live_seek_bar_setting_volume_bg
        } else {
            R.drawable.live_seek_bar_setting_volume_bg
        }
        mMediaVolumeSeekBar.progressDrawable = LiveSkinResourceUtils.getDrawable(progressBg)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            // Returning true consumes the key, so the system does not change the volume behind the
            // seek bar's back.
            KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_DOWN -> {
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_DOWN -> {
                return true
            }
        }
        return super.onKeyUp(keyCode, event)
    }


    /**
     * Integer scaling that rounds down. For example, media volume 7 of a maximum of 15 gives 100 *
     * 7 / 15 = 46.
     */
    fun getVolume(volumeHelper: VolumeHelper): Int {
        return sVolumeMax * volumeHelper.getMediaVolume() / mMediaMax
    }

    /**
     * Maps bar progress to both streams and returns the progress the bar should show. The call
     * stream is never set to 0. For example, with mCallMax 5, mMediaMax 15 and progress 10, the
     * call volume is 5 * 10 / 100 = 0, so it is raised to 1. The progress becomes 100 / 5 = 20 and
     * the media volume 15 * 20 / 100 = 3, and 20 is returned. Progress 0 takes the same path.
     */
    fun setVolume(volumeHelper: VolumeHelper, volume: Int): Int {
        var volume = volume
        var callVolume = mCallMax * volume / sVolumeMax
        var mediaVolume = mMediaMax * volume / sVolumeMax
        if (callVolume == 0) {
            callVolume = 1
            volume = sVolumeMax / mCallMax
            mediaVolume = mMediaMax * volume / sVolumeMax
        }
        volumeHelper.setCallVolume(callVolume)
        volumeHelper.setMediaVolume(mediaVolume)
        return volume
    }

    companion object {
        /**
         * Builds and shows a new dialog each time; nothing is kept between calls.
         */
        fun show(activity: BaseActivity, isCartoon: Boolean) {
            VolumeSettingDialog(activity, isCartoon).show()
        }
    }
}
