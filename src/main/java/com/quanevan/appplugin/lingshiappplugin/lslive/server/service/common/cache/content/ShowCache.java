/*
 * Keeps show details in one ServiceCache built with a ShowRequester, keyed by the ServiceParam's
 * serverId plus a show id. Callers either go through getData with a tracker and listener, or read
 * only what is already cached through getDataById. invalidCache drops a single entry, and
 * updateShowRecord edits a cached show in place and then stores it again.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.cache.content;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallP1Listener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.tracking.iTimeTrackerCreator;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.cache.ServiceCache;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ServiceParam;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SShowDetails;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SShowItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eFileType;

public class ShowCache {
    private ServiceCache<SShowDetails> mServiceCache = new ServiceCache<SShowDetails>(new ShowRequester());

    public void getShow(ServiceParam param, String showId, String callCode, final iTimeTrackerCreator tracker, final iAsyncCallP1Listener<SShowDetails> listener) {
        mServiceCache.getData(param, showId, callCode, tracker, listener);
    }

    public SShowDetails getShow(ServiceParam param, String showId) {
        return mServiceCache.getDataById(param.serverId, showId);
    }

    public void invalidCache(ServiceParam param, String showId) {
        mServiceCache.invalidCache(param.serverId, showId);
    }

    /**
     * 更新缓存中Show的EduStoryAudio录音内容和断点
     * @param showId
     * @param recordFile
     * @param breakpoints
     */
    public void updateShowRecord(ServiceParam param, String showId, String recordFile, String breakpoints) {
        // Works only on a show that is already cached and never fetches one, so a cache miss or a
        // null items list leaves everything unchanged.
        SShowDetails show = mServiceCache.getDataById(param.serverId, showId);
        if (show != null && show.items != null) {
            for (SShowItem item : show.items) {
                // Only the first item whose assetType is EduStoryAudio gets the new recording and
                // breakpoints, because the break stops the loop there.
                if (item.assetType == eFileType.EduStoryAudio) {
                    item.content = recordFile;
                    item.breakpoints = breakpoints;
                    break;
                }
            }
            // The show is stored again even when no item matched.
            mServiceCache.cacheData(param.serverId, showId, show);
        }
    }
    /**
     * Does the same lookup as getShow(param, showId).
     */
    public SShowDetails getDataById(ServiceParam param, String storyId){
        return mServiceCache.getDataById(param.serverId, storyId);
    }
}
