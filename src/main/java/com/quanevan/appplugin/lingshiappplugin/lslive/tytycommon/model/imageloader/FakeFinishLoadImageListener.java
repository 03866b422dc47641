package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.imageloader;

/**
 * Stands in when the caller gave no listener, so the loader needs no null checks.
 */
public class FakeFinishLoadImageListener implements iFinishLoadImageListener {

    @Override
    public void onFinish(boolean success) {
    }
}
