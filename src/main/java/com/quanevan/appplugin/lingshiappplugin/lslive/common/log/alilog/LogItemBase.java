/*
 * Base for log items that carry a flag saying whether the item should be logged. The flag starts
 * false unless the constructor says otherwise, and once set it can only be turned on, never off.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.log.alilog;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iNoObfuscateMember;

public abstract class LogItemBase implements iNoObfuscateMember {
    /**
     * Transient, so serializers that honour the modifier leave the flag out of the output.
     */
    private transient boolean mShouldLog;

    protected LogItemBase(boolean bShouldLog) {
        mShouldLog = bShouldLog;
    }

    protected LogItemBase() {
        mShouldLog = false;
    }

    public boolean shouldLog() {
        return mShouldLog;
    }
    public void setShouldLog() { mShouldLog = true; }
}
