package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.imageloader;

/**
 * Told when an image load has ended, and when a default image is shown in its place.
 */
public interface iFinishLoadImageListener {

    void onFinish(boolean success);

    default void showDefaultImage() {
    }
}
