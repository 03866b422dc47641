/*
 * Forwards app foreground and background changes to a live view, calling its onResume when the app
 * returns to the foreground and its onStop when it goes to the background.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.livertc;

import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.ForegroundCallbacks;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.ILiveSuperView;

import java.lang.ref.WeakReference;

public class ForegroundListenerIml implements ForegroundCallbacks.Listener {

    /**
     * Held weakly so this listener does not keep the view alive; once the view is collected, both
     * callbacks do nothing.
     */
    private final WeakReference<ILiveSuperView> mWeakReference;

    public ForegroundListenerIml(ILiveSuperView iLiveSuperView) {
        this.mWeakReference = new WeakReference<>(iLiveSuperView);
    }

    @Override
    public void onBecameForeground() {

        ILiveSuperView iLiveSuperView = mWeakReference.get();

        if (iLiveSuperView != null) {
            iLiveSuperView.onResume();
        }
    }

    @Override
    public void onBecameBackground() {
        ILiveSuperView iLiveSuperView = mWeakReference.get();

        if (iLiveSuperView != null) {
            iLiveSuperView.onStop();
        }
    }
}
