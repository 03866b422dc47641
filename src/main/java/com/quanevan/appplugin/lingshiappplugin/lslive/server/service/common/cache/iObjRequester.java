package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.cache;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallP1Listener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.tracking.iTimeTrackerCreator;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ServiceParam;

/**
 * Fetches one object for ServiceCache; the listener gets null when it could not be had.
 */
public interface iObjRequester<TYPE> {
    void onRequestObj(ServiceParam serviceParam, String id, String extra, iTimeTrackerCreator timeTrackerCreator, iAsyncCallP1Listener<TYPE> listener);
}
