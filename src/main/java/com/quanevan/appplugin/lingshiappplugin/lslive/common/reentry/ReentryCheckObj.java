/*
 * Pairs a per-key entered flag with a weak reference to the object it was made for, so the holder
 * can tell whether that object has been collected.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.reentry;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class ReentryCheckObj   {
    private WeakReference<Object> mObject;
    private AtomicBoolean mEnterd = new AtomicBoolean();
    private String mKey;

    public ReentryCheckObj(Object object,String key)
    {
        resetObj(object,key);
    }

    public void resetObj(Object object,String key)
    {
        mObject = new WeakReference<>(object);
        mKey = key;
    }

    public boolean objAlive()
    {
        return mObject.get() != null;
    }

    public boolean enter()
    {
        boolean expected = false;
        // getAndSet returns the old value, so only the caller that finds it false gets true; later
        // callers get false until leave.
        return mEnterd.getAndSet(true)==expected;
    }

    public void leave()
    {
        mEnterd.set(false);
    }

    public String getKey()
    {
        return mKey;
    }
}
