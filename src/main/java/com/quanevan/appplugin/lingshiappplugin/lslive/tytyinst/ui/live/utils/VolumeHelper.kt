/*
 * Wraps the system AudioManager, reading the current and maximum level of the media, voice-call,
 * system and alarm streams and writing only the media and voice-call levels. Levels are in each
 * stream's own units, from 0 up to that stream's maximum, which differs between streams and
 * devices, so callers scale between them.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.utils

import android.content.Context
import android.media.AudioManager

/**
 * Adjust the volume.
 */
class VolumeHelper(context: Context) {

    /**
     * Fetched once when the helper is built, so every call below goes through the same manager.
     */
    private val mAudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    fun getMediaMaxVolume(): Int {
        return mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
    }

    fun getMediaVolume(): Int {
        return mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
    }

    fun getCallMaxVolume(): Int {
        return mAudioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL)
    }

    fun getCallVolume(): Int {
        return mAudioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL)
    }

    fun getSystemMaxVolume(): Int {
        return mAudioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM)
    }

    fun getSystemVolume(): Int {
        return mAudioManager.getStreamVolume(AudioManager.STREAM_SYSTEM)
    }

    fun getAlarmMaxVolume(): Int {
        return mAudioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM)
    }

    fun getAlarmVolume(): Int {
        return mAudioManager.getStreamVolume(AudioManager.STREAM_ALARM)
    }

    /**
     * The volume must be in stream units; FLAG_PLAY_SOUND asks the system to play a short tone for
     * the new level.
     */
    fun setMediaVolume(volume: Int) {
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume,
                AudioManager.FLAG_PLAY_SOUND)
    }

    fun setCallVolume(volume: Int) {
        mAudioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, volume,
                AudioManager.FLAG_PLAY_SOUND)
    }

}
