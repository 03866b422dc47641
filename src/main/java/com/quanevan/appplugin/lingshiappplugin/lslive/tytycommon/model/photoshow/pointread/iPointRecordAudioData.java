package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.photoshow.pointread;

/**
 * Tells whether a point-read item of a page has usable recorded audio.
 */
public interface iPointRecordAudioData {

    boolean isPageItemAudioValid(int page, int index);
}
