package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.photoshow.pointread;

/**
 * Wraps an optional source: with none, no item has valid audio.
 */
public class PointRecordAudioDataAdapter implements iPointRecordAudioData {
    private final iPointRecordAudioData mSource;

    public PointRecordAudioDataAdapter(iPointRecordAudioData source) {
        mSource = source;
    }

    @Override
    public boolean isPageItemAudioValid(int page, int index) {
        return mSource != null && mSource.isPageItemAudioValid(page, index);
    }
}
