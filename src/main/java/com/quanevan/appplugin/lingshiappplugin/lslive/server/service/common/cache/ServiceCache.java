/*
 * Keeps objects of one type in memory, keyed by server id and object id, and fetches them through
 * an iObjRequester when they are absent or stale. Staleness is measured against the service clock:
 * an entry older than the check interval is refetched on the next getData. A successful fetch is
 * stored through cacheData, and a null result goes through invalidCache, which zeroes the entry's
 * time so the next read refetches. cacheData also limits how long a refreshed old entry stays
 * valid, using the minimum-after-update window.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.cache;

import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.CommonGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallP1Listener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallP2BListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.tracking.iTimeTrackerCreator;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ServiceParam;

import java.util.HashMap;
import java.util.Map;

public class ServiceCache<TYPE> {

    private Map<String, ServiceCacheItem> mCacheMap=new HashMap<>();
    /**
     * Milliseconds an entry is served before getData refetches it; 600000 by default.
     */
    private final long mCheckDataInterval;
    /**
     * Remaining lifetime given to an entry that is near or past expiry when new data arrives. It
     * is clamped to at most the check interval.
     */
    private final long mMinimumCheckDataAfterUpdate;
    private iObjRequester<TYPE> mObjRequester;

    public ServiceCache(iObjRequester<TYPE> objRequester){
        mObjRequester=objRequester;
        mCheckDataInterval = 600 * 1000;
        mMinimumCheckDataAfterUpdate = 5 * 1000;
    }

    public ServiceCache(iObjRequester<TYPE> objRequester, long checkDataInterval, long minimumCheckDataAfterUpdate){
        mObjRequester=objRequester;
        mCheckDataInterval=checkDataInterval;
        // For example, an interval of 3000 with a minimum of 5000 stores 3000.
        mMinimumCheckDataAfterUpdate=minimumCheckDataAfterUpdate>checkDataInterval?checkDataInterval:minimumCheckDataAfterUpdate;
    }

    /**
     * An empty id answers null at once without a request. Fresh cached data is returned
     * synchronously. On a miss, null data or expiry, the requester is called, and the listener
     * answers from its callback after the cache has been updated.
     */
    public void getData(ServiceParam serviceParam, String id, String extra, iTimeTrackerCreator timeTrackerCreator, iAsyncCallP1Listener<TYPE> listener){
        if(TextUtils.isEmpty(id)){
            listener.onFinish(null);
            return;
        }

        String key= getCacheKey(serviceParam.serverId,id);

        ServiceCacheItem item;
        long serverDateTime = CommonGlobal.sInst.serviceDate.getServiceDateToMillis();

        item=mCacheMap.get(key);

        // Stale means at least mCheckDataInterval ms have passed since accessTime on the service
        // clock. An invalidated entry has accessTime 0, so the next read treats it as stale.
        if(item==null||item.data==null||(serverDateTime - item.accessTime >= mCheckDataInterval)) {
            mObjRequester.onRequestObj(serviceParam, id, extra, timeTrackerCreator, new iAsyncCallP1Listener<TYPE>() {
                @Override
                public void onFinish(TYPE result) {
                    if (result != null) {
                        cacheData(serviceParam.serverId, id, result);
                    } else {
                        invalidCache(serviceParam.serverId,id);
                    }
                    listener.onFinish(result);
                }
            });
        }else {
            listener.onFinish(item.data);
        }
    }

    /**
     * Same flow, but the flag reports whether fresh data was fetched. It is true only for a
     * non-null fetched result, and false for a cache hit, a null fetch or an empty id.
     */
    public void getData(ServiceParam serviceParam, String id, String extra, iTimeTrackerCreator timeTrackerCreator, iAsyncCallP2BListener<TYPE> listener){
        if(TextUtils.isEmpty(id)){
            listener.onFinish(false,null);
            return;
        }

        String key= getCacheKey(serviceParam.serverId,id);

        ServiceCacheItem item;
        long serverDateTime = CommonGlobal.sInst.serviceDate.getServiceDateToMillis();

        item=mCacheMap.get(key);

        if(item==null||item.data==null||(serverDateTime - item.accessTime >= mCheckDataInterval)) {
            mObjRequester.onRequestObj(serviceParam, id, extra, timeTrackerCreator, (TYPE data) -> {
                if (data != null) {
                    cacheData(serviceParam.serverId, id, data);
                } else {
                    invalidCache(serviceParam.serverId,id);
                }
                listener.onFinish(data!=null,data);
            });
        }else {
            listener.onFinish(false,item.data);
        }
    }

    /**
     * Keeps the data, so getDataById still returns it; only the next getData is forced to refetch.
     */
    public void invalidCache(String serverId, String id){
        String key= getCacheKey(serverId,id);
        if(!TextUtils.isEmpty(key)){
            ServiceCacheItem item=mCacheMap.get(key);
            if(item!=null){
                item.accessTime=0;
            }
        }
    }

    /**
     * A new entry starts fresh with a full interval. For an existing entry with less than
     * mMinimumCheckDataAfterUpdate left, accessTime is moved so exactly that much remains. With
     * the defaults, an entry invalidated to 0 and refilled at time T gets accessTime T-595000 and
     * expires at T+5000. An entry refreshed 100000 ms after caching keeps its original expiry.
     */
    public void cacheData(String serverId, String id, TYPE data){
        String key= getCacheKey(serverId,id);
        ServiceCacheItem item;
        long serverDateTime = CommonGlobal.sInst.serviceDate.getServiceDateToMillis();

        item=mCacheMap.get(key);
        if(item==null){
            item=new ServiceCacheItem();
            item.accessTime = serverDateTime;
            mCacheMap.put(key,item);
        }

        if (serverDateTime - item.accessTime> mCheckDataInterval-mMinimumCheckDataAfterUpdate) {
            item.accessTime = serverDateTime - mCheckDataInterval + mMinimumCheckDataAfterUpdate;
        }
        item.data=data;
    }

    /**
     * Returns cached data regardless of its age, or null when nothing is stored.
     */
    public TYPE getDataById(String serverId, String id){
        String key=getCacheKey(serverId,id);
        if(!TextUtils.isEmpty(key)){
            ServiceCacheItem item=mCacheMap.get(key);
            if(item!=null){
                return item.data;
            }
        }
        return null;
    }

    public String getCacheKey(String serverId, String id){
        // A null part prints as "null", so a null serverId and id "7" give "null_7".
        return String.format("%s_%s",serverId,id);
    }

    /**
     * accessTime is in service-clock milliseconds and marks when the entry's current validity
     * period began.
     */
    private class ServiceCacheItem {
        TYPE data;
        long accessTime;
    }

}
