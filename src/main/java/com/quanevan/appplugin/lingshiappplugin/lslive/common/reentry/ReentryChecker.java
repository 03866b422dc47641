/*
 * Guards against re-entering work for the same object: enter returns true only when no other enter
 * for that object is open, and leave releases it and drops its entry. Objects are matched by hex
 * hash code, so two objects with equal hash codes share one flag.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.reentry;

import java.util.HashMap;
import java.util.Map;

public class ReentryChecker {
    private Object mLocker = new Object();
    private Map<String,ReentryCheckObj> mCheckObjMap = new HashMap<>();

    public boolean enter(Object obj)
    {
        if(obj!=null)
        {
            synchronized (mLocker)
            {
                String key = getKey(obj);
                ReentryCheckObj checkObj = mCheckObjMap.get(key);

                if(checkObj!=null)
                {
                    // If the earlier object was collected, the entry is pointed at this one, but
                    // its entered flag stays as it was.
                    if(!checkObj.objAlive())
                    {
                        checkObj.resetObj(obj,key);
                    }
                }
                else
                {
                    checkObj = new ReentryCheckObj(obj,key);
                    mCheckObjMap.put(key,checkObj);
                }
                return  checkObj.enter();
            }
        }
        // A null object is never tracked, so it may always enter.
        return true;
    }

    public void leave(Object obj)
    {
        if(obj!=null)
        {
            synchronized (mLocker)
            {
                String key = getKey(obj);
                ReentryCheckObj checkObj = mCheckObjMap.get(key);
                if(checkObj!=null)
                {
                    checkObj.leave();
                }
                // Removing the entry means the next enter builds a fresh one that has not been
                // entered.
                mCheckObjMap.remove(key);
            }
        }
    }

    private static String getKey(Object obj)
    {
        return String.format("0x%x",obj.hashCode());
    }
}
