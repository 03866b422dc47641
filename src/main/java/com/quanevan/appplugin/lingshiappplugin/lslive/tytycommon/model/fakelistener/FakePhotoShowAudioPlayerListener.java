package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.fakelistener;

import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.photoshow.iPhotoShowAudioPlayerListener;

/**
 * Stands in when nobody listens, so callers need no null checks.
 */
public class FakePhotoShowAudioPlayerListener implements iPhotoShowAudioPlayerListener {

    @Override
    public void onAudioStartAtIndex(int index) {
    }

    @Override
    public void onAudioStopAtIndex(int index) {
    }

    @Override
    public void onAudioPlayAtIndex(int index) {
    }

    @Override
    public void onAudioFinishAtIndex(int index) {
    }

    @Override
    public void onAudioFinishAll() {
    }

    @Override
    public void onPlayerStop() {
    }
}
