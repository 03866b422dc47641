package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.cache.bitmap;

/**
 * A consumer that stays valid until invalid() is called.
 */
public class NormalBitmapConsumer implements iBitmapConsumer {
    private volatile boolean mValid = true;

    public void invalid() {
        mValid = false;
    }

    @Override
    public boolean isValid() {
        return mValid;
    }
}
