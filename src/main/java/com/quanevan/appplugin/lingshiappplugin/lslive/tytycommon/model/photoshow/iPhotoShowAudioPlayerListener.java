package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.photoshow;

/**
 * Told which point-read item or page the photoshow audio is at.
 */
public interface iPhotoShowAudioPlayerListener {

    void onAudioStartAtIndex(int index);

    void onAudioStopAtIndex(int index);

    void onAudioPlayAtIndex(int index);

    void onAudioFinishAtIndex(int index);

    void onAudioFinishAll();

    void onPlayerStop();
}
