package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.photoshow;

/**
 * Told by OrientationEventHelper when the device turns.
 */
public interface iOrientationListener {

    void onOrientationChanged(int orientation, boolean orientationUpdated);
}
